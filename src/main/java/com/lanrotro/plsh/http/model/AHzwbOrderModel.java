package com.lanrotro.plsh.http.model;

/**
 * Reply of the order actions (cancel, receipt, remind, delete).
 */
public class AHzwbOrderModel {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {

        public static class StoreListBean {
        }
    }
}
