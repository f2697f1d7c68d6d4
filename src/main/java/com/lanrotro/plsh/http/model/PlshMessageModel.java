/*
 * Maps a reply whose data object holds six separate message objects, one class each because their
 * fields differ. Logistics and redmsg carry content and createtime, special carries only a
 * subtitle, and the other three carry title and createtime. Every id is a boxed Integer, so a
 * missing id stays null rather than 0, and unboxing it into an int would throw
 * NullPointerException.
 */
package com.lanrotro.plsh.http.model;

/**
 * Response of selectNewsStartPage: the latest message of each kind (id null or 0 = none).
 */
public class PlshMessageModel {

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
         * Each of these six objects is null when its key is absent, so check the object itself
         * before reading its id.
         */
        private LogisticsBean logistics;
        private SpecialBean special;
        private RedmsgBean redmsg;
        private SharemsgBean sharemsg;
        private InvitedmsgBean invitedmsg;
        private CommissionmsgBean commissionmsg;

        public LogisticsBean getLogistics() {
            return logistics;
        }

        public SpecialBean getSpecial() {
            return special;
        }

        public RedmsgBean getRedmsg() {
            return redmsg;
        }

        public SharemsgBean getSharemsg() {
            return sharemsg;
        }

        public InvitedmsgBean getInvitedmsg() {
            return invitedmsg;
        }

        public CommissionmsgBean getCommissionmsg() {
            return commissionmsg;
        }

        public static class LogisticsBean {

            /**
             * Boxed so that an absent id can be told apart from a sent 0. Unbox it only after a
             * null check.
             */
            private Integer id;
            private String content;
            private String createtime;

            public Integer getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }
        }

        public static class SpecialBean {

            /**
             * Unlike the other five kinds, special has no createtime or content.
             */
            private Integer id;
            private String subtitle;

            public Integer getId() {
                return id;
            }

            public String getSubtitle() {
                return subtitle;
            }
        }

        public static class RedmsgBean {

            /**
             * Has the same three fields as LogisticsBean but is a separate class, filled from the
             * redmsg key.
             */
            private Integer id;
            private String content;
            private String createtime;

            public Integer getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }
        }

        public static class SharemsgBean {

            /**
             * Shares its shape with InvitedmsgBean and CommissionmsgBean. A change to one does not
             * carry over to the others.
             */
            private Integer id;
            private String title;
            private String createtime;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreatetime() {
                return createtime;
            }
        }

        public static class InvitedmsgBean {

            /**
             * Boxed like every id here, so compare with equals rather than ==, which checks
             * identity for Integer values outside the cached range.
             */
            private Integer id;
            private String title;
            private String createtime;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreatetime() {
                return createtime;
            }
        }

        public static class CommissionmsgBean {

            /**
             * Filled from the commissionmsg key; null when that object or its id is missing.
             */
            private Integer id;
            private String title;
            private String createtime;

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
