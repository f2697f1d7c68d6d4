/*
 * Maps a status envelope whose data object carries a single islogin string.
 */
package com.lanrotro.plsh.http.model;

/**
 * Response of isPhoneLogin: "1" when phone login is offered.
 */
public class IsPhoneLoginModel {

    private boolean success;
    private int code;
    private String message;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A String, so compare it with equals called on the literal. A missing key gives null,
         * which that comparison handles.
         */
        private String islogin;

        public String getIslogin() {
            return islogin;
        }
    }
}
