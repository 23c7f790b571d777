/*
 * Screen for recording the outcome of a phone call to a customer. initData reads the call details
 * from the intent and, when no uuid came with them, posts the call log first through
 * insertCallLog; saving is allowed only once a uuid has arrived that way or with the intent. The
 * user picks one of four result labels, types a remark or picks one from common phrases, and may
 * choose a follow-up time. Save sends uuId, the remark, statusId and endTime as request type 2
 * and, when a follow-up time is set, writes a calendar event. The activity is itself the
 * MyHttpResult for most requests, and resultOk branches on the type number each call passes: 1
 * loads earlier calls for the time picker, 2 is the save reply, 3 a call-status reply.
 */
package com.fenrono.oem.addwei;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CallStatusData;
import com.fenrono.oem.model.CallTimeandStatusData;
import com.fenrono.oem.model.CommonWordBean;
import com.fenrono.oem.model.InsertCallLogBackBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.receiver.CalendarUtils;
import com.fenrono.oem.tag.period.SinglePeriodSelectDialog;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PhoneUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.sina.weibo.sdk.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class CallPhoneRecordWeiActivity extends BaseActivity implements MyHttpResult{


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.call_time_tv)
    TextView callTimeTv;

    @Bind(R.id.call_time_li)
    LinearLayout callTimeLi;
    @Bind(R.id.comunicar_result_tv)
    TextView comunicarResultTv;
    @Bind(R.id.comunicar_result_li)
    LinearLayout comunicarResultLi;
    @Bind(R.id.callphone_remark_tv)
    EditText callphoneRemarkTv;
    /**
     * Set by the type 1 reply. Its call list is index-aligned with showStartTimeList, and the time
     * picker relies on that.
     */
    private CallTimeandStatusData callTimeandStatusData;
    private List<String> statusList = new ArrayList<>();
    /**
     * One-based index of the chosen result label: the label listener stores tag + 1, save sends
     * it, and the calendar description reads communicationResults[statusId - 1]. It starts at 1,
     * the first label, when nothing is tapped.
     */
    private int statusId = 1;
    private String phoneId;
    /**
     * Display times of earlier calls in the server's list order, so a picker index maps straight
     * to the same call.
     */
    private List<String> showStartTimeList = new ArrayList<>();
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
            }
        }
    };
    private Timer callStatustimer;
    private String endTime;
    private String uuId;
    @Bind(R.id.communication_result_ll)
    LinearLayout communicationResultLl;
    /**
     * Order matters: a label's position plus one becomes statusId.
     */
    private String[] communicationResults = {"待沟通","有意向","已购买","拒绝"};
    private String callerMobile;
    private int custId;
    private String custMobile;
    private String startTime;
    private int status;
    private int callTime;
    @Bind(R.id.communication_recall_tv)
    TextView communicationRecallTv;
    @Bind(R.id.communication_recall_fl)
    FrameLayout communicationRecallFl;

    /**
     * Follow-up time picked in the dialog, as "yyyy-MM-dd HH:mm"; empty or null means save writes
     * no calendar event.
     */
    private String time;
    /**
     * Starts empty so save can tell whether a log id was set; a picked call's id fills it only
     * while it is still empty.
     */
    private String logId = "";
    private BaseQuickAdapter adapter;
    @Bind(R.id.statement_rl)
    RecyclerView statementRl;
    /**
     * Read from the intent each time initData runs. When it is true at the time initData(Bundle)
     * runs, earlier calls are not requested and the time picker list stays empty.
     */
    private boolean isWei = false;
    private boolean canSaveWeiData = false; //当前页面数据是否可操作
    /**
     * Backing list of the phrase adapter. Server phrases and locally saved remarks are both
     * appended here, and the adapter is notified after each.
     */
    private List<String> statementList = new ArrayList<>();
    /**
     * Set by the calendar write during save and read when the save reply arrives, to choose the
     * success toast.
     */
    private boolean addCalendarSuccess = false;
    /**
     * Blocks overlapping insertCallLog requests. It is cleared on failure or on any response.
     */
    private boolean isInserting = false;

    /**
     * Replaces the stored intent before initData so a reused screen reads the new call's extras;
     * without setIntent, getIntent would still return the first intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    /**
     * The layout must be set and bound before initData, because initData writes to the bound
     * views.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_callphone_record_wei);
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("拨打记录");
        SetStatusBarColor(R.color.selectedcolor);
        initData();
    }

    /**
     * Resets the screen from the current intent. The result row is emptied with removeAllViews
     * before the labels are added, so a repeat call from onNewIntent does not duplicate the four
     * labels. statementList is cleared before the phrases are loaded again.
     */
    private void initData() {
        uuId = getIntent().getStringExtra("uuid");
        isWei = getIntent().getBooleanExtra("isWei", false);
        Intent intent = getIntent();
        custId = intent.getIntExtra("custId", 0);
        custMobile = intent.getStringExtra("custMobile");
        startTime = intent.getStringExtra("startTime");
        status = intent.getIntExtra("callType", 0);
        callTime = intent.getIntExtra("duration", 0);
        endTime = intent.getStringExtra("endTime");
        callerMobile = PhoneUtils.getNativePhoneNumber(this);
        LogUtils.e("...uuid.........." + uuId);
        if(TextUtils.isEmpty(uuId)){ // 如果没有uuid,插入通话记录
            // Save stays blocked until insertCallLog's reply brings a uuid; pressing save before
            // then shows a failure toast and retries the insert.
            canSaveWeiData = false;
            insertCallLog();
        }else {
            canSaveWeiData = true;
        }
        LogUtils.e("time === " + startTime + " callTime == " + callTime);
        callTimeTv.setText(startTime);
        int cResultsSize = communicationResults.length;
        communicationResultLl.removeAllViews();

        // Each label's tag is its index, which cResultOnclicklistener reads back. Every label gets
        // the same dip2px(8) top margin, and all but the first get it as a left margin too, so the
        // spacing falls only between labels.
        for(int i = 0;i < cResultsSize;i++) {
            TextView cResultView = (TextView) View.inflate(this, R.layout.communication_result_textview, null);
            cResultView.setText(communicationResults[i]);
            cResultView.setTag(i);
            cResultView.setOnClickListener(cResultOnclicklistener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dp = UIUtils.dip2px(8,this);
            if (i != 0) {
                params.leftMargin = dp;
            }
            params.topMargin = dp;
            communicationResultLl.addView(cResultView, params);
        }
        // The remark starts unfocusable so the keyboard does not open on entry. The first tap
        // makes it focusable, requests focus and toggles the soft keyboard; later taps skip this
        // because isFocusable is then true.
        callphoneRemarkTv.setFocusable(false);
        callphoneRemarkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!callphoneRemarkTv.isFocusable()) {
                    LogUtils.e("focus.........................");
                    callphoneRemarkTv.setFocusable(true);
                    callphoneRemarkTv.setFocusableInTouchMode(true);
                    callphoneRemarkTv.requestFocus();

                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        communicationRecallFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no earlier choice, the dialog opens at the current minute, in the same
                // format save parses back into a Date.
                if (TextUtils.isEmpty(time)) {
                    time = TimeUtil.formatDateByFormat(new Date(), "yyyy-MM-dd HH:mm");
                }
                SinglePeriodSelectDialog periodSelectDialog = new SinglePeriodSelectDialog(mContext, time, null);
                periodSelectDialog.setOnDateSelectFinished(new SinglePeriodSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startTime, String endTime) {
                        LogUtils.e("........startTime === " + startTime);
                        time = startTime;
                        communicationRecallTv.setText(startTime);
                    }

                    @Override
                    public void onSelectCancel() {
                        // Cancelling clears the follow-up time, so save then writes no calendar
                        // event.
                        time = "";
                        communicationRecallTv.setText(time);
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
            }
        });

        statementRl.setLayoutManager(new LinearLayoutManager(this));
        statementRl.setAdapter(adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.record_statement_item, statementList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.statement_tv, item);
            }
        });
        // Tapping a phrase replaces the remark text rather than appending to it, and moves the
        // cursor to the end.
        statementRl.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                callphoneRemarkTv.setText(statementList.get(position));
                callphoneRemarkTv.setSelection(callphoneRemarkTv.getText().toString().length());
            }
        });
        statementList.clear();
        // Only a code 200 reply with non-null data adds phrases. A failure is ignored, leaving
        // only the locally saved remarks in the list.
        MyHttpClient.getCommonWord(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                LogUtils.e("callphone json === " + json);
                CommonWordBean commonWordBean = new Gson().fromJson(json, CommonWordBean.class);
                if (commonWordBean.getCode() == 200) {
                    if (commonWordBean.getData() != null) {
                        for (CommonWordBean.DataBean bean : commonWordBean.getData()) {
                            statementList.add(bean.getContent());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(Exception e, int type) {

            }
        }, 0);
        // Appends the remarks stored by earlier saves to the phrase list; read errors are logged
        // and the list stays as it was.
        try {
            saveList = (ArrayList<String>) SPUtils.getList(this, "saveList");
            if (saveList != null) {
                statementList.addAll(saveList);
                adapter.notifyDataSetChanged();
            }
            LogUtils.e(".......saveList == " + saveList);
        } catch (IOException e) {
            LogUtils.e(e);
        } catch (ClassNotFoundException e) {
            LogUtils.e(e);
        }
    }

    /**
     * On code 200 this stores uuid and logId and enables saving. Any response clears
     * isInserting.
     */
    private void insertCallLog() {
        if (!isInserting) {
            isInserting = true;
            MyHttpClient.insertCallLog(new MyHttpResult() {
                @Override
                public void resultOk(String json, int type) {
                    if (!TextUtils.isEmpty(json)) {
                        LogUtils.e("json === " + json);
                        InsertCallLogBackBean callLogBackBean = new Gson().fromJson(json, InsertCallLogBackBean.class);
                        if (callLogBackBean != null) {
                            if (callLogBackBean.getCode() == 200) {
                                canSaveWeiData = true;
                                uuId = callLogBackBean.getData().getUuid();
                                // Appending "" turns the numeric id into text. Save treats an
                                // empty logId as never set.
                                logId = callLogBackBean.getData().getId() + "";
                                LogUtils.e("uuid == " + uuId + ".. logId == " + logId);
                            }
                        }
                    }
                    // Cleared after any reply, whatever it held, so a non-200 code still lets the
                    // next save press retry the insert.
                    isInserting = false;
                }

                @Override
                public void failed(Exception e, int type) {
                    isInserting = false;
                }
            }, custId, custMobile, callerMobile, startTime, status, callTime, 10);
        }
    }

    private ArrayList<String> saveList;
    @Override
    public void initData(Bundle savedInstanceState) {
        if (!isWei) {
            final String id = getIntent().getStringExtra("id");
            MyHttpClient.CallTimeandStatus(this, id,1);
        }
    }

    /**
     * 请求通话状态
     */
    private void getCallStatus() {
        // Sends request type 3 for the current uuId. The reply, handled in resultOk, either
        // updates logId or stops the status timer.
        MyHttpClient.CallStatus(this, uuId, 3);
    }
    /**
     * Handles the five bound clicks by view id. Save checks the time first, then either sends the
     * record, adds a calendar event and keeps the remark, or retries the insert.
     */
    @OnClick({R.id.back_img, R.id.right_tv, R.id.call_time_li, R.id.comunicar_result_li, R.id.record_commonly_statement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.record_commonly_statement:
                if (statementRl.getVisibility() == View.VISIBLE) {
                    statementRl.setVisibility(View.GONE);
                } else {
                    statementRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.call_time_li:
                // When no earlier calls were loaded, a toast is shown instead of the picker.
                if(showStartTimeList.size() == 0 || showStartTimeList == null){
                    ToastUtil.showToast(this, "暂无拨打时间");
                }else {
                    TimePickerViewUtil.getInstancei().getStringCityName(showStartTimeList, CallPhoneRecordWeiActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            callTimeTv.setText(showStartTimeList.get(options1));
                            // options1 indexes both showStartTimeList and the server call list,
                            // which were filled in the same order.
                            phoneId = callTimeandStatusData.getData().getEventCallLoglist().get(options1).getId() + "";
                            // Save sends uuId, so the picked call's uuid replaces the dialled one.
                            uuId = callTimeandStatusData.getData().getEventCallLoglist().get(options1).getUuid();
                            LogUtils.e("phoneId==" + phoneId);
                        }
                    });
                }
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // The call time comes from the startTime extra or from the picker, so this blocks
                // only when neither supplied one.
                if(TextUtils.isEmpty(callTimeTv.getText().toString())){
                    ToastUtil.showToast(this, "请选择拨打时间");
                    return;
                }
                LogUtils.e("logId == " + logId + " ..phoneId == " + phoneId);
                // A log id from insertCallLog is kept; the picked call's id is used only when none
                // was set.
                if (TextUtils.isEmpty(logId)) {
                    logId = phoneId;
                }
                if (canSaveWeiData) {
                    LogUtils.e(".............endTime ---- " + endTime);
                    // The record is sent before the calendar step. So the save request goes out
                    // even when calendar permission still has to be asked for.
                    MyHttpClient.Callrecords(CallPhoneRecordWeiActivity.this, "" + uuId, callphoneRemarkTv.getText().toString(), "" + statusId, endTime, 2);
                    if (!TextUtils.isEmpty(time)) {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, 1);
                            // Leaving the switch here skips both the calendar event and the remark
                            // saving for this press; addCalendarSuccess keeps its earlier value.
                            break;
                        } else {
                            Date date = TimeUtil.formatStringByFormat(time, "yyyy-MM-dd HH:mm");
                            int noticeTime = getNoticeTime(date);
                            String title = "回访" + MyApplication.getInstance().custName;
                            CalendarUtils.deleteCalendarEvent(this, title);
                            // statusId is one-based, so statusId - 1 picks the chosen label:
                            // tapping the third label gives statusId 3 and
                            // communicationResults[2].
                            String description = communicationResults[statusId - 1] + ";" + callphoneRemarkTv.getText().toString();
                            addCalendarSuccess = CalendarUtils.addCalendarEvent(this, title, description, date.getTime(), noticeTime);
                        }
                    }
                    // 保存备注
                    String commonText = callphoneRemarkTv.getText().toString().trim();
                    // A remark is kept only if it is non-empty and not already offered. It goes to
                    // the front, and the list is cut to its first five, so with five saved a sixth
                    // new remark drops the oldest.
                    if (!TextUtils.isEmpty(commonText) && !statementList.contains(commonText)) {
                        LogUtils.e(".......不包含..保存备注....");
                        if (saveList == null) {
                            saveList = new ArrayList<>();
                        }
                        saveList.add(0, commonText);
                        if (saveList.size() > 5) {
                            // Copying into a new ArrayList is needed because subList alone is only
                            // a view backed by the longer list.
                            saveList = new ArrayList<>(saveList.subList(0, 5));
                        }
                        try {
                            SPUtils.save(this, "saveList", saveList);
                        } catch (IOException e) {
                            LogUtils.e(e);
                        }

                    }
                } else {
                    // Without a uuid, save only shows a failure toast and starts the insert again;
                    // the user must press save once more after the insert succeeds.
                    ToastUtil.showToast(this, "通话记录保存失败");
                    insertCallLog();
                }
                break;
        }
    }

    /**
     * Picks the reminder lead time from the time left until the event: more than 24 h gives 1440
     * (24 * 60), more than 2 h up to 24 h gives 120, more than 30 min up to 2 h gives 30, and 30
     * min or less, including times already past, gives 5. For example, an event 3 hours ahead
     * leaves 10,800,000 ms, which is above 7,200,000 but not above 86,400,000, so the result is
     * 120.
     */
    private int getNoticeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        long currTimeMill = calendar.getTimeInMillis();
        long setTimeMill = date.getTime();
        LogUtils.e(".....lessTime === " + (setTimeMill - currTimeMill));
        long dTime = setTimeMill - currTimeMill;
        int noticeTime = 5;
        if (dTime > 24 * 60 * 60 * 1000) {
            noticeTime = 24 * 60;
        } else if (dTime <= 24 * 60 * 60 * 1000 && dTime > 2* 60 * 60 * 1000) {
            noticeTime = 2 * 60;
        } else if (dTime <= 2* 60 * 60 * 1000 && dTime > 30 * 60 * 1000) {
            noticeTime = 30;
        } else if (dTime <= 30 * 60 * 1000){
            noticeTime = 5;
        }
        return noticeTime;
    }

    /**
     * Stops the status timer and drops any pending message 0 from the handler. It dereferences
     * callStatustimer, so it expects a running timer; onKeyDown checks for one first.
     */
    private void destroyTimer() {
        callStatustimer.cancel();
        mHandler.removeMessages(0);
        callStatustimer = null;
    }

    @Override
    public void resultOk(String json, int type) {
        // Each request that passes this activity as its callback also passes a type number, and
        // this method routes on it.
        if(type == 1){
            LogUtils.e("时间和状态："+json);
            callTimeandStatusData = new Gson().fromJson(json, CallTimeandStatusData.class);
            if(callTimeandStatusData.getCode() == 200){
                // The four status names are added in key order 1 to 4; here statusList is only
                // filled and logged.
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$1());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$2());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$3());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$4());
                // Times are appended in the server's order, so the picker index in onClick maps
                // back to the same entry in the call list.
                for(int i = 0; i < callTimeandStatusData.getData().getEventCallLoglist().size(); i++) {
                    showStartTimeList.add(callTimeandStatusData.getData().getEventCallLoglist().get(i).getShowStartTime());
                }
                LogUtils.e("statusList==" + statusList);
            }
        }else if(type == 2){
            LogUtils.e("拨打结果保存："+json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if(successData.getCode() == 200){
                // The success toast mentions the calendar only when the last calendar write
                // succeeded.
                if (addCalendarSuccess) {
                    ToastUtil.showToast(this, "操作成功\n拜访已增加到手机日程，请注意跟进。");
                } else {
                    ToastUtil.showToast(this, "操作成功");
                }
                // Opens the success screen with the customer's mobile number and id, then finishes
                // this one.
                Intent intent = new Intent(this, PhoneRecordSaveSuccessActivity.class);
                intent.putExtra("custMobile", custMobile);
                intent.putExtra("custId", custId);
                startActivity(intent);
                try {
                    // killBackgroundProcesses throws SecurityException when the app lacks the
                    // permission for it; the catch makes sure the finish below still runs.
                    ActivityManager activityMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    activityMgr.killBackgroundProcesses(getPackageName());
                } catch (SecurityException e) {
                    LogUtils.e(e);
                }
                finish();
            } else {
                // A failed save shows the server's message, if there is one, and stays on the
                // screen for another try.
                if (!TextUtils.isEmpty(successData.getMsg())) {
                    ToastUtil.showToast(this, successData.getMsg());
                }
            }
        } else if(type == 3){
            LogUtils.e("拨打电话状态："+json);
            CallStatusData statusData = new Gson().fromJson(json, CallStatusData.class);
            if(statusData.getCode() == 200) {
                // No call log, or status 1 or 4, ends the polling. Any other status only updates
                // logId and leaves the timer running.
                if(statusData.getData().getCalllog() != null
                        && statusData.getData().getCalllog().getStatus() != 1
                        && statusData.getData().getCalllog().getStatus() != 4){
                    logId = statusData.getData().getCalllog().getId() + "";
                }else {
                    destroyTimer();
                    // The not-connected dialog appears only when there is no call log or the log
                    // has no end time.
                    if (statusData.getData().getCalllog() == null || TextUtils.isEmpty(statusData.getData().getCalllog().getEndTime())) {
                        new AlarmDialog(CallPhoneRecordWeiActivity.this).builder()
                                .setTitle("提示")
                                .setMsg("未打通电话，系统已经记录到事件时间轴上了。不要气馁，坚持就会有回报。")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                })
                                .show();
                    }

                }

            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed save is reported; failures of type 1 or 3 pass silently.
        if (type == 2) {
            ToastUtil.showToast(this, "通话记录保存失败");
        }
    }

    /**
     * Keeps a single label selected: all children are deselected before the tapped one is
     * selected, and its tag plus one becomes statusId. For example, tag 1, the second label, gives
     * statusId 2.
     */
    View.OnClickListener cResultOnclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int count  = communicationResultLl.getChildCount();
            for(int i = 0;i< count;i++){
                communicationResultLl.getChildAt(i).setSelected(false);
            }
            v.setSelected(true);
            statusId = (Integer) v.getTag() + 1;
            LogUtils.e("..........index === " + statusId);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, a running status timer is stopped before the normal back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (callStatustimer != null) {
                destroyTimer();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind finds views in whatever layout is set at this moment, because the generated binder
        // requires every listed id to be present.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
