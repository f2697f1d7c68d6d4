package com.lanrotro.plsh.http.model;

/**
 * Prepaid-order model (only its DataBean type is used).
 */
public class PlshPrePayIndentModel {

    public static class DataBean {
    }
}
