/*
 * Holds one store entry per conversation in DataBean.StoreInfosBean. The outer class and DataBean
 * declare no fields, so Gson maps nothing into them at their level.
 */
package com.lanrotro.plsh.http.model;

/**
 * Chat stores model: the store names and logos of the conversations.
 */
public class AhzwbChatMessageModel {

    public static class DataBean {

        public static class StoreInfosBean {

            /**
             * Shares the field name hxusername with the login profile's user.
             */
            private String hxusername;
            private String storename;
            private String logourl;

            public String getHxusername() {
                return hxusername;
            }

            public String getStorename() {
                return storename;
            }

            public String getLogourl() {
                return logourl;
            }
        }
    }
}
