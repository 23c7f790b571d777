/*
 * Builds a popup filter that turns a date choice into a begin/end pair of "yyyy-MM-dd HH:mm"
 * strings, read through getAllocationTimeResultList. The choice is either a preset from a
 * single-select tag row (all, today, yesterday, last 7 days, last 30 days) or a custom range
 * picked in PeriodSelectDialog and shown in two text views. Call the constructor, then setPeriod
 * and setPeriodTime, before showing or touching it. Tag clicks and the reset path read the
 * custom-range views that setPeriodTime creates, and so does the runnable that setPeriod posts.
 * Tag clicks fill the result at once, a custom range is copied in on confirm, and the listener
 * hears confirm, reset and every dismissal.
 */
package com.fenrono.oem.tag;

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

import com.fenrono.oem.R;
import com.fenrono.oem.tag.period.PeriodSelectDialog;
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

public class TagAllocationTimeWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {
    //时间段集合
    private List<String> allocationTimeResultList = new ArrayList<String>();
    //定义指控Tag集合
    private List<String> periodSaveList = new ArrayList<>();
    private TagView periodTag;
    private PopupWindow popupWindow;
    private View   timeView;
    private Context                                       mContext;
    private TagFlowLayout                                 cust_low_source_area;
    /**
     * Every tag layout that setPeriod adds; resetTag unchecks the children of each one.
     */
    private List<TagFlowLayout> periodTagFlowLayoutList = new ArrayList<TagFlowLayout>();
    /**
     * Maps a tag position to its clicked view for each preset now checked; cleared whenever the
     * custom range is chosen or reset.
     */
    private HashMap<Integer, View> selectedPeriodTagList = new HashMap<Integer, View>();
    private LinearLayout rl_bg;
    private LinearLayout ll_period;
    private TextView tv_call_time_period_begin, tv_call_time_period_end;
    private List<String> periodList;
    private LinearLayout ll_period_time;
    /**
     * Set once the custom range row is tapped; it decides whether confirm copies the two text
     * views into the result.
     */
    private boolean           isCusTime = false;
    private TextView tv_reset, tv_confirm, tv_back;
    /**
     * True while the "all" tag (child 0) was checked in code by resetSelectAll, so the next click
     * on another tag must uncheck it by hand.
     */
    private boolean        firstChecked;
    private AllocationTimeListener listener;
    /**
     * Order matters: setAllocationTimeResult matches labels by index, with 0 being today, 1
     * yesterday, 2 the last 7 days and 3 the last 30 days. The tag row puts "全部" in front, so tag
     * position n maps to periods[n-1].
     */
    private String[] periods = new String[]{"今天", "昨天", "最近7天", "最近30天"};

    /**
     * Callbacks: filterCustomer after confirm, hideTimeWindow on every dismissal of the inner
     * popup, and resetDataTime when reset is pressed.
     */
    public interface AllocationTimeListener {
        void filterCustomer();

        void hideTimeWindow();

        void resetDataTime();
    }

    public void setListener(AllocationTimeListener listener) {
        this.listener = listener;
    }

    /**
     * Only inflates the panel and wires its fixed buttons. The tag row and the custom range row
     * are added later by setPeriod and setPeriodTime, in the order those are called. A tap on the
     * dimmed backdrop rl_bg dismisses like back does.
     */
    public TagAllocationTimeWindow(Context context) {
        this.mContext = context;
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        this.timeView = mLayoutInflater.inflate(R.layout.tag_allocation_time_layout, null);

        rl_bg = timeView.findViewById(R.id.rl_bg);
        ll_period = timeView.findViewById(R.id.ll_period);


        tv_reset = timeView.findViewById(R.id.tv_reset);
        tv_confirm = timeView.findViewById(R.id.tv_confirm);
        tv_back = timeView.findViewById(R.id.tv_back);

        rl_bg.setOnClickListener(this);

        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    public void setPeriod() {
        // A fresh list each call; the "all" label is prepended so it occupies position 0.
        periodList = new ArrayList<String>(Arrays.asList(periods));
        periodList.add(0, "全部");

        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View cutItem = mLayoutInflater.inflate(R.layout.item_period_tag, null);
        TextView tv_tagTitle = cutItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setVisibility(View.GONE);
        cust_low_source_area = cutItem.findViewById(R.id.cust_low_source_period_area);
        // Single-select, so checking one preset unchecks the previous one inside the layout.
        cust_low_source_area.setMaxSelectCount(1);
        ll_period.addView(cutItem);
        periodTagFlowLayoutList.add(cust_low_source_area);

        TagAdapter<String> adapter = new TagAdapter<String>(periodList) {

            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.item_tv_tag_now_select, cust_low_source_area, false);
                tv.setText(bean);
                return tv;
            }
        };
        cust_low_source_area.setAdapter(adapter);
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag's checked state has already been toggled by the layout when this runs,
                // so isChecked tells whether the click selected or deselected it.
                periodTag = (TagView) cust_low_source_area.getChildAt(position);

                isCusTime = false;
                // The "all" tag was checked directly on its view by resetSelectAll, so clicking
                // another preset clears it here by hand.
                if (firstChecked && position != 0) {
                    firstChecked = false;
                    TagView child0 = (TagView) cust_low_source_area.getChildAt(0);
                    child0.setChecked(false);
                }

                if (periodTag.isChecked()) {
                    // An empty end marks the first argument as a preset label. Example: position 2
                    // gives "昨天", which sets yesterday 00:00 to 23:59. Position 0 ("全部") matches
                    // no preset and empties the result.
                    setAllocationTimeResult(periodList.get(position), "");
                    periodSaveList.add(periodList.get(position));

                    selectedPeriodTagList.put(position, view);
                    resetUnselectedTagColor(selectedPeriodTagList, view, true);
                } else {
                    // Deselecting the current preset leaves no range, which is the same as "all".
                    allocationTimeResultList.clear();
                    periodSaveList.remove(periodList.get(position));
                    selectedPeriodTagList.remove(position);
                }
                return true;
            }
        });
        // Starts with "all" checked and the custom range row hidden.
        resetSelectAll();
    }


    /**
     * Adds the custom range row below whatever ll_period already holds. Either tap target opens
     * the range dialog through onClick.
     */
    public void setPeriodTime() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View cutView = mLayoutInflater.inflate(R.layout.item_now_period_tag, null);
        TextView tv_tagTitle = cutView.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("自定义:");
        ll_period_time = cutView.findViewById(R.id.ll_period_time);
        RelativeLayout period_clock_rl = cutView.findViewById(R.id.period_clock_rl);

        tv_call_time_period_begin = cutView.findViewById(R.id.tv_period_begin);
        tv_call_time_period_end = cutView.findViewById(R.id.tv_period_end);

        // Text views that start out empty are given today's full range, 00:00 to 23:59, so the
        // dialog opens on sensible values.
        if (tv_call_time_period_begin.getText().toString().trim().isEmpty()) {
            tv_call_time_period_begin.setText(getBeginCalendarDate(0));
        }
        if (tv_call_time_period_end.getText().toString().trim().isEmpty()) {
            tv_call_time_period_end.setText(getEndCalendarDate(0));
        }
        ll_period.addView(cutView);

        ll_period_time.setOnClickListener(this);
        period_clock_rl.setOnClickListener(this);
    }


    /**
     * Reused buffer for the anchor's on-screen x and y in showWindow.
     */
    private final int[] mLocation = new int[2];

    /**
     * 显示popupWindow
     */
    public void showWindow(View parent, int h) {
        // Acts as a toggle: a second call while the inner popup is up only closes it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // With h > 0 the popup is the screen height minus h tall. For example, 1920 px minus 300
        // gives 1620. Otherwise it fills the parent.
        popupWindow = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT,
                h > 0 ? mContext.getResources().getDisplayMetrics().heightPixels - h : ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(timeView);
        // A background drawable, even an empty one, is set together with outside touch, so a touch
        // outside the popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // Checks the outer window this class itself is, not the inner popupWindow built above.
        if (!isShowing()) {
            parent.getLocationOnScreen(mLocation);
            // On version 7.0 and above the popup is placed at the anchor's bottom-right corner in
            // screen coordinates. Below that it drops down under the anchor.
            if (getSystemVersion() >= 7.0) {
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, mLocation[0] + parent.getWidth(), mLocation[1] + parent.getHeight());
            } else {
                popupWindow.showAsDropDown(parent);
            }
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                popupWindow.dismiss();
                break;
            case R.id.tv_confirm:
                // Preset results were already written when the tag was clicked. Only a custom
                // range is copied here, taken verbatim from the two text views with no check that
                // begin precedes end.
                if (isCusTime) {
                    setAllocationTimeResult(tv_call_time_period_begin.getText().toString().trim(),
                            tv_call_time_period_end.getText().toString().trim());
                }
                if (listener != null) {
                    listener.filterCustomer();
                }
                popupWindow.dismiss();
                break;
            case R.id.rl_bg:
                popupWindow.dismiss();
                break;
            case R.id.period_clock_rl:
            case R.id.ll_period_time:
                // From here on, confirm uses the text views. The dialog's result only updates
                // those views, and nothing reaches the result list until confirm.
                isCusTime = true;

                PeriodSelectDialog periodSelectDialog = new PeriodSelectDialog(mContext,
                        tv_call_time_period_begin.getText().toString().trim(),
                        tv_call_time_period_end.getText().toString().trim());
                periodSelectDialog.setOnDateSelectFinished(new PeriodSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String begin, String end) {
                        tv_call_time_period_begin.setText(begin);
                        tv_call_time_period_end.setText(end);
                        ll_period_time.setVisibility(View.VISIBLE);
                    }
                });
                periodSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });

                if (!periodSelectDialog.isShowing()) {
                    periodSelectDialog.recoverButtonState();
                    periodSelectDialog.show();
                }
                // Choosing a custom range clears the result list and unchecks every preset through
                // resetTag(false). The text views keep their values and switch to the selected
                // colour.
                resetUnselectedTagColor(selectedPeriodTagList, view, false);
                tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                break;
            case R.id.tv_reset:
                // Reset clears the texts, unchecks all tags and restores today's range in the text
                // views. resetSelectAll then re-checks "all" after its delay, leaving the result
                // list empty.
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
            default:
                break;
        }
    }

    /**
     * Runs after 50 ms on the layout's message queue rather than at once. It needs child 0 of the
     * tag layout to exist by then, and ll_period_time from setPeriodTime to be set.
     */
    private void resetSelectAll() {
        cust_low_source_area.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_period_time.setVisibility(View.INVISIBLE);
                firstChecked = true;
                TagView child0 = (TagView) cust_low_source_area.getChildAt(0);
                child0.setChecked(true);
            }
        }, 50);
    }

    /**
     * Empties the custom range texts and hides their row.
     */
    private void resetAutoDefineClock() {
        tv_call_time_period_begin.setText("");
        tv_call_time_period_end.setText("");
        ll_period_time.setVisibility(View.INVISIBLE);
    }

    /**
     * Unchecks every tag view in every registered layout and clears all selection state and the
     * result list. With b true it also recolours the range texts to az_color and refills them with
     * today's range. With false the texts are left as they are.
     */
    private void resetTag(boolean b) {
        for (int i = 0; i < periodTagFlowLayoutList.size(); i++) {
            TagFlowLayout tagFlowLayout = periodTagFlowLayoutList.get(i);
            for (int j = 0; j < tagFlowLayout.getChildCount(); j++) {
                TagView buffTag = (TagView) tagFlowLayout.getChildAt(j);
                if (buffTag != null) {
                    buffTag.setChecked(false);
                }
            }
        }
        resetSelectedTagColor(selectedPeriodTagList, b);
        selectedPeriodTagList.clear();
        //定义指控Tag集合
        periodSaveList.clear();
        allocationTimeResultList.clear();
        if (b) {
            tv_call_time_period_begin.setText(getBeginCalendarDate(0));
            tv_call_time_period_end.setText(getEndCalendarDate(0));
        }
    }

    /**
     * The entry loop only walks the map. The visible effect is that, when b is true, both range
     * texts return to az_color.
     */
    private void resetSelectedTagColor(HashMap<Integer, View> list, boolean b) {
        Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, View> element = iter.next();
            View value = element.getValue();
        }
        if (b) {
            tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.az_color));
            tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.az_color));
        }
    }

    /**
     * With reset true, a preset was picked: the range texts just turn back to az_color. With reset
     * false, a custom range was picked: the result and every preset selection are cleared through
     * resetTag(false).
     */
    private void resetUnselectedTagColor(HashMap<Integer, View> list, View selectView, boolean reset) {
        if (reset) {
            Iterator<Map.Entry<Integer, View>> iter = list.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, View> element = iter.next();
                View value = element.getValue();
            }
            tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.az_color));
            tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.az_color));
        } else {
            allocationTimeResultList.clear();
            resetTag(reset);
        }
    }

    /**
     * Registered on the inner popup, so back, confirm, a backdrop tap or an outside touch all end
     * here.
     */
    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.hideTimeWindow();
        }
    }

    /**
     * Logs at error level after String.format; the arguments must match the format's specifiers.
     */
    public static void setLog(String des, Object... arg) {
        Log.e("Alin", String.format(des, arg));
    }

    /**
     * Returns the date arg days from today at 00:00, fixing month and year boundaries by hand.
     * Example: 1 March with arg -29 gives d = -28. February has 28 days, so d becomes 0, still not
     * positive. The code then steps back to January (31 days), giving "01-31 00:00".
     */
    private String getBeginCalendarDate(int arg) {
        String theDate;
        StringBuffer str = new StringBuffer();
        Calendar mCalendar = Calendar.getInstance();

        int y = mCalendar.get(Calendar.YEAR);
        int m = mCalendar.get(Calendar.MONTH) + 1;
        int d = mCalendar.get(Calendar.DATE) + arg;

        int mDaysOfTheMonth = getDayNumber(mCalendar, y, m);
        // Past the start of the month. Example: 5 January with arg -29 gives d = -24. The month
        // rolls to December of the year before (31 days), so d is 7 and the result is "12-07
        // 00:00".
        if (d <= 0) {
            m = m - 1;
            // 跨年：一月往前退到上一年十二月
            if (m < 1) {
                m = 12;
                y = y - 1;
            }
            mDaysOfTheMonth = getDayNumber(mCalendar, y, m);
            // Only a 28 or 29 day month can be too short to absorb an offset of up to -29. A
            // second step back is taken only in that case.
            if (mDaysOfTheMonth == 28 || mDaysOfTheMonth == 29) {
                d = d + mDaysOfTheMonth;
                if (d <= 0) {
                    m = m - 1;
                    mDaysOfTheMonth = getDayNumber(mCalendar, y, m);
                    d = d + mDaysOfTheMonth;

                    String mm = m < 10 ? "0" + m : "" + m;
                    String dd = d < 10 ? "0" + d : "" + d;
                    str.append(y + "-");
                    str.append(mm + "-");
                    str.append(dd + " ");
                    str.append("00:00");
                    theDate = str.toString();
                } else {
                    String mm = m < 10 ? "0" + m : "" + m;
                    String dd = d < 10 ? "0" + d : "" + d;
                    str.append(y + "-");
                    str.append(mm + "-");
                    str.append(dd + " ");
                    str.append("00:00");
                    theDate = str.toString();
                }
            } else {
                // A month of 30 or 31 days always covers the remaining offset. Example: 3 April
                // with arg -6 gives -3 + 31 = 28, so "03-28".
                d = d + mDaysOfTheMonth;
                String mm = m < 10 ? "0" + m : "" + m;
                String dd = d < 10 ? "0" + d : "" + d;
                str.append(y + "-");
                str.append(mm + "-");
                str.append(dd + " ");
                str.append("00:00");
                theDate = str.toString();
            }
        } else if (d <= mDaysOfTheMonth) {
            String mm = m < 10 ? "0" + m : "" + m;
            String dd = d < 10 ? "0" + d : "" + d;
            str.append(y + "-");
            str.append(mm + "-");
            str.append(dd + " ");
            str.append("00:00");
            theDate = str.toString();
        } else {
            // A positive offset past the month's end carries into the following month.
            m = m + 1;
            mDaysOfTheMonth = getDayNumber(mCalendar, y, m);
            d = d - mDaysOfTheMonth;

            String mm = m < 10 ? "0" + m : "" + m;
            String dd = d < 10 ? "0" + d : "" + d;
            str.append(y + "-");
            str.append(mm + "-");
            str.append(dd + " ");
            str.append("00:00");
            theDate = str.toString();
        }
        return theDate;
    }

    /**
     * Same arithmetic as getBeginCalendarDate, but the time is "23:59" so the day is covered to
     * its end.
     */
    private String getEndCalendarDate(int arg) {
        String theDate;
        StringBuffer str = new StringBuffer();
        Calendar mCalendar = Calendar.getInstance();

        int y = mCalendar.get(Calendar.YEAR);
        int m = mCalendar.get(Calendar.MONTH) + 1;
        int d = mCalendar.get(Calendar.DATE) + arg;

        int mDaysOfTheMonth = getDayNumber(mCalendar, y, m);
        if (d <= 0) {
            m = m - 1;
            // 跨年：一月往前退到上一年十二月
            if (m < 1) {
                m = 12;
                y = y - 1;
            }
            mDaysOfTheMonth = getDayNumber(mCalendar, y, m);
            if (mDaysOfTheMonth == 28 || mDaysOfTheMonth == 29) {
                d = d + mDaysOfTheMonth;
                if (d <= 0) {
                    m = m - 1;
                    mDaysOfTheMonth = getDayNumber(mCalendar, y, m);
                    d = d + mDaysOfTheMonth;

                    String mm = m < 10 ? "0" + m : "" + m;
                    String dd = d < 10 ? "0" + d : "" + d;
                    str.append(y + "-");
                    str.append(mm + "-");
                    str.append(dd + " ");
                    str.append("23:59");

                    theDate = str.toString();
                } else {
                    String mm = m < 10 ? "0" + m : "" + m;
                    String dd = d < 10 ? "0" + d : "" + d;
                    str.append(y + "-");
                    str.append(mm + "-");
                    str.append(dd + " ");
                    str.append("23:59");

                    theDate = str.toString();
                }
            } else {
                d = d + mDaysOfTheMonth;

                String mm = m < 10 ? "0" + m : "" + m;
                String dd = d < 10 ? "0" + d : "" + d;
                str.append(y + "-");
                str.append(mm + "-");
                str.append(dd + " ");
                str.append("23:59");
                theDate = str.toString();
            }
        } else if (d <= mDaysOfTheMonth) {
            String mm = m < 10 ? "0" + m : "" + m;
            String dd = d < 10 ? "0" + d : "" + d;
            str.append(y + "-");
            str.append(mm + "-");
            str.append(dd + " ");
            str.append("23:59");
            theDate = str.toString();
        } else {
            m = m + 1;
            mDaysOfTheMonth = getDayNumber(mCalendar, y, m);
            d = d - mDaysOfTheMonth;

            String mm = m < 10 ? "0" + m : "" + m;
            String dd = d < 10 ? "0" + d : "" + d;
            str.append(y + "-");
            str.append(mm + "-");
            str.append(dd + " ");
            str.append("23:59");
            theDate = str.toString();
        }
        return theDate;
    }

    /**
     * Mutates the passed calendar's year, month and day. getActualMaximum accounts for leap years, so
     * February returns 28 or 29.
     */
    private int getDayNumber(Calendar mCalendar, int y, int m) {
        // The day is set to 1 before the month, so a current day such as 31 cannot carry into the
        // next month when February is set.
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mCalendar.set(Calendar.YEAR, y);
        mCalendar.set(Calendar.MONTH, m - 1);
        return mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * An empty begin changes nothing. A begin with an empty end is treated as a preset label. A
     * begin with an end is stored as a custom range.
     */
    public void setAllocationTimeResult(String allocationTimeResultBegin, String allocationTimeResultEnd) {
        if (!allocationTimeResultBegin.isEmpty()) {
            if (allocationTimeResultEnd.isEmpty()) {
                // Any preset reveals the custom range row so its resolved dates can be seen.
                ll_period_time.setVisibility(View.VISIBLE);
                ll_period_time.setClickable(true);

                // Each preset writes the same pair to the result list and to the text views. Today
                // and yesterday use one offset for both ends; the last 7 and 30 days span from -6
                // or -29 days to today's 23:59.
                if (periods[0].equals(allocationTimeResultBegin)) {
                    allocationTimeResultList.clear();
                    allocationTimeResultList.add(getBeginCalendarDate(0));
                    allocationTimeResultList.add(getEndCalendarDate(0));

                    tv_call_time_period_begin.setText(getBeginCalendarDate(0));
                    tv_call_time_period_end.setText(getEndCalendarDate(0));
                } else if (periods[1].equals(allocationTimeResultBegin)) {
                    allocationTimeResultList.clear();
                    allocationTimeResultList.add(getBeginCalendarDate(-1));
                    allocationTimeResultList.add(getEndCalendarDate(-1));

                    tv_call_time_period_begin.setText(getBeginCalendarDate(-1));
                    tv_call_time_period_end.setText(getEndCalendarDate(-1));
                } else if (periods[2].equals(allocationTimeResultBegin)) {
                    allocationTimeResultList.clear();
                    allocationTimeResultList.add(getBeginCalendarDate(-6));
                    allocationTimeResultList.add(getEndCalendarDate(0));

                    tv_call_time_period_begin.setText(getBeginCalendarDate(-6));
                    tv_call_time_period_end.setText(getEndCalendarDate(0));
                } else if (periods[3].equals(allocationTimeResultBegin)) {
                    allocationTimeResultList.clear();
                    allocationTimeResultList.add(getBeginCalendarDate(-29));
                    allocationTimeResultList.add(getEndCalendarDate(0));

                    tv_call_time_period_begin.setText(getBeginCalendarDate(-29));
                    tv_call_time_period_end.setText(getEndCalendarDate(0));
                } else {
                    allocationTimeResultList.clear();
                    resetAutoDefineClock();
                }
            } else {
                // Strings are stored as given, so they must already be in the format the listener
                // expects.
                allocationTimeResultList.clear();
                allocationTimeResultList.add(allocationTimeResultBegin);
                allocationTimeResultList.add(allocationTimeResultEnd);

            }
        }
    }

    /**
     * Returns the field itself, not a copy, so later clicks and resets change what a caller holds.
     */
    public List<String> getAllocationTimeResultList() {
        return allocationTimeResultList;
    }
}
