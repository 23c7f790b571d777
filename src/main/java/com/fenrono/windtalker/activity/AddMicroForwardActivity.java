/*
 * Screen for adding or editing a forwarded web link with its title, summary, tag and
 * advertisement, filled from share extras or from the clipboard. A filled link is URL-encoded and
 * sent as request type 3; the page title and description it returns fill the title and abstract
 * fields. Saving checks the link, then sends an add or an edit request as type 1, and resultOk
 * tells the two replies apart by that number. The shareStatus field is shared by all of these
 * paths: while it is 1 the shared values are kept, and typing in the link box sets it to 2.
 */
package com.fenrono.windtalker.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.MicroForwardHtmlData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own HTTP callback (MyHttpResult) and as the text watcher on the link field.
 */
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
    private String url;
    private String ideaTag;
    private String microForwardTitle;
    private String microForwardAbstract;
    /**
     * 1 means add; any other value, including the default 0 when the extra is absent, means edit.
     */
    private int microForwardStatus;
    /**
     * 1 when opened from a share, 0 by default, and 2 once the link text has changed.
     */
    private int shareStatus;
    private int id;
    private String adId;
    private String imgUrl;
    private String title;
    private String summary;
    private String content;
    /**
     * Starts null, so the first onStart treats whatever is on the clipboard as new.
     */
    private String lastClipContent;
    /**
     * Filled from stored permission data in initView; it is read only when the advertising row is
     * tapped.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList=new ArrayList<>();
    @Override
    public void initView() {
        setContentView(R.layout.activity_add_micor_forward);
        // Binding has to come before any field access below, otherwise every view field is still
        // null.
        ButterKnife.bind(this);
        // Registration lets onMessageEvent receive tag and advertisement choices while this screen
        // exists; onDestroy undoes it.
        EventBus.getDefault().register(this);
        functionPermissionList= SavePerMissionDataUtil.getList(AddMicroForwardActivity.this,"functionPermissionDataList");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        titlenameTv.setText("微转发编辑");
        //获取屏幕宽度
        WindowManager wm1 = this.getWindowManager();
        int width1 = wm1.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) microForwardFr.getLayoutParams();
        // Integer division runs before the multiplication, so a 1080-pixel-wide screen gives (1080
        // - 30) / 38 = 27, then 27 * 5 = 135 pixels.
        linearParams.height=(width1-30)/38*5;// 控件的高强制设成屏幕宽度38:5
        microForwardFr.setLayoutParams(linearParams);
        //微转发状态，1表示添加，其他表示编辑
        microForwardStatus= getIntent().getIntExtra("microForwardStatus",0);
        LogUtils.e("microForwardStatus:"+microForwardStatus);
        //是否是分享跳转过来
        shareStatus = getIntent().getIntExtra("shareStatus", 0);
        // Shared entry fills every field from extras; content holds the link, since the extra is
        // named "url".
        if(shareStatus == 1){
            id=getIntent().getIntExtra("id",0);
            adId=getIntent().getStringExtra("adId");
            content=getIntent().getStringExtra("url");
            title=getIntent().getStringExtra("title");
            summary=getIntent().getStringExtra("summary");
            ideaTag=getIntent().getStringExtra("ideaTag");
            imgUrl=getIntent().getStringExtra("imgUrl");
            LogUtils.i("adId:"+adId);
            LogUtils.i("microForwardUrl:"+content);
            LogUtils.i("title:"+title);
            LogUtils.i("imgUrl:"+imgUrl);
            LogUtils.i("summary:"+summary);
            // These setText calls come before the watcher is attached at the end of initView, so
            // they don't trigger afterTextChanged and shareStatus stays 1.
            addUrlTv.setText(content);
            microForwardTitleTv.setText(title);
            microForwardAbstractTv.setText(summary);
            contentTagsTv.setText(ideaTag);
            Glide.with(this).load(imgUrl).into(adimg);

        }else{

            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

            // With an empty clipboard, initView attaches the text listener and returns here.
            if (!cm.hasPrimaryClip()) {
                addUrlTv.addTextChangedListener(this);
                return;
            }
            ClipData clip = cm.getPrimaryClip();
            // Only the first clip item is read; a non-text clip yields null and becomes an empty
            // string.
            CharSequence clipText = clip.getItemAt(0).getText();
            content = clipText == null ? "" : clipText.toString();
            // A clip that is not a link clears the box rather than showing arbitrary clipboard
            // text.
            if(Patterns.WEB_URL.matcher(content).matches() || URLUtil.isValidUrl(content)){
                addUrlTv.setText(content);
            }else{
                addUrlTv.setText("");
            }

        }
        addUrlTv.addTextChangedListener(this);

    }
    @Override
    protected void onStart() {
        super.onStart();
        // Reads the clipboard on each return to the screen, so a link copied in another app is
        // picked up without restarting this screen.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm.hasPrimaryClip()) {
            ClipData clip = cm.getPrimaryClip();
            CharSequence clipText = clip.getItemAt(0).getText();
            String clipContent = clipText == null ? "" : clipText.toString();
            // A clip already read, or any clip while the shared link is shown, leaves the fields as they are.
            boolean seen = clipContent.equals(lastClipContent);
            // Recorded before the early return, so a clip seen during a share visit is still
            // treated as old later.
            lastClipContent = clipContent;
            if (seen || shareStatus == 1) {
                return;
            }
            content = clipContent;
            if(Patterns.WEB_URL.matcher(content).matches() || URLUtil.isValidUrl(content)){
                // This setText runs with the watcher attached, so it also reaches
                // afterTextChanged, which sets shareStatus to 2 and calls getHtml.
                addUrlTv.setText(content);
            }
            if(shareStatus!=1){
            // content is used even when it is not a link, so any new clipboard text is sent for
            // page data.
            getHtml();}
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {

    }
    /**
     * The request type 3 passed here is what routes the reply to the page-data branch of resultOk.
     */
    private void getHtml() {
        try {
            if(content!=null){
                // Encoding keeps characters such as & and ? in the link from breaking the request
                // parameter; UTF-8 must exist on every Java platform, so the catch only logs.
                String microForwardUrl= URLEncoder.encode(content,"UTF-8");
                LogUtils.e("microForwardUrl:"+microForwardUrl);
                MyHttpClient.microMarketHtml(this,microForwardUrl,3);}
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e);
        }
    }

    @OnClick({R.id.content_tags_rl, R.id.seting_advertising_rl, R.id.save_micro_forward,R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.content_tags_rl:
                //标签页
                Intent intents = new Intent(this, CusQueryTagActivity.class);
                intents.putExtra("cd", "micro");
                // Passes the current tag so the tag screen can preselect it; the choice comes back
                // through onMessageEvent as "cus_tag_info".
                intents.putExtra("selectTag", contentTagsTv.getText().toString().trim());
                startActivity(intents);
                break;
            case R.id.seting_advertising_rl:
                //权限判断要求一级至四级
                if(PermissionUtil.getFunctionPermission("advert",functionPermissionList)<=4){
                    startActivity(AdvertisementActivity.class);
                }else{
                    ToastUtil.showToast(AddMicroForwardActivity.this,"您没有操作权限");
                }
                break;
            case R.id.save_micro_forward:
                // All four values are copied from the views into fields because addMicroForward
                // and editMicroForward read the fields, not the views.
                url = addUrlTv.getText().toString().trim();
                ideaTag = contentTagsTv.getText().toString().trim();
                microForwardTitle = microForwardTitleTv.getText().toString().trim();
                microForwardAbstract = microForwardAbstractTv.getText().toString().trim();
                // An empty link gets its own prompt; a link that is present but fails
                // Patterns.WEB_URL gets the invalid-link toast.
                if (url.isEmpty()) {
                    ToastUtil.showToast(AddMicroForwardActivity.this, "请输入链接");
                } else if(Patterns.WEB_URL.matcher(url).matches())
                {
                    // microForwardStatus picks the request; the edit request also sends the id,
                    // which stays 0 unless the share extras supplied one.
                    if (microForwardStatus == 1) {
                        addMicroForward();
                    } else {
                        editMicroForward();
                    }
                }else{
                    ToastUtil.showToast(AddMicroForwardActivity.this,"您输入的链接不正确，请重新输入");
                }
                break;
        }
    }
    private void addMicroForward() {
        // The final 1 is the request type that resultOk uses to treat the reply as a save result.
        MyHttpClient.addMicroMarket(this, adId, microForwardAbstract, microForwardTitle, url, ideaTag, 1);
    }
    private void editMicroForward() {
        MyHttpClient.editMicroMarket(this, id, adId, microForwardAbstract, microForwardTitle, url, ideaTag, 1);
    }
    @Override
    public void resultOk(String string, int type) {
        if(type==1){
            LogUtils.e("添加编辑微转发："+string);
            // Both the add and the edit reply are parsed as SuccessData; code 200 counts as
            // success, anything else shows the server message.
            SuccessData success = new Gson().fromJson(string, SuccessData.class);
            if (success.getCode() == 200) {
                if (microForwardStatus == 1) {
                    ToastUtil.showToast(AddMicroForwardActivity.this, "添加成功");
                } else {
                    ToastUtil.showToast(AddMicroForwardActivity.this, "修改成功");
                }
                // The activity finishes first and then posts saveMicroForwardSuccess so that
                // listening screens can react to the save.
                finish();
                EventBus.getDefault().post(new Event("saveMicroForwardSuccess"));
            } else {
                ToastUtil.showToast(AddMicroForwardActivity.this, success.getMsg());
            }
        }else if(type==3){
            LogUtils.e("微转发html："+string);
            MicroForwardHtmlData microForwardHtml = new Gson().fromJson(string, MicroForwardHtmlData.class);
            // Page data overwrites title and abstract only when shareStatus is not 1, which keeps
            // the values a share supplied.
            if(microForwardHtml.getCode() == 200&&shareStatus!=1){
                microForwardTitleTv.setText(microForwardHtml.getData().getTitle());
                microForwardAbstractTv.setText(microForwardHtml.getData().getDescription());

            }
        }

    }
    @Override
    public void failed(Exception e, int type) {
        // Only a failed save is reported; a failed page-data fetch (type 3) leaves the fields as
        // they are.
        if (type == 1) {
            ToastUtil.showToast(AddMicroForwardActivity.this, "保存失败，请检查网络");
        }
    }
    /**
     * MAIN thread delivery is needed because the handler updates views and starts Glide loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Events are told apart by getMsg: the tag event carries the tag in getName, and the
        // advertisement event carries its id in getName and its image address in getId.
        if (event.getMsg().equals("cus_tag_info")) {
            ideaTag = event.getName();
            contentTagsTv.setText(ideaTag);
        }else if(event.getMsg().equals("adId")){
            adId = event.getName();
            LogUtils.e("图片地址："+event.getId());
            Glide.with(this).load(event.getId()).into(adimg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the view fields; unregistering stops events from reaching this activity
        // after it is destroyed.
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
        // Each edit, typed or set in code, replaces content with the trimmed text and requests
        // page data again.
        content=s.toString().trim();
        // Setting 2 ends share mode, so later page data may overwrite the fields and later
        // clipboard links are no longer ignored.
        shareStatus=2;
        getHtml();
    }
}
