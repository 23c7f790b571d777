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
import android.widget.TextView;

import com.fenrono.oem.R;

/**
 * 提示对话框，链式调用：new AlarmDialog(context).builder().setTitle(..).setMsg(..)
 * .setPositiveButton(..).setNegativeButton(..).show()。点任一按钮先回调再关闭；
 * 没设置的标题或按钮不显示。
 */
public class AlarmDialog {
    private Context context;
    private final int layout;
    /** The inflated content, for a subclass with other views in its layout. */
    protected View view;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvMsg;
    private TextView tvNegative;
    private TextView tvPositive;
    private View viewLine;
    private boolean showTitle = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;

    public AlarmDialog(Context context) {
        this(context, R.layout.view_alarm_dialog);
    }

    /**
     * layout 需有 tv_title、tv_negative、tv_positive、view_line（tv_msg 可无）
     */
    protected AlarmDialog(Context context, int layout) {
        this.context = context;
        this.layout = layout;
    }

    public AlarmDialog builder() {
        view = LayoutInflater.from(context).inflate(layout, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMsg = view.findViewById(R.id.tv_msg);
        tvNegative = view.findViewById(R.id.tv_negative);
        tvPositive = view.findViewById(R.id.tv_positive);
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

    public AlarmDialog setTitle(String title) {
        showTitle = true;
        tvTitle.setText(TextUtils.isEmpty(title) ? "提示" : title);
        return this;
    }

    public AlarmDialog setMsg(String msg) {
        tvMsg.setText(msg == null ? "" : msg);
        return this;
    }

    public AlarmDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlarmDialog setPositiveButton(String text, View.OnClickListener listener) {
        showPosBtn = true;
        setButton(tvPositive, TextUtils.isEmpty(text) ? "确定" : text, listener);
        return this;
    }

    public AlarmDialog setNegativeButton(String text, View.OnClickListener listener) {
        showNegBtn = true;
        setButton(tvNegative, TextUtils.isEmpty(text) ? "取消" : text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    private void setLayout() {
        tvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        if (!showPosBtn && !showNegBtn) {
            // 一个按钮都没设时给一个只负责关闭的"确定"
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
