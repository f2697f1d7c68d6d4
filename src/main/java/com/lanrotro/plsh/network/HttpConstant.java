/*
 * Holds the relative request paths for the server API, together with timeout, status and
 * data-format constants. Many of the account, goods, cart, address, collection and order paths are
 * built by appending the result of Util.signPin() to a fixed path once, when the class is first
 * loaded. That suffix stays frozen until ChangInit() rebuilds each of those same paths with fresh
 * calls. Paths without the suffix, and uploadHost, which is concatenated from UPLOAD at load time,
 * are never reassigned by this class. getBaseTime(Context) separately reads a stored string from
 * local preferences.
 */
package com.lanrotro.plsh.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrotro.plsh.util.Util;

/**
 * Every field is public static, so the whole app shares one copy, and the path fields are
 * non-final so that ChangInit() can replace the signed ones in place.
 */
public class HttpConstant {
    // 网络请求路径
    public static final int DEFAULT_TIMEOUT = 50000;// 默认超时时间(单位:毫秒)
    /**
     * When compared against a status value, 0 marks success and 1 marks failure; any other number
     * matches neither constant.
     */
    public static final int HTTP_SUCCESS_STATUS = 0; // http成功状态
    public static final int HTTP_FAILURE_STATUS = 1; // http失败状态
    public static final String DATA_FORMAT_JSON = "JSON"; // 数据格式为JSON格式
    // des加密
    public static final String ENCRYPT_TYPE_DES = "001"; // 加密方式为DES加密

    //获取系统时间
    public static String GETSYSTEMTIME = "system/getTime";

    // 发送验证码接口
    public static String VERIFICATIONCODE = "verification/getVerificationCode.app";

    // 检验验证码接口
    public static String CHECKVERIFICATIONCODE = "verification/checkVerification.app";

    // 用户登录接口
    public static String USERPASSWDLOGIN = "account/passwdLogin.app";

    // 用戶注冊接口
    public static String PERSONALREGISTRATION = "account/register.app";

    // 找回密码
    public static String FINDBANK = "account/findBack.app";

    // 获取用戶資料
    public static String GETINFO = "account/getInfo.app" + Util.signPin();

    // 修改用戶資料
    public static String MODIFYINFO = "account/modifyInfo.app" + Util.signPin();

    // 获取仓库列表
    public static String DEPOTLIST = "goods/depotList.app" + Util.signPin();

    // 查询全部分类列表
    public static String TYPELIST = "goods/typeList.app" + Util.signPin();

    // 查询商品列表
    public static String GOODSLIST = "goods/goodsList.app" + Util.signPin();

    // 获取商品详情
    public static String GOODSDETAIL = "goods/goodsDetail.app" + Util.signPin();

    // 更新购物车
    public static String UPDATEGOODS = "cart/updateGoods.app" + Util.signPin();

    // 加入购物车
    public static String ADDCOLLECTGOOD = "cart/addGoods.app" + Util.signPin();

    // 购物车列表
    public static String GETCART = "cart/getCart.app" + Util.signPin();

    // 地址列表
    public static String GETADDRESS = "address/getAddress.app" + Util.signPin();

    // 新增地址
    public static String ADDADDRESS = "address/addAddress.app" + Util.signPin();

    // 修改地址
    public static String UPDATEADDRESS = "address/updateAddress.app" + Util.signPin();

    // 查询收藏商品列表
    public static String COLLECTIONLIST = "collection/collectionList.app" + Util.signPin();

    // 删除购物车
    public static String CLEARSHOP = "cart/clearCart.app" + Util.signPin();


    // 订单页提交
    public static String ORDERCHECKOUT = "order/checkOut.app" + Util.signPin();


    // 生成订单
    public static String BUILDORDER = "order/buildOrder.app" + Util.signPin();

    // 订单列表
    public static String ORDERLIST = "order/orderList.app" + Util.signPin();

    // 订单详情
    public static String ORDERLISTONE = "order/orderDetail.app" + Util.signPin();

    // 取消订单
    public static String REMOVEORDER = "order/cancelOrder.app" + Util.signPin();

    // 确认收货
    public static String CONFIRMORDER = "order/confirmOrder.app" + Util.signPin();

    // 收藏
    public static String ADDGOODS = "collection/addGoods.app" + Util.signPin();

    // 取消收藏
    public static String REMOVEGODDS = "collection/removeGoods.app" + Util.signPin();

    // 取热门搜索
    public static String POPULARSEARCH = "goods/popularSearch.app";

    // 优惠列表
    public static String DISCOUNTLIST = "goods/discountList.app" + Util.signPin();

    // 店铺商品列表
    public static String StoreList = "goods/storeList.app" + Util.signPin();

    // 申请退款
    public static String REFUNDAMOUNT = "order/refundAmount.app" + Util.signPin();

    // 退款单
    public static String REFUNDAMOUNTORDER = "order/refundOrder.app" + Util.signPin();

    // 获取推荐人
    public static String GETINTRODUCER = "account/getIntroducer.app" + Util.signPin();

    // 获取app客服电话
    public static String GETPARAMPHONE = "param/getParam";

    // 获取银行列表
    public static String GETBANKLIST = "bank/bankList";

    // 添加银行卡
    public static String ADDBANK = "bank/addBank.app";

    // 已绑定银行卡列表
    public static String BINDBANKSLIST = "bank/bindBanksList.app";

    // 删除已绑定银行卡
    public static String DELETEBANK = "bank/deleteBank.app";

    // 提现申请
    public static String CASHAPPLY = "account/cashApply.app";

    // 余额记录列表
    public static String GETBALANCERECORD = "account/accountRecordList.app" + Util.signPin();

    // 余额支付
    public static String CASHPAY = "order/cashPay.app";

    // 获取广告图列表
    public static String PICTURELIST = "advertisement/discountAd";

    //图片上传
    public static String UPLOAD = "file/upload";

    // 商户列表
    public static String INFOMATIONLIST = "information/infomationList.app";

    // 广告列表
    public static String QUERYADVERTISEMENTMODELLIST = "advertisement/bannerAd";

    //检测更新
    public static String QUWRYAPPVERSION = "AppVersionController/queryAppVersion.app";

    // 文件上传完整地址
    public static String uploadHost = "http://203.0.113.10:8088/sjb-web-app/" + HttpConstant.UPLOAD;

    //从本地缓存读取保存的时间
    public static String getBaseTime(Context context) {
        // Opens the private preferences file named gettime through the given Context, so the
        // context passed in must be non-null.
        SharedPreferences sp = context.getSharedPreferences("gettime", Context.MODE_PRIVATE);
        // Reads the key userId from that file and returns the default empty string when the key is
        // absent, so callers get an empty string rather than null.
        String time = sp.getString("userId", "");
        return time;
    }

    //初始化时间戳 和sign
    public static void ChangInit() {

        // 获取用戶資料
        GETINFO = "account/getInfo.app" + Util.signPin();

        // 修改用戶資料
        MODIFYINFO = "account/modifyInfo.app" + Util.signPin();
        // 获取仓库列表
        DEPOTLIST = "goods/depotList.app" + Util.signPin();

        // 查询全部分类列表
        TYPELIST = "goods/typeList.app" + Util.signPin();

        // 查询商品列表
        GOODSLIST = "goods/goodsList.app" + Util.signPin();

        // 获取商品详情
        GOODSDETAIL = "goods/goodsDetail.app" + Util.signPin();

        // 更新购物车
        UPDATEGOODS = "cart/updateGoods.app" + Util.signPin();

        // 购物车列表
        GETCART = "cart/getCart.app" + Util.signPin();

        // 地址列表
        GETADDRESS = "address/getAddress.app" + Util.signPin();

        // 新增地址
        ADDADDRESS = "address/addAddress.app" + Util.signPin();

        // 修改地址
        UPDATEADDRESS = "address/updateAddress.app" + Util.signPin();

        // 查询收藏商品列表
        COLLECTIONLIST = "collection/collectionList.app" + Util.signPin();

        // 删除购物车
        CLEARSHOP = "cart/clearCart.app" + Util.signPin();

        // 订单页提交
        ORDERCHECKOUT = "order/checkOut.app" + Util.signPin();

        // 生成订单
        BUILDORDER = "order/buildOrder.app" + Util.signPin();

        // 订单列表
        ORDERLIST = "order/orderList.app" + Util.signPin();

        // 收藏
        ADDGOODS = "collection/addGoods.app" + Util.signPin();

        // 取消收藏
        REMOVEGODDS = "collection/removeGoods.app" + Util.signPin();

        // 订单详情
        ORDERLISTONE = "order/orderDetail.app" + Util.signPin();

        // 取消订单
        REMOVEORDER = "order/cancelOrder.app" + Util.signPin();

        // From here the method re-signs the remaining paths. Together with the lines above, it
        // rebuilds exactly the 28 paths that carry a Util.signPin() suffix at class load, so a new
        // signed path must be added both at its declaration and in this method.
        ADDCOLLECTGOOD = "cart/addGoods.app" + Util.signPin();

        DISCOUNTLIST = "goods/discountList.app" + Util.signPin();

        CONFIRMORDER = "order/confirmOrder.app" + Util.signPin();

        // StoreList keeps its mixed-case name but is rebuilt just like the upper-case paths.
        StoreList = "goods/storeList.app" + Util.signPin();

        // Each Util.signPin() call here is separate, so paths built in one ChangInit() run can
        // differ from each other if that result changes between calls.
        REFUNDAMOUNT = "order/refundAmount.app" + Util.signPin();

        REFUNDAMOUNTORDER = "order/refundOrder.app" + Util.signPin();

        // A path string a caller copied before ChangInit() ran still holds the old suffix, since
        // only the static field is replaced and the old string itself is immutable.
        GETINTRODUCER = "account/getIntroducer.app" + Util.signPin();

        // 余额记录列表
        GETBALANCERECORD = "account/accountRecordList.app" + Util.signPin();
    }

    /*****************
     *注册地址
     *******************/
    public static String HWZB_PERSONALREGISTRATION = "hwcustomer/user/regist";
}
