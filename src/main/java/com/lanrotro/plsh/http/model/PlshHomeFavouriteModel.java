/*
 * Maps a goods-list reply: a success flag and a message wrap a data object with a list of items.
 * Each item is an id, an image URL, a name and a price. It has no code field.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of selectLikeGoodsList: one page of guess-you-like goods.
 */
public class PlshHomeFavouriteModel {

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
         * Null when the key is missing, so guard before iterating.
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
             * Kept as text; parse it before doing arithmetic with it.
             */
            private String price;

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
        }
    }
}
