/*
 * Holds the text of one notification for display; no setter exists, so each field keeps the value
 * it was constructed with.
 */
package com.altetia.ordinarylevel.Model;

/**
 * One notification from the server. The id is taken as NotificationFragment passes it; nothing reads it.
 */
public class Notification {
    /**
     * Date and time are kept as the server's strings, not parsed, so they are shown exactly as
     * sent.
     */
    private String notTitle, notDesc, notDate, notTime, notImage;

    public Notification(int notId, String notTitle, String notDesc, String notDate, String notTime, String notImage) {
        this.notTitle = notTitle;
        this.notDesc = notDesc;
        this.notDate = notDate;
        this.notTime = notTime;
        this.notImage = notImage;
    }

    public String getNotTitle() {
        return notTitle;
    }

    public String getNotDesc() {
        return notDesc;
    }

    public String getNotDate() {
        return notDate;
    }

    public String getNotTime() {
        return notTime;
    }

    public String getNotImage() {
        return notImage;
    }
}
