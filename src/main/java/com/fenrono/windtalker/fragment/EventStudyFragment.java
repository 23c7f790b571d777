/*
 * Shows a web page inside the fragment. On creation the WebView is configured for scripts, DOM
 * storage, zoom and certificate handling. It then loads a URL that carries the host activity's
 * group id and the client's token. On view destruction it is detached and torn down before the
 * bound fields are released.
 */
package com.fenrono.windtalker.fragment;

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

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.GroupDetailActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.util.LogUtils;

public class EventStudyFragment extends Fragment {
    @Bind(R.id.event_web)
    WebView eventWeb;
    private View view;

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
        // The mixed-content setting exists only from API 21, so older devices skip it; it lets
        // plain-http resources load inside a secure page.
        if (Build.VERSION.SDK_INT >= 21) {
            eventWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        eventWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 拒绝证书无效的连接
            }
        });
        eventWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        eventWeb.getSettings().setJavaScriptEnabled(true);
        eventWeb.getSettings().setDomStorageEnabled(true);
        eventWeb.getSettings().setSupportZoom(true);
        eventWeb.getSettings().setBuiltInZoomControls(true);
    }

    private void initData() {
        String baseUrl = "http://app.example/view/html5/personanaly.html";
        StringBuilder sb = new StringBuilder();
        // The cast assumes the fragment is hosted by GroupDetailActivity; any other host throws
        // ClassCastException here.
        sb.append("?id=").append(((GroupDetailActivity) getActivity()).getGroupId()).append("&worken_token=").append(MyHttpClient.token);
        LogUtils.i("APP", "WEB===" + baseUrl);
        eventWeb.loadUrl(baseUrl + sb.toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventWeb != null) {
            // The WebView is removed from its parent first, since destroy is meant to be called
            // only after the view has left the view hierarchy.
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
            // Any throwable from destroy is swallowed so that the unbind below still runs.
            try {
                eventWeb.destroy();
            } catch (Throwable ex) {

            }
        }
        ButterKnife.unbind(this);
    }
}
