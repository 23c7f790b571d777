/*
 * Screen for creating a new advertisement or editing an existing one: the user picks a banner
 * image, enters a link and toggles whether it is active. The mode and any existing values arrive
 * as intent extras read in initView. On commit the input is validated, and then one of two paths
 * runs. Either the edit is sent at once with the existing image uri, or the newly picked image is
 * uploaded first and its returned uri is used for the add or edit request. MyHttpClient replies
 * through resultOk, where type 1 marks the upload and type 2 the save.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AdverstementImgData;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.BitmapUtils;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.GlideImageLoader;
import com.kyleduo.switchbutton.SwitchButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AddorEditAdverstementActivity extends BaseActivity implements MyHttpResult,ActionSheet.OnActionSheetSelected {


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
     * Request codes for the gallery pick and the camera capture; onActivityResult handles both the
     * same way.
     */
    private int IMAGE_PICKER = 100;
    private int REQUEST_CODE_SELECT = 200;
    //广告状态
    private int advertisementStatus;
    //广告图ID
    private int adverstementId;
    //广告链接图片
    private String adImgUrl;
    //广告链接
    private String advertisementUrl;
    /**
     * String form of the newly picked image from BitmapUtils.bitmapToString. It stays null until a
     * picture is chosen, which is how add mode detects that no image was selected.
     */
    private String adImg;
    /**
     * 1 when the advertisement is enabled, 0 when disabled. It is read from the extra in edit mode
     * and recomputed from the switch on every commit.
     */
    private int status;
    /**
     * Existing image uri in edit mode, sent back unchanged when no new picture is chosen; it stays
     * null in add mode.
     */
    private String uri;
    /**
     * Set when a picture comes back from the picker; on commit it decides whether an upload must
     * run before the save.
     */
    private boolean isSelectPhoto;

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
        // Integer division runs before the multiply. For a 1080-pixel screen: 1050 / 38 = 27, then
        // 27 * 5 = 135 pixels high.
        linearParams.height = (width - 30) / 38 * 5;
        selectImg.setLayoutParams(linearParams);
        // Mode 1 means adding. A missing extra defaults to 200 and so selects edit mode; the id is
        // only sent in edit requests.
        advertisementStatus = getIntent().getIntExtra("AddadverstementStatus", 200);
        adverstementId = getIntent().getIntExtra("id", 200);
        isSelectPhoto = false;
        if (advertisementStatus != 1) {
            adImgUrl = getIntent().getStringExtra("advertisementImg");
            advertisementUrl = getIntent().getStringExtra("advertisementUrl");
            status = getIntent().getIntExtra("Status", 200);
            uri = getIntent().getStringExtra("uri");
            advertisementUrlEd.setText(advertisementUrl);
            if (status == 1) {
                advertSwitchBt.setChecked(true);
            } else {
                advertSwitchBt.setChecked(false);
            }
            Glide.with(mContext).load(adImgUrl).into(advertisementSelectImg);
        } else {
            advertSwitchBt.setChecked(true);
        }
        // ImagePicker is a shared singleton, so these settings apply to the picker screens that
        // onClick launches. Single selection matters because the result handler reads only the
        // first item.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setMultiMode(false);     //是否多选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // Crop frame and saved output use the banner frame's size, e.g. 1050 by 135 on a
        // 1080-pixel screen, so the uploaded image matches it.
        imagePicker.setFocusWidth(width - 30);                 //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight((width - 30) / 38 * 5);               //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(width - 30);                //保存文件的宽度。单位像素
        imagePicker.setOutPutY((width - 30) / 38 * 5);               //保存文件的高度。单位像素
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @OnClick({R.id.select_img, R.id.group_commit_rl, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.select_img:
                ActionSheet.showSheet(AddorEditAdverstementActivity.this, AddorEditAdverstementActivity.this, null);
                break;
            case R.id.group_commit_rl:
                // The link and status are stored in fields because the upload callback reuses them
                // later for the add or edit request.
                advertisementUrl = advertisementUrlEd.getText().toString().trim();
                if (advertSwitchBt.isChecked()) {
                    status = 1;
                } else {
                    status = 0;
                }
                //添加广告需要新选图片，修改广告需要已有图片
                if (advertisementStatus == 1) {
                    // In add mode only a new pick (adImg) passes this check; in edit mode the
                    // check is on the existing uri.
                    if (adImg == null) {
                        ToastUtil.showToast(AddorEditAdverstementActivity.this, "请选择广告图片");
                        return;
                    }
                } else {
                    if (uri == null) {
                        ToastUtil.showToast(AddorEditAdverstementActivity.this, "请选择广告图片");
                        return;
                    }
                }

                if (advertisementUrl.isEmpty()) {
                    ToastUtil.showToast(AddorEditAdverstementActivity.this, "请输入广告链接");
                } else {
                    // Patterns.WEB_URL must match the whole trimmed text, not just some part of
                    // it.
                    boolean isUrl = Patterns.WEB_URL.matcher(advertisementUrl).matches();
                    if (!isUrl) {
                        ToastUtil.showToast(AddorEditAdverstementActivity.this, "您输入的广告链接不正确，请重新输入");
                    } else {
                        // In add mode isSelectPhoto is always set by this point, since adImg is
                        // only assigned together with it. Without a new picture, edit mode sends
                        // the old uri directly under type 2.
                        if(!isSelectPhoto){
                            if (advertisementStatus != 1) {
                                MyHttpClient.editAdvertisement(AddorEditAdverstementActivity.this, adverstementId, uri, advertisementUrl, status, 2);
                            }

                        }else {
                            // The save request follows from resultOk once the upload returns the
                            // server's image uri.
                            MyHttpClient.upAdvertisementImg(AddorEditAdverstementActivity.this, adImg, 1);
                        }

                    }
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }
    }


    /**
     * Button 100 opens the picker grid; 200 opens it with the TAKE extra to go straight to the
     * camera. Any other value does nothing.
     */
    @Override
    public void onClick(int whichButton) {
        switch (whichButton) {
            case 100:
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);
                break;
            case 200:
                Intent intents = new Intent(this, ImageGridActivity.class);
                intents.putExtra("TAKE", true);    //标识是否是直接打开相机
                startActivityForResult(intents, REQUEST_CODE_SELECT);
                break;
        }
    }

    /**
     * Each reply is parsed with Gson into the matching model, and code 200 means success;
     * otherwise the server's msg is shown.
     */
    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("上传图片：" + json);
            AdverstementImgData adverstementImgData = new Gson().fromJson(json, AdverstementImgData.class);
            // Add mode creates the advertisement with the returned uri, while edit mode updates
            // adverstementId; both report back as type 2.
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
            LogUtils.e("添加编辑广告：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                if (advertisementStatus == 1) {
                    ToastUtil.showToast(AddorEditAdverstementActivity.this, "添加成功");

                } else {
                    ToastUtil.showToast(AddorEditAdverstementActivity.this, "修改成功");

                }
                finish();
                // finish only schedules the close, so this event still reaches subscribers of
                // saveAdvertisementSuccess.
                EventBus.getDefault().post(new Event("saveAdvertisementSuccess"));
            } else {
                ToastUtil.showToast(AddorEditAdverstementActivity.this, successData.getMsg());
            }
        }

    }

    /**
     * Failures of either request show the same retry toast and leave the form as it was, so the
     * user can commit again.
     */
    @Override
    public void failed(Exception e, int type) {
        ToastUtil.showToast(AddorEditAdverstementActivity.this, "网络请求失败，请重试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Only the picker's RESULT_CODE_ITEMS is handled, so a cancelled pick keeps the
            // previous image and flags. Both request codes show the first item and convert it for
            // upload.
            if (data != null && requestCode == IMAGE_PICKER) {
                isSelectPhoto=true;
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Glide.with(mContext).load(images.get(0).path).into(advertisementSelectImg);
                adImg = BitmapUtils.bitmapToString(images.get(0).path);
                LogUtils.e("图片：" + images.get(0).path);
            } else if (data != null && requestCode == REQUEST_CODE_SELECT) {
                isSelectPhoto=true;
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                Glide.with(mContext).load(images.get(0).path).into(advertisementSelectImg);
                adImg = BitmapUtils.bitmapToString(images.get(0).path);
            }

        }
    }
}
