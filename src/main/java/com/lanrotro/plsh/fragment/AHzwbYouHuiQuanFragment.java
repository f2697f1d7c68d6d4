/*
 * Shows one paged list returned by getQueryCouponByStoreCat for a given status and use type, with
 * pull-down reloading page 1 and pull-up appending the next page. onCreateView reads both values
 * from the arguments, sets the empty-state text, wires the pull-to-refresh listener and the
 * adapter, and then requests page 1. selectMyIndent sends the token, status, type, page and row
 * count through Retrofit. Its callback fills or extends the shared list, switches between the list
 * and the empty view, and ends the refresh animation. currentPage and isLoading are shared between
 * the pull handlers and that callback, which rolls currentPage back when a later page fails.
 */
package com.lanrotro.plsh.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.adapters.AhzwbMyYouHuiQuanStoreAdapter;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshYouHuiQuanStoreModel;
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
 * The status and coupon type come in through a non-default constructor, so the lint check for a
 * no-argument constructor is suppressed. That constructor also puts them in the arguments, from
 * which onCreateView reads them, so a fragment the system re-creates keeps them.
 */
@SuppressLint("ValidFragment")
public class AHzwbYouHuiQuanFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @Bind(R.id.xlistview)
    MyListview mXlistview;
    @Bind(R.id.no_data)
    TextView mNoData;
    @Bind(R.id.nolist)
    LinearLayout mNolist;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollview;
    @Bind(R.id.nodata_img)
    ImageView mNodataImg;
    /**
     * Refers to the same view as mXlistview; onCreateView looks it up again and sets the adapter
     * on this reference.
     */
    private MyListview xlistview;
    private AhzwbMyYouHuiQuanStoreAdapter mAdapter;
    /**
     * Page last requested: pull-up raises it before sending, pull-down and onCreateView set it to
     * 1, and a failed later page lowers it again.
     */
    public int currentPage = 1;
    /**
     * The adapter is built with this list; page 1 clears it and later pages append to it.
     * Pull-down swaps in a new list, which reaches the adapter only when the next page-1 response
     * calls setData.
     */
    private List<PlshYouHuiQuanStoreModel.DataBean.ListBean> myIndentList;
    /**
     * Once this is true, pull-up skips its request. Only a non-empty first page sets it back to
     * false.
     */
    private boolean isLoading = false;
    /**
     * Sent as the status parameter; "1", "2" and any other value choose among the three
     * empty-state texts.
     */
    private String id = "";
    /**
     * Sent as the usetype parameter; "1" picks the first label and any other value the second.
     */
    private String type;
    private String typeStr;

    /**
     * Leaves the arguments unset, and onCreateView reads from getArguments(), which is null in
     * that case; the two-argument constructor must be used.
     */
    public AHzwbYouHuiQuanFragment() {
    }

    @SuppressLint("ValidFragment")
    public AHzwbYouHuiQuanFragment(String id, String type) {
        this.id = id;
        this.type = type;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("type", type);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_hzwb_fragment_childorderitem, container, false);
        id = getArguments().getString("id");
        type = getArguments().getString("type");
        ButterKnife.bind(this, view);
        mNodataImg.setImageResource(R.mipmap.plsh_youhuiquan);
        // type and id must be non-null here because equals is called on them.
        if (type.equals("1")) {
            typeStr = "优惠券";
        } else {
            typeStr = "包邮券";
        }
        // Example: id "2" with type "1" gives the "not used any yet" text built with the first
        // label.
        if (id.equals("1")) {
            mNoData.setText("您还没有可用" + typeStr + "哦~");
        } else if (id.equals("2")) {
            mNoData.setText("您还没有使用过" + typeStr + "哦~");
        } else {
            mNoData.setText("您还没有失效" + typeStr + "哦～");
        }
        mPullRefreshScrollview = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        mPullRefreshScrollview.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        mPullRefreshScrollview.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");// 释放后显示的文本
        // BOTH enables pulling in either direction; the listener set next routes these gestures to
        // onPullDownToRefresh and onPullUpToRefresh.
        mPullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollview.setOnRefreshListener(this);
        // xlistview相关
        xlistview = (MyListview) view.findViewById(R.id.xlistview);
        myIndentList = new ArrayList<>();
        mAdapter = new AhzwbMyYouHuiQuanStoreAdapter(getActivity(), myIndentList);
        xlistview.setAdapter(mAdapter);
        // The instance keeps its fields if its view is created again, so the page is reset before
        // the first request.
        currentPage = 1;
        selectMyIndent(currentPage);
        return view;
    }

    /**
     * Requests one page and applies the reply to the list. The progress dialog is shown before the
     * call, and every callback path past the getView check dismisses it.
     */
    private void selectMyIndent(final int page) {
        ClientApplication.getInstance().showProgressDialog(getActivity());
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(getActivity());
        parameter.put("token", token);
        parameter.put("status", id);
        parameter.put("usetype", type);
        // page and rows go as decimal strings; page 3 sends "3" with Constant.ROW as the page
        // size.
        parameter.put("page", "" + page);
        parameter.put("rows", "" + Constant.ROW);
        RetrofitUtil.createHttpApiInstance().getQueryCouponByStoreCat(parameter).enqueue(new Callback<PlshYouHuiQuanStoreModel>() {
            @Override
            public void onResponse(Call<PlshYouHuiQuanStoreModel> call, Response<PlshYouHuiQuanStoreModel> response) {
                // Returns once the view is destroyed, because unbind has by then set the bound
                // fields to null.
                if (getView() == null) return;
                // The dialog is dismissed first on every response while the view is there. The
                // later dismiss calls repeat this.
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        PlshYouHuiQuanStoreModel.DataBean dataBean = response.body().getData();
                        if (dataBean != null) {
                            List<PlshYouHuiQuanStoreModel.DataBean.ListBean> groupIndentInfo = dataBean.getList();
                            // Present data first shows the list; the page-1 branch below switches
                            // back to the empty view when no items came.
                            mXlistview.setVisibility(View.VISIBLE);
                            mNolist.setVisibility(View.GONE);
                            // Page 1 replaces the content, and any other page appends to it.
                            if (1 == page) {
                                myIndentList.clear();
                                if (null != groupIndentInfo && groupIndentInfo.size() > 0) {
                                    myIndentList.addAll(groupIndentInfo);
                                    mAdapter.setData(myIndentList);
                                    // Only a non-empty first page turns paging back on.
                                    isLoading = false;
                                    mAdapter.notifyDataSetChanged();
                                    ClientApplication.getInstance().dismissProgressDialog();
                                } else {
                                    mXlistview.setVisibility(View.GONE);
                                    mNolist.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Example: if page 3 returns no items, isLoading becomes true and
                                // later pull-ups only close the indicator until a non-empty page 1
                                // arrives.
                                if (null != groupIndentInfo && groupIndentInfo.size() > 0) {
                                    myIndentList.addAll(groupIndentInfo);
                                    mAdapter.setData(myIndentList);
                                    mAdapter.notifyDataSetChanged();
                                    ClientApplication.getInstance().dismissProgressDialog();
                                } else {
                                    isLoading = true;
                                    ToastUtil.showShortToast(getActivity(), "没有更多内容了");
                                }
                            }
                        } else {
                            // Missing data counts as an empty page: page 1 shows the empty view,
                            // and any later page ends paging.
                            if (1 == page) {
                                mXlistview.setVisibility(View.GONE);
                                mNolist.setVisibility(View.VISIBLE);
                            } else {
                                isLoading = true;
                                ToastUtil.showShortToast(getActivity(), "没有更多内容了");
                            }
                        }
                    } else {
                        // A reply marked unsuccessful hides the list on any page and shows the
                        // server's message; currentPage keeps its value on this path.
                        mXlistview.setVisibility(View.GONE);
                        mNolist.setVisibility(View.VISIBLE);
                        ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                        ClientApplication.getInstance().dismissProgressDialog();
                    }
                } else {
                    // A missing body gets the same message as a network failure.
                    ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                    // Undoes the pull-up increment so the next pull-up asks for the same page; a
                    // failed page 4 leaves currentPage at 3.
                    if (page > 1) currentPage--;
                }
                // Ends the pull animation on each response path that passes the view check.
                mPullRefreshScrollview.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<PlshYouHuiQuanStoreModel> call, Throwable t) {
                if (getView() == null) return;
                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
                if (page > 1) currentPage--;
                mPullRefreshScrollview.onRefreshComplete();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // isLoading is left as it is here; the page-1 response clears it only if items come back.
        currentPage = 1;
        myIndentList = new ArrayList<>();
        selectMyIndent(currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A true isLoading sends no request; closing the indicator stops the pull gesture from
        // staying in its refreshing state.
        if (!isLoading) {
            currentPage++;
            selectMyIndent(currentPage);
        } else {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the callbacks' getView check keeps late replies away from them.
        ButterKnife.unbind(this);
    }
}
