/*
 * Maps a paged message reply: a status envelope around a data object with a list of entries. Each
 * entry holds title, content and createtime strings.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of selectMessageListByPage: one page of messages.
 */
public class PlshMessageDetailModel {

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
         * Null when the key is missing, so guard before iterating or adding it to a shown list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String title;
            private String content;
            /**
             * A plain string, not parsed into a date here.
             */
            private String createtime;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
