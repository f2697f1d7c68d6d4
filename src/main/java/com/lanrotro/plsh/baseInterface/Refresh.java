/*
 * Declares request-info, refresh, load-more and content-view hooks over a type T.
 */
package com.lanrotro.plsh.baseInterface;

public interface Refresh<T> {

    String[] getRequestInfo();
    void refreshData(T t);
    void loadMoreData(T t);
    Object getContentViewId();

}
