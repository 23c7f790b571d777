package com.fenrono.oem.view;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 折线图点击某点时显示的提示框。内容由 CallBack 填：回调 (x 下标, 数据名+数值)，
 * 例如 Entry 的 data 为 "人数:"、y 为 12 时得到 "人数:12"。
 */
public class MyMarkerView extends MarkerView {
    private CallBack mCallBack;

    public interface CallBack {
        void onCallBack(float x, String name);
    }

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (mCallBack != null && e != null) {
            String label = e.getData() == null ? "" : e.getData().toString();
            mCallBack.onCallBack(e.getX(), label + (int) e.getY());
        }
        super.refreshContent(e, highlight);
    }

    /**
     * 提示框水平居中在点的正上方
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
