package com.lanrotro.plsh.http.model;

/**
 * Nearby cities model (only the city names are read).
 */
public class AHzwbFujinModel {

    public static class DataBean {

        public static class CityBean {

            public static class CitysBean {

                private String cityname;

                public String getCityname() {
                    return cityname;
                }
            }
        }
    }
}
