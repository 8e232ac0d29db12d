/*
 * Holds one unload stop; toString returns unload_address, so string conversion such as
 * BottomListDialog's o + "" shows only that text.
 */
package com.bradeno.driver.ui.order.entity;

public class AddressEntity {
    public String id;
    public String unload;
    public String unload_address;

    @Override
    public String toString() {
        return unload_address;
    }
}
