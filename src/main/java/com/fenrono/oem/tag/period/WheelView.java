package com.fenrono.oem.tag.period;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件 (只作为 OnWheelChangedListener / OnWheelScrollListener 的参数类型)
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
