/*
 * Lists the signed-in user's orders of one state, one page at a time, inside a pull-to-refresh
 * scroll view. Pulling down, resuming, becoming visible, or a call from the order screen reloads
 * page 1. Pulling up asks for the next page. searchMethod posts the token, page, row count and
 * state, then fills the shared order list that the adapter also holds. It also switches between
 * the list and the empty view, and it shows or opens the login screen on server codes. The page
 * field and the no-more-data flag carry paging state between the calls.
 */
package com.lanrotro.plsh.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.AhzwbLoginActivity;
import com.lanrotro.plsh.activity.AhzwbOrderActivity;
import com.lanrotro.plsh.adapters.AhzwbOrderListAdapter;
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

/**
 * One page of 我的订单: the user's orders in the "state" argument (0 is all), paged.
 */
public class AHzwbMyNearbyFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView>, AhzwbOrderActivity.refreshMyOrder {
    /**
     * This is the last page requested. It starts at 1 and is stepped back when a later page fails
     * to load.
     */
    private int page = 1;
    private int state;
    /**
     * The flag is set once a page after the first comes back empty. Further pull-ups then do
     * nothing until a pull-down clears it.
     */
    private boolean isLoading = false;
    private AhzwbOrderListAdapter mAdapter;
    private List<PlshOrderModel.DataBean.ListBean> myIndentList;
    MyListview mXlistview;
    PullToRefreshScrollView mPullRefreshScrollview;
    LinearLayout mLlNoData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        // The fragment must be created with arguments; the value is sent as the order state on
        // every request.
        state = getArguments().getInt("state");
        mXlistview = (MyListview) view.findViewById(R.id.lv_orders);
        mPullRefreshScrollview = (PullToRefreshScrollView) view.findViewById(R.id.ptr_orders);
        mLlNoData = (LinearLayout) view.findViewById(R.id.ll_orders_empty);
        mPullRefreshScrollview.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mPullRefreshScrollview.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // BOTH enables pulling in both directions: pulling down calls onPullDownToRefresh and
        // pulling up calls onPullUpToRefresh.
        mPullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollview.setOnRefreshListener(this);
        mXlistview.setVisibility(View.VISIBLE);
        mLlNoData.setVisibility(View.GONE);
        // The adapter is given this same list object, which the callbacks clear and refill in
        // place.
        myIndentList = new ArrayList<>();
        // The adapter casts its context to an Activity after a confirmed receipt.
        mAdapter = new AhzwbOrderListAdapter(getActivity(), myIndentList);
        mXlistview.setAdapter(mAdapter);
        return view;
    }

    /**
     * The parameter shadows the field, so the callback works with the page it asked for, while the
     * failure paths step back the field.
     */
    private void searchMethod(final int page) {
        ClientApplication.getInstance().showProgressDialog(getActivity());
        Map<String, String> parameter = new HashMap<String, String>();
        parameter.put("token", SJBConstants.getToken(getActivity()));
        parameter.put("page", page + "");
        parameter.put("rows", Constant.ROW + "");
        parameter.put("state", state + "");

        Call<PlshOrderModel> call = RetrofitUtil.createHttpApiInstance().selectMyIndentList(parameter);
        call.enqueue(new Callback<PlshOrderModel>() {
            @Override
            public void onResponse(Call<PlshOrderModel> call, Response<PlshOrderModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                // The pull indicator is stopped on every answer, so the scroll view can be pulled
                // again.
                mPullRefreshScrollview.onRefreshComplete();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        PlshOrderModel.DataBean data = response.body().getData();
                        // A missing data block is treated the same as an empty page.
                        List<PlshOrderModel.DataBean.ListBean> datas = data == null ? null : data.getList();
                        mXlistview.setVisibility(View.VISIBLE);
                        mLlNoData.setVisibility(View.GONE);
                        // Page 1 replaces the list, and an empty first page shows the no-data view
                        // instead. Later pages are appended.
                        if (1 == page) {
                            myIndentList.clear();
                            if (datas != null && datas.size() > 0) {
                                myIndentList.addAll(datas);
                                isLoading = false;
                            } else {
                                mXlistview.setVisibility(View.GONE);
                                mLlNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (datas != null && datas.size() > 0) {
                                myIndentList.addAll(datas);
                            } else {
                                // An empty later page marks the end of the orders, so the next
                                // pull-up only closes the indicator.
                                isLoading = true;
                                ToastUtil.showShortToast(getActivity(), "没有更多内容了");
                            }
                        }
                        mAdapter.setData(myIndentList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // Code 1010 on page 1 shows the no-data view. Any other refusal shows the
                        // server's message.
                        if (1 == page && response.body().getCode() == 1010) {
                            mXlistview.setVisibility(View.GONE);
                            mLlNoData.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                        }
                        if (response.body().getCode() == 1009) {
                            // Code 1009 opens the login screen, after the message toast.
                            startActivity(new Intent(getActivity(), AhzwbLoginActivity.class));
                        }
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                    // For example, if a pull-up asked for page 3 and got no body, the field goes
                    // back to 2, and the next pull-up asks for page 3 again.
                    if (page > 1) AHzwbMyNearbyFragment.this.page--;
                }
            }

            @Override
            public void onFailure(Call<PlshOrderModel> call, Throwable t) {
                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
                if (page > 1) AHzwbMyNearbyFragment.this.page--;
                mPullRefreshScrollview.onRefreshComplete();
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        isLoading = false;
        page = 1;
        searchMethod(page);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!isLoading) {
            // The field is raised before the call. If the call fails, the callbacks lower it
            // again.
            page = page + 1;
            searchMethod(page);
        } else {
            // The indicator has to be closed even though no request is made, or the scroll view
            // would stay in its refreshing state.
            mPullRefreshScrollview.onRefreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts from page 1, so orders changed on other screens are shown.
        page = 1;
        searchMethod(page);
    }

    /**
     * The shown page registers itself so that the order screen can have it reloaded, and reloads when
     * it is shown again, since an order may have changed its state on another page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page the user is looking at is the one the order screen calls back to reload.
        if (isVisibleToUser && AhzwbOrderActivity.ahzwbOrderActivity != null) {
            AhzwbOrderActivity.ahzwbOrderActivity.setOnRefreshMyOrderListener(this);
        }
        // The isResumed check skips the visibility calls made before the view exists, since
        // onResume loads page 1 then.
        if (isVisibleToUser && isResumed()) {
            onRefreshMyOrder();
        }
    }

    @Override
    public void onRefreshMyOrder() {
        page = 1;
        searchMethod(page);
    }
}
