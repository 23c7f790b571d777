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
import android.widget.TextView;

import com.fenrono.oem.R;

/**
 * 客户页右上的筛选下拉：四个联系状态(connectType 0~3)，点哪一项就回调对应方法并带上该项文字。
 * 和 addwei/SelectNewCustomerWindow 一样，显示的是内部的 popupWindow。
 */
public class SelectCustomerWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;
    private Context mContext;
    private Activity activity;
    /**
     * 锚点控件在屏幕上的坐标 {x, y}
     */
    private final int[] mLocation = new int[2];
    private TextView tv_methodOne, tv_methodTwo, tv_methodThree, tv_methodFour;
    private SelectCustomerListener listener;

    public void setListener(SelectCustomerListener listener) {
        this.listener = listener;
    }

    public interface SelectCustomerListener {
        void methodOne(String s);

        void methodTwo(String s);

        void methodThree(String s);

        void methodFour(String s);
    }

    public SelectCustomerWindow(Activity activity, Context context) {
        this.mContext = context;
        this.activity = activity;
        View view = LayoutInflater.from(context).inflate(R.layout.select_customer_popupview, null);

        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        tv_methodOne = (TextView) view.findViewById(R.id.tv_methodOne);
        tv_methodTwo = (TextView) view.findViewById(R.id.tv_methodTwo);
        tv_methodThree = (TextView) view.findViewById(R.id.tv_methodThree);
        tv_methodFour = (TextView) view.findViewById(R.id.tv_methodFour);

        // 默认第一项(connectType 0)高亮
        tv_methodOne.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        tv_methodOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.methodOne(tv_methodOne.getText().toString());
                }
                updateView(0);
                popupWindow.dismiss();
            }
        });
        tv_methodTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.methodTwo(tv_methodTwo.getText().toString());
                }
                updateView(1);
                popupWindow.dismiss();
            }
        });
        tv_methodThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.methodThree(tv_methodThree.getText().toString());
                }
                updateView(2);
                popupWindow.dismiss();
            }
        });
        tv_methodFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.methodFour(tv_methodFour.getText().toString());
                }
                updateView(3);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 四项先恢复普通颜色，再高亮 position(0~3) 那一项
     */
    private void updateView(int position) {
        tv_methodOne.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_methodTwo.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_methodThree.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_methodFour.setTextColor(mContext.getResources().getColor(R.color.az_color));
        if (0 == position) {
            tv_methodOne.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        } else if (1 == position) {
            tv_methodTwo.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        } else if (2 == position) {
            tv_methodThree.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        } else if (3 == position) {
            tv_methodFour.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        }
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
                    mLocation[0], mLocation[1] + parent.getHeight());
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
