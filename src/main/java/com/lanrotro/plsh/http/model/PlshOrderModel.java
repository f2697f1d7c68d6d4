/*
 * Maps a paged order-list reply: a status envelope around a data object with a list of orders.
 * Each order carries id, number, state, paymoney, refundid, two delivery strings and its goods
 * lines.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of selectMyIndentList: one page of orders.
 */
public class PlshOrderModel {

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
         * Null when the key is missing, so guard before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String number;
            /**
             * A String, so compare states by text.
             */
            private String state;
            private double paymoney;
            /**
             * An int, so an absent key reads as 0 and cannot be told apart from a sent 0.
             */
            private int refundid;
            /**
             * Both delivery fields are strings; null means the key was absent.
             */
            private String deliverycode;
            private String deliverynum;
            /**
             * Each goods line here keeps only an image URL and a name, fewer fields than the
             * detail reply's SgListBean.
             */
            private List<SgListBean> sgList;

            public int getId() {
                return id;
            }

            public String getNumber() {
                return number;
            }

            public String getState() {
                return state;
            }

            public double getPaymoney() {
                return paymoney;
            }

            public int getRefundid() {
                return refundid;
            }

            public String getDeliverycode() {
                return deliverycode;
            }

            public String getDeliverynum() {
                return deliverynum;
            }

            public List<SgListBean> getSgList() {
                return sgList;
            }

            public static class SgListBean {

                private String imgurl;
                private String name;

                public String getImgurl() {
                    return imgurl;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
