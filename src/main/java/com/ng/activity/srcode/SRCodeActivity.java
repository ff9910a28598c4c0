/*
 * Scans a QR code from the camera preview and looks up the shop it names. onResume opens the
 * camera and onPause releases it. Frames are requested one at a time through a one-shot preview
 * callback and decoded, and a failed decode requests the next frame. A successful decode stops the
 * camera, shows a loading dialog and asks httpUtil for the shop by the decoded text. The
 * HttpCallback methods close the dialog and either open SettlementFirstActivity with the parsed
 * Shop or restart scanning.
 */
package com.ng.activity.srcode;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.callback.HttpCallback;
import com.ng.exception.JSonParseException;
import com.ng.model.Shop;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;

import java.io.IOException;

/**
 * 扫码付款：扫描商家二维码，二维码内容是商家编码（如 3）
 */
public class SRCodeActivity extends BaseActivity implements HttpCallback,
		SurfaceHolder.Callback, Camera.PreviewCallback {
	private SurfaceView preview_view;
	private Camera camera;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed. startCamera uses it to decide whether
	 * to attach the display now or wait for the surface.
	 */
	private boolean hasSurface = false;
	private QRCodeReader reader = new QRCodeReader();
	private HttpUtil httpUtil;
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_srcode);
		httpUtil = new HttpUtil(this, this);
		initWidget();
	}

	@Override
	public void initWidget() {
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.scan_title);
		preview_view = (SurfaceView) findViewById(R.id.preview_view);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopCamera();
		// If the surface was never created, this activity is still registered as its callback from
		// startCamera, so the registration is removed here. The next onResume adds it again.
		if (!hasSurface) {
			preview_view.getHolder().removeCallback(this);
		}
	}

	/**
	 * 打开相机并开始预览。surface 未建立时先开始预览，建立后再设置预览画面
	 */
	private void startCamera() {
		camera = Camera.open();
		// Rotates only the on-screen preview; the byte frames passed to onPreviewFrame keep the
		// sensor's orientation.
		camera.setDisplayOrientation(90);
		SurfaceHolder holder = preview_view.getHolder();
		if (hasSurface) {
			setPreviewDisplay(holder);
		} else {
			holder.addCallback(this);
		}
		camera.startPreview();
		// Each registration delivers a single frame, so onPreviewFrame must register again to keep
		// scanning.
		camera.setOneShotPreviewCallback(this);
	}

	private void stopCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			// Clearing the field makes repeated calls do nothing and lets surfaceCreated skip
			// attaching a released camera.
			camera = null;
		}
	}

	private void setPreviewDisplay(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			setPreviewDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	/**
	 * 解码一帧 NV21 预览画面，没有二维码就再要一帧
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Decodes the whole frame, using the first width*height bytes as luminance, with no crop
		// and no mirroring.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data,
				size.width, size.height, 0, 0, size.width, size.height, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			camera.setOneShotPreviewCallback(this);
			return;
		}
		// The camera stops before the request, so no further frames arrive while the shop is
		// loading.
		stopCamera();
		loadingDialog = createLoadingDialog(this, "数据加载中");
		loadingDialog.show();
		httpUtil.getSimpleShop(result.getText());
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.rl_return:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 请求失败后重新扫描（仅当界面在前台）
	 */
	private void rescan() {
		// activityState and ACTIVITY_RESUME come from BaseActivity. While paused, restarting is
		// left to onResume, which calls startCamera itself.
		if (activityState == ACTIVITY_RESUME) {
			startCamera();
		}
	}

	@Override
	public void netError() {
		loadingDialog.dismiss();
		showCustomToast(R.string.net_error);
		rescan();
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		loadingDialog.dismiss();
		switch (requestCode) {
		// Only request code 109 is handled. A parse failure shows a toast and rescans instead of
		// navigating.
		case 109:
			Shop shop;
			try {
				shop = JsonUtil.parseSimpleShop(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast(R.string.json_error);
				rescan();
				break;
			}
			Intent intent = new Intent(this, SettlementFirstActivity.class);
			intent.putExtra("result", shop);
			startAnimActivity(intent);
			// Finishing removes the scanner from the back stack, so leaving the settlement screen
			// does not return here.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		loadingDialog.dismiss();
		showCustomToast(R.string.net_error);
		rescan();
	}
}
