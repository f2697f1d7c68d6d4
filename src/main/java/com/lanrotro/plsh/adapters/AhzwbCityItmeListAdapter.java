/*
 * Plain list adapter that shows one city name per row. The list comes from the constructor or from
 * setData. Rows are inflated once and reused through a holder stored in the view tag.
 */
package com.lanrotro.plsh.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrotro.plsh.R;
import com.lanrotro.plsh.http.model.AHzwbFujinModel;

import java.util.List;

public class AhzwbCityItmeListAdapter extends BaseAdapter {


	/**
	 * Public and replaceable through setData. Replacing it does not notify the list, so callers
	 * must call notifyDataSetChanged themselves.
	 */
	public List<AHzwbFujinModel.DataBean.CityBean.CitysBean> data;
	private Context mContxt;
	private LayoutInflater inflater;
	ICoallBack icallBack=null;

	public AhzwbCityItmeListAdapter(Context context,
			List<AHzwbFujinModel.DataBean.CityBean.CitysBean> data) {
		this.data = data;
		mContxt = context;
		inflater = LayoutInflater.from(context);

	}


	public void setData(List<AHzwbFujinModel.DataBean.CityBean.CitysBean> data) {
		this.data = data;
	}

	/**
	 * Only stores the callback.
	 */
	public void setonMove(ICoallBack iBack) {
		icallBack = iBack;
	}
	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the city bean.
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
					R.layout.a_hzwb_select_city_adaper_item, null);
			holder.txt_name_item = (TextView) convertView
					.findViewById(R.id.txt_name_item);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}



		TextView txt_name_item = holder.txt_name_item;
		// Reads the list fresh for each position, so a recycled row always shows its current city.
		txt_name_item.setText(data.get(position).getCityname());



		return convertView;
	}

	class ViewHolder {


		TextView txt_name_item;


	}

	public interface ICoallBack {
		void onChangeList(String ordercode ,int position);
	}
}
