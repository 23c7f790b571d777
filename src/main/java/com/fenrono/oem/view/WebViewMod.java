package com.fenrono.oem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 统计页里显示网页图表的 WebView
 */
public class WebViewMod extends WebView {

    public WebViewMod(Context context) {
        super(context);
    }

    public WebViewMod(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewMod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
