/*
 * Product record with stock, sale and pricing fields, a picture string and a list of campaigns,
 * each reached through a plain getter and setter. Unlike the ClearOrder beans it does not
 * implement Serializable. Its types also differ from ClearOrder.GoodsBean: price is a float,
 * limitNum an int, and campaignList is typed. Its CampaignListBean has the same four fields as
 * ClearOrder's but is a separate class, so one cannot be passed where the other is expected.
 */
package com.lanrotro.plsh.beans;

import java.util.List;

public class Good {

    /**
     * createTime : 1500425100000
     * rName : 测试转运
     * inSale : 1
     * depotName :
     * limitNum : 0
     * pictureList : null
     * saleNum : 31
     * specifications : 颜色:白色;尺寸:均码
     * unitNum : 101
     * gId : 201707211404115115578
     * price : 12.6
     * inUse : 1
     * unitTypeId : 2
     * isCollection : 0
     * unitTypeCh : 件
     * quantity : 0
     * depotId : 3
     * campaignList : [{"amount":"40","campaignName":"满减","campaignTypeCh":"满减","campaignType":1},{"amount":"2","campaignName":"赠品","campaignTypeCh":"赠品","campaignType":4}]
     */

    private long createTime;
    private String rName;
    private int inSale;
    private String depotName;
    /**
     * An int, so it reads 0 when unset; the sample also shows 0, so 0 alone does not tell a
     * missing value from a real zero.
     */
    private int limitNum;
    private Object pictureList;
    private int saleNum;
    private String specifications;
    private String picture;
    private int unitNum;
    /**
     * gId stays a String because the sample has 21 digits, beyond long's 19-digit maximum.
     */
    private String gId;
    /**
     * A float price: the sample 12.6 is stored as about 12.6000004, and Float.toString still
     * prints 12.6, but products such as price times quantity carry the error.
     */
    private float price;
    private int inUse;
    private int unitTypeId;
    private int isCollection;
    /**
     * An Object even though the sample holds the text 件, so callers must cast it or call toString.
     */
    private Object unitTypeCh;
    /**
     * The sample quantity is 0 while unitNum is 101 and saleNum 31; these are separate counters,
     * and no method relates them.
     */
    private int quantity;
    private int depotId;
    /**
     * Typed list of the nested CampaignListBean; it stays null until set, because nothing here
     * creates it.
     */
    private List<CampaignListBean> campaignList;

    public String getRName() {
        return rName;
    }

    public void setRName(String rName) {
        this.rName = rName;
    }

    /**
     * A long because the sample value has 13 digits, beyond int's maximum of 2,147,483,647.
     */
    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getInSale() {
        return inSale;
    }

    public void setInSale(int inSale) {
        this.inSale = inSale;
    }

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getInUse() {
        return inUse;
    }

    public void setInUse(int inUse) {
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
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
     * The samples pair campaignType 1 with 满减 and 4 with 赠品 as campaignTypeCh; the class stores
     * both without checking that they agree.
     */
    public static class CampaignListBean {
        /**
         * amount : 40
         * campaignName : 满减
         * campaignTypeCh : 满减
         * campaignType : 1
         */

        private double amount;
        private String campaignName;
        private String campaignTypeCh;
        private int campaignType;

        /**
         * amount is a double even though the sample writes it as the quoted "40"; this class
         * performs no conversion itself.
         */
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
