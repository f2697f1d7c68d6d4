/*
 * Maps a tracking answer: company, nu and phone strings, plus a list of entries that each pair a
 * context text with a time string. It has no success flag or code field.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Answer of the logistics query (parsed with Gson by AHzwbExpressageActivity).
 */
public class AHzwbExpressageModel {

    private String company;
    private String nu;
    private String phone;
    private List<DataBean> data;

    public String getCompany() {
        return company;
    }

    public String getNu() {
        return nu;
    }

    public String getPhone() {
        return phone;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String context;
        /**
         * time stays a plain string, and no date parsing happens here.
         */
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
