/*
 * Shows a marketing-campaign page with two lists: a horizontal strip filled by a type 1 request
 * and a vertical list filled page by page by a type 2 request. onCreateView binds the views, gives
 * both adapters empty lists, enables pull-to-refresh in both directions and loads data only when
 * the network is available, otherwise showing a retry panel. The first load, pull-down and retry
 * run getHomeData1 first, whose success stores the strip items and then starts getHomedata2, while
 * pull-up calls getHomedata2 directly for the next page. The shared page counter decides whether
 * getHomedata2 replaces or extends mSpecialList. Scrolling fades a white drawable in, and tapping
 * an item opens a web page keyed by the item ID.
 */
package com.lanrotro.plsh.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ScrollViewListener;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.PlshWebViewActivity;
import com.lanrotro.plsh.adapters.PlshSpecialItemAdapter;
import com.lanrotro.plsh.adapters.PlshYxSpecialAdapter;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshSpecialModel;
import com.lanrotro.plsh.util.HorizontalListView;
import com.lanrotro.plsh.util.MyList;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 营销活动专区
 */
public class PlshSpecialNewFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    /**
     * Alpha bounds for the scroll fade, on the 0 to 255 scale that Drawable.setAlpha takes.
     */
    private static final int START_ALPHA = 0;//最小透明度
    private static final int END_ALPHA = 255;//最大透明度

    /**
     * Scroll offset in pixels at which the fade reaches full opacity; larger offsets are clamped
     * to it.
     */
    private static final int END_HEIGH = 500;//最大滑动高度

    /**
     * These fields are filled by the view binder in onCreateView and set to null by
     * ButterKnife.unbind in onDestroyView, so they are usable only while the view exists.
     */
    @Bind(R.id.hv)
    HorizontalListView mHv;
    @Bind(R.id.lv_jx)
    MyList mLvJx;
    @Bind(R.id.ll_main)
    LinearLayout mLlMain;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    @Bind(R.id.tv_line)
    TextView mTvLine;
    @Bind(R.id.rl_nonet)
    LinearLayout mRlNonet;

    private View view;
    private PlshYxSpecialAdapter yxAdapter;
    private PlshSpecialItemAdapter mPlshSpecialItemAdapter;
    private Context mContext;
    /**
     * Page of the type 2 list, starting at 1; pull-down resets it, pull-up increments it and a
     * failed later page steps it back.
     */
    private int page = 1;
    /**
     * White drawable whose alpha follows the scroll position; mutate gives it its own state, so
     * changing its alpha leaves other drawables from the same colour resource unchanged.
     */
    private Drawable drawable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        view = inflater.inflate(R.layout.plsh_fragment_special_new, container, false);
        // Binding has to come before any use of the bound fields below.
        ButterKnife.bind(this, view);

        // Both adapters start with empty lists and receive data later from initView and
        // getHomedata2.
        yxAdapter = new PlshYxSpecialAdapter(getActivity(), new ArrayList<PlshSpecialModel.DataBean.ListBean>());
        mHv.setAdapter(yxAdapter);

        mPlshSpecialItemAdapter = new PlshSpecialItemAdapter(getActivity(), new ArrayList<PlshSpecialModel.DataBean.ListBean>());
        mLvJx.setAdapter(mPlshSpecialItemAdapter);

        ScrollView refreshableView = mPullRefreshScrollView.getRefreshableView();
        mLlMain.setFocusable(true);
        mLlMain.setFocusableInTouchMode(true);
        mLlMain.requestFocus();

        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // BOTH enables pull-down, handled by onPullDownToRefresh, and pull-up, handled by
        // onPullUpToRefresh.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);//设置上拉下拉可用
        mPullRefreshScrollView.setOnRefreshListener(this);

        drawable = getResources().getDrawable(R.color.white).mutate();
        drawable.setAlpha(START_ALPHA);

        mPullRefreshScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldX, int oldY) {
                // Clamping keeps y within 0 to 500 so the alpha stays within 0 to 255; for example
                // y = 250 gives 0 + 250 * 255 / 500 = 127 after integer division, and y = 800 is
                // clamped to 500, giving 255.
                if (y > END_HEIGH) {
                    y = END_HEIGH;
                } else if (y < 0) {
                    y = 0;
                }
                drawable.setAlpha(START_ALPHA + y * END_ALPHA / END_HEIGH);
            }
        });


        // The adapter's item ID, not the position, goes into the page address; a token parameter
        // is appended only when SJBConstants.getToken returns a non-empty value.
        mHv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PlshWebViewActivity.class);
                intent.putExtra("url", "https://shop.example/mall/special-item.html?id=" + id + (SJBConstants.getToken(getActivity()).equals("") ? "" : "&token=" + SJBConstants.getToken(getActivity())));
                startActivity(intent);
            }
        });
        // Same handling as the strip above, for taps on items of the vertical list.
        mLvJx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), PlshWebViewActivity.class);
                intent.putExtra("url", "https://shop.example/mall/special-item.html?id=" + id + (SJBConstants.getToken(getActivity()).equals("") ? "" : "&token=" + SJBConstants.getToken(getActivity())));
                startActivity(intent);
            }
        });

        // Without a network only the retry panel shows and nothing is requested; onClick repeats
        // this same check.
        if (!ClientApplication.getInstance().isNetworkEnabled()) {
            mPullRefreshScrollView.setVisibility(View.GONE);
            mRlNonet.setVisibility(View.VISIBLE);
        } else {
            mPullRefreshScrollView.setVisibility(View.VISIBLE);
            mRlNonet.setVisibility(View.GONE);
            getHomeData1();
        }

        return view;
    }

    /**
     * Items of the strip (type 1) and of the paged list (type 2); responses replace these
     * references, so mYxList can become null if a response carries no list, which initView checks
     * for.
     */
    private List<PlshSpecialModel.DataBean.ListBean> mYxList = new ArrayList<>();
    private List<PlshSpecialModel.DataBean.ListBean> mSpecialList = new ArrayList<>();

    /**
     * Pushes mYxList and mSpecialList into their adapters, hides the strip and its divider line
     * when the strip has no items, and installs a touch listener on the strip.
     */
    private void initView(View view) {

        if (mYxList != null && mYxList.size() > 0) {
            mHv.setVisibility(View.VISIBLE);
            mTvLine.setVisibility(View.VISIBLE);
            yxAdapter.setData(mYxList);
            yxAdapter.notifyDataSetChanged();
        } else {
            mHv.setVisibility(View.GONE);
            mTvLine.setVisibility(View.GONE);
        }

        // getHomeData1 calls this right after starting getHomedata2, so the list shown here is the
        // one from before the new page; getHomedata2 updates the adapter again when its response
        // arrives.
        mPlshSpecialItemAdapter.setlist(mSpecialList);
        mPlshSpecialItemAdapter.notifyDataSetChanged();

        final ScrollView scrollView = mPullRefreshScrollView.getRefreshableView();
        // Lets the strip keep sideways drags inside the vertical scroll view: once a move exceeds
        // 8 pixels on both axes from the touch-down point, a left or right gesture stops the
        // scroll view from intercepting touches and an up or down gesture lets it intercept again.
        // For example dx = 20, dy = -10 gives 'r', so interception is blocked, while a drag of 30
        // pixels sideways and 5 down changes nothing. Returning false leaves the event to the
        // strip itself.
        mHv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float moveX, moveY;
                moveX = event.getX();
                moveY = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = moveX;
                        downY = moveY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        moveX = moveX - downX;
                        moveY = moveY - downY;
                        if (Math.abs(moveX) > 8 && Math.abs(moveY) > 8) {
                            int orientation = getOrientation(moveX, moveY);
                            switch (orientation) {
                                case 'r':
                                    scrollView.requestDisallowInterceptTouchEvent(true);
                                    break;
                                case 'l':
                                    scrollView.requestDisallowInterceptTouchEvent(true);
                                    break;
                                case 't':
                                    scrollView.requestDisallowInterceptTouchEvent(false);
                                    break;
                                case 'b':
                                    scrollView.requestDisallowInterceptTouchEvent(false);
                                    break;
                            }
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Touch-down coordinates saved by the strip's touch listener, in the strip's own coordinates.
     */
    private float downX, downY;

    /**
     * 判断手势方向
     */
    private int getOrientation(float dx, float dy) {
        // The axis that moved further wins and ties go to the vertical axis; for example dx = -15,
        // dy = 12 gives 'l', and dx = 10, dy = 10 gives 'b'. The results are the char codes the
        // touch listener switches on.
        Log.e("Tag", "========X轴距离差：" + dx);
        Log.e("Tag", "========Y轴距离差：" + dy);
        if (Math.abs(dx) > Math.abs(dy)) {// X轴移动
            return dx > 0 ? 'r' : 'l';
        } else {// Y轴移动
            return dy > 0 ? 'b' : 't';
        }
    }


    /**
     * 获取营销活动专区信息
     */
    private void getHomeData1() {
        // Requests 4 type 1 items for the current page; on success their list replaces mYxList,
        // the type 2 list is requested next and initView redraws the page.
        ClientApplication.getInstance().showProgressDialog(getActivity());

        Map<String, String> parameter = new HashMap<>();
        parameter.put("page", page + "");
        parameter.put("rows", "4");
        parameter.put("type", "1");
        RetrofitUtil.createHttpApiInstance().selectSpecialList(parameter).enqueue(new Callback<PlshSpecialModel>() {
            @Override
            public void onResponse(Call<PlshSpecialModel> call, Response<PlshSpecialModel> response) {
                // A response can arrive after the view is destroyed and the bound fields are
                // cleared; returning here keeps the callback from touching those null fields.
                if (getView() == null) return;
                ClientApplication.getInstance().dismissProgressDialog();
                // Ends the pull-to-refresh animation whether or not the body turns out to be
                // usable.
                mPullRefreshScrollView.onRefreshComplete();//刷新完毕
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        PlshSpecialModel.DataBean data = response.body().getData();
                        if (data != null) {
                            mYxList = data.getList();
                            getHomedata2();
                            initView(view);
                        } else {
                            // A success without data shows the server's message, while a
                            // non-success shows a generic load-failure message.
                            ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                        }
                    } else {
                        ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                    }
                }
            }

            @Override
            public void onFailure(Call<PlshSpecialModel> call, Throwable t) {
                if (getView() == null) return;
                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                mPullRefreshScrollView.onRefreshComplete();//刷新完毕
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Requests the current page of type 2 items with Constant.ROW rows. Page 1 replaces
     * mSpecialList with a fresh list and later pages append to it, so each pull-up grows the list.
     * An empty page shows a no-more-data toast and leaves the list unchanged.
     */
    private void getHomedata2() {
        ClientApplication.getInstance().showProgressDialog(getActivity());

        Map<String, String> parameter = new HashMap<>();
        parameter.put("page", page + "");
        parameter.put("rows", Constant.ROW + "");
        parameter.put("type", "2");
        RetrofitUtil.createHttpApiInstance().selectSpecialList(parameter).enqueue(new Callback<PlshSpecialModel>() {
            @Override
            public void onResponse(Call<PlshSpecialModel> call, Response<PlshSpecialModel> response) {
                if (getView() == null) return;
                ClientApplication.getInstance().dismissProgressDialog();
                mPullRefreshScrollView.onRefreshComplete();//刷新完毕
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        PlshSpecialModel.DataBean data = response.body().getData();
                        if (data != null) {
                            List<PlshSpecialModel.DataBean.ListBean> goodsList = data.getList();

                            if (goodsList != null && goodsList.size() > 0) {
                                // For example, if page 1 returns 10 items the list holds 10, and a
                                // pull-up whose page 2 returns 10 more leaves it holding 20.
                                if (page == 1) {
                                    mSpecialList = new ArrayList<>();
                                    for (PlshSpecialModel.DataBean.ListBean goodsListBean : goodsList) {
                                        mSpecialList.add(goodsListBean);
                                    }
                                } else {
                                    for (PlshSpecialModel.DataBean.ListBean goodsListBean : goodsList) {
                                        mSpecialList.add(goodsListBean);
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast(getActivity(), "没有更多数据了");
                            }
                        }
                        // The adapter is refreshed after any successful body, including one
                        // without data or items, so it always shows the current mSpecialList.
                        mPlshSpecialItemAdapter.setlist(mSpecialList);
                        mPlshSpecialItemAdapter.notifyDataSetChanged();

                    } else {
                        ToastUtil.showShortToast(getActivity(), response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                    // Stepping back after a failed later page makes the next pull-up ask for the
                    // same page again: page 3 failing returns page to 2, so the next pull-up
                    // requests 3 again; page 1 is never decremented.
                    if (page > 1) page--;
                }
            }

            @Override
            public void onFailure(Call<PlshSpecialModel> call, Throwable t) {
                if (getView() == null) return;
                ToastUtil.showShortToast(getActivity(), "加载失败，请检查网络，稍后再试");
                mPullRefreshScrollView.onRefreshComplete();//刷新完毕
                ClientApplication.getInstance().dismissProgressDialog();
                if (page > 1) page--;
            }
        });
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Pull-up skips getHomeData1 and only loads the next page of the vertical list.
        page++;
        getHomedata2();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Resetting to 1 makes getHomedata2, started from getHomeData1's success, replace the list
        // rather than extend it.
        page = 1;
        // 下拉刷新操作
        getHomeData1();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which is why the request callbacks check getView
        // before using them.
        ButterKnife.unbind(this);
    }

    /**
     * Runs on taps on the retry panel; it rechecks the network and, once it is back, shows the
     * content and reloads through getHomeData1 with the current page value.
     */
    @OnClick(R.id.rl_nonet)
    public void onClick() {
        if (!ClientApplication.getInstance().isNetworkEnabled()) {
            mPullRefreshScrollView.setVisibility(View.GONE);
            mRlNonet.setVisibility(View.VISIBLE);
        } else {
            mPullRefreshScrollView.setVisibility(View.VISIBLE);
            mRlNonet.setVisibility(View.GONE);
            getHomeData1();
        }
    }
}
