/*
 * Adapter for the energy record list. Each EnergyDetail becomes one item_power_detail row showing
 * its description, time and energy amount. The three text views are cached in a ViewHolder kept in
 * the row's tag.
 */
package com.ng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.model.EnergyDetail;

import java.util.ArrayList;

/**
 * 能量记录列表
 */
public class MyPowerListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<EnergyDetail> data;

	public MyPowerListAdapter(Context context, ArrayList<EnergyDetail> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up once, when the row is inflated; recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_power_detail, parent, false);
			holder = new ViewHolder();
			holder.tv_detail_desc = (TextView) convertView
					.findViewById(R.id.tv_detail_desc);
			holder.tv_detail_time = (TextView) convertView
					.findViewById(R.id.tv_detail_time);
			holder.tv_detail_count = (TextView) convertView
					.findViewById(R.id.tv_detail_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		EnergyDetail detail = data.get(position);
		holder.tv_detail_desc.setText(detail.getUserEnergyDesc());
		holder.tv_detail_time.setText(detail.getUserEnergyTime());
		// Concatenating with an empty string turns the float into text, so 12.5 shows as "12.5"
		// and 10 as "10.0".
		holder.tv_detail_count.setText(detail.getUseEnergy() + "");
		return convertView;
	}

	static class ViewHolder {
		TextView tv_detail_desc, tv_detail_time, tv_detail_count;
	}
}
