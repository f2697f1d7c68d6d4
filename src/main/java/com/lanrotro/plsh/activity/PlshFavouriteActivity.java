/*
 * Shows the user's favourites as two tabbed pages over a ViewPager, with tab titles carrying
 * counts fetched from the server. onCreate sets the layout, binds the views and calls getNumber.
 * getNumber posts the token with fixed paging parameters and, on a successful reply, fills titles
 * and fragments and wires one adapter between the tabs and the pager. refreshNumber sends the same
 * request but only rewrites the texts of the two existing tabs, so it depends on getNumber having
 * succeeded first. Both show the progress dialog while the request runs and report failures with a
 * short toast.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.adapters.AHzwbFragmentAdapter;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.fragment.PlshFavouriteFragment;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshFavouriteModel;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Favourites screen with two tabs (goods and topics) whose titles carry counts from the server;
 * getNumber builds the tabs once, refreshNumber only renames them.
 */
public class PlshFavouriteActivity  extends BaseActivity {

    /**
     * Filled by PlshFavouriteActivity$$ViewBinder during ButterKnife.bind and cleared by its
     * unbind.
     */
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    LinearLayout mLayoutBtnleft;
    /**
     * Index-aligned with titles: position 0 is the goods page and position 1 the topics page; both
     * lists are only appended to, and the adapter receives these same list objects.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void btnleftOnclick() {
        this.finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    public void initWidget() {

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.a_hzwb_group_purchase);
        // Runs after the content layout is set, because the binder looks up the tabs and viewpager
        // views by id and fails if they are absent.
        ButterKnife.bind(this);
        setTitle("我的收藏");
        // Starts an asynchronous request; the tabs and pages appear only when its reply succeeds,
        // so until then the pager has no adapter.
        getNumber();
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
        // Gives the close button the same effect as btnleftOnclick.
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Loads the favourite counts and builds the tabs and pages from them.
     */
    public void getNumber() {
        // A second call would append two more titles, tabs and fragments, because nothing clears
        // the lists first; onCreate calls it once.
        ClientApplication.getInstance().showProgressDialog(this);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        parameter.put("type", "1");
        parameter.put("page", "1");
        // Concatenation turns the row count into the string value the parameter map needs.
        parameter.put("rows", Constant.ROW + "");
        RetrofitUtil.createHttpApiInstance()
                .selectMyFavoriteList(parameter)
                .enqueue(new Callback<PlshFavouriteModel>() {
                    @Override
                    public void onResponse(Call<PlshFavouriteModel> call, Response<PlshFavouriteModel> response) {
                        // Retrofit delivers this on the main thread after the request completes;
                        // if the activity is already closing, no views are touched.
                        if (isFinishing()) return;
                        ClientApplication.getInstance().dismissProgressDialog();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                PlshFavouriteModel.DataBean data = response.body().getData();
                                if (data != null) {
                                    PlshFavouriteModel.DataBean.NumsBean numBean = data.getNums();
                                    // With ginum 3 and spnum 5 the titles become 商品(3) and 专题(5).
                                    titles.add("商品(" + numBean.getGinum() + ")");
                                    titles.add("专题(" + numBean.getSpnum() + ")");
                                }else {
                                    // Without counts the titles have no brackets, whereas
                                    // refreshNumber shows "(0)" in this case.
                                    titles.add("商品");
                                    titles.add("专题");
                                }
                                for (int i = 0; i < titles.size(); i++) {
                                    mTabs.addTab(mTabs.newTab().setText(titles.get(i)));
                                }
                                // Exactly two pages are made, matching the two titles; each
                                // fragment receives its index as a string, "0" for goods and "1"
                                // for topics.
                                for (int i = 0; i < 2; i++) {
                                    PlshFavouriteFragment fragment = new PlshFavouriteFragment(i + "");
                                    fragments.add(fragment);
                                }
                                // Looks up the same view as mViewpager, since both use the
                                // viewpager id.
                                ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
                                AHzwbFragmentAdapter myAdapter = new AHzwbFragmentAdapter(getSupportFragmentManager(), titles, fragments);
                                viewPager.setAdapter(myAdapter);
                                // Links the two widgets so selecting a tab moves the pager and
                                // swiping the pager selects the matching tab.
                                mTabs.setupWithViewPager(viewPager);
                                // Fixed mode spreads the two tabs across the full width instead of
                                // scrolling.
                                mTabs.setTabMode(TabLayout.MODE_FIXED);
                                mTabs.setTabsFromPagerAdapter(myAdapter);
                            } else {
                                showShortToast(response.body().getMessage());
                                // 1009: the session is no longer valid, ask the user to log in again
                                if (response.body().getCode() == 1009) {
                                    startActivity(new Intent(PlshFavouriteActivity.this, AhzwbLoginActivity.class));
                                }
                            }
                        } else {
                            // Retrofit gives a null body for an HTTP reply outside the 2xx range,
                            // so this branch also covers server-side HTTP errors.
                            ToastUtil.showShortToast(PlshFavouriteActivity.this, "加载失败，请检查网络，稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<PlshFavouriteModel> call, Throwable t) {
                        // Reached on network errors or when the reply cannot be converted to
                        // PlshFavouriteModel; lists and tabs stay unchanged, so the screen shows
                        // no pages.
                        ToastUtil.showShortToast(PlshFavouriteActivity.this, "加载失败，请检查网络，稍后再试");
                        ClientApplication.getInstance().dismissProgressDialog();
                    }
                });
    }

    /**
     * Reloads the favourite counts and updates the texts of the existing tabs.
     */
    public void refreshNumber() {
        // Sends exactly the same request as getNumber, differing only in how the reply is applied.
        ClientApplication.getInstance().showProgressDialog(this);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        parameter.put("type", "1");
        parameter.put("page", "1");
        parameter.put("rows", Constant.ROW + "");
        RetrofitUtil.createHttpApiInstance()
                .selectMyFavoriteList(parameter)
                .enqueue(new Callback<PlshFavouriteModel>() {
                    @Override
                    public void onResponse(Call<PlshFavouriteModel> call, Response<PlshFavouriteModel> response) {
                        ClientApplication.getInstance().dismissProgressDialog();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                PlshFavouriteModel.DataBean data = response.body().getData();
                                if (data != null) {
                                    PlshFavouriteModel.DataBean.NumsBean numBean = data.getNums();
                                    // Requires getNumber to have added both tabs already, since
                                    // getTabAt returns null for a missing index and setText would
                                    // then throw.
                                    mTabs.getTabAt(0).setText("商品(" + numBean.getGinum() + ")");
                                    mTabs.getTabAt(1).setText("专题(" + numBean.getSpnum() + ")");
                                }else {
                                    // A reply without data resets both counts to zero, for example
                                    // 商品(0).
                                    mTabs.getTabAt(0).setText("商品(" + 0 + ")");
                                    mTabs.getTabAt(1).setText("专题(" + 0 + ")");
                                }

                            } else {
                                showShortToast(response.body().getMessage());
                                // 1009: the session is no longer valid, ask the user to log in again
                                if (response.body().getCode() == 1009) {
                                    startActivity(new Intent(PlshFavouriteActivity.this, AhzwbLoginActivity.class));
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(PlshFavouriteActivity.this, "加载失败，请检查网络，稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<PlshFavouriteModel> call, Throwable t) {
                        // Failure leaves the tab texts as they were.
                        ToastUtil.showShortToast(PlshFavouriteActivity.this, "加载失败，请检查网络，稍后再试");
                        ClientApplication.getInstance().dismissProgressDialog();
                    }
                });
    }
}
