/*
 * Lets the user add a new shipping address or edit an existing one, then sends it to the server.
 * onCreate reads the intent: a type of "1" means edit and prefills the fields and the three region
 * holders from extras, while anything else starts blank. Tapping the region row opens a
 * BottomDialog, and its selection callback fills the province, city and district holders and the
 * region text. The Save button in the title bar checks the four inputs and then calls addAdress,
 * which posts every field and closes the screen on success.
 */
package com.lanrotro.plsh.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.base.BaseActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.base.PositionBean;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AHzwbAdressListModel;
import com.lanrotro.plsh.http.model.PlshCity;
import com.lanrotro.plsh.http.model.PlshDistricts;
import com.lanrotro.plsh.http.model.PlshProvinces;
import com.lanrotro.plsh.weight.AddressSelector;
import com.lanrotro.plsh.weight.BottomDialog;
import com.lanrotro.plsh.weight.OnAddressSelectedListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AHzwbAddressActivity extends BaseActivity implements OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {


    //类型1是修改，否则为新增
    private String addtype="",addid="";
    private TextView btnright;
    private LinearLayout mLayoutBtnleft;
    private LinearLayout mLayoutRight;
    @Bind(R.id.hzwb_edt_name)
    EditText mHzwbEdtName;
    @Bind(R.id.hzwb_edt_phone)
    EditText mHzwbEdtPhone;
    @Bind(R.id.txt_ssq)
    TextView mTxtSsq;
    @Bind(R.id.rl_hzwb_ssq)
    RelativeLayout mRlHzwbSsq;
    @Bind(R.id.hzwb_edt_detail)
    EditText mHzwbEdtDetail;

    /**
     * In edit mode these hold the region names and ids from the intent. pid, cid and did start as
     * "-1" and are parsed to int when the region dialog is first built, so they must always hold
     * decimal integers.
     */
    private String isdefault,pname,cname,dname,pid="-1",cid="-1",did="-1";

    @Bind(R.id.rb)
    CheckBox mRb;
    @Bind(R.id.tv_set_choose)
    TextView mTvSetChoose;
    @Bind(R.id.rl_rb)
    LinearLayout mRlRb;

    /**
     * Built on the first tap of the region row and then kept, so later taps reopen the same dialog
     * instead of making a new one.
     */
    private BottomDialog dialog;

    /**
     * 省
     */
    private PositionBean selectCurrentFirstPositon;
    /**
     * 市
     */
    private PositionBean selectCurrentSecoundPositon;
    /**
     * 区
     */
    private PositionBean selectCurrentThirdPositon;

    // 第一级  ，省
    private String provinceCode;
    // 第二级  ，市
    private String cityCode;
    //  第三级，县
    private String countyCode;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initWidget() {

    }

    /**
     * Does the same as the back layout's listener set in onCreate: hide the keyboard for the
     * focused view, if there is one, then close.
     */
    @Override
    public void btnleftOnclick() {
        //隐藏软键盘
        if (getCurrentFocus()!=null) {
            InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        finish();
    }


    @Override
    public void btnrightOnclick() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content layout must be set before ButterKnife.bind, because binding looks up every
        // annotated id in it and fails on any that is missing.
        setContentLayout(R.layout.a_hzwb_activity_address);
        ButterKnife.bind(this);

        // The holders are created before the intent is read, because edit mode writes the original
        // region into them.
        selectCurrentFirstPositon = new PositionBean();
        selectCurrentSecoundPositon = new PositionBean();
        selectCurrentThirdPositon = new PositionBean();

        // These title bar views are looked up directly with findViewById, not through the
        // ButterKnife binding.
        mLayoutBtnleft = (LinearLayout) findViewById(R.id.com_btn_left);
        mLayoutRight = (LinearLayout) findViewById(R.id.com_layout_right);
        btnright = (TextView) findViewById(R.id.com_tv_righttitle);

        btnright.setVisibility(View.VISIBLE);
        btnright.setText("保存");

        // Checks run in the order name, phone, detail, region, each on the trimmed text. Only the
        // first blank one is reported, and addAdress runs only when all four are filled.
        btnright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHzwbEdtName.getText().toString().trim().equals("") || mHzwbEdtName.getText().toString().trim().length() < 1)
                    showShortToast("收货人姓名不能为空");
                else if (mHzwbEdtPhone.getText().toString().trim().equals("") || mHzwbEdtPhone.getText().toString().trim().length() < 1)
                    showShortToast("手机号码不能为空");
                else if (mHzwbEdtDetail.getText().toString().trim().equals("") || mHzwbEdtDetail.getText().toString().trim().length() < 1)
                    showShortToast("详细地址不能为空");
                else if(mTxtSsq.getText().toString().trim().equals("") || mTxtSsq.getText().toString().trim().length()<1)
                    showShortToast("请选择省份、城市、区县");
                else
                {//保存函数
                    addAdress();}

            }
        });

        // The keyboard is hidden only when some view has focus, since its window token is needed
        // for the hide call.
        mLayoutBtnleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏软键盘
                if (getCurrentFocus()!=null) {
                    InputMethodManager imm=(InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                finish();
            }
        });

            Intent intent=getIntent();

            // A type of "1" selects edit mode. The extra must be present, because equals is called
            // on it directly.
            addtype=intent.getStringExtra("type");
            if ( addtype.equals("1") ){
                setTitle("修改地址");
                mRlRb.setVisibility(View.VISIBLE);

                // addid names the address being edited and is later sent as "id". In add mode it
                // stays empty and no id is sent.
                addid=intent.getStringExtra("addid");
            mHzwbEdtName.setText(intent.getStringExtra("name"));
            mHzwbEdtPhone.setText(intent.getStringExtra("phone"));
                mHzwbEdtDetail.setText(intent.getStringExtra("dft"));

            pname=intent.getStringExtra("pro");
            cname=intent.getStringExtra("city");
            dname=intent.getStringExtra("dis");

            // An isdefault of "1" checks the default box; any other value leaves it clear.
            isdefault=intent.getStringExtra("isdefault");

            pid=intent.getStringExtra("pid");
            cid=intent.getStringExtra("cid");
            did=intent.getStringExtra("did");

                // The names are joined with no separator, the same way onAddressSelected builds
                // this text.
                mTxtSsq.setText(pname+cname+dname);


                if(isdefault.equals("1"))
                    mRb.setChecked(true);
                else
                    mRb.setChecked(false);

                // Seeding the holders means Save sends the original region even if the user never
                // reopens the dialog.
                selectCurrentFirstPositon.setId(pid);
                selectCurrentFirstPositon.setName(pname);
                selectCurrentSecoundPositon.setId(cid);
                selectCurrentSecoundPositon.setName(cname);
                selectCurrentThirdPositon.setId(did);
                selectCurrentThirdPositon.setName(dname);


            }
            else{
                setTitle("新增地址");
                mRb.setChecked(false);
            }


        // Focus goes to the name field so the delayed keyboard request below is aimed at it.
        mHzwbEdtName.setFocusable(true);
        mHzwbEdtName.setFocusableInTouchMode(true);
        mHzwbEdtName.requestFocus();

        // The keyboard request runs once, 300 ms after creation, so it comes after the layout has
        // been shown; the timer then ends its thread.
        Timer timer =new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) mHzwbEdtName.getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mHzwbEdtName, 0);
                timer.cancel();
            }
        }, 300);

    }


    @Override
    @OnClick({R.id.rl_hzwb_ssq})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_hzwb_ssq:
                //收货地址
                if ( null !=dialog){
                    dialog.show();
                }else {
                    // The starting ids only take effect here, on first creation. They come from
                    // pid, cid and did, for example -1 for each in add mode.
                    dialog = new BottomDialog(this, Integer.parseInt(pid), Integer.parseInt(cid), Integer.parseInt(did));
                    dialog.setOnAddressSelectedListener(this);
                    // This activity receives both the chosen region and the dialog's close
                    // request.
                    dialog.setDialogDismisListener(this);
                    dialog.setTextSize(14);
                    dialog.setIndicatorBackgroundColor(R.color.red_theme);
                    dialog.setTextSelectedColor(R.color.red_theme);
                    dialog.setTextUnSelectedColor(R.color.black_333);
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }


    /**
     * A level passed as null becomes an empty id and name. For example, province "A" with id 11,
     * city "B" with id 22 and a null county store ids "11", "22" and "" and show "AB".
     */
    @Override
    public void onAddressSelected(PlshProvinces.DataBean.ProvincesBean province, PlshCity.DataBean.CitiesBean city, PlshDistricts.DataBean.DistrictsBean county) {
        provinceCode = (province == null ? "" : province.getId() + "");
        cityCode = (city == null ? "" : city.getId() + "");
        countyCode = (county == null ? "" : county.getId() + "");


        selectCurrentFirstPositon.setId(provinceCode);
        selectCurrentFirstPositon.setName(province == null ? "" : province.getName());
        selectCurrentSecoundPositon.setId(cityCode);
        selectCurrentSecoundPositon.setName(city == null ? "" : city.getName());
        selectCurrentThirdPositon.setId(countyCode);
        selectCurrentThirdPositon.setName(county == null ? "" : county.getName());

        String address = (province == null ? "" : province.getName()) + (city == null ? "" : city.getName()) + (county == null ? "" : county.getName());

        mTxtSsq.setText(address);

        // The dialog is only dismissed, not cleared, so the next tap on the region row shows it
        // again.
        if (null != dialog) {
            dialog.dismiss();
        }

    }

    /**
     * Handles the dialog's own close request by dismissing it; the region chosen last stays in the
     * holders.
     */
    @Override
    public void dialogclose() {
        if (null != dialog)
            dialog.dismiss();
    }

    /**
     * Sends the form as a flat string map through Retrofit. The call runs asynchronously and its
     * result is handled in the callback below.
     */
    private void addAdress() {


        // The progress dialog is dismissed in both onResponse and onFailure, so every finished
        // call removes it.
        ClientApplication.getInstance().showProgressDialog(AHzwbAddressActivity.this);
        Map<String, String> parameter = new HashMap<String, String>();
        String token= SJBConstants.getToken(this);
        parameter.put("token",token);
        // "id" is added only when addid is non-empty, which happens in edit mode; add mode sends
        // no id.
        if(addid!=null&&!addid.equals(""))
        parameter.put("id",addid);
        parameter.put("name",mHzwbEdtName.getText().toString());
        parameter.put("phone",mHzwbEdtPhone.getText().toString());
        parameter.put("detail",mHzwbEdtDetail.getText().toString());
        parameter.put("proid",selectCurrentFirstPositon.getId());
        parameter.put("proname",selectCurrentFirstPositon.getName());
        parameter.put("cityid",selectCurrentSecoundPositon.getId());
        parameter.put("cityname",selectCurrentSecoundPositon.getName());
        parameter.put("disid",selectCurrentThirdPositon.getId());
        parameter.put("disname",selectCurrentThirdPositon.getName());
        // The default flag is sent as "1" when the box is checked and as "2" otherwise.
        parameter.put("isdefault",mRb.isChecked()?"1":"2");
        // type passes the mode on to the server: "1" for edit, otherwise whatever value the intent
        // held.
        parameter.put("type",addtype);

        Call<AHzwbAdressListModel> call = RetrofitUtil.createHttpApiInstance().getPlshUpdateAndAddAddress(parameter);
        call.enqueue(new Callback<AHzwbAdressListModel>() {
            @Override
            public void onResponse(Call<AHzwbAdressListModel> call, Response<AHzwbAdressListModel> response) {

                ClientApplication.getInstance().dismissProgressDialog();
                // A null body, as Retrofit gives for a non-2xx response, is reported with the same
                // network message as a failed call.
                if(response.body() != null) {
                    if(response.body().isSuccess()){
                        Toast.makeText(AHzwbAddressActivity.this, "成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        // Code 1009 opens the login screen, and the server's message is still
                        // shown. This screen stays open with the form as typed.
                        if(response.body().getCode() == 1009){
                            Intent intent = new Intent(AHzwbAddressActivity.this, AhzwbLoginActivity.class);
                            startActivity(intent);
                        }
                        Toast.makeText(AHzwbAddressActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(AHzwbAddressActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AHzwbAdressListModel> call, Throwable t) {
                // A failed call leaves the form unchanged, so Save can be tapped again with the
                // same input.
                Toast.makeText(AHzwbAddressActivity.this, "加载失败，请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                ClientApplication.getInstance().dismissProgressDialog();

            }
        });




    }
}
