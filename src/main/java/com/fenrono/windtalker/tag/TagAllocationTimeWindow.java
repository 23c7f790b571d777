/*
 * Builds a date-range filter panel shown in a popup: a single-choice row of preset ranges ("全部"
 * plus today, yesterday, last 7 days and last 30 days) and a custom begin/end row that opens a
 * PeriodSelectDialog. Callers construct it, call setPeriod and setPeriodTime, set a listener, then
 * call showWindow. setPeriodTime must run before setPeriod's 50 ms delayed step fires and before
 * any tag is clicked, because both use the custom-row views it creates. Tag clicks and the custom
 * dialog leave either an empty list or a [begin, end] pair in allocationTimeResultList. Confirm
 * calls filterCustomer, reset returns everything to "全部", and every dismissal of the inner popup
 * calls hideTimeWindow.
 */
package com.fenrono.windtalker.tag;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.tag.period.PeriodSelectDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Extends PopupWindow but displays its content through the separate popupWindow field; the panel's
 * buttons, backdrop and custom row all route their clicks to this object's onClick.
 */
public class TagAllocationTimeWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private AllocationTimeListener listener;
    private Context mContext;
    /**
     * Recreated on each showWindow call that is not closing an already visible popup.
     */
    private PopupWindow popupWindow;

    private View timeView;
    private LinearLayout rl_bg;
    private LinearLayout ll_period;
    private TextView tv_reset;
    private TextView tv_confirm;
    private TextView tv_back;

    private TagFlowLayout cust_low_source_area;
    private List<String> periodList;
    private LinearLayout ll_period_time;
    private TextView tv_call_time_period_begin;
    private TextView tv_call_time_period_end;

    /**
     * Always either empty, meaning no date limit, or exactly two strings [begin, end], because
     * every add pair is preceded by a clear. Preset ranges use "yyyy-MM-dd 00:00" and "yyyy-MM-dd
     * 23:59"; custom ranges hold whatever the two text views show.
     */
    private List<String> allocationTimeResultList = new ArrayList<>();
    private List<String> periodSaveList = new ArrayList<>();
    private List<TagFlowLayout> periodTagFlowLayoutList = new ArrayList<>();
    /**
     * Keyed by tag position in periodList, so key 1 is periods[0] because "全部" sits at position 0.
     */
    private HashMap<Integer, View> selectedPeriodTagList = new HashMap<>();
    /**
     * Order matters: setAllocationTimeResult matches a clicked label against these entries by
     * index 0 to 3.
     */
    private String[] periods = {"今天", "昨天", "最近7天", "最近30天"};
    /**
     * True after resetSelectAll has checked tag 0 directly on its TagView; the first click on
     * another tag unchecks tag 0 by hand and clears this flag.
     */
    private boolean firstChecked;
    private TagView periodTag;
    /**
     * Set when the custom row is tapped and cleared by a preset click or reset; confirm copies the
     * two texts into the result only while it is true.
     */
    private boolean isCusTime = false;

    /**
     * Only inflates the empty shell and wires its buttons; the preset row and the custom row are
     * added later by setPeriod and setPeriodTime.
     */
    public TagAllocationTimeWindow(Context context) {
        mContext = context;
        timeView = LayoutInflater.from(context).inflate(R.layout.tag_allocation_time_layout, null);
        rl_bg = (LinearLayout) timeView.findViewById(R.id.rl_bg);
        ll_period = (LinearLayout) timeView.findViewById(R.id.ll_period);
        tv_reset = (TextView) timeView.findViewById(R.id.tv_reset);
        tv_confirm = (TextView) timeView.findViewById(R.id.tv_confirm);
        tv_back = (TextView) timeView.findViewById(R.id.tv_back);

        rl_bg.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    public void setListener(AllocationTimeListener listener) {
        this.listener = listener;
    }

    public void setPeriod() {
        periodList = new ArrayList<>(Arrays.asList(periods));
        // Prepending "全部" shifts every preset to its periods index plus one. Because it matches no
        // periods entry, selecting it empties the result.
        periodList.add(0, "全部");
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_period_tag, null);
        ((TextView) view.findViewById(R.id.tv_tagTitle)).setVisibility(View.GONE);
        cust_low_source_area = (TagFlowLayout) view.findViewById(R.id.cust_low_source_period_area);
        // Limits the row to one checked tag, so the result always reflects a single preset.
        cust_low_source_area.setMaxSelectCount(1);
        ll_period.addView(view);

        //区间标签初始化
        periodTagFlowLayoutList.add(cust_low_source_area);
        TagAdapter<String> tagAdapter_period = new TagAdapter<String>(periodList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_now_select,
                        cust_low_source_area, false);
                tv.setText(o);
                return tv;
            }
        };
        cust_low_source_area.setAdapter(tagAdapter_period);
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The checked state of this tag decides the branch below: store the preset's range
                // or clear the result.
                periodTag = (TagView) cust_low_source_area.getChildAt(position);
                isCusTime = false;
                // When "全部" was checked programmatically and another tag is chosen, tag 0 is
                // unchecked here so that two tags never appear selected.
                if (firstChecked && position != 0) {
                    firstChecked = false;
                    ((TagView)cust_low_source_area.getChildAt(0)).setChecked(false);
                }
                if (periodTag.isChecked()) {
                    // For example, checking "最近7天" at position 3 stores [today−6 00:00, today
                    // 23:59] and shows those dates in the custom row.
                    setAllocationTimeResult(periodList.get(position), "");
                    periodSaveList.add(periodList.get(position));
                    selectedPeriodTagList.put(position, view);
                    // With true, this only restores the custom texts' normal color, undoing the
                    // highlight set when the custom row was tapped.
                    resetUnselectedTagColor(selectedPeriodTagList, view, true);
                } else {
                    // Unchecking the current tag empties the whole result, so confirming now
                    // applies no date limit.
                    allocationTimeResultList.clear();
                    periodSaveList.remove(periodList.get(position));
                    selectedPeriodTagList.remove(position);
                }
                return true;
            }
        });
        // Starts the panel with "全部" checked and the custom row hidden, after the delay inside
        // resetSelectAll.
        resetSelectAll();
    }

    /**
     * Adds the custom range row below the presets. It fills each text with today's bound only when
     * the inflated layout left that text empty.
     */
    public void setPeriodTime() {
        View time = LayoutInflater.from(mContext).inflate(R.layout.item_now_period_tag, null);
        ((TextView) time.findViewById(R.id.tv_tagTitle)).setText("自定义:");
        ll_period_time = (LinearLayout) time.findViewById(R.id.ll_period_time);
        RelativeLayout period_clock_rl = (RelativeLayout) time.findViewById(R.id.period_clock_rl);
        tv_call_time_period_begin = (TextView) time.findViewById(R.id.tv_period_begin);
        tv_call_time_period_end = (TextView) time.findViewById(R.id.tv_period_end);

        if (tv_call_time_period_begin.getText().toString().trim().isEmpty()) {
            tv_call_time_period_begin.setText(getBeginCalendarDate(0));
        }
        if (tv_call_time_period_end.getText().toString().trim().isEmpty()) {
            tv_call_time_period_end.setText(getEndCalendarDate(0));
        }
        ll_period.addView(time);
        // Tapping either the text row or the clock area reaches the same onClick case, which opens
        // the range dialog.
        ll_period_time.setOnClickListener(this);
        period_clock_rl.setOnClickListener(this);
    }

    /**
     * Reused buffer for the parent's on-screen x and y from getLocationOnScreen.
     */
    private final int[] mLocation = new int[2];

    /**
     * Acts as a toggle: a call while the popup is visible only dismisses it. The height is the
     * screen height minus viewHeight, for example 1920 − 200 = 1720 pixels; a viewHeight of 0 or
     * less fills the screen.
     */
    public void showWindow(View parent, int viewHeight) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        popupWindow = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT,
                viewHeight > 0 ? mContext.getResources().getDisplayMetrics().heightPixels - viewHeight : ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(timeView);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
        //设置弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        //窗口动画设置
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // isShowing() here reads this object's own PopupWindow state, not popupWindow's; the
        // visible inner popup was already handled by the toggle above.
        if (!isShowing()) {
            parent.getLocationOnScreen(mLocation);
            // On versions 7.0 and above, the popup is placed at the parent's bottom-right corner
            // in screen coordinates; for example, a parent at (0, 300) that is 1080×120 gives
            // (1080, 420). Older versions drop the popup down below the parent.
            if (getSystemVersion() >= 7.0) {
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, mLocation[0] + parent.getWidth(), mLocation[1] + parent.getHeight());
            } else {
                popupWindow.showAsDropDown(parent);
            }
            // Tints the full-size backdrop; a tap on it reaches the rl_bg case and closes the
            // popup.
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
                popupWindow.dismiss();
                break;
            // Reset tells the listener first. resetAutoDefineClock then blanks both texts, so the
            // following setAllocationTimeResult receives an empty begin and changes nothing.
            // resetTag(true) next clears the selections and result and restores today's texts and
            // colors. resetSelectAll finally re-checks "全部" 50 ms later.
            case R.id.tv_reset:
                if (listener != null) {
                    listener.resetDataTime();
                }
                resetAutoDefineClock();
                setAllocationTimeResult(tv_call_time_period_begin.getText().toString().trim(),
                        tv_call_time_period_end.getText().toString().trim());
                isCusTime = false;
                resetTag(true);
                resetSelectAll();
                break;
            // A preset's range was already stored at click time, so only a custom range is read
            // from the texts here. filterCustomer runs before dismiss, so it sees the final list
            // before hideTimeWindow is called.
            case R.id.tv_confirm:
                if (isCusTime) {
                    setAllocationTimeResult(tv_call_time_period_begin.getText().toString().trim(),
                            tv_call_time_period_end.getText().toString().trim());
                }
                if (listener != null) {
                    listener.filterCustomer();
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_back:
                popupWindow.dismiss();
                break;
            case R.id.period_clock_rl:
            case R.id.ll_period_time:
                isCusTime = true;
                // The dialog opens seeded with the currently shown begin and end texts.
                PeriodSelectDialog select = new PeriodSelectDialog(mContext,
                        tv_call_time_period_begin.getText().toString().trim(),
                        tv_call_time_period_end.getText().toString().trim());
                select.setOnDateSelectFinished(new PeriodSelectDialog.OnDateSelectFinished() {

                    @Override
                    public void onSelectFinished(String start, String end) {
                        // Only updates the texts; the result list takes them when confirm runs
                        // with isCusTime set.
                        tv_call_time_period_begin.setText(start);
                        tv_call_time_period_end.setText(end);
                        ll_period_time.setVisibility(View.VISIBLE);
                    }
                });
                select.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                // The dialog is shown first. The reset with false that follows clears the result,
                // unchecks every preset tag and empties the selection lists, but does not rewrite
                // the texts. A custom range therefore replaces any preset, and the dialog's later
                // callback values are kept.
                if (!select.isShowing()) {
                    select.recoverButtonState();
                    select.show();
                }
                //重置其他标签颜色
                resetUnselectedTagColor(selectedPeriodTagList, v, false);
                //日历颜色变化
                tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                break;
        }
    }

    /**
     * Checks tag 0 directly on its TagView rather than through a click, so no range is computed
     * and the result stays empty, which stands for "全部".
     */
    private void resetSelectAll() {
        // Runs 50 ms later on the tag layout's message queue, so tag 0 and ll_period_time must
        // exist by then.
        cust_low_source_area.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_period_time.setVisibility(View.INVISIBLE);
                firstChecked = true;
                ((TagView)cust_low_source_area.getChildAt(0)).setChecked(true);
            }
        }, 50);
    }

    /**
     * Blanks and hides the custom row but leaves allocationTimeResultList untouched; callers clear
     * that list separately where needed.
     */
    private void resetAutoDefineClock() {
        tv_call_time_period_begin.setText("");
        tv_call_time_period_end.setText("");
        ll_period_time.setVisibility(View.INVISIBLE);
    }

    /**
     * Unchecks the tags in every registered preset layout and empties all three selection
     * collections. With type true it also restores the default text colors and resets both texts
     * to today's 00:00 and 23:59 bounds; with false it keeps the texts.
     */
    private void resetTag(boolean type) {
        for (int i = 0; i < periodTagFlowLayoutList.size(); i++) {
            TagFlowLayout tagFlowLayout = periodTagFlowLayoutList.get(i);
            for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                TagView buffTag = (TagView) tagFlowLayout.getChildAt(j);
                if (buffTag != null) {
                    buffTag.setChecked(false);
                }
            }
        }

        resetSelectedTagColor(selectedPeriodTagList, type);
        selectedPeriodTagList.clear();
        periodSaveList.clear();
        allocationTimeResultList.clear();

        if (type) {
            tv_call_time_period_begin.setText(getBeginCalendarDate(0));
            tv_call_time_period_end.setText(getEndCalendarDate(0));
        }
    }

    /**
     * The only visible effect is restoring the custom texts' default color when type is true.
     */
    private void resetSelectedTagColor(HashMap<Integer, View> list, boolean type) {
        Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, View> element = iter.next();
            View value = element.getValue();
        }

        if (type) {
            //日历颜色重置
            tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.az_color));
            tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.az_color));
        }
    }


    /**
     * With type true, this only restores the custom texts' default color. With false, it clears
     * the result and runs resetTag(false), dropping every preset selection while keeping the
     * texts.
     */
    private void resetUnselectedTagColor(HashMap<Integer, View> list, View selectView, boolean type) {
        if (type) {
            Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, View> element = iter.next();
                View value = element.getValue();
            }

            //日历颜色重置
            tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.az_color));
            tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.az_color));
        } else {
            allocationTimeResultList.clear();
            resetTag(type);
        }
    }

    /**
     * Called by the inner popup for every dismissal: backdrop tap, back, confirm, or the toggle in
     * showWindow.
     */
    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.hideTimeWindow();
        }
    }

    /**
     * Callbacks from this panel: hideTimeWindow on any dismissal, resetDataTime when reset is
     * pressed, and filterCustomer when confirm is pressed.
     */
    public interface AllocationTimeListener {
        void hideTimeWindow();

        void resetDataTime();

        void filterCustomer();
    }

    /**
     * Formats str with String.format and logs it at error level under a fixed tag.
     */
    public static void setLog(String str, Object... o) {
        Log.e("Alin", String.format(str, o));
    }

    /**
     * Returns today shifted by toAdd days as "yyyy-MM-dd 00:00", with the month and day
     * zero-padded to two digits. Shown callers pass only 0, −1, −6 and −29.
     */
    private String getBeginCalendarDate(int toAdd) {
        StringBuffer date = new StringBuffer();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        day += toAdd;
        // Today's year, month and day are read before this call because getDayNumber moves c to
        // the first of the requested month.
        int mb = getDayNumber(c, year, month);
        // Only a positive toAdd can make day exceed the month length, and no shown caller passes
        // one.
        if (day > mb) {//本月总天数小于今天，月份要+1
            month++;
            mb = getDayNumber(c, year, month);
            day -= mb;
            String monthString = month < 10 ? "0" + month : "" + month;
            String dayString = day < 10 ? "0" + day : "" + day;
            date.append(year + "-");
            date.append(monthString + "-");
            date.append(dayString + " ");
            date.append("00:00");
        } else if (day <= 0) {//说明当前日期 或 当前月份没天数（day等于0说明本月一号，小于0说明本月1日 + day得到的日期属于公历的上一个月）
            // Example: on March 5 of a non-leap year with −29, day is −24, February has 28 days,
            // and the result is 4, giving February 4.
            if (month == 3) {//2和3月，判断是否闰年
                month -= 1;
                mb = getDayNumber(c, year, month);
                if (mb == 28 || mb == 29) {
                    day += mb;
                    // Example: on March 1 of a non-leap year with −29, day is −28, which becomes 0
                    // after February's 28, so January's 31 are added to give January 31. In a leap
                    // year, February's 29 give February 1 instead.
                    if (day <= 0) {//跳过2月直接跳到1月
                        month -= 1;
                        mb = getDayNumber(c, year, month);
                        day += mb;
                        String monthString = month < 10 ? "0" + month : "" + month;
                        String dayString = day < 10 ? "0" + day : "" + day;
                        date.append(year + "-");
                        date.append(monthString + "-");
                        date.append(dayString + " ");
                        date.append("00:00");
                    } else {
                        String monthString = month < 10 ? "0" + month : "" + month;
                        String dayString = day < 10 ? "0" + day : "" + day;
                        date.append(year + "-");
                        date.append(monthString + "-");
                        date.append(dayString + " ");
                        date.append("00:00");
                    }
                } else {
                    day += mb;
                    String monthString = month < 10 ? "0" + month : "" + month;
                    String dayString = day < 10 ? "0" + day : "" + day;
                    date.append(year + "-");
                    date.append(monthString + "-");
                    date.append(dayString + " ");
                    date.append("00:00");
                }
            } else {//正常情况
                // Example: on January 10 with −29, day is −19; the month wraps to December of the
                // previous year, and −19 + 31 gives December 12.
                month -= 1;
                if (month < 1) {//跨年到上一年12月
                    month = 12;
                    year--;
                }
                mb = getDayNumber(c, year, month);
                day += mb;
                String monthString = month < 10 ? "0" + month : "" + month;
                String dayString = day < 10 ? "0" + day : "" + day;
                date.append(year + "-");
                date.append(monthString + "-");
                date.append(dayString + " ");
                date.append("00:00");
            }
        } else {//day在[1, mb]范围内该月份返回
            // The shifted day is still within this month; for example, the 15th with −6 gives 9,
            // written as "09".
            String monthString = month < 10 ? "0" + month : "" + month;
            String dayString = day < 10 ? "0" + day : "" + day;
            date.append(year + "-");
            date.append(monthString + "-");
            date.append(dayString + " ");
            date.append("00:00");
        }
        return date.toString();
    }

    /**
     * Same calendar arithmetic as getBeginCalendarDate, ending with "23:59" so that a begin and
     * end pair for the same offset covers the whole day.
     */
    private String getEndCalendarDate(int toAdd) {
        StringBuffer date = new StringBuffer();
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        day += toAdd;
        int mb = getDayNumber(c, year, month);
        if (day > mb) {//本月总天数小于今天，月份要+1
            month++;
            mb = getDayNumber(c, year, month);
            day -= mb;
            String monthString = month < 10 ? "0" + month : "" + month;
            String dayString = day < 10 ? "0" + day : "" + day;
            date.append(year + "-");
            date.append(monthString + "-");
            date.append(dayString + " ");
            date.append("23:59");
        } else if (day <= 0) {//说明当前日期 或 当前月份没天数（day等于0说明本月一号，小于0说明本月1日 + day得到的日期属于公历的上一个月）
            if (month == 3) {//2和3月，判断是否闰年
                month -= 1;
                mb = getDayNumber(c, year, month);
                if (mb == 28 || mb == 29) {
                    day += mb;
                    if (day <= 0) {//跳过2月直接跳到1月
                        month -= 1;
                        mb = getDayNumber(c, year, month);
                        day += mb;
                        String monthString = month < 10 ? "0" + month : "" + month;
                        String dayString = day < 10 ? "0" + day : "" + day;
                        date.append(year + "-");
                        date.append(monthString + "-");
                        date.append(dayString + " ");
                        date.append("23:59");
                    } else {
                        String monthString = month < 10 ? "0" + month : "" + month;
                        String dayString = day < 10 ? "0" + day : "" + day;
                        date.append(year + "-");
                        date.append(monthString + "-");
                        date.append(dayString + " ");
                        date.append("23:59");
                    }
                } else {
                    day += mb;
                    String monthString = month < 10 ? "0" + month : "" + month;
                    String dayString = day < 10 ? "0" + day : "" + day;
                    date.append(year + "-");
                    date.append(monthString + "-");
                    date.append(dayString + " ");
                    date.append("23:59");
                }
            } else {//正常情况
                month -= 1;
                if (month < 1) {//跨年到上一年12月
                    month = 12;
                    year--;
                }
                mb = getDayNumber(c, year, month);
                day += mb;
                String monthString = month < 10 ? "0" + month : "" + month;
                String dayString = day < 10 ? "0" + day : "" + day;
                date.append(year + "-");
                date.append(monthString + "-");
                date.append(dayString + " ");
                date.append("23:59");
            }
        } else {//day在[1, mb]范围内该月份返回
            String monthString = month < 10 ? "0" + month : "" + month;
            String dayString = day < 10 ? "0" + day : "" + day;
            date.append(year + "-");
            date.append(monthString + "-");
            date.append(dayString + " ");
            date.append("23:59");
        }
        return date.toString();
    }

    /**
     * Changes the year, month and day of c, so read today's fields from c before calling.
     */
    private int getDayNumber(Calendar c, int year, int month) {
        // Setting the day to 1 first keeps every month valid; from the 31st, switching to February
        // would otherwise roll over into March. Calendar months are zero-based, hence month − 1.
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        int mb = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return mb;
    }

    /**
     * @description 保存点击的时间区间
     */
    public void setAllocationTimeResult(String begin, String end) {
        // An empty begin leaves the result unchanged. An empty end means begin is a preset label;
        // otherwise both are stored verbatim as a custom range.
        if (!begin.isEmpty()) {
            if (end.isEmpty()) {
                ll_period_time.setVisibility(View.VISIBLE);
                ll_period_time.setClickable(true);
                // Presets always show the custom row, filled with the computed range, so the user
                // can go on to adjust it.
                if (periods[0].equals(begin)) {
                    allocationTimeResultList.clear();
                    allocationTimeResultList.add(getBeginCalendarDate(0));
                    allocationTimeResultList.add(getEndCalendarDate(0));
                    tv_call_time_period_begin.setText(getBeginCalendarDate(0));
                    tv_call_time_period_end.setText(getEndCalendarDate(0));
                } else if (periods[1].equals(begin)) {
                    allocationTimeResultList.clear();
                    allocationTimeResultList.add(getBeginCalendarDate(-1));
                    allocationTimeResultList.add(getEndCalendarDate(-1));
                    tv_call_time_period_begin.setText(getBeginCalendarDate(-1));
                    tv_call_time_period_end.setText(getEndCalendarDate(-1));
                } else if (periods[2].equals(begin)) {
                    allocationTimeResultList.clear();
                    // Offsets −6 to 0 span seven calendar days including today; on the 20th, this
                    // gives the 14th 00:00 to the 20th 23:59.
                    allocationTimeResultList.add(getBeginCalendarDate(-6));
                    allocationTimeResultList.add(getEndCalendarDate(0));
                    tv_call_time_period_begin.setText(getBeginCalendarDate(-6));
                    tv_call_time_period_end.setText(getEndCalendarDate(0));
                } else if (periods[3].equals(begin)) {
                    allocationTimeResultList.clear();
                    // Offsets −29 to 0 span thirty days; on March 20 of a non-leap year, this
                    // gives February 19 00:00 to March 20 23:59.
                    allocationTimeResultList.add(getBeginCalendarDate(-29));
                    allocationTimeResultList.add(getEndCalendarDate(0));
                    tv_call_time_period_begin.setText(getBeginCalendarDate(-29));
                    tv_call_time_period_end.setText(getEndCalendarDate(0));
                } else {
                    // Any other label, which in the shown code means "全部", empties the result and
                    // blanks and hides the custom row again.
                    allocationTimeResultList.clear();
                    resetAutoDefineClock();
                }
            } else {
                allocationTimeResultList.clear();
                allocationTimeResultList.add(begin);
                allocationTimeResultList.add(end);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so later tag clicks, custom ranges and resets change what
     * a caller already holds.
     */
    public List<String> getAllocationTimeResultList() {
        return allocationTimeResultList;
    }
}
