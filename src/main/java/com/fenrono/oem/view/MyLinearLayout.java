package com.fenrono.oem.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * 标签容器：子 View 从左到右排列，一行放不下时自动换行
 */
public class MyLinearLayout extends FlowLayout {

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
