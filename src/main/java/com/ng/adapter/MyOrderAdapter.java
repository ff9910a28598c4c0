/*
 * Adapter for the order list. Each row shows the shop name, order id, time, original price,
 * payable price and a status label. Unpaid orders also get a pay button, which reports the row
 * position to the onPayClick callback given to the constructor. Row views are cached in a
 * ViewHolder stored as the view's tag.
 */
package com.ng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.NGApp;
import com.ng.model.Order;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 我的订单列表
 */
public class MyOrderAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Order> data;
	private onPayClick payClick;
	/**
	 * Prints two decimal places with at least one integer digit, so 80 becomes "80.00" and 0.5
	 * becomes "0.50".
	 */
	private DecimalFormat f = new DecimalFormat("#0.00");

	/**
	 * 点击支付按钮的回调
	 */
	public interface onPayClick {
		/**
		 * Receives the position of the row whose pay button was tapped.
		 */
		void onClick(int position);
	}

	public MyOrderAdapter(Context context, NGApp app, ArrayList<Order> data,
			onPayClick payClick) {
		this.context = context;
		this.data = data;
		this.payClick = payClick;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The first use inflates the row and finds its views once; later calls reuse the holder
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_my_order, parent, false);
			holder = new ViewHolder();
			holder.tv_shop_name = (TextView) convertView
					.findViewById(R.id.tv_shop_name);
			holder.tv_order_id = (TextView) convertView
					.findViewById(R.id.tv_order_id);
			holder.tv_order_time = (TextView) convertView
					.findViewById(R.id.tv_order_time);
			holder.tv_original_price = (TextView) convertView
					.findViewById(R.id.tv_original_price);
			holder.tv_true_price = (TextView) convertView
					.findViewById(R.id.tv_true_price);
			holder.tv_is_pay = (TextView) convertView
					.findViewById(R.id.tv_is_pay);
			holder.btn_pay = (Button) convertView.findViewById(R.id.btn_pay);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Order order = data.get(position);
		holder.tv_shop_name.setText(order.getShop().getShopName());
		holder.tv_order_id.setText("订单号：" + order.getOrderId());
		holder.tv_order_time.setText(order.getOrderTime());
		// The original price is printed raw, while the payable price goes through the formatter.
		// For example, original 100 with discount 8 gives 100 × 8 × 0.1 = 80, shown as "80.00".
		holder.tv_original_price.setText("原价：￥" + order.getOrginalPrice());
		// 折后价 = 原价 × 折扣 × 0.1
		holder.tv_true_price.setText("应付：￥"
				+ f.format(order.getOrginalPrice() * order.getDiscountPrice()
						* 0.1f));
		// Hidden first so that a recycled row which held an unpaid order does not keep its button
		// under another status.
		holder.btn_pay.setVisibility(View.GONE);
		switch (order.getOrderStatus()) {
		case NOT_PAY:
			holder.tv_is_pay.setText(R.string.not_pay);
			// 未支付的订单可以去支付
			holder.btn_pay.setVisibility(View.VISIBLE);
			// position is final, so each listener reports the row it was bound for.
			holder.btn_pay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					payClick.onClick(position);
				}
			});
			break;
		case PAYED:
			holder.tv_is_pay.setText(R.string.payed);
			break;
		case CHECKED:
			holder.tv_is_pay.setText(R.string.checked);
			break;
		case CANCELED:
			holder.tv_is_pay.setText(R.string.canceled);
			break;
		}
		return convertView;
	}

	/**
	 * Holds the looked-up views so that reused rows skip findViewById.
	 */
	static class ViewHolder {
		TextView tv_shop_name, tv_order_id, tv_order_time, tv_original_price,
				tv_true_price, tv_is_pay;
		Button btn_pay;
	}
}
