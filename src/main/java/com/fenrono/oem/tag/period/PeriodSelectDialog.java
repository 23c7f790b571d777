package com.fenrono.oem.tag.period;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间段选择: 开始 / 结束两个按钮切换正在编辑的一端, 日期和时间用系统选择器调,
 * 确定时回调 onSelectFinished(开始, 结束), 格式 yyyy-MM-dd HH:mm.
 */
public class PeriodSelectDialog extends Dialog {

    public interface OnDateSelectFinished {
        void onSelectFinished(String startTime, String endTime);
    }

    static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Calendar begin;
    private final Calendar end;
    private boolean editBegin = true;
    private OnDateSelectFinished onDateSelectFinished;

    private TextView beginBtn;
    private TextView endBtn;
    private DatePicker datePicker;
    private TimePicker timePicker;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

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
        root.addView(tabs);

        datePicker = new DatePicker(context);
        root.addView(datePicker);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        root.addView(timePicker);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDateSelectFinished != null) {
                    onDateSelectFinished.onSelectFinished(format(begin), format(end));
                }
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        refresh();
    }

    private TextView tab(Context context, LinearLayout parent) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 24, 0, 24);
        parent.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    /**
     * 按当前编辑的一端刷新按钮和选择器
     */
    private void refresh() {
        if (datePicker == null) {
            return;
        }
        beginBtn.setText("开始\n" + format(begin));
        endBtn.setText("结束\n" + format(end));
        beginBtn.setTextColor(editBegin ? Color.parseColor("#3d7eff") : Color.GRAY);
        endBtn.setTextColor(editBegin ? Color.GRAY : Color.parseColor("#3d7eff"));
        final Calendar c = editBegin ? begin : end;
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        c.set(year, month, day);
                        updateTabs();
                    }
                });
        timePicker.setOnTimeChangedListener(null);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                c.set(Calendar.HOUR_OF_DAY, hour);
                c.set(Calendar.MINUTE, minute);
                updateTabs();
            }
        });
    }

    private void updateTabs() {
        beginBtn.setText("开始\n" + format(begin));
        endBtn.setText("结束\n" + format(end));
    }

    static Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        if (time != null) {
            try {
                c.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time));
            } catch (ParseException ignored) {
                // 不是 yyyy-MM-dd HH:mm 时从现在开始
            }
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    static String format(Calendar c) {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(c.getTime());
    }
}
