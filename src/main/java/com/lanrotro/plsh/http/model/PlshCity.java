/*
 * Maps one level of regions as a status envelope around a cities list of id and name pairs. It has
 * the same shape as PlshProvinces and PlshDistricts except for the list's key.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of getCities: the regions of one level for the address picker.
 */
public class PlshCity {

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
         * Filled only from a JSON key named cities. A missing key leaves it null rather than
         * empty.
         */
        private List<CitiesBean> cities;

        public List<CitiesBean> getCities() {
            return cities;
        }

        public static class CitiesBean {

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
