/*
 * Shows a sort picker in a popup where the user picks one of three sort keys (creation, assignment
 * or last-call time) and reports confirm, reset and dismissal to a SmartSortListener. The
 * constructor inflates the layout once and sends every clickable view to onClick, and showWindow
 * wraps that same view in a fresh inner PopupWindow. The choice is held in two fields, position (0
 * to 2) and smartSortResult. onClick, resetTag and setSmartSort keep them in step and repaint the
 * rows to match. Callers read the choice through getSmartSortResult.
 */
package com.fenrono.windtalker.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenrono.windtalker.R;

public class TagSmartSortWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener{
    private Context mContext;
    private PopupWindow popupWindow;
    public static final String CREATE_TIME = "create_time";
    public static final String ASSIGN_TIME = "assign_time";
    public static final String LAST_CALL_TIME = "last_call_time";
    /**
     * Starts as CREATE_TIME to match position 0, so the result before any click is creation time.
     */
    private String smartSortResult = CREATE_TIME;
    private View timeView;
    private LinearLayout rl_bg;
    private TextView tv_creation_time, tv_allocation_time, tv_call_time, tv_reset, tv_confirm, tv_back;
    private ImageView iv_creation_time, iv_allocation_time, iv_call_time;
    /**
     * Selected row index: 0 is CREATE_TIME, 1 is ASSIGN_TIME and 2 is LAST_CALL_TIME; setSmartSort
     * reads it back.
     */
    private int position = 0;
    /**
     * Reused buffer that getLocationOnScreen fills with the anchor's screen x and y.
     */
    private final int[] mLocation = new int[2];
    private SmartSortListener listener;

    public void setListener(SmartSortListener listener) {
        this.listener = listener;
    }

    public TagSmartSortWindow(Context context){
        this.mContext = context;
        // Inflated with a null root, so the layout's own root layout_ attributes are not applied;
        // the popup's width and height size the view instead.
        View  view = LayoutInflater.from(context).inflate(R.layout.tag_smart_sort_layout, null);
        timeView = view;
        rl_bg = (LinearLayout) timeView.findViewById(R.id.rl_bg);
        tv_creation_time = (TextView) timeView.findViewById(R.id.tv_creation_time);
        tv_allocation_time = (TextView) timeView.findViewById(R.id.tv_allocation_time);
        tv_call_time = (TextView) timeView.findViewById(R.id.tv_call_time);
        iv_creation_time = (ImageView) timeView.findViewById(R.id.iv_creation_time);
        iv_allocation_time = (ImageView) timeView.findViewById(R.id.iv_allocation_time);
        iv_call_time = (ImageView) timeView.findViewById(R.id.iv_call_time);
        tv_reset = (TextView) timeView.findViewById(R.id.tv_reset);
        tv_confirm = (TextView) timeView.findViewById(R.id.tv_confirm);
        tv_back = (TextView) timeView.findViewById(R.id.tv_back);
        // The background area dismisses the popup when tapped, like the back button.
        rl_bg.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        tv_creation_time.setOnClickListener(this);
        tv_allocation_time.setOnClickListener(this);
        tv_call_time.setOnClickListener(this);
    }
    /**
     * Re-applies the stored position to both the result string and the highlight. The selected row
     * gets newselectedcolor and a visible check icon, and the other two get az_color with their
     * icons GONE. Any position outside 0 to 2 leaves everything unchanged.
     */
    public void setSmartSort(){
        switch (position){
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
            default:
                break;
        }
    }
    /**
     * A new inner popup is built on every call that opens it. Its dismiss goes to onDismiss, which
     * notifies the listener.
     */
    public void showWindow(View parent, int topY){
        // A second call while the inner popup is showing only dismisses it, so repeated calls
        // toggle the picker.
        if (popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
            return;
        }
        // When topY > 0 the popup runs from topY to the bottom of the screen: for example,
        // heightPixels 1920 and topY 300 give a height of 1620. Otherwise it uses MATCH_PARENT.
        // The final true makes it focusable.
        popupWindow = new PopupWindow(timeView, LayoutParams.MATCH_PARENT , topY > 0 ? mContext.getResources().getDisplayMetrics().heightPixels - topY : LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(timeView);
        // Gives the popup a non-null but empty background; PopupWindow needs a background set for
        // outside touches and the back key to dismiss it on older releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        // Every dismissal route (backdrop, back button, confirm or outside touch) ends in
        // onDismiss.
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        if (!isShowing()){
            parent.getLocationOnScreen(mLocation);
            // The release string is compared as a float. A release such as "7.1.1" is read as its
            // leading "7.1"; a non-numeric one yields 0 and takes the drop-down branch.
            if (getSystemVersion() >= 7.0) {
                // Places the popup at the anchor's bottom-right corner. For example, an anchor at
                // (0, 200) sized 1080x100 puts it at (1080, 300).
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, mLocation[0]
                        + parent.getWidth(), mLocation[1] + parent.getHeight());
            }else {
                // Below 7.0 the popup is simply anchored beneath the parent view.
                popupWindow.showAsDropDown(parent);
            }
            // Applies a semi-transparent tint to the area behind the options each time the popup
            // is shown.
            rl_bg.setBackgroundColor(Color.parseColor("#a0858175"));
        }else {//否则将dismiss
            popupWindow.dismiss();
        }
    }
    @Override
    public void onClick(View v) {
        // Row taps only change the local selection; nothing reaches the listener until reset or
        // confirm.
        switch (v.getId()){
            case R.id.rl_bg:
                popupWindow.dismiss();
                break;
            case R.id.tv_back:
                popupWindow.dismiss();
                break;
            case R.id.tv_creation_time:
                // Each row sets position and the result, then repaints all three rows exactly as
                // the matching setSmartSort case does.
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
            // resetDataSmart runs before resetTag, so during that callback getSmartSortResult
            // still returns the previous choice; the popup stays open.
            case R.id.tv_reset:
                if (listener != null){
                    listener.resetDataSmart();
                }
                resetTag();
                break;
            // filterCustomer runs while the popup is still open and sees the chosen key; the
            // dismiss that follows then triggers hideSmartWindow through onDismiss.
            case R.id.tv_confirm:
                if (listener != null){
                    listener.filterCustomer();
                }
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Restores the default state, which is position 0 with creation time highlighted, the same as
     * setSmartSort case 0.
     */
    private void resetTag(){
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
        // Runs for every dismissal of the inner popup, including the one made by confirm.
        if (listener != null){
            listener.hideSmartWindow();
        }
    }
    /**
     * Changes only the string, not position or the highlight, so a value set here can differ from
     * the highlighted row until the next row tap or setSmartSort call.
     */
    public void setSmartSortResult(String smartSortResult) {
        this.smartSortResult = smartSortResult;
    }

    public String getSmartSortResult() {
        return smartSortResult;
    }

    /**
     * Returns the leading major.minor of the release string, or 0 when it does not start with a
     * decimal number.
     */
    public static float getSystemVersion() {
        // Remains 0 when parsing fails.
        float version = 0;
        try {
            // The regex keeps only the leading integer with an optional single fraction, so "10"
            // becomes 10.0. A release starting with a non-digit does not match and is passed
            // through unchanged, and Float.valueOf then throws.
            version = Float.valueOf(Build.VERSION.RELEASE.replaceFirst("^(\\d+(\\.\\d+)?).*$", "$1"));
        } catch (NumberFormatException exception) {
            // invalid version format
        }
        return version;
    }

    /**
     * filterCustomer is called on confirm, resetDataSmart on reset, and hideSmartWindow on any
     * dismissal.
     */
    public interface SmartSortListener{
        void filterCustomer();
        void resetDataSmart();
        void hideSmartWindow();
    }
}
