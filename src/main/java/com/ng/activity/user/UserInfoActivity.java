/*
 * Shows the signed-in user's profile and lets each field be edited through list dialogs, a
 * location wheel popup or child activities, then sends the edits to the server in one request.
 * Every edit is written both to its TextView and to updateMap, which holds userId from onCreate
 * onward, so a size above one means unsaved changes; the return row, back key and save button all
 * branch on that. Save calls httpUtil.updateUserInfo, and onSuccess with request code 103 copies
 * the edits into userInfo, stores it in the app and file, and finishes. A new photo takes its own
 * path: camera or album, then ImageCropActivity, then an immediate Base64 upload whose result
 * (code 106) updates the stored photo path by itself.
 */
package com.ng.activity.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.torvelor.R;
import com.ng.activity.BaseActivity;
import com.ng.activity.ImageCropActivity;
import com.ng.activity.main.MainActivity;
import com.ng.adapter.AbstractWheelTextAdapter;
import com.ng.adapter.ArrayWheelAdapter;
import com.ng.adapter.DialogItemAdapter;
import com.ng.callback.HttpCallback;
import com.ng.constant.AddressData;
import com.ng.constant.ConstantValues;
import com.ng.exception.JSonParseException;
import com.ng.model.UserInfo;
import com.ng.util.AlertDialogUtil;
import com.ng.util.BitmapUtil;
import com.ng.util.Data2File;
import com.ng.util.DipAndPxChange;
import com.ng.util.FileUtils;
import com.ng.util.FuncUtil;
import com.ng.util.HttpUtil;
import com.ng.util.JsonUtil;
import com.ng.util.StringUtil;
import com.ng.view.OnWheelChangedListener;
import com.ng.view.OnWheelScrollListener;
import com.ng.view.WheelView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 *
 * <br>
 * 类描述:修改用户资料页面
 */
public class UserInfoActivity extends BaseActivity implements HttpCallback {

	/**
	 * Loading dialog created lazily by showLoadingDialog and reused while hidden;
	 * dismissLoadingDialog hides it when a request callback arrives.
	 */
	private Dialog dialog;
	private TextView tv_id;
	private TextView tv_telephone;
	private ImageView iv_userface;
	private TextView tv_mail;
	private TextView tv_location;
	private TextView tv_nljl;
	/**
	 * Screen size in pixels read in onCreate; the width sizes the location popup and the negated
	 * height is its vertical offset.
	 */
	private int width;
	private int height;
	private TextView tv_postcode;
	private TextView tv_street;
	private TextView tv_cityName;
	private TextView tv_sex;
	private RelativeLayout rl_sex;
	private RelativeLayout rl_postcode;
	private RelativeLayout rl_street;
	private RelativeLayout rl_mail;
	private RelativeLayout rl_telephone;
	private RelativeLayout rl_location;
	private RelativeLayout rl_username;
	private RelativeLayout rl_userface;
	private Button btn_logout;
	/**
	 * Profile shown and edited here; it comes from the app object, or is read from file and stored
	 * in the app when the app has none.
	 */
	private UserInfo userInfo;
	private HttpUtil httpUtil;
	// 更新的值的map
	private Map<String, String> updateMap = new HashMap<String, String>();
	/**
	 * Content Uri of the picture chosen from the album.
	 */
	private Uri originalUri;
	/**
	 * Request codes for album pick, camera capture and crop; onActivityResult skips the mapKey
	 * check for these three only.
	 */
	private static final int PIC_ALBUM = 301;
	private static final int PIC_CAMERA = 302;
	private static final int PIC_CROP = 303;
	public static final String IMAGE_UNSPECIFIED = "image/*";
	/**
	 * Image file path for the current photo step: the camera target or album file first, then the
	 * cropped file returned by ImageCropActivity.
	 */
	private String postfilename;
	private LinearLayout father_layout;
	private static final int DEFAULT_IMAGE_SIZE = 540;
	private TextView tv_name;
	/**
	 * Display names of the chosen province, city and area; saveLocalFile writes these into
	 * userInfo, while updateMap holds the matching IDs sent to the server.
	 */
	private String userProvince;
	private String userCity;
	private String userArea;
	/**
	 * Set from the update response; when true, onDestroy stores userInfo in the app and file
	 * again.
	 */
	private boolean updateSuccess;
	/**
	 * Keys that saveLocalFile copies back into userInfo; each key's index selects the setter, so
	 * reordering this array changes which field receives each value.
	 */
	private static final String[] keys = { "userName", "userSex",
			"userProvince", "userCity", "userArea", "userAddress",
			"userEmail", "userPhoto", "userPostcode" };
	/**
	 * Photo path returned by a successful upload, or null after a parse failure.
	 */
	private String urlPic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_user_info);
		httpUtil = new HttpUtil(this, this);
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		// The profile has to exist before the next steps, since getUserId is called on it right
		// away.
		if (app.getUserInfo() == null) {
			userInfo = Data2File.getUserInfoFromFile();
			app.setUserInfo(userInfo);
		} else {
			userInfo = app.getUserInfo();
		}
		// A later edit of the same field replaces its entry, so editing one field twice still
		// counts as a single pending change.
		updateMap.put("userId", userInfo.getUserId());
		initWidget();
	}

	@Override
	public void initWidget() {
		father_layout = (LinearLayout) findViewById(R.id.father_layout);

		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		rl_return.setOnClickListener(this);

		tv_nljl = (TextView) findViewById(R.id.tv_nljl);
		// The title bar's right-hand text becomes a visible save button; its clicks reach the
		// tv_nljl case in widgetClick.
		tv_nljl.setText(R.string.save);
		tv_nljl.setVisibility(View.VISIBLE);
		tv_nljl.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText(R.string.grzl);

		rl_userface = (RelativeLayout) findViewById(R.id.rl_userface);
		rl_userface.setOnClickListener(this);

		rl_username = (RelativeLayout) findViewById(R.id.rl_username);
		rl_username.setOnClickListener(this);

		rl_mail = (RelativeLayout) findViewById(R.id.rl_mail);
		rl_mail.setOnClickListener(this);

		rl_street = (RelativeLayout) findViewById(R.id.rl_street);
		rl_street.setOnClickListener(this);

		rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
		rl_sex.setOnClickListener(this);

		rl_location = (RelativeLayout) findViewById(R.id.rl_location);
		rl_location.setOnClickListener(this);

		rl_postcode = (RelativeLayout) findViewById(R.id.rl_postcode);
		rl_postcode.setOnClickListener(this);

		rl_telephone = (RelativeLayout) findViewById(R.id.rl_telephone);
		rl_telephone.setOnClickListener(this);

		tv_location = (TextView) findViewById(R.id.tv_location);

		iv_userface = (ImageView) findViewById(R.id.iv_userface);

		tv_name = (TextView) findViewById(R.id.tv_name);

		tv_telephone = (TextView) findViewById(R.id.tv_telephone);

		tv_sex = (TextView) findViewById(R.id.tv_sex);

		tv_mail = (TextView) findViewById(R.id.tv_mail);

		tv_street = (TextView) findViewById(R.id.tv_street);

		tv_postcode = (TextView) findViewById(R.id.tv_postcode);

		tv_id = (TextView) findViewById(R.id.tv_id);

		btn_logout = (Button) findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);
		// Fields are filled only after every view has been looked up, because updateView writes to
		// all of them.
		updateView();
	}

	private void updateView() {
		tv_name.setText(userInfo.getUserName());
		tv_telephone.setText(userInfo.getUserMobile());
		tv_id.setText(userInfo.getUserId());

		if (!StringUtil.isStringEmpty(userInfo.getUserSex())) {
			tv_sex.setTextColor(res.getColor(R.color.user_id_color));
			// Sex is stored as a string: "false" shows girl and any other non-empty value shows
			// boy, matching what showDialogChangeSex puts into updateMap.
			if (userInfo.getUserSex().equals("false")) {
				tv_sex.setText(R.string.girl);
			} else {
				tv_sex.setText(R.string.boy);
			}
		} else {
			setNull(tv_sex);
		}

		if (!StringUtil.isStringEmpty(userInfo.getUserEmail())) {
			tv_mail.setTextColor(res.getColor(R.color.user_id_color));
			tv_mail.setText(userInfo.getUserEmail());
		} else {
			setNull(tv_mail);
		}

		if (!StringUtil.isStringEmpty(userInfo.getUserAddress())) {
			tv_street.setTextColor(res.getColor(R.color.user_id_color));
			tv_street.setText(userInfo.getUserAddress());
		} else {
			setNull(tv_street);
		}

		if (!StringUtil.isStringEmpty(userInfo.getUserPostcode())) {
			tv_postcode.setTextColor(res.getColor(R.color.user_id_color));
			tv_postcode.setText(userInfo.getUserPostcode());
		} else {
			setNull(tv_postcode);
		}
		// Location text joins the province, city and area names with no separator and skips empty
		// parts; with only province and city set, the two names appear side by side.
		String tempLoc = "";
		if (!StringUtil.isStringEmpty(userInfo.getUserProvince())) {
			tempLoc += userInfo.getUserProvince();
		}
		if (!StringUtil.isStringEmpty(userInfo.getUserCity())) {
			tempLoc += userInfo.getUserCity();
		}
		if (!StringUtil.isStringEmpty(userInfo.getUserArea())) {
			tempLoc += userInfo.getUserArea();
		}

		if (!StringUtil.isStringEmpty(tempLoc)) {
			tv_location.setTextColor(res.getColor(R.color.user_id_color));
			tv_location.setText(tempLoc);
		} else {
			setNull(tv_location);
		}
		// 加载图片
		setImage();
	}

	/**
	 * 
	 * 加载图片
	 */
	private void setImage() {
		// The default face shows while loading and error image 0 sets no separate error drawable;
		// the URL is the server base plus the stored photo path, the same key onSuccess removes
		// from the image cache after an upload.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(
				iv_userface, R.drawable.default_userface, 0);
		// 缓存图片
		app.getImageLoader().get(
				ConstantValues.SERVER + userInfo.getUserPhoto(), listener);
	}

	/**
	 * Marks a field as not filled: placeholder text in the muted color.
	 */
	private void setNull(TextView tv) {
		tv.setText(R.string.unsigned);
		tv.setTextColor(res.getColor(R.color.user_info_null));
	}

	/**
	 * Only restores the filled color; callers set the text themselves.
	 */
	private void setNotNull(TextView tv) {
		tv.setTextColor(res.getColor(R.color.user_id_color));
	}

	@Override
	public void widgetClick(View v) {
		// One intent to UserInfoSaveActivity serves the name, mail, street and postcode rows;
		// mapKey tells that screen which field it edits, and the same number returns as
		// requestCode in onActivityResult.
		Intent intent = new Intent(this, UserInfoSaveActivity.class);
		switch (v.getId()) {
		case R.id.rl_return:
			// With only userId in the map there is nothing to save, so the screen closes without
			// asking.
			if (updateMap.size() > 1) {
				showDialogReturn();
			} else {
				finish();
			}

			break;
		case R.id.rl_userface:
			// 更换头像
			showDialogChangePhoto();
			break;
		case R.id.rl_username:
			// 更改用户名
			intent.putExtra("mapKey", 200);
			intent.putExtra("value", tv_name.getText().toString());
			startActivityForResult(intent, 200);
			break;
		case R.id.rl_telephone:
			// 修改电话
			Intent intentTel = new Intent(this, UpdateTelActivity.class);
			intentTel.putExtra("mobile", tv_telephone.getText().toString());
			// The phone result puts nothing into updateMap; onActivityResult rereads the number
			// from the app's userInfo.
			startActivityForResult(intentTel, 205);
			break;
		case R.id.rl_sex:
			// 更改性别
			showDialogChangeSex();
			break;
		case R.id.rl_mail:
			// 更改邮箱
			intent.putExtra("mapKey", 201);
			// When the row still shows the literal placeholder, an empty value is passed so the
			// editor starts blank; street and postcode below do the same, the name row does not.
			intent.putExtra("value",
					tv_mail.getText().toString().equals("未填写") ? ""
							: tv_mail.getText().toString());
			startActivityForResult(intent, 201);
			break;
		case R.id.rl_street:
			// 更改街道
			intent.putExtra("mapKey", 203);
			intent.putExtra("value",
					tv_street.getText().toString().equals("未填写") ? ""
							: tv_street.getText().toString());
			startActivityForResult(intent, 203);
			break;
		case R.id.rl_postcode:
			// 更改邮编
			intent.putExtra("mapKey", 204);
			intent.putExtra("value", tv_postcode.getText().toString()
					.equals("未填写") ? "" : tv_postcode.getText().toString());
			startActivityForResult(intent, 204);
			break;
		case R.id.rl_location:
			// 更改地区
			showPopWindowLocation();
			break;
		// 这里实际上是退出
		case R.id.btn_logout:
			showLogoutDialog();
			break;
		case R.id.tv_nljl:
			if (updateMap.size() > 1) {
				// 更改；先显示加载框，无网络时 netError 会同步关闭它
				showLoadingDialog();
				httpUtil.updateUserInfo(updateMap);
			} else {
				finish();
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 
	 * 退出
	 */
	private void showLogoutDialog() {
		int titleId = R.string.logout;
		showDialog(false, res.getString(titleId), R.string.are_you_sure_logout,
				new View.OnClickListener() {// 取消
					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				}, new View.OnClickListener() { // 确认
					@Override
					public void onClick(View v) {
						// Confirm opens MainActivity, sends the broadcast from FuncUtil.sendBC
						// with false, and closes this screen without sending updateMap.
						dismissDialog();
						Intent intent = new Intent(UserInfoActivity.this, MainActivity.class);
						startActivity(intent);
						FuncUtil.sendBC(UserInfoActivity.this, false);
						UserInfoActivity.this.finish();
					}
				}, null);
	}

	/**
	 * 
	 * 显示弹出框
	 */
	private void showDialogReturn() {
		int titleId = R.string.save;
		List<String> data = new ArrayList<String>();
		data.add("保存修改");
		data.add("不保存");
		getDialogUtil(titleId, data, new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 sends the same update as the save button, and the screen then closes
				// only from onSuccess after a successful response; position 1 drops the edits and
				// finishes.
				if (position == 0) {
					// 更新网络与本地
					showLoadingDialog();
					httpUtil.updateUserInfo(updateMap);
				} else {
					updateSuccess = false;
					finish();
				}
				dismissDialog();
			}
		}).show();
	}

	private void showPopWindowLocation() {
		PopupWindow window = makePopupWindow(this);
		// Anchored at the bottom centre of the root layout with a y offset of minus the screen
		// height.
		window.showAtLocation(father_layout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -height);// 参数父组件根据你的需要去设定。
	}

	/**
	 * OK button of the location popup, reassigned each time a popup is built.
	 */
	private TextView tv_ok;
	/**
	 * Shared by all three wheels: while any wheel is being dragged, change events do not rebuild
	 * the dependent wheels, and each scroll end rebuilds them once from the final position.
	 */
	private boolean scrolling = false;

	/**
	 * Builds a fresh popup on each call with three chained wheels: the province wheel drives the
	 * city wheel through updateCities, and the city wheel drives the area wheel through
	 * updateCounties.
	 */
	private PopupWindow makePopupWindow(final Context ctx) {
		final PopupWindow window = new PopupWindow(ctx);
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.cities_layout, null);
		window.setContentView(contentView);
		tv_cityName = (TextView) contentView.findViewById(R.id.tv_cityName);
		tv_cityName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				window.dismiss();
			}
		});

		final WheelView country = (WheelView) contentView
				.findViewById(R.id.country);
		country.setVisibleItems(3);
		country.setViewAdapter(new CountryAdapter(this));

		// CITIES is indexed [province][city] and COUNTIES [province][city][area], with the
		// province index taken from the country wheel.
		final String cities[][] = AddressData.CITIES;
		final String counties[][][] = AddressData.COUNTIES;

		final WheelView city = (WheelView) contentView.findViewById(R.id.city);
		city.setVisibleItems(3);

		country.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!scrolling) {
					updateCities(city, cities, newValue);
				}
			}
		});

		country.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				// Rebuilds the city wheel from the resting position, because changes during the
				// drag were skipped.
				updateCities(city, cities, country.getCurrentItem());
			}
		});

		final WheelView ccity = (WheelView) contentView.findViewById(R.id.ccity);
		ccity.setVisibleItems(0);

		city.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!scrolling) {
					// The province index is read from the country wheel at the moment of the
					// change.
					updateCounties(ccity, counties, country.getCurrentItem(),
							newValue);
				}
			}
		});

		city.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
				updateCounties(ccity, counties, country.getCurrentItem(),
						city.getCurrentItem());
			}
		});

		ccity.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
				scrolling = true;
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				scrolling = false;
			}
		});

		// Set after all listeners are registered, so a change notification from this call can fill
		// the city and county wheels.
		country.setCurrentItem(1);

		tv_ok = (TextView) contentView.findViewById(R.id.tv_ok);
		tv_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// All values come from the same three wheel positions: names go to fields for
				// saveLocalFile, IDs go to updateMap for the server.
				userProvince = AddressData.PROVINCES[country.getCurrentItem()];
				userCity = AddressData.CITIES[country.getCurrentItem()][city
						.getCurrentItem()];
				userArea = AddressData.COUNTIES[country.getCurrentItem()][city
						.getCurrentItem()][ccity.getCurrentItem()];
				
				updateMap.put("userProvince", AddressData.P_ID[country.getCurrentItem()]+"");
				// The city ID is sent with the characters "00" appended; province and area IDs are
				// sent as they are.
				updateMap.put("userCity", AddressData.C_ID[country.getCurrentItem()][city.getCurrentItem()] + "00");
				updateMap.put("userArea", AddressData.C_C_ID[country.getCurrentItem()][city.getCurrentItem()][ccity.getCurrentItem()] + "");
				
				tv_location
						.setText(AddressData.PROVINCES[country.getCurrentItem()]
								+ AddressData.CITIES[country.getCurrentItem()][city
								.getCurrentItem()]
								+ AddressData.COUNTIES[country.getCurrentItem()][city
								.getCurrentItem()][ccity.getCurrentItem()]);
				setNotNull(tv_location);
				window.dismiss();
			}
		});
		window.setWidth(width);
		// Full screen width and a fixed height of 200 dp converted to pixels.
		window.setHeight(DipAndPxChange.dip2px(getApplicationContext(), 200));
		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true);
		return window;
	}

	private void showDialogChangeSex() {
		List<String> data = new ArrayList<String>();
		data.add(res.getString(R.string.girl));
		data.add(res.getString(R.string.boy));
		int titleId = R.string.sex;
		getDialogUtil(titleId, data, new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the list order: 0 is girl and stores "false", 1 is boy and
				// stores "true", the same strings updateView reads.
				switch (position) {
				case 0:
					// girl
					updateMap.put("userSex", "false");
					tv_sex.setText(R.string.girl);
					setNotNull(tv_sex);
					break;
				case 1:
					// boy
					updateMap.put("userSex", "true");
					tv_sex.setText(R.string.boy);
					setNotNull(tv_sex);
					break;
				default:
					break;
				}
				dismissDialog();
			}
		}).show();

	}

	/**
	 * Builds a list dialog with only a cancel button and stores it in dialogUtil, the field
	 * dismissDialog closes; callers call show on the result and dismiss it from their item
	 * handlers.
	 */
	private AlertDialogUtil getDialogUtil(int titleId, List<String> data,
			OnItemClickListener itemClickListener) {
		dialogUtil = new AlertDialogUtil(this);
		dialogUtil.setTitle(titleId);
		dialogUtil.setOnlyConfirmButton();
		dialogUtil.setOnlyConfirmClickListener(res.getString(R.string.cancel),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				});
		dialogUtil.setContent(
				new DialogItemAdapter(this.getApplicationContext(), data),
				itemClickListener);
		return dialogUtil;
	}

	/**
	 * 
	 * 设置图片
	 */
	private void showDialogChangePhoto() {
		List<String> data = new ArrayList<String>();
		data.add("拍照");
		data.add("从手机相册选择");
		int titleId = R.string.update_userface;
		getDialogUtil(titleId, data, new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					// 拍照
					FileUtils.getRootPath();
					// Camera output goes to a new UUID-named .jpg under the app folder; the path
					// is also saved under pic_locate in default preferences and read back in
					// onActivityResult.
					String pathString = ConstantValues.TORVELOR_PATH
							+ "/torvelor/torvelor_img/";
					postfilename = pathString + UUID.randomUUID() + ".jpg";
					SharedPreferences prefs = PreferenceManager
							.getDefaultSharedPreferences(getApplicationContext());
					prefs.edit().putString("pic_locate", postfilename).commit();
					Intent intentCamera = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					Uri uri = Uri.fromFile(new File(postfilename));

					intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intentCamera, PIC_CAMERA);
					break;
				case 1:
					// 手机中选择
					Intent mIntent = new Intent();
					// The album pick uses a chooser over GET_CONTENT; getRealPathFromURI then
					// turns the returned Uri into a file path.
					mIntent.setAction(Intent.ACTION_GET_CONTENT);
					mIntent.addCategory(Intent.CATEGORY_OPENABLE);
					mIntent.setType(IMAGE_UNSPECIFIED);// 设置类型，我这里是任意类型，任意后缀的可以这样写。
					startActivityForResult(
							Intent.createChooser(mIntent, "请选择上传图片"),
							PIC_ALBUM);
					break;
				default:
					break;
				}
				dismissDialog();

			}

		}).show();

	}

	/**
	 * Updates the city wheel
	 */
	private void updateCities(WheelView city, String cities[][], int index) {
		ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(this,
				cities[index]);
		adapter.setTextColor(0xFF2A2B2C);
		city.setViewAdapter(adapter);
		// The middle item is preselected: 7 cities give index 3, and 1 city gives 0.
		city.setCurrentItem(cities[index].length / 2);
	}

	/**
	 * Updates the county wheel
	 */
	private void updateCounties(WheelView ccity, String counties[][][],
			int indexCountry, int indexCity) {
		// Indexes outside the county table leave the area wheel unchanged instead of throwing.
		if (indexCountry < counties.length && indexCity < counties[indexCountry].length) {
			ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>(
					this, counties[indexCountry][indexCity]);
			adapter.setTextColor(0xFF2A2B2C);
			ccity.setViewAdapter(adapter);
			ccity.setCurrentItem(counties[indexCountry][indexCity].length / 2);
		}
	}
	
	/**
	 * Adapter for countries
	 */
	private class CountryAdapter extends AbstractWheelTextAdapter {
		// Countries names
		private String countries[] = AddressData.PROVINCES;

		/**
		 * Constructor
		 */
		protected CountryAdapter(Context context) {
			// Rows use country_layout with its country_name view as the label; the count and texts
			// come from AddressData.PROVINCES.
			super(context, R.layout.country_layout, 0);
			setItemTextResource(R.id.country_name);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

		@Override
		public int getItemsCount() {
			return countries.length;
		}

		@Override
		protected CharSequence getItemText(int index) {
			return countries[index];
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result changes nothing, including a cancelled camera shot or crop.
		if (resultCode == RESULT_OK) {
			String value = "";
			// Results from UserInfoSaveActivity and UpdateTelActivity must carry a non-empty
			// "mapKey" extra (UpdateTelActivity puts the new number there once the code is sent);
			// without it the method returns early.
			if (requestCode != PIC_ALBUM && requestCode != PIC_CAMERA
					&& requestCode != PIC_CROP) {
				value = data.getStringExtra("mapKey");
				if (StringUtil.isStringEmpty(value)) {
					// black out to avoid update the view
					return;
				}
			}

			switch (requestCode) {
			case 200:
				// The name goes into updateMap only; it reaches userInfo after a successful save.
				tv_name.setText(value);
				updateMap.put("userName", value);
				break;
			case 201:
				setNotNull(tv_mail);
				tv_mail.setText(value);
				updateMap.put("userEmail", value);
				break;
			case 203:
				setNotNull(tv_street);
				tv_street.setText(value);
				updateMap.put("userAddress", value);
				break;
			case 204:
				setNotNull(tv_postcode);
				tv_postcode.setText(value);
				updateMap.put("userPostcode", value);
				break;
			case 205:
				// The number is reread from the app's userInfo rather than taken from the result,
				// and nothing is added to updateMap.
				userInfo = app.getUserInfo();
				tv_telephone.setText(userInfo.getUserMobile());
				break;
			case PIC_ALBUM:// 从相册选择
				if (data != null) {
					originalUri = data.getData();
					postfilename = getRealPathFromURI(originalUri);
					// 取不到文件路径的图片不裁剪
					if (StringUtil.isStringEmpty(postfilename)) {
						showCustomToast("无法读取该图片");
					} else {
						goCropImage();
					}
				}
				break;
			case PIC_CAMERA:// 拍照

				// The path comes from preferences rather than the field, so it is still known if
				// the activity was recreated while the camera ran.
				postfilename = PreferenceManager.getDefaultSharedPreferences(
						this).getString("pic_locate", "");
				goCropImage();
				break;
			case PIC_CROP:

				// The crop screen returns the cropped file path under "bitmap"; the image is shown
				// at once and uploaded as a Base64 string, and onError for this upload reloads the
				// server photo over the preview.
				postfilename = data.getStringExtra("bitmap");
				Bitmap resizeBitmap = BitmapFactory.decodeFile(postfilename);
				iv_userface.setImageBitmap(resizeBitmap);
				// 显示正在加载的进度框
				showLoadingDialog();
				// 需要将此图片上传至服务器，并且更新如果请求错误，恢复原有头像。如果请求成功，更新本地头像
				httpUtil.uploadPic(userInfo.getUserId(),
						BitmapUtil.Bitmap2StrByBase64(resizeBitmap));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 
	 * 适应更高版本的获取图片真实路径
	 * 
	 * @param contentUri
	 *            URI路径
	 * @return String 实际路径
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String path = "";
		String[] proj = { MediaStore.Images.Media.DATA };
		// Reads the file path from the media DATA column of the first row. Providers such as the
		// document picker may give no cursor, no row or no DATA column; the path is then "".
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		if (cursor == null || !cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
			return path;
		}
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		path = cursor.getString(column_index);
		if (cursor.isClosed()) {
			cursor.close();
		}
		return path;
	}

	/**
	 * 
	 * 裁剪图片
	 */
	private void goCropImage() {
		// Asks ImageCropActivity for a 540 by 540 result from the file at postfilename; its result
		// arrives as PIC_CROP.
		Intent intent = new Intent();
		intent.setClass(UserInfoActivity.this, ImageCropActivity.class);
		intent.putExtra("bitmapPath", postfilename);
		intent.putExtra("width", DEFAULT_IMAGE_SIZE);
		intent.putExtra("height", DEFAULT_IMAGE_SIZE);
		startActivityForResult(intent, PIC_CROP);
	}

	private void showLoadingDialog() {
		// A hidden existing dialog is shown again; when none exists, or one is already showing, a
		// new one is created and replaces the field.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		} else {
			dialog = createLoadingDialog(this, "数据加载中...");
			dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a successful profile update rewrites the app copy and file here; a photo upload
		// stores its own result in onSuccess.
		if (updateSuccess) {
			app.setUserInfo(userInfo);
			Data2File.saveUserInfo2File(userInfo);
		}
	}

	private void dismissLoadingDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void netError() {
		dismissLoadingDialog();
		showCustomToast("网络错误，保存失败");
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		dismissLoadingDialog();
		switch (requestCode) {
		// 更新用户信息
		case 103:
			try {
				// A parse failure leaves updateSuccess at its earlier value and shows a toast;
				// only a true result copies the edits and closes the screen.
				updateSuccess = JsonUtil.parseUpdateUserInfo(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast("更新用户资料失败");
			}
			if (updateSuccess) {
				// 更新本地文件
				saveLocalFile();

				// 关闭当前activity
				finish();
			}
			break;
		// 上传图片请求
		case 106:
			try {
				// 解析返回值，若更新成功，改变本地文件
				urlPic = JsonUtil.parseUploadPic(response);
			} catch (JSonParseException e) {
				e.printStackTrace();
				showCustomToast("图片上传失败。");
				urlPic = null;
			}
			// On a returned path, the cached bitmap for the new URL is removed, then userInfo, the
			// app copy and the file are updated at once, independent of the save button.
			if (!StringUtil.isStringEmpty(urlPic)) {
				// 删除缓存图片
				app.getImageCache().deleteBitmap(ConstantValues.SERVER + urlPic);
				userInfo.setUserPhoto(urlPic);
				// 更新全局类的用户信息
				app.setUserInfo(userInfo);
				// 更新本地文件
				Data2File.saveUserInfo2File(userInfo);
			}
			Log.e("==上传图片返回值==", response);
			break;

		default:
			break;
		}

	}

	@Override
	public void onError(String errorMsg, int requestCode) {
		dismissLoadingDialog();
		showCustomToast(errorMsg);
		switch (requestCode) {
		case 106:
			// 加载图片
			setImage();
			break;

		default:
			break;
		}
	}

	private void saveLocalFile() {
		// For each key in updateMap, its index in keys picks the setter, and userId matches none
		// and is skipped; the location keys ignore the IDs in the map and write the names kept in
		// userProvince, userCity and userArea.
		Set<String> keyset = updateMap.keySet();
		for (String currentKey : keyset) {
			for (int i = 0; i < keys.length; i++) {
				if (keys[i].equals(currentKey)) {
					switch (i) {
					case 0:
						userInfo.setUserName(updateMap.get(currentKey));
						break;
					case 1:
						userInfo.setUserSex(updateMap.get(currentKey));
						break;
					case 2:
						userInfo.setUserProvince(userProvince);
						break;
					case 3:
						userInfo.setUserCity(userCity);
						break;
					case 4:
						userInfo.setUserArea(userArea);
						break;
					case 5:
						userInfo.setUserAddress(updateMap.get(currentKey));
						break;
					case 6:
						userInfo.setUserEmail(updateMap.get(currentKey));
						break;
					case 7:
						userInfo.setUserPhoto(updateMap.get(currentKey));
						break;
					case 8:
						userInfo.setUserPostcode(updateMap.get(currentKey));
						break;
					default:
						break;
					}
				}
			}
		}

		// 保存到用户文件
		Data2File.saveUserInfo2File(userInfo);

		// 更新userInfo对象
		app.setUserInfo(userInfo);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back follows the same rule as the return row: the save dialog when edits are
			// pending, otherwise finish.
			if (updateMap.size() > 1) {
				showDialogReturn();
			} else {
				finish();
			}
			break;
		default:
			break;
		}
		return false;
	}
}
