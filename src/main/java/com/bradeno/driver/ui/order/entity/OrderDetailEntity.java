package com.bradeno.driver.ui.order.entity;

import java.util.List;

/**
 * unload, unload_address, lons and lats are lists, one entry per stop. Nothing here
 * keeps their lengths equal, so index them together only after checking sizes.
 */
public class OrderDetailEntity {

    public String mobile;
    public String type;
    public String loading;
    public String loading_address;
    public String use_time;
    public List<String> unload;
    public List<String> unload_address;
    public String mileage;
    public String car_id;
    public String good_num;
    public String carriage_status;
    public String remark;
    public String lon;
    public String lat;
    public List<String> lons;
    public List<String> lats;
}
