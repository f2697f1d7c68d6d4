/*
 * Maps a favourites reply: a status envelope around a data object with per-kind counts in nums and
 * a list of saved items. Each item carries two integer ids, id and saveid, plus strings for name,
 * image URL, type and price.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of selectMyFavoriteList: counts per kind and one page of favourites.
 */
public class PlshFavouriteModel {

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
         * Either field is null when its key is missing, so check both before reading counts or
         * items.
         */
        private NumsBean nums;
        private List<ListBean> list;

        public NumsBean getNums() {
            return nums;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class NumsBean {

            /**
             * Two separate counts; a missing key reads as 0.
             */
            private int ginum;
            private int spnum;

            public int getGinum() {
                return ginum;
            }

            public int getSpnum() {
                return spnum;
            }
        }

        public static class ListBean {

            private int id;
            /**
             * A distinct integer from id, filled from its own key. Pass the one a call expects,
             * because the two are not interchangeable.
             */
            private int saveid;
            private String name;
            private String imgurl;
            /**
             * A String, so callers tell kinds apart by comparing text.
             */
            private String type;
            /**
             * Kept as text, so any arithmetic needs parsing first.
             */
            private String price;

            public int getId() {
                return id;
            }

            public int getSaveid() {
                return saveid;
            }

            public String getName() {
                return name;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getType() {
                return type;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
