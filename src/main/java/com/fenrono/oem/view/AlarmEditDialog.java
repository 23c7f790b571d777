package com.fenrono.oem.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrono.oem.R;

/**
 * 带输入框的对话框，链式调用同 AlarmDialog；getInputName() 取输入的内容。
 * 点任一按钮先回调再关闭。
 */
public class AlarmEditDialog {
    private Context context;
    private Dialog dialog;
    private TextView tvTitle;
    private EditText etInput;
    private TextView tvNegative;
    private TextView tvPositive;
    private View viewLine;
    private boolean showTitle = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlarmEditDialog(Context context) {
        this.context = context;
    }

    public AlarmEditDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alarm_edit_dialog, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        etInput = (EditText) view.findViewById(R.id.et_input);
        tvNegative = (TextView) view.findViewById(R.id.tv_negative);
        tvPositive = (TextView) view.findViewById(R.id.tv_positive);
        viewLine = view.findViewById(R.id.view_line);
        tvTitle.setVisibility(View.GONE);
        tvNegative.setVisibility(View.GONE);
        tvPositive.setVisibility(View.GONE);
        viewLine.setVisibility(View.GONE);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (dm.widthPixels * 0.8);
            window.setAttributes(lp);
        }
        return this;
    }

    public AlarmEditDialog setTitle(String title) {
        showTitle = true;
        tvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public AlarmEditDialog setHintMsg(String hint) {
        etInput.setHint(hint);
        return this;
    }

    /**
     * 输入框里的文字（去掉首尾空格）
     */
    public String getInputName() {
        return etInput.getText().toString().trim();
    }

    public AlarmEditDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        tvPositive.setText(TextUtils.isEmpty(text) ? "确定" : text);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlarmEditDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        tvNegative.setText(TextUtils.isEmpty(text) ? "取消" : text);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    private void setLayout() {
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (!showPosBtn && !showNegBtn) {
            setPositiveButton("确定", null);
        }
        tvPositive.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        tvNegative.setVisibility(showNegBtn ? View.VISIBLE : View.GONE);
        viewLine.setVisibility(showPosBtn && showNegBtn ? View.VISIBLE : View.GONE);
    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
