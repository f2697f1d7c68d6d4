package com.lanrotro.plsh.base;

/**
 * One picked level (province, city or district) of an address: its id and name.
 */
public class PositionBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
