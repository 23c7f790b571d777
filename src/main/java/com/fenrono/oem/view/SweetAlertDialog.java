package com.fenrono.oem.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenrono.oem.R;

/**
 * 加载中的转圈对话框；setTitleText 给出转圈下方的文字，不设置则只转圈
 */
public class SweetAlertDialog extends Dialog {
    private TextView tvTitleText;
    private String titleText;

    public SweetAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sweet_alert);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        tvTitleText = findViewById(R.id.tv_title_text);
        setTitleText(null);
    }

    public void setTitleText(String text) {
        titleText = text;
        if (tvTitleText != null) {
            if (TextUtils.isEmpty(titleText)) {
                tvTitleText.setVisibility(View.GONE);
            } else {
                tvTitleText.setText(titleText);
                tvTitleText.setVisibility(View.VISIBLE);
            }
        }
    }
}
