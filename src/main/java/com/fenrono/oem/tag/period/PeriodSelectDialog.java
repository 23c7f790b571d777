package com.fenrono.oem.tag.period;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * 时间段选择: 开始 / 结束两个按钮切换正在编辑的一端, 日期和时间用系统选择器调,
 * 确定时回调 onSelectFinished(开始, 结束), 格式 yyyy-MM-dd HH:mm.
 */
public class PeriodSelectDialog extends BasePeriodDialog {

    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }

    private final Calendar begin;
    private final Calendar end;
    private boolean editBegin = true;
    private OnDateSelectFinished onDateSelectFinished;

    private TextView beginBtn;
    private TextView endBtn;

    public PeriodSelectDialog(Context context, String beginTime, String endTime) {
        super(context);
        begin = parse(beginTime);
        end = parse(endTime);
    }

    public void setOnDateSelectFinished(OnDateSelectFinished onDateSelectFinished) {
        this.onDateSelectFinished = onDateSelectFinished;
    }

    /**
     * 回到编辑开始时间
     */
    public void recoverButtonState() {
        editBegin = true;
        refresh();
    }

    @Override
    View createHeader(Context context) {
        LinearLayout tabs = new LinearLayout(context);
        beginBtn = tab(context, tabs);
        endBtn = tab(context, tabs);
        beginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editBegin = true;
                refresh();
            }
        });
        endBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editBegin = false;
                refresh();
            }
        });
        return tabs;
    }

    private TextView tab(Context context, LinearLayout parent) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 24, 0, 24);
        parent.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    @Override
    void showHeader() {
        beginBtn.setText("开始\n" + format(begin));
        endBtn.setText("结束\n" + format(end));
        beginBtn.setTextColor(editBegin ? Color.parseColor("#3d7eff") : Color.GRAY);
        endBtn.setTextColor(editBegin ? Color.GRAY : Color.parseColor("#3d7eff"));
    }

    @Override
    Calendar editing() {
        return editBegin ? begin : end;
    }

    @Override
    void onConfirm() {
        if (onDateSelectFinished != null) {
            onDateSelectFinished.onSelectFinished(format(begin), format(end));
        }
    }

    @Override
    void onCancelClick() {
    }
}
