/*
 * Screen that adds a new advert or edits an existing one, with the mode chosen by the
 * AddadverstementStatus extra (1 means add). initView prefills the form in edit mode and
 * configures the shared ImagePicker. The action sheet, onClick and onActivityResult pick a picture
 * and store it as a string in adImg. On commit, the form is validated and either saved directly or
 * uploaded first, and resultOk chains the upload reply (type 1) into an add or edit request (type
 * 2).
 */
package com.fenrono.windtalker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.guoqi.actionsheet.ActionSheet;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AdverstementImgData;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.BitmapUtils;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.GlideImageLoader;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddorEditAdverstementActivity extends BaseActivity implements MyHttpResult, ActionSheet.OnActionSheetSelected {
	@Bind(R.id.back_img)
	ImageView backImg;
	@Bind(R.id.titlename_tv)
	TextView titlenameTv;
	@Bind(R.id.group_query_img)
	ImageView groupQueryImg;
	@Bind(R.id.title_right_quertv)
	TextView titleRightQuertv;
	@Bind(R.id.right_img)
	ImageView rightImg;
	@Bind(R.id.right_tv)
	TextView rightTv;
	@Bind(R.id.all_re_layout)
	RelativeLayout allReLayout;
	@Bind(R.id.advert_upload_tv)
	TextView advertUploadTv;
	@Bind(R.id.advertisement_select_img)
	ImageView advertisementSelectImg;
	@Bind(R.id.select_img)
	FrameLayout selectImg;
	@Bind(R.id.advert_add_ll)
	LinearLayout advertAddLl;
	@Bind(R.id.advert_switch_bt)
	SwitchButton advertSwitchBt;
	@Bind(R.id.advert_save_tv)
	TextView advertSaveTv;
	@Bind(R.id.group_commit_rl)
	RelativeLayout groupCommitRl;
	@Bind(R.id.advertisement_url_ed)
	EditText advertisementUrlEd;
	/**
	 * Request codes for the album and camera pickers; onActivityResult tells the two results apart
	 * by them.
	 */
	private int IMAGE_PICKER = 100;
	private int REQUEST_CODE_SELECT = 200;
	/**
	 * A value of 1 means add mode. Any other value is treated as edit, including the default 200
	 * used when the extra is absent.
	 */
	private int advertisementStatus;
	/**
	 * Picked image as produced by BitmapUtils.bitmapToString. It is set together with
	 * isSelectPhoto, so a non-null value implies a new picture is waiting to be uploaded.
	 */
	private String adImg;
	private String advertisementUrl;
	private int adverstementId;
	private boolean isSelectPhoto;
	private String adImgUrl;
	private int status;
	/**
	 * Existing image reference from the edit intent, reused unchanged by editAdvertisement when no
	 * new picture was picked.
	 */
	private String uri;

	@Override
	public void initView() {
		setContentView(R.layout.activity_advert_edit);
		ButterKnife.bind(this);
		titlenameTv.setText("广告编辑");
		rightImg.setVisibility(View.GONE);
		rightTv.setVisibility(View.GONE);
		WindowManager wm = this.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) selectImg.getLayoutParams();
		// Banner height is the screen width minus 30 px, scaled to a 38:5 ratio. Integer division
		// truncates first: width 1080 gives 1050/38 = 27, and 27 times 5 is 135.
		linearParams.height = (width - 30) / 38 * 5;
		selectImg.setLayoutParams(linearParams);

		advertisementStatus = getIntent().getIntExtra("AddadverstementStatus", 200);
		adverstementId = getIntent().getIntExtra("id", 200);
		isSelectPhoto = false;
		if (advertisementStatus != 1) {
			adImgUrl = getIntent().getStringExtra("advertisementImg");
			advertisementUrl = getIntent().getStringExtra("advertisementUrl");
			status = getIntent().getIntExtra("Status", 200);
			uri=getIntent().getStringExtra("uri");
			advertisementUrlEd.setText(advertisementUrl);
			if (status == 1) {
				advertSwitchBt.setChecked(true);
			} else {
				advertSwitchBt.setChecked(false);
			}
			Glide.with((Context) mContext).load(adImgUrl).into(advertisementSelectImg);
		} else {
			advertSwitchBt.setChecked(true);
		}
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
		imagePicker.setShowCamera(true);                      //显示拍照按钮
		imagePicker.setCrop(true);                            //允许裁剪
		imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
		imagePicker.setMultiMode(false);//设置单选
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
		// The crop frame and the output size use the same formula as the frame height, so the
		// saved picture has the same shape as the banner on screen.
		imagePicker.setFocusWidth(width - 30);                  //裁剪框的宽度。单位像素
		imagePicker.setFocusHeight((width - 30) / 38 * 5); //裁剪框的高度。单位像素
		imagePicker.setOutPutX(width - 30);//保存文件的宽度。单位像素
		imagePicker.setOutPutY((width - 30) / 38 * 5);  //保存文件的高度。单位像素
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@OnClick({R.id.select_img, R.id.group_commit_rl, R.id.back_img})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.back_img:
				finish();
				break;
			case R.id.select_img:
				ActionSheet.showSheet(this, this, null);
				break;
			case R.id.group_commit_rl:
				advertisementUrl = advertisementUrlEd.getText().toString().trim();
				if (advertSwitchBt.isChecked()){
					status=1;
				}else{
					status=0;
				}
				// The image check depends on the mode. Adding needs a freshly picked adImg, while
				// editing only needs the uri passed in, so an edit may keep its old picture.
				if (advertisementStatus == 1) {
					if (adImg == null) {
						ToastUtil.showToast(AddorEditAdverstementActivity.this, "请选择广告图片");
						return;
					}
				}else{
					if (uri==null){
						ToastUtil.showToast(AddorEditAdverstementActivity.this, "请选择广告图片");
						return;
					}
				}
				// The link must be non-empty and match Android's WEB_URL pattern before any
				// request is made.
				if (advertisementUrl.isEmpty()) {
					ToastUtil.showToast(AddorEditAdverstementActivity.this, "请输入广告链接");
					return;
				}
				if (!Patterns.WEB_URL.matcher(advertisementUrl).matches()){
					ToastUtil.showToast(AddorEditAdverstementActivity.this, "您输入的广告链接不正确，请重新输入");
					return;
				}
				// Without a new picture, edit mode sends the change directly as type 2. In add
				// mode, the adImg check above guarantees a new picture, so the else branch runs:
				// the image is uploaded as type 1 and resultOk continues the save.
				if (!isSelectPhoto) {
					if (advertisementStatus != 1) {
						MyHttpClient.editAdvertisement(AddorEditAdverstementActivity.this, adverstementId, uri, advertisementUrl, status, 2);
					}
				} else {
					MyHttpClient.upAdvertisementImg(AddorEditAdverstementActivity.this, adImg, 1);
				}
				break;
		}
	}

	@Override
	public void onClick(int whichButton) {
		switch (whichButton) {
			case 100:
				Intent intent = new Intent(this, ImageGridActivity.class);
				startActivityForResult(intent, IMAGE_PICKER);
				break;
			case 200:
				//点击拍照
				Intent takeIntent = new Intent(this, ImageGridActivity.class);
				takeIntent.putExtra("TAKE", true);
				startActivityForResult(takeIntent, REQUEST_CODE_SELECT);
				break;
		}
	}

	@Override
	public void resultOk(String data, int type) {
		// Type 1 is the image upload reply. On code 200, the returned uri feeds an add or edit
		// request tagged type 2, using the link and status captured at commit time.
		if (type == 1) {
			LogUtils.e("上传图片：" + data);
			AdverstementImgData adverstementImgData = new Gson().fromJson(data, AdverstementImgData.class);
			if (adverstementImgData.getCode() == 200) {
				if (advertisementStatus == 1) {
					MyHttpClient.addAdvertisement(AddorEditAdverstementActivity.this, adverstementImgData.getData().getUri(), advertisementUrl, status, 2);
				} else {
					MyHttpClient.editAdvertisement(AddorEditAdverstementActivity.this, adverstementId, adverstementImgData.getData().getUri(), advertisementUrl, status, 2);
				}
			} else {
				ToastUtil.showToast(AddorEditAdverstementActivity.this, adverstementImgData.getMsg());
			}
		} else if (type == 2) {
			LogUtils.e("添加编辑广告：" + data);
			SuccessData successData = new Gson().fromJson(data, SuccessData.class);
			// A type 2 success finishes the screen and posts saveAdvertisementSuccess on the
			// default EventBus. Any other code shows the server message and leaves the form open.
			if (successData.getCode() == 200) {
				if (advertisementStatus == 1) {
					ToastUtil.showToast(AddorEditAdverstementActivity.this, "添加成功");
				} else {
					ToastUtil.showToast(AddorEditAdverstementActivity.this, "修改成功");
				}
				finish();
				EventBus.getDefault().post(new Event("saveAdvertisementSuccess"));
			} else {
				ToastUtil.showToast(AddorEditAdverstementActivity.this, successData.getMsg());
			}
		}
	}

	@Override
	public void failed(Exception e, int type) {
		ToastUtil.showToast(AddorEditAdverstementActivity.this, "网络异常，请稍后重试");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		//添加图片返回
		if (resultCode == 1004) {
			if (data != null && requestCode == IMAGE_PICKER) {
				isSelectPhoto = true;
				// Multi-select is turned off in initView, so only the first item is used: it is
				// shown in the preview and converted for upload.
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				Glide.with((Context) mContext).load(images.get(0).path).into(advertisementSelectImg);
				adImg = BitmapUtils.bitmapToString(images.get(0).path);
				LogUtils.e("图片：" + images.get(0).path);

			} else if (data != null && requestCode == REQUEST_CODE_SELECT) {
				isSelectPhoto = true;
				ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				Glide.with((Context) mContext).load(images.get(0).path).into(advertisementSelectImg);
				adImg = BitmapUtils.bitmapToString(images.get(0).path);
			}
		}

	}
}
