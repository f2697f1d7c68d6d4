/*
 * Maps the reply for one order: a status envelope around data.indent, which holds the order's
 * header fields and a list of goods lines. Amounts mix types: paymoney, money and deductible are
 * doubles, while freight and integral are ints. A fractional value sent for an int field fails
 * parsing.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of selectOneIndentDetail: one order with its goods.
 */
public class PlshOrderDetailModel {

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
         * Null when the reply has no indent key, so guard before reading any order field.
         */
        private IndentBean indent;

        public IndentBean getIndent() {
            return indent;
        }

        public static class IndentBean {

            private String addtime;
            private String number;
            /**
             * state and paytype are strings, so compare them by text rather than as numbers.
             */
            private String state;
            private String paytype;
            /**
             * Doubles carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
             * Format these to a fixed number of decimals before display.
             */
            private double paymoney;
            private String takename;
            private String takephone;
            private String address;
            private double money;
            /**
             * An int, so Gson rejects a JSON value such as 5.5 here instead of rounding it.
             */
            private int freight;
            private int integral;
            /**
             * A double, so the same rounding applies as for paymoney.
             */
            private double deductible;
            /**
             * Null when absent; each entry is one goods line of this order.
             */
            private List<SgListBean> sgList;

            public String getAddtime() {
                return addtime;
            }

            public String getNumber() {
                return number;
            }

            public String getState() {
                return state;
            }

            public String getPaytype() {
                return paytype;
            }

            public double getPaymoney() {
                return paymoney;
            }

            public String getTakename() {
                return takename;
            }

            public String getTakephone() {
                return takephone;
            }

            public String getAddress() {
                return address;
            }

            public double getMoney() {
                return money;
            }

            public int getFreight() {
                return freight;
            }

            public int getIntegral() {
                return integral;
            }

            public double getDeductible() {
                return deductible;
            }

            public List<SgListBean> getSgList() {
                return sgList;
            }

            public static class SgListBean {

                private int id;
                /**
                 * An int separate from id; a missing key reads as 0.
                 */
                private int indentid;
                private String imgurl;
                /**
                 * A double per unit, while num is an int count. A line total of price * num is a
                 * double; for example, 12.5 * 2 gives 25.0.
                 */
                private double price;
                private String name;
                /**
                 * A single string, not a list.
                 */
                private String svnames;
                private int num;

                public int getId() {
                    return id;
                }

                public int getIndentid() {
                    return indentid;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public double getPrice() {
                    return price;
                }

                public String getName() {
                    return name;
                }

                public String getSvnames() {
                    return svnames;
                }

                public int getNum() {
                    return num;
                }
            }
        }
    }
}
