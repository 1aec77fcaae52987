/*
 * Holder built by TestOpenActivity from the tq_name and tq_image keys of the reply; its fields
 * never change after construction.
 */
package com.altetia.ordinarylevel.Model;

/**
 * A question of a test: its text and the address of its image.
 */
public class TestQuestion {
    private String tq_name, tq_image;

    public TestQuestion(String tq_name, String tq_image) {
        this.tq_name = tq_name;
        this.tq_image = tq_image;
    }

    public String getTq_name() {
        return tq_name;
    }

    public String getTq_image() {
        return tq_image;
    }
}
