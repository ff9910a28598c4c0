/*
 * Checks that a rating and text comment is submitted for a shop. A logged-in user fills the rating
 * bar and comment box, taps commit and waits for the screen to finish, and then the stub server's
 * shop list is reparsed to find the stored comment. Failures are driven three ways: an unknown
 * shop id, a negative reply fed straight to onSuccess, and offline mode. In each case the screen
 * must stay open.
 */
package com.ng.activity.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ng.TestSupport;
import com.ng.model.ShopComment;
import com.ng.stub.NGServer;
import com.torvelor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * 评论商家
 */
@RunWith(RobolectricTestRunner.class)
public class ShopCommentTest {

	@Test
	public void commentIsSentAndStored() throws Exception {
		TestSupport.server();
		TestSupport.login();
		final ShopCommentActivity a = open(NGServer.SHOP_ID);
		((RatingBar) a.findViewById(R.id.rb_shop)).setRating(3.5f);
		((EditText) a.findViewById(R.id.et_shop_comment)).setText("茶点好吃");
		TestSupport.click(a, R.id.btn_commit_comment);
		// Polls until the activity finishes, which happens only after the submit reply is handled.
		TestSupport.waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return a.isFinishing();
			}
		});
		// ShopDetailTest.shop fetches and parses the server reply again, so the new comment shows
		// up. It is expected last, and the total of three means the shop already had two.
		List<ShopComment> comments = ShopDetailTest.shop(NGServer.SHOP_ID).getComments();
		ShopComment c = comments.get(comments.size() - 1);
		assertEquals(3, comments.size());
		assertEquals(NGServer.USER_ID, c.getUserId());
		// A delta of 0 works because 3.5 is exact in binary floating point.
		assertEquals(3.5f, c.getCommentStars(), 0);
		assertEquals("茶点好吃", c.getCommentContent());
	}

	@Test
	public void serverOrNetworkFailureKeepsScreen() throws Exception {
		TestSupport.server();
		TestSupport.login();
		// 服务器拒绝（无此商家）
		ShopCommentActivity a = open("99");
		assertEquals(a.getString(R.string.error_service), TestSupport.clickToast(a, R.id.btn_commit_comment));
		assertFalse(a.isFinishing());
		// 服务器答复失败：留在本页
		a.onSuccess("{\"add\":false}", 113);
		assertEquals("提交失败", TestSupport.toast());
		assertFalse(a.isFinishing());
		// 无网络
		TestSupport.offline();
		a = open(NGServer.SHOP_ID);
		assertEquals(a.getString(R.string.net_error), TestSupport.clickToast(a, R.id.btn_commit_comment));
		assertFalse(a.isFinishing());
	}

	/**
	 * Builds the comment screen with the shop id as a string extra, matching what the detail
	 * screen's comment entry passes.
	 */
	private static ShopCommentActivity open(String shopId) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopCommentActivity.class);
		return Robolectric.buildActivity(ShopCommentActivity.class, i.putExtra("shopId", shopId)).setup().get();
	}
}
