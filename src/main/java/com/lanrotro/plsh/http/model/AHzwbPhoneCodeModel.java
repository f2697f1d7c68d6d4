/*
 * Maps a status-only reply with success, a numeric code and a message, and reads nothing else from
 * the body.
 */
package com.lanrotro.plsh.http.model;

/**
 * Reply of getPlshPhoneLoginCode (SMS code sent).
 */
public class AHzwbPhoneCodeModel {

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
