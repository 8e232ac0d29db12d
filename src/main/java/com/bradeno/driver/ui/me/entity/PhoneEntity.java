package com.bradeno.driver.ui.me.entity;

public class PhoneEntity {
    public String name;
    public String mobile;

    /**
     * The row that BottomListDialog shows.
     */
    @Override
    public String toString() {
        return name + " " + mobile;
    }
}
