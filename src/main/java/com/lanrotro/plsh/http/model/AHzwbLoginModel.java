/*
 * Maps the login reply: a status envelope around a data object that carries a token string and a
 * nested user profile. Gson fills the nested classes by field name, so the JSON must keep these
 * keys and this nesting.
 */
package com.lanrotro.plsh.http.model;

/**
 * Response of getPlshLogin: the session token and the user.
 */
public class AHzwbLoginModel {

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
         * Null when the reply omits the key, so check it before storing or sending it.
         */
        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public static class UserInfoBean {

            /**
             * Each of these four profile strings is null when its key is absent. hxusername uses
             * the same field name as in AhzwbChatMessageModel.
             */
            private String hxusername;
            private String nickname;
            private String headimg;
            private String phone;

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
        }
    }
}
