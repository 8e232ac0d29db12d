/*
 * Plain public-field record of one order summary: loading and unload points, rough_weight,
 * good_num and carriage_status, all kept as strings.
 */
package com.bradeno.driver.ui.order.entity;

public class HomeEntity {

    public String id;
    public String type;
    public String loading;
    public String loading_address;
    public String unload;
    public String unload_address;
    public String rough_weight;
    public String good_num;
    public String carriage_status;
}
