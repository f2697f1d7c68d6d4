/*
 * Maps a reply listing addresses: a status envelope wraps a data object whose list holds one entry
 * per address. Gson fills each class by matching JSON keys to field names, so renaming a field
 * silently leaves it at its default. Each address gives three region levels, each as a numeric id
 * with a display name beside it.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of the address calls: the user's shopping addresses.
 */
public class AHzwbAdressListModel {

    private boolean success;
    private int code;
    private String message;
    /**
     * Left null when the reply has no data key, so check it before reading the list.
     */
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
         * Null when the key is missing; a list with no addresses comes through as empty only if
         * the server sends [].
         */
        private List<ShoppingAddressesBean> shoppingAddresses;

        public List<ShoppingAddressesBean> getShoppingAddresses() {
            return shoppingAddresses;
        }

        public static class ShoppingAddressesBean {

            private int id;
            private String name;
            private String phone;
            /**
             * A missing id key reads as 0 because the field is a primitive int.
             */
            private int proid;
            private String proname;
            private int cityid;
            private String cityname;
            private int disid;
            private String disname;
            private String detail;
            /**
             * Kept as a String, so callers must compare its text rather than test a boolean.
             */
            private String isdefault;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public int getProid() {
                return proid;
            }

            public String getProname() {
                return proname;
            }

            public int getCityid() {
                return cityid;
            }

            public String getCityname() {
                return cityname;
            }

            public int getDisid() {
                return disid;
            }

            public String getDisname() {
                return disname;
            }

            public String getDetail() {
                return detail;
            }

            public String getIsdefault() {
                return isdefault;
            }
        }
    }
}
