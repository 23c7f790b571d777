package com.fenrono.oem.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrono.oem.R;

/**
 * 新建群组：输入群组名，点确定回调 confirmMethod(输入内容)；内容为空时不关闭，由页面提示
 */
public class CreateGroupDialog extends Dialog {
    private EditText etName;
    private ConfirmListener listener;

    public interface ConfirmListener {
        void confirmMethod(String content);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public CreateGroupDialog(Context context) {
        this(context, "新建群组", "请输入群组名称");
    }

    /**
     * 同样的输入框和按钮，换标题和提示（修改群组名用）
     */
    protected CreateGroupDialog(Context context, String title, String hint) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_group_name);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (dm.widthPixels * 0.8);
            window.setAttributes(lp);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        etName = findViewById(R.id.et_editName);
        etName.setHint(hint);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etName.getText().toString().trim();
                if (listener != null) {
                    listener.confirmMethod(content);
                }
                if (!TextUtils.isEmpty(content)) {
                    etName.setText("");
                    dismiss();
                }
            }
        });
    }
}
