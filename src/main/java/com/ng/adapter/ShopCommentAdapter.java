/*
 * Adapter for a shop's comment list. Each ShopComment becomes one item_shop_comment row with a
 * user label, time, star rating, content and an optional shop-reply line. Views are cached in a
 * ViewHolder stored in the row's tag.
 */
package com.ng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.model.ShopComment;
import com.ng.util.StringUtil;

import java.util.ArrayList;

/**
 * 商家评论列表
 */
public class ShopCommentAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<ShopComment> comments;

	public ShopCommentAdapter(Context context, ArrayList<ShopComment> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; reused rows take the holder from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_shop_comment, parent, false);
			holder = new ViewHolder();
			holder.tv_username = (TextView) convertView
					.findViewById(R.id.tv_username);
			holder.tv_comment_time = (TextView) convertView
					.findViewById(R.id.tv_comment_time);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.ratingBar);
			holder.tv_comment_content = (TextView) convertView
					.findViewById(R.id.tv_comment_content);
			holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShopComment comment = comments.get(position);
		// Users are shown by id only, so id 42 shows as "用户42".
		holder.tv_username.setText("用户" + comment.getUserId());
		holder.tv_comment_time.setText(comment.getCommentTime());
		holder.ratingBar.setRating(comment.getCommentStars());
		holder.tv_comment_content.setText(comment.getCommentContent());
		// 商家回复，没有则隐藏
		if (StringUtil.isStringEmpty(comment.getShopReply())) {
			// Visibility is set in both branches because rows are recycled: a row that showed a
			// reply must hide it for a comment without one.
			holder.tv_info.setVisibility(View.GONE);
		} else {
			holder.tv_info.setVisibility(View.VISIBLE);
			holder.tv_info.setText("商家回复：" + comment.getShopReply());
		}
		return convertView;
	}

	static class ViewHolder {
		TextView tv_username, tv_comment_time, tv_comment_content, tv_info;
		RatingBar ratingBar;
	}
}
