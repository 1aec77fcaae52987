/*
 * Holder built by NewQuestionActivity from the q_name and q_image keys of the reply; without
 * setters, its values stay as constructed.
 */
package com.altetia.ordinarylevel.Model;

/**
 * A new question: its text and the address of its image.
 */
public class NewQuestion {
    private String qName, qImage;

    public NewQuestion(String qName, String qImage) {
        this.qName = qName;
        this.qImage = qImage;
    }

    public String getqName() {
        return qName;
    }

    public String getQImage() {
        return qImage;
    }
}
