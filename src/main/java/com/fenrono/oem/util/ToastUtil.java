package com.fenrono.oem.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.fenrono.oem.base.MyApplication;

/**
 * Toast 工具; 不在主线程时转到主线程显示
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showAnimToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showAnimToast(int resId) {
        Context context = MyApplication.getAppContext();
        show(context, context.getString(resId));
    }

    private static void show(final Context context, final String msg) {
        final Context ctx = context != null ? context : MyApplication.getAppContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
