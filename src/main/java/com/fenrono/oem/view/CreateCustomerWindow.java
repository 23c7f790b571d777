package com.fenrono.oem.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenrono.oem.R;

/**
 * 客户页右上"+"的下拉：手动添加 / 从通讯录添加。只负责回调，打开哪个页面由页面决定。
 */
public class CreateCustomerWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;
    private Context mContext;
    private Activity activity;
    /**
     * 锚点控件在屏幕上的坐标 {x, y}
     */
    private final int[] mLocation = new int[2];
    private CreateCustomerListener listener;

    public void setListener(CreateCustomerListener listener) {
        this.listener = listener;
    }

    public interface CreateCustomerListener {
        /**
         * 手动添加
         */
        void addCustomerFromManual();

        /**
         * 从通讯录添加
         */
        void addCustomerFromContacts();
    }

    public CreateCustomerWindow(Activity activity, Context context) {
        this.mContext = context;
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(R.layout.create_customer_popupview, null);

        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        view.findViewById(R.id.add_customer_li).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.addCustomerFromManual();
                }
            }
        });
        view.findViewById(R.id.add_contacts_li).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.addCustomerFromContacts();
                }
            }
        });
    }

    /**
     * 显示在 parent 的下方；已显示时再点则关闭
     *
     * @param parent
     */
    public void showWindow(View parent) {
        if (!popupWindow.isShowing()) {
            parent.getLocationOnScreen(mLocation);
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                    0, mLocation[1] + parent.getHeight());
        } else {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * 设置屏幕的背景透明度 0.0-1.0
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
