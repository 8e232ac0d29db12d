/*
 * One system message: its title, text and creation time, all as strings.
 */
package com.bradeno.driver.ui.message.entity;

public class MessageEntity {
    public String title;
    public String content;
    public String create_time;
}
