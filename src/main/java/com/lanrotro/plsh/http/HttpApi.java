package com.lanrotro.plsh.http;

import com.lanrotro.plsh.http.model.AHzwbAboutUsModel;
import com.lanrotro.plsh.http.model.AHzwbAdressListModel;
import com.lanrotro.plsh.http.model.AHzwbLoginModel;
import com.lanrotro.plsh.http.model.AHzwbOrderModel;
import com.lanrotro.plsh.http.model.AHzwbPhoneCodeModel;
import com.lanrotro.plsh.http.model.AhzwbOrderNum;
import com.lanrotro.plsh.http.model.IsPhoneLoginModel;
import com.lanrotro.plsh.http.model.PlshCity;
import com.lanrotro.plsh.http.model.PlshConsumableModel;
import com.lanrotro.plsh.http.model.PlshDistricts;
import com.lanrotro.plsh.http.model.PlshFavouriteModel;
import com.lanrotro.plsh.http.model.PlshHasLoginModel;
import com.lanrotro.plsh.http.model.PlshHomeFavouriteModel;
import com.lanrotro.plsh.http.model.PlshMessageDetailModel;
import com.lanrotro.plsh.http.model.PlshMessageModel;
import com.lanrotro.plsh.http.model.PlshOrderDetailModel;
import com.lanrotro.plsh.http.model.PlshOrderModel;
import com.lanrotro.plsh.http.model.PlshOrderRefundDetailModel;
import com.lanrotro.plsh.http.model.PlshProvinces;
import com.lanrotro.plsh.http.model.PlshRePwdModel;
import com.lanrotro.plsh.http.model.PlshSearchHistory;
import com.lanrotro.plsh.http.model.PlshSendPacketModel;
import com.lanrotro.plsh.http.model.PlshShareModle;
import com.lanrotro.plsh.http.model.PlshSpecialModel;
import com.lanrotro.plsh.http.model.PlshStartPageModel;
import com.lanrotro.plsh.http.model.PlshUserInfoModel;
import com.lanrotro.plsh.http.model.PlshWuliuMessageModel;
import com.lanrotro.plsh.http.model.PlshYouHuiQuanStoreModel;
import com.lanrotro.plsh.http.model.QRCodeModel;
import com.lanrotro.plsh.http.model.WxInfoModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Calls of the shop server (base Constant.SERVER); getWxInfo runs on a Retrofit built on Constant.WEIXIN.
 */
public interface HttpApi {

    //我的订单 token, page, rows, state
    @FormUrlEncoded
    @POST("selectMyIndentList")
    Call<PlshOrderModel> selectMyIndentList(@FieldMap Map<String, String> map);

    //订单详情 token, indentid
    @FormUrlEncoded
    @POST("selectOneIndentDetail")
    Call<PlshOrderDetailModel> selectOneIndentDetail(@FieldMap Map<String, String> map);

    //取消订单 token, indentid
    @FormUrlEncoded
    @POST("cancelIndent")
    Call<AHzwbOrderModel> cancelIndent(@FieldMap Map<String, String> map);

    //确认收货 token, indentid
    @FormUrlEncoded
    @POST("receiptIndent")
    Call<AHzwbOrderModel> receiptIndent(@FieldMap Map<String, String> map);

    //提醒发货 token, id
    @FormUrlEncoded
    @POST("taxRecrod")
    Call<AHzwbOrderModel> taxRecrod(@FieldMap Map<String, String> map);

    //删除订单 token, indentid
    @FormUrlEncoded
    @POST("delIndent")
    Call<AHzwbOrderModel> delIndent(@FieldMap Map<String, String> map);

    //退款详情 token, refundid
    @FormUrlEncoded
    @POST("selectRefundInfo")
    Call<PlshOrderRefundDetailModel> selectRefundInfo(@FieldMap Map<String, String> map);

    //消息中心 token
    @FormUrlEncoded
    @POST("selectNewsStartPage")
    Call<PlshMessageModel> selectNewsStartPage(@FieldMap Map<String, String> map);

    //消息列表 token, type, page, row
    @FormUrlEncoded
    @POST("selectMessageListByPage")
    Call<PlshMessageDetailModel> selectMessageListByPage(@FieldMap Map<String, String> map);

    //物流消息 token, page, row
    @FormUrlEncoded
    @POST("selectLogsticsListByPage")
    Call<PlshWuliuMessageModel> selectLogsticsListByPage(@FieldMap Map<String, String> map);

    //收货地址列表 token
    @FormUrlEncoded
    @POST("getHzwbAdressList")
    Call<AHzwbAdressListModel> getHzwbAdressList(@FieldMap Map<String, String> map);

    //新增/修改地址 token, id, name, phone, detail, proid, proname, cityid, cityname, disid, disname, isdefault, type
    @FormUrlEncoded
    @POST("getPlshUpdateAndAddAddress")
    Call<AHzwbAdressListModel> getPlshUpdateAndAddAddress(@FieldMap Map<String, String> map);

    //删除地址 token, id
    @FormUrlEncoded
    @POST("deleteShoppingAdress")
    Call<AHzwbAdressListModel> deleteShoppingAdress(@FieldMap Map<String, String> map);

    //乐豆 token, page, rows
    @FormUrlEncoded
    @POST("getConsumable")
    Call<PlshConsumableModel> getConsumable(@FieldMap Map<String, String> map);

    //分享 token, type, baseurl
    @FormUrlEncoded
    @POST("getShareThings")
    Call<PlshShareModle> getShareThings(@FieldMap Map<String, String> map);

    //用户信息 token
    @FormUrlEncoded
    @POST("getUserInfo")
    Call<PlshUserInfoModel> getUserInfo(@FieldMap Map<String, String> map);

    //新用户礼包已看 token
    @FormUrlEncoded
    @POST("userHasLogin")
    Call<PlshHasLoginModel> userHasLogin(@FieldMap Map<String, String> map);

    //取消收藏 token, id
    @FormUrlEncoded
    @POST("cancelFavorite")
    Call<PlshHasLoginModel> cancelFavorite(@FieldMap Map<String, String> map);

    //我的收藏 token, type, page, rows
    @FormUrlEncoded
    @POST("selectMyFavoriteList")
    Call<PlshFavouriteModel> selectMyFavoriteList(@FieldMap Map<String, String> map);

    //我的二维码 token
    @FormUrlEncoded
    @POST("myQRCode")
    Call<QRCodeModel> myQRCode(@FieldMap Map<String, String> map);

    //绑定手机 token, phone, tradepwd, code
    @FormUrlEncoded
    @POST("getBindUserPhone")
    Call<AHzwbAboutUsModel> getBindUserPhone(@FieldMap Map<String, String> map);

    //更换手机 token, tradepwd, orignalPhone, newPhone, code
    @FormUrlEncoded
    @POST("getChangePhoneByCode")
    Call<AHzwbAboutUsModel> getChangePhoneByCode(@FieldMap Map<String, String> map);

    //短信验证码 phone, type, time, nonce_str, sign
    @FormUrlEncoded
    @POST("getPlshPhoneLoginCode")
    Call<AHzwbPhoneCodeModel> getPlshPhoneLoginCode(@FieldMap Map<String, String> map);

    //重置密码 phone, code, newTradepwd
    @FormUrlEncoded
    @POST("getRePwd")
    Call<PlshRePwdModel> getRePwd(@FieldMap Map<String, String> map);

    //是否显示手机登录 (no keys)
    @FormUrlEncoded
    @POST("isPhoneLogin")
    Call<IsPhoneLoginModel> isPhoneLogin(@FieldMap Map<String, String> map);

    //登录 phone, tradepwd | nickname, headimg, unionid, jgpush
    @FormUrlEncoded
    @POST("getPlshLogin")
    Call<AHzwbLoginModel> getPlshLogin(@FieldMap Map<String, String> map);

    //微信用户信息 access_token, openid, lang
    @GET("sns/userinfo")
    Call<WxInfoModel> getWxInfo(@QueryMap Map<String, String> map);

    //优惠券 token, status, usetype, page, rows
    @FormUrlEncoded
    @POST("getQueryCouponByStoreCat")
    Call<PlshYouHuiQuanStoreModel> getQueryCouponByStoreCat(@FieldMap Map<String, String> map);

    //订单数量 token, type
    @FormUrlEncoded
    @POST("getOrderNum")
    Call<AhzwbOrderNum> getOrderNum(@Field("token") String token, @Field("type") String type);

    //发放红包 token
    @FormUrlEncoded
    @POST("sendPacket")
    Call<PlshSendPacketModel> sendPacket(@FieldMap Map<String, String> map);

    //搜索记录 token, phonenum, name, type, size
    @FormUrlEncoded
    @POST("getSearchHistory")
    Call<PlshSearchHistory> getSearchHistory(@FieldMap Map<String, String> map);

    //删除搜索记录 token, phonenum, id | type
    @FormUrlEncoded
    @POST("delSearchHistory")
    Call<PlshSearchHistory> delSearchHistory(@FieldMap Map<String, String> map);

    //专题 page, rows, type
    @FormUrlEncoded
    @POST("selectSpecialList")
    Call<PlshSpecialModel> selectSpecialList(@FieldMap Map<String, String> map);

    //首页 yxrows, newrows, recommrows
    @FormUrlEncoded
    @POST("getStartPageInfo")
    Call<PlshStartPageModel> getStartPageInfo(@FieldMap Map<String, String> map);

    //猜你喜欢 token, page, rows
    @FormUrlEncoded
    @POST("selectLikeGoodsList")
    Call<PlshHomeFavouriteModel> selectLikeGoodsList(@FieldMap Map<String, String> map);

    //省 (no keys)
    @FormUrlEncoded
    @POST("getProvinces")
    Call<PlshProvinces> getProvinces(@FieldMap Map<String, String> map);

    //市 provinceId
    @FormUrlEncoded
    @POST("getCities")
    Call<PlshCity> getCities(@FieldMap Map<String, String> map);

    //区 cityId
    @FormUrlEncoded
    @POST("getDistricts")
    Call<PlshDistricts> getDistricts(@FieldMap Map<String, String> map);
}
