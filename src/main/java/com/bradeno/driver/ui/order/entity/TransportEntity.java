/*
 * Plain record of a create_time, a dynamic string and an img list.
 */
package com.bradeno.driver.ui.order.entity;

import java.util.List;

public class TransportEntity {
    public String create_time;
    public String dynamic;
    public List<String> img;
}
