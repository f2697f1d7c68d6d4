/*
 * Maps one level of regions as a status envelope around a districts list of id and name pairs. It
 * has the same shape as PlshProvinces and PlshCity except for the list's key.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of getDistricts: the regions of one level for the address picker.
 */
public class PlshDistricts {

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
         * Filled only from a JSON key named districts. A missing key leaves it null rather than
         * empty.
         */
        private List<DistrictsBean> districts;

        public List<DistrictsBean> getDistricts() {
            return districts;
        }

        public static class DistrictsBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
