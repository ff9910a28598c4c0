/*
 * Serializable data holder for one comment on a shop: the commenting user, the shop, a star
 * rating, the text, the shop's reply and a time. It has only plain getters and setters, with no
 * checks or derived values.
 */
package com.ng.model;

import java.io.Serializable;

/**
 * 商户评论
 */
public class ShopComment implements Serializable {
	/**
	 * Fixed version id, so serialized comments read back only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String commentId;
	private String userId;
	private String shopId;
	private float commentStars;// 评分
	private String commentContent;// 评论内容
	private String shopReply;// 商户回复
	/**
	 * Held as a plain string; no date format is parsed or checked here.
	 */
	private String commentTime;


	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public float getCommentStars() {
		return commentStars;
	}

	public void setCommentStars(float commentStars) {
		this.commentStars = commentStars;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getShopReply() {
		return shopReply;
	}

	public void setShopReply(String shopReply) {
		this.shopReply = shopReply;
	}

	public String getCommentTime() {
		return commentTime;
	}

	public void setCommentTime(String commentTime) {
		this.commentTime = commentTime;
	}
}
