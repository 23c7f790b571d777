/*
 * Screen for creating or editing a shared link entry with a title, an abstract, a tag and an
 * advertisement image. The link comes either from intent extras (shareStatus 1) or from the
 * clipboard and the URL box. Each new link is URL-encoded and sent as request type 3, and the
 * reply fills in the title and abstract. Tag and advert choices come back from other screens as
 * EventBus events. Save sends request type 1 as an add or an edit depending on microForwardStatus,
 * and the MyHttpResult callbacks tell the two requests apart by that type number.
 */
package com.fenrono.oem.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.MicroForwardHtmlData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMicroForwardActivity extends BaseActivity implements MyHttpResult, TextWatcher {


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
    @Bind(R.id.add_url_tv)
    EditText addUrlTv;
    @Bind(R.id.micro_forward_title_tv)
    EditText microForwardTitleTv;
    @Bind(R.id.micro_forward_abstract_tv)
    EditText microForwardAbstractTv;
    @Bind(R.id.content_tags_tv)
    TextView contentTagsTv;
    @Bind(R.id.content_tags_rl)
    RelativeLayout contentTagsRl;
    @Bind(R.id.seting_advertising_rl)
    RelativeLayout setingAdvertisingRl;
    @Bind(R.id.save_micro_forward)
    RelativeLayout saveMicroForward;
    @Bind(R.id.adimg)
    ImageView adimg;
    @Bind(R.id.micro_forward_fr)
    FrameLayout microForwardFr;
    /**
     * A value of 1 makes save call addMicroForward. Any other value, including the default 0 when
     * the extra is absent, makes save edit the entry given by id.
     */
    private int microForwardStatus;
    private String ideaTag, microForwardTitle, microForwardAbstract, adId, url;
    /**
     * shareStatus 1 means the fields were prefilled from extras; it stops clipboard reading and
     * title/abstract autofill. afterTextChanged sets it to 2, so the first edit of the URL box
     * turns both back on. id is read only in prefill mode and is sent by editMicroForward.
     */
    private int id, shareStatus;
    /**
     * content holds the link that getHtml sends, taken from extras, the clipboard or the URL box.
     * Save does not use it; save re-reads the box into url.
     */
    private String content, title, summary, imgUrl;
    /**
     * Clipboard text seen on the previous onStart. It starts null, so the first onStart always
     * goes on to request page info.
     */
    private String lastClipContent;
    /**
     * Loaded from saved data in initView and consulted only when opening the advertising screen.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_add_micor_forward);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives tag and advert
        // choices for as long as the activity lives.
        EventBus.getDefault().register(this);

        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        titlenameTv.setText("微转发编辑");

        //Get the screen width
        WindowManager wm = this.getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();

        //resize the frame to the banner ratio
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) microForwardFr.getLayoutParams();
        // Integer division truncates before the multiply. A 1080-pixel-wide screen gives (1080 -
        // 30) / 38 = 27, and 27 × 5 = 135 pixels of height.
        linearParams.height = (width - 30) / 38 * 5;
        microForwardFr.setLayoutParams(linearParams);

        microForwardStatus = getIntent().getIntExtra("microForwardStatus", 0);
        LogUtils.e("microForwardStatus:" + microForwardStatus);
        shareStatus = getIntent().getIntExtra("shareStatus", 0);
        // Prefill mode: extras supply the link (under the key url), the text fields, the tag and
        // the image, and the clipboard is never consulted.
        if (shareStatus == 1) {
            id = getIntent().getIntExtra("id", 0);
            adId = getIntent().getStringExtra("adId");
            content = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            summary = getIntent().getStringExtra("summary");
            ideaTag = getIntent().getStringExtra("ideaTag");
            imgUrl = getIntent().getStringExtra("imgUrl");
            LogUtils.i("adId:" + adId);
            LogUtils.i("microForwardUrl:" + content);
            LogUtils.i("title:" + title);
            LogUtils.i("imgUrl:" + imgUrl);
            LogUtils.i("summary:" + summary);

            addUrlTv.setText(content);
            microForwardTitleTv.setText(title);
            microForwardAbstractTv.setText(summary);
            contentTagsTv.setText(ideaTag);
            Glide.with(this).load(imgUrl).into(adimg);
        } else {
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (!(cm.hasPrimaryClip())) { //如果剪切板为空
                addUrlTv.addTextChangedListener(this);
                return;
            } else {
                ClipData clip = cm.getPrimaryClip();
                // Only the first clip item is read, coerced to text. content keeps this text even
                // when it is not a URL, and onStart later passes it to getHtml.
                content = clip.getItemAt(0).coerceToText(this).toString();
                // Either test accepting the text is enough to show it; otherwise the box is
                // cleared.
                if (Patterns.WEB_URL.matcher(content).matches() || URLUtil.isValidUrl(content)) {
                    addUrlTv.setText(content);
                } else {
                    addUrlTv.setText("");
                }
            }
        }
        addUrlTv.addTextChangedListener(this);
    }

    @Override
    protected void onStart() {
        // Runs on every return to the screen, so copying a new link elsewhere and coming back
        // refreshes the box. lastClipContent makes an unchanged clipboard do nothing.
        super.onStart();
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (shareStatus != 1 && cm.hasPrimaryClip()) { //如果剪切板不为空
            ClipData clip = cm.getPrimaryClip();
            content = clip.getItemAt(0).coerceToText(this).toString();
            // Recorded before the check so that the next onStart compares against this clip.
            boolean seen = content.equals(lastClipContent);
            lastClipContent = content;
            if (seen) {
                return;
            }
            if (Patterns.WEB_URL.matcher(content).matches() || URLUtil.isValidUrl(content)) {
                // With the watcher attached, this setText also runs afterTextChanged, which sets
                // shareStatus to 2 and calls getHtml on the trimmed text.
                addUrlTv.setText(content);
            }
            if (shareStatus != 1) {
                // Reached even when the clip is not a URL, in which case the request carries the
                // raw clip text.
                getHtml();
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void getHtml() {
        try {
            if (content != null) {
                // UTF-8 encoding lets the link travel as a single parameter. A null content sends
                // nothing, and an encoding exception is only logged.
                String microForwardUrl = URLEncoder.encode(content, "UTF-8");
                LogUtils.e("microForwardUrl:" + microForwardUrl);
                MyHttpClient.microMarketHtml(this, microForwardUrl, 3);
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e);
        }
    }


    @OnClick({R.id.content_tags_rl, R.id.seting_advertising_rl, R.id.save_micro_forward, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.content_tags_rl:
                Intent intents = new Intent(this, CusQueryTagActivity.class);
                intents.putExtra("cd", "micro");
                intents.putExtra("selectTag", contentTagsTv.getText().toString().trim());
                startActivity(intents);
                break;
            case R.id.seting_advertising_rl:
                // Opens the advertising screen only when the level returned for "advert" is 4 or
                // lower; otherwise a toast refuses.
                if (PermissionUtil.getFunctionPermission("advert", functionPermissionList) <= 4) {
                    startActivity(AdvertisementActivity.class);
                } else {
                    ToastUtil.showToast(this, "您没有操作权限");
                }

                break;
            case R.id.save_micro_forward:
                // All four inputs are re-read and trimmed here, overwriting the ideaTag set by
                // events and any earlier url.
                url = addUrlTv.getText().toString().trim();
                ideaTag = contentTagsTv.getText().toString().trim();
                microForwardTitle = microForwardTitleTv.getText().toString().trim();
                microForwardAbstract = microForwardAbstractTv.getText().toString().trim();
                if (url.isEmpty()) {
                    ToastUtil.showToast(this, "请输入链接");
                } else {
                    // Only Patterns.WEB_URL is checked here, not the URLUtil.isValidUrl
                    // alternative accepted when reading the clipboard, so a link shown in the box
                    // can still be rejected on save.
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        if (microForwardStatus == 1) {
                            addMicroForward();
                        } else {
                            editMicroForward();
                        }
                    } else {
                        ToastUtil.showToast(this, "您输入的链接不正确，请重新输入");
                    }
                }
                break;
            case R.id.back_img:
                finish();
                break;
        }

    }

    private void addMicroForward() {
        // The last argument, 1, is the request type that resultOk and failed use to recognise a
        // save reply.
        MyHttpClient.addMicroMarket(this, adId, microForwardAbstract, microForwardTitle, url, ideaTag, 1);
    }

    private void editMicroForward() {
        // Same as add plus id, so an edit relies on the id extra, which is 0 when absent.
        MyHttpClient.editMicroMarket(this, id, adId, microForwardAbstract, microForwardTitle, url, ideaTag, 1);
    }


    @Override
    public void resultOk(String json, int type) {
        // Type 1 is the save reply from add or edit; type 3 is the page-info reply from getHtml.
        if (type == 1) {
            LogUtils.e("添加编辑微转发：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                if (microForwardStatus == 1) {
                    ToastUtil.showToast(this, "添加成功");
                } else {
                    ToastUtil.showToast(this, "修改成功");
                }
                // finish() only schedules closing, so the event posted next still goes out and
                // tells subscribers on other screens that the entry was saved.
                finish();
                EventBus.getDefault().post(new Event("saveMicroForwardSuccess"));
            } else {
                // A non-200 code shows the server's message and keeps the screen open so the user
                // can retry.
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 3) {
            LogUtils.e("微转发html：" + json);
            MicroForwardHtmlData microForwardHtmlData = new Gson().fromJson(json, MicroForwardHtmlData.class);
            if (microForwardHtmlData.getCode() == 200) {
                // Autofill is skipped in prefill mode so the title and abstract from the extras
                // are kept. In any other mode it overwrites whatever the user typed.
                if (shareStatus != 1) {
                    microForwardTitleTv.setText(microForwardHtmlData.getData().getTitle());
                    microForwardAbstractTv.setText(microForwardHtmlData.getData().getDescription());
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only save failures are shown; a failed page-info request leaves the fields unchanged.
        if (type == 1) {
            ToastUtil.showToast(this, "保存失败，请检查网络");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event e) {
        // The tag picker replies with cus_tag_info and the tag in name. The advertising screen
        // replies with adId, carrying the ad id in name and the image location in id, which is
        // then loaded into the preview.
        if (e.getMsg().equals("cus_tag_info")) {
            ideaTag = e.getName();
            contentTagsTv.setText(ideaTag);
        } else if (e.getMsg().equals("adId")) {
            adId = e.getName();
            LogUtils.e("图片地址：" + e.getId());
            Glide.with(this).load(e.getId()).into(adimg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are released and the EventBus subscription is dropped here, matching the
        // registration in initView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit of the URL box, so each keystroke sends a new type-3 request with
        // the trimmed text. Setting shareStatus to 2 re-enables clipboard handling in onStart and
        // autofill in resultOk.
        content = s.toString().trim();
        shareStatus = 2;
        getHtml();
    }
}
