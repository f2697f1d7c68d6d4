/*
 * Maps a status-only reply with success, a numeric code and a message.
 */
package com.lanrotro.plsh.http.model;

/**
 * Reply of userHasLogin and cancelFavorite.
 */
public class PlshHasLoginModel {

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
