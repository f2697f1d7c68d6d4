/*
 * Maps a reply whose data object holds two word lists. Both lists use the same id and name entry
 * type.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of getSearchHistory and delSearchHistory: the user's and the hot search words.
 */
public class PlshSearchHistory {

    private boolean success;
    private int code;
    private String message;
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
         * The underscored names match the JSON keys search_log and hot_log exactly, so renaming
         * either field breaks the mapping. Each list is null when its key is missing.
         */
        private List<SearchLogBean> search_log;
        private List<SearchLogBean> hot_log;

        public List<SearchLogBean> getSearch_log() {
            return search_log;
        }

        public List<SearchLogBean> getHot_log() {
            return hot_log;
        }

        public static class SearchLogBean {

            /**
             * The integer id sits beside the displayed name; a missing key reads as 0.
             */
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
