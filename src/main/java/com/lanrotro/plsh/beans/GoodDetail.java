/*
 * Holds one goods record as plain fields, each with a getter and setter, plus two nested types for
 * the campaign entries and picture entries it lists. No method computes or checks anything: each
 * setter stores its argument as given and each getter returns the stored value. Any rule about
 * ranges or nulls must therefore be kept by the code that fills the object. Unset int and double
 * fields read as 0, and unset String, Object and List fields read as null.
 */
package com.lanrotro.plsh.beans;

import java.util.List;

public class GoodDetail {

    private int quantity;
    private String rName;

    /**
     * Declared as Object, like limitNum, inUse and unitTypeCh, so it holds a value of any type, or
     * null. Readers must test the runtime type before casting.
     */
    private Object inSale;
    private String depotName;
    private Object limitNum;
    private int saleNum;
    private String specifications;
    private String picture;
    private int unitNum;
    private String gId;
    /**
     * A double holds a binary approximation and nothing here rounds it, so arithmetic on it
     * drifts: 0.1 * 3 gives 0.30000000000000004.
     */
    private double price;
    private Object inUse;
    private int unitTypeId;
    private int isCollection;
    private Object unitTypeCh;
    private int depotId;
    /**
     * Both list setters keep the list passed in, not a copy, and both getters return that same
     * list. Adding to or clearing a returned list therefore changes this object, and a list set to
     * null stays null.
     */
    private List<CampaignListBean> campaignList;
    private List<PictureListBean> pictureList;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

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

    public Object getUnitTypeCh() {
        return unitTypeCh;
    }

    public void setUnitTypeCh(Object unitTypeCh) {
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

    public List<PictureListBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureListBean> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * A separate type from the same-named nested classes in GoodListBean and OrderDetail, so
     * instances of one cannot be assigned to the others. Here amount is a double and campaignType
     * an int.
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

    /**
     * Each picture entry carries its own gId next to the one on the outer object, and no code here
     * keeps the two equal.
     */
    public static class PictureListBean {

        private String picture;
        private String gId;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getGId() {
            return gId;
        }

        public void setGId(String gId) {
            this.gId = gId;
        }
    }
}
