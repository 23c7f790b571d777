/*
 * Shows a web page in a WebView, with a strip of tags, an optional ad-setting bar and a popup for
 * sharing the page. initView reads the intent extras and the stored permission list and sets up
 * the bars and tags, then initData configures the WebView and loads url. Sharing is a chain of
 * callbacks: a channel tap builds a tracking URL and requests a short link (type 4), resultOk
 * hands the short link to the share library, and a successful share reports a count (type 3). An
 * EventBus event carrying ad data triggers an edit request (type 2) whose success reloads the
 * page. The channel, channel code and tracking URL live in fields, so they must still hold the
 * chosen values when the asynchronous replies arrive.
 */
package com.fenrono.windtalker.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.LongToShortData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.ToastUtil;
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
 * MyHttpClient reports back through resultOk and failed, passing the type code given with each
 * request. The dismiss listener is what restores the window alpha after the share popup closes.
 */
public class PageShowActivity extends BaseActivity implements MyHttpResult, PopupWindow.OnDismissListener {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.show_webview)
    WebView showWebview;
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
    private PopupWindow popupWindowShared;
    /**
     * Set only when there are more than three tags; without it, taps on the more control are
     * ignored.
     */
    private boolean isClick;
    /**
     * Tag strip state: true means collapsed (first three tags only), false means expanded (all
     * tags). Each tap on the more control flips it.
     */
    private boolean isOne;
    private boolean isShow;
    private String url;
    private String coverImgUrl;
    /**
     * Channel code sent with the share-count report. It is set together with channel by the popup
     * handler just before the short-link request, and read again only after the share succeeds.
     */
    private String evenCd;
    private String ideaTag;
    private List<String> tagList;
    private ShareContent[] contents = new ShareContent[3];
    private SHARE_MEDIA channel;
    private View popupView;
    /**
     * Tracking URL sent to be shortened; rebuilt on every channel tap.
     */
    private String webUrl;
    private String forwardHtmlUrl;
    private int id;
    private String shortUrl;
    private String userId;
    /**
     * 1 selects forward mode: the ad bar shows, links carry idea_type=forward and the share
     * thumbnail is the host's favicon. Any other value, including the default 0, is page mode.
     */
    private int shareStatus;
    private String title;
    private String summary;
    private String imgUrl;
    private UMImage image;
    /**
     * Host part of forwardHtmlUrl, filled by getWebUrlimg and used only to build the forward-mode
     * thumbnail address.
     */
    private String host;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    private String adId;

    public PageShowActivity() {
        contents[0] = new ShareContent();
        contents[1] = new ShareContent();
        contents[2] = new ShareContent();

    }


    @Override
    public void initView() {
        setContentView(R.layout.activity_market_page_show);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The permission list has to be loaded before the shareStatus branch below, which checks
        // levels in it.
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        userId = SPUtils.getString(this, "LoginId");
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
        // The ad bar and the edit icon exist only in forward mode. In page mode both stay hidden,
        // because groupQueryImg is never made visible on this path.
        if (shareStatus == 1) {
            saveStatusRl.setVisibility(View.VISIBLE);
            // The edit icon shows only when the level returned for "forward" is 2 or lower. For
            // example, 2 shows it and 3 hides it.
            if (PermissionUtil.getFunctionPermission("forward", functionPermissionList) <= 2) {
                groupQueryImg.setVisibility(View.VISIBLE);
                groupQueryImg.setImageResource(R.drawable.marketing_edit);
            } else {
                groupQueryImg.setVisibility(View.GONE);
            }
            // The button label depends only on whether the intent carried an adId extra, not on
            // its content.
            if (adId != null) {
                btStatusTv.setText("更换广告");
            } else {
                btStatusTv.setText("设置广告");
            }
        } else {
            saveStatusRl.setVisibility(View.GONE);
        }
        LogUtils.i("APP", "加载的url===" + url);

        // isOne is always true at this point, so with more than three tags only the first three
        // are added. For example, five tags give three chips plus an active more control. Three or
        // fewer tags are all added, and the more control is hidden since isClick stays false.
        if (!TextUtils.isEmpty(ideaTag)) {
            tagList = TextShowUitls.textSplit(ideaTag);
            isShow = true;
            if (tagList.size() > 3 && isOne) {
                isClick = true;
                for (int i = 0; i < 3; i++) {
                    flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
                }
            } else {
                for (int i = 0; i < tagList.size(); i++) {
                    flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
                }
                showMoreRl.setVisibility(View.GONE);
            }
        } else {
            // With no tags at all, the whole tag row is hidden rather than left empty.
            isShow = false;
            showFlagLl.setVisibility(View.GONE);
        }
        getWebUrlimg();

    }

    /**
     * Takes the host from forwardHtmlUrl, not from the loaded url. If parsing throws, the error is
     * logged and host keeps its previous value.
     */
    private void getWebUrlimg() {
        try {
            URL url = new URL(forwardHtmlUrl);
            host = url.getHost();
            LogUtils.e("获取域名" + host);
        } catch (MalformedURLException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Appends chips without clearing first, so callers must remove the existing views beforehand,
     * as the toggle does. For example, with five tags, isOne=true adds three chips and isOne=false
     * adds all five.
     */
    private void initFlex() {
        if (tagList.size() > 3 && isOne) {
            isClick = true;
            for (int i = 0; i < 3; i++) {
                flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
            }
        } else {
            for (int i = 0; i < tagList.size(); i++) {
                flexLayout.addView(createNewFlexItemTextView(tagList.get(i)));
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getWebUrl();
    }


    /**
     * The WebView client and settings are applied before loadUrl so that they already govern the
     * first page load.
     */
    private void getWebUrl() {
        contents[0].mText = url;
        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            showWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        showWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Any certificate error cancels the load instead of proceeding, so a page with a
                // bad certificate stays blank.
                handler.cancel();
            }
        });
        showWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        showWebview.getSettings().setJavaScriptEnabled(true);
        showWebview.getSettings().setDomStorageEnabled(true);
        showWebview.getSettings().setSupportZoom(true);
        showWebview.getSettings().setBuiltInZoomControls(true);
        showWebview.loadUrl(url);
    }

    /**
     * The single handler for the five bound views, dispatched on view id.
     */
    @OnClick({R.id.show_more_rl, R.id.save_status_rl, R.id.back_img,R.id.group_query_img, R.id.right_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.show_more_rl:
                // Clearing the strip before initFlex prevents duplicates, since initFlex appends.
                // The arrow is set to up when expanding and to down when collapsing.
                if (isClick) {
                    flexLayout.removeAllViews();
                    if (isOne) {
                        moreiV.setImageResource(R.drawable.customer_arrow_up);
                        isOne = false;
                        initFlex();
                    } else {
                        moreiV.setImageResource(R.drawable.customer_arrow_down);
                        isOne = true;
                        initFlex();
                    }
                }
                break;
            case R.id.save_status_rl:
                // Access is refused only when both levels exceed their limits ("forward" above 2
                // and "advert" above 4). Meeting either limit lets the tap through.
                if (PermissionUtil.getFunctionPermission("forward", functionPermissionList) > 2
                        && PermissionUtil.getFunctionPermission("advert", functionPermissionList) > 4) {
                    ToastUtil.showToast(this, "您没有操作权限");
                } else {
                    // Only forward mode opens the ad screen. The chosen ad comes back later as an
                    // "adId" event.
                    if (shareStatus == 1) {
                        saveStatusRl.setVisibility(View.VISIBLE);
                        startActivity(AdvertisementActivity.class);
                    }
                }
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.group_query_img:
                // Opens the editor with the current fields. forwardHtmlUrl is passed under the key
                // "url", and microForwardStatus is fixed at 2.
                Intent sharedIntent = new Intent(PageShowActivity.this, AddMicroForwardActivity.class);
                sharedIntent.putExtra("shareStatus", shareStatus);
                sharedIntent.putExtra("adId", adId);
                sharedIntent.putExtra("id", id);
                sharedIntent.putExtra("ideaTag", ideaTag);
                sharedIntent.putExtra("url", forwardHtmlUrl);
                sharedIntent.putExtra("title", title);
                sharedIntent.putExtra("imgUrl", imgUrl);
                sharedIntent.putExtra("summary", summary);
                sharedIntent.putExtra("microForwardStatus", 2);
                startActivity(sharedIntent);
                break;

            case R.id.right_img:

                PopupWindowShow();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates and builds a new popup on each tap of the share icon. Its height is half the
     * screen, so a 1920-pixel-tall display gives 960.
     */
    private void PopupWindowShow() {
        popupView = getLayoutInflater().inflate(R.layout.activity_other_shared, null);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        popupWindowShared = new PopupWindow(popupView, ViewGroup.LayoutParams.FILL_PARENT, height / 2, true);
        popupWindowShared.setContentView(popupView);
        // A non-null background is set so that, together with outside-touchable, touches outside
        // the popup dismiss it, which then runs onDismiss.
        popupWindowShared.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        popupWindowShared.setTouchable(true);
        popupWindowShared.setOnDismissListener(this);
        popupWindowShared.setFocusable(true);
        popupWindowShared.setOutsideTouchable(true);
        // The window is dimmed to 0.7 while the popup is open; onDismiss resets it to 1.
        backgroundAlpha(0.7f);
        popupWindowShared.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindowShared.setAnimationStyle(R.style.popwin_anim_style);
        TextView sharedWxTv = (TextView) popupView.findViewById(R.id.shared_wx_tv);
        TextView sharedPyqTv = (TextView) popupView.findViewById(R.id.shared_pyq_tv);
        TextView sharedHyTv = (TextView) popupView.findViewById(R.id.shared_hy_tv);
        TextView sharedKjTv = (TextView) popupView.findViewById(R.id.shared_kj_tv);
        TextView sharedWeiboTv = (TextView) popupView.findViewById(R.id.shared_weibo_tv);
        TextView sharedLinkTv = (TextView) popupView.findViewById(R.id.shared_link_tv);
        // The five channel handlers follow the same pattern: set the channel code and target,
        // append channel, idea_type and agent_user_id to url, then request a short link. For
        // example, in page mode the qq handler appends "?channel=qq&idea_type=page&agent_user_id="
        // plus userId.
        sharedWxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evenCd = "wechat";
                channel = SHARE_MEDIA.WEIXIN;
                if (shareStatus == 1) {
                    webUrl = url + "?channel=wechat&idea_type=forward&agent_user_id=" + userId;
                } else {
                    webUrl = url + "?channel=wechat&idea_type=page&agent_user_id=" + userId;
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
                    webUrl = url + "?channel=friends&idea_type=forward&agent_user_id=" + userId;
                } else {
                    webUrl = url + "?channel=friends&idea_type=page&agent_user_id=" + userId;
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
                    webUrl = url + "?channel=qq&idea_type=forward&agent_user_id=" + userId;
                } else {
                    webUrl = url + "?channel=qq&idea_type=page&agent_user_id=" + userId;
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
                    webUrl = url + "?channel=qzone&idea_type=forward&agent_user_id=" + userId;
                } else {
                    webUrl = url + "?channel=qzone&idea_type=page&agent_user_id=" + userId;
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
                    webUrl = url + "?channel=weibo&idea_type=forward&agent_user_id=" + userId;
                } else {
                    webUrl = url + "?channel=weibo&idea_type=page&agent_user_id=" + userId;
                }
                getShortUrl();
            }
        });
        sharedLinkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copy-link puts the plain url on the clipboard, with no tracking parameters and
                // no shortening.
                onClickCopy();
            }
        });

    }

    /**
     * Changes the alpha of the whole activity window, not just the popup, which produces the
     * dimming effect behind the popup.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Type codes match the requests: 2 is the ad edit, 3 is the share count and 4 is the short
     * link. Any other type is ignored.
     */
    @Override
    public void resultOk(String json, int type) {
        if (type == 2) {
            LogUtils.e("更换or设置广告：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(PageShowActivity.this, "设置成功");
                LogUtils.e("url:===" + url);
                // On a successful edit, the same url is reloaded so the page shows the newly
                // chosen ad.
                showWebview.loadUrl(url);
            } else {
                ToastUtil.showToast(PageShowActivity.this, successData.getMsg());
            }
        } else if (type == 4) {
            LogUtils.e("短连接:" + json);
            LongToShortData longToShortData = new Gson().fromJson(json, LongToShortData.class);
            if (longToShortData.getCode() == 200) {
                // The short link is nested two levels deep in the reply. share() reads it from
                // shortUrl, so this assignment must come first.
                shortUrl = longToShortData.getData().getData();
                share();
            } else {
                ToastUtil.showToast(PageShowActivity.this, longToShortData.getMsg());
            }
        } else  if (type == 3){
            LogUtils.e("分享成功:" + json);
        }
    }

    /**
     * Only the edit and short-link requests tell the user about a failure. A failed share-count
     * report (type 3) is only logged.
     */
    @Override
    public void failed(Exception e, int type) {
        LogUtils.e(e);
        if (type == 2 || type == 4) {
            ToastUtil.showToast(PageShowActivity.this, "请求失败，请检查网络");
        }
    }

    /**
     * Listeners are unregistered before the WebView is torn down, so no event or share callback
     * reaches a destroyed view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UMShareAPI.get(this).release();
        if (showWebview != null) {
            // The WebView is detached from its parent before destroy. Any exception from destroy
            // is swallowed so that unbinding still runs.
            ViewParent parent = showWebview.getParent();

            if (parent != null) {
                ((ViewGroup) parent).removeView(showWebview);
            }
            showWebview.stopLoading();
            showWebview.clearCache(true);
            showWebview.getSettings().setJavaScriptEnabled(false);
            showWebview.clearHistory();
            showWebview.clearView();
            showWebview.removeAllViews();

            try {
                showWebview.destroy();
            } catch (Throwable ex) {

            }
        }
        // Unbinding must come last, because it nulls showWebview, which the teardown above still
        // uses.
        ButterKnife.unbind(this);
    }

    /**
     * Share library callbacks. Only success leads anywhere further: it reports the share count,
     * which carries the channel code chosen in the popup.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("plat", "platform" + platform);
            getShareNum();
            Toast.makeText(PageShowActivity.this, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PageShowActivity.this, " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                LogUtils.e("throw", "throw====:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PageShowActivity.this, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Builds one tag chip. Padding is 4dp top and bottom and 10dp left and right; margins are 6dp
     * left and right and 10dp top, with none at the bottom, so rows are spaced from the row above.
     */
    private TextView createNewFlexItemTextView(String name) {
        final TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(name);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.customer_info_input));
        textView.setBackgroundResource(R.drawable.show_tag_btn);
        int padding = TextShowUitls.dpToPixel(this, 4);
        int paddingLeftAndRight = TextShowUitls.dpToPixel(this, 10);
        ViewCompat.setPaddingRelative(textView, paddingLeftAndRight, padding, paddingLeftAndRight, padding);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = TextShowUitls.dpToPixel(this, 6);
        int marginTop = TextShowUitls.dpToPixel(this, 10);
        layoutParams.setMargins(margin, marginTop, margin, 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    //复制网址
    public void onClickCopy() {
        // The clipboard contents are replaced. Any text the user had copied earlier is lost.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData myClip = ClipData.newPlainText("text", url);
        cm.setPrimaryClip(myClip);
        Toast.makeText(this, "复制成功，可以发给朋友们了。", Toast.LENGTH_LONG).show();
    }

    /**
     * The summary goes on the clipboard before the share sheet opens. The thumbnail comes from the
     * host's favicon in forward mode and from coverImgUrl otherwise.
     */
    private void share() {
        copySummary();
        UMWeb web = new UMWeb(shortUrl);
        if (shareStatus == 1) {
            image = new UMImage(this, "http://" + host + "/favicon.ico");
            web.setThumb(image);
        } else {
            image = new UMImage(this, coverImgUrl);
            web.setThumb(image);
        }
        web.setTitle(title);
        web.setDescription(summary);
        new ShareAction(this).setPlatform(channel)
                .setCallback(umShareListener).withMedia(web).share();
    }

    private void getShortUrl() {
        // The reply arrives in resultOk with type 4, and only then does share() run.
        MyHttpClient.getLongToShort(PageShowActivity.this, webUrl, 4);
    }

    private void copySummary() {
        // Overwrites the clipboard with summary, so the user can paste it into the target app.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData myClip = ClipData.newPlainText("text", summary);
        cm.setPrimaryClip(myClip);


    }

    private void getShareNum() {
        // Sends the page id together with the channel code last set by the popup, tagged as type
        // 3.
        MyHttpClient.shareNum(PageShowActivity.this, id, evenCd, 3);
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f); //透明度
    }

    /**
     * Delivered on the main thread, so the handlers can touch views and start requests directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        switch (event.getMsg()) {
            case "saveMicroForwardSuccess":
                finish();
                break;
            case "adId":
                // The ad's id arrives in the event's name field and its image URL in the id field.
                // Both are stored before editMicroForward reads adId.
                adId = event.getName();
                imgUrl = event.getId();
                editMicroForward();
                break;
            default:
                break;
        }

    }

    private void editMicroForward() {
        // Resends the page's current title, summary, URL and tags together with the new adId; the
        // reply comes back as type 2.
        MyHttpClient.editMicroMarket(PageShowActivity.this, id, adId, summary, title, forwardHtmlUrl, ideaTag, 2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library, which needs it to invoke umShareListener
        // after returning from the target app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
