/*
 * Shows a customer profile web page in a WebView for the customer id passed in the "id" extra.
 * initView binds the views and reads the id, and initData then configures the WebView and loads
 * the page with that id. onDestroy detaches and tears down the WebView.
 */
package com.fenrono.windtalker.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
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
import com.fenrono.windtalker.util.LogUtils;

public class CustPortrayalActivity extends BaseActivity {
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
    @Bind(R.id.custportrayal_web)
    WebView custportrayalWeb;
    private int custId;

    @Override
    public void initView() {
        setContentView(R.layout.acivity_custportrayal);
        ButterKnife.bind(this);
        rightTv.setVisibility(View.GONE);
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("客户画像");
        // Reads an int extra, which is 0 when absent; initData builds the URL from this value, so
        // initView must run first.
        custId = getIntent().getIntExtra("id",0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The id is appended as a query parameter; for example, id 42 makes the URL end in
        // "?id=42".
        String custPortrayalURL = "http://portal.example/view/customer/customer/appProfile.html?id=" + custId;
        // WebView 去加载一个网页
        // 兼容模式下允许加载http与https混合内容

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting only exists from Lollipop (API 21), hence the version
            // check.
            custportrayalWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Only SSL errors are overridden; other navigation keeps WebViewClient's default, so links
        // load inside this WebView instead of a browser.
        custportrayalWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书校验失败时取消加载
            }
        });

        // 开启JavaScript支持
        custportrayalWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        custportrayalWeb.getSettings().setJavaScriptEnabled(true);
        // 开启DOM
        custportrayalWeb.getSettings().setDomStorageEnabled(true);

        //设置是否支持缩放，如果支持设置是否显示缩放小控件，如果不支持以上两个控件将不会显示
        custportrayalWeb.getSettings().setSupportZoom(true);
        custportrayalWeb.getSettings().setBuiltInZoomControls(true);

        LogUtils.i("客户画像===" + custPortrayalURL);

        custportrayalWeb.loadUrl(custPortrayalURL);
    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }
    @Override
    protected void onDestroy() {
        // The WebView is torn down after the superclass finishes; the null check covers a view
        // that was never bound.
        super.onDestroy();
        if (custportrayalWeb != null) {
            // The WebView is removed from its parent first, so it is no longer attached to a
            // window when destroy is called.
            ViewParent parent = custportrayalWeb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(custportrayalWeb);
            }

            custportrayalWeb.stopLoading();
            custportrayalWeb.getSettings().setJavaScriptEnabled(false);
            custportrayalWeb.clearHistory();
            custportrayalWeb.clearView();
            custportrayalWeb.removeAllViews();

            // Any Throwable from destroy is swallowed, so a teardown error cannot crash the
            // activity as it closes.
            try {
                custportrayalWeb.destroy();
            } catch (Throwable ex) {

            }
        }
    }

}
