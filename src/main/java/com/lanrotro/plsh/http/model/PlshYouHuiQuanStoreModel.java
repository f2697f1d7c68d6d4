/*
 * Holds the getQueryCouponByStoreCat reply: status fields, then a data block with three counts in
 * NumBean and one requested page of coupons in list. The request's page and rows shape the list.
 * No setters exist, so fields are filled reflectively and a missing num or list stays null.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of getQueryCouponByStoreCat: counts per status and one page of coupons.
 */
public class PlshYouHuiQuanStoreModel {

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
         * Null when missing. Read the three counts only after checking it.
         */
        private NumBean num;
        private List<ListBean> list;

        public NumBean getNum() {
            return num;
        }

        /**
         * Null rather than empty when missing, so check it before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class NumBean {

            private int donum;
            private int usenum;
            private int overnum;

            public int getDonum() {
                return donum;
            }

            public int getUsenum() {
                return usenum;
            }

            public int getOvernum() {
                return overnum;
            }
        }

        public static class ListBean {

            private String specialname;
            /**
             * Plain int, so a missing amount reads as 0, the same as a real 0. val behaves the
             * same way.
             */
            private int minprice;
            private String starttime;
            private String endtime;
            /**
             * Shares its name with the usetype request field of getQueryCouponByStoreCat.
             */
            private String usetype;
            private int val;
            /**
             * A String here, while NumBean's counts are ints.
             */
            private String status;

            public String getSpecialname() {
                return specialname;
            }

            public int getMinprice() {
                return minprice;
            }

            public String getStarttime() {
                return starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public String getUsetype() {
                return usetype;
            }

            public int getVal() {
                return val;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
