package com.fenrono.oem.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.fenrono.oem.R;

/**
 * 服务器回拨时的等待框："正在呼叫"，直到页面自己 dismiss
 */
public class PhoneDialog extends Dialog {

    public PhoneDialog(Context context) {
        super(context);
    }

    public static PhoneDialog createDialog(Context context) {
        PhoneDialog phoneDialog = new PhoneDialog(context);
        phoneDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        phoneDialog.setContentView(R.layout.dialog_phone);
        phoneDialog.setCancelable(false);
        phoneDialog.setCanceledOnTouchOutside(false);
        Window window = phoneDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return phoneDialog;
    }
}
