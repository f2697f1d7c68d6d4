/*
 * Holds one goods entry with nearly the same fields as GoodDetail, each behind a plain getter and
 * setter, plus a nested campaign entry type. Unlike GoodDetail, pictureList is typed Object,
 * unitTypeCh is a String, and there is no picture entry type, so values cannot be moved between
 * the two classes without converting them. No method validates or derives anything. Unset numeric
 * fields read as 0 and reference fields as null.
 */
package com.lanrotro.plsh.beans;

import java.util.List;

public class GoodListBean {

    private String rName;
    private Object inSale;
    private String depotName;
    private Object limitNum;
    /**
     * Typed Object, so any value or null can be stored here. Unlike the list in GoodDetail,
     * nothing gives its elements a type, so readers must check with instanceof before casting.
     */
    private Object pictureList;
    private int saleNum;
    private String specifications;
    private String picture;
    private int unitNum;
    private String gId;
    /**
     * Stored as a double with no rounding, so computed values drift: 0.1 * 3 gives
     * 0.30000000000000004.
     */
    private double price;
    private Object inUse;
    private int unitTypeId;
    private int isCollection;
    private String unitTypeCh;
    /**
     * Declared among the methods rather than with the other fields; where it sits has no effect on
     * behaviour. Like every int field here, it reads as 0 until set.
     */
    private int quantity;
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private int depotId;
    /**
     * The setter stores the given list itself and the getter returns that same list, so changes
     * made through a returned list show up in this object.
     */
    private List<CampaignListBean> campaignList;

    public String getRName() {
        return rName;
    }

    public void setRName(String rName) {
        this.rName = rName;
    }

    public Object getInSale() {
        return inSale;
    }

    public void setInSale(Object inSale) {
        this.inSale = inSale;
    }

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }

    public Object getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(Object limitNum) {
        this.limitNum = limitNum;
    }

    public Object getPictureList() {
        return pictureList;
    }

    public void setPictureList(Object pictureList) {
        this.pictureList = pictureList;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }

    public String getGId() {
        return gId;
    }

    public void setGId(String gId) {
        this.gId = gId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Object getInUse() {
        return inUse;
    }

    public void setInUse(Object inUse) {
        this.inUse = inUse;
    }

    public int getUnitTypeId() {
        return unitTypeId;
    }

    public void setUnitTypeId(int unitTypeId) {
        this.unitTypeId = unitTypeId;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getUnitTypeCh() {
        return unitTypeCh;
    }

    public void setUnitTypeCh(String unitTypeCh) {
        this.unitTypeCh = unitTypeCh;
    }

    public int getDepotId() {
        return depotId;
    }

    public void setDepotId(int depotId) {
        this.depotId = depotId;
    }

    public List<CampaignListBean> getCampaignList() {
        return campaignList;
    }

    public void setCampaignList(List<CampaignListBean> campaignList) {
        this.campaignList = campaignList;
    }

    /**
     * Distinct from GoodDetail.CampaignListBean even though the fields match. A list of one cannot
     * be passed to a setter expecting the other, so entries must be copied field by field.
     */
    public static class CampaignListBean {

        private double amount;
        private String campaignTypeCh;
        private int campaignType;
        private String campaignName;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getCampaignTypeCh() {
            return campaignTypeCh;
        }

        public void setCampaignTypeCh(String campaignTypeCh) {
            this.campaignTypeCh = campaignTypeCh;
        }

        public int getCampaignType() {
            return campaignType;
        }

        public void setCampaignType(int campaignType) {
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
