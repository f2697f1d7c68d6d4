package com.lanrotro.plsh.http.model;

/**
 * Response of myQRCode: the image URL of the user's QR code.
 */
public class QRCodeModel {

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

        private String qrcode;

        public String getQrcode() {
            return qrcode;
        }
    }
}
