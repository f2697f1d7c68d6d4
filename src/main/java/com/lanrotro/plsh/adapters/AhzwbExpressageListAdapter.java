/*
 * Adapter for a list of tracking entries, each with a text, a time and a dot image. The first row
 * is styled as the latest entry, with a larger green dot and green text. Every other row gets a
 * smaller plain dot and grey text. Holders are kept in the view tags so recycled rows skip the
 * view lookups.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.http.model.AHzwbExpressageModel;
import com.lanrotro.plsh.util.DensityUtil;

import java.util.List;

public class AhzwbExpressageListAdapter extends BaseAdapter {


	/**
	 * Public and replaceable through setData. Replacing it does not notify the list.
	 */
	public List<AHzwbExpressageModel.DataBean> data;
	private Context mContxt;
	private LayoutInflater inflater;
	ICoallBack icallBack = null;
	private int positions;
	private int poisitindex;

	public AhzwbExpressageListAdapter(Context context,
			List<AHzwbExpressageModel.DataBean> data) {
		this.data = data;
		mContxt = context;
		inflater = LayoutInflater.from(context);

	}

	public void setData(List<AHzwbExpressageModel.DataBean> data) {
		this.data = data;
	}

	public void setonMove(ICoallBack iBack) {
		icallBack = iBack;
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

		ViewHolder holder = null;

		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.a_hzwb_expressage_adapter, null);
			holder.txt_name = (TextView) convertView
					.findViewById(R.id.txt_name);
			holder.txt_time = (TextView) convertView
					.findViewById(R.id.txt_time);
			holder.txt_point = (ImageView) convertView
					.findViewById(R.id.txt_point);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txt_name.setText(data.get(position).getContext());
		holder.txt_time.setText(data.get(position).getTime());
		// Both branches set the size, the dot background and both text colours. A recycled row
		// therefore loses the styling of whatever position it showed before, for example a former
		// first row turning grey again.
		if (position==0){
			// The cast assumes the dot sits inside a RelativeLayout in a_hzwb_expressage_adapter.
			RelativeLayout.LayoutParams llParams=(RelativeLayout.LayoutParams) holder.txt_point.getLayoutParams();
			// 12 dp is passed through DensityUtil.dip2px and the result is used as both the pixel
			// height and width, giving a square dot.
			llParams.height= DensityUtil.dip2px(mContxt,12);
			llParams.width= DensityUtil.dip2px(mContxt,12);
			holder.txt_point.setLayoutParams(llParams);

			holder.txt_point.setBackgroundResource(R.drawable.a_hzwb_point_green);
			holder.txt_name.setTextColor(mContxt.getResources().getColor(R.color.green_theme));
			holder.txt_time.setTextColor(mContxt.getResources().getColor(R.color.green_theme));
		}else {

			RelativeLayout.LayoutParams llParams=(RelativeLayout.LayoutParams) holder.txt_point.getLayoutParams();
			// Other rows use 8 dp, so their dot is smaller than the 12 dp dot on the first row.
			llParams.height= DensityUtil.dip2px(mContxt,8);
			llParams.width= DensityUtil.dip2px(mContxt,8);
			holder.txt_point.setLayoutParams(llParams);

			holder.txt_point.setBackgroundResource(R.drawable.a_hzwb_point);
			// Both texts share the black_999 colour, in place of the green_theme used on the first
			// row.
			holder.txt_name.setTextColor(mContxt.getResources().getColor(R.color.black_999));
			holder.txt_time.setTextColor(mContxt.getResources().getColor(R.color.black_999));
		}




		return convertView;
	}

	class ViewHolder {
		TextView txt_name;
		TextView txt_time;
		ImageView txt_point;
	}

	/**
	 * Callback type that setonMove stores.
	 */
	public interface ICoallBack {
		void onChangeList(String ordercode, int position);
	}
}
