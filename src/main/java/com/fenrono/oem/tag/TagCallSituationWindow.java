/*
 * Builds a pop-up filter panel for call records with four rows: a single-choice call time tag
 * group, a custom begin/end range edited through PeriodSelectDialog, a single-choice call status
 * group and a multi-choice communication result group. Each public setter appends one row to
 * ll_call, and its tag clicks update a save list of result codes plus a map of selected positions.
 * The time rows also keep allocationTimeResultList as a begin/end pair of "yyyy-MM-dd HH:mm"
 * strings. Callers build the rows, then call showWindow. Confirm tells the listener to filter, and
 * the listener then reads the getters. Reset clears all three groups, restores today's range and
 * re-checks the leading time tag. Tag clicks, reset and the delayed reselect dereference the
 * custom-range views and cust_low_source_area1, so setCallTimePeriod and setCommunicationResult
 * must run before the window is used.
 */
package com.fenrono.oem.tag;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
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

public class TagCallSituationWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    /**
     * Background of the panel; clicking it dismisses the window, and showWindow tints it each time
     * the window opens.
     */
    private LinearLayout rl_bg;
    /**
     * Container that every row setter appends to, so rows appear in the order the setters are
     * called.
     */
    private LinearLayout ll_call;
    /**
     * Root view inflated once in the constructor and reused as the content of every popupWindow
     * that showWindow creates.
     */
    private View timeView;
    private TextView tv_back;
    private TextView tv_confirm;
    private TextView tv_reset;

    private Context mContext;
    /**
     * Window that is actually displayed. showWindow recreates it on each opening, and onClick's
     * dismiss cases dereference it, so showWindow must have run before those buttons are used.
     */
    private PopupWindow popupWindow;

    /**
     * Last time tag clicked; its checked state decides whether the click selected or cleared a
     * period.
     */
    private TagView periodTag;
    private List<String> periodList;
    private LinearLayout ll_period_time;
    private TextView tv_call_time_period_begin, tv_call_time_period_end;
    private CallSituationListener listener;
    /**
     * Time tag group. resetSelectAll posts on it and reads its first child, so it must be set by
     * setPeriod.
     */
    private TagFlowLayout cust_low_source_area;
    /**
     * Result tag group. resetTag walks its children directly rather than through
     * communicationResultTagFlowLayoutList.
     */
    private TagFlowLayout cust_low_source_area1;
    private TagView callStatusTag;
    private List<String> callStatusList;
    private TagView communicationResultTag;
    private List<String> communicationResultList;
    /**
     * Begin/end pair handed to the listener through getAllocationTimeResultList; it is empty when
     * no preset or custom range is in effect.
     */
    private List<String> allocationTimeResultList=new ArrayList<>();


    /**
     * filterCustomer runs on confirm, hideCallWindow on every dismissal, and resetDataCall on
     * reset before local state is cleared.
     */
    public interface CallSituationListener {
        void filterCustomer();
        void hideCallWindow();
        void resetDataCall();
    }

    /**
     * Inflates the layout with no parent and wires only the background and the three buttons; the
     * tag rows are added later by the setters.
     */
    public TagCallSituationWindow(Context context) {
        this.mContext = context;
        timeView = LayoutInflater.from(context).inflate(R.layout.tag_call_situation_layout, null);
        rl_bg = timeView.findViewById(R.id.rl_bg);
        ll_call = timeView.findViewById(R.id.ll_call);
        tv_reset = timeView.findViewById(R.id.tv_reset);
        tv_confirm = timeView.findViewById(R.id.tv_confirm);
        tv_back = timeView.findViewById(R.id.tv_back);
        rl_bg.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    public void setListener(CallSituationListener listener) {
        this.listener = listener;
    }

    /**
     * The order matters: setAllocationTimeResult maps index 0 to today, 1 to yesterday, 2 to six
     * days back through today, and 3 to twenty-nine days back through today.
     */
    private String[] periods = {"今天", "昨天", "最近7天", "最近30天"};
    /**
     * Labels of time tags that are currently checked; a label is added on check and removed on
     * uncheck.
     */
    private List<String> periodSaveList=new ArrayList<>();
    private List<TagFlowLayout> periodTagFlowLayoutList=new ArrayList<>();
    /**
     * Copies the labels into an ArrayList because the list from Arrays.asList is fixed-size, and
     * add(0, ...) on it would throw UnsupportedOperationException. The inserted entry at position
     * 0 matches none of the periods, so selecting it clears the time range.
     */
    public void setPeriod() {
        periodList = new ArrayList<String>(Arrays.asList(periods));
        periodList.add(0, "全部");
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_period_tag, null);
        TextView tv_tagTitle = item.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("拨打时间:");
        cust_low_source_area = item.findViewById(R.id.cust_low_source_period_area);
        cust_low_source_area.setMaxSelectCount(1);
        ll_call.addView(item);
        periodTagFlowLayoutList.add(cust_low_source_area);
        cust_low_source_area.setAdapter(new TagAdapter<String>(periodList) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_now_select, cust_low_source_area, false);
                tv.setText(t);
                return tv;
            }
        });
        // Position 0 may have been checked by resetSelectAll without a click. While firstChecked
        // is true, a click on any other position unchecks tag 0 by hand. Example: clicking
        // position 2 passes periods[1] with an empty end, which fills yesterday's 00:00 to 23:59
        // pair and clears isCusTime, so confirm keeps the preset.
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                periodTag = (TagView) cust_low_source_area.getChildAt(position);
                isCusTime = false;
                if (firstChecked) {
                    if (position != 0) {
                        firstChecked = false;
                        TagView tag = (TagView) cust_low_source_area.getChildAt(0);
                        tag.setChecked(false);
                    }
                }
                if (periodTag.isChecked()) {
                    setAllocationTimeResult(periodList.get(position),"");
                    periodSaveList.add(periodList.get(position));
                    selectedPeriodTagList.put(position,view);
                    // With the flag set to true, this only restores the custom begin/end fields to
                    // az_color, because a preset now drives the range.
                    resetUnselectedTagColor(selectedPeriodTagList,view, true);
                } else {
                    // Unchecking a preset drops the whole pair, so confirm sends an empty range
                    // unless a custom range is picked afterwards.
                    allocationTimeResultList.clear();
                    periodSaveList.remove(periodList.get(position));
                    selectedPeriodTagList.remove(position);
                }

                return true;
            }
        });
        resetSelectAll();
    }

    /**
     * The row is freshly inflated, so the fields start with the layout's text; blank fields get
     * today's 00:00 and 23:59 bounds. Both the row and the clock area open the custom range dialog
     * through onClick.
     */
    public void setCallTimePeriod() {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_now_period_tag, null);
        TextView tv_tagTitle = item.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("自定义:");
        ll_period_time = item.findViewById(R.id.ll_period_time);
        RelativeLayout period_clock_rl = item.findViewById(R.id.period_clock_rl);
        tv_call_time_period_begin = item.findViewById(R.id.tv_period_begin);
        tv_call_time_period_end = item.findViewById(R.id.tv_period_end);
        if (tv_call_time_period_begin.getText().toString().trim().isEmpty())
            tv_call_time_period_begin.setText(getBeginCalendarDate(0));
        if (tv_call_time_period_end.getText().toString().trim().isEmpty())
            tv_call_time_period_end.setText(getEndCalendarDate(0));
        ll_call.addView(item);
        ll_period_time.setOnClickListener(this);
        period_clock_rl.setOnClickListener(this);
    }

    private String[] callStatus = {"已拨打", "未拨打"};
    private List<String> callStatusSaveList=new ArrayList<>();
    private List<TagFlowLayout> callStatusTagFlowLayoutList=new ArrayList<>();
    /**
     * The status labels are never modified, so the fixed-size Arrays.asList view is enough. The
     * local layout variable shadows the field and is what the click handler captures.
     */
    public void setCallStatus() {
        callStatusList = Arrays.asList(callStatus);
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_now_tag, null);
        TextView tv_tagTitle = item.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("拨打状态:");
        TagFlowLayout cust_low_source_area = item.findViewById(R.id.cust_low_source_status_area);
        cust_low_source_area.setMaxSelectCount(1);
        ll_call.addView(item);
        callStatusTagFlowLayoutList.add(cust_low_source_area);
        cust_low_source_area.setAdapter(new TagAdapter<String>(callStatusList) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_now_select, cust_low_source_area, false);
                tv.setText(t);
                return tv;
            }
        });
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                callStatusTag = (TagView) cust_low_source_area.getChildAt(position);
                // On check, resetSelectedStatusTagColor empties callStatusSaveList whenever an
                // earlier status is still in the map. This keeps the list at the new code alone,
                // either "1" or "0" from getCallStatusPosition.
                if (callStatusTag.isChecked()) {
                    resetSelectedStatusTagColor(selectedCallStatusTagList);
                    callStatusSaveList.add(getCallStatusPosition(callStatusList.get(position)));
                    selectedCallStatusTagList.put(position,view);
                } else {
                    // Removes the code string by value, so the list loses the code matching the
                    // label just unchecked.
                    callStatusSaveList.remove(getCallStatusPosition(callStatusList.get(position)));
                    selectedCallStatusTagList.remove(position);
                }
                return true;
            }
        });
    }

    private String[] communicationResult = {"待沟通", "有意向", "已购买", "拒绝"};
    private List<String> communicationResultSaveList=new ArrayList<>();
    private List<TagFlowLayout> communicationResultTagFlowLayoutList=new ArrayList<>();
    /**
     * The maximum of 4 equals the number of results, so any combination can be checked. Each
     * checked label is stored as its code from getCallCommunicationPosition.
     */
    public void setCommunicationResult() {
        communicationResultList = Arrays.asList(communicationResult);
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_now_tag, null);
        TextView tv_tagTitle = item.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("沟通结果:");
        cust_low_source_area1 = item.findViewById(R.id.cust_low_source_status_area);
        cust_low_source_area1.setMaxSelectCount(4);
        ll_call.addView(item);
        communicationResultTagFlowLayoutList.add(cust_low_source_area1);
        cust_low_source_area1.setAdapter(new TagAdapter<String>(communicationResultList) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_now_select, cust_low_source_area1, false);
                tv.setText(t);
                return tv;
            }
        });
        cust_low_source_area1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                communicationResultTag = (TagView) cust_low_source_area1.getChildAt(position);
                if (communicationResultTag.isChecked()) {
                    communicationResultSaveList.add(getCallCommunicationPosition(communicationResultList.get(position)));
                    selectedCommunicationResultTagList.put(position,view);
                } else {
                    communicationResultSaveList.remove(getCallCommunicationPosition(communicationResultList.get(position)));
                    selectedCommunicationResultTagList.remove(position);
                }
                return true;
            }
        });
    }

    /**
     * Acts as a toggle: a call while the window is open only dismisses it. The height is the full
     * screen when offset is 0, otherwise the screen height minus offset. For example, 1920 pixels
     * with an offset of 300 gives 1620.
     */
    public void showWindow(View v, int offset) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        popupWindow = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, offset == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : mContext.getResources().getDisplayMetrics().heightPixels - offset, true);
        popupWindow.setContentView(timeView);
        // Gives the window a non-null background, which PopupWindow on older platforms needs
        // before outside touches can dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        // isShowing() here reads this object's own PopupWindow state, not that of the popupWindow
        // field just created.
        if (!isShowing()) {
            v.getLocationOnScreen(mLocation);
            // On 7.0 and above, the window is placed at the anchor's bottom-right corner on
            // screen. For example, an anchor at (0, 200) that is 1080 wide and 120 high puts it at
            // (1080, 320). Lower versions, and releases that fail to parse, use showAsDropDown.
            if (getSystemVersion() >= 7.0f) {
                popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, mLocation[0] + v.getWidth(), mLocation[1] + v.getHeight());
            } else {
                popupWindow.showAsDropDown(v);
            }
            rl_bg.setBackgroundColor(Color.parseColor("#a0858175"));
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * 获取系统版本号  如果获取失败 默认返回0
     */
    public static float getSystemVersion() {
        // Stays 0 when the release string fails to parse.
        float systemVersion = 0.0f;

        // A RELEASE such as "7.0" or "8" parses. One with a second dot, such as "7.1.1", is cut
        // to its first two parts. An unparsable one leaves 0, which sends showWindow down the
        // drop-down branch.
        try {
            String release = Build.VERSION.RELEASE;
            int secondDot = release.indexOf('.', release.indexOf('.') + 1);
            if (secondDot > 0)
                release = release.substring(0, secondDot);
            systemVersion = Float.valueOf(release);
        } catch (NumberFormatException e) {
        }

        return systemVersion;
    }

    /**
     * Dispatches on the clicked view's id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.period_clock_rl:
            case R.id.ll_period_time:
                // Custom mode makes confirm copy the begin/end text into the pair. The dialog is
                // seeded with the current field text, and a finished selection writes back into
                // the fields and shows the range row.
                isCusTime = true;
                PeriodSelectDialog dialog = new PeriodSelectDialog(mContext, tv_call_time_period_begin.getText().toString().trim(), tv_call_time_period_end.getText().toString().trim());
                dialog.setOnDateSelectFinished(new PeriodSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startTime, String endTime) {
                        tv_call_time_period_begin.setText(startTime);
                        tv_call_time_period_end.setText(endTime);
                        ll_period_time.setVisibility(View.VISIBLE);
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                // The dialog was created just above, so it is not yet showing; its buttons are
                // restored before it appears.
                if (!dialog.isShowing()) {
                    dialog.recoverButtonState();
                    dialog.show();
                }
                // Passing false clears the pair and runs resetTag(false). That unchecks every tag
                // in all three groups and empties their save lists, but leaves the custom fields,
                // which are then highlighted.
                resetUnselectedTagColor(selectedPeriodTagList,v,false);
                tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                break;
            case R.id.rl_bg:
                popupWindow.dismiss();
                break;
            case R.id.tv_back:
                popupWindow.dismiss();
                break;
            // The listener is told first. Blanking the fields then makes setAllocationTimeResult
            // return at once on the empty begin. resetTag(true) refills today's range and recolors
            // the fields, and resetSelectAll re-checks the leading time tag 50 ms later.
            case R.id.tv_reset:
                if (listener != null)
                    listener.resetDataCall();
                isCusTime = false;
                resetAutoDefineClock();
                setAllocationTimeResult(tv_call_time_period_begin.getText().toString().trim(), tv_call_time_period_end.getText().toString().trim());
                resetTag(true);
                resetSelectAll();
                break;
            case R.id.tv_confirm:
                // Preset clicks have already filled the pair, so only custom mode copies the field
                // text here. Dismissing afterwards triggers onDismiss and hideCallWindow.
                if (isCusTime)
                    setAllocationTimeResult(tv_call_time_period_begin.getText().toString().trim(), tv_call_time_period_end.getText().toString().trim());
                if (listener != null)
                    listener.filterCustomer();
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Runs after a 50 ms delay posted on the time group, so child 0 is read after the tags added
     * by setAdapter are in place. setChecked bypasses onTagClick, so no save list, map or pair
     * changes; only firstChecked records that tag 0 is on.
     */
    private void resetSelectAll() {
        cust_low_source_area.postDelayed(new Runnable() {
            @Override
            public void run() {
                ll_period_time.setVisibility(View.INVISIBLE);
                firstChecked = true;
                TagView tag = (TagView) cust_low_source_area.getChildAt(0);
                tag.setChecked(true);
            }
        },50);
    }

    /**
     * True while tag 0 was checked by resetSelectAll rather than by a click; a click on another
     * time tag clears it.
     */
    private boolean firstChecked;
    /**
     * With isOne true, as on reset, today's range is restored in the fields and their color reset.
     * With false, as when opening the custom picker, the field text is kept. In both cases every
     * tag in the three groups is unchecked and the related maps and lists are emptied.
     */
    private void resetTag(boolean isOne) {
        for (int i = 0; i < periodTagFlowLayoutList.size(); i++) {
            TagFlowLayout tagFlowLayout = periodTagFlowLayoutList.get(i);
            for (int j = 0; j <tagFlowLayout.getChildCount(); j++) {
                TagView buffTag = (TagView) tagFlowLayout.getChildAt(j);
                if (null != buffTag) {
                    buffTag.setChecked(false);
                }
            }
        }
        resetSelectedTagColor(selectedPeriodTagList,isOne);
        selectedPeriodTagList.clear();
        periodSaveList.clear();
        allocationTimeResultList.clear();
        if (isOne){
            tv_call_time_period_begin.setText(getBeginCalendarDate(0));
            tv_call_time_period_end.setText(getEndCalendarDate(0));
        }


        for (int i = 0; i < callStatusTagFlowLayoutList.size(); i++) {
            TagFlowLayout tagFlowLayout = callStatusTagFlowLayoutList.get(i);
            for (int j = 0; j <tagFlowLayout.getChildCount(); j++) {
                TagView buffTag = (TagView) tagFlowLayout.getChildAt(j);
                if (null != buffTag) {
                    buffTag.setChecked(false);
                }
            }
        }


        for (int j = 0; j <cust_low_source_area1.getChildCount(); j++) {
            TagView buffTag = (TagView) cust_low_source_area1.getChildAt(j);
            if (null != buffTag) {
                buffTag.setChecked(false);
            }
        }

        //已拨打颜色
        resetSelectedTagColor(selectedCallStatusTagList,false);
        selectedCallStatusTagList.clear();
        callStatusSaveList.clear();
        //沟通结果颜色
        resetSelectedTagColor(selectedCommunicationResultTagList,false);
        selectedCommunicationResultTagList.clear();
        communicationResultSaveList.clear();
    }

    /**
     * Maps of adapter position to clicked tag view for each group; resetTag clears them together
     * with the matching save lists.
     */
    private HashMap<Integer, View> selectedPeriodTagList = new HashMap<>();
    private HashMap<Integer, View> selectedCallStatusTagList = new HashMap<>();
    private HashMap<Integer, View> selectedCommunicationResultTagList = new HashMap<>();
    /**
     * Its only effect is when isOne is true: the custom begin/end fields go back to az_color.
     */
    private void resetSelectedTagColor(HashMap<Integer, View> tagViews,boolean isOne) {
        //遍历集合
        Iterator<Map.Entry<Integer, View>> iter = tagViews.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, View> entry = iter.next();
        }
        if (isOne){
            tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.az_color));
            tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.az_color));
        }
    }

    /**
     * True means a preset was chosen, so the custom fields return to az_color. False means the
     * custom picker was opened, so the pair is dropped and every group is unchecked through
     * resetTag(false).
     */
    private void resetUnselectedTagColor(HashMap<Integer, View> tagViews, View selectView,boolean isAutoDefine) {
        //遍历集合
        if (isAutoDefine){
            Iterator<Map.Entry<Integer, View>> iter = tagViews.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<Integer, View> entry = iter.next();
                View val = entry.getValue();
            }
            tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.az_color));
            tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.az_color));
        }else {
            allocationTimeResultList.clear();
            resetTag(isAutoDefine);
        }

    }

    /**
     * Empties callStatusSaveList when the map holds at least one earlier status; an empty map
     * leaves the list as it is.
     */
    private void resetSelectedStatusTagColor(HashMap<Integer, View> tagViews) {
        //遍历集合
        Iterator<Map.Entry<Integer, View>> iter = tagViews.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, View> entry = iter.next();
            View val = entry.getValue();
            callStatusSaveList.clear();
        }
    }

    /**
     * Called for every dismissal: back, background, confirm, outside touch and the toggle in
     * showWindow.
     */
    @Override
    public void onDismiss() {
        if (listener != null)
            listener.hideCallWindow();
    }

    /**
     * Formats args with String.format and logs the result at error level under the tag "TagLog".
     */
    public static void setLog(String pattern, Object... args) {
        Log.e("TagLog", String.format(pattern, args));
    }

    /**
     * Reused buffer that receives the anchor's screen x and y in showWindow.
     */
    private final int[] mLocation = new int[2];
    /**
     * Set when the custom picker opens, and cleared by a preset click or reset; confirm reads it
     * to decide whether the field text becomes the pair.
     */
    private boolean isCusTime = false;

    /**
     * Formats today shifted by nums days as "yyyy-MM-dd 00:00", building year, month and day by
     * hand and padding month and day to two digits. With nums 0, or a shift that stays inside the
     * month, the middle branch prints today's month with day plus nums.
     */
    private String getBeginCalendarDate(final int nums) {
        StringBuffer sb = new StringBuffer();
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH) + nums;
        int maxDay = getDayNumber(mCalendar, year, month);
        // A day at or below zero borrows the length of the previous month, going back to December
        // of the prior year from January. For example, day 3 with nums -6 gives -3, and a previous
        // month of 30 days makes it day 27 of that month.
        if (day <= 0) {
            month = month - 1;
            // 跨年时回到上一年的十二月
            if (month < 1) {
                month = 12;
                year = year - 1;
            }
            maxDay = getDayNumber(mCalendar, year, month);
            // A 28- or 29-day month may not absorb the whole shift, so a second month is borrowed.
            // Example: day 1 of month 3 with nums -29 gives -28; February's 28 days make it 0, and
            // January's 31 give day 31 of month 1.
            if (maxDay == 28 || maxDay == 29) {
                day = day + maxDay;
                if (day <= 0) {
                    month = month - 1;
                    maxDay = getDayNumber(mCalendar, year, month);
                    day = day + maxDay;

                    String mm = month < 10 ? "0" + month : "" + month;
                    String dd = day < 10 ? "0" + day : "" + day;

                    sb.append(year + "-");
                    sb.append(mm + "-");
                    sb.append(dd + " ");
                    sb.append("00:00");
                } else {
                    String mm = month < 10 ? "0" + month : "" + month;
                    String dd = day < 10 ? "0" + day : "" + day;

                    sb.append(year + "-");
                    sb.append(mm + "-");
                    sb.append(dd + " ");
                    sb.append("00:00");
                }
            } else {
                day = day + maxDay;
                String mm = month < 10 ? "0" + month : "" + month;
                String dd = day < 10 ? "0" + day : "" + day;

                sb.append(year + "-");
                sb.append(mm + "-");
                sb.append(dd + " ");
                sb.append("00:00");
            }
        } else if (day <= maxDay) {
            String mm = month < 10 ? "0" + month : "" + month;
            String dd = day < 10 ? "0" + day : "" + day;

            sb.append(year + "-");
            sb.append(mm + "-");
            sb.append(dd + " ");
            sb.append("00:00");
        } else {
            month = month + 1;
            maxDay = getDayNumber(mCalendar, year, month);
            day = day - maxDay;

            String mm = month < 10 ? "0" + month : "" + month;
            String dd = day < 10 ? "0" + day : "" + day;

            sb.append(year + "-");
            sb.append(mm + "-");
            sb.append(dd + " ");
            sb.append("00:00");
        }
        return sb.toString();
    }

    /**
     * Same day arithmetic as getBeginCalendarDate, but every result ends in "23:59", the inclusive
     * end of that day.
     */
    private String getEndCalendarDate(final int nums) {
        StringBuffer sb = new StringBuffer();
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH) + nums;
        int maxDay = getDayNumber(mCalendar, year, month);
        if (day <= 0) {
            month = month - 1;
            // 跨年时回到上一年的十二月
            if (month < 1) {
                month = 12;
                year = year - 1;
            }
            maxDay = getDayNumber(mCalendar, year, month);
            if (maxDay == 28 || maxDay == 29) {
                day = day + maxDay;
                if (day <= 0) {
                    month = month - 1;
                    maxDay = getDayNumber(mCalendar, year, month);
                    day = day + maxDay;

                    String mm = month < 10 ? "0" + month : "" + month;
                    String dd = day < 10 ? "0" + day : "" + day;

                    sb.append(year + "-");
                    sb.append(mm + "-");
                    sb.append(dd + " ");
                    sb.append("23:59");
                } else {
                    String mm = month < 10 ? "0" + month : "" + month;
                    String dd = day < 10 ? "0" + day : "" + day;

                    sb.append(year + "-");
                    sb.append(mm + "-");
                    sb.append(dd + " ");
                    sb.append("23:59");
                }
            } else {
                day = day + maxDay;
                String mm = month < 10 ? "0" + month : "" + month;
                String dd = day < 10 ? "0" + day : "" + day;

                sb.append(year + "-");
                sb.append(mm + "-");
                sb.append(dd + " ");
                sb.append("23:59");
            }
        } else if (day <= maxDay) {
            String mm = month < 10 ? "0" + month : "" + month;
            String dd = day < 10 ? "0" + day : "" + day;

            sb.append(year + "-");
            sb.append(mm + "-");
            sb.append(dd + " ");
            sb.append("23:59");
        } else {
            month = month + 1;
            maxDay = getDayNumber(mCalendar, year, month);
            day = day - maxDay;

            String mm = month < 10 ? "0" + month : "" + month;
            String dd = day < 10 ? "0" + day : "" + day;

            sb.append(year + "-");
            sb.append(mm + "-");
            sb.append(dd + " ");
            sb.append("23:59");
        }
        return sb.toString();
    }

    /**
     * 获取指定月份的天数
     */
    private int getDayNumber(Calendar mCalender, int y, int m) {
        mCalender.set(Calendar.DAY_OF_MONTH, 1);
        mCalender.set(Calendar.YEAR, y);
        mCalender.set(Calendar.MONTH, m - 1);
        return mCalender.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * An empty begin, as in the reset path, does nothing. An empty end means begin is a preset
     * label and the pair is computed from today. Two non-empty values are stored as a custom pair.
     */
    public void setAllocationTimeResult(String allocationTimeResultBegin,String allocationTimeResultEnd) {
        if (allocationTimeResultBegin.isEmpty())
            return;

        if (allocationTimeResultEnd.isEmpty()){
            ll_period_time.setVisibility(View.VISIBLE);
            ll_period_time.setClickable(true);
            // Each preset writes the same bounds into the pair and the visible fields. For
            // example, periods[2] gives six days back at 00:00 through today at 23:59, seven days
            // counting today.
            if (periods[0].equals(allocationTimeResultBegin)){
                allocationTimeResultList.clear();
                allocationTimeResultList.add(getBeginCalendarDate(0));
                allocationTimeResultList.add(getEndCalendarDate(0));
                tv_call_time_period_begin.setText(getBeginCalendarDate(0));
                tv_call_time_period_end.setText(getEndCalendarDate(0));
            }else if (periods[1].equals(allocationTimeResultBegin)){
                allocationTimeResultList.clear();
                allocationTimeResultList.add(getBeginCalendarDate(-1));
                allocationTimeResultList.add(getEndCalendarDate(-1));
                tv_call_time_period_begin.setText(getBeginCalendarDate(-1));
                tv_call_time_period_end.setText(getEndCalendarDate(-1));
            }else if (periods[2].equals(allocationTimeResultBegin)){
                allocationTimeResultList.clear();
                allocationTimeResultList.add(getBeginCalendarDate(-6));
                allocationTimeResultList.add(getEndCalendarDate(0));
                tv_call_time_period_begin.setText(getBeginCalendarDate(-6));
                tv_call_time_period_end.setText(getEndCalendarDate(0));
            }else if (periods[3].equals(allocationTimeResultBegin)){
                allocationTimeResultList.clear();
                allocationTimeResultList.add(getBeginCalendarDate(-29));
                allocationTimeResultList.add(getEndCalendarDate(0));
                tv_call_time_period_begin.setText(getBeginCalendarDate(-29));
                tv_call_time_period_end.setText(getEndCalendarDate(0));
            }else {
                allocationTimeResultList.clear();
                resetAutoDefineClock();
            }
        }else {
            allocationTimeResultList.clear();
            allocationTimeResultList.add(allocationTimeResultBegin);
            allocationTimeResultList.add(allocationTimeResultEnd);
        }

    }

    /**
     * Blanks the custom range fields and hides their row while keeping its space in the layout.
     */
    private void resetAutoDefineClock() {
        tv_call_time_period_begin.setText("");
        tv_call_time_period_end.setText("");
        ll_period_time.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the field itself, so the caller sees later changes made by clicks and resets.
     */
    public List<String> getAllocationTimeResultList() {
        return allocationTimeResultList;
    }

    /**
     * Index 0 of callStatus maps to "1"; any other string, including an unknown one, maps to "0".
     */
    public String getCallStatusPosition(String callStatusResult){
        String result="0";
        if (callStatus[0].equals(callStatusResult)){
            result="1";//已拨打
        }else{
            result="0";//未拨打
        }
        return result;
    }

    /**
     * Holds at most the latest status code while the group's maximum selection is 1.
     */
    public List<String> getCallStatusSaveList() {
        return callStatusSaveList;
    }

    /**
     * Indexes 0 to 2 of communicationResult map to their own codes; any other string, including an
     * unknown one, falls to "answer_and_refuse".
     */
    public String getCallCommunicationPosition(String callCommunicationResult){
        String result="answer_need_communication";
        if (communicationResult[0].equals(callCommunicationResult)){
            result="answer_need_communication";//待沟通
        }else if (communicationResult[1].equals(callCommunicationResult)){
            result="answer_and_have_intention";//有意向
        }else if (communicationResult[2].equals(callCommunicationResult)){
            result="answer_and_purchased";//已购买
        }else{
            result="answer_and_refuse";//拒绝
        }
        return result;
    }

    /**
     * Returns the live list of checked result codes; it is emptied by resetTag.
     */
    public List<String> getCommunicationResultSaveList() {
        return communicationResultSaveList;
    }


}
