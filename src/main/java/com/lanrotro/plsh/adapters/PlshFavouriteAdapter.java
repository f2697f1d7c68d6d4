/*
 * Lists a user's favourites and lets each one be opened or deleted. getView binds the name, image
 * and price of each row and sends a tap to PlshCollectDetailActivity with the favourite's saveid.
 * A long press opens a confirmation dialog whose confirm button calls cancel. cancel posts the
 * token and favourite id through Retrofit while the shared progress dialog is shown, and on
 * success asks the FavouriteList passed to the constructor to refresh; the adapter's own
 * favouriteSetDefault does nothing.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.AhzwbLoginActivity;
import com.lanrotro.plsh.activity.PlshCollectDetailActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.PlshFavouriteModel;
import com.lanrotro.plsh.http.model.PlshHasLoginModel;
import com.lanrotro.plsh.interf.FavouriteList;
import com.lanrotro.plsh.util.AlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlshFavouriteAdapter extends BaseAdapter implements FavouriteList {

    private Context mContxt;
    private int poisitindex, positions;
    private LayoutInflater inflater;
    ICoallBack icallBack = null;
    public List<PlshFavouriteModel.DataBean.ListBean> data;
    /**
     * A numeric string, which the tap handler parses and passes on plus one.
     */
    private String type;
    /**
     * Receives the refresh call after a successful delete.
     */
    private FavouriteList mFavouriteList;
    public PlshFavouriteAdapter(Context context, List<PlshFavouriteModel.DataBean.ListBean> data,String type,FavouriteList favouriteList) {
        this.data = data;
        this.mContxt = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
        this.mFavouriteList = favouriteList;
    }

    /**
     * Only swaps the list reference; the caller must notify the list view to redraw.
     */
    public void setData(List<PlshFavouriteModel.DataBean.ListBean> data) {
        this.data = data;
    }

    public void setonMove(ICoallBack iBack) {
        this.icallBack = iBack;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.plsh_my_favourite_adaper_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PlshFavouriteModel.DataBean.ListBean item = data.get(position);
        viewHolder.mTvName.setText(item.getName());
        Glide.with(mContxt).load(item.getImgurl()).into(viewHolder.mIvGoodsUrl);
        // Type "1" formats the price through the R.string.price pattern and type "2" shows it as
        // it is; any other type sets no text, so a recycled row keeps its old price.
        if ("1".equals(item.getType()))
            viewHolder.mTvPrice.setText(String.format(mContxt.getString(R.string.price),item.getPrice()));
        else if ("2".equals(item.getType()))
            viewHolder.mTvPrice.setText(item.getPrice());

        //单击收藏，可以跳转到收藏详情页面，这个收藏出来的界面和收藏的类型有关
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContxt, PlshCollectDetailActivity.class);
                // Sends the adapter's type plus one as a string, for example type "1" becomes "2";
                // a non-numeric type throws NumberFormatException on tap.
                intent.putExtra("type",(Integer.parseInt(type)+1)+"");
                // The detail page gets saveid, while deletion uses the favourite's own id.
                intent.putExtra("id",item.getSaveid());
                mContxt.startActivity(intent);
            }
        });

        //长按这个收藏，可以删除这个收藏
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new AlertDialog(mContxt).builder().setTitle("提示")
                        .setMsg("你确定删除此收藏吗？")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // item and position are final captures made when the row is bound,
                                // so the dialog acts on the row that was long-pressed.
                                cancel(item.getId(),position);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
                //消费长按事件，避免松手后再触发单击跳转
                return true;
            }
        });

        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.iv_goods_url)
        ImageView mIvGoodsUrl;
        @Bind(R.id.tv_name)
        TextView mTvName;
        @Bind(R.id.tv_price)
        TextView mTvPrice;
        @Bind(R.id.invent_item)
        LinearLayout mInventItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ICoallBack {
        void onChangeList(String item, int positon);
    }

    /**
     * 删除一条收藏
     * @param favoriteid 收藏的id
     * @param position
     */
    public void cancel(int favoriteid,final int position){
        // The progress dialog is shown before the request, and both callbacks dismiss it, so every
        // outcome closes it.
        ClientApplication.getInstance().showProgressDialog(mContxt);
        Map<String,String> parameter = new HashMap<>();

        //用户的登陆令牌
        String token = SJBConstants.getToken(mContxt);
        parameter.put("token",token);

        //收藏的id
        parameter.put("id",favoriteid + "");
        // enqueue runs the call in the background, and Retrofit delivers the callbacks on the
        // Android main thread, so they can show toasts and start activities.
        RetrofitUtil.createHttpApiInstance().cancelFavorite(parameter).enqueue(new Callback<PlshHasLoginModel>() {
            @Override
            public void onResponse(Call<PlshHasLoginModel> call, Response<PlshHasLoginModel> response) {
                ClientApplication.getInstance().dismissProgressDialog();
                // A null body, which Retrofit gives for non-success HTTP responses, is reported as
                // a network error.
                if(response.body() != null){
                    if(response.body().isSuccess()){//如果删除成功的话，就刷新列表
                        Toast.makeText(mContxt,"删除成功",Toast.LENGTH_SHORT).show();

                        //点击取消收藏后刷新收藏列表
                        mFavouriteList.favouriteSetDefault();
                    }else {
                        //未登录时跳转到登录页面
                        if(response.body().getCode() == 1009){
                            mContxt.startActivity(new Intent(mContxt, AhzwbLoginActivity.class));
                        }
                        Toast.makeText(mContxt, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PlshHasLoginModel> call, Throwable t) {
                // Network or parsing failures land here, and the dialog is dismissed just as in
                // onResponse.
                Toast.makeText(mContxt, "加载失败，请检查网络，稍后再试", Toast.LENGTH_SHORT).show();
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * 收藏夹默认刷新
     */
    @Override
    public void favouriteSetDefault() {

    }
}
