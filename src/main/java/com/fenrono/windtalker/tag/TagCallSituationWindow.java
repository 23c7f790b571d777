/*
 * Builds a filter panel for call records and shows it in a popup. The panel has a row of preset
 * call-time tags, a custom begin/end range row, a single-choice call-status row and a multi-choice
 * communication-result row, each added to ll_call in the order its set method is called. Tag
 * clicks, the custom range dialog and the reset button all edit the same shared state.
 * allocationTimeResultList holds the chosen begin and end strings, and the two save lists hold the
 * status and result codes that the getters hand back. Reset and the custom-range click touch the
 * fields of every row, so setPeriod, setCallTimePeriod, setCallStatus and setCommunicationResult
 * should all have run before the panel is used. showWindow toggles the popup, and the listener is
 * told of reset, of confirm and of each dismissal.
 */
package com.fenrono.windtalker.tag;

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
 * The content is shown in a separate PopupWindow held in popupWindow. This object acts as that
 * popup's dismiss listener and as the click listener for the panel's buttons.
 */
public class TagCallSituationWindow extends PopupWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private Context mContext;
    /**
     * Null until the first showWindow call, then replaced by a new popup on each call that opens
     * the panel.
     */
    private PopupWindow popupWindow;
    /**
     * Root of the inflated panel. It is reused as the content of every popup that showWindow
     * creates, so tag selections and range texts stay in place between openings.
     */
    private View timeView;

    private LinearLayout rl_bg;
    private LinearLayout ll_call;
    private TextView tv_reset;
    private TextView tv_confirm;
    private TextView tv_back;

    private CallSituationListener listener;

    /**
     * Chosen call-time range. It is either empty or holds exactly two entries, begin then end,
     * because every writer clears it before adding a pair.
     */
    private List<String> allocationTimeResultList = new ArrayList<>();
    private LinearLayout ll_period_time;
    private TextView tv_call_time_period_begin;
    private TextView tv_call_time_period_end;
    private TagFlowLayout cust_low_source_area;
    private TagFlowLayout cust_low_source_area1;
    /**
     * Preset labels matched by index in setAllocationTimeResult. Index 0 gives today, 1 the day
     * before, 2 the last 7 days and 3 the last 30 days.
     */
    private String[] periods = {"今天", "昨天", "最近7天", "最近30天"};
    private List<String> periodList;
    private TagView periodTag;
    /**
     * Labels of checked period tags. A label is appended on check and removed by value on uncheck.
     */
    private List<String> periodSaveList = new ArrayList<>();
    private List<TagFlowLayout> periodTagFlowLayoutList = new ArrayList<>();
    /**
     * Checked period tag views, keyed by their position in periodList.
     */
    private HashMap<Integer, View> selectedPeriodTagList = new HashMap<>();

    private String[] callStatus = {"已拨打", "未拨打"};
    private List<String> callStatusList;
    private TagView callStatusTag;
    private String[] communicationResult = {"待沟通", "有意向", "已购买", "拒绝"};
    private List<String> communicationResultList;
    private TagView communicationResultTag;
    /**
     * Call-status codes "1" or "0" from getCallStatusPosition.
     */
    private List<String> callStatusSaveList = new ArrayList<>();
    /**
     * Result keys from getCallCommunicationPosition, one for each checked result tag.
     */
    private List<String> communicationResultSaveList = new ArrayList<>();
    private List<TagFlowLayout> callStatusTagFlowLayoutList = new ArrayList<>();
    private List<TagFlowLayout> communicationResultTagFlowLayoutList = new ArrayList<>();
    /**
     * Keyed by tag position. resetSelectedStatusTagColor uses whether this map is non-empty to
     * decide when to clear callStatusSaveList.
     */
    private HashMap<Integer, View> selectedCallStatusTagList = new HashMap<>();
    private HashMap<Integer, View> selectedCommunicationResultTagList = new HashMap<>();
    /**
     * True while the all-option at position 0 was checked by resetSelectAll. The period click
     * handler uses it to uncheck that tag itself once another period is picked.
     */
    private boolean firstChecked;
    /**
     * Set when the custom range row is opened; confirm then copies the two displayed range texts
     * into allocationTimeResultList. Any period tag click and reset set it back to false.
     */
    private boolean isCusTime = false;

    /**
     * Screen x and y of the anchor view, filled by getLocationOnScreen in showWindow.
     */
    private final int[] mLocation = new int[2];

    /**
     * Inflates the panel shell and wires the backdrop and the three buttons to onClick. The filter
     * rows are added later by the set methods.
     */
    public TagCallSituationWindow(Context context) {
        this.mContext = context;
        timeView = LayoutInflater.from(context).inflate(R.layout.tag_call_situation_layout, null);

        rl_bg = (LinearLayout) timeView.findViewById(R.id.rl_bg);
        ll_call = (LinearLayout) timeView.findViewById(R.id.ll_call);
        tv_reset = (TextView) timeView.findViewById(R.id.tv_reset);
        tv_confirm = (TextView) timeView.findViewById(R.id.tv_confirm);
        tv_back = (TextView) timeView.findViewById(R.id.tv_back);

        rl_bg.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_back.setOnClickListener(this);
    }

    public void setListener(CallSituationListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the owner. resetDataCall runs on reset, filterCustomer runs on confirm before
     * the popup closes, and hideCallWindow runs from onDismiss whenever the popup closes.
     */
    public interface CallSituationListener {

        void resetDataCall();

        void filterCustomer();

        void hideCallWindow();
    }

    public void setPeriod() {

        // A mutable copy of periods, so the all-option can be inserted at index 0. Each preset
        // therefore sits one position higher in periodList than in periods.
        periodList = new ArrayList<>(Arrays.asList(periods));
        periodList.add(0, "全部");

        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_period_tag, null);
        TextView tv_tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("拨打时间:");
        cust_low_source_area = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_source_period_area);
        // Single choice within the period row.
        cust_low_source_area.setMaxSelectCount(1);

        ll_call.addView(tagItem);
        // Registered so that resetTag can uncheck every child of this layout.
        periodTagFlowLayoutList.add(cust_low_source_area);

        cust_low_source_area.setAdapter(new TagAdapter<String>(periodList) {

            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_now_select,
                        cust_low_source_area, false);
                tv.setText(bean);
                return tv;
            }

        });
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                // Reads the tag's checked state as it stands when this handler runs, which decides
                // below whether the click selected or deselected it.
                periodTag = (TagView) cust_low_source_area.getChildAt(position);
                isCusTime = false;
                // The all-option was checked directly by resetSelectAll, so this handler unchecks
                // it itself when a different tag is clicked.
                if (firstChecked) {
                    if (position != 0) {
                        firstChecked = false;
                        TagView firstTag = (TagView) cust_low_source_area.getChildAt(0);
                        firstTag.setChecked(false);
                    }
                }
                if (periodTag.isChecked()) {
                    // The empty end makes setAllocationTimeResult treat the label as a preset. For
                    // example, the last-30-days tag at position 4 matches periods[3] and stores
                    // the day 29 days back at 00:00 and today at 23:59. The all-option matches no
                    // preset and empties the range.
                    setAllocationTimeResult(periodList.get(position), "");
                    periodSaveList.add(periodList.get(position));
                    selectedPeriodTagList.put(position, view);
                    // With isPeriod true, this turns the custom range texts back to az_color, so
                    // the preset shows as the active choice.
                    resetUnselectedTagColor(selectedPeriodTagList, view, true);
                } else {
                    // Unchecking any period tag drops the stored range entirely; it does not fall
                    // back to another tag.
                    allocationTimeResultList.clear();
                    periodSaveList.remove(periodList.get(position));
                    selectedPeriodTagList.remove(position);
                }

                return true;
            }
        });

        // Deferred by 50 ms. The runnable also reads ll_period_time, so setCallTimePeriod must
        // have run by the time it fires.
        resetSelectAll();
    }

    public void setCallTimePeriod() {
        // Adds the custom range row. Its texts start as today 00:00 and today 23:59 when the
        // layout leaves them empty.
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_now_period_tag, null);
        TextView tv_tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("自定义:");
        ll_period_time = (LinearLayout) tagItem.findViewById(R.id.ll_period_time);
        RelativeLayout period_clock_rl = (RelativeLayout) tagItem.findViewById(R.id.period_clock_rl);
        tv_call_time_period_begin = (TextView) tagItem.findViewById(R.id.tv_period_begin);
        tv_call_time_period_end = (TextView) tagItem.findViewById(R.id.tv_period_end);

        if (tv_call_time_period_begin.getText().toString().trim().isEmpty()) {
            tv_call_time_period_begin.setText(getBeginCalendarDate(0));
        }
        if (tv_call_time_period_end.getText().toString().trim().isEmpty()) {
            tv_call_time_period_end.setText(getEndCalendarDate(0));
        }

        ll_call.addView(tagItem);

        // Both the range text block and the clock area open the range dialog through onClick.
        ll_period_time.setOnClickListener(this);
        period_clock_rl.setOnClickListener(this);
    }

    public void setCallStatus() {
        // A fixed-size view of callStatus whose positions match the array, so a clicked position
        // gives a label that getCallStatusPosition can map.
        callStatusList = Arrays.asList(callStatus);
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_now_tag, null);
        TextView tv_tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("拨打状态:");
        // A local layout, separate from the cust_low_source_area field that holds the period row.
        // resetTag reaches it through callStatusTagFlowLayoutList.
        TagFlowLayout cust_low_source_area = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_source_status_area);
        cust_low_source_area.setMaxSelectCount(1);

        ll_call.addView(tagItem);
        callStatusTagFlowLayoutList.add(cust_low_source_area);

        cust_low_source_area.setAdapter(new TagAdapter<String>(callStatusList) {

            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_now_select,
                        cust_low_source_area, false);
                tv.setText(bean);
                return tv;
            }

        });
        cust_low_source_area.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                callStatusTag = (TagView) cust_low_source_area.getChildAt(position);
                if (callStatusTag.isChecked()) {
                    // Clears callStatusSaveList whenever an earlier status is recorded in the map,
                    // so the list keeps only the latest code. Example: picking the dialed tag
                    // gives ["1"] with map {0}; picking not-dialed then finds the map non-empty,
                    // clears the list and gives ["0"].
                    resetSelectedStatusTagColor(selectedCallStatusTagList);
                    callStatusSaveList.add(getCallStatusPosition(callStatusList.get(position)));
                    selectedCallStatusTagList.put(position, view);
                } else {
                    // Removes by value, so only the matching code goes.
                    callStatusSaveList.remove(getCallStatusPosition(callStatusList.get(position)));
                    selectedCallStatusTagList.remove(position);
                }

                return true;
            }
        });
    }

    public void setCommunicationResult() {
        communicationResultList = Arrays.asList(communicationResult);
        View tagItem = LayoutInflater.from(mContext).inflate(R.layout.item_now_tag, null);
        TextView tv_tagTitle = (TextView) tagItem.findViewById(R.id.tv_tagTitle);
        tv_tagTitle.setText("沟通结果:");
        cust_low_source_area1 = (TagFlowLayout) tagItem.findViewById(R.id.cust_low_source_status_area);
        // Four is every result tag, so any combination of results can be checked.
        cust_low_source_area1.setMaxSelectCount(4);

        ll_call.addView(tagItem);
        communicationResultTagFlowLayoutList.add(cust_low_source_area1);

        cust_low_source_area1.setAdapter(new TagAdapter<String>(communicationResultList) {

            @Override
            public View getView(FlowLayout parent, int position, String bean) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tv_tag_now_select,
                        cust_low_source_area1, false);
                tv.setText(bean);
                return tv;
            }

        });
        cust_low_source_area1.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                communicationResultTag = (TagView) cust_low_source_area1.getChildAt(position);
                if (communicationResultTag.isChecked()) {
                    // Each checked result adds its key. For example, checking the first and third
                    // tags gives answer_need_communication and answer_and_purchased.
                    communicationResultSaveList.add(getCallCommunicationPosition(communicationResultList.get(position)));
                    selectedCommunicationResultTagList.put(position, view);
                } else {
                    communicationResultSaveList.remove(getCallCommunicationPosition(communicationResultList.get(position)));
                    selectedCommunicationResultTagList.remove(position);
                }

                return true;
            }
        });
    }

    /**
     * Acts as a toggle: a call while the popup is up closes it instead of reopening it.
     */
    public void showWindow(View parent, int topY) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        // The height fills the screen below topY. With a 1920-pixel display and a topY of 300 the
        // popup is 1620 pixels tall; a topY of 0 or less falls back to MATCH_PARENT. The final
        // true makes the popup focusable.
        popupWindow = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT,
                topY > 0 ? mContext.getResources().getDisplayMetrics().heightPixels - topY : ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setContentView(timeView);
        // A background drawable with no bitmap gives the popup a transparent background object.
        // Older Android releases need one before outside touches dismiss a PopupWindow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(this);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);

        // isShowing() is asked of this object, not of popupWindow.
        if (!isShowing()) {

            parent.getLocationOnScreen(mLocation);
            // On 7.0 and later the popup is placed by absolute screen coordinates at the anchor's
            // bottom-right corner. For example, an anchor at (0, 200) that is 1080 wide and 120
            // tall gives (1080, 320). Earlier releases drop the popup below the anchor.
            if (getSystemVersion() >= 7.0f) {
                popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, mLocation[0] + parent.getWidth(),
                        mLocation[1] + parent.getHeight());
            } else {
                popupWindow.showAsDropDown(parent);
            }
            // Dims the panel backdrop with a translucent colour once the popup is shown.
            rl_bg.setBackgroundColor(Color.parseColor("#a0858175"));
        } else {
            popupWindow.dismiss();
        }
    }

    // 获取当前手机的版本号！

    public static float getSystemVersion() {
        float sdkVersion = 0;
        try {
            // Only the major and minor parts are parsed, so a release string such as "7.1.1" reads
            // as 7.1. A string that still does not parse returns 0.
            String[] parts = Build.VERSION.RELEASE.split("\\.");
            // A release string with no dot, such as "10", reads as 10.0.
            sdkVersion = Float.valueOf(parts.length > 1 ? parts[0] + "." + parts[1] : parts[0]);
        } catch (NumberFormatException e) {
        }
        return sdkVersion;
    }

    @Override
    public void onClick(View v) {
        // Handles the backdrop, the three buttons and the two parts of the custom range row, all
        // of which share this listener.
        switch (v.getId()) {
            case R.id.rl_bg:
                // Tapping the dimmed backdrop closes the popup, and onDismiss then notifies the
                // listener.
                popupWindow.dismiss();
                break;
            case R.id.tv_reset:
                if (listener != null) {
                    // The listener hears of the reset before the panel's own state is cleared.
                    listener.resetDataCall();
                }
                isCusTime = false;
                resetAutoDefineClock();
                setAllocationTimeResult(tv_call_time_period_begin.getText().toString().trim(), tv_call_time_period_end
                        .getText().toString().trim());
                // resetTag(true) unchecks every tag and empties all save lists and the range. It
                // also puts today's 00:00 and 23:59 back into the range texts in az_color.
                // resetSelectAll then rechecks the all-option and hides the range row after its
                // delay.
                resetTag(true);
                resetSelectAll();
                break;
            case R.id.tv_confirm:
                // A preset fills allocationTimeResultList as soon as it is clicked. Only a custom
                // range waits until confirm to copy the displayed texts in.
                if (isCusTime) {
                    setAllocationTimeResult(tv_call_time_period_begin.getText().toString().trim(),
                            tv_call_time_period_end.getText().toString().trim());
                }
                if (listener != null) {
                    listener.filterCustomer();
                }
                // This dismissal also triggers onDismiss, so hideCallWindow follows
                // filterCustomer.
                popupWindow.dismiss();
                break;
            case R.id.tv_back:
                popupWindow.dismiss();
                break;
            case R.id.ll_period_time:
            case R.id.period_clock_rl:

                final View periodView = v;

                // Marks the range as custom; the dialog opens seeded with the current range texts.
                isCusTime = true;
                PeriodSelectDialog periodSelectDialog = new PeriodSelectDialog(mContext, tv_call_time_period_begin
                        .getText().toString().trim(), tv_call_time_period_end.getText().toString().trim());
                periodSelectDialog.setOnDateSelectFinished(new PeriodSelectDialog.OnDateSelectFinished() {

                    @Override
                    public void onSelectFinished(String begin, String end) {

                        // The chosen range only updates the texts and shows the row. The stored
                        // range is filled later, on confirm.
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

                // This runs as soon as the dialog opens, not when it finishes. With isPeriod false
                // it clears allocationTimeResultList and, through resetTag(false), unchecks every
                // tag in all three rows and empties their save lists, while keeping the range
                // texts.
                resetUnselectedTagColor(selectedPeriodTagList, periodView, false);
                // Colours the range texts as the active choice.
                tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));
                tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.newselectedcolor));

                break;
            default:
                break;
        }
    }

    private void resetSelectAll() {

        // Needs cust_low_source_area and ll_period_time to be set. The tag is checked directly, so
        // this code runs none of the click handler's list updates.
        cust_low_source_area.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Hides the range row while the all-option is the choice.
                ll_period_time.setVisibility(View.INVISIBLE);
                //将全部选中，保存状态
                firstChecked = true;
                TagView firstTag = (TagView) cust_low_source_area.getChildAt(0);
                firstTag.setChecked(true);
            }
        }, 50);
    }

    private void resetTag(boolean isClock) {

        //重置拨打时间 标签
        TagFlowLayout curTagFlowLayout;

        // Unchecks each period tag in every registered period layout.
        for (int i = 0; i < periodTagFlowLayoutList.size(); i++) {

            curTagFlowLayout = periodTagFlowLayoutList.get(i);

            for (int j = 0; j < curTagFlowLayout.getChildCount(); j++) {

                TagView buffTag = (TagView) curTagFlowLayout.getChildAt(j);

                if (buffTag != null)
                    buffTag.setChecked(false);

            }
        }

        // With isClock true the range texts return to az_color and, below, to today's bounds. With
        // false the texts stay as they are.
        resetSelectedTagColor(selectedPeriodTagList, isClock);

        selectedPeriodTagList.clear();
        periodSaveList.clear();
        allocationTimeResultList.clear();
        if (isClock) {
            tv_call_time_period_begin.setText(getBeginCalendarDate(0));
            tv_call_time_period_end.setText(getEndCalendarDate(0));
        }
        //重置拨打状态 标签
        for (int i = 0; i < callStatusTagFlowLayoutList.size(); i++) {

            curTagFlowLayout = callStatusTagFlowLayoutList.get(i);

            for (int j = 0; j < curTagFlowLayout.getChildCount(); j++) {

                TagView buffTag = (TagView) curTagFlowLayout.getChildAt(j);

                if (buffTag != null)
                    buffTag.setChecked(false);

            }
        }
        //重置沟通结果 标签
        for (int j = 0; j < cust_low_source_area1.getChildCount(); j++) {

            TagView buffTag = (TagView) cust_low_source_area1.getChildAt(j);

            if (buffTag != null)
                buffTag.setChecked(false);

        }

        // Both status and result selections end with empty maps and empty save lists, matching the
        // unchecked tags.
        resetSelectedTagColor(selectedCallStatusTagList, false);
        selectedCallStatusTagList.clear();
        callStatusSaveList.clear();
        resetSelectedTagColor(selectedCommunicationResultTagList, false);
        selectedCommunicationResultTagList.clear();
        communicationResultSaveList.clear();
    }

    private void resetSelectedTagColor(HashMap<Integer, View> searchTagList, boolean isClock) {

        View curTag;
        Iterator<Map.Entry<Integer, View>> iter = searchTagList.entrySet().iterator();

        while (iter.hasNext()) {

            Map.Entry<Integer, View> entry = iter.next();

            curTag = entry.getValue();

        }

        // The visible change is the range texts returning to az_color when isClock is true.
        if (isClock) {
            tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.az_color));
            tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.az_color));
        }
    }

    private void resetUnselectedTagColor(HashMap<Integer, View> searchTagList, View selectView, boolean isPeriod) {

        // isPeriod true means a preset was picked, so the range texts go back to az_color. False
        // means the custom range was opened, so the stored range and every tag selection are
        // cleared.
        if (isPeriod) {
            View curTag;
            Iterator<Map.Entry<Integer, View>> iter = searchTagList.entrySet().iterator();

            while (iter.hasNext()) {

                Map.Entry<Integer, View> element = iter.next();
                curTag = element.getValue();

            }

            tv_call_time_period_begin.setTextColor(mContext.getResources().getColor(R.color.az_color));
            tv_call_time_period_end.setTextColor(mContext.getResources().getColor(R.color.az_color));
        } else {
            allocationTimeResultList.clear();
            resetTag(isPeriod);
        }

    }

    private void resetSelectedStatusTagColor(HashMap<Integer, View> searchTagList) {

        View curTag;
        // Clearing inside the loop empties callStatusSaveList exactly when the map has at least
        // one entry; an empty map leaves the list as it is.
        Iterator<Map.Entry<Integer, View>> iter = searchTagList.entrySet().iterator();

        while (iter.hasNext()) {

            Map.Entry<Integer, View> entry = iter.next();

            curTag = entry.getValue();

            callStatusSaveList.clear();

        }

    }

    /**
     * Runs on every close of popupWindow, because showWindow registers this object as its dismiss
     * listener.
     */
    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.hideCallWindow();
        }
    }

    // 触发输出log
    public static void setLog(String msg, Object... args) {
        // Formats with String.format, then logs at error level under a fixed tag. A format string
        // that does not match args throws.
        Log.e("Alin", String.format(msg, args));
    }

    /**
     * 得到几天后的时间
     *
     * @param day
     * @return
     */
    private String getBeginCalendarDate(int day) {
        // Returns the start of the day that is day days from today, as yyyy-MM-dd 00:00, with
        // month and day zero-padded and the year unpadded. Year, month and day are read before
        // getDayNumber, because that call moves mCalendar.
        StringBuffer stringBuffer = new StringBuffer();
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH) + day;// 得到当前日期是本月的天数
        int dayNumberOfMonth = getDayNumber(mCalendar, year, month);// 得到本月的天数
        String result = "";
        // Going back past day 1 borrows the previous month's length; month 1 wraps back to month
        // 12 of the prior year.
        if (mDay <= 0) {
            month--;// 得到上个月的数字
            if (month < 1) {
                month = 12;
                year--;
            }
            dayNumberOfMonth = getDayNumber(mCalendar, year, month);
            // A previous month of 28 or 29 days may not cover the shortfall, so a second step back
            // can follow. Example: DAY_OF_MONTH 1 and day -29 give -28. Adding 28 leaves 0, so it
            // steps to the month before, which has 31 days, and yields day 31.
            if (dayNumberOfMonth == 28 || dayNumberOfMonth == 29) {
                mDay = dayNumberOfMonth + mDay;
                if (mDay <= 0) {
                    month--;
                    dayNumberOfMonth = getDayNumber(mCalendar, year, month);
                    mDay = dayNumberOfMonth + mDay;
                    String newMonth = "";
                    String newDay = "";
                    if (month < 10) {
                        newMonth = "0" + month;
                    } else {
                        newMonth = month + "";
                    }
                    if (mDay < 10) {
                        newDay = "0" + mDay;
                    } else {
                        newDay = mDay + "";
                    }
                    stringBuffer.append(year + "-");
                    stringBuffer.append(newMonth + "-");
                    stringBuffer.append(newDay + " ");
                    stringBuffer.append("00:00");
                    result = stringBuffer.toString();
                } else {
                    String newMonth = "";
                    String newDay = "";
                    if (month < 10) {
                        newMonth = "0" + month;
                    } else {
                        newMonth = month + "";
                    }
                    if (mDay < 10) {
                        newDay = "0" + mDay;
                    } else {
                        newDay = mDay + "";
                    }
                    stringBuffer.append(year + "-");
                    stringBuffer.append(newMonth + "-");
                    stringBuffer.append(newDay + " ");
                    stringBuffer.append("00:00");
                    result = stringBuffer.toString();
                }
            } else {
                // For a previous month of 30 or 31 days, one step back covers the offsets this
                // class passes. Example: DAY_OF_MONTH 3 and day -6 give -3, and a 30-day previous
                // month yields day 27.
                mDay = dayNumberOfMonth + mDay;
                String newMonth = "";
                String newDay = "";
                if (month < 10) {
                    newMonth = "0" + month;
                } else {
                    newMonth = month + "";
                }
                if (mDay < 10) {
                    newDay = "0" + mDay;
                } else {
                    newDay = mDay + "";
                }
                stringBuffer.append(year + "-");
                stringBuffer.append(newMonth + "-");
                stringBuffer.append(newDay + " ");
                stringBuffer.append("00:00");
                result = stringBuffer.toString();
            }
        } else {
            // The day is still inside the current month. For example, DAY_OF_MONTH 15 and day -6
            // give day 09.
            if (mDay <= dayNumberOfMonth) {
                String newMonth = "";
                String newDay = "";
                if (month < 10) {
                    newMonth = "0" + month;
                } else {
                    newMonth = month + "";
                }
                if (mDay < 10) {
                    newDay = "0" + mDay;
                } else {
                    newDay = mDay + "";
                }
                stringBuffer.append(year + "-");
                stringBuffer.append(newMonth + "-");
                stringBuffer.append(newDay + " ");
                stringBuffer.append("00:00");
                result = stringBuffer.toString();
            } else {
                month++;
                dayNumberOfMonth = getDayNumber(mCalendar, year, month);
                mDay = mDay - dayNumberOfMonth;
                String newMonth = "";
                String newDay = "";
                if (month < 10) {
                    newMonth = "0" + month;
                } else {
                    newMonth = month + "";
                }
                if (mDay < 10) {
                    newDay = "0" + mDay;
                } else {
                    newDay = mDay + "";
                }
                stringBuffer.append(year + "-");
                stringBuffer.append(newMonth + "-");
                stringBuffer.append(newDay + " ");
                stringBuffer.append("00:00");
                result = stringBuffer.toString();
            }
        }
        return result;
    }

    /**
     * 得到几天后的时间
     *
     * @param day
     * @return
     */
    private String getEndCalendarDate(int day) {
        // The same calendar walk as getBeginCalendarDate, but it ends the day at 23:59. A begin
        // and end from the same offset therefore span the whole day.
        StringBuffer stringBuffer = new StringBuffer();
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH) + day;// 得到当前日期是本月的天数
        int dayNumberOfMonth = getDayNumber(mCalendar, year, month);// 得到本月的天数
        String result = "";
        if (mDay <= 0) {
            month--;// 得到上个月的数字
            if (month < 1) {
                month = 12;
                year--;
            }
            dayNumberOfMonth = getDayNumber(mCalendar, year, month);
            if (dayNumberOfMonth == 28 || dayNumberOfMonth == 29) {
                mDay = dayNumberOfMonth + mDay;
                if (mDay <= 0) {
                    month--;
                    dayNumberOfMonth = getDayNumber(mCalendar, year, month);
                    mDay = dayNumberOfMonth + mDay;
                    String newMonth = "";
                    String newDay = "";
                    if (month < 10) {
                        newMonth = "0" + month;
                    } else {
                        newMonth = month + "";
                    }
                    if (mDay < 10) {
                        newDay = "0" + mDay;
                    } else {
                        newDay = mDay + "";
                    }
                    stringBuffer.append(year + "-");
                    stringBuffer.append(newMonth + "-");
                    stringBuffer.append(newDay + " ");
                    stringBuffer.append("23:59");
                    result = stringBuffer.toString();
                } else {
                    String newMonth = "";
                    String newDay = "";
                    if (month < 10) {
                        newMonth = "0" + month;
                    } else {
                        newMonth = month + "";
                    }
                    if (mDay < 10) {
                        newDay = "0" + mDay;
                    } else {
                        newDay = mDay + "";
                    }
                    stringBuffer.append(year + "-");
                    stringBuffer.append(newMonth + "-");
                    stringBuffer.append(newDay + " ");
                    stringBuffer.append("23:59");
                    result = stringBuffer.toString();
                }
            } else {
                mDay = dayNumberOfMonth + mDay;
                String newMonth = "";
                String newDay = "";
                if (month < 10) {
                    newMonth = "0" + month;
                } else {
                    newMonth = month + "";
                }
                if (mDay < 10) {
                    newDay = "0" + mDay;
                } else {
                    newDay = mDay + "";
                }
                stringBuffer.append(year + "-");
                stringBuffer.append(newMonth + "-");
                stringBuffer.append(newDay + " ");
                stringBuffer.append("23:59");
                result = stringBuffer.toString();
            }
        } else {
            if (mDay <= dayNumberOfMonth) {
                String newMonth = "";
                String newDay = "";
                if (month < 10) {
                    newMonth = "0" + month;
                } else {
                    newMonth = month + "";
                }
                if (mDay < 10) {
                    newDay = "0" + mDay;
                } else {
                    newDay = mDay + "";
                }
                stringBuffer.append(year + "-");
                stringBuffer.append(newMonth + "-");
                stringBuffer.append(newDay + " ");
                stringBuffer.append("23:59");
                result = stringBuffer.toString();
            } else {
                month++;
                dayNumberOfMonth = getDayNumber(mCalendar, year, month);
                mDay = mDay - dayNumberOfMonth;
                String newMonth = "";
                String newDay = "";
                if (month < 10) {
                    newMonth = "0" + month;
                } else {
                    newMonth = month + "";
                }
                if (mDay < 10) {
                    newDay = "0" + mDay;
                } else {
                    newDay = mDay + "";
                }
                stringBuffer.append(year + "-");
                stringBuffer.append(newMonth + "-");
                stringBuffer.append(newDay + " ");
                stringBuffer.append("23:59");
                result = stringBuffer.toString();
            }
        }
        return result;
    }

    /**
     * 得到某年某月有多少天
     *
     * @param cd
     * @param year
     * @param month
     * @return
     */
    private int getDayNumber(Calendar cd, int year, int month) {
        // 先设为1号，避免当前日期超出目标月份天数时被顺延到下个月
        cd.set(Calendar.DAY_OF_MONTH, 1);
        // Moves the given calendar to the target month as a side effect, so callers read their own
        // fields before calling.
        cd.set(Calendar.YEAR, year);
        // Calendar months are 0-based, so the 1-based month is shifted down. getActualMaximum then
        // gives that month's length, for example 29 for month 2 of a leap year.
        cd.set(Calendar.MONTH, month - 1);
        int daynum = cd.getActualMaximum(Calendar.DATE);
        return daynum;
    }

    public void setAllocationTimeResult(String allocationTimeResultBegin, String allocationTimeResultEnd) {

        // An empty begin is a no-op that leaves the stored range untouched.
        if (allocationTimeResultBegin.isEmpty()) {
            return;
        }

        // An empty end means begin is a tag label. A known preset writes both the stored range and
        // the range texts. Any other label, such as the all-option, clears both and hides the row.
        if (allocationTimeResultEnd.isEmpty()) {

            ll_period_time.setVisibility(View.VISIBLE);
            ll_period_time.setClickable(true);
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
            // Both strings are present, so they are stored as given, begin then end.
            allocationTimeResultList.clear();
            allocationTimeResultList.add(allocationTimeResultBegin);
            allocationTimeResultList.add(allocationTimeResultEnd);
        }
    }

    private void resetAutoDefineClock() {
        // Empties both range texts and hides the row; the defaults from setCallTimePeriod are not
        // restored here.
        tv_call_time_period_begin.setText("");
        tv_call_time_period_end.setText("");
        ll_period_time.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the field itself, so later clicks or resets change what a caller holds.
     */
    public List<String> getAllocationTimeResultList() {
        return allocationTimeResultList;
    }

    public String getCallStatusPosition(String callStatus) {

        // Any string other than the first label, including an unknown one, maps to "0".
        return this.callStatus[0].equals(callStatus) ? "1" : "0"; // 0--未拨打 1--已拨打
    }

    /**
     * Returns the live list of status codes, which tag clicks and resets keep changing.
     */
    public List<String> getCallStatusSaveList() {
        return callStatusSaveList;
    }

    public String getCallCommunicationPosition(String communication) {
        // Any string other than the first three labels, including the fourth and unknown ones,
        // maps to answer_and_refuse.
        return this.communicationResult[0].equals(communication) ? "answer_need_communication" : this.communicationResult[1].equals(communication) ? "answer_and_have_intention" : this.communicationResult[2].equals(communication) ? "answer_and_purchased" : "answer_and_refuse";
    }

    /**
     * Returns the live list of result keys, so a caller sees later changes too.
     */
    public List<String> getCommunicationResultSaveList() {
        return communicationResultSaveList;
    }
}
