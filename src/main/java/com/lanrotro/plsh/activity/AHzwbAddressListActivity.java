/*
 * Shows the signed-in user's shipping addresses, fetched with the stored token, and reports back
 * to the calling screen through setResult with result code 1. onCreate binds views and starts
 * getAdressList. Each successful response stores the payload in data and shoppingAddresses and
 * rebuilds the list through assignViews. The adapter gets this activity as its AdressList
 * callback, so setting a default triggers a reload and editing opens the address editor. Every
 * return from the editor reloads the list, and the "type" launch extra decides whether tapping a
 * row picks an address and closes the screen.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.slidelistview.SlideListView;
import com.lanrotro.plsh.adapters.AHzwbAdressListAdapter;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AHzwbAdressListModel;
import com.lanrotro.plsh.interf.AdressList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AHzwbAddressListActivity extends BaseActivity implements AdressList{


    @Bind(R.id.ll_add_new_adress)
    LinearLayout mLlAddNewAdress;
    private LinearLayout mLayoutBtnleft;
    private LinearLayout mLayoutRight;
    @Bind(R.id.lv_adress)
    SlideListView mLvAdress;
    private AHzwbAdressListAdapter mAHzwbAdressListAdapter;
    @Bind(R.id.ll_no_address)
    LinearLayout mLlNoAddress;
    @Bind(R.id.rl_confirm_order_main)
    RelativeLayout mRlConfirmOrderMain;
    @Bind(R.id.iv_line)
    ImageView mIvLine;
    @Bind(R.id.ll_add_address)
    LinearLayout mLlAddAddress;
    /**
     * Launch extra read in initWidget; only "1" makes a row tap return the address to the caller.
     */
    private String type;
    /**
     * Latest response payload; row taps index into its address list, which is the same list the
     * adapter shows.
     */
    private AHzwbAdressListModel.DataBean data;
    /**
     * Null until the first successful load; the back button and back key return "1" or "0" based
     * on whether it is non-empty.
     */
    private List<AHzwbAdressListModel.DataBean.ShoppingAddressesBean> shoppingAddresses;


    /**
     * Runs after every successful load and builds a new adapter over shoppingAddresses, replacing
     * the previous adapter and item listener.
     */
    private void assignViews() {

        mAHzwbAdressListAdapter = new AHzwbAdressListAdapter(AHzwbAddressListActivity.this,shoppingAddresses,this);
        mLvAdress.setAdapter(mAHzwbAdressListAdapter);
        mLvAdress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type.equals("1")){

                    // position indexes data.getShoppingAddresses(), the list the adapter was built
                    // on, so the tapped row and the returned address match.
                    String addid = data.getShoppingAddresses().get(position).getId()+"";
                    String name = data.getShoppingAddresses().get(position).getName();
                    String phone = data.getShoppingAddresses().get(position).getPhone();

                    String address  ="";
                    // The four parts are joined with no separator, so the caller receives one
                    // string in the order getProname, getCityname, getDisname, getDetail.
                    address =data.getShoppingAddresses().get(position).getProname()+data.getShoppingAddresses().get(position).getCityname()+data.getShoppingAddresses().get(position).getDisname()+ data.getShoppingAddresses().get(position).getDetail();

                    Intent intent = new Intent();
                    intent.putExtra("addid",addid);
                    intent.putExtra("name", name);
                    intent.putExtra("phone",phone);
                    intent.putExtra("address",address);
                    intent.putExtra("type","2");

                    // Result code 1 with type "2" marks a picked address; the back paths also use
                    // code 1 but send type "1" or "0".
                    AHzwbAddressListActivity.this.setResult(1, intent);



                    finish();

                }
            }
        });

        // An empty list switches to the no-address view; a non-empty list keeps the visible state
        // set in onResponse.
        if(mAHzwbAdressListAdapter.getCount()<=0){
            mLlNoAddress.setVisibility(View.VISIBLE);
            mLvAdress.setVisibility(View.GONE);
            mIvLine.setVisibility(View.GONE);

        }
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {
        setContentLayout(R.layout.plsh_activity_adress_list);
        setTitle("地址管理");

        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);

        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnleftOnclick();
            }
        });

        Intent intent = getIntent();
        // getExtras() assumes the caller passed extras; "type" is null when the caller omits it.
        type = intent.getExtras().getString("type");


    }

    @Override
    public void btnleftOnclick() {
        Intent intent = new Intent();
        if(shoppingAddresses!=null && shoppingAddresses.size()>0){
            intent.putExtra("type", "1");
            setResult(1, intent);
            finish();
        }else{
            intent.putExtra("type", "0");
            setResult(1, intent);
            finish();
        }
    }

    @Override
    public void btnrightOnclick() {

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so the layout with these ids must already be in place
        // by then.
        ButterKnife.bind(this);
        getAdressList();
    }

    /**
     * The request runs asynchronously with a progress dialog that every callback branch dismisses.
     * A success flag with data rebuilds the list. A success flag without data, or a false flag,
     * shows the empty view. A null body or a network failure shows only a toast.
     */
    private void getAdressList() {
        application.showProgressDialog(this);
        Map<String, String> paramter = new HashMap<>();
        String token = SJBConstants.getToken(this);

        paramter.put("token",token);



        RetrofitUtil.createHttpApiInstance().getHzwbAdressList(paramter).enqueue(new Callback<AHzwbAdressListModel>() {
            @Override
            public void onResponse(Call<AHzwbAdressListModel> call, Response<AHzwbAdressListModel> response) {
                application.dismissProgressDialog();
                // Retrofit leaves body() null for non-2xx responses, and that case is handled like
                // a network error.
                if(response.body()!=null){
                    if(response.body().isSuccess()){
                        mLvAdress.setVisibility(View.VISIBLE);
                        mIvLine.setVisibility(View.VISIBLE);
                        mLlNoAddress.setVisibility(View.GONE);

                        data = response.body().getData();

                        // On null data, shoppingAddresses keeps its value from any earlier load.
                        if(data!=null){
                            shoppingAddresses = data.getShoppingAddresses();
                            assignViews();
                        }else{
                            mLvAdress.setVisibility(View.GONE);
                            mIvLine.setVisibility(View.GONE);
                            mLlNoAddress.setVisibility(View.VISIBLE);
                        }

                    }else {
                        mLvAdress.setVisibility(View.GONE);
                        mIvLine.setVisibility(View.GONE);
                        mLlNoAddress.setVisibility(View.VISIBLE);

                        showShortToast(response.body().getMessage());

                        // Code 1009 opens the login screen on top of this one, which stays open.
                        if(response.body().getCode()==1009){
                            startActivity(new Intent(AHzwbAddressListActivity.this, AhzwbLoginActivity.class));
                        }
                    }

                }else{
                    showShortToast("加载失败，请检查网络，稍后再试");
                }
            }

            @Override
            public void onFailure(Call<AHzwbAdressListModel> call, Throwable t) {
                showShortToast("加载失败，请检查网络，稍后再试");
                application.dismissProgressDialog();
            }
        });
    }



    /**
     * A reload is needed so the list shows the default that was just set on the server.
     */
    @Override
    public void addressSetDefault() {
        getAdressList();
    }

    /**
     * Opens the editor in edit mode (type "1") with the row's fields. The editor's result is not
     * read; onActivityResult simply reloads.
     */
    @Override
    public void updateAddress(String id, String name, String phone, String pid, String cid, String did, String dft,String pro,String city,String dis, String isdefault) {

        Intent intent = new Intent(this,AHzwbAddressActivity.class);
        intent.putExtra("type","1");
        intent.putExtra("addid",id);
        intent.putExtra("name",name);
        intent.putExtra("phone",phone);
        intent.putExtra("pid",pid);
        intent.putExtra("cid", cid);
        intent.putExtra("did", did);
        intent.putExtra("dft",dft);

            intent.putExtra("pid",pid);
            intent.putExtra("cid", cid);
            intent.putExtra("did", did);

        intent.putExtra("pro",pro);
        intent.putExtra("city", city);
        intent.putExtra("dis", dis);
        intent.putExtra("isdefault",isdefault);




        startActivityForResult(intent,0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads on any return, even a cancel, because requestCode, resultCode and data are not
        // checked.
        getAdressList();
    }

    /**
     * Back finishes the activity with the same result rule as btnleftOnclick. Other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);

        Intent intent = new Intent();
        if(shoppingAddresses!=null){
            if(shoppingAddresses.size()>0){
                intent.putExtra("type", "1");
                setResult(1, intent);
                finish();
            }else{
                intent.putExtra("type", "0");
                setResult(1, intent);
                finish();
            }
        }else{
            intent.putExtra("type", "0");
            setResult(1, intent);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ll_add_new_adress)
    public void onClick() {

        Intent intent = new Intent(this,AHzwbAddressActivity.class);
        // Type "2" opens the editor for a new address; the list reloads when it returns.
        intent.putExtra("type","2");

        startActivityForResult(intent, 0);
    }
}
