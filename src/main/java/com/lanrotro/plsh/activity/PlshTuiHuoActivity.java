/*
 * Shows a paged, pull-to-refresh list fetched from the server with a fixed state filter, and swaps
 * in a no-data layout when the first page is empty. onCreate, onResume and a pull-down each reload
 * page 1, while a pull-up asks for the next page unless an earlier pull-up already found an empty
 * page. searchMethod sends the request, and its callback either replaces the shared list (page 1)
 * or appends to it, then refreshes the adapter. The page counter and the noMoreData flag are
 * shared between the pull handlers and the callback, which rolls page back when a later page
 * fails.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.adapters.AhzwbOrderListAdapter;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshOrderModel;
import com.lanrotro.plsh.util.MyListview;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlshTuiHuoActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    private LinearLayout mLayoutBtnleft;
    /**
     * Last page number requested. It starts at 1 and is stepped back down when a later-page
     * request fails, so the next pull-up retries that page.
     */
    private int page = 1;
    /**
     * Set when a later page comes back empty. It is cleared only when page 1 returns items, so a
     * pull-down re-enables pull-up loading only if the first page is non-empty.
     */
    private boolean noMoreData = false;
    private AhzwbOrderListAdapter mAdapter;
    /**
     * A single list instance handed to the adapter; it is cleared and refilled in place, never
     * replaced.
     */
    private List<PlshOrderModel.DataBean.ListBean> myIndentList;
    @Bind(R.id.xlistview)
    MyListview mXlistview;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollview;
    @Bind(R.id.ll_no_data)
    LinearLayout mLlNoData;

    /**
     * The bound views are used right after super.onCreate, so the binding in initWidget must have
     * run by then. Mode BOTH enables both pull directions, which reach the two OnRefreshListener2
     * methods below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPullRefreshScrollview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mPullRefreshScrollview.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        mPullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollview.setOnRefreshListener(this);
        mXlistview.setVisibility(View.VISIBLE);
        mLlNoData.setVisibility(View.GONE);
        myIndentList = new ArrayList<>();
        mAdapter = new AhzwbOrderListAdapter(this, myIndentList);
        mXlistview.setAdapter(mAdapter);
        searchMethod(page);
    }


    /**
     * The parameter shadows the field. The request and the page-1 checks use the value passed in,
     * while the rollback after a failure changes the field.
     */
    private void searchMethod(final int page) {
        ClientApplication.getInstance().showProgressDialog(this);
        Map<String, String> parameter = new HashMap<String, String>();
        String token = SJBConstants.getToken(PlshTuiHuoActivity.this);
        parameter.put("token", token);
        parameter.put("page", page + "");
        parameter.put("rows", Constant.ROW + "");
        // Only items with these state values are requested; rows sets the page size from
        // Constant.ROW.
        parameter.put("state", "3,4,5,8,9,10,11,12");

        Call<PlshOrderModel> call = RetrofitUtil.createHttpApiInstance().selectMyIndentList(parameter);
        call.enqueue(new Callback<PlshOrderModel>() {
            @Override
            public void onResponse(Call<PlshOrderModel> call, Response<PlshOrderModel> response) {
                // onDestroy nulls the bound fields through ButterKnife.unbind, so a reply that
                // arrives after destruction is dropped here.
                if (mPullRefreshScrollview == null) return;
                ClientApplication.getInstance().dismissProgressDialog();
                mPullRefreshScrollview.onRefreshComplete();
                if (response != null) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            PlshOrderModel.DataBean data = response.body().getData();
                            if (data != null) {
                                List<PlshOrderModel.DataBean.ListBean> datas = data.getList();
                                mXlistview.setVisibility(View.VISIBLE);
                                mLlNoData.setVisibility(View.GONE);
                                // Page 1 replaces the list. For example, a pull-down after three
                                // pages clears all items before adding the new first page. An
                                // empty first page shows the no-data layout instead.
                                if (1 == page) {
                                    myIndentList.clear();
                                    if (datas != null && datas.size() > 0) {
                                        myIndentList.addAll(datas);
                                        mAdapter.setData(myIndentList);
                                        noMoreData = false;
                                        mAdapter.notifyDataSetChanged();
                                        ClientApplication.getInstance().dismissProgressDialog();
                                    } else {
                                        mXlistview.setVisibility(View.GONE);
                                        mLlNoData.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (datas != null && datas.size() > 0) {
                                        myIndentList.addAll(datas);
                                        mAdapter.setData(myIndentList);
                                        mAdapter.notifyDataSetChanged();
                                        ClientApplication.getInstance().dismissProgressDialog();
                                    } else {
                                        // An empty later page stops pull-up requests until page 1
                                        // is reloaded and returns items.
                                        noMoreData = true;
                                        ToastUtil.showShortToast(PlshTuiHuoActivity.this, "没有更多内容了");
                                    }
                                }
                                // Runs for every non-null data, including empty results, so a list
                                // cleared for page 1 is also redrawn.
                                mAdapter.setData(myIndentList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                if (1 == page) {
                                    mXlistview.setVisibility(View.GONE);
                                    mLlNoData.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showShortToast(PlshTuiHuoActivity.this, "没有更多内容了");
                                }
                            }
                        } else {
                            // On an unsuccessful reply, code 1010 on page 1 is handled like an
                            // empty list, and other codes only show the server message.
                            if (1 == page) {
                                if (response.body().getCode() == 1010) {
                                    mXlistview.setVisibility(View.GONE);
                                    mLlNoData.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showShortToast(PlshTuiHuoActivity.this, response.body().getMessage());
                                }
                            } else {
                                ToastUtil.showShortToast(PlshTuiHuoActivity.this, response.body().getMessage());
                                // Rolls the counter back so the next pull-up asks for the same
                                // page again. A failed page 3 leaves page at 2, and the next
                                // pull-up requests 3.
                                PlshTuiHuoActivity.this.page = PlshTuiHuoActivity.this.page - 1;
                            }
                            // Code 1009 also opens the login screen, on any page, after the
                            // message or empty view set above.
                            if (response.body().getCode() == 1009) {
                                startActivity(new Intent(PlshTuiHuoActivity.this, AhzwbLoginActivity.class));
                            }
                        }
                    }
                } else {
                    ToastUtil.showShortToast(PlshTuiHuoActivity.this, "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshOrderModel> call, Throwable t) {
                if (mPullRefreshScrollview == null) return;
                ToastUtil.showShortToast(PlshTuiHuoActivity.this, "加载失败，请检查网络，稍后再试");
                // Only later pages are rolled back; a failed page 1 stays at 1.
                if (page > 1) PlshTuiHuoActivity.this.page = PlshTuiHuoActivity.this.page - 1;
                ClientApplication.getInstance().dismissProgressDialog();
                mPullRefreshScrollview.onRefreshComplete();
            }
        });

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Empties the shared list at once, and the callback clears it again for page 1. noMoreData
        // is left as it is until page 1 answers.
        myIndentList.clear();
        page = 1;
        searchMethod(page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // With noMoreData set, no request is made. onRefreshComplete must still be called, or the
        // pull-up indicator would stay visible.
        if (!noMoreData) {
            page = page + 1;
            searchMethod(page);
        } else {
            mPullRefreshScrollview.onRefreshComplete();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the foreground, each time resetting paging
        // and reloading page 1.
        page = 1;
        searchMethod(page);
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        // The layout must be set before ButterKnife.bind, because bind looks the views up in it.
        // com_btn_left is found by hand because it is not a @Bind field.
        setContentLayout(R.layout.plsh_activity_tuihuo);
        ButterKnife.bind(this);
        setTitle("退货/售后");
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Stores the new intent so that later getIntent calls return it rather than the launching one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly; returning false reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
