/*
 * Shows one bulletin in a WebView. When the view is set up it takes the title and id from the
 * launching intent, posts an event on the EventBus, reports the bulletin as read to the server
 * when an id is present, and loads the detail page for that id. The back button closes the
 * activity.
 */
package com.fenrono.oem.messagefragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailsActivity extends BaseActivity {

    @Bind(R.id.titlename_tv)
    TextView titlenameTv;

    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.notice_web_view)
    WebView noticeWebView;
    private Intent intent;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // The layout must be set before binding, because ButterKnife.bind looks up the views in
        // it.
        setContentView(R.layout.activity_details_message);
        ButterKnife.bind(this);
        intent = getIntent();
        // The title comes from the extra set by the bulletin list; a missing extra gives null.
        titlenameTv.setText(intent.getStringExtra("title"));
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        SetStatusBarColor(R.color.selectedcolor);
        // Posted on every opening, before and regardless of whether the read report succeeds.
        EventBus.getDefault().post(new Event("meg_remind_miss"));

        // -1 stands for a missing id extra.
        int id = getIntent().getIntExtra("id", -1);

        if (id != -1) {
            // The read report's answer is only logged and a failure is ignored, so the page loads
            // either way.
            MyHttpClient.pubBulletinHasRead(new MyHttpResult() {
                @Override
                public void resultOk(String json, int number) {
                    LogUtils.e(".....已读。。。。" + json);
                }

                @Override
                public void failed(Exception e, int number) {

                }
            }, id,0);
        }

        // The address is built even without an id, so a missing extra puts id=-1 in the query.
        String url = "http://app.example/view/app/noticeDetail.html?id=" + id;

        LogUtils.e("url === "+url);
        WebSettings webSettings = noticeWebView.getSettings();
        //设置WebView可触摸放大缩小
        webSettings.setSupportZoom(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        // JavaScript is enabled so that page scripts run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        //不显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        noticeWebView.loadUrl(url);

        // With a WebViewClient set, links in the page open inside this WebView rather than in
        // another app; the override only calls the default behaviour.
        noticeWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageCommitVisible(final WebView view, final String url) {
                        super.onPageCommitVisible(view, url);
                    }
                });
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

}
