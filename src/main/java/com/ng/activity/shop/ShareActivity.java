/*
 * Shares one fixed article link through the WeChat SDK. One button posts it to the timeline scene
 * and the other sends it to a chat session. Both click handlers build the same web-page message
 * with a title, a description and a PNG thumbnail of the app logo, then tag it with a transaction
 * string. They send it through the IWXAPI created in onCreate and then close the activity. A touch
 * that no button consumes also closes the activity.
 */
package com.ng.activity.shop;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torvelor.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class ShareActivity extends Activity {
    /**
     * Created once in onCreate and shared by both share handlers.
     */
    private IWXAPI api;
    private RelativeLayout rl_share_pyq,rl_share_wx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        rl_share_pyq = (RelativeLayout) findViewById(R.id.rl_share_pyq);

        rl_share_pyq.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	String url = "http://mp.weixin.qq.com/s?__biz=YOUR_BIZ_ID&mid=202627191&idx=1&sn=80f5da25b1c30a738154fb84a5742623&scene=1&from=groupmessage&isappinstalled=0&key=YOUR_KEY&ascene=1&uin=YOUR_UIN&devicetype=Windows-QQBrowser&version=61000d01&pass_ticket=YOUR_PASS_TICKET";
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "能购，快乐购物";
                msg.description = "能购，用能量也能购物噢！";
                // The logo is decoded fresh on every click because bmpToByteArray recycles the
                // bitmap after compressing it.
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                msg.thumbData = bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Gives the request a distinct tag, e.g. "webpage12345" when the clock reads 12345
                // ms.
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Timeline scene: the link is posted to the user's feed.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(req);
                // The activity closes right after sending, without waiting for any result from the
                // SDK.
                finish();
            }
        });
        
        rl_share_wx = (RelativeLayout) findViewById(R.id.rl_share_wx);

        rl_share_wx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	String url = "http://mp.weixin.qq.com/s?__biz=YOUR_BIZ_ID&mid=202627191&idx=1&sn=80f5da25b1c30a738154fb84a5742623&scene=1&from=groupmessage&isappinstalled=0&key=YOUR_KEY&ascene=1&uin=YOUR_UIN&devicetype=Windows-QQBrowser&version=61000d01&pass_ticket=YOUR_PASS_TICKET";
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = "能购，快乐购物";
                msg.description = "能购，用能量也能购物噢！";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                msg.thumbData = bmpToByteArray(thumb, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // Session scene: the link goes to a chat the user picks.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
                finish();
            }
        });
    }

    /**
     * A null type yields the bare millisecond count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

	/**
	 * The bitmap is compressed to PNG, where the quality value 100 has no effect because PNG is
	 * lossless. It is recycled after compression when asked, since the bytes already sit in the
	 * stream. A failure to close the stream is only printed, and the bytes are still returned.
	 */
	public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
