/*
 * Maps a balance reply: a status envelope around a data object that holds an integer consumable
 * total and a list of records. Each record gives indentnum, createtime and type as strings, and
 * rebate as an integer.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of getConsumable: LeDou balance and one page of its records.
 */
public class PlshConsumableModel {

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
         * An int, so a fractional JSON value such as 12.5 makes Gson fail to parse rather than
         * round it.
         */
        private int consumable;
        /**
         * Null when the key is absent. An empty page arrives as an empty list only if the server
         * sends [].
         */
        private List<ListBean> list;

        public int getConsumable() {
            return consumable;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String indentnum;
            private String createtime;
            private String type;
            /**
             * An int as well; a missing key reads as 0, which cannot be told apart from a rebate
             * of 0.
             */
            private int rebate;

            public String getIndentnum() {
                return indentnum;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getType() {
                return type;
            }

            public int getRebate() {
                return rebate;
            }
        }
    }
}
