// Stand-in for OptionsPickerView of Android-PickerView 3.x (package com.bigkoo.pickerview): a dialog with one option column.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of options (a NumberPicker showing the items' text). Confirm reports the chosen
 * index as options1 (options2 and options3 are 0: one level only); with no items confirm only
 * closes the dialog.
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private final NumberPicker picker;
    private List<?> items = new ArrayList<Object>();

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        this.builder = builder;
        initViews(builder.titleText, "取消", "确定", builder.titleColor, 0, builder.titleBgColor,
                builder.bgColor, builder.cancelColor, builder.submitColor, true);
        picker = new NumberPicker(builder.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        picker.setMinValue(0);
        picker.setMaxValue(0);
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** Sets the items of the column (their text is shown) and selects the builder's option. */
    public void setPicker(List<?> options1Items) {
        items = options1Items == null ? new ArrayList<Object>() : options1Items;
        picker.setDisplayedValues(null);
        if (items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
        } else {
            String[] values = new String[items.size()];
            for (int i = 0; i < values.length; i++) {
                values[i] = String.valueOf(items.get(i));
            }
            picker.setMinValue(0);
            picker.setMaxValue(values.length - 1);
            picker.setDisplayedValues(values);
        }
        setSelectOptions(builder.option1);
    }

    public void setSelectOptions(int option1) {
        builder.option1 = option1;
        if (option1 >= picker.getMinValue() && option1 <= picker.getMaxValue()) {
            picker.setValue(option1);
        }
    }

    @Override
    protected void onSubmit() {
        if (builder.listener != null && !items.isEmpty()) {
            builder.listener.onOptionsSelect(picker.getValue(), 0, 0, null);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int contentTextSize = 18;
        private int dividerColor = 0xFFd5d5d5;
        private int textColorCenter = 0xFF2a2a2a;
        private int option1;
        private int option2;
        private int bgColor = Color.WHITE;
        private int titleBgColor = 0xFFf5f5f5;
        private int titleColor = Color.BLACK;
        private int cancelColor = 0xFF057dff;
        private int submitColor = 0xFF057dff;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
