package com.fenrono.oem.tag.period;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 单个时间点选择 (回访时间): 确定时回调 onSelectFinished(所选时间, 构造时给的结束时间),
 * 格式 yyyy-MM-dd HH:mm; 取消时回调 onSelectCancel.
 */
public class SinglePeriodSelectDialog extends BasePeriodDialog {

    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);

        void onSelectCancel();
    }

    private final Calendar time;
    private final String endTime;
    private OnDateSelectFinished onDateSelectFinished;

    private TextView titleTv;

    public SinglePeriodSelectDialog(Context context, String startTime, String endTime) {
        super(context);
        this.time = parse(startTime);
        this.endTime = endTime;
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }

    /**
     * 选择器回到当前选中的时间
     */
    public void recoverButtonState() {
        refresh();
    }

    @Override
    View createHeader(Context context) {
        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(0, 24, 0, 24);
        titleTv.setTextColor(Color.parseColor("#3d7eff"));
        return titleTv;
    }

    @Override
    void showHeader() {
        titleTv.setText(format(time));
    }

    @Override
    Calendar editing() {
        return time;
    }

    @Override
    void onConfirm() {
        if (onDateSelectFinished != null) {
            onDateSelectFinished.onSelectFinished(format(time), endTime);
        }
    }

    @Override
    void onCancelClick() {
        if (onDateSelectFinished != null) {
            onDateSelectFinished.onSelectCancel();
        }
    }
}
