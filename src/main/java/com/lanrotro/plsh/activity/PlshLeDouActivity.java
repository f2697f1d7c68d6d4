/*
 * Shows a paged list of consumption records fetched over Retrofit, with a total count above it and
 * an empty-state layout in its place when there is nothing to show. onCreate loads page 1,
 * pull-down reloads page 1, and pull-up requests the next page unless noMoreData is set.
 * searchMethod sends the token, page and page size, and its callback fills the shared list,
 * toggles list and empty views, and steps the page counter back when a request fails. The bound
 * views are used right after super.onCreate, so they must already be bound by then.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.adapters.PlshLeDouListAdapter;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshConsumableModel;
import com.lanrotro.plsh.util.MyListview;
import com.lanrotro.plsh.util.SharedPrefUtil;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlshLeDouActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.tv_help)
    TextView mTvHelp;
    @Bind(R.id.listview)
    MyListview mListview;
    @Bind(R.id.ll_main)
    LinearLayout mLlMain;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollview;
    @Bind(R.id.ll_no_ledou)
    LinearLayout mLlNoLedou;
    private LinearLayout mLayoutBtnleft;
    private String mJpushId = "";
    private PlshLeDouListAdapter mPlshLeDouListAdapter;
    /**
     * 1-based page counter. Pull-up increments it before the request, and failed requests
     * decrement it so the next pull-up asks for the same page again.
     */
    private int page = 1;
    /**
     * Owned by the activity and handed to the adapter. Page-1 responses and pull-down clear it,
     * and later pages append to it.
     */
    private List<PlshConsumableModel.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Set once a later page comes back empty or without data. It is cleared only when page 1
     * returns items. While it is set, pull-up is ignored.
     */
    private boolean noMoreData = false;//防止加载多页


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cached push registration id is used when present. Otherwise it is read from the push
        // SDK and stored for later launches.
        mJpushId = SharedPrefUtil.getString(this, "mJpushId", "");
        if ("".equals(mJpushId)) {
            mJpushId = JPushInterface.getRegistrationID(getApplicationContext());
            SharedPrefUtil.setString(this, "mJpushId", mJpushId);
        }
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }
        });

        mPullRefreshScrollview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mPullRefreshScrollview.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        //1.设置刷新模式
        mPullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        //2.设置刷新监听
        mPullRefreshScrollview.setOnRefreshListener(this);

        mListview.setVisibility(View.VISIBLE);
        mLlNoLedou.setVisibility(View.GONE);
        mPlshLeDouListAdapter = new PlshLeDouListAdapter(PlshLeDouActivity.this, list);
        mListview.setAdapter(mPlshLeDouListAdapter);
        searchMethod(page);
    }

    /**
     * The parameter shadows the field, so inside the callback `page` is the page that was
     * requested, while `PlshLeDouActivity.this.page` is the live counter. For example, if a
     * request for page 3 fails, the counter goes back to 2, and the next pull-up requests page 3
     * again.
     */
    private void searchMethod(int page) {

        application.showProgressDialog(PlshLeDouActivity.this);
        Map<String, String> parameter = new HashMap<>();
        final String token = SJBConstants.getToken(PlshLeDouActivity.this);
        parameter.put("token", token);
        parameter.put("page", page + "");
        parameter.put("rows", Constant.ROW2 + "");
        RetrofitUtil.createHttpApiInstance().getConsumable(parameter).enqueue(new Callback<PlshConsumableModel>() {
            @Override
            public void onResponse(Call<PlshConsumableModel> call, Response<PlshConsumableModel> response) {
                // Unbind in onDestroy nulls this field, so a response arriving after the screen is
                // gone is ignored.
                if (mPullRefreshScrollview == null) return;

                application.dismissProgressDialog();
                // The pull indicator is stopped on every response path, whatever the outcome.
                mPullRefreshScrollview.onRefreshComplete();

                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        PlshConsumableModel.DataBean data = response.body().getData();

                        if (data != null) {
                            List<PlshConsumableModel.DataBean.ListBean> consumableList = data.getList();
                            mListview.setVisibility(View.VISIBLE);
                            mLlNoLedou.setVisibility(View.GONE);
                            // A page-1 response replaces the list rather than appending. The count
                            // comes from the response, not from the list size.
                            if (1 == page) {//初次加载
                                list.clear();//清空数据
                                if (consumableList != null && consumableList.size() > 0) {
                                    mTvCount.setText(data.getConsumable() + "");
                                    list.addAll(consumableList);
                                    mPlshLeDouListAdapter.setData(list);
                                    // This is the only place noMoreData is cleared, so paging
                                    // resumes only after page 1 returns items.
                                    noMoreData = false;
                                    mPlshLeDouListAdapter.notifyDataSetChanged();
                                    ClientApplication.getInstance().dismissProgressDialog();
                                } else {
                                    // An empty first page swaps the list for the empty-state
                                    // layout but still shows the server's count.
                                    mListview.setVisibility(View.GONE);
                                    mLlNoLedou.setVisibility(View.VISIBLE);
                                    mTvCount.setText(data.getConsumable() + "");
                                }

                            } else {
                                if (consumableList != null && consumableList.size() > 0) {
                                    list.addAll(consumableList);
                                    mPlshLeDouListAdapter.setData(list);
                                    mPlshLeDouListAdapter.notifyDataSetChanged();
                                    ClientApplication.getInstance().dismissProgressDialog();
                                } else {
                                    // The counter is not stepped back here. If page 3 comes back
                                    // empty, the counter stays at 3 and pull-up is ignored until a
                                    // pull-down resets it.
                                    noMoreData = true;
                                    ToastUtil.showShortToast(PlshLeDouActivity.this, "没有更多内容了");
                                }
                            }

                        } else {
                            // With no data object, the first page shows the empty state with a
                            // zero count. A later page only zeroes the count when nothing has been
                            // loaded so far.
                            if (1 == page) {//初次加载
                                mListview.setVisibility(View.GONE);
                                mLlNoLedou.setVisibility(View.VISIBLE);
                                mTvCount.setText("0");
                            } else {
                                if (list.size() <= 0) {
                                    mTvCount.setText("0");
                                }
                                noMoreData = true;
                                ToastUtil.showShortToast(PlshLeDouActivity.this, "没有更多内容了");
                            }
                        }
                    } else {
                        // An unsuccessful result hides the list even if earlier pages were shown.
                        // A code of 1009 additionally opens AhzwbLoginActivity.
                        mListview.setVisibility(View.GONE);
                        mLlNoLedou.setVisibility(View.VISIBLE);
                        showShortToast(response.body().getMessage());
                        if (page > 1) PlshLeDouActivity.this.page--;
                        if (response.body().getCode() == 1009) {
                            startActivity(new Intent(PlshLeDouActivity.this, AhzwbLoginActivity.class));
                        }
                    }
                } else {
                    // Retrofit returns a null body for non-2xx replies, so this branch covers HTTP
                    // errors as well as empty bodies.
                    ToastUtil.showShortToast(PlshLeDouActivity.this, "加载失败，请检查网络，稍后再试");
                    if (page > 1) PlshLeDouActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call<PlshConsumableModel> call, Throwable t) {
                // Network or conversion errors end here. The handling matches the null-body case:
                // dismiss, stop the indicator, show a toast and roll back the counter.
                if (mPullRefreshScrollview == null) return;

                application.dismissProgressDialog();
                mPullRefreshScrollview.onRefreshComplete();
                ToastUtil.showShortToast(PlshLeDouActivity.this, "加载失败，请检查网络，稍后再试");
                if (page > 1) PlshLeDouActivity.this.page--;

            }
        });
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {//下拉
        // The list is cleared before the request, but the adapter is only told about it when the
        // response arrives.
        list.clear();
        page = 1;
        searchMethod(page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {//上拉
        if (!noMoreData) {
            page++;
            searchMethod(page);
        } else {
            // No request is made in this branch, so the indicator has to be stopped here or it
            // would keep spinning.
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setContentLayout(R.layout.plsh_activity_ledou);
        // This binding runs the generated ViewBinder, filling every @Bind field and hooking up the
        // help click.
        ButterKnife.bind(this);
        setTitle("乐豆");
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlshLeDouActivity.this.finish();

            }
        });
    }

    @Override
    public void btnleftOnclick() {
        this.finish();

    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy nulls the bound fields that the pending callbacks check
        // before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent then returns the newest intent when the activity is reused instead of
        // recreated.
        setIntent(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back finishes the activity directly and returns false. Any other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//返回键
            finish();
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    /**
     * Wired through the ViewBinder's debouncing listener, so rapid taps open the help screen only
     * once per frame.
     */
    @OnClick(R.id.tv_help)
    public void onClick() {
        Intent helpintent = new Intent(PlshLeDouActivity.this, PlshHelpActivity.class);
        startActivity(helpintent);
    }
}
