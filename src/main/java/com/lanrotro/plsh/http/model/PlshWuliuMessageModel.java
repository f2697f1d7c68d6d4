/*
 * Holds one page of the selectLogsticsListByPage reply: success, code and message, plus a data
 * block whose list carries the rows. Each row combines order, delivery and refund fields. The
 * fields have no setters and are filled reflectively, so a missing data or list stays null rather
 * than empty.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

/**
 * Response of selectLogsticsListByPage: one page of logistics messages.
 */
public class PlshWuliuMessageModel {

    private boolean success;
    /**
     * Kept apart from success. The class gives its values no meaning of its own.
     */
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
         * Null rather than empty when the reply has no list, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int id;
            private String indenttype;
            private String name;
            private String content;
            private String paytype;
            private String deliveryname;
            private String deliverycode;
            private String deliverynum;
            /**
             * Kept as the reply's text. Nothing here parses it into a date.
             */
            private String createtime;
            private String img;
            /**
             * The same name as the refundid parameter given to PlshWebPageActivity by
             * PlshWuLiuNewActivity. As a plain int it reads 0 when missing.
             */
            private int refundid;

            public int getId() {
                return id;
            }

            public String getIndenttype() {
                return indenttype;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getPaytype() {
                return paytype;
            }

            public String getDeliveryname() {
                return deliveryname;
            }

            public String getDeliverycode() {
                return deliverycode;
            }

            public String getDeliverynum() {
                return deliverynum;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getImg() {
                return img;
            }

            public int getRefundid() {
                return refundid;
            }
        }
    }
}
