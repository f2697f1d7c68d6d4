/*
 * Holds the getUserInfo reply as a status flag, a message and a data block that nests the user's
 * record beside the counters. There are no setters or constructors, so the private fields can only
 * be filled reflectively. Anything left unfilled keeps its Java default: null for objects and
 * boxed numbers, 0 or false for primitives.
 */
package com.lanrotro.plsh.http.model;

/**
 * Response of getUserInfo: the user and the counters of the my-info page.
 */
public class PlshUserInfoModel {

    private boolean success;
    private String message;
    /**
     * Null when the reply carries no data, so check it before reading userInfo or any counter.
     */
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

        private UserInfoBean userInfo;
        private int canSend;
        /**
         * Boxed, unlike the int counters, so a missing value stays null rather than 0.
         */
        private Integer consumable;
        private int cpnum;
        private double savemoney;
        private double rebate;
        private int freenum;
        /**
         * Boxed like consumable, so it can be null. Auto-unboxing a null into an int throws
         * NullPointerException.
         */
        private Integer msgSum;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public int getCanSend() {
            return canSend;
        }

        /**
         * May return null, so check before unboxing.
         */
        public Integer getConsumable() {
            return consumable;
        }

        public int getCpnum() {
            return cpnum;
        }

        public double getSavemoney() {
            return savemoney;
        }

        public double getRebate() {
            return rebate;
        }

        public int getFreenum() {
            return freenum;
        }

        public Integer getMsgSum() {
            return msgSum;
        }

        public static class UserInfoBean {

            private String token;
            private String hxusername;
            private String nickname;
            private String headimg;
            private String phone;
            private String haslogin;
            /**
             * Plain int, so a missing value reads as 0, the same as a real 0.
             */
            private int sltype;
            private String unionid;
            private String qrcode;

            public String getToken() {
                return token;
            }

            public String getHxusername() {
                return hxusername;
            }

            public String getNickname() {
                return nickname;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getPhone() {
                return phone;
            }

            public String getHaslogin() {
                return haslogin;
            }

            public int getSltype() {
                return sltype;
            }

            public String getUnionid() {
                return unionid;
            }

            public String getQrcode() {
                return qrcode;
            }
        }
    }
}
