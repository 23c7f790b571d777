/*
 * Shows a page preview in a WebView, with its tag chips, share buttons and ad controls, and drives
 * two request chains from there. Sharing goes share button, popup, channel button, short-link
 * request, resultOk type 4, share(), and then on success a share-count request whose reply is
 * resultOk type 3. For the ad flow, the ad button opens AdvertisementActivity; the "adId" EventBus
 * event then triggers an edit request, and resultOk type 2 reloads the page. initView reads the
 * intent extras and builds the header and tags. initData then loads the page. onDestroy reverses
 * the EventBus registration, the share SDK and the view binding.
 */
package com.fenrono.oem.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.LongToShortData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面预览
 */

public class PageShowActivity extends BaseActivity implements MyHttpResult,PopupWindow.OnDismissListener{

    /**
     * These fields are filled by ButterKnife.bind in initView and set back to null in onDestroy,
     * so they are only usable between those two calls.
     */
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.show_webview)
    WebView showWebview;
    /**
     * Holds one chip TextView per tag; initView and initFlex add the chips, and onClick removes
     * them all before the list is rebuilt.
     */
    @Bind(R.id.show_flag_layout)
    FlexboxLayout flexLayout;
    @Bind(R.id.show_more_rl)
    RelativeLayout showMoreRl;
    @Bind(R.id.show_flag_ll)
    LinearLayout showFlagLl;
    @Bind(R.id.show_more_iv)
    ImageView moreiV;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.bt_status_tv)
    TextView btStatusTv;
    @Bind(R.id.save_status_rl)
    RelativeLayout saveStatusRl;

    /**
     * The page address from the intent: the WebView loads it, the copy-link button copies it, and
     * it is the base of every channel share link.
     */
    private String url;
    private int id;
    private String ideaTag;
    /**
     * All three entries are created in the constructor, so they are never null; getWebUrl puts url
     * into the first one.
     */
    private ShareContent[] contents = new ShareContent[3];
    private List<String> tagList;
    /**
     * Set true only when there are more than three tags; onClick ignores the expand/collapse
     * button until it is set.
     */
    private boolean isClick;
    /**
     * isShow records whether a tag row exists at all. isOne true means the list is collapsed to
     * the first three tags.
     */
    private boolean isShow,isOne;
    private PopupWindow popupWindowShared;
    private View popupView;
    /**
     * The share target is set by whichever channel button was tapped. share() reads it later, once
     * the short link comes back.
     */
    private SHARE_MEDIA channel;
    private UMImage image;
    /**
     * The long link sent for shortening. shortUrl receives the shortened result and is the link
     * that is actually shared.
     */
    private String webUrl;
    private String shortUrl;
    private UMShareListener umShareListener;
    private String forwardHtmlUrl;
    /**
     * The intent extra defaults to 0. The value 1 turns on the ad button and the edit icon, sets
     * idea_type=forward in share links, and makes the share thumbnail the favicon of host.
     */
    private int shareStatus;
    private String adId;
    private String imgUrl;
    /**
     * The channel code sent with the share-count request; it is set together with channel, so the
     * count matches the platform that was shared to.
     */
    private String evenCd;
    private String title;
    private String summary;
    /**
     * Loaded in initView and read by PermissionUtil to decide whether the edit icon is shown and
     * whether the ad button may act.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList= new ArrayList<>();
    private String coverImgUrl;
    /**
     * Parsed from forwardHtmlUrl in getWebUrlimg. It stays null if that address cannot be parsed.
     */
    private String host;
    private String userId;



    /**
     * The share callbacks are built here, not in initView, so they exist before any share can
     * start. Each callback shows a toast on this activity.
     */
    public PageShowActivity() {
        contents[0] = new ShareContent();
        contents[1] = new ShareContent();
        contents[2] = new ShareContent();
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only a successful share is counted: getShareNum sends id and evenCd, and the
                // reply arrives as resultOk type 3.
                LogUtils.d("plat", "platform" + platform);
                getShareNum();
                Toast.makeText(PageShowActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(PageShowActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
                // t is checked for null before its message is logged, so a failure reported
                // without a throwable does not crash the callback.
                if (t != null) {
                    LogUtils.e("throw", "throw====:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(PageShowActivity.this, " 分享取消", Toast.LENGTH_SHORT).show();
            }
        };

    }

    /**
     * Runs the setup in order: layout and binding first, because every later step writes to bound
     * views. Then permissions, intent extras, the header, the tag chips and the host parse.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_market_page_show);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onMessageEvent receives the
        // "saveMicroForwardSuccess" and "adId" events while the activity is alive.
        EventBus.getDefault().register(this);
        functionPermissionList = SavePerMissionDataUtil.getList(this,"functionPermissionDataList");
        userId = SPUtils.getString(this,"LoginId");
        // The tag list starts collapsed, so the more-than-three check below uses the first-three
        // branch on first display.
        isOne = true;
        titlenameTv.setText("页面预览");
        rightTv.setVisibility(View.GONE);
        rightImg.setImageResource(R.drawable.marketing_share);

        tagList = new ArrayList<>();

        coverImgUrl = getIntent().getStringExtra("coverImgUrl");
        id = getIntent().getIntExtra("id", 0);
        url = getIntent().getStringExtra("url");
        forwardHtmlUrl = getIntent().getStringExtra("ForwardHtmlUrl");
        title = getIntent().getStringExtra("title");
        summary = getIntent().getStringExtra("summary");
        ideaTag = getIntent().getStringExtra("ideaTag");
        adId = getIntent().getStringExtra("adId");
        imgUrl = getIntent().getStringExtra("imgUrl");
        shareStatus = getIntent().getIntExtra("shareStatus", 0);

        // Only when shareStatus is 1 are the ad button and the edit icon offered; otherwise the ad
        // button is hidden and the edit icon keeps its layout state.
        if (shareStatus == 1) {
            saveStatusRl.setVisibility(View.VISIBLE);
            // The edit icon appears only when PermissionUtil returns 2 or less for "forward".
            if (PermissionUtil.getFunctionPermission("forward", functionPermissionList) <= 2) {
                groupQueryImg.setVisibility(View.VISIBLE);
                groupQueryImg.setImageResource(R.drawable.marketing_edit);
            } else {
                groupQueryImg.setVisibility(View.GONE);
            }

            // adId is the intent extra at this point, so its presence alone picks between the two
            // button labels.
            if (adId != null) {
                btStatusTv.setText("更换广告");
            } else {
                btStatusTv.setText("设置广告");
            }
        } else {
            saveStatusRl.setVisibility(View.GONE);
        }

        LogUtils.i("APP", "加载的url===" + url);
        // An empty or null tag string hides the whole tag row, so tagList stays empty and initFlex
        // is never reached.
        if (!TextUtils.isEmpty(ideaTag)) {
            tagList = TextShowUitls.textSplit(ideaTag);
            isShow = true;
            // For example, with 5 tags the first 3 chips are shown and isClick is set; with 3 or
            // fewer, all are shown and the more button is hidden.
            if (tagList.size() > 3&&isOne){
                isClick = true;
                for (int i = 0; i < 3; i++) {
                    flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
                }
            }else{
                for (int i = 0; i < tagList.size(); i++) {
                    flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
                }
                showMoreRl.setVisibility(View.GONE);
            }
        } else {
            isShow = false;
            showFlagLl.setVisibility(View.GONE);
        }

        // Parses host now, so share() can build the favicon thumbnail when shareStatus is 1.
        getWebUrlimg();

    }

    /**
     * On a malformed or missing forwardHtmlUrl the exception is only logged and host keeps its old
     * value.
     */
    private void getWebUrlimg() {
        try {
            URL url =  new URL(forwardHtmlUrl);
            host = url.getHost();
            LogUtils.e("获取域名"+host);
        } catch (MalformedURLException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Rebuilds the chips from the current isOne: with isOne true and more than three tags, only
     * the first three are shown. The caller must clear flexLayout first, or the chips are added
     * twice.
     */
    private void initFlex() {
        if (tagList.size() > 3&&isOne){
            isClick = true;
            for (int i = 0; i < 3; i++) {
                flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
            }
        }else{
            for (int i = 0; i < tagList.size(); i++) {
                flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
            }
        }
    }

    /**
     * Page loading is kept out of initView, so the WebView is configured and loaded only after the
     * views and extras are ready.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        getWebUrl();

    }

    private void getWebUrl() {
        // Stores url in the first share content before loading.
        contents[0].mText = url;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            // Compatibility mode lets the WebView decide which mixed http/https subresources to
            // load; the setter exists only from API 21 on, so it is guarded.
            showWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        // Installing any WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        showWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); //证书无效时不继续加载
            }
        });
        showWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript and DOM storage are turned on for the previewed page; onDestroy turns
        // JavaScript off again before the WebView is destroyed.
        showWebview.getSettings().setJavaScriptEnabled(true);
        showWebview.getSettings().setDomStorageEnabled(true);
        showWebview.getSettings().setSupportZoom(true);
        showWebview.getSettings().setBuiltInZoomControls(true);
        //加载需要显示的网页
        showWebview.loadUrl(url);
    }


    @OnClick({R.id.show_more_rl,R.id.save_status_rl,R.id.back_img, R.id.group_query_img, R.id.right_img})
    public void onClick(View view) {
        // The five ids listed in @OnClick are the ones the view binder wires to this method; any
        // other id falls through the switch with no action.
        switch (view.getId()) {
            case R.id.show_more_rl://显示与收起
                // Each tap flips isOne and swaps the arrow icon before initFlex rebuilds the
                // chips. With 5 tags, that gives 3, then 5, then 3 chips on repeated taps.
                if (isClick){
                    flexLayout.removeAllViews();
                    if (isOne) {
                        moreiV.setImageResource(R.drawable.customer_arrow_up);
                        isOne = false;
                        initFlex();
                    }else{
                        moreiV.setImageResource(R.drawable.customer_arrow_down);
                        isOne = true;
                        initFlex();
                    }
                }
                break;
            case R.id.save_status_rl://设置与更换广告
                // Either permission check is enough: "forward" at 2 or less, or "advert" at 4 or
                // less. The screen opens only when shareStatus is 1; otherwise the tap does
                // nothing.
                if (PermissionUtil.getFunctionPermission("forward", functionPermissionList) <= 2 || PermissionUtil.getFunctionPermission("advert", functionPermissionList) <= 4) {
                if (shareStatus == 1) {//已保存状态
                    saveStatusRl.setVisibility(View.VISIBLE);
                    startActivity(AdvertisementActivity.class);
                }
                } else {
                    ToastUtil.showToast(this, "您没有操作权限");
                }
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.group_query_img:
                // Passes the current preview data to AddMicroForwardActivity with
                // microForwardStatus 2. Note that forwardHtmlUrl is sent under the key "url", not
                // the page url.
                Intent sharedIntent = new Intent(this, AddMicroForwardActivity.class);
                sharedIntent.putExtra("shareStatus", shareStatus);
                sharedIntent.putExtra("adId", adId);
                sharedIntent.putExtra("id", id);
                sharedIntent.putExtra("ideaTag", ideaTag);
                sharedIntent.putExtra("url", forwardHtmlUrl);
                sharedIntent.putExtra("title", title);
                sharedIntent.putExtra("imgUrl", imgUrl);
                sharedIntent.putExtra("summary", summary);
                sharedIntent.putExtra("microForwardStatus",2);
                startActivity(sharedIntent);

                break;
            case R.id.right_img:
                PopupWindowShow();
                break;
        }
    }

    /**
     * 分享
     */
    private void PopupWindowShow() {
        // A fresh popup and view are inflated on every tap, so listeners and state from an earlier
        // popup are not reused.
        popupView = getLayoutInflater().inflate(R.layout.activity_other_shared, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        // Fills the full width and half the screen height: on a display 1920 pixels tall, the
        // popup is 960 pixels high.
        popupWindowShared = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        popupWindowShared.setContentView(popupView);
        // A non-null background is what makes the outside-touch setting below dismiss the popup on
        // older platform versions.
        popupWindowShared.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindowShared.setTouchable(true);
        popupWindowShared.setOnDismissListener(this);
        popupWindowShared.setFocusable(true);
        popupWindowShared.setOutsideTouchable(true);
        // Dims the activity window while the popup is open; onDismiss restores full opacity.
        backgroundAlpha(0.7f);
        popupWindowShared.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindowShared.setAnimationStyle(R.style.popwin_anim_style);

        TextView sharedWxTv = popupView.findViewById(R.id.shared_wx_tv);
        TextView sharedPyqTv = popupView.findViewById(R.id.shared_pyq_tv);
        TextView sharedHyTv = popupView.findViewById(R.id.shared_hy_tv);
        TextView sharedKjTv = popupView.findViewById(R.id.shared_kj_tv);
        TextView sharedWeiboTv = popupView.findViewById(R.id.shared_weibo_tv);
        TextView sharedLinkTv = popupView.findViewById(R.id.shared_link_tv);
        // The five channel buttons differ only in evenCd, channel and the channel value in the
        // query. Each builds webUrl and then waits for the short-link reply before sharing.
        sharedWxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evenCd= "wechat";
                channel = SHARE_MEDIA.WEIXIN;
                if (shareStatus == 1) {
                    // For url U with shareStatus 1 and userId 7, the result is
                    // U?channel=wechat&idea_type=forward&agent_user_id=7.
                    webUrl = url + "?channel=wechat&idea_type=forward"+"&agent_user_id="+userId;
                } else {
                    webUrl = url + "?channel=wechat&idea_type=page"+"&agent_user_id="+userId;
                }
                getShortUrl();

            }
        });
        sharedPyqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evenCd = "friends";
                channel = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (shareStatus == 1) {
                    webUrl = url + "?channel=friends&idea_type=forward"+"&agent_user_id="+userId;
                } else {
                    webUrl = url + "?channel=friends&idea_type=page"+"&agent_user_id="+userId;
                }
                getShortUrl();
            }
        });
        sharedHyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evenCd = "qq";
                channel = SHARE_MEDIA.QQ;
                if (shareStatus == 1) {
                    webUrl = url + "?channel=qq&idea_type=forward"+"&agent_user_id="+userId;
                } else {
                    webUrl = url + "?channel=qq&idea_type=page"+"&agent_user_id="+userId;
                }
                getShortUrl();
            }
        });
        sharedKjTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evenCd = "qzone";
                channel = SHARE_MEDIA.QZONE;
                if (shareStatus == 1) {
                    webUrl = url + "?channel=qzone&idea_type=forward"+"&agent_user_id="+userId;
                } else {
                    webUrl = url + "?channel=qzone&idea_type=page"+"&agent_user_id="+userId;
                }
                getShortUrl();
            }
        });
        sharedWeiboTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evenCd = "weibo";
                channel = SHARE_MEDIA.SINA;
                if (shareStatus == 1) {
                    webUrl = url + "?channel=weibo&idea_type=forward"+"&agent_user_id="+userId;
                } else {
                    webUrl = url + "?channel=weibo&idea_type=page"+"&agent_user_id="+userId;
                }
                getShortUrl();
            }
        });

        // Copy-link skips the short-link request and copies the plain url, not a channel-tagged
        // link.
        sharedLinkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCopy();
            }
        });
    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The value is applied to the whole activity window, not to the popup.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    public void resultOk(String json, int type) {
        // type is the request code given to MyHttpClient: 2 is the ad edit from editMicroForward,
        // 3 is the share count and 4 is the short link.
        if (type == 2) {
            LogUtils.e("更换or设置广告："+json);
            SuccessData successData = new Gson().fromJson(json,SuccessData.class);
            // On code 200 the page is reloaded so the new ad shows; otherwise the server's message
            // is shown as a toast.
            if (successData.getCode()==200){
                ToastUtil.showToast(this, "设置成功");
                LogUtils.e("url:==="+url);
                showWebview.loadUrl(url);
            }else{
                ToastUtil.showToast(this,successData.getMsg());
            }
        } else if (type == 4) {
            LogUtils.e("短连接:"+json);
            LongToShortData longToShortData = new Gson().fromJson(json,LongToShortData.class);
            // The share starts only after a code 200 reply; on any other code the user sees the
            // message, and no share or count follows.
            if (longToShortData.getCode()==200){
                shortUrl = longToShortData.getData().getData();
                share();
            }else{
                ToastUtil.showToast(this, longToShortData.getMsg());
            }

        } else if (type == 3) {
            // The share-count reply is only logged; nothing is shown to the user.
            LogUtils.e("分享成功:"+json);

        }

    }

    @Override
    public void failed(Exception e, int type) {
        LogUtils.e(e);
        ToastUtil.showToast(this, "网络请求失败，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(PageShowActivity.this).release();

        if (showWebview != null) {
            //先从父布局移除，再销毁
            ViewParent parent = showWebview.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(showWebview);
            }

            // Loading is stopped and cache, history and JavaScript are cleared after the WebView
            // leaves its parent and before it is destroyed.
            showWebview.stopLoading();
            showWebview.clearCache(true);
            showWebview.getSettings().setJavaScriptEnabled(false);
            showWebview.clearHistory();
            showWebview.clearView();
            showWebview.removeAllViews();

            // Any throwable from destroy is swallowed, so ButterKnife.unbind below still runs.
            try {
                showWebview.destroy();
            } catch (Throwable ex) {

            }
        }
        // Runs last because the WebView cleanup above still reads the bound field.
        ButterKnife.unbind(this);
    }

    /**
     * flex动态加载数据
     */
    private TextView createNewFlexItemTextView(String text) {
        // Each chip is built from scratch so it can be added to flexLayout; dp values are
        // converted to pixels for the current screen density.
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.customer_info_input));
        textView.setBackgroundResource(R.drawable.show_tag_btn);
        int padding = TextShowUitls.dpToPixel(this,4);
        int paddingLeftAndRight = TextShowUitls.dpToPixel(this,10);
        // The relative form puts the 10 dp horizontal padding on start and end, which also works
        // for right-to-left layouts.
        ViewCompat.setPaddingRelative(
                textView, paddingLeftAndRight, padding, paddingLeftAndRight, padding);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int left = TextShowUitls.dpToPixel(this,6);
        int top = TextShowUitls.dpToPixel(this,10);
        // Each chip gets a 6 dp left and right margin and a 10 dp top margin, with no bottom
        // margin.
        layoutParams.setMargins(left,top,left,0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * 复制链接
     */

    public void onClickCopy() {
        // Replaces whatever the clipboard held with url.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", url);
        cm.setPrimaryClip(myClip);
        Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
    }

    /**
     * 分享
     */
    private void share() {
        // Copies summary to the clipboard before sharing, so the text is there to paste into the
        // target app.
        copySummary();
        UMWeb web = new UMWeb(shortUrl);
        if (shareStatus == 1) {
            // With shareStatus 1 the thumbnail is the favicon over http on host; if host is null
            // this address contains the text null.
            image = new UMImage(this, "http://"+host+"/favicon.ico");
            web.setThumb(image);
        } else {
            image= new UMImage(this, coverImgUrl);
            web.setThumb(image);
        }

        web.setTitle(title);
        web.setDescription(summary);

        // The result comes back through umShareListener; only its onResult leads to the
        // share-count request.
        new ShareAction(this).setPlatform(channel)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * 短连接请求
     */
    private void getShortUrl() {
        // The reply arrives in resultOk with type 4, and that reply goes on to share().
        MyHttpClient.getLongToShort(this, webUrl, 4);
    }

    /**
     * 复制内容到剪切板
     */
    private void copySummary() {
        // Copies summary with the same "text" label that onClickCopy uses for the url.
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", summary);
        cm.setPrimaryClip(myClip);

    }

    /**
     * 分享次数
     */
    private void getShareNum() {
        // Sends the page id and the channel code set by the last channel button; the reply is
        // resultOk type 3.
        MyHttpClient.shareNum(this, id, evenCd, 3);
    }

    @Override
    public void onDismiss() {
        // Restores the dimming set by backgroundAlpha(0.7f) when the popup opens, whether it
        // closes from a touch outside or the back key.
        backgroundAlpha(1f);
    }

    /**
     * Runs on the main thread, so it can finish the activity or start a request directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // The "saveMicroForwardSuccess" event closes this preview once the edit screen reports a
        // save.
        if (event.getMsg().equals("saveMicroForwardSuccess")) {//保存成功
            finish();
        }else if (event.getMsg().equals("adId"))
        {
            // For the "adId" event, the event's name is stored as adId and its id as imgUrl; then
            // the new ad is sent to the server.
            adId = event.getName();
            imgUrl = event.getId();
            editMicroForward();
        }
    }

    private void editMicroForward() {
        // Sends the current fields with the new adId; the reply arrives as resultOk type 2, which
        // reloads the page on success.
        MyHttpClient.editMicroMarket(this,id,adId,summary,title,forwardHtmlUrl,ideaTag,2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK so it can finish shares that went through another
        // app's activity.
        UMShareAPI.get(PageShowActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}
