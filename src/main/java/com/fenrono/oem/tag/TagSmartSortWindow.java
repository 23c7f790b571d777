/*
 * Shows a full-width popup for choosing one of three customer sort keys (creation, assignment or
 * last-call time) and reports what the user does through SmartSortListener. The constructor
 * inflates one layout and routes every tappable view to onClick. showWindow wraps that same view
 * in a fresh inner PopupWindow on each call, so the selection survives between showings. position
 * and smartSortResult change together on every tap and reset, and getSmartSortResult is what the
 * listener reads after filterCustomer. Closing the popup by any route ends in onDismiss and
 * hideSmartWindow.
 */
package com.fenrono.oem.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrono.oem.R;

/**
 * Actual display goes through the separate popupWindow field rather than this object's own window,
 * and this object is registered as that window's dismiss and click listener.
 */
public class TagSmartSortWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    public final static String CREATE_TIME = "create_time";
    public final static String ASSIGN_TIME = "assign_time";
    public final static String LAST_CALL_TIME = "last_call_time";

    /**
     * Receives reset, confirm and hide events; every call site checks it for null first, so the
     * window works without one.
     */
    private SmartSortListener listener;

    private Context mContext;
    private View timeView;
    /**
     * Created anew by each showWindow call that is not closing an open popup, and used by onClick
     * for every dismiss.
     */
    private PopupWindow popupWindow;

    private LinearLayout rl_bg;
    private TextView tv_creation_time;
    private TextView tv_allocation_time;
    private TextView tv_call_time;
    private ImageView iv_creation_time;
    private ImageView iv_allocation_time;
    private ImageView iv_call_time;
    private TextView tv_reset;
    private TextView tv_confirm;
    private TextView tv_back;

    /**
     * Starts as CREATE_TIME to match position 0. Calling setSmartSortResult directly changes only
     * this string, not position or the highlighted row.
     */
    private String smartSortResult = CREATE_TIME;

    /**
     * 智能排序选中项
     * 0 create_time 创建时间
     * 1 assign_time 分配时间
     * 2 last_call_time 上次联系时间
     */
    private int position = 0;

    public void setListener(SmartSortListener listener) {
        this.listener = listener;
    }

    /**
     * Repaints the rows from the stored position, making the chosen row the selected colour with
     * its mark visible and greying the other two. For example, position 1 stores ASSIGN_TIME and
     * shows only iv_allocation_time. A position outside 0 to 2 matches no case and changes
     * nothing.
     */
    public void setSmartSort() {
        switch (position) {
            case 0:
                setSmartSortResult(CREATE_TIME);
                tv_creation_time.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                iv_creation_time.setVisibility(View.VISIBLE);

                tv_allocation_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_allocation_time.setVisibility(View.GONE);

                tv_call_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_call_time.setVisibility(View.GONE);
                break;
            case 1:
                setSmartSortResult(ASSIGN_TIME);
                tv_creation_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_creation_time.setVisibility(View.GONE);

                tv_allocation_time.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                iv_allocation_time.setVisibility(View.VISIBLE);

                tv_call_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_call_time.setVisibility(View.GONE);
                break;
            case 2:
                setSmartSortResult(LAST_CALL_TIME);
                tv_creation_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_creation_time.setVisibility(View.GONE);
                tv_allocation_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_allocation_time.setVisibility(View.GONE);

                tv_call_time.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                iv_call_time.setVisibility(View.VISIBLE);
                break;
        }
    }

    public TagSmartSortWindow(Context mContext) {
        this.mContext = mContext;
        // Inflated with no parent, so the layout's root parameters are not applied; the popup's
        // own width and height decide the size.
        timeView = LayoutInflater.from(mContext).inflate(R.layout.tag_smart_sort_layout, null);
        rl_bg = timeView.findViewById(R.id.rl_bg);
        tv_creation_time = timeView.findViewById(R.id.tv_creation_time);
        tv_allocation_time = timeView.findViewById(R.id.tv_allocation_time);
        tv_call_time = timeView.findViewById(R.id.tv_call_time);
        iv_creation_time = timeView.findViewById(R.id.iv_creation_time);
        iv_allocation_time = timeView.findViewById(R.id.iv_allocation_time);
        iv_call_time = timeView.findViewById(R.id.iv_call_time);
        tv_reset = timeView.findViewById(R.id.tv_reset);
        tv_confirm = timeView.findViewById(R.id.tv_confirm);
        tv_back = timeView.findViewById(R.id.tv_back);

        // The backdrop, the three option labels and the three action buttons all go to onClick;
        // the check-mark images are not clickable.
        rl_bg.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back.setOnClickListener(this);

        tv_creation_time.setOnClickListener(this);
        tv_allocation_time.setOnClickListener(this);
        tv_call_time.setOnClickListener(this);
    }

    /**
     * Reused buffer that getLocationOnScreen fills with the anchor's x and y.
     */
    private final int[] mLocation = new int[2];

    /**
     * Acts as a toggle: a call while the popup is open only closes it. Otherwise a height above 0
     * sizes the popup to the screen height minus that amount; for example, 1920 pixels with height
     * 300 gives 1620. Zero or a negative value fills the screen.
     */
    public void showWindow(View anchor, int height) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        popupWindow = new PopupWindow(timeView, LinearLayout.LayoutParams.MATCH_PARENT,
                height > 0 ? mContext.getResources().getDisplayMetrics().heightPixels - height : LinearLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(timeView);
        // A background drawable, even an empty one, is what lets older PopupWindow versions close
        // on outside touches and the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        if (!isShowing()) {
            anchor.getLocationOnScreen(mLocation);
            // Places the popup's top-left at the anchor's bottom-right corner in screen pixels. An
            // anchor at (0, 200) that is 1080 by 120 puts it at (1080, 320). A version read as 0
            // takes the drop-down branch instead.
            if (getSystemVersion() >= 7.0f) {
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY,
                        mLocation[0] + anchor.getWidth(),
                        mLocation[1] + anchor.getHeight());
            } else {
                popupWindow.showAsDropDown(anchor);
            }

            // Tints the backdrop only after the popup is shown.
            rl_bg.setBackgroundColor(Color.parseColor("#a0858175"));
        } else {
            popupWindow.dismiss();
        }
    }


    /**
     * The platform version as TagCallSituationWindow reads it; 0 when it does not parse.
     */
    public static float getSystemVersion() {
        return TagCallSituationWindow.getSystemVersion();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_bg:
                // Tapping the backdrop closes the window without confirming; the current selection
                // is kept.
                popupWindow.dismiss();
                break;
            case R.id.tv_reset:
                //重置方法
                if (null != listener) {
                    // Runs before resetTag, so during resetDataSmart the listener still sees the
                    // previous sort key.
                    listener.resetDataSmart();
                }
                resetTag();
                break;
            case R.id.tv_confirm:
                if (null != listener) {
                    // Runs before dismiss, so the listener can read getSmartSortResult while the
                    // popup is still open. dismiss then leads to hideSmartWindow.
                    listener.filterCustomer();
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_back:
                popupWindow.dismiss();
                break;

            case R.id.tv_creation_time:
                // Each option tap updates position, the result string and all three rows together,
                // in the same way as setSmartSort.
                position = 0;
                setSmartSortResult(CREATE_TIME);
                tv_creation_time.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                iv_creation_time.setVisibility(View.VISIBLE);
                tv_allocation_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_allocation_time.setVisibility(View.GONE);
                tv_call_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_call_time.setVisibility(View.GONE);
                break;
            case R.id.tv_allocation_time:
                position = 1;
                setSmartSortResult(ASSIGN_TIME);
                tv_creation_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_creation_time.setVisibility(View.GONE);
                tv_allocation_time.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                iv_allocation_time.setVisibility(View.VISIBLE);
                tv_call_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_call_time.setVisibility(View.GONE);
                break;
            case R.id.tv_call_time:
                position = 2;
                setSmartSortResult(LAST_CALL_TIME);
                tv_creation_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_creation_time.setVisibility(View.GONE);
                tv_allocation_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
                iv_allocation_time.setVisibility(View.GONE);
                tv_call_time.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                iv_call_time.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Restores the creation-time default that a newly built window starts with.
     */
    private void resetTag() {
        position = 0;
        setSmartSortResult(CREATE_TIME);
        tv_creation_time.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
        iv_creation_time.setVisibility(View.VISIBLE);

        tv_allocation_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
        iv_allocation_time.setVisibility(View.GONE);

        tv_call_time.setTextColor(mContext.getResources().getColor(R.color.az_color));
        iv_call_time.setVisibility(View.GONE);
    }

    @Override
    public void onDismiss() {
        if (null != listener)
            listener.hideSmartWindow();
    }

    public void setSmartSortResult(String smartSortResult) {
        this.smartSortResult = smartSortResult;
    }

    public String getSmartSortResult() {
        return smartSortResult;
    }

    public interface SmartSortListener {
        void resetDataSmart();

        void filterCustomer();

        void hideSmartWindow();
    }
}
