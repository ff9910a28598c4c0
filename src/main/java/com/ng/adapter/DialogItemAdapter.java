/*
 * List adapter for dialog rows. Each string in the list becomes one simple_item row whose tv_txt
 * view shows it, and each row's id is its position.
 */
package com.ng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvelor.R;

import java.util.List;

/**
 * 对话框中的列表项
 */
public class DialogItemAdapter extends BaseAdapter {
	private Context context;
	private List<String> data;

	public DialogItemAdapter(Context context, List<String> data) {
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
		if (convertView == null) {
			// A row is inflated only when no recycled view is passed in. The text is set on every
			// call, so reused rows never show an old string.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.simple_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_txt)).setText(data
				.get(position));
		return convertView;
	}
}
