/*
 * A default Refresh: its data hooks do nothing, getContentViewId returns null, and getRequestInfo
 * returns requestMode then url, both null until assigned.
 */
package com.lanrotro.plsh.baseInterface;

public class RefreshImp<T> implements Refresh<T> {
    String requestMode;
    String url;


    public RefreshImp() {
    }

    @Override
    public String[] getRequestInfo() {
        return new String[]{requestMode,url};
    }

    @Override
    public void refreshData(T t) {

    }

    @Override
    public void loadMoreData(T t) {

    }

    @Override
    public Object getContentViewId() {
        return null;
    }

}
