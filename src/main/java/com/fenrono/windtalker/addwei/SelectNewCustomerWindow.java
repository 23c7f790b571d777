/*
 * Pop-up menu of four options, shown under an anchor view. The constructor inflates the layout
 * into an inner PopupWindow, sets it to take focus and close on outside touches, and gives each
 * option a click handler. Each handler reports the option's text to the registered listener,
 * highlights that option through updateView and dismisses the window. showWindow toggles the inner
 * window, and every dismissal runs onDismiss, which restores the host activity's window alpha. The
 * first option starts highlighted.
 */
package com.fenrono.windtalker.addwei;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrono.windtalker.R;

public class SelectNewCustomerWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    /**
     * Reused buffer for the anchor's screen coordinates, filled by getLocationOnScreen in
     * showWindow.
     */
    private final int[] mLocation = new int[2];
    private TextView tv_methodOne,tv_methodTwo,tv_methodThree,tv_methodFour;

    private Context mContext;
    private View view;
    /**
     * The window that is actually displayed; this object itself serves as its dismiss listener and
     * as the holder of the option views.
     */
    private PopupWindow popupWindow;
    /**
     * Optional; when null, option clicks still update the highlight and dismiss but report
     * nothing.
     */
    private SelectCustomerListener listener;
    /**
     * Host activity whose window alpha and dim flag backgroundAlpha changes.
     */
    private Activity activity;

    public interface SelectCustomerListener {
        void methodOne(String msg);
        void methodTwo(String msg);
        void methodThree(String msg);
        void methodFour(String msg);
    }

    public void setListener(SelectCustomerListener listener) {
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    public SelectNewCustomerWindow(final Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity = activity;

        view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.select_customer_popupview, null);
        //获取当前窗口的尺寸
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm2 = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm2.getDefaultDisplay();
        display.getMetrics(dm);
        int height = metric.heightPixels;

        //创建弹出窗口
        popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);
        // A background is set, here a drawable with no bitmap, because outside-touch dismissal
        // relies on the window having a background on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        // 设置其他属性如下
        popupWindow.setTouchable(true);
        // Every dismissal of the inner window, whether by an option, a second showWindow call or
        // an outside touch, calls onDismiss here.
        popupWindow.setOnDismissListener(this);
        //设置popupWindow可以获得焦点
        popupWindow.setFocusable(true);
        // 响应touch事件
        popupWindow.setOutsideTouchable(true);
        //显示之前的动画
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        tv_methodOne = (TextView) view.findViewById(R.id.tv_methodOne);
        tv_methodTwo = (TextView) view.findViewById(R.id.tv_methodTwo);
        tv_methodThree = (TextView) view.findViewById(R.id.tv_methodThree);
        tv_methodFour = (TextView) view.findViewById(R.id.tv_methodFour);
        // Option one is highlighted from the start, matching what updateView(0) would produce.
        tv_methodOne.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        tv_methodOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    // The listener receives the option's current label text, not an index.
                    listener.methodOne(tv_methodOne.getText().toString());
                }
                // The highlight is changed before dismissal, so the next showing reflects the last
                // choice.
                updateView(0);
                popupWindow.dismiss();
            }
        });
        tv_methodTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.methodTwo(tv_methodTwo.getText().toString());
                }
                updateView(1);
                popupWindow.dismiss();
            }
        });
        tv_methodThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.methodThree(tv_methodThree.getText().toString());
                }
                updateView(2);
                popupWindow.dismiss();
            }
        });
        tv_methodFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.methodFour(tv_methodFour.getText().toString());
                }
                updateView(3);
                popupWindow.dismiss();

            }
        });

    }

    /**
     * Resets all four labels to the normal colour, then highlights the one at index type (0 to 3);
     * any other value leaves none highlighted.
     */
    private void updateView(int type){
        tv_methodOne.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_methodTwo.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_methodThree.setTextColor(mContext.getResources().getColor(R.color.az_color));
        tv_methodFour.setTextColor(mContext.getResources().getColor(R.color.az_color));
        if (type == 0) {
            tv_methodOne.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        } else if (1 == type) {
            tv_methodTwo.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        } else if (2 == type) {
            tv_methodThree.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        } else if (3 == type) {
            tv_methodFour.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        }
    }

    /**
     * When hidden, the window is placed with no gravity, so the offsets are screen coordinates:
     * left-aligned with the anchor and just below it. For example, an anchor at (0, 200) with
     * height 48 puts the window's top-left at (0, 248). A call while it is showing dismisses it.
     */
    public void showWindow(View parent) {
        // The state read here is that of popupWindow, the window actually shown.
        if (!popupWindow.isShowing()) {
            parent.getLocationOnScreen(mLocation);
            // 显示窗口
            popupWindow.showAtLocation(parent, 0, mLocation[0], mLocation[1] + parent.getHeight());
        } else {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Alpha 1 makes the activity window fully opaque again once the pop-up closes.
        backgroundAlpha(1f);
    }

    /**
     * Editing the attributes object has no visible effect until setAttributes applies it;
     * FLAG_DIM_BEHIND is added on every call, including this restore.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
