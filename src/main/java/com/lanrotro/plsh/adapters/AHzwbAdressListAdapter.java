/*
 * Sliding list adapter for saved shopping addresses. getView builds or reuses a row and fills it
 * from the bean at that position. It wires the edit area to forward all of the address fields to
 * the AdressList supplied by the caller. It wires the delete button to send a Retrofit delete
 * request carrying the token and the address id. After a successful delete the owner is asked,
 * through addressSetDefault on the same listener, to reload the list.
 */
package com.lanrotro.plsh.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.slidelistview.SlideBaseAdapter;
import com.lanrotro.plsh.base.ClientApplication;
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

@SuppressLint("ValidFragment")
public class AHzwbAdressListAdapter extends SlideBaseAdapter implements AdressList {

    /**
     * Backing list passed in by the caller. Counts, items and rows all read it directly, so any
     * change to it shows up on the next redraw.
     */
    private List<AHzwbAdressListModel.DataBean.ShoppingAddressesBean> data;
    private Context mContxt;
    private LayoutInflater inflater;
    /**
     * Set to the row index when delete is tapped.
     */
    private int positions;
    /**
     * Owner-side listener. Edit taps and delete results are forwarded to it rather than handled
     * inside the adapter.
     */
    AdressList addressList = null;

    @SuppressLint("ValidFragment")
    public AHzwbAdressListAdapter(Context context,List<AHzwbAdressListModel.DataBean.ShoppingAddressesBean> data,AdressList addressList) {
        super(context);
        this.data = data;
        mContxt = context;
        inflater = LayoutInflater.from(context);
        this.addressList = addressList;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public AHzwbAdressListModel.DataBean.ShoppingAddressesBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getFrontViewId(int position) {
        return R.layout.plsh_activity_adress_list_item ;
    }


    @Override
    public int getLeftBackViewId(int position) {
        return 0;
    }

    @Override
    public int getRightBackViewId(int position) {
        return R.layout.row_right_back_view ;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is built with createConvertView from the base class and gets a ViewHolder
        // stored in its tag. A recycled row gets its holder back from that tag.
        if(convertView==null)
        {
            convertView = createConvertView(position);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        final AHzwbAdressListModel.DataBean.ShoppingAddressesBean shoppingAddressesBean = data.get(position);
        // The default label is shown only when isdefault equals the string "1". It is hidden
        // otherwise, so a recycled row never keeps an old label.
        if(shoppingAddressesBean.getIsdefault().equals("1")){
            holder.mTvDefault.setVisibility(View.VISIBLE);
        }else{
            holder.mTvDefault.setVisibility(View.GONE);
        }
        // The four address parts are joined with single spaces, for example "A", "B", "C", "D"
        // becomes "A B C D".
        holder.mTvAddress.setText(shoppingAddressesBean.getProname()+" "+shoppingAddressesBean.getCityname()+" "+shoppingAddressesBean.getDisname()+" "+shoppingAddressesBean.getDetail());
        holder.mTvName.setText(shoppingAddressesBean.getName());
        holder.mTvPhone.setText(shoppingAddressesBean.getPhone());
        holder.mLlEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric ids are turned into strings by concatenating them with an empty
                // string. Eleven values in all are handed to the owner's updateAddress.
                addressList.updateAddress(shoppingAddressesBean.getId()+"",shoppingAddressesBean.getName(),shoppingAddressesBean.getPhone(),shoppingAddressesBean.getProid()+"",shoppingAddressesBean.getCityid()+"",shoppingAddressesBean.getDisid()+"",
                        shoppingAddressesBean.getDetail(),shoppingAddressesBean.getProname(),shoppingAddressesBean.getCityname(),shoppingAddressesBean.getDisname(),shoppingAddressesBean.getIsdefault());
            }
        });
        // Only wired when the inflated row actually contains the delete button.
        if(holder.mDelete!=null){
            holder.mDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positions = position;
                    deleteAdress(shoppingAddressesBean.getId());
                    // Redraws the list right away, before the asynchronous delete has answered.
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    /**
     * Left empty. The edit flow calls the listener given to the constructor instead of this
     * method.
     */
    @Override
    public void updateAddress(String id, String name, String phone, String proid, String cityid, String district,String detail,String proname,String cityname,String disname,String isdefault) {

    }


    class ViewHolder{
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_default)
        TextView mTvDefault;
        @Bind(R.id.tv_phone)
        TextView mTvPhone;
        @Bind(R.id.tv_address)
        TextView mTvAddress;
        @Bind(R.id.tv_edit)
        ImageView mTvEdit;
        @Bind(R.id.f_main)
        LinearLayout mFMain;
        @Bind(R.id.ll_edit)
        LinearLayout mLlEdit;
        @Bind(R.id.delete)
        Button mDelete;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }

    /**
     * Left empty. The delete flow calls addressSetDefault on the owner's listener, not on this
     * adapter.
     */
    @Override
    public void addressSetDefault() {

    }
    /**
     * 删除地址
     */
    private void deleteAdress(int did){
        // The progress dialog opened here is dismissed in both onResponse and onFailure, so every
        // outcome of the request closes it.
        ClientApplication.getInstance().showProgressDialog(mContxt);

        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(mContxt);
        parameter.put("token", token);
        parameter.put("id", did+"");
        Call<AHzwbAdressListModel> call = RetrofitUtil.createHttpApiInstance().deleteShoppingAdress(parameter);
        call.enqueue(new Callback<AHzwbAdressListModel>() {
            @Override
            public void onResponse(Call<AHzwbAdressListModel> call, Response<AHzwbAdressListModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();

                // Retrofit gives a null body for a non-2xx response, which is reported here with
                // the same network message that onFailure uses.
                if (response.body() != null) {
                    // On success the owner is told through addressSetDefault so it can reload the
                    // addresses. On a server-side refusal the server's message is shown instead.
                    if (response.body().isSuccess()) {
                        Toast.makeText(mContxt, "删除成功", Toast.LENGTH_SHORT).show();
                        //刷新地址列表
                        addressList.addressSetDefault();
                    } else {
                            Toast.makeText(mContxt, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                }else{
                    Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AHzwbAdressListModel> call, Throwable t) {
                Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });


    }

}
