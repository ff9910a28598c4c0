/*
 * Lets the user choose a square region of a photo and returns it as a saved file. onCreate reads
 * the path from the bitmapPath extra, and getNewBitmap decodes it downsampled to the screen and
 * turned upright from its EXIF tag. If that fails, the default_userface drawable is used instead,
 * and a CropView of side screenWidth fills the frame. Tapping the save label runs cropBitmap on a
 * new thread, which cuts the square, writes it under TORVELOR_PATH and returns the file path in
 * the bitmap extra with RESULT_OK before finishing. screenWidth is shared state: getNewBitmap sets
 * it, and onCreate and cropBitmap may shrink it.
 */
package com.ng.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelor.R;
import com.ng.constant.ConstantValues;
import com.ng.util.BitmapUtil;
import com.ng.util.FileUtils;
import com.ng.view.CropView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪图片的Activity
 */
public class ImageCropActivity extends BaseActivity {
	
	RelativeLayout frame;
	private CropView cropView;
	private Bitmap bp;
	private TextView tv_nljl;
	private int screenWidth;
	float scale ;
	@Override
	protected void onDestroy() {
		cropView = null;
		bp = null;
		frame =null;
		super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BaseActivity.onCreate already requested this while mAllowFullScreen is true; repeating
		// it is allowed because setContentView has not run yet.
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.activity_crop_bitmap);
		initWidget();
		
		String bitmapPath = getIntent().getStringExtra("bitmapPath");		

		//按屏幕尺寸缩放并旋转图片，避免加载原图导致内存溢出
		bp = getNewBitmap(bitmapPath); 
		
		// A null result, from a failed decode or an IOException, falls back to the bundled default
		// face image.
		if(bp == null ) bp = BitmapFactory.decodeResource(getResources(), R.drawable.default_userface);
		// Keeps the square no taller than the bitmap; for example, a 1080x810 bitmap on a 1080 px
		// wide screen gives an 810 px square.
		if(bp.getHeight()<screenWidth) screenWidth =bp.getHeight();
		cropView = new CropView(this, bp, screenWidth, screenWidth);
		frame.removeAllViews();
		ViewGroup.LayoutParams params =	new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		frame.addView(cropView, params);
	}
	private void cropBitmap() {
		// 保存线程持有自己的引用，返回键触发的 onDestroy 置空字段时不受影响
		CropView cropView = this.cropView;
		Bitmap bp = this.bp;
		cropView.getCropXY();

		int x = cropView.positionX;
		int y = cropView.positionY;
		int bitmapWidth = bp.getWidth();
		int bitmapHeight = bp.getHeight();
		System.out.println("bitmap croped , bitmapWdith=" + bitmapWidth
				+ " ,bitmapHeight=" + bitmapHeight + ",x=" + x + ",y=" + y
				+ ",screenWidth =" + screenWidth);
		// Negative offsets are clamped to 0 so the cut starts inside the bitmap.
		if (x < 0) {
			x = 0;
		}
		if (y < 0) {
			y = 0;
		}

		// Shrinks the side so the square ends inside the bitmap and stores it back in screenWidth.
		// For a 1080x1440 bitmap with side 1080, x=0 and y=500, widthMin stays 1080 and heightMin
		// becomes 1440-500=940, so a 940x940 square is cut.
		int widthMin = screenWidth + x >bitmapWidth?bitmapWidth-x:screenWidth;
		int heightMin =	screenWidth + y >bitmapHeight?bitmapHeight-y:screenWidth;
		screenWidth =Math.min(widthMin, heightMin);
		System.out.println("bitmap changed , bitmapWdith=" + bitmapWidth
				+ " ,bitmapHeight=" + bitmapHeight + ",x=" + x + ",y=" + y
				+ ",screenWidth =" + screenWidth);
		Bitmap resizeBitmap = Bitmap.createBitmap(bp, x, y, screenWidth,
				screenWidth);
		FileUtils.getRootPath();
		// The file is named after the current time in milliseconds, with no extension;
		// WelcomeActivity passes the same folder to FileUtils.CreateFile at startup.
		String pathString =  ConstantValues.TORVELOR_PATH+"/torvelor/torvelor_img/";
		String postfilename=pathString+System.currentTimeMillis();
		BitmapUtil.savePhotoToSDCard(resizeBitmap,	postfilename);
		this.bp = null;
		Intent intent = new Intent();
		// Runs on the worker thread started in widgetClick; the caller reads the saved path from
		// this extra.
		intent.putExtra("bitmap", postfilename);
		setResult(Activity.RESULT_OK, intent);

		finish();

	}
	
	
	
	/**
	 * Returns a bitmap one screen side wide, or null on a failed decode or IOException, and stores
	 * that width in screenWidth.
	 */
	private Bitmap getNewBitmap(String pathOfInputImage)
	{
		Bitmap resizedBitmap;
		try
		{
			// Only 90 and 270 take the first branch, where the stored width and height swap once
			// the image is upright; 0 and 180 go to the plain scaling branch.
			int degree = readPictureDegree(pathOfInputImage);
			//竖屏图片
			if(degree != 0 && degree !=180) {
				InputStream in = new FileInputStream(pathOfInputImage);
				BitmapFactory.Options options = new BitmapFactory.Options();
				// This first pass reads only the size without allocating pixels, and the stream is
				// reopened afterwards because decoding consumed it.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, options);
				in.close();
				int inWidth = options.outHeight;
				int inHeight = options.outWidth;
				
				
				DisplayMetrics dm = new DisplayMetrics();
		        getWindowManager().getDefaultDisplay().getMetrics(dm);  
		        // The target width is the shorter screen side, whichever orientation the display
		        // reports.
		        int max = dm.heightPixels<dm.widthPixels?dm.heightPixels:dm.widthPixels;
				screenWidth = max;
				int dstWidth =screenWidth ;
				int dstHeight = dstWidth*inHeight/inWidth;
				
				in = new FileInputStream(pathOfInputImage);

				options = new BitmapFactory.Options();
				// For a 4000x3000 image stored at 90 degrees on a 1080x1920 screen, the upright
				// size is 3000x4000. That gives dstWidth 1080, dstHeight 1080*4000/3000=1440 and
				// inSampleSize min(2, 2)=2, so the decoder returns 2000x1500.
				options.inSampleSize = Math.min(inWidth / dstWidth, inHeight / dstHeight);
				Bitmap roughBitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();

				if(roughBitmap == null)
					resizedBitmap = null;
				else {
					// In that example scale is 1440/2000=0.72, so scaling gives 1440x1080 and the
					// rotation turns it into 1080x1440.
					scale = (float)dstHeight/roughBitmap.getWidth();// 旋转前的宽即转正后的高
					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale); // 长和宽放大缩小的比例
					matrix.postRotate(degree);

					resizedBitmap = Bitmap.createBitmap(roughBitmap, 0, 0, roughBitmap.getWidth(), roughBitmap.getHeight(), matrix, false);
				}
			}else {
				InputStream in = new FileInputStream(pathOfInputImage);
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeStream(in, null, options);
				in.close();
				int inWidth = options.outWidth;
				int inHeight = options.outHeight;
		        DisplayMetrics dm = new DisplayMetrics();
		        getWindowManager().getDefaultDisplay().getMetrics(dm);  
				screenWidth = dm.widthPixels;
				int dstWidth = dm.widthPixels;
				int dstHeight = screenWidth*options.outHeight/options.outWidth;
				in = new FileInputStream(pathOfInputImage);
				options = new BitmapFactory.Options();
				// A 4000x3000 image on a 1080 px wide screen gives dstHeight 1080*3000/4000=810
				// and inSampleSize max(3, 3)=3. The decoder may round that down to a power of two,
				// and createScaledBitmap then yields exactly 1080x810.
				options.inSampleSize = Math.max(inWidth / dstWidth, inHeight / dstHeight);
				Bitmap roughBitmap = BitmapFactory.decodeStream(in, null, options);
				in.close();
				if(roughBitmap == null) {
					resizedBitmap =null;
				}else {
					resizedBitmap = Bitmap.createScaledBitmap(roughBitmap, dstWidth,
							dstHeight, true);
				}
				
			}
		} catch (IOException e) {
			Log.e("Image", e.getMessage(), e);
			resizedBitmap = null;
		}

		return resizedBitmap;
	}
	
	/**
	 * Maps the EXIF orientation tag to 0, 90, 180 or 270; a missing tag, the mirrored orientations
	 * and an IOException all give 0.
	 */
	public static int readPictureDegree(String path) {
        int degree  = 0;
        try {
                ExifInterface exifInterface = new ExifInterface(path);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
                System.out.println("orientation="+orientation);
                switch (orientation) {
                	case ExifInterface.ORIENTATION_ROTATE_90:
               		 degree = 90;
                        break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                   default:
                       break;
                }
        } catch (IOException e) {
                e.printStackTrace();
        }
        return degree;
	}
	
	@Override
	public void initWidget() {
		frame = (RelativeLayout) findViewById(R.id.layout_frame);
		tv_title = (TextView)findViewById(R.id.tv_title);
		tv_title.setText(R.string.app_name);
		rl_return = (RelativeLayout)findViewById(R.id.rl_return);
		// The return button is hidden and tv_nljl becomes the save button, routed through onClick
		// to widgetClick.
		rl_return.setVisibility(View.GONE);
		tv_nljl =(TextView) findViewById(R.id.tv_nljl);
		tv_nljl.setText(R.string.save);
		tv_nljl.setVisibility(View.VISIBLE);
		tv_nljl.setOnClickListener(this);
	}
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.tv_nljl:
			 // Cropping and saving run off the UI thread; the label is made unclickable right
			 // after start, so later taps do not launch a second crop.
			 new Thread() {
	    		   @Override
	    		   public void run() {	
	    			   cropBitmap();
	    		   }  
	    		 }.start();
				v.setClickable(false);
			break;

		default:
			break;
		}
	}

}
