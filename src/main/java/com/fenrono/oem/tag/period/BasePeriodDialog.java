package com.fenrono.oem.tag.period;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.fenrono.oem.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择对话框的共同部分: 顶部 (子类给), 系统日期和时间选择器, 取消 / 确定两个按钮;
 * 点任一按钮先回调再关闭. 时间格式 yyyy-MM-dd HH:mm.
 */
abstract class BasePeriodDialog extends Dialog {

    static final String FORMAT = "yyyy-MM-dd HH:mm";

    private DatePicker datePicker;
    private TimePicker timePicker;

    BasePeriodDialog(Context context) {
        super(context);
    }

    /**
     * 选择器上方的视图
     */
    abstract View createHeader(Context context);

    /**
     * 按正在编辑的时间刷新上方的视图
     */
    abstract void showHeader();

    /**
     * 选择器正在编辑的时间
     */
    abstract Calendar editing();

    abstract void onConfirm();

    abstract void onCancelClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(createHeader(context));

        datePicker = (DatePicker) LayoutInflater.from(context).inflate(R.layout.period_date_picker, root, false);
        root.addView(datePicker);
        timePicker = (TimePicker) LayoutInflater.from(context).inflate(R.layout.period_time_picker, root, false);
        timePicker.setIs24HourView(true);
        root.addView(timePicker);

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
                dismiss();
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        refresh();
    }

    /**
     * 刷新上方的视图, 选择器改成正在编辑的时间; 对话框还没建好时什么也不做
     */
    void refresh() {
        if (datePicker == null) {
            return;
        }
        showHeader();
        final Calendar c = editing();
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int month, int day) {
                        c.set(year, month, day);
                        showHeader();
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
                showHeader();
            }
        });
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
