/*
 * Shows a list of orders, one row per order, and turns each order's state code into the row's
 * status text, amount lines and up to two action buttons. getView reuses rows through ViewHolder,
 * fills a nested grid with the order's goods and attaches click listeners. Each listener either
 * opens another screen or sends a Retrofit request. The cancel, delete, receipt and reminder
 * requests follow one pattern: show the application progress dialog, post the token and order id,
 * show the outcome as a toast, and dismiss the dialog whether the call succeeds or fails. Cancel
 * and delete find their row through the positions field, so that field must be set before either
 * is called.
 */
package com.lanrotro.plsh.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.AHzwbExpressageActivity;
import com.lanrotro.plsh.activity.AhzwbOrderActivity;
import com.lanrotro.plsh.activity.PlshOrderDetailActivity;
import com.lanrotro.plsh.activity.PlshOrderRefundDetailActivity;
import com.lanrotro.plsh.activity.PlshPayMoneyActivity;
import com.lanrotro.plsh.activity.PlshWuLiuNewActivity;
import com.lanrotro.plsh.base.ClientApplication;
import com.lanrotro.plsh.constant.SJBConstants;
import com.lanrotro.plsh.http.RetrofitUtil;
import com.lanrotro.plsh.http.model.AHzwbOrderModel;
import com.lanrotro.plsh.http.model.PlshOrderModel;
import com.lanrotro.plsh.util.AlertDialog;
import com.lanrotro.plsh.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AhzwbOrderListAdapter extends BaseAdapter {
    ICoallBack icallBack = null;
    private Context mContxt;
    /**
     * The backing list that getCount and getView read, and that cancelIndent and delIndent shrink
     * on success. The constructor and setData keep the caller's reference as given, so the caller
     * and this adapter share one list.
     */
    public List<PlshOrderModel.DataBean.ListBean> data;
    /**
     * getView overwrites this for every row it builds, so it only ever holds the adapter of the
     * most recently bound row.
     */
    private AhzwbOrderItmeListAdapter adapter;
    /**
     * The index into data that cancelIndent and delIndent read when they start.
     */
    private int positions;


    public AhzwbOrderListAdapter(Context context,
                                 List<PlshOrderModel.DataBean.ListBean> data) {
        this.data = data;
        this.mContxt = context;
    }

    /**
     * Swaps the list reference only. The caller must still call notifyDataSetChanged before the
     * rows redraw.
     */
    public void setData(List<PlshOrderModel.DataBean.ListBean> data) {
        this.data = data;
    }

    public void setonMove(ICoallBack iBack) {
        this.icallBack = iBack;
    }

    @Override
    public int getCount() {
        // data must not be null, because size() is called on it directly.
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
        // A layout is inflated and bound only when convertView is null; otherwise the holder
        // stored in the view's tag is reused. Every state branch below therefore sets all four
        // visibilities and the status text again. A state code outside the listed branches changes
        // none of these views, so the row keeps whatever the recycled view last showed.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContxt, R.layout.a_hzwb_order_childorder, null);
            holder = new ViewHolder(convertView);
            // The tag keeps the holder with the view, so later reuses skip the ButterKnife
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The grid first gets an empty goods adapter, so a recycled row does not go on showing the
        // previous order's goods when this order has none. The check further down replaces it when
        // the order has goods.
        adapter = new AhzwbOrderItmeListAdapter(mContxt, new ArrayList<PlshOrderModel.DataBean.ListBean.SgListBean>(), holder.mGridview);
        holder.mGridview.setAdapter(adapter);
        final PlshOrderModel.DataBean.ListBean item = data.get(position);
        holder.mTvOrderNumber.setText(data.get(position).getNumber());
        // 1待付款 6待收货 7交易成功 2待发货 3仅退款处理中 4退款已完成 5退款失败  13交易取消 8退货申请中
        if (item.getState().equals("1")) {
            holder.mTvMsg.setVisibility(View.GONE);
            holder.mTvMsg1.setVisibility(View.VISIBLE);
            // order_msg1 is formatted with a label and the amount. Prefixing "" turns whatever
            // getPaymoney returns into its plain string form before it is formatted.
            holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "应付", "" + item.getPaymoney()));
            holder.mTvBtn1.setVisibility(View.VISIBLE);
            holder.mTvBtn1.setText("取消订单");
            holder.mTvBtn2.setVisibility(View.VISIBLE);
            holder.mTvBtn2.setText("去付款");
            holder.mTxtStateName.setText("待付款");
        } else if (item.getState().equals("2")) {
            holder.mTvMsg.setVisibility(View.GONE);
            holder.mTvMsg1.setVisibility(View.VISIBLE);
            holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "实付", "" + item.getPaymoney()));
            holder.mTvBtn1.setVisibility(View.VISIBLE);
            holder.mTvBtn1.setText("提醒发货");
            holder.mTvBtn2.setVisibility(View.GONE);
            holder.mTxtStateName.setText("待发货");
        } else if (item.getState().equals("6")) {
            holder.mTvMsg.setVisibility(View.VISIBLE);
            // order_msg takes the goods count. States 6, 7 and 13 call size() on getSgList here,
            // so those orders need a non-null goods list; the grid fill below checks for null on
            // its own.
            holder.mTvMsg.setText(String.format(mContxt.getString(R.string.order_msg), "" + item.getSgList().size()));
            holder.mTvMsg1.setVisibility(View.VISIBLE);
            holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "实付", "" + item.getPaymoney()));
            holder.mTvBtn1.setVisibility(View.VISIBLE);
            holder.mTvBtn1.setText("查看物流");
            holder.mTvBtn2.setVisibility(View.VISIBLE);
            holder.mTvBtn2.setText("确认收货");
            holder.mTxtStateName.setText("待收货");
        } else if (item.getState().equals("7")) {
            holder.mTvMsg.setVisibility(View.VISIBLE);
            holder.mTvMsg.setText(String.format(mContxt.getString(R.string.order_msg), "" + item.getSgList().size()));
            holder.mTvMsg1.setVisibility(View.VISIBLE);
            holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "实付", "" + item.getPaymoney()));
            holder.mTvBtn1.setVisibility(View.VISIBLE);
            holder.mTvBtn1.setText("删除订单");
            holder.mTvBtn2.setVisibility(View.GONE);
            holder.mTxtStateName.setText("交易成功");
        } else if (item.getState().equals("13")) {
            holder.mTvMsg.setVisibility(View.VISIBLE);
            holder.mTvMsg.setText(String.format(mContxt.getString(R.string.order_msg), "" + item.getSgList().size()));
            holder.mTvMsg1.setVisibility(View.VISIBLE);
            holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "应付", "" + item.getPaymoney()));
            holder.mTvBtn1.setVisibility(View.VISIBLE);
            holder.mTvBtn1.setText("删除订单");
            holder.mTvBtn2.setVisibility(View.GONE);
            holder.mTxtStateName.setText("交易取消");
        } else if (item.getState().equals("3")) {
            holder.mTvMsg.setVisibility(View.GONE);
            holder.mTvMsg1.setVisibility(View.VISIBLE);
            // The refund label is shown next to getPaymoney, the same value the other states label
            // as paid or payable.
            holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "退款金额", "" + item.getPaymoney()));
            holder.mTvBtn1.setVisibility(View.VISIBLE);
            holder.mTvBtn1.setText("查看详情");
            holder.mTvBtn2.setVisibility(View.GONE);
            holder.mTxtStateName.setText("仅退款处理中");
        } else if (item.getState().equals("4")) {
            holder.mTvMsg.setVisibility(View.GONE);
            holder.mTvMsg1.setVisibility(View.VISIBLE);
            holder.mTvMsg1.setText(String.format(mContxt.getString(R.string.order_msg1), "退款金额", "" + item.getPaymoney()));
            holder.mTvBtn1.setVisibility(View.GONE);
            holder.mTvBtn2.setVisibility(View.GONE);
            holder.mTxtStateName.setText("退款已完成");
        } else if (item.getState().equals("5")) {
            holder.mTvMsg.setVisibility(View.GONE);
            // With both message lines and both buttons hidden, the row shows only the order
            // number, the status and the goods grid.
            holder.mTvMsg1.setVisibility(View.GONE);
            holder.mTvBtn1.setVisibility(View.GONE);
            holder.mTvBtn2.setVisibility(View.GONE);
            holder.mTxtStateName.setText("退款失败");
        } else if (item.getState().equals("8")) {
            holder.mTvMsg.setVisibility(View.GONE);
            holder.mTvMsg1.setVisibility(View.GONE);
            holder.mTvBtn1.setVisibility(View.VISIBLE);
            holder.mTvBtn1.setText("查看详情");
            holder.mTvBtn2.setVisibility(View.GONE);
            holder.mTxtStateName.setText("退货申请中");
        } else if (item.getState().equals("9")) {
            holder.mTvMsg.setVisibility(View.GONE);
            holder.mTvMsg1.setVisibility(View.GONE);
            holder.mTvBtn1.setVisibility(View.GONE);
            holder.mTvBtn2.setVisibility(View.VISIBLE);
            // Only the second button is visible in this state; its click opens the
            // return-logistics screen.
            holder.mTvBtn2.setText("填写退货物流");
            holder.mTxtStateName.setText("退货退款处理中");
        } else if (item.getState().equals("10")) {
            holder.mTvMsg.setVisibility(View.GONE);
            holder.mTvMsg1.setVisibility(View.GONE);
            holder.mTvBtn1.setVisibility(View.GONE);
            holder.mTvBtn2.setVisibility(View.GONE);
            holder.mTxtStateName.setText("退货失败");
        } else if (item.getState().equals("11")) {
            holder.mTvMsg.setVisibility(View.GONE);
            holder.mTvMsg1.setVisibility(View.GONE);
            holder.mTvBtn1.setVisibility(View.VISIBLE);
            holder.mTvBtn2.setVisibility(View.GONE);
            holder.mTvBtn1.setText("查看详情");
            holder.mTxtStateName.setText("退货处理中");
        } else if (item.getState().equals("12")) {
            holder.mTvMsg.setVisibility(View.GONE);
            holder.mTvMsg1.setVisibility(View.GONE);
            holder.mTvBtn1.setVisibility(View.VISIBLE);
            holder.mTvBtn2.setVisibility(View.GONE);
            holder.mTvBtn1.setText("查看详情");
            holder.mTxtStateName.setText("退货已完成");
        }
        // The empty adapter set earlier is replaced only when the order has at least one goods
        // entry.
        if (item.getSgList() != null && item.getSgList().size() > 0) {
            adapter = new AhzwbOrderItmeListAdapter(mContxt, item.getSgList(), holder.mGridview);
            holder.mGridview.setAdapter(adapter);
        }

        // item is captured per getView call, so each listener acts on the order bound in that
        // call. When the row is recycled, binding it again replaces all of these listeners.
        holder.mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int itemPosition, long id) {
                // States 3, 4, 5, 8, 9, 10, 11 and 12 open the refund detail, keyed by refundid.
                // Every other code, including 1, 2, 6, 7, 13 and any unlisted value, opens the
                // order detail with the order id and state.
                if (item.getState().equals("11") || item.getState().equals("12") || item.getState().equals("3") ||
                        item.getState().equals("4") || item.getState().equals("5") || item.getState().equals("8") ||
                        item.getState().equals("9") || item.getState().equals("10")) {
                    Intent intent = new Intent(mContxt, PlshOrderRefundDetailActivity.class);
                    intent.putExtra("refundid", "" + item.getRefundid());
                    mContxt.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContxt, PlshOrderDetailActivity.class);
                    intent.putExtra("indentid", "" + item.getId());
                    intent.putExtra("state", "" + item.getState());
                    mContxt.startActivity(intent);
                }

            }
        });

        holder.mTxtStateName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
			
            }
        });

        // The branches follow the labels set above. State 1 cancels the order, 2 sends a shipping
        // reminder, 6 opens logistics, 7 and 13 ask before deleting, and the refund states open
        // the refund detail. For states 4, 5 and 10 the button is hidden, so their branch is not
        // reached by a tap.
        holder.mTvBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // positions is a single field shared by all rows. The cancel and delete calls take
                // the row it holds when they start and remove that row when the reply arrives.
                positions = position;
                if (item.getState().equals("1")) {
                    cancelIndent("" + item.getId());
                } else if (item.getState().equals("2")) {
                    taxRecrod("" + item.getId());
                } else if (item.getState().equals("6")) {
                    if (item != null) {
                        List<PlshOrderModel.DataBean.ListBean.SgListBean> goodsListBeanList = item.getSgList();
                        int indentid = item.getId();
                        // The logistics screen gets the delivery code and number, the order id,
                        // and the first goods image when the goods list is non-empty.
                        Intent intentcomment = new Intent();
                        intentcomment.putExtra("deliverycode", item.getDeliverycode());
                        intentcomment.putExtra("deliverynum", item.getDeliverynum());
                        // Here indentid is passed as an int, while the other screens in this
                        // adapter receive it as a string built with "" +.
                        intentcomment.putExtra("indentid", indentid);
                        if (goodsListBeanList != null && goodsListBeanList.size() > 0) {
                            String goodsimg = goodsListBeanList.get(0).getImgurl();
                            intentcomment.putExtra("goodsimg", goodsimg);
                        }
                        intentcomment.setClass(mContxt, AHzwbExpressageActivity.class);
                        mContxt.startActivity(intentcomment);
                    }
                } else if (item.getState().equals("7") || item.getState().equals("13")) {
                    // The delete request is sent only from the dialog's positive button. The
                    // negative button's listener has an empty body.
                    new AlertDialog(mContxt).builder().setTitle("提示")
                            .setMsg("你确定删除此订单吗？").setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delIndent("" + item.getId());
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else if (item.getState().equals("11") || item.getState().equals("12") || item.getState().equals("3") ||
                        item.getState().equals("4") || item.getState().equals("5") || item.getState().equals("8") ||
                        item.getState().equals("9") || item.getState().equals("10")) {
                    // Unlike the grid click, this refund-detail launch also passes the state.
                    Intent intent = new Intent(mContxt, PlshOrderRefundDetailActivity.class);
                    intent.putExtra("refundid", "" + item.getRefundid());
                    intent.putExtra("state", "" + item.getState());
                    mContxt.startActivity(intent);
                }
            }
        });

        holder.mTvBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This first check reads the state from data at position, while the later checks
                // read the captured item. The two agree as long as data has not changed since the
                // row was bound.
                if (data.get(position).getState().equals("1")) {
                    Intent intent = new Intent();
                    intent.putExtra("indentid", "" + item.getId());
                    intent.putExtra("paymoney", "" + item.getPaymoney());
                    intent.setClass(mContxt, PlshPayMoneyActivity.class);
                    mContxt.startActivity(intent);
                } else if (item.getState().equals("6")) {
                    // Confirming receipt goes through a dialog, and only its positive button calls
                    // receiptIndent.
                    new AlertDialog(mContxt).builder().setTitle("提示")
                            .setMsg("确认收货后，不能申请退货退款，是否确认收货？").setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            receiptIndent("" + item.getId());
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else if (item.getState().equals("9")) {
                    // The return-logistics screen is keyed by refundid, not by the order id.
                    Intent intent = new Intent(mContxt, PlshWuLiuNewActivity.class);
                    intent.putExtra("refundid", "" + item.getRefundid());
                    mContxt.startActivity(intent);
                }
            }
        });

        return convertView;
    }


    private void cancelIndent(String gid) {
        // positions must be a valid index into data at this point, or get throws before any
        // request is sent.
        final PlshOrderModel.DataBean.ListBean row = data.get(positions);
        ClientApplication.getInstance().showProgressDialog(mContxt);
        Map<String, String> parameter = new HashMap<>();
        // The token and order id are sent as a string map. gid arrives already converted to text
        // by the caller.
        String token = SJBConstants.getToken(mContxt);
        parameter.put("token", token);
        parameter.put("indentid", gid);
        RetrofitUtil.createHttpApiInstance().cancelIndent(parameter).enqueue(new Callback<AHzwbOrderModel>() {
            @Override
            public void onResponse(Call<AHzwbOrderModel> call, Response<AHzwbOrderModel> response) {
                // A missing response or body is handled like a network failure and shows the same
                // message as onFailure. Retrofit leaves body null for non-2xx replies.
                if (response != null && null != response.body()) {
                    if (response.body().isSuccess()) {
                        // Removes the row taken at the start, then refreshes the order screen and
                        // this list.
                        data.remove(row);
                        ToastUtil.showShortToast(mContxt, "取消订单成功");
                        // This goes through a static field on the order activity, which must be
                        // non-null whenever a cancel succeeds.
                        AhzwbOrderActivity.ahzwbOrderActivity.onRefreshMyOrder();
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortToast(mContxt, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(mContxt, "加载失败，请检查网络，稍后再试");
                }
                // The progress dialog is dismissed on every path through onResponse and onFailure,
                // so each show is matched by one dismiss.
                ClientApplication.getInstance().dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<AHzwbOrderModel> call, Throwable t) {
                ToastUtil.showShortToast(mContxt, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Same flow as cancelIndent, except that success does not refresh the order activity; only
     * this adapter redraws.
     */
    private void delIndent(String gid) {
        final PlshOrderModel.DataBean.ListBean row = data.get(positions);
        ClientApplication.getInstance().showProgressDialog(mContxt);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(mContxt);
        parameter.put("token", token);
        parameter.put("indentid", gid);
        RetrofitUtil.createHttpApiInstance().delIndent(parameter).enqueue(new Callback<AHzwbOrderModel>() {
            @Override
            public void onResponse(Call<AHzwbOrderModel> call, Response<AHzwbOrderModel> response) {
                if (response != null && null != response.body()) {
                    if (response.body().isSuccess()) {
                        // remove(Object) removes by element, not by index, so other removals made
                        // while the request was pending do not change which order goes.
                        data.remove(row);
                        ToastUtil.showShortToast(mContxt, "删除订单成功");
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.showShortToast(mContxt, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(mContxt, "加载失败，请检查网络，稍后再试");
                }
                ClientApplication.getInstance().dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<AHzwbOrderModel> call, Throwable t) {
                ToastUtil.showShortToast(mContxt, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Unlike cancel and delete, success here does not edit data. It reopens the order screen with
     * type "7" and finishes the current screen. That cast requires mContxt to be an Activity, or
     * it throws.
     */
    public void receiptIndent(String gid) {
        ClientApplication.getInstance().showProgressDialog(mContxt);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(mContxt);
        parameter.put("token", token);
        parameter.put("indentid", gid);
        RetrofitUtil.createHttpApiInstance().receiptIndent(parameter).enqueue(new Callback<AHzwbOrderModel>() {
            @Override
            public void onResponse(Call<AHzwbOrderModel> call, Response<AHzwbOrderModel> response) {
                if (response != null && null != response.body()) {
                    if (response.body().isSuccess()) {
                        Intent intent = new Intent();
                        intent.putExtra("type", "7");
                        intent.setClass(mContxt, AhzwbOrderActivity.class);
                        mContxt.startActivity(intent);
                        ((Activity) mContxt).finish();
                    } else {
                        ToastUtil.showShortToast(mContxt, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(mContxt, "加载失败，请检查网络，稍后再试");
                }
                ClientApplication.getInstance().dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<AHzwbOrderModel> call, Throwable t) {
                ToastUtil.showShortToast(mContxt, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }

    /**
     * Sends the reminder with the order id under the key "id" rather than "indentid". Success only
     * shows a toast and leaves the list and the row unchanged.
     */
    private void taxRecrod(String gid) {
        ClientApplication.getInstance().showProgressDialog(mContxt);
        Map<String, String> parameter = new HashMap<>();
        String token = SJBConstants.getToken(mContxt);
        parameter.put("token", token);
        parameter.put("id", gid);
        RetrofitUtil.createHttpApiInstance().taxRecrod(parameter).enqueue(new Callback<AHzwbOrderModel>() {
            @Override
            public void onResponse(Call<AHzwbOrderModel> call, Response<AHzwbOrderModel> response) {
                if (response != null && null != response.body()) {
                    if (response.body().isSuccess()) {
                        ToastUtil.showShortToast(mContxt, "已提醒卖家，请耐心等待");
                    } else {
                        ToastUtil.showShortToast(mContxt, response.body().getMessage());
                    }
                } else {
                    ToastUtil.showShortToast(mContxt, "加载失败，请检查网络，稍后再试");
                }
                ClientApplication.getInstance().dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<AHzwbOrderModel> call, Throwable t) {
                ToastUtil.showShortToast(mContxt, "加载失败，请检查网络，稍后再试");
                ClientApplication.getInstance().dismissProgressDialog();
            }
        });
    }


    /**
     * The listener type that setonMove stores in icallBack.
     */
    public interface ICoallBack {
        public void onChangeList(String tag, int shoplist);
    }

    /**
     * Holds the row views, which are looked up once per inflated layout. The generated binder
     * fills these fields by id, so each id must exist in a_hzwb_order_childorder, or the bind
     * fails when the row is first created.
     */
    class ViewHolder {
        @Bind(R.id.tv_order_number)
        TextView mTvOrderNumber;
        @Bind(R.id.txt_state_name)
        TextView mTxtStateName;
        @Bind(R.id.gridview)
        GridView mGridview;
        @Bind(R.id.tv_msg)
        TextView mTvMsg;
        @Bind(R.id.tv_msg1)
        TextView mTvMsg1;
        @Bind(R.id.tv_btn1)
        TextView mTvBtn1;
        @Bind(R.id.tv_btn2)
        TextView mTvBtn2;

        ViewHolder(View view) {
            // Runs the generated binder, which assigns all seven fields or throws on the first id
            // it cannot find.
            ButterKnife.bind(this, view);
        }
    }
}
