/*
 * Serializable description of a depot: name, type, city, area and street address as strings, plus
 * an int id and an int freeTransportAmount, each with a plain getter and setter.
 */
package com.lanrotro.plsh.beans;

import java.io.Serializable;

public class Depo implements Serializable{

    /**
     * type : xxx
     * depotAddress : xxx
     * id : 1
     * freeTransportAmount : 1
     * depotCity : 北京市
     * depotArea : 东城区
     * depotName : xxx仓
     */

    private String type;
    private String depotAddress;
    /**
     * An int id, unlike the string ids used for goods, so values beyond 2,147,483,647 cannot be
     * held.
     */
    private int id;
    /**
     * Whole numbers only, as with GoodsBean's freeTransportAmount; the sample shows 1, and a
     * fractional value could not be stored.
     */
    private int freeTransportAmount;
    private String depotCity;
    private String depotArea;
    private String depotName;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDepotAddress() {
        return depotAddress;
    }

    public void setDepotAddress(String depotAddress) {
        this.depotAddress = depotAddress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFreeTransportAmount() {
        return freeTransportAmount;
    }

    public void setFreeTransportAmount(int freeTransportAmount) {
        this.freeTransportAmount = freeTransportAmount;
    }

    public String getDepotCity() {
        return depotCity;
    }

    public void setDepotCity(String depotCity) {
        this.depotCity = depotCity;
    }

    public String getDepotArea() {
        return depotArea;
    }

    public void setDepotArea(String depotArea) {
        this.depotArea = depotArea;
    }

    public String getDepotName() {
        return depotName;
    }

    public void setDepotName(String depotName) {
        this.depotName = depotName;
    }
}
