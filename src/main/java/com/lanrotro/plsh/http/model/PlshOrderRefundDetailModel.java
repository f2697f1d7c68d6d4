/*
 * Holds a reply made of a success flag, a code, message and error text, and a data object that
 * wraps one RefundInfoBean record, which in turn holds a list of IsgListBean items. All three
 * levels are plain get/set holders with no validation, no computed fields and no links between
 * fields, so every value reads back exactly as it was set, null included. Callers walk the levels
 * in order, from getData() to getRefundInfo() to getIsgList(), and any level can be null.
 */
package com.lanrotro.plsh.http.model;

import java.util.List;

public class PlshOrderRefundDetailModel {

    /**
     * Primitive, so it reads false until set, and a reply that never carried a success value
     * cannot be told apart from an explicit false.
     */
    private boolean success;

    /**
     * Integer rather than int, so it is null when never set, and assigning getCode() to an int
     * then throws NullPointerException.
     */
    private Integer code;
    /**
     * message and error are independent fields, and neither getter falls back to the other, so a
     * caller wanting any text must check both.
     */
    private String message;
    private String error;
    /**
     * Null until setData is called; reach the record through getData().getRefundInfo(), checking
     * each step for null before dereferencing.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created as new PlshOrderRefundDetailModel.DataBean()
     * without an enclosing instance; it only wraps a single RefundInfoBean.
     */
    public static class DataBean {

        private RefundInfoBean refundInfo;

        /**
         * Returns null when no refund record was set.
         */
        public RefundInfoBean getRefundInfo() {
            return refundInfo;
        }

        public void setRefundInfo(RefundInfoBean refundInfo) {
            this.refundInfo = refundInfo;
        }

        /**
         * Every field is a wrapper type, String or List, so each starts null, and unboxing any
         * numeric getter into a primitive throws NullPointerException until that field is set.
         */
        public static class RefundInfoBean {

            /**
             * couponid is an Integer while couponval is a String, and the bean never converts one
             * into the other.
             */
            private Integer couponid;
            private Integer id;
            /**
             * refund is Integer while srefund and paymoney are Double, so combining them means
             * unboxing and widening; for example, refund 5 plus srefund 2.5 yields 7.5 only as a
             * double expression.
             */
            private Integer refund;
            private String couponval;
            /**
             * Each Long time field (createtime, deliverytime, receipttime, reciveendtime,
             * updatetime, refundtime) has a String twin with a leading d, and the two are stored
             * separately, so setting one never updates the other.
             */
            private String dcreatetime;
            /**
             * status, state, indentstate, refundtype, refundtag and paytype are Strings, so
             * compare them with equals() rather than ==.
             */
            private String status;
            /**
             * isgids and isgList are held independently, and nothing here keeps the string in step
             * with the list's contents.
             */
            private String isgids;
            /**
             * The same field name appears in IsgListBean, and no code here checks that an item's
             * indentid matches this one.
             */
            private Integer indentid;
            /**
             * The Long fields hold whatever number was set; the bean defines no unit or conversion
             * for them.
             */
            private Long deliverytime;
            private Long receipttime;
            private String state;
            private Long createtime;
            private Long reciveendtime;
            /**
             * Like the other Integer fields, compare two uid values with equals(), since == on
             * Integer compares references and is only reliable inside the cached range -128 to
             * 127.
             */
            private Integer uid;
            private String ddeliverytime;
            private String indentnum;
            private String indentstate;
            private String reason;
            private String dreceipttime;
            private String remark;
            private Integer sfreight;
            private String refundtag;
            private Long updatetime;
            private String refundnum;
            private String refundimg;
            private String refundtype;
            private String dreciveendtime;
            private String drefundtime;
            private Integer freight;
            private String paytype;
            private Integer integral;
            private String saleraddress;
            private String sellername;
            private String sellerphone;
            private String explains;
            /**
             * Double values carry binary rounding; for example, 0.1 + 0.2 evaluates to
             * 0.30000000000000004, so round or format before displaying or comparing.
             */
            private Double paymoney;
            private Double srefund;
            private Long refundtime;
            private String dupdatetime;
            /**
             * Null until set; getIsgList returns this same list and setIsgList keeps the passed
             * reference without copying, so changes made through either alias show up in the bean.
             */
            private List<IsgListBean> isgList;

            /**
             * The accessors below are plain field reads and writes with no checks, so every setter
             * accepts null or any value.
             */
            public String getDupdatetime() {
                return dupdatetime;
            }

            public void setDupdatetime(String dupdatetime) {
                this.dupdatetime = dupdatetime;
            }

            public Long getRefundtime() {
                return refundtime;
            }

            public void setRefundtime(Long refundtime) {
                this.refundtime = refundtime;
            }

            public Double getPaymoney() {
                return paymoney;
            }

            public void setPaymoney(Double paymoney) {
                this.paymoney = paymoney;
            }

            public Double getSrefund() {
                return srefund;
            }

            public void setSrefund(Double srefund) {
                this.srefund = srefund;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getRefund() {
                return refund;
            }

            public void setRefund(Integer refund) {
                this.refund = refund;
            }

            public String getDreciveendtime() {
                return dreciveendtime;
            }

            public void setDreciveendtime(String dreciveendtime) {
                this.dreciveendtime = dreciveendtime;
            }

            public String getDrefundtime() {
                return drefundtime;
            }

            public void setDrefundtime(String drefundtime) {
                this.drefundtime = drefundtime;
            }

            public String getRefundtype() {
                return refundtype;
            }

            public void setRefundtype(String refundtype) {
                this.refundtype = refundtype;
            }

            public String getRefundimg() {
                return refundimg;
            }

            public void setRefundimg(String refundimg) {
                this.refundimg = refundimg;
            }

            public Integer getCouponid() {
                return couponid;
            }

            public void setCouponid(Integer couponid) {
                this.couponid = couponid;
            }

            public String getDdeliverytime() {
                return ddeliverytime;
            }

            public void setDdeliverytime(String ddeliverytime) {
                this.ddeliverytime = ddeliverytime;
            }

            public String getDreceipttime() {
                return dreceipttime;
            }

            public void setDreceipttime(String dreceipttime) {
                this.dreceipttime = dreceipttime;
            }

            public Integer getSfreight() {
                return sfreight;
            }

            public void setSfreight(Integer sfreight) {
                this.sfreight = sfreight;
            }

            public String getSellername() {
                return sellername;
            }

            public void setSellername(String sellername) {
                this.sellername = sellername;
            }

            public String getSellerphone() {
                return sellerphone;
            }

            public void setSellerphone(String sellerphone) {
                this.sellerphone = sellerphone;
            }

            public String getSaleraddress() {
                return saleraddress;
            }

            public void setSaleraddress(String saleraddress) {
                this.saleraddress = saleraddress;
            }

            public String getExplains() {
                return explains;
            }

            public void setExplains(String explains) {
                this.explains = explains;
            }

            public String getCouponval() {
                return couponval;
            }

            public void setCouponval(String couponval) {
                this.couponval = couponval;
            }

            public String getDcreatetime() {
                return dcreatetime;
            }

            public void setDcreatetime(String dcreatetime) {
                this.dcreatetime = dcreatetime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIsgids() {
                return isgids;
            }

            public void setIsgids(String isgids) {
                this.isgids = isgids;
            }

            public Integer getIndentid() {
                return indentid;
            }

            public void setIndentid(Integer indentid) {
                this.indentid = indentid;
            }

            public Long getDeliverytime() {
                return deliverytime;
            }

            public void setDeliverytime(Long deliverytime) {
                this.deliverytime = deliverytime;
            }

            public Long getReceipttime() {
                return receipttime;
            }

            public void setReceipttime(Long receipttime) {
                this.receipttime = receipttime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public Long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(Long createtime) {
                this.createtime = createtime;
            }

            public Long getReciveendtime() {
                return reciveendtime;
            }

            public void setReciveendtime(Long reciveendtime) {
                this.reciveendtime = reciveendtime;
            }

            public Integer getUid() {
                return uid;
            }

            public void setUid(Integer uid) {
                this.uid = uid;
            }

            public String getIndentnum() {
                return indentnum;
            }

            public void setIndentnum(String indentnum) {
                this.indentnum = indentnum;
            }

            public String getIndentstate() {
                return indentstate;
            }

            public void setIndentstate(String indentstate) {
                this.indentstate = indentstate;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRefundtag() {
                return refundtag;
            }

            public void setRefundtag(String refundtag) {
                this.refundtag = refundtag;
            }

            public Long getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(Long updatetime) {
                this.updatetime = updatetime;
            }

            public String getRefundnum() {
                return refundnum;
            }

            public void setRefundnum(String refundnum) {
                this.refundnum = refundnum;
            }

            public Integer getFreight() {
                return freight;
            }

            public void setFreight(Integer freight) {
                this.freight = freight;
            }

            public String getPaytype() {
                return paytype;
            }

            public void setPaytype(String paytype) {
                this.paytype = paytype;
            }

            public Integer getIntegral() {
                return integral;
            }

            public void setIntegral(Integer integral) {
                this.integral = integral;
            }

            public List<IsgListBean> getIsgList() {
                return isgList;
            }

            public void setIsgList(List<IsgListBean> isgList) {
                this.isgList = isgList;
            }

            /**
             * One element of isgList; it is static, so it can be built without a RefundInfoBean
             * instance.
             */
            public static class IsgListBean {

                /**
                 * id and indentid are Integer here too, so compare them with equals() rather than
                 * ==.
                 */
                private Integer id;
                private Integer indentid;
                /**
                 * total is stored, not derived: with price 2.5 and num 4, getTotal() still returns
                 * whatever setTotal received rather than 10.0.
                 */
                private Double total;
                private Integer num;
                private Double price;
                private Integer specgid;
                private String svnames;
                private String isgstatus;
                private String name;
                private Integer gid;
                /**
                 * imgurl is kept as a raw String; nothing here parses or checks it.
                 */
                private String imgurl;

                public Double getTotal() {
                    return total;
                }

                public void setTotal(Double total) {
                    this.total = total;
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public Integer getNum() {
                    return num;
                }

                public void setNum(Integer num) {
                    this.num = num;
                }

                public Double getPrice() {
                    return price;
                }

                public void setPrice(Double price) {
                    this.price = price;
                }

                public String getSvnames() {
                    return svnames;
                }

                public void setSvnames(String svnames) {
                    this.svnames = svnames;
                }

                public String getIsgstatus() {
                    return isgstatus;
                }

                public void setIsgstatus(String isgstatus) {
                    this.isgstatus = isgstatus;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public Integer getGid() {
                    return gid;
                }

                public void setGid(Integer gid) {
                    this.gid = gid;
                }

                public Integer getIndentid() {
                    return indentid;
                }

                public void setIndentid(Integer indentid) {
                    this.indentid = indentid;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public Integer getSpecgid() {
                    return specgid;
                }

                public void setSpecgid(Integer specgid) {
                    this.specgid = specgid;
                }
            }
        }
    }

}
