/*
 * Builds the home screen as a fragment. onCreateView inflates the layout, binds views, attaches
 * empty adapters and listeners, then either shows a no-network panel or starts loading. Loading
 * chains two requests: getHomeData1 fills the section list fields and calls getHomedata2 for the
 * paged favourites, then initView pushes the sections into their adapters. The page field is
 * shared between the pull gestures and getHomedata2: pulling down resets it to 1 and reloads
 * everything, while pulling up advances it and loads only the next favourites page. Network
 * callbacks return early once the view is gone.
 */
package com.lanrotro.plsh.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.ScrollViewListener;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.AHzwbMessageActivity;
import com.lanrotro.plsh.activity.AhzwbLoginActivity;
import com.lanrotro.plsh.activity.PlshSearchActivity;
import com.lanrotro.plsh.activity.PlshWebViewActivity;
import com.lanrotro.plsh.adapters.PlshHomeFavouriteAdapter;
import com.lanrotro.plsh.adapters.PlshJxItemAdapter;
import com.lanrotro.plsh.adapters.PlshNewGoodsAdapter;
import com.lanrotro.plsh.adapters.PlshRecommGoodsItemAdapter;
import com.lanrotro.plsh.adapters.PlshYxAdapter;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshHomeFavouriteModel;
import com.lanrotro.plsh.http.model.PlshStartPageModel;
import com.lanrotro.plsh.util.HorizontalListView;
import com.lanrotro.plsh.util.MyGrid;
import com.lanrotro.plsh.util.MyList;
import com.lanrotro.plsh.util.ToastUtil;
import com.lanrotro.plsh.weight.MyAdGallery;
import com.lanrotro.plsh.weight.ToTopImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */
public class plshHomeFragment extends Fragment implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    @Bind(R.id.com_btn_left)
    LinearLayout mComBtnLeft;
    @Bind(R.id.iv_finish)
    ImageView mIvFinish;
    @Bind(R.id.ll_banner)
    LinearLayout mLlBanner;
    @Bind(R.id.gridView_home)
    MyGrid mGridViewHome;
    @Bind(R.id.ll_yx_bg)
    LinearLayout mLlyYxBg;
    @Bind(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;
    @Bind(R.id.adgallery)
    MyAdGallery gallery;
    @Bind(R.id.xp_iv)
    ImageView mXpIv;
    @Bind(R.id.ll_new_goods)
    LinearLayout mLlNewGoods;
    @Bind(R.id.hv)
    HorizontalListView mHv;
    @Bind(R.id.lv_recomm)
    MyList mLvRecomm;
    @Bind(R.id.ll_recomm_goods)
    LinearLayout mLlRecommGoods;
    @Bind(R.id.lv_jx)
    MyList mLvJx;
    @Bind(R.id.ll_jx)
    LinearLayout mLlJx;
    @Bind(R.id.gridView_favourite)
    MyGrid mGridViewFavourite;
    @Bind(R.id.ll_favourite)
    LinearLayout mLlFavourite;
    @Bind(R.id.tv_message_btn)
    ImageView mTvMessageBtn;
    @Bind(R.id.imageView_to_top)
    ToTopImageView mImageViewToTop;
    @Bind(R.id.home_et_input)
    TextView mHomeEtInput;
    @Bind(R.id.rl_nonet)
    LinearLayout mRlNonet;
    @Bind(R.id.rl_main)
    RelativeLayout mRlMain;
    @Bind(R.id.ovalLayout)
    LinearLayout ovalLayout;
    private PlshYxAdapter yxAdapter;
    /**
     * Current favourites page, starting at 1. onPullDownToRefresh resets it to 1 and
     * onPullUpToRefresh increments it before requesting. The failure paths in getHomedata2 step it
     * back, so a failed page is asked for again on the next pull up.
     */
    private int page = 1;//默认页面
    private FinalBitmap finalImageLoader;
    /**
     * Placeholder shown while the mXpIv image loads and when loading fails.
     */
    Bitmap loadingBitmap;
    Bitmap failBitmap;
    private PlshNewGoodsAdapter mXpAdapter;
    private PlshRecommGoodsItemAdapter mRecomGoodsItemAdapter;
    private PlshJxItemAdapter mPlshJxItemAdapter;
    private PlshHomeFavouriteAdapter mPlshHomeFavouriteAdapter;
    /**
     * START_ALPHA to END_ALPHA is the alpha range applied to drawable as the scroll offset goes
     * from 0 to END_HEIGH pixels.
     */
    private static final int START_ALPHA = 0;
    private static final int END_ALPHA = 255;
    private static final int END_HEIGH = 500;
    private List<String> mris;
    private Drawable drawable;
    private View view;
    private Long limitTime;
    private int s;
    private int m;
    private int h;
    private Context mContext;
    /**
     * Touch-down coordinates recorded by the mHv touch listener. Each later move event measures
     * its offset from this point.
     */
    private float downX;
    private float downY;
    /**
     * The section lists start empty. getHomeData1 replaces them wholesale with whatever it
     * receives, which may be null, so initView checks null and size before using each one.
     */
    private List<PlshStartPageModel.DataBean.BannerListBean> banners = new ArrayList<>();
    private List<PlshStartPageModel.DataBean.YxListBean> mYxList = new ArrayList<>();
    private List<PlshStartPageModel.DataBean.XpListBean> mXpList=new ArrayList<>();
    private List<PlshStartPageModel.DataBean.NewGoodsListBean> mNewGoodsList=new ArrayList<>();
    private List<PlshStartPageModel.DataBean.RecommGoodsListBean> mRecommGoodsList=new ArrayList<>();
    private List<PlshStartPageModel.DataBean.JxListBean> mJxList=new ArrayList<>();
    private List<PlshHomeFavouriteModel.DataBean.ListBean> mFavouriteList=new ArrayList<>();
    /**
     * Favourites accumulated across pages. It is rebuilt for page 1, appended to for later pages,
     * and then handed to mPlshHomeFavouriteAdapter.
     */
    private List<PlshHomeFavouriteModel.DataBean.ListBean> getFavouriteList=new ArrayList<>();
    /**
     * Order matters here. ButterKnife.bind must run before any bound field is touched. The click
     * handlers that read the section lists are installed before getHomeData1 fills those lists, so
     * each handler reads whatever the fields hold at tap time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        finalImageLoader = FinalBitmap.create(mContext);
        view = inflater.inflate(R.layout.plsh_fragment_home_new, container, false);
        ButterKnife.bind(this, view);
        // Each adapter starts on an empty list. It later receives its data through setData or
        // setlist, followed by notifyDataSetChanged, in initView and getHomedata2.
        yxAdapter = new PlshYxAdapter(getActivity(), new ArrayList<PlshStartPageModel.DataBean.YxListBean>());
        mGridViewHome.setAdapter(yxAdapter);
        mXpAdapter=new PlshNewGoodsAdapter(getActivity(),new ArrayList<PlshStartPageModel.DataBean.NewGoodsListBean>());
        mHv.setAdapter(mXpAdapter);
        mRecomGoodsItemAdapter=new PlshRecommGoodsItemAdapter(getActivity(),new ArrayList<PlshStartPageModel.DataBean.RecommGoodsListBean>());
        mLvRecomm.setAdapter(mRecomGoodsItemAdapter);
        mPlshJxItemAdapter=new PlshJxItemAdapter(getActivity(),new ArrayList<PlshStartPageModel.DataBean.JxListBean>());
        mLvJx.setAdapter(mPlshJxItemAdapter);
        mPlshHomeFavouriteAdapter=new PlshHomeFavouriteAdapter(getActivity(),new ArrayList<PlshHomeFavouriteModel.DataBean.ListBean>());
        mGridViewFavourite.setAdapter(mPlshHomeFavouriteAdapter);
         loadingBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.plsh_default_154);
        failBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.plsh_default_154);
        final ScrollView scrollView = mPullRefreshScrollView.getRefreshableView();//获取到引用实例
        // Returning false lets the scroll view still handle every event. On each move event, the
        // to-top button is passed the scroll view through tellMe.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mImageViewToTop.tellMe(scrollView);
                        break;
                }
                return false;
            }
        });

        // Making the container focusable in touch mode and requesting focus puts the initial focus
        // on ll_main rather than on one of its children.
        ll_main.setFocusable(true);
        ll_main.setFocusableInTouchMode(true);
        ll_main.requestFocus();

        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
        mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("松开即可刷新");
        // BOTH enables pull down and pull up. Both gestures are delivered to this fragment's
        // onPullDownToRefresh and onPullUpToRefresh through setOnRefreshListener.
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshScrollView.setOnRefreshListener(this);
        /** 设置渐变的刷新 **/
        drawable = this.getResources().getDrawable(R.color.white).mutate();
        /** 初始化透明度 **/
        drawable.setAlpha(START_ALPHA);
        // The drawable was mutated above, so this fragment has its own copy of the colour drawable
        // and changing its alpha here leaves other users of the resource unchanged.
        mPullRefreshScrollView.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(int x, int y, int oldx, int oldy) {
                // y is clamped to the range 0 to END_HEIGH, so any offset below 0 or above 500
                // gives the end alpha values.
                if (y > END_HEIGH) {
                    y = END_HEIGH;
                } else if (y < 0) {
                    y = 0;
                }
                // Integer arithmetic multiplies before dividing. y = 250 gives 255 * 250 / 500 =
                // 127, y = 500 gives 255, and y = 0 gives 0.
                int alpha = START_ALPHA + (END_ALPHA - START_ALPHA) * y / END_HEIGH;
                /** 设置背景的透明度 **/
                drawable.setAlpha(alpha);
            }
        });

        gallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {

            @Override
            public void onItemClick(int curIndex) {
                // curIndex indexes banners directly, so it must match the order of mris, which
                // initView builds from banners. The banner's relation url value is sent as the
                // product id.
                Intent intent=new Intent(getActivity(), PlshWebViewActivity.class);
                PlshStartPageModel.DataBean.BannerListBean item = banners.get(curIndex);
                // The login token is appended as an extra query parameter only when
                // SJBConstants.getToken returns a non-empty string. Every item click handler below
                // repeats the same pattern.
                intent.putExtra("url","http://shop.example/paile/product.html?id="+item.getRelationurl()+(SJBConstants.getToken(getActivity()).equals("")?"":"&token="+SJBConstants.getToken(getActivity())));
                startActivity(intent);
            }
        });
        //跳转商品详情。
        mGridViewHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // id is the row id that the grid's adapter reports for the tapped item, not its
                // position.
                Intent intent=new Intent(getActivity(), PlshWebViewActivity.class);
                intent.putExtra("url","http://shop.example/paile/special-item.html?id="+id+(SJBConstants.getToken(getActivity()).equals("")?"":"&token="+SJBConstants.getToken(getActivity())));
                startActivity(intent);
            }
        });
        mXpIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), PlshWebViewActivity.class);
                // Always opens the first entry of mXpList, the same entry whose image initView
                // loads into mXpIv.
                intent.putExtra("url","http://shop.example/paile/special-item.html?id="+mXpList.get(0).getId()+(SJBConstants.getToken(getActivity()).equals("")?"":"&token="+SJBConstants.getToken(getActivity())));
                startActivity(intent);
            }
        });
        //新品上架
        mHv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), PlshWebViewActivity.class);
                // The handlers use two page paths. New goods, recommended and favourite items open
                // the product page. mGridViewHome items, mLvJx items and mXpIv open the
                // special-item page.
                intent.putExtra("url","http://shop.example/paile/product.html?id="+id+(SJBConstants.getToken(getActivity()).equals("")?"":"&token="+SJBConstants.getToken(getActivity())));
                startActivity(intent);
            }
        });
        mLvRecomm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), PlshWebViewActivity.class);
                intent.putExtra("url","http://shop.example/paile/product.html?id="+id+(SJBConstants.getToken(getActivity()).equals("")?"":"&token="+SJBConstants.getToken(getActivity())));
                startActivity(intent);
            }
        });
        mLvJx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), PlshWebViewActivity.class);
                intent.putExtra("url","http://shop.example/paile/special-item.html?id="+id+(SJBConstants.getToken(getActivity()).equals("")?"":"&token="+SJBConstants.getToken(getActivity())));
                startActivity(intent);
            }
        });
        mGridViewFavourite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), PlshWebViewActivity.class);
                intent.putExtra("url","http://shop.example/paile/product.html?id="+id+(SJBConstants.getToken(getActivity()).equals("")?"":"&token="+SJBConstants.getToken(getActivity())));
                startActivity(intent);
            }
        });
        //解决横向列表与外层滚动的滑动冲突
        mHv.setOnTouchListener(new View.OnTouchListener() {
            // Decides for each gesture whether the horizontal list or the outer scroll view owns
            // the motion. Returning false leaves the event to mHv's own handling as well.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = x;
                        downY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Offsets are measured from the down point, not from the previous move, so
                        // the direction reflects the whole gesture so far.
                        float dx = x - downX;
                        float dy=y-downY;
                        // Both offsets must exceed 8 pixels before a direction is chosen, and a
                        // gesture that stays within 8 on either axis changes nothing. For example,
                        // dx = 30 and dy = 10 passes and resolves to 'r'.
                        if (Math.abs(dx) > 8 && Math.abs(dy) > 8){
                            switch (getOrientation(dx, dy)) {
                                case 'r':
                                    // Horizontal swipes stop the scroll view from intercepting, so
                                    // mHv keeps the gesture. Vertical swipes hand interception
                                    // back to the scroll view.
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
                                default:
                            }
                        }
                        break;
                }
                return false;
            }
        });
        // Without a network, the main content is hidden, the rl_nonet panel is shown and no
        // request is made. Tapping that panel reruns this same check through onClick().
        if (!ClientApplication.getInstance().isNetworkEnabled()) {
            mRlMain.setVisibility(View.GONE);
            mRlNonet.setVisibility(View.VISIBLE);
        } else {
            mRlMain.setVisibility(View.VISIBLE);
            mRlNonet.setVisibility(View.GONE);
            getHomeData1();
        }

        return view;
    }
    /**
     * 获得滑动的方向
     *
     * @param dx X轴滑动方向的距离差
     * @param dy Y轴滑动方向的距离差
     * @return 右滑返回r，左滑返回l，上滑返回t，下滑返回b
     */
    private int getOrientation(float dx, float dy) {
        Log.e("Tag","========X轴距离差："+dx);
        Log.e("Tag","========Y轴距离差："+dy);
        // Ties go to the vertical branch, so dx = 10 and dy = -10 gives 't'. The char results are
        // widened to int, and the caller matches them against char case labels.
        if (Math.abs(dx) > Math.abs(dy)) {//X轴移动
            return dx > 0 ? 'r' : 'l';
        } else {//Y轴移动
            return dy > 0 ? 'b' : 't';
        }
    }

    //设置数据
    private void initView(View view) {
        // A null or empty banner list hides the banner block. Each section below follows the same
        // rule: fill its adapter or view when it has data, otherwise hide it.
        if (banners != null&&banners.size()>0) {
            mris = new ArrayList<String>();
            for (int i = 0; i < banners.size(); i++) {
                mris.add(banners.get(i).getImgurl());
            }
                // Old indicator dots are removed first, because gallery.start receives ovalLayout
                // again on every reload.
                ovalLayout.removeAllViews();
            gallery.start(mContext, mris, 5000, ovalLayout, R.drawable.dot_focused,
                    R.drawable.dot_normal);
        }else{
            mLlBanner.setVisibility(View.GONE);
        }
        if(mYxList!=null&&mYxList.size()>0){
            yxAdapter.setData(mYxList);
            yxAdapter.notifyDataSetChanged();
        }else {
            mLlyYxBg.setVisibility(View.GONE);
        }
        // Only the first mXpList entry is shown, as a single image loaded through FinalBitmap with
        // the placeholder bitmaps.
        if(mXpList!=null&&mXpList.size()>0){
            finalImageLoader.display(mXpIv, mXpList.get(0).getLogourl(),
                    loadingBitmap, failBitmap);
        }else{
            mXpIv.setVisibility(View.GONE);
        }
        if (mNewGoodsList!=null&&mNewGoodsList.size()>0){
            mXpAdapter.setlist(mNewGoodsList);
            mXpAdapter.notifyDataSetChanged();
        }else {
            mLlNewGoods.setVisibility(View.GONE);
        }
        if (mRecommGoodsList!=null&&mRecommGoodsList.size()>0){
            mRecomGoodsItemAdapter.setlist(mRecommGoodsList);
            mRecomGoodsItemAdapter.notifyDataSetChanged();
        }else {
            mLlRecommGoods.setVisibility(View.GONE);
        }
        if (mJxList!=null&&mJxList.size()>0){
            mPlshJxItemAdapter.setlist(mJxList);
            mPlshJxItemAdapter.notifyDataSetChanged();
        }else {
            mLlJx.setVisibility(View.GONE);
        }
        // Only mGridViewHome has its height fixed here. It runs after the adapter receives its new
        // data, because the measurement reads the adapter's current items.
        setListViewHeightBasedOnChildren(mGridViewHome);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 解决scrollView中ListView（GridView）只显示一项的问题
     */
    public  static void setListViewHeightBasedOnChildren(GridView listView) {
        // Sizes a grid that sits inside a scroll view to the sum of its row heights. Without an
        // adapter, nothing changes.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // The column count is fixed at 4 rather than read from the grid, so rows are counted as if
        // the grid always has four columns.
        int columns = 4;
        int totalHeight = 0;
        // Only the first item of each row is measured, and its height is taken as the row height.
        // For example, 10 items give i = 0, 4 and 8, so three rows are summed.
        for (int i = 0; i < listAdapter.getCount(); i +=columns) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes unspecified measure specs, so each item reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight(); // 统计每行的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height =totalHeight ;
        // params.height最后得到整个GridView完整显示需要的高度
        ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 5);
        // The margin cast requires the grid's layout params to be MarginLayoutParams, which
        // depends on the parent layout type. The margins are 10, 10, 10 and 5 pixels.
        listView.setLayoutParams(params);
    }

    //请求首页数据
    private void getHomeData1() {
        // This dialog must stay in step with the dismissProgressDialog calls in both callbacks.
        ClientApplication.getInstance().showProgressDialog(getActivity());
        Map<String, String> parameter=new HashMap<>();
        // Row counts for three of the sections are sent as strings. The banner, xp and jx sections
        // get no count here.
        parameter.put("yxrows","4");
        parameter.put("newrows","6");
        parameter.put("recommrows","6");
        RetrofitUtil.createHttpApiInstance().getStartPageInfo(parameter).enqueue(new Callback<PlshStartPageModel>() {
            @Override
            public void onResponse(Call<PlshStartPageModel> call, Response<PlshStartPageModel> response) {
                // Once the fragment's view is destroyed the bound fields are null, so the callback
                // returns before touching any of them.
                if (getView() == null) return;
                ClientApplication.getInstance().dismissProgressDialog();
                mPullRefreshScrollView.onRefreshComplete();
                if (response.body()!=null){
                    if (response.body().isSuccess()){
                        PlshStartPageModel.DataBean data = response.body().getData();
                        if (data!=null){
                            // Each section list is replaced by the server's list, which may be
                            // null.
                            banners = data.getBannerList();
                            mYxList = data.getYxList();
                            mXpList=data.getXpList();
                            mNewGoodsList=data.getNewGoodsList();
                            mRecommGoodsList=data.getRecommGoodsList();
                            mJxList=data.getJxList();
                            // getHomedata2 only enqueues the favourites request, so initView runs
                            // before those results arrive.
                            getHomedata2();
                            initView(view);
                        }else {
                            // A successful response with no data shows the server's message. A
                            // non-successful response shows a generic load-failed toast, and a
                            // null body shows nothing.
                            ToastUtil.showShortToast(getActivity(),response.body().getMessage());

                        }
                    }else {
                        ToastUtil.showShortToast(getActivity(),"加载失败，请检查网络，稍后再试");
                    }
                }

            }

            @Override
            public void onFailure(Call<PlshStartPageModel> call, Throwable t) {
                if (getView() == null) return;
                ToastUtil.showShortToast(getActivity(),"加载失败，请检查网络，稍后再试");
                mPullRefreshScrollView.onRefreshComplete();
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });

    }

    //请求猜你喜欢
    private void getHomedata2() {

        Map<String,String> parameter=new HashMap<>();
        // The token is sent even when it is an empty string. page and the fixed row count select
        // one page of favourites.
        parameter.put("token",SJBConstants.getToken(getActivity()));
        parameter.put("page",""+page);
        parameter.put("rows",""+ Constant.ROW2);
        RetrofitUtil.createHttpApiInstance().selectLikeGoodsList(parameter).enqueue(new Callback<PlshHomeFavouriteModel>() {
            @Override
            public void onResponse(Call<PlshHomeFavouriteModel> call, Response<PlshHomeFavouriteModel> response) {
                if (getView() == null) return;
                mPullRefreshScrollView.onRefreshComplete();
                if (response.body()!=null){
                    if (response.body().isSuccess()){
                        PlshHomeFavouriteModel.DataBean data = response.body().getData();
                        if (data!=null){
                            List<PlshHomeFavouriteModel.DataBean.ListBean> goodsList = data.getList();
                            if (goodsList!=null&&goodsList.size()>0){
                                // Page 1 starts a fresh list, so a pull-down refresh replaces the
                                // old favourites. Later pages append to what is already shown.
                                if (page == 1) {
                                    getFavouriteList = new ArrayList<PlshHomeFavouriteModel.DataBean.ListBean>();
                                    for (PlshHomeFavouriteModel.DataBean.ListBean goodsListBean : goodsList) {
                                        getFavouriteList.add(goodsListBean);
                                    }
                                } else {
                                    for (PlshHomeFavouriteModel.DataBean.ListBean goodsListBean : goodsList) {
                                        getFavouriteList.add(goodsListBean);
                                    }
                                }
                            }else {
                                // An empty page leaves the accumulated list unchanged and only
                                // reports that no more data is available. page is not stepped back
                                // in this case.
                                ToastUtil.showShortToast(getActivity(),"没有更多数据了");
                            }
                        }
                        // The adapter is refreshed with getFavouriteList on every successful
                        // response, even when data was null.
                        mPlshHomeFavouriteAdapter.setlist(getFavouriteList);
                        mPlshHomeFavouriteAdapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.showShortToast(getActivity(),response.body().getMessage());
                    }
                }else {
                    ToastUtil.showShortToast(getActivity(),"加载失败，请检查网络，稍后再试");
                    // Stepping page back undoes the increment from onPullUpToRefresh, so the next
                    // pull up asks for the same page again. Page 1 is never lowered.
                    if (page > 1) page--;
                }
            }

            @Override
            public void onFailure(Call<PlshHomeFavouriteModel> call, Throwable t) {
                if (getView() == null) return;
                ToastUtil.showShortToast(getActivity(),"加载失败，请检查网络，稍后再试");
                mPullRefreshScrollView.onRefreshComplete();
                // Same rollback as in the null-body case.
                if (page > 1) page--;
            }
        });
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Only the favourites request runs on pull up, so the other sections keep their current
        // data.
        page++;
        getHomedata2();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // page must be reset before the reload, because getHomeData1 calls getHomedata2, which
        // then rebuilds the favourites list from page 1.
        page = 1;
        getHomeData1();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }
    private void getHMS() {
        s = limitTime.intValue();
        if (s > 60) {
            m = s / 60;
            s = s % 60;
        }
        if (m > 60) {
            h = m / 60;
            m = m % 60;

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearCallBacks has to run before unbind, because unbind sets mImageViewToTop to null.
        mImageViewToTop.clearCallBacks();
        ButterKnife.unbind(this);
    }

    /**
     * Receives taps from both the search entry and the message button. A message tap without a
     * token goes to the login screen instead.
     */
    @OnClick({R.id.home_et_input, R.id.tv_message_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_et_input:
                Intent searchintent = new Intent(getActivity(), PlshSearchActivity.class);
                startActivity(searchintent);
                break;
            case R.id.tv_message_btn:
                // An empty token is treated as not logged in.
                if (SJBConstants.getToken(getActivity()).equals("")) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(getActivity(), AhzwbLoginActivity.class));
                } else {
                    Intent messageintent = new Intent(getActivity(), AHzwbMessageActivity.class);
                    startActivity(messageintent);
                }
                break;
            default:
                break;

        }
    }

    @OnClick(R.id.rl_nonet)
    public void onClick() {
        // Retry handler for the no-network panel. It repeats the onCreateView check and, once a
        // network is available, shows the content and reloads.
        if (!ClientApplication.getInstance().isNetworkEnabled()) {
            mRlMain.setVisibility(View.GONE);
            mRlNonet.setVisibility(View.VISIBLE);
        } else {
            mRlMain.setVisibility(View.VISIBLE);
            mRlNonet.setVisibility(View.GONE);
            getHomeData1();
        }
    }
}
