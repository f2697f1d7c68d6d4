/*
 * Maps a paged reply: a success flag and a message wrap a data object with a list of items. Each
 * item carries an id, an image URL, a name, a price and a subtitle, all strings except the integer
 * id.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of selectSpecialList: one page of specials.
 */
public class PlshSpecialModel {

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
         * Null when the key is missing, so guard before iterating or appending to an existing
         * list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String imgurl;
            private String name;
            /**
             * Kept as text; parse it before any arithmetic.
             */
            private String price;
            private String subtitle;

            public int getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }
    }
}
