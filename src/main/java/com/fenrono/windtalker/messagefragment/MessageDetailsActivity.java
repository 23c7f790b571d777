/*
 * Shows one bulletin in a WebView. initView inflates and binds the layout, sets the title from the
 * "title" extra, and hides the right-hand icon and text. It posts a "meg_remind_miss" Event on the
 * default EventBus each time the screen opens. When the "id" extra is present it tells the server
 * the bulletin is read. It then loads the bulletin page for that id with zoom and JavaScript
 * enabled. The back image finishes the activity.
 */
package com.fenrono.windtalker.messagefragment;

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

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailsActivity extends BaseActivity {

    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.notice_web_view)
    WebView noticeWebView;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    private Intent intent;

    @Override
    public void initView() {
        // The content view and ButterKnife binding must come before any bound field is touched
        // below.
        setContentView(R.layout.activity_details_message);
        ButterKnife.bind(this);
        intent = getIntent();
        titlenameTv.setText(intent.getStringExtra("title"));
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        SetStatusBarColor(R.color.selectedcolor);

        // The event is posted on every open, before and regardless of the read-marking request.
        EventBus.getDefault().post(new Event("meg_remind_miss"));
        //公告已读
        int anInt = getIntent().getIntExtra("id", -1);
        if (anInt != -1) {
            // Type 0 tags this request; a failure is ignored, and a success is only logged.
            MyHttpClient.pubBulletinHasRead(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                    LogUtils.e(".....已读。。。。" + json);
                }

                @Override
                public void failed(Exception e, int type) {

                }
            }, anInt, 0);
        }


        // The id is appended even when it is -1, so a missing extra still loads a page with id=-1.
        String url = "http://geeker.example/view/app/noticeDetail.html?id=" + anInt;
        LogUtils.e("url === " + url);
        WebSettings webSettings = noticeWebView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Local file access is turned off while JavaScript is turned on for the loaded page.
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBuiltInZoomControls(false);

        noticeWebView.loadUrl(url);

        // Setting a WebViewClient keeps link navigation inside this WebView; the override adds
        // nothing beyond the default behaviour.
        noticeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

}
