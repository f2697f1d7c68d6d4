package com.lanrotro.plsh.network;

import com.lanrotro.plsh.beans.BaseResponseData;

/**
 * HTTP请求回调接口
 * 
 */
public abstract class HttpCallBack {

    /**
     * 请求开始，一些准备性的操作可回调该方法
     */
    public abstract void onStart();

    /**
     * 请求成功回调
     * 
     * @param bean
     * @param dataResult
     */
    public void onSuccess(BaseResponseData bean, String dataResult) {
    }

    /**
     * 文件传输成功回调
     * 
     * @param flag
     * @param result
     */
    public void onFileTransmitSuccess(String flag, String result) {
    }

    /**
     * 请求失败相应信息
     * 
     * @param errMsg
     */
    public void onFail(String errMsg) {
    }

    /**
     * 文件传输失败回调
     * 
     * @param flag
     * @param errMsg
     */
    public void onFileTransmitFail(String flag, String errMsg) {
    }

    /**
     * 文件上传时进度更新回调
     * 
     * @param progress
     */
    public void onProgress(int progress) {
    }

    /**
     * Flag-tagged progress overload whose default does nothing. It is separate from
     * onProgress(int), so calling one overload never reaches an override of the other.
     */
    public void onProgress(String flag, int progress) {

    }

}
