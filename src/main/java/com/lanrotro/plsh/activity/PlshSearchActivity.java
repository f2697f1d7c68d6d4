/*
 * Search screen that shows history terms and hot terms as wrapping tag views and passes any chosen
 * term on to a result screen. onCreate binds the views, wires the enter key, the clear-all icon
 * and taps on the input, then calls getSearchHistory. The response from getSearchHistory fills
 * both flex layouts through initSearchHistory and initSearchHot. delSearchHistory removes one
 * entry or the whole history and, on success, reloads through getSearchHistory. Enter, the search
 * button, hot tags and history tags all end in searchMethod, which opens the result activity and
 * finishes this one.
 */
package com.lanrotro.plsh.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshSearchHistory;
import com.lanrotro.plsh.util.StringUtil;
import com.lanrotro.plsh.util.ToastUtil;
import com.lanrotro.plsh.weight.flex.FlexboxLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索页面
 */
public class PlshSearchActivity extends BaseActivity{

    @Bind(R.id.iv_finish)
    ImageView mIvFinish;
    @Bind(R.id.home_et_input)
    EditText mHomeEtInput;
    @Bind(R.id.tv_close)
    ImageView mTvClose;
    @Bind(R.id.tv_serach_btn)
    TextView mTvSerachBtn;
    @Bind(R.id.view_sell)
    View mViewSell;
    @Bind(R.id.view_price)
    View mViewPrice;
    @Bind(R.id.remrnimg)
    ImageView mRemrnimg;
    @Bind(R.id.remen_flow)
    FlexboxLayout mRemenFlow;
    @Bind(R.id.ll_remen)
    LinearLayout mLlRemen;
    @Bind(R.id.lishiimg)
    ImageView mLishiimg;
    @Bind(R.id.search_del)
    ImageView mSearchDel;
    @Bind(R.id.lishi_flow)
    FlexboxLayout mLishiFlow;
    @Bind(R.id.ll_history)
    LinearLayout mLlHistory;


    private boolean sellopen = false;
    private boolean priceopen = false;
    private String mEntry = "";
    private String field = "Sales_Desc";
    private int page = 1;
    /**
     * Set just before each delSearchHistory call: true from a tag's delete icon, false from the
     * clear-all icon.
     */
    private boolean isSingle = false;
    /**
     * Id of the history entry whose delete icon was tapped; it is read only when isSingle is true.
     */
    private int singleId;
    /**
     * Replaced by the latest history list on each successful response that carries data.
     */
    private List<PlshSearchHistory.DataBean.SearchLogBean> searchLogBeenList;
    public static final int UPDATE_KEYBOARD = 1;
    int posi = 0;

    @Override
    public void widgetClick(View v) {
    }

    @Override
    public void initWidget() {
        hideTitleView();
        setContentLayout(R.layout.plsh_activity_home_search_good);
        assignViews();
    }

    @Override
    public void btnleftOnclick() {
          finish();
    }

    @Override
    public void btnrightOnclick() {

    }

    private void assignViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate; the bound fields stay null until this call, and the
        // binder fails if any bound id is missing from the current content view.
        ButterKnife.bind(this);
        mLlRemen.setVisibility(View.VISIBLE);
        mLlHistory.setVisibility(View.VISIBLE);
        mHomeEtInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only ACTION_UP of the enter key searches, so one key press, which also delivers
                // ACTION_DOWN, does not start two searches.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) { // 修改回车键功能
                    if(StringUtil.isNull(mHomeEtInput.getText().toString().trim())){
                        Toast.makeText(PlshSearchActivity.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                    }else {
                        page = 1;
                        searchMethod(mHomeEtInput.getText().toString().trim());
                    }
                }
                // Returning false lets the EditText still handle the key event itself.
                return false;
            }
        });

        // Clear-all icon: isSingle false makes delSearchHistory send type instead of an id.
        mSearchDel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isSingle = false;
                delSearchHistory(isSingle);
            }
        });

        mHomeEtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // History is fetched again only when the hot panel is hidden, and both panels are
                // shown first.
                if (View.GONE == mLlRemen.getVisibility()){
                    mLlRemen.setVisibility(View.VISIBLE);
                    mLlHistory.setVisibility(View.VISIBLE);
                    getSearchHistory(false);
                }

            }
        });

        // isFirst true makes the response handler also focus the input and open the keyboard;
        // reloads after a delete or a tap on the input pass false.
        getSearchHistory(true);
    }

    /**
     * 获取搜索历史、热搜词
     */
    private void getSearchHistory(final boolean isFirst){
        application.showProgressDialog(this);
        String token = SJBConstants.getToken(this);
        String szImei = SJBConstants.getSzImei(this);
        // The stored device id falls back to TelephonyManager.getDeviceId when it is empty; that
        // call needs the READ_PHONE_STATE permission.
        if (szImei.equals("")){
            TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            szImei = TelephonyMgr.getDeviceId();
        }
        // All values are strings: the token, the device id sent as phonenum, an empty name, type
        // "1" and Constant.ROW as size.
        Map<String, String> parameter = new HashMap<>();
        parameter.put("token",token);
        parameter.put("phonenum",szImei);
        parameter.put("name","");
        parameter.put("type","1");
        parameter.put("size",Constant.ROW+"");

        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, so the callbacks can touch views directly.
        RetrofitUtil.createHttpApiInstance().getSearchHistory(parameter).enqueue(new Callback<PlshSearchHistory>() {
            @Override
            public void onResponse(Call<PlshSearchHistory> call, Response<PlshSearchHistory> response) {
                // The progress dialog opened above is dismissed on every outcome: success, an
                // error body, a null body or a failure.
                application.dismissProgressDialog();
                // Retrofit leaves the body null for non-2xx responses, and that case gets the same
                // network toast as onFailure.
                if (response.body() != null) {
                    if (response.body().isSuccess()){
                        mLlRemen.setVisibility(View.VISIBLE);
                        mLlHistory.setVisibility(View.VISIBLE);
                        if (isFirst){
                            // Focus is requested first and the keyboard is shown 300 ms later from
                            // a one-shot Timer, which cancels itself after its single run.
                            mHomeEtInput.setFocusable(true);
                            mHomeEtInput.setFocusableInTouchMode(true);
                            mHomeEtInput.requestFocus();
                            Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    InputMethodManager inputManager = (InputMethodManager) mHomeEtInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.showSoftInput(mHomeEtInput, 0);
                                    timer.cancel();
                                }
                            }, 300);
                        }
                        PlshSearchHistory.DataBean dataBean = response.body().getData();
                        // A null data object leaves the tags from any earlier load in place.
                        if (dataBean != null){
                            searchLogBeenList = dataBean.getSearch_log();
                            initSearchHistory(searchLogBeenList);

                            List<PlshSearchHistory.DataBean.SearchLogBean> hotLogBeenList = dataBean.getHot_log();
                            initSearchHot(hotLogBeenList);

                        }
                    }else{
                        showShortToast(response.body().getMessage());
                        // Code 1009 opens the login activity and closes this screen; any other
                        // error only shows the server message.
                        if (response.body().getCode()==1009){
                            startActivity(new Intent(PlshSearchActivity.this, AhzwbLoginActivity.class));
                            finish();
                        }
                    }
                }else {
                    ToastUtil.showShortToast(PlshSearchActivity.this, "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshSearchHistory> call, Throwable t) {
                application.dismissProgressDialog();
                ToastUtil.showShortToast(PlshSearchActivity.this, "加载失败，请检查网络，稍后再试");
            }
        });
    }

    private void initSearchHot(List<PlshSearchHistory.DataBean.SearchLogBean> hotLogBeenList){
        // Wrapping lets tags flow onto new lines, and removeAllViews drops tags from an earlier
        // load so a reload does not duplicate them.
        mRemenFlow.setFlexWrap(1); // 自动换行
        mRemenFlow.removeAllViews();
        // A null or empty list leaves the hot panel with no tags.
        if (hotLogBeenList != null && hotLogBeenList.size()>0){
            for (int i = 0; i < hotLogBeenList.size(); i++) {
                final PlshSearchHistory.DataBean.SearchLogBean searchLogBean = hotLogBeenList.get(i);

                RelativeLayout view = null;
                ViewHolder vh;
                if (view == null) {
                    // Each term gets its own freshly inflated flex_text view, with its ViewHolder
                    // stored in the view's tag.
                    view = (RelativeLayout) View.inflate(this, R.layout.flex_text, null);
                    vh = new ViewHolder(view);
                    view.setTag(vh);
                } else {
                    vh = (ViewHolder) view.getTag();
                }
                vh.flexText.setText(searchLogBean.getName());
                vh.flexText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a hot term copies it into the input, puts the cursor at its end
                        // and searches it at once.
                        mEntry = searchLogBean.getName();
                        mHomeEtInput.setText(mEntry);
                        mHomeEtInput.setSelection(mEntry.length());
                        page = 1;
                        searchMethod(mEntry);
                    }
                });
                // Hot tags hide the delete icon, so only history tags can be removed one at a
                // time.
                vh.flexDel.setVisibility(View.GONE);

                mRemenFlow.addView(view);
            }
        }

    }

    private void initSearchHistory(List<PlshSearchHistory.DataBean.SearchLogBean> searchLogBeenList){
        mLishiFlow.setFlexWrap(1); // 自动换行
        mLishiFlow.removeAllViews();
        if (searchLogBeenList != null && searchLogBeenList.size()>0){
            for (int i = 0; i < searchLogBeenList.size(); i++) {
                final PlshSearchHistory.DataBean.SearchLogBean searchLogBean = searchLogBeenList.get(i);
                posi=i;
                RelativeLayout view = null;
                ViewHolder vh;
                if (view == null) {
                    view = (RelativeLayout) View.inflate(this, R.layout.flex_text, null);
                    vh = new ViewHolder(view);
                    view.setTag(vh);
                } else {
                    vh = (ViewHolder) view.getTag();
                }
                vh.flexText.setText(searchLogBean.getName());
                vh.flexDel.setVisibility(View.VISIBLE);
                vh.flexText.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mEntry = searchLogBean.getName();
                        mHomeEtInput.setText(mEntry);
                        mHomeEtInput.setSelection(mEntry.length());
                        page = 1;
                        searchMethod(mEntry);
                    }
                });
                // The closure captures this tag's own bean, so each icon deletes its own entry: it
                // stores that id in singleId, which delSearchHistory reads.
                vh.flexDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSingle = true;
                        singleId = searchLogBean.getId();
                        delSearchHistory(isSingle);
                    }
                });

                mLishiFlow.addView(view);
            }
        }

    }

    /**
     * 删除搜索历史
     */
    private void delSearchHistory(final boolean isSingle){
        application.showProgressDialog(this);
        String token = SJBConstants.getToken(this);
        String szImei = SJBConstants.getSzImei(this);
        if (szImei.equals("")){
            TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
            szImei = TelephonyMgr.getDeviceId();
        }
        Map<String, String> parameter = new HashMap<>();
        // Both branches send token and phonenum; a single delete adds id (for example, singleId 42
        // sends "42"), and a full clear adds type "1" instead.
        if (isSingle){
            parameter.put("token",token);
            parameter.put("phonenum",szImei);
            parameter.put("id",singleId+"");
        }else{
            parameter.put("token",token);
            parameter.put("phonenum",szImei);
            parameter.put("type","1");
        }

        RetrofitUtil.createHttpApiInstance().delSearchHistory(parameter).enqueue(new Callback<PlshSearchHistory>() {
            @Override
            public void onResponse(Call<PlshSearchHistory> call, Response<PlshSearchHistory> response) {
                application.dismissProgressDialog();
                if (response.body() != null) {
                    if (response.body().isSuccess()){
                        // On success the history is reloaded with isFirst false, so the tags
                        // refresh without refocusing the input or reopening the keyboard.
                        getSearchHistory(false);
                    }else{
                        showShortToast(response.body().getMessage());
                        if (response.body().getCode()==1009){
                            startActivity(new Intent(PlshSearchActivity.this, AhzwbLoginActivity.class));
                            finish();
                        }
                    }
                }else {
                    ToastUtil.showShortToast(PlshSearchActivity.this, "加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<PlshSearchHistory> call, Throwable t) {
                application.dismissProgressDialog();
                ToastUtil.showShortToast(PlshSearchActivity.this, "加载失败，请检查网络，稍后再试");
            }
        });
    }

    @Override
    @OnClick({R.id.iv_finish, R.id.tv_close, R.id.tv_serach_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_finish:
                // The keyboard is hidden only when some view has focus, because its window token
                // is needed; the screen finishes either way.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
                break;
            case R.id.tv_close:
                // Clearing the input leaves both panels and their tags as they are.
                mHomeEtInput.setText("");
                break;
            case R.id.tv_serach_btn:
                // A button search also resets field to "Sales_Desc"; an entry that is empty after
                // trimming only shows a toast.
                mEntry = mHomeEtInput.getText().toString().trim();

                if (mEntry.equals("")){
                    showShortToast("请输入搜索内容");
                }else {
                    page = 1;
                    field = "Sales_Desc";
                    searchMethod(mEntry);
                }
                break;
        }
    }

    /**
     * The term is URL-encoded before it goes into the query, so "a b&c" becomes "a+b%26c", while
     * the token and device id are appended as they are. The result activity also gets the raw term
     * as "entry", and this screen finishes, so going back skips it.
     */
    public void searchMethod(String entry){
        TelephonyManager TelephonyMgr = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
        Intent intent = new Intent(PlshSearchActivity.this, PlshSearchResultActivity.class);
        intent.putExtra("url" , "https://app.example/paile/search-result.html?token="+ SJBConstants.getToken(this)
                +"&keywords="+encodeQueryValue(entry)+"&phonenum="+TelephonyMgr.getDeviceId());
        intent.putExtra("entry", entry);
        startActivity(intent);
        finish();
    }

    /**
     * Every Java platform must support UTF-8, so the checked exception is rethrown as an unchecked
     * one instead of being declared.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holds the text and delete icon of one flex_text tag, found once when the tag is inflated, so
     * the loops can set text, visibility and listeners directly.
     */
    class ViewHolder {
        TextView flexText;
        ImageView flexDel;

        public ViewHolder(View view) {
            flexText = (TextView) view.findViewById(R.id.flexText);
            flexDel = (ImageView) view.findViewById(R.id.flexDel);
        }
    }

}
