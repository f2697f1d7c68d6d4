/*
 * Serializable model of an order summary: a delivery address, a block of amounts, goods grouped as
 * a list of lists, and a list of campaigns, each reached through plain getters and setters with no
 * logic. Every nested class also implements Serializable so the whole tree can go through Java
 * serialization. That also requires that whatever sits in the Object and List<?> fields is
 * serializable at runtime. Numeric fields mix int, float and double, so similar amounts carry
 * different precision in different places.
 */
package com.lanrotro.plsh.beans;

import java.io.Serializable;
import java.util.List;

public class ClearOrder implements Serializable{


    private MAddressBean mAddress;
    private DetailBean detail;
    /**
     * Two levels: each inner list is one group of goods, and the outer list holds the groups in
     * order; either level may be null or empty, because nothing here creates them.
     */
    private List<List<GoodsBean>> goods;
    /**
     * Order-level campaigns, typed with the CampaignListBean below, kept apart from the untyped
     * campaignList inside each GoodsBean.
     */
    private List<CampaignListBean> campaignList;

    /**
     * Returns the stored reference itself, so changes made through it reach this order; the same
     * holds for every list getter below.
     */
    public MAddressBean getMAddress() {
        return mAddress;
    }

    public void setMAddress(MAddressBean mAddress) {
        this.mAddress = mAddress;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public List<List<GoodsBean>> getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes by the caller show
     * through getGoods.
     */
    public void setGoods(List<List<GoodsBean>> goods) {
        this.goods = goods;
    }

    public List<CampaignListBean> getCampaignList() {
        return campaignList;
    }

    public void setCampaignList(List<CampaignListBean> campaignList) {
        this.campaignList = campaignList;
    }

    /**
     * Delivery address with contact name and phone; area, city and address are separate strings,
     * so a display form has to join them in whatever order the screen needs.
     */
    public static class MAddressBean implements Serializable{

        private String area;
        private String city;
        private String address;
        private String name;
        /**
         * id is an int while mid is a String, so the two cannot be swapped as keys.
         */
        private int id;
        private String phone;
        private String mid;
        /**
         * isDeafault is an int, not a boolean, so callers compare its value instead of testing it.
         */
        private int isDeafault;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsDeafault() {
            return isDeafault;
        }

        public void setIsDeafault(int isDeafault) {
            this.isDeafault = isDeafault;
        }

        public String getMid() {
            return mid;
        }

        public void setMid(String mid) {
            this.mid = mid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * Amount block with mixed field types: transAmount, couponAmount and balanceAmount are ints
     * and cannot hold fractions, payAmount and orderAmount are doubles, and reduceAmount and
     * totalAmount are floats.
     */
    public static class DetailBean implements Serializable{


        /**
         * transAmount : 0
         * couponAmount : 0
         * payAmount : 3216
         * reduceAmount : 0
         * orderAmount : 3216
         * balanceAmount : 0
         * totalAmount : 3216
         */

        private int transAmount;
        private int couponAmount;
        private double payAmount;
        private float reduceAmount;
        private double orderAmount;
        private int balanceAmount;
        /**
         * A float keeps about 7 significant digits: 3216.0 from the sample is exact, but 123456.78
         * is stored as 123456.78125, and mixing it with the double fields carries that error
         * along.
         */
        private float totalAmount;

        public float getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }

        public float getReduceAmount() {
            return reduceAmount;
        }

        public void setReduceAmount(float reduceAmount) {
            this.reduceAmount = reduceAmount;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(double payAmount) {
            this.payAmount = payAmount;
        }

        public int getTransAmount() {
            return transAmount;
        }

        public void setTransAmount(int transAmount) {
            this.transAmount = transAmount;
        }

        public int getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(int couponAmount) {
            this.couponAmount = couponAmount;
        }

        public double getOrderAmount() {
            return orderAmount;
        }

        public void setOrderAmount(double orderAmount) {
            this.orderAmount = orderAmount;
        }

        public int getBalanceAmount() {
            return balanceAmount;
        }

        public void setBalanceAmount(int balanceAmount) {
            this.balanceAmount = balanceAmount;
        }
    }

    /**
     * One line of goods. In the sample above, price 1608.0 times quantity 2 equals payAmout
     * 3216.0, which also matches DetailBean's sample payAmount, orderAmount and totalAmount; these
     * classes only store the numbers and check none of this.
     */
    public static class GoodsBean implements Serializable{


        /**
         * depotId : 1
         * gId : 20170925201731516642
         * unitNum : 5
         * price : 1608.0
         * inUse : 1
         * tId : 20155
         * quantity : 2
         * sId : 201707191432265065595
         * saleNum : 100
         * isCollection : 0
         * specifications : 规格型号2
         * transportAmount : 2
         * freeTransportAmount : 872
         * rName : 测试转运
         * payAmout : 3216.0
         * inSale : 1
         * depotName : 上海路仓
         * limitNum : null
         * unitTypeCh : null
         * unitTypeId : 3
         * pictureList : null
         * campaignList : []
         */

        private int depotId;
        /**
         * gId, tId and sId are Strings: the sample gId has 20 digits and sId 21, more than long's
         * 19-digit maximum of 9,223,372,036,854,775,807.
         */
        private String gId;
        private int unitNum;
        private double price;
        private int inUse;
        private String tId;
        private int quantity;
        private String sId;
        private int saleNum;
        /**
         * isCollection, inUse and inSale are int flags; the sample shows only 0 and 1.
         */
        private int isCollection;
        private String specifications;
        private int transportAmount;
        /**
         * picture has no entry in the sample above, unlike pictureList, and holds a single string.
         */
        private String picture;
        /**
         * freeTransportAmount and transportAmount are ints, unlike the double price and payAmout.
         */
        private int freeTransportAmount;
        private String rName;
        private double payAmout;
        private int inSale;
        private String depotName;
        /**
         * Object lets limitNum, unitTypeCh and pictureList hold null as in the sample, unlike
         * Good's int limitNum, which defaults to 0; what gets stored here decides whether
         * serialization succeeds.
         */
        private Object limitNum;
        private Object unitTypeCh;
        private int unitTypeId;
        private Object pictureList;
        /**
         * Elements are untyped: callers must cast each item, and nothing ties them to
         * CampaignListBean; the sample shows an empty list.
         */
        private List<?> campaignList;

        public String getRName() {
            return rName;
        }

        public void setRName(String rName) {
            this.rName = rName;
        }

        public String getTId() {
            return tId;
        }

        public void setTId(String tId) {
            this.tId = tId;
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

        public String getSId() {
            return sId;
        }

        public void setSId(String sId) {
            this.sId = sId;
        }

        public int getTransportAmount() {
            return transportAmount;
        }

        public void setTransportAmount(int transportAmount) {
            this.transportAmount = transportAmount;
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

        public double getPayAmout() {
            return payAmout;
        }

        public void setPayAmout(double payAmout) {
            this.payAmout = payAmout;
        }

        public int getFreeTransportAmount() {
            return freeTransportAmount;
        }

        public void setFreeTransportAmount(int freeTransportAmount) {
            this.freeTransportAmount = freeTransportAmount;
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

        public List<?> getCampaignList() {
            return campaignList;
        }

        public void setCampaignList(List<?> campaignList) {
            this.campaignList = campaignList;
        }
    }

    /**
     * Campaign entry with a numeric campaignType and its text label campaignTypeCh; nothing here
     * checks that the two agree. The sample pairs type 1 with 满减.
     */
    public static class CampaignListBean implements Serializable{


        /**
         * amount : 1.0
         * campaignName : 满1减1
         * campaignTypeCh : 满减
         * campaignType : 1
         */

        private double amount;
        private String campaignName;
        private String campaignTypeCh;
        private int campaignType;

        /**
         * amount is a double here, and the sample writes it as 1.0.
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
