/*
 * Maps a status-only reply: a success flag, a numeric code and a message, with no data payload.
 */
package com.lanrotro.plsh.http.model;

/**
 * Reply of getBindUserPhone and getChangePhoneByCode.
 */
public class AHzwbAboutUsModel {

    private boolean success;
    private int code;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
