/*
 * Shows one paged list from selectMyFavoriteList for the kind chosen by id, with pull-down
 * reloading page 1 and pull-up appending the next page. onCreateView reads id from the arguments,
 * takes the host activity, sets the empty-state text and wires the listener and adapter before
 * requesting the current page. selectMyIndent sends the token, a type derived from id, the page
 * and the row count through Retrofit. Its callback fills or extends the shared list, switches
 * between the list and the empty view, and ends the refresh animation. A callback handed to the
 * adapter calls the host activity and reloads page 1 when it runs.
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
import com.lanrotro.plsh.activity.PlshFavouriteActivity;
import com.lanrotro.plsh.adapters.PlshFavouriteAdapter;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshFavouriteModel;
import com.lanrotro.plsh.interf.FavouriteList;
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
 * The id comes in through a non-default constructor, so the lint check for a no-argument
 * constructor is suppressed. That constructor also puts it in the arguments, from which
 * onCreateView reads it, so a fragment the system re-creates keeps it.
 */
@SuppressLint("ValidFragment")
public class PlshFavouriteFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView>, FavouriteList {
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
     * Set by casting the host activity, so the fragment must sit in a PlshFavouriteActivity or the
     * cast in onCreateView throws.
     */
    PlshFavouriteActivity parentActivity;
    private MyListview xlistview;
    private PlshFavouriteAdapter mAdapter;
    /**
     * Page last requested: pull-up raises it, pull-down and the adapter callback set it to 1, and
     * a failed later page lowers it again.
     */
    public int currentPage = 1;
    /**
     * Page 1 clears this list and later pages append to it. Pull-down replaces it with a new list,
     * which the adapter receives through setData on the next page-1 response.
     */
    private List<PlshFavouriteModel.DataBean.ListBean> mFavouriteList;
    /**
     * Set to true when a later page comes back empty, after which pull-up sends nothing. Only a
     * non-empty first page clears it.
     */
    private boolean isLoading = false;
    /**
     * Must parse as an integer because the request sends it plus one. Only "0" and "1" set an
     * empty-state text; any other value keeps the layout's text.
     */
    private String id = "";

    /**
     * Sets no arguments, and onCreateView calls getString on getArguments(), which is null then;
     * the one-argument constructor must be used.
     */
    public PlshFavouriteFragment() {
    }

    @SuppressLint("ValidFragment")
    public PlshFavouriteFragment(String id) {
        this.id = id;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.a_hzwb_fragment_childorderitem, container, false);
        id = getArguments().getString("id");
        ButterKnife.bind(this, view);
        parentActivity = (PlshFavouriteActivity) getActivity();
        mNodataImg.setImageResource(R.mipmap.plsh_star);
        // id must be non-null here because equals is called on it.
        if (id.equals("0")) {
            mNoData.setText("您还没有收藏过商品哦~");
        } else if (id.equals("1")) {
            mNoData.setText("您还没有收藏过专题哦~");
        }
        // BOTH enables pulls in both directions, and the listener set below routes them to the two
        // pull handlers.
        mPullRefreshScrollview = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        mPullRefreshScrollview.getLoadingLayoutProxy().setPullLabel("下拉刷新");// 刚下拉时，显示的提示
        mPullRefreshScrollview.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");// 释放后显示的文本
        mPullRefreshScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollview.setOnRefreshListener(this);
        // xlistview相关
        xlistview = (MyListview) view.findViewById(R.id.xlistview);
        mFavouriteList = new ArrayList<>();
        // Handed to the adapter. When run, it calls refreshNumber on the host activity and then
        // reloads from page 1, which also re-enables paging if that page has items.
        FavouriteList favouriteList = new FavouriteList() {
            @Override
            public void favouriteSetDefault() {
                parentActivity.refreshNumber();
                currentPage = 1;
                selectMyIndent(currentPage);
            }
        };
        mAdapter = new PlshFavouriteAdapter(getActivity(), mFavouriteList, id, favouriteList);
        xlistview.setAdapter(mAdapter);
        // currentPage is used as it stands, so the first request asks for whatever page the field
        // holds, which is 1 for a new instance.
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
        // type is id plus one: id "0" sends type 1 and id "1" sends type 2. A non-numeric id
        // throws NumberFormatException.
        parameter.put("type", "" + (Integer.parseInt(id) + 1));
        parameter.put("page", "" + page);
        parameter.put("rows", "" + Constant.ROW);
        RetrofitUtil.createHttpApiInstance().selectMyFavoriteList(parameter).enqueue(new Callback<PlshFavouriteModel>() {
            @Override
            public void onResponse(Call<PlshFavouriteModel> call, Response<PlshFavouriteModel> response) {
                // Stops once the view is gone, since unbind has set the bound fields to null.
                if (getView() == null) return;
                // The dialog is dismissed first on every response while the view is there. The
                // later dismiss calls repeat this.
                ClientApplication.getInstance().dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        PlshFavouriteModel.DataBean dataBean = response.body().getData();
                        if (dataBean != null) {
                            List<PlshFavouriteModel.DataBean.ListBean> groupIndentInfo = dataBean.getList();
                            // Present data shows the list first; the page-1 branch switches back
                            // to the empty view if no items came.
                            mXlistview.setVisibility(View.VISIBLE);
                            mNolist.setVisibility(View.GONE);
                            // Page 1 replaces the content; any other page appends.
                            if (1 == page) {
                                mFavouriteList.clear();
                                if (null != groupIndentInfo && groupIndentInfo.size() > 0) {
                                    mFavouriteList.addAll(groupIndentInfo);
                                    mAdapter.setData(mFavouriteList);
                                    // Only a non-empty first page clears isLoading.
                                    isLoading = false;
                                    mAdapter.notifyDataSetChanged();
                                    ClientApplication.getInstance().dismissProgressDialog();
                                } else {
                                    mXlistview.setVisibility(View.GONE);
                                    mNolist.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (null != groupIndentInfo && groupIndentInfo.size() > 0) {
                                    mFavouriteList.addAll(groupIndentInfo);
                                    mAdapter.setData(mFavouriteList);
                                    mAdapter.notifyDataSetChanged();
                                    ClientApplication.getInstance().dismissProgressDialog();
                                } else {
                                    // An empty later page stops further paging.
                                    isLoading = true;
                                    ToastUtil.showShortToast(getActivity(), "没有更多内容了");
                                }
                            }
                        } else {
                            // Missing data is treated as an empty page: the empty view on page 1,
                            // end of paging on any later page.
                            if (1 == page) {
                                mXlistview.setVisibility(View.GONE);
                                mNolist.setVisibility(View.VISIBLE);
                            } else {
                                isLoading = true;
                                ToastUtil.showShortToast(getActivity(), "没有更多内容了");
                            }
                        }
                    } else {
                        // An unsuccessful reply hides the list on any page and shows the server's
                        // message; currentPage keeps its value here.
                        mXlistview.setVisibility(View.GONE);
                        mNolist.setVisibility(View.VISIBLE);
                        ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                        ClientApplication.getInstance().dismissProgressDialog();
                    }
                } else {
                    // A missing body gets the same message as a network failure.
                    ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                    // Undoes the pull-up increment so a retry asks for the same page; a failed
                    // page 5 leaves currentPage at 4.
                    if (page > 1) currentPage--;
                }
                // Ends the pull animation on each response path past the view check.
                mPullRefreshScrollview.onRefreshComplete();
            }

            @Override
            public void onFailure(Call<PlshFavouriteModel> call, Throwable t) {
                if (getView() == null) return;
                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
                // Rolls back a later page the same way as a missing body, so the next pull-up
                // retries it.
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
        // The page-1 response decides isLoading: it clears it only when items come back.
        currentPage = 1;
        mFavouriteList = new ArrayList<>();
        selectMyIndent(currentPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // When isLoading is true no request is sent; closing the indicator ends the pull gesture.
        if (!isLoading) {
            currentPage++;
            selectMyIndent(currentPage);
        } else {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void favouriteSetDefault() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; the getView checks in the callbacks keep late replies from
        // reaching them.
        ButterKnife.unbind(this);
    }
}
