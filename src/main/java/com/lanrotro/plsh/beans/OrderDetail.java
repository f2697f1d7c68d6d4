/*
 * Holds one order as plain fields behind getters and setters, with a nested campaign entry type
 * and a list of OrderItem entries. The class and its nested type implement Serializable, so Java
 * serialization writes every non-transient field, including the Object-typed ones and the lists.
 * The runtime values in those fields must themselves be serializable for serialization to succeed.
 * No serialVersionUID is declared, so Java computes one from the class shape, and adding, removing
 * or retyping a field changes it. No method derives or checks a value: a code field and its text
 * field, such as payType and payTypeCh, are set separately and nothing keeps them consistent.
 */
package com.lanrotro.plsh.beans;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable {

    private String remarks;
    private String payTypeCh;
    private String isRefundCh;
    /**
     * A float, unlike the double amounts here, keeps only about seven significant digits. Widening
     * 0.1f to double gives 0.10000000149011612, so comparing it with a double amount needs care.
     */
    private float refundAmount;
    private int refundNum;
    private String campaignName;
    /**
     * Object-typed, like several fields here: it holds any value or null, so readers must test the
     * runtime type before casting. For serialization, the stored value must itself be
     * serializable.
     */
    private Object couponAmount;
    private String receiverAddress;
    private int dId;
    /**
     * id, mId and oId are separate String fields, and nothing here ties one to another.
     */
    private String id;
    private String mId;
    private Object expressUId;
    /**
     * No relation among orderAmount, reduceAmount and payAmount is computed or enforced here; each
     * is stored exactly as set.
     */
    private double orderAmount;
    private String campaignTypeCh;
    private Object totalAmount;
    /**
     * Like orderTime and expiryTime, a long that reads as 0 until set. No method here compares or
     * orders these times.
     */
    private long expressTime;
    private String receiverName;
    private long expressTimeEnd;
    private String receiverPhone;
    private double payAmount;
    private String orderStatusCh;
    /**
     * Kept as text apart from the long expiryTime, and setting one never updates the other.
     */
    private String expiryDate;
    private String depotName;
    private long orderTime;
    /**
     * Setting this code leaves orderStatusCh unchanged, so callers that change the status must
     * also set the text if the two are to agree.
     */
    private int orderStatus;
    /**
     * An int, so unlike the double amounts it cannot hold a fraction: assigning 5.5 needs a cast,
     * which truncates it to 5.
     */
    private int transportAmount;
    private long expiryTime;
    private Object payStatus;
    private Object salesUId;
    private double reduceAmount;
    private Object payType;
    private String oId;
    private Object transportUId;
    /**
     * Both list setters keep the list passed in, not a copy, and the getters return that same
     * list, so edits made through a returned list change this order.
     */
    private List<CampaignListBean> campaignList;
    /**
     * Elements are OrderItem objects, and serializing an order also serializes this list and each
     * element in it.
     */
    private List<OrderItem> list;

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPayTypeCh() {
        return payTypeCh;
    }

    public void setPayTypeCh(String payTypeCh) {
        this.payTypeCh = payTypeCh;
    }

    public String getIsRefundCh() {
        return isRefundCh;
    }

    public void setIsRefundCh(String isRefundCh) {
        this.isRefundCh = isRefundCh;
    }

    public float getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(float refundAmount) {
        this.refundAmount = refundAmount;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public Object getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(Object couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public void setReceiverAddress(String receiverAddress) {
        this.receiverAddress = receiverAddress;
    }

    public int getDId() {
        return dId;
    }

    public void setDId(int dId) {
        this.dId = dId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMId() {
        return mId;
    }

    public void setMId(String mId) {
        this.mId = mId;
    }

    public Object getExpressUId() {
        return expressUId;
    }

    public void setExpressUId(Object expressUId) {
        this.expressUId = expressUId;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getCampaignTypeCh() {
        return campaignTypeCh;
    }

    public void setCampaignTypeCh(String campaignTypeCh) {
        this.campaignTypeCh = campaignTypeCh;
    }

    public Object getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Object totalAmount) {
        this.totalAmount = totalAmount;
    }

    public long getExpressTime() {
        return expressTime;
    }

    public void setExpressTime(long expressTime) {
        this.expressTime = expressTime;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public long getExpressTimeEnd() {
        return expressTimeEnd;
    }

    public void setExpressTimeEnd(long expressTimeEnd) {
        this.expressTimeEnd = expressTimeEnd;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public String getOrderStatusCh() {
        return orderStatusCh;
    }

    public void setOrderStatusCh(String orderStatusCh) {
        this.orderStatusCh = orderStatusCh;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }

    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getTransportAmount() {
        return transportAmount;
    }

    public void setTransportAmount(int transportAmount) {
        this.transportAmount = transportAmount;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public Object getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Object payStatus) {
        this.payStatus = payStatus;
    }

    public Object getSalesUId() {
        return salesUId;
    }

    public void setSalesUId(Object salesUId) {
        this.salesUId = salesUId;
    }

    public double getReduceAmount() {
        return reduceAmount;
    }

    public void setReduceAmount(double reduceAmount) {
        this.reduceAmount = reduceAmount;
    }

    public Object getPayType() {
        return payType;
    }

    public void setPayType(Object payType) {
        this.payType = payType;
    }

    public String getOId() {
        return oId;
    }

    public void setOId(String oId) {
        this.oId = oId;
    }

    public Object getTransportUId() {
        return transportUId;
    }

    public void setTransportUId(Object transportUId) {
        this.transportUId = transportUId;
    }

    public List<CampaignListBean> getCampaignList() {
        return campaignList;
    }

    public void setCampaignList(List<CampaignListBean> campaignList) {
        this.campaignList = campaignList;
    }

    public List<OrderItem> getList() {
        return list;
    }

    public void setList(List<OrderItem> list) {
        this.list = list;
    }

    /**
     * Serializable like the outer class. Here amount and campaignType are Object, unlike the
     * double and int in the goods classes, so values must be converted when copying between them.
     */
    public static class CampaignListBean implements Serializable {

        private Object amount;
        private String campaignTypeCh;
        private Object campaignType;
        private String campaignName;

        public Object getAmount() {
            return amount;
        }

        public void setAmount(Object amount) {
            this.amount = amount;
        }

        public String getCampaignTypeCh() {
            return campaignTypeCh;
        }

        public void setCampaignTypeCh(String campaignTypeCh) {
            this.campaignTypeCh = campaignTypeCh;
        }

        public Object getCampaignType() {
            return campaignType;
        }

        public void setCampaignType(Object campaignType) {
            this.campaignType = campaignType;
        }

        public String getCampaignName() {
            return campaignName;
        }

        public void setCampaignName(String campaignName) {
            this.campaignName = campaignName;
        }
    }
}
