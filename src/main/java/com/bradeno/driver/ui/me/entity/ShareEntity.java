package com.bradeno.driver.ui.me.entity;

/**
 * The share link (android), its titles and its image.
 */
public class ShareEntity {
    public String android;
    public String host_title;
    public String vice_title;
    public String img;
}
