/*
 * Pairs a search key string with a searchNum of any type; both are null until set.
 */
package com.lanrotro.plsh.beans;

public class SearchBean {

    private Object searchNum;
    private String key;

    public Object getSearchNum() {
        return searchNum;
    }

    public void setSearchNum(Object searchNum) {
        this.searchNum = searchNum;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
