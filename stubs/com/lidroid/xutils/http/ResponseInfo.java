// Small working replacement of xUtils: the answer handed to RequestCallBack.onSuccess (the body in result).
package com.lidroid.xutils.http;

public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
