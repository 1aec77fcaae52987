/*
 * Holder built by TestFragment from the t_name, t_time and t_image keys; the time stays the
 * server's string, not parsed, and no setter changes any field.
 */
package com.altetia.ordinarylevel.Model;

/**
 * A test: its name, its time and the address of its image.
 */
public class Tests {
    private String t_name, t_time, t_image;

    public Tests(String t_name, String t_time, String t_image) {
        this.t_name = t_name;
        this.t_time = t_time;
        this.t_image = t_image;
    }

    public String getT_name() {
        return t_name;
    }

    public String getT_time() {
        return t_time;
    }

    public String getT_image() {
        return t_image;
    }
}
