// Stand-in for TimePickerView of Android-PickerView 3.x (package com.bigkoo.pickerview): a dialog with one column per date/time field.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Columns for the fields of the {@link Type} (year, month, day, hour, minute, second), starting at
 * the builder's date (now when none). Confirm reports the date made of those fields; fields the
 * type leaves out are 0 (time) as for a date-only pick.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final Builder builder;
    private NumberPicker year, month, day, hour, minute, second;

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        initViews(builder.titleText, builder.cancelText, builder.submitText, builder.titleColor,
                builder.titleSize, 0xFFf5f5f5, Color.WHITE, 0xFF057dff, 0xFF057dff, builder.outSideCancelable);
        Calendar c = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        year = addColumn(START_YEAR, END_YEAR, c.get(Calendar.YEAR), "年");
        month = addColumn(1, 12, c.get(Calendar.MONTH) + 1, "月");
        day = addColumn(1, c.getActualMaximum(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_MONTH), "日");
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar m = Calendar.getInstance();
                m.clear();
                m.set(year.getValue(), month.getValue() - 1, 1);
                int max = m.getActualMaximum(Calendar.DAY_OF_MONTH);
                int d = Math.min(day.getValue(), max);
                day.setMaxValue(max);
                day.setValue(d);
            }
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
        if (builder.type == Type.ALL || builder.type == Type.YEAR_MONTH_DAY_HOUR_MIN) {
            hour = addColumn(0, 23, c.get(Calendar.HOUR_OF_DAY), "时");
            minute = addColumn(0, 59, c.get(Calendar.MINUTE), "分");
        }
        if (builder.type == Type.ALL) {
            second = addColumn(0, 59, c.get(Calendar.SECOND), "秒");
        }
    }

    private NumberPicker addColumn(int min, int max, int value, String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(Math.max(min, Math.min(max, value)));
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView label = new TextView(context);
        label.setText(unit);
        if (builder.contentSize > 0) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.contentSize);
        }
        columns.addView(label, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return picker;
    }

    @Override
    protected void onSubmit() {
        if (builder.listener == null) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue(),
                hour != null ? hour.getValue() : 0,
                minute != null ? minute.getValue() : 0,
                second != null ? second.getValue() : 0);
        builder.listener.onTimeSelect(c.getTime(), null);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Type type = Type.ALL;
        private String cancelText = "取消";
        private String submitText = "确定";
        private int contentSize;
        private int titleSize;
        private String titleText = "";
        private int titleColor = Color.BLACK;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setTitleSize(int titleSize) {
            this.titleSize = titleSize;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
