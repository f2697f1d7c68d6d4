/*
 * Shows courier tracking for one order. initWidget reads the carrier code, tracking number and
 * goods image URL from the launch intent and starts getExpressage. getExpressage sends a GET to
 * the tracking endpoint. A success flag in the JSON reply makes Gson parse the same body into
 * model and data, and assignViews then reveals the screen, fills the header and lists the tracking
 * steps. A separate text view lets a logged-in user open a chat with the seller, or sends a
 * logged-out user to login.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.huanxin.ui.LoginActivity;
import com.lanrotro.plsh.adapters.AhzwbExpressageListAdapter;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.model.AHzwbExpressageModel;
import com.lanrotro.plsh.util.StringUtil;
import com.lanrotro.plsh.util.ToastUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AHzwbExpressageActivity extends BaseActivity {

    @Bind(R.id.imglogo)
    ImageView imglogo;
    @Bind(R.id.txt_types)
    TextView txtTypes;
    @Bind(R.id.txt_source)
    TextView txtSource;
    @Bind(R.id.txt_number)
    TextView txtNumber;
    @Bind(R.id.txt_phone)
    TextView txtPhone;
    @Bind(R.id.invent_item)
    LinearLayout inventItem;
    @Bind(R.id.ll_hzwb_upgrade)
    LinearLayout llHzwbUpgrade;
    @Bind(R.id.lv_expressage)
    ListView lvExpressage;
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    @Bind(R.id.tv_lianxishangjia)
    TextView mTvLianxishangjia;
    private String deliverycode;
    private String deliverynum;
    private AHzwbExpressageModel model;
    private List<AHzwbExpressageModel.DataBean> data;
    private AhzwbExpressageListAdapter ahzwbExpressageListAdapter;
    private String indentid;
    /**
     * Image URL from the intent; when it fails StringUtil.isNotNull a toast is shown instead of
     * loading the image.
     */
    private String goodsimg;

    /**
     * Call this only after a successful query has set model and data. rlMain is made visible here,
     * so the screen stays hidden until tracking data arrives.
     */
    private void assignViews() {
        rlMain.setVisibility(View.VISIBLE);
        ahzwbExpressageListAdapter = new AhzwbExpressageListAdapter(this,data);
        lvExpressage.setAdapter(ahzwbExpressageListAdapter);
        // The status label is fixed text and is not taken from the response.
        txtTypes.setText("运输中");
        txtSource.setText(model.getCompany());
        txtNumber.setText(model.getNu());
        txtPhone.setText(model.getPhone());
        
        if(StringUtil.isNotNull(goodsimg)){
            Glide.with(this).load(goodsimg).into(imglogo);
        }else{

            ToastUtil.showShortToast(this,"商品图片路径错误");
        }


    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {

        setContentLayout(R.layout.a_hzwb_expressage);

        setTitle("查看物流");

        Intent intentcomment = getIntent();
        deliverycode = intentcomment.getStringExtra("deliverycode");
        deliverynum = intentcomment.getStringExtra("deliverynum");
        indentid = intentcomment.getStringExtra("indentid");
        goodsimg = intentcomment.getStringExtra("goodsimg");

        getExpressage();
    }

    @Override
    public void btnleftOnclick() {

        finish();

    }

    @Override
    public void btnrightOnclick() {

    }

    //快递物流查询
    public void getExpressage() {
        application.showProgressDialog(this);
        // xUtils HttpUtils with a 20000 ms connection timeout.
        HttpUtils httpUtils = new HttpUtils(20000);
        //请求快递公司接口
        String url = Constant.KUAIDI + "openapi-querycountordernumber.html?id=YOUR_KUAIDI_API_ID&com=" + Uri.encode(deliverycode) + "&nu=" + Uri.encode(deliverynum) + "&show=0&muti=0&order=desc";
        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {

            @Override
            public void onStart() {
                ClientApplication.getInstance().showProgressDialog(AHzwbExpressageActivity.this);
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // A malformed body raises JSONException, which is logged and toasted, and the
                    // screen stays hidden.
                    JSONObject jsonObject = new JSONObject(responseInfo.result.toString());

                    // getBoolean throws JSONException when "success" is missing or not a boolean;
                    // the catch below handles it like a malformed body.
                    boolean success = jsonObject.getBoolean("success");
                    //判断输入的快递单号是否存在记录
                    if (success == true) {
                        Gson gson = new Gson();
                        // The body is parsed twice: org.json reads only the flag, and Gson maps
                        // the full reply into the model.
                        model = gson.fromJson(responseInfo.result.toString(), AHzwbExpressageModel.class);
                        data = model.getData();
                        assignViews();
                    } else {

                        String reson = jsonObject.getString("reason");
                        // A false flag shows a fixed message, not the server text, and the screen
                        // stays hidden.
                        ToastUtil.showShortToast(AHzwbExpressageActivity.this, " 该单号暂无物流进展，请稍后再试，或检查公司和单号是否有误");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showShortToast(AHzwbExpressageActivity.this, "加载失败，请检查网络，稍后再试");
                }
                application.dismissProgressDialog();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Shows xUtils' failure message, which covers timeouts and connection errors.
                ToastUtil.showShortToast(AHzwbExpressageActivity.this, msg);
                application.dismissProgressDialog();
            }
        });

    }

    /**
     * An empty stored token counts as logged out and opens the login screen. Otherwise the
     * activity opens the huanxin ui LoginActivity and passes the stored hxusername.
     */
    private void contactSeller() {

        String hxusername = SJBConstants.getHxUsename(this);

        if(SJBConstants.getToken(this).equals("")){
            showShortToast("请先登录");
            startActivity(new Intent(this,AhzwbLoginActivity.class));
        }else{
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("hxusername", hxusername);
            startActivity(intent);
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The listener is set only after ButterKnife.bind, because before that mTvLianxishangjia
        // is null.
        mTvLianxishangjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactSeller();
            }
        });
    }
}
