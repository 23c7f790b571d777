/*
 * Shows a web page for the current group inside a WebView. onCreateView binds the view, then
 * initView configures the WebView before initData loads the page, so these settings apply to the
 * first load. The address carries the group id from the hosting activity and the client token as
 * query parameters, and onDestroyView tears the WebView down before ButterKnife clears the field.
 */
package com.fenrono.oem.fragment;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrono.oem.R;
import com.fenrono.oem.activity.GroupDetailActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.util.LogUtils;

/**
 * Package : com.fenrono.oem.fragment
 */

public class EventStudyFragment extends Fragment {

    private View view;
    @Bind(R.id.event_web)
    WebView eventWeb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_eventstudy, container, false);
        ButterKnife.bind(this, view);

        initView();
        initData();

        return view;
    }

    private void initView() {
        // 在Android5.0上默认是不允许加载Http与Https混合内容的，需要设置开启
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            eventWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Any certificate error cancels the load instead of proceeding, so the page stays unloaded
        // when the certificate check fails.
        eventWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时终止加载
                handler.cancel();
            }
        });
        eventWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        eventWeb.getSettings().setJavaScriptEnabled(true);
        eventWeb.getSettings().setDomStorageEnabled(true);
        eventWeb.getSettings().setSupportZoom(true);
        eventWeb.getSettings().setBuiltInZoomControls(true);
    }

    private void initData() {
        String url = "http://app.example/view/html5/personanaly.html";

        StringBuilder params = new StringBuilder();
        // The cast requires the host to be GroupDetailActivity; any other activity makes this line
        // throw ClassCastException.
        params.append("?id=" + ((GroupDetailActivity) getActivity()).getGroupId());
        params.append("&worken_token=" + MyHttpClient.token);
        LogUtils.i("APP", "WEB===" + url);
        eventWeb.loadUrl(url + params.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (eventWeb != null) {
            //如果先调用destroy()方法，则会命中if (isDestroy())这个true,则会异常
            ViewParent parent = eventWeb.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(eventWeb);
            }

            eventWeb.stopLoading();
            eventWeb.clearCache(true);
            eventWeb.getSettings().setJavaScriptEnabled(false);
            eventWeb.clearHistory();
            eventWeb.clearView();
            eventWeb.removeAllViews();
            // Anything thrown by destroy is swallowed so the unbind below still runs.
            try {
                eventWeb.destroy();
            } catch (Throwable ex) {

            }
        }
        // Unbinding comes last because it nulls eventWeb, which the teardown above still uses.
        ButterKnife.unbind(this);
    }
}
