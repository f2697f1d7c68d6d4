/*
 * Maps the order-count reply: a success flag and a message wrap a data object whose indentCount
 * holds four integer counters.
 */
package com.lanrotro.plsh.http.model;

/**
 * Response of getOrderNum: order counts per state.
 */
public class AhzwbOrderNum {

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
         * Null when indentCount is missing, so guard before calling its getters.
         */
        private IndentCountBean indentCount;

        public IndentCountBean getIndentCount() {
            return indentCount;
        }

        public static class IndentCountBean {

            /**
             * Only the keys one, two, six and seven are mapped. Gson ignores any other counter in
             * the JSON, and a missing one reads as 0.
             */
            private int one;
            private int two;
            private int six;
            private int seven;

            public int getOne() {
                return one;
            }

            public int getTwo() {
                return two;
            }

            public int getSix() {
                return six;
            }

            public int getSeven() {
                return seven;
            }
        }
    }
}
