/*
 * Shows a paged, pull-to-refresh list of one of three message kinds, chosen by the integer "type"
 * intent extra. Type 1 loads through selectLogsticsListByPage into wuliuList, while types 2 and 3
 * load through selectMessageListByPage into messageList. Each successful non-empty page rebuilds
 * the shared adapter from the list it filled. The page field is shared by both loaders and both
 * refresh callbacks, which pick a loader by the same type test. Only type 1 rows react to taps,
 * opening either a delivery screen or a refund detail screen.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.adapters.AhzwbMessageDetailsAdapter;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshMessageDetailModel;
import com.lanrotro.plsh.http.model.PlshWuliuMessageModel;
import com.lanrotro.plsh.util.MyListview;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener2 so that pull-down and pull-up gestures on the scroll view reach
 * onPullDownToRefresh and onPullUpToRefresh. The view fields are filled by ButterKnife.bind in
 * onCreate.
 */
public class AhzwbMessageDetailsActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @Bind(R.id.img_btn_left)
    ImageView mImgBtnLeft;
    @Bind(R.id.com_btn_left)
    LinearLayout mComBtnLeft;
    @Bind(R.id.com_layout_left)
    LinearLayout mComLayoutLeft;
    @Bind(R.id.com_tv_title)
    TextView mComTvTitle;
    @Bind(R.id.com_btn_right)
    ImageView mComBtnRight;
    @Bind(R.id.com_tv_righttitle)
    TextView mComTvRighttitle;
    @Bind(R.id.com_layout_right)
    LinearLayout mComLayoutRight;
    @Bind(R.id.com_layout_title)
    LinearLayout mComLayoutTitle;
    @Bind(R.id.message_listview)
    MyListview mMessageListview;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollview;
    @Bind(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @Bind(R.id.ll_listview)
    LinearLayout mLlListview;
    /**
     * Read once from the intent. A value of 1 selects the wuliu endpoint and list, and any other
     * value selects the message endpoint.
     */
    private int type;
    /**
     * Title strings indexed by type - 1, so type 1 takes index 0 and type 3 takes index 2.
     */
    private String[] types = {"物流消息", "红包消息", "商品推广佣金"};
    private LinearLayout mLayoutBtnleft;
    /**
     * Rows for types 2 and 3. Page 1 replaces the reference with the response's list, and later
     * pages are appended to it.
     */
    private List<PlshMessageDetailModel.DataBean.ListBean> messageList;
    /**
     * Rows for type 1, filled the same way. Item clicks index into it by list position, so it has
     * to stay in the adapter's order.
     */
    private List<PlshWuliuMessageModel.DataBean.ListBean> wuliuList;
    /**
     * Recreated on every non-empty page and set on the list view again, rather than updated in
     * place.
     */
    private AhzwbMessageDetailsAdapter messageDetailsAdapter;
    /**
     * Passed to getWuliuMessage, which overwrites its copy with a fresh SJBConstants.getToken
     * read, so each request sends the current token.
     */
    private String gettoken;
    /**
     * 1-based page number for whichever endpoint the type selects. Pull-down resets it to 1 and
     * pull-up advances it before the request (and a failed pull-up takes it back).
     */
    private int page = 1;
    public static final String WULIU = "物流消息";
    public static final String HONGBAO = "红包消息";
    public static final String TUIGUANG = "商品推广佣金";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        // Must follow setContentView, which creates the views it looks up. Every view field used
        // below is null before this call.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        // Requires a type extra from 1 to 3, because any other value indexes outside types and
        // throws.
        mComTvTitle.setText(types[type - 1]);
        // Starts with the list visible. The load callbacks switch to the no-data panel only when
        // their list is still empty.
        mLlNoData.setVisibility(View.GONE);
        mMessageListview.setVisibility(View.VISIBLE);
        initData();
    }


    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {

    }


    /**
     * Creates both row lists before any request so the callbacks' size checks have a list to read.
     * It then configures the refresh view, loads page 1 and registers row taps.
     */
    private void initData() {
        wuliuList = new ArrayList<>();
        messageList = new ArrayList<>();
        gettoken = SJBConstants.getToken(this);
        mPullRefreshScrollview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mPullRefreshScrollview.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // Mode.BOTH enables both gestures: pull-down resets to page 1 and pull-up asks for the
        // next page.
        mPullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollview.setOnRefreshListener(this);
        if (type == 1) {
            page = 1;
            getWuliuMessage(gettoken, page);
        } else {
            page = 1;
            getMessage(type, page);
        }
        // Row taps act only for type 1. Types 2 and 3 fall into empty branches.
        mMessageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 1) {
                    // position indexes wuliuList directly. This matches the rows shown because the
                    // adapter is rebuilt from that same list after each load.
                    PlshWuliuMessageModel.DataBean.ListBean wuliuMessage = wuliuList.get(position);
                    if (wuliuMessage != null) {
                        // An indenttype of "0" opens the delivery screen with the delivery code,
                        // delivery number and row id. Any other value opens the refund detail
                        // screen instead.
                        if (wuliuMessage.getIndenttype().equals("0")) {
                            int indentid = wuliuMessage.getId();
                            Intent intentcomment = new Intent();
                            intentcomment.putExtra("deliverycode", wuliuMessage.getDeliverycode());
                            intentcomment.putExtra("deliverynum", wuliuMessage.getDeliverynum());
                            intentcomment.putExtra("indentid", indentid);
                            // goodsimg is added only for a non-null, non-empty image, so otherwise
                            // the receiving screen gets no such extra at all.
                            if (wuliuMessage.getImg() != null && !wuliuMessage.getImg().equals("")) {
                                intentcomment.putExtra("goodsimg", wuliuMessage.getImg());
                            }
                            intentcomment.setClass(AhzwbMessageDetailsActivity.this, AHzwbExpressageActivity.class);
                            startActivity(intentcomment);
                        } else {
                            Intent intent = new Intent(AhzwbMessageDetailsActivity.this, PlshOrderRefundDetailActivity.class);
                            // refundid is sent as a String built by concatenation, so 57 becomes
                            // "57".
                            intent.putExtra("refundid", "" + wuliuMessage.getRefundid());
                            startActivity(intent);
                        }
                    }
                } else if (type == 2) {


                } else if (type == 3) {

                }
            }
        });
    }


    /**
     * Requests one page for type 2 or 3 asynchronously. Inside the callbacks, page and type refer
     * to this method's parameters, so each response is judged by the page it asked for even if the
     * field has changed since.
     */
    private void getMessage(int type, int page) {
        // The dialog shown here is dismissed at the start of both onResponse and onFailure.
        ClientApplication.getInstance().showProgressDialog(this);
        Map<String, String> parameter = new HashMap<>();
        gettoken = SJBConstants.getToken(this);
        parameter.put("token", gettoken);
        // Type 3 sends request type "4" and any other value sends "1". Only 2 and 3 reach here
        // from onCreate and the refresh callbacks.
        if (type == 3) {
            parameter.put("type", "4");
        } else {
            parameter.put("type", "1");
        }
        parameter.put("page", "" + page);
        // row is the page size from Constant.ROW. Both page and row are sent as decimal strings.
        parameter.put("row", "" + Constant.ROW);
        Call<PlshMessageDetailModel> call = RetrofitUtil.createHttpApiInstance().selectMessageListByPage(parameter);
        call.enqueue(new Callback<PlshMessageDetailModel>() {
            @Override
            public void onResponse(Call<PlshMessageDetailModel> call, Response<PlshMessageDetailModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                // Runs on every response, so the pull indicator is released whatever the outcome.
                mPullRefreshScrollview.onRefreshComplete();
                // A null body does nothing beyond dismissing the dialog and releasing the pull,
                // and page is not rolled back in that case.
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        PlshMessageDetailModel.DataBean messageBean = response.body().getData();
                        if (messageBean != null) {
                            List<PlshMessageDetailModel.DataBean.ListBean> messageListBean = messageBean.getList();
                            if (messageListBean != null && messageListBean.size() > 0) {
                                // Page 1 clears the old rows and adopts the response list as
                                // messageList, so a pull-down after three pages leaves only the
                                // new first page. Later pages append to the existing rows.
                                if (1 == page) {
                                    messageList.clear();
                                    messageList = messageListBean;
                                } else {
                                    messageList.addAll(messageListBean);
                                }
                                // The adapter gets an empty wuliu list, and messageList carries
                                // the rows for this type.
                                messageDetailsAdapter = new AhzwbMessageDetailsAdapter(AhzwbMessageDetailsActivity.this, type, new ArrayList<PlshWuliuMessageModel.DataBean.ListBean>(), messageList);
                                mMessageListview.setAdapter(messageDetailsAdapter);
                                mLlNoData.setVisibility(View.GONE);
                                mMessageListview.setVisibility(View.VISIBLE);
                            } else {
                                // An empty page keeps the current rows. The toast tells a first
                                // page with nothing apart from running out of further pages.
                                if (1 == page) {
                                    ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, "暂无相关消息");
                                } else {
                                    ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, "没有更多消息了");
                                }
                                // The no-data panel replaces the list only if no rows remain from
                                // earlier pages.
                                if (messageList.size() <= 0) {
                                    mLlNoData.setVisibility(View.VISIBLE);
                                    mMessageListview.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (1 == page) {
                                ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, "暂无相关消息");
                            } else {
                                ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, "没有更多消息了");

                            }
                            if (messageList.size() <= 0) {
                                mLlNoData.setVisibility(View.VISIBLE);
                                mMessageListview.setVisibility(View.GONE);

                            }
                        }
                    } else {
                        ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, response.body().getMessage());
                        // Rolls back a pull-up that the server refused. For a request for page 3,
                        // the field drops from 3 to 2, so the next pull-up asks for page 3 again.
                        // A page-1 request is never decremented.
                        if (page > 1) AhzwbMessageDetailsActivity.this.page--;
                        // Result code 1009 also opens the login screen after the toast, while this
                        // activity stays open underneath.
                        if (response.body().getCode() == 1009) {
                            startActivity(new Intent(AhzwbMessageDetailsActivity.this, AhzwbLoginActivity.class));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PlshMessageDetailModel> call, Throwable t) {
                ClientApplication.getInstance().dismissProgressDialog();
                mPullRefreshScrollview.onRefreshComplete();
                // A network failure keeps any rows already shown and shows the no-data panel only
                // when nothing was ever loaded.
                if (messageList.size() <= 0) {
                    mLlNoData.setVisibility(View.VISIBLE);
                    mMessageListview.setVisibility(View.GONE);
                }
                ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, "加载失败，请检查网络，稍后再试");
                // Same rollback as for a refused response, so a failed pull-up can be retried with
                // the same page number.
                if (page > 1) AhzwbMessageDetailsActivity.this.page--;
            }
        });
    }

    /**
     * Follows the same flow as getMessage for type 1. It calls selectLogsticsListByPage without a
     * type parameter and fills wuliuList instead of messageList.
     */
    private void getWuliuMessage(String gettoken, int page) {
        ClientApplication.getInstance().showProgressDialog(this);
        Map<String, String> parameter = new HashMap<>();
        gettoken = SJBConstants.getToken(this);
        parameter.put("token", gettoken);
        parameter.put("page", "" + page);
        parameter.put("row", "" + Constant.ROW);
        Call<PlshWuliuMessageModel> call = RetrofitUtil.createHttpApiInstance().selectLogsticsListByPage(parameter);
        call.enqueue(new Callback<PlshWuliuMessageModel>() {
            @Override
            public void onResponse(Call<PlshWuliuMessageModel> call, Response<PlshWuliuMessageModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                mPullRefreshScrollview.onRefreshComplete();
                if (response != null && response.body() != null) {
                    if (response.body().isSuccess()) {
                        PlshWuliuMessageModel.DataBean messageBean = response.body().getData();
                        if (messageBean != null) {
                            List<PlshWuliuMessageModel.DataBean.ListBean> wuliuListBean = messageBean.getList();
                            if (wuliuListBean != null && wuliuListBean.size() > 0) {
                                // Page 1 adopts the response list as wuliuList, and later pages
                                // append to it, as in getMessage.
                                if (1 == page) {
                                    wuliuList.clear();
                                    wuliuList = wuliuListBean;
                                } else {
                                    wuliuList.addAll(wuliuListBean);
                                }
                                // Here the message list passed is the empty one, and wuliuList
                                // carries the rows.
                                messageDetailsAdapter = new AhzwbMessageDetailsAdapter(AhzwbMessageDetailsActivity.this, type, wuliuList, new ArrayList<PlshMessageDetailModel.DataBean.ListBean>());
                                mMessageListview.setAdapter(messageDetailsAdapter);
                                mLlNoData.setVisibility(View.GONE);
                                mMessageListview.setVisibility(View.VISIBLE);
                            } else {
                                if (1 == page) {
                                    ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, "暂无相关消息");
                                } else {
                                    ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, "没有更多消息了");
                                }
                                // As in getMessage, an empty later page leaves the existing rows
                                // in place.
                                if (wuliuList.size() <= 0) {
                                    mLlNoData.setVisibility(View.VISIBLE);
                                    mMessageListview.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (1 == page) {
                                ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, "暂无相关消息");
                            } else {
                                ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, "没有更多消息了");

                            }
                            if (wuliuList.size() <= 0) {
                                mLlNoData.setVisibility(View.VISIBLE);
                                mMessageListview.setVisibility(View.GONE);

                            }
                        }
                    } else {
                        ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, response.body().getMessage());
                        // Rolls page back as in getMessage, so a refused pull-up is retried with
                        // the same number.
                        if (page > 1) AhzwbMessageDetailsActivity.this.page--;
                        if (response.body().getCode() == 1009) {
                            startActivity(new Intent(AhzwbMessageDetailsActivity.this, AhzwbLoginActivity.class));
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<PlshWuliuMessageModel> call, Throwable t) {
                ClientApplication.getInstance().dismissProgressDialog();
                mPullRefreshScrollview.onRefreshComplete();
                if (wuliuList.size() <= 0) {
                    mLlNoData.setVisibility(View.VISIBLE);
                    mMessageListview.setVisibility(View.GONE);
                }
                ToastUtil.showShortToast(AhzwbMessageDetailsActivity.this, "加载失败，请检查网络，稍后再试");
                // Network failure rolls page back the same way.
                if (page > 1) AhzwbMessageDetailsActivity.this.page--;
            }
        });
    }

    @Override
    public void btnleftOnclick() {

    }

    @Override
    public void btnrightOnclick() {

    }

    /**
     * Pull-down always restarts at page 1, which makes the callback replace the rows rather than
     * append to them.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (type == 1) {
            page = 1;
            getWuliuMessage(gettoken, page);
        } else {
            page = 1;
            getMessage(type, page);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-up moves page forward before the request; a failed request moves it back. An empty
        // result only shows a toast and leaves the existing rows.
        if (type == 1) {
            page++;
            getWuliuMessage(gettoken, page);
        } else {
            page++;
            getMessage(type, page);
        }
    }

    /**
     * Finishes the activity. It is reached through the view binder's debounced listener on the
     * left title button.
     */
    @OnClick(R.id.com_btn_left)
    public void onClick() {
        finish();
    }
}
