/*
 * Drop-down selector of four customer options shown beneath an anchor view. The constructor
 * inflates the layout into an inner PopupWindow and highlights the first option. Each option's
 * click handler reports its label to the optional SelectCustomerListener, moves the highlight to
 * it and dismisses. showWindow toggles that inner popup open or closed, and any dismissal restores
 * the host activity's window alpha through onDismiss. The highlight lives only in the text
 * colours, so it carries over between shows of the same instance.
 */
package com.fenrono.oem.addwei;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrono.oem.R;

public class SelectNewCustomerWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;
    private Context mContext;
    private View view;
    private Activity activity;
    private final int[] mLocation = new int[2];
    private TextView tv_methodOne, tv_methodTwo, tv_methodThree, tv_methodFour;
    /**
     * Optional; when null, option clicks still move the highlight and close the popup.
     */
    private SelectCustomerListener listener;

    public void setListener(SelectCustomerListener listener) {
        this.listener = listener;
    }

    /**
     * Each method receives the tapped option's text, read from its TextView at click time.
     */
    public interface SelectCustomerListener {
        void methodOne(String title);

        void methodTwo(String title);

        void methodThree(String title);

        void methodFour(String title);
    }


    public SelectNewCustomerWindow(Context context, Activity activity) {
        this.mContext = context;
        this.activity = activity;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.select_customer_popupview, null);

        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display defaultDisplay = wm.getDefaultDisplay();
        defaultDisplay.getMetrics(dm);
        int height = metric.heightPixels;

        // The inner window, not this object, is what gets shown. It is full screen width and as
        // tall as its content, and it is focusable so it takes key events, including back.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(view);

        // A background drawable, even one wrapping a null bitmap, is what lets outside touches
        // dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap)null));
        popupWindow.setTouchable(true);
        // Every dismissal path calls onDismiss: an option click, an outside touch, back, or a
        // second showWindow call.
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);


        tv_methodOne = view.findViewById(R.id.tv_methodOne);
        tv_methodTwo = view.findViewById(R.id.tv_methodTwo);
        tv_methodThree = view.findViewById(R.id.tv_methodThree);
        tv_methodFour = view.findViewById(R.id.tv_methodFour);

        // Option one starts in the selected colour, the same state updateView(0) produces.
        tv_methodOne.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        tv_methodOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the highlight changes and before dismissal, so it sees
                // the popup still open.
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


    private void updateView(int position) {
        // All four options are reset before one is recoloured, so at most one carries the selected
        // colour. A position outside 0–3 leaves all four unselected.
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
     * 弹窗
     *
     * @param parent
     */
    public void showWindow(View parent) {
        if (!popupWindow.isShowing()) {
            //获取锚点控件的位置信息
            parent.getLocationOnScreen(mLocation);
            //显示在parent的下方
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY,
                    mLocation[0], mLocation[1] + parent.getHeight());
        } else {
            // Calling showWindow while the popup is open closes it, so one button can toggle it.
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Returns the host window to full opacity once the popup closes.
        backgroundAlpha(1f);
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND is added on every dismissal and is not cleared anywhere in this class.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
