/*
 * Fields of the driver/me answer: the car name and the avatar URL.
 */
package com.bradeno.driver.ui.me.entity;

public class MeEntity {
    public String car_name;
    public String avatar_url;
}
