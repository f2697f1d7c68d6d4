/*
 * Maps a reply holding only a success flag and a message, with no code field.
 */
package com.lanrotro.plsh.http.model;

/**
 * Reply of getRePwd.
 */
public class PlshRePwdModel {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
