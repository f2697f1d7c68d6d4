/*
 * Holds one record of an amount, a time, type codes and ids behind plain getters and setters, with
 * no logic: each setter stores its value as given. rType and rTypeCh are stored separately, so
 * changing the code does not update its text.
 */
package com.lanrotro.plsh.beans;

public class Trans {

    /**
     * A double that is never rounded here, so a value computed as 0.1 * 3 reads back as
     * 0.30000000000000004.
     */
    private double amount;
    private String id;
    private int rType;
    private String uType;
    /**
     * A long that reads as 0 until set; nothing here checks its range.
     */
    private long time;
    private String rTypeCh;
    private int isHead;
    private String remark;
    private String uId;
    private String rId;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getRType() {
        return rType;
    }

    public void setRType(int rType) {
        this.rType = rType;
    }

    public String getUType() {
        return uType;
    }

    public void setUType(String uType) {
        this.uType = uType;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getRTypeCh() {
        return rTypeCh;
    }

    public void setRTypeCh(String rTypeCh) {
        this.rTypeCh = rTypeCh;
    }

    public int getIsHead() {
        return isHead;
    }

    public void setIsHead(int isHead) {
        this.isHead = isHead;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUId() {
        return uId;
    }

    public void setUId(String uId) {
        this.uId = uId;
    }

    public String getRId() {
        return rId;
    }

    public void setRId(String rId) {
        this.rId = rId;
    }
}
