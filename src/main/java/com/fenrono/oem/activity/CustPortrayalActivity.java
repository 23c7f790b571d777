/*
 * Shows a customer's profile as a web page. initView reads the customer id from the launching
 * intent, and initData builds the page address from that id, configures the WebView and loads the
 * page. initView must run first, since initData relies on the bound views and the stored id.
 * onDestroy detaches the WebView and tears it down.
 */
package com.fenrono.oem.activity;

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

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.util.LogUtils;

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
        // Defaults to 0 when the launching intent carries no int extra named id; the value is
        // appended unchanged to the page address.
        custId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String custPortrayalURL = "http://portal.example/view/customer/customer/appProfile.html?id=" + custId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content mode exists only from Lollipop on, hence the version check.
            // Compatibility mode lets the page load some insecure subresources, as a browser
            // would.
            custportrayalWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 证书错误时停止加载
        custportrayalWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        //允许javascript自动打开窗口
        custportrayalWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //如果访问的页面中有Javascript,则WebView必须设置支持Javascript.解决部分页面不加载Javascript
        custportrayalWeb.getSettings().setJavaScriptEnabled(true);
        //解决部分页面不加载css样式
        custportrayalWeb.getSettings().setDomStorageEnabled(true);
        //设置Web视图是否支持使用屏幕控件或手势进行缩放
        custportrayalWeb.getSettings().setSupportZoom(true);
        //设置Web视图是否可以使用其内置的缩放机制
        custportrayalWeb.getSettings().setBuiltInZoomControls(true);
        LogUtils.i("客户画像===" + custPortrayalURL);
        custportrayalWeb.loadUrl(custPortrayalURL);
    }

    @OnClick(R.id.back_img)
    public void onClick() {
        finish();
    }

    /**
     * 释放销毁
     * 防止内存泄露
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (custportrayalWeb != null) {
            // Removing the WebView from its parent before destroy keeps the view hierarchy from
            // holding a destroyed WebView.
            ViewParent parent = custportrayalWeb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(custportrayalWeb);
            }
            // Loading is stopped and JavaScript turned off before destroy, so the page gets no
            // chance to run further script.
            custportrayalWeb.stopLoading();
            custportrayalWeb.getSettings().setJavaScriptEnabled(false);
            custportrayalWeb.clearHistory();
            custportrayalWeb.clearView();
            custportrayalWeb.removeAllViews();
            try {
                // Any throwable from destroy is swallowed, so it does not propagate out of
                // onDestroy.
                custportrayalWeb.destroy();
            } catch (Throwable ex) {

            }
        }
    }
}
