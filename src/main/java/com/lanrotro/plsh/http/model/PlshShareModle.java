/*
 * Maps a status envelope whose data object holds one share_url string.
 */
package com.lanrotro.plsh.http.model;

/**
 * Response of getShareThings: the page to share.
 */
public class PlshShareModle {

    private boolean success;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Underscored to match the JSON key; null when the key is absent.
         */
        private String share_url;

        public String getShare_url() {
            return share_url;
        }
    }
}
