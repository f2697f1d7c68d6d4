/*
 * Shows a user's coupons of one kind in three tabs, unused, used and expired, after fetching their
 * counts from the server. onCreate reads the type extra, "1" for ordinary coupons and "2" for
 * free-shipping ones, sets the matching title and starts the request. Nothing else on the screen
 * is built until the request answers. On success the tab labels carry the counts, and each of the
 * three fragments gets its status number and the type. Both lists then go to one adapter that
 * feeds the ViewPager and the TabLayout.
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
import com.lanrotro.plsh.fragment.AHzwbYouHuiQuanFragment;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshYouHuiQuanStoreModel;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlshYouHuiQuanActivity extends BaseActivity {
    @Bind(R.id.tabs)
    TabLayout mTabs;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Read in onCreate; any value other than 1 or 2 keeps the default title but is still sent as
     * usetype.
     */
    private String mType;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void btnleftOnclick() {
        finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    @Override
    public void initWidget() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getIntent().getStringExtra("type");
        setContentLayout(R.layout.a_hzwb_group_purchase);
        ButterKnife.bind(this);
        if (mType.equals("1")) {
            setTitle("优惠券");
        } else if (mType.equals("2")) {
            setTitle("包邮券");
        }
        getYouHuiQuan(mType);
        // The left header button closes the screen, the same as btnleftOnclick.
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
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
     * Filled only by the request callback. The title at index i labels the fragment at the same
     * index, so both lists must keep three entries in the same order.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    /**
     * 获取优惠券各种状态的数量
     *
     * @param type 1是优惠券 2是包邮券
     */
    private void getYouHuiQuan(final String type) {
        // Both callbacks dismiss the dialog shown here. The request asks for page 1, with
        // Constant.ROW rows, of status 1 coupons for the given usetype.
        ClientApplication.getInstance().showProgressDialog(this);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(this);
        parameter.put("token", token);
        parameter.put("status", "1");
        parameter.put("usetype", type);
        parameter.put("page", 1 + "");
        parameter.put("rows", Constant.ROW + "");
        RetrofitUtil.createHttpApiInstance().getQueryCouponByStoreCat(parameter)
                .enqueue(new Callback<PlshYouHuiQuanStoreModel>() {
                    @Override
                    public void onResponse(Call<PlshYouHuiQuanStoreModel> call, Response<PlshYouHuiQuanStoreModel> response) {
                        // Returns before dismissing the dialog or touching any view once the
                        // screen is closing.
                        if (isFinishing()) return;
                        ClientApplication.getInstance().dismissProgressDialog();
                        if (response.body() != null) {
                            if (response.body().isSuccess()) {
                                PlshYouHuiQuanStoreModel.DataBean data = response.body().getData();
                                if (data != null) {
                                    // With counts, labels read like 未使用(3); when data is null,
                                    // plain labels are used instead.
                                    PlshYouHuiQuanStoreModel.DataBean.NumBean numBean = data.getNum();
                                    titles.add("未使用(" + numBean.getDonum() + ")");
                                    titles.add("已使用(" + numBean.getUsenum() + ")");
                                    titles.add("已失效(" + numBean.getOvernum() + ")");
                                } else {
                                    titles.add("未使用");
                                    titles.add("已使用");
                                    titles.add("已失效");
                                }

                                for (int i = 0; i < titles.size(); i++) {
                                    mTabs.addTab(mTabs.newTab().setText(titles.get(i)));
                                }
                                // The fragment status is i + 1 as a string, so tabs 0, 1 and 2 get
                                // statuses "1", "2" and "3".
                                for (int i = 0; i < 3; i++) {
                                    AHzwbYouHuiQuanFragment fragment = new AHzwbYouHuiQuanFragment(i + 1 + "", type);
                                    fragments.add(fragment);
                                }
                                ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
                                AHzwbFragmentAdapter adapter = new AHzwbFragmentAdapter(
                                        getSupportFragmentManager(), titles, fragments);
                                viewpager.setAdapter(adapter);
                                // setupWithViewPager links tab taps and page swipes; fixed mode
                                // shows all three tabs at once across the width.
                                mTabs.setupWithViewPager(viewpager);
                                mTabs.setTabMode(TabLayout.MODE_FIXED);
                                mTabs.setTabsFromPagerAdapter(adapter);

                            } else {
                                showShortToast(response.body().getMessage());
                                // Code 1009 sends the user to the login screen after the server's
                                // message is shown.
                                if (response.body().getCode() == 1009) {
                                    startActivity(new Intent(PlshYouHuiQuanActivity.this, AhzwbLoginActivity.class));
                                }
                            }
                        } else {
                            // A null body, such as from a non-2xx reply, gets the same network
                            // message as onFailure.
                            ToastUtil.showShortToast(PlshYouHuiQuanActivity.this, "加载失败，请检查网络，稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(Call<PlshYouHuiQuanStoreModel> call, Throwable t) {
                        // Neither failure path builds tabs, so the screen stays empty apart from
                        // its header.
                        ToastUtil.showShortToast(PlshYouHuiQuanActivity.this, "加载失败，请检查网络，稍后再试");
                        ClientApplication.getInstance().dismissProgressDialog();
                    }
                });
    }

    LinearLayout mLayoutBtnleft;
}
