/*
 * Maps one level of regions as a status envelope around a provinces list of id and name pairs. It
 * has the same shape as PlshCity and PlshDistricts except for the list's key.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of getProvinces: the regions of one level for the address picker.
 */
public class PlshProvinces {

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
         * Filled only from a JSON key named provinces. A missing key leaves it null rather than
         * empty.
         */
        private List<ProvincesBean> provinces;

        public List<ProvincesBean> getProvinces() {
            return provinces;
        }

        public static class ProvincesBean {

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
