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
 * 修改群组名：点确定回调 confirmMethod(输入内容)（为空时不关闭），点取消回调 cancel() 并关闭
 */
public class UpdateGroupDialog extends Dialog {
    private EditText etName;
    private ConfirmListener listener;

    public interface ConfirmListener {
        void confirmMethod(String content);

        void cancel();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public UpdateGroupDialog(Context context) {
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
        ((TextView) findViewById(R.id.tv_title)).setText("修改群组名称");
        etName = (EditText) findViewById(R.id.et_editName);
        etName.setHint("请输入新的群组名称");
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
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
                    dismiss();
                }
            }
        });
    }
}
