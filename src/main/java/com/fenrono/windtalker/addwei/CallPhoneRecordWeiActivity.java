/*
 * Screen where the user records the outcome of a phone call to a customer: chosen call time, one
 * of four result labels, a free-text remark and an optional recall time. initData reads the call
 * details from the intent and, when no uuid arrived, asks the server to create a call log to
 * obtain one. It also builds the result chips, wires the remark field and recall picker, and loads
 * earlier remarks as quick statements. Server replies from this activity arrive in resultOk and
 * are told apart by the type argument (1 call times and statuses, 2 save result, 3 call status).
 * Saving sends the record keyed by uuId and can write a follow-up event to the phone calendar.
 */
package com.fenrono.windtalker.addwei;

import android.Manifest;
import android.app.ActivityManager;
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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CallStatusData;
import com.fenrono.windtalker.model.CallTimeandStatusData;
import com.fenrono.windtalker.model.InsertCallLogBackBean;
import com.fenrono.windtalker.model.RemarkHisBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.receiver.CalendarUtils;
import com.fenrono.windtalker.tag.period.SinglePeriodSelectDialog;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PhoneUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.sina.weibo.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class CallPhoneRecordWeiActivity extends BaseActivity implements MyHttpResult {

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

    @Bind(R.id.statement_rl)
    RecyclerView statementRl;

    private BaseQuickAdapter adapter;
    /**
     * Key of the call log that a save updates. It comes from the intent, from insertCallLog's
     * reply, or from the call picked in the time picker.
     */
    private String uuId;
    @Bind(R.id.call_time_li)
    LinearLayout callTimeLi;
    @Bind(R.id.call_time_tv)
    TextView callTimeTv;
    @Bind(R.id.callphone_remark_tv)
    EditText callphoneRemarkTv;
    @Bind(R.id.communication_result_ll)
    LinearLayout communicationResultLl;
    @Bind(R.id.communication_recall_tv)
    TextView communicationRecallTv;
    @Bind(R.id.communication_recall_fl)
    FrameLayout communicationRecallFl;
    @Bind(R.id.comunicar_result_tv)
    TextView comunicarResultTv;
    @Bind(R.id.comunicar_result_li)
    LinearLayout comunicarResultLi;
    /**
     * Filled from the four status map entries of the type 1 reply. The code shown only logs it.
     */
    private List<String> statusList = new ArrayList<>();
    private int custId, status, callTime;
    private String startTime, callerMobile, custMobile, endTime;
    /**
     * One-based index of the selected result label, 1 to 4, so communicationResults[statusId - 1]
     * is its text. It stays 1 when the user never taps a chip.
     */
    private int statusId = 1;
    /**
     * Display times of earlier calls, kept in the same order as eventCallLoglist so a picker index
     * selects both the text and the matching call record.
     */
    private List<String> showStartTimeList = new ArrayList<>();
    private CallTimeandStatusData callTimeandStatusData;
    private String phoneId;
    private Timer callStatustimer;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) { }
        }
    };

    /**
     * Labels for the result chips. A chip's tag is its index here.
     */
    private String[] communicationResults = new String[]{"待沟通", "有意向", "已购买", "拒绝"};

    /**
     * Call log id. It is set by insertCallLog or a type 3 reply, and on save it falls back to
     * phoneId when still empty.
     */
    private String logId = "";
    private boolean isWei = false;
    /**
     * True once a uuId is known. Save sends the record only when this is set; otherwise it retries
     * insertCallLog.
     */
    private boolean canSaveWeiData = false;
    private List<String> statementList = new ArrayList<>();
    /**
     * Result of the last calendar write, read by the type 2 reply to choose the success toast.
     */
    private boolean addCalendarSuccess = false;
    /**
     * Guard so only one insertCallLog request is in flight at a time.
     */
    private boolean isInserting = false;
    /**
     * Chosen recall time as "yyyy-MM-dd HH:mm". Empty or null means no calendar event is written
     * on save.
     */
    private String time;

    /**
     * The intent is replaced before initData runs, so a reused activity rereads the new call's
     * extras instead of the old ones.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    /**
     * Sets the layout and binds the views before initData, because initData writes into the bound
     * views straight away.
     */
    @Override
    public void initView() {
        this.setContentView(R.layout.activity_callphone_record_wei);
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("拨打记录");
        SetStatusBarColor(R.color.selectedcolor);
        initData();
    }

    /**
     * Reads the call extras and prepares every widget. Because it also runs from onNewIntent, each
     * step that adds content first clears what an earlier run left.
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
        // No uuid means no server-side call log exists yet, so one is created; saving stays
        // disabled until that request returns code 200.
        if (TextUtils.isEmpty(uuId)) {
            canSaveWeiData = false;
            insertCallLog();
        } else {
            canSaveWeiData = true;
        }

        LogUtils.e("time === " + startTime + " callTime == " + callTime);
        callTimeTv.setText(startTime);
        int cResultsSize = communicationResults.length;

        // Cleared first so a second run from onNewIntent does not append another four chips.
        communicationResultLl.removeAllViews();
        for (int i = 0, size = cResultsSize; i < size; i++) {

            TextView cResultView = (TextView) View.inflate(this, R.layout.communication_result_textview, null);
            cResultView.setText(communicationResults[i]);
            cResultView.setTag(i);
            cResultView.setOnClickListener(cResultOnclicklistener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dp = UIUtils.dip2px(8, this);
            // Every chip gets 8dp top margin, and all but the first also get 8dp on the left, so
            // chips are spaced apart without a leading gap.
            if (i != 0) {
                params.leftMargin = dp;
            }
            params.topMargin = dp;
            communicationResultLl.addView(cResultView, params);
        }

        // The remark box starts unfocusable so it does not grab focus and open the keyboard on
        // entry. The first tap makes it editable and shows the keyboard, and later taps skip this
        // block.
        callphoneRemarkTv.setFocusable(false);
        callphoneRemarkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!callphoneRemarkTv.isFocusable()) {
                    LogUtils.e("focus.........................");
                    callphoneRemarkTv.setFocusable(true);
                    callphoneRemarkTv.setFocusableInTouchMode(true);
                    callphoneRemarkTv.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        communicationRecallFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no recall time chosen yet, the picker opens at the current minute in the
                // same pattern that save later parses.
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
                        // Cancelling clears the recall time, which makes save skip the calendar
                        // step.
                        time = "";
                        communicationRecallTv.setText("");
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
        // The adapter is backed by statementList itself, so adding remarks to that list followed
        // by notifyDataSetChanged is enough to show them.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.record_statement_item, statementList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.statement_tv, item);
            }
        };
        statementRl.setAdapter(adapter);
        statementRl.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a stored statement replaces the remark text and moves the cursor to its
                // end.
                callphoneRemarkTv.setText(statementList.get(position));
                callphoneRemarkTv.setSelection(callphoneRemarkTv.getText().toString().length());
            }
        });
        // Cleared before the reload so statements from an earlier run are not listed twice.
        statementList.clear();
        MyHttpClient.getRemarkHis(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                LogUtils.e("callphone json === " + json);
                RemarkHisBean remarkHisBean = new Gson().fromJson(json, RemarkHisBean.class);
                // Only a code 200 reply with a data list adds entries. Failures are only logged
                // and leave the list empty.
                if (remarkHisBean != null && remarkHisBean.getCode() == 200) {
                    List<RemarkHisBean.DataBean> list = remarkHisBean.getData();
                    if (list != null) {
                        for (RemarkHisBean.DataBean dataBean : list) {
                            statementList.add(dataBean.getRemark());
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void failed(Exception e, int type) {
                LogUtils.e("callphone Exception === ");
            }
        }, 0);
    }

    /**
     * Single-choice behaviour: every chip is deselected, then the tapped one is selected.
     */
    View.OnClickListener cResultOnclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int count = communicationResultLl.getChildCount();
            for (int i = 0; i < count; i++) {
                communicationResultLl.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
            // The tag holds the zero-based label index, so tapping the third chip (tag 2) sets
            // statusId to 3.
            statusId = (int) view.getTag() + 1;
            LogUtils.e("..........index === " + statusId);
        }
    };

    /**
     * Creates the server call log for the dialled call so a save has a uuid to update.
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
                        // Only a code 200 reply enables saving and fills uuId and logId. Any other
                        // reply leaves the screen unable to save until a later retry succeeds.
                        if (callLogBackBean != null && callLogBackBean.getCode() == 200) {
                            canSaveWeiData = true;
                            uuId = callLogBackBean.getData().getUuid();
                            logId = "" + callLogBackBean.getData().getId();
                            LogUtils.e("uuid == " + uuId + ".. logId == " + logId);
                        }
                    }
                    // Cleared after both success and failure so the retry from the save button can
                    // send again.
                    isInserting = false;
                }

                @Override
                public void failed(Exception e, int type) {
                    isInserting = false;
                }
            }, custId, custMobile, callerMobile, startTime, status, callTime, 10);
        }
    }

    /**
     * Loads earlier call times and statuses as a type 1 reply, reading the isWei flag that
     * initData sets from the intent.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (!isWei) {
            MyHttpClient.CallTimeandStatus(this, getIntent().getStringExtra("id"), 1);
        }
    }

    /**
     * Its reply comes back to resultOk as type 3.
     */
    private void getCallStatus() {
        MyHttpClient.CallStatus(this, uuId, 3);
    }


    /**
     * Single handler for the five clickable views, told apart by id.
     */
    @OnClick({R.id.call_time_li, R.id.record_commonly_statement, R.id.back_img, R.id.comunicar_result_li, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // Saving needs a call time in the time field. initData fills it from the intent's
                // startTime, and the picker can change it.
                if (TextUtils.isEmpty(callTimeTv.getText().toString())) {
                    ToastUtil.showToast(this, "请选择拨打时间");
                } else {
                    LogUtils.e("logId == " + logId + " ..phoneId == " + phoneId);
                    // With no log id from insert or status replies, the id of the call picked in
                    // the time picker is used.
                    if (TextUtils.isEmpty(logId)) {
                        logId = phoneId;
                    }
                    if (canSaveWeiData) {
                        LogUtils.e(".............endTime ---- " + endTime);
                        // The record is sent before the calendar step, so the save goes out even
                        // when the calendar permission is then requested and the method returns
                        // early.
                        MyHttpClient.Callrecords(this, "" + uuId, callphoneRemarkTv.getText().toString(), "" + statusId, endTime, 2);
                        if (!TextUtils.isEmpty(time)) {
                            // Without calendar permission the system request is started and the
                            // event is skipped this time; addCalendarSuccess keeps its earlier
                            // value.
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, 1);
                                return;
                            }
                            Date date = TimeUtil.formatStringByFormat(time, "yyyy-MM-dd HH:mm");
                            int noticeTime = getNoticeTime(date);
                            String title = "回访" + MyApplication.getInstance().custName;
                            // Removes an earlier event with the same title before adding the new
                            // one, so repeated saves for one customer name replace rather than
                            // stack reminders.
                            CalendarUtils.deleteCalendarEvent(this, title);
                            // Uses the one-based statusId, so the default of 1 gives the first
                            // label.
                            String description = communicationResults[statusId - 1] + ";" + callphoneRemarkTv.getText().toString();
                            addCalendarSuccess = CalendarUtils.addCalendarEvent(this, title, description, date.getTime(), noticeTime);
                        }
                    } else {
                        // Without a uuid nothing is sent; the user is told the save failed and a
                        // new insert is tried.
                        ToastUtil.showToast(this, "通话记录保存失败");
                        insertCallLog();
                    }
                }
                break;
            case R.id.comunicar_result_li:

                break;
            case R.id.record_commonly_statement:
                if (statementRl.getVisibility() == View.VISIBLE) {
                    statementRl.setVisibility(View.GONE);
                } else {
                    statementRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.call_time_li:
                // The picker is only shown once the type 1 reply has filled the call time list.
                if (showStartTimeList.size() == 0 || showStartTimeList == null) {
                    ToastUtil.showToast(this, "暂无拨打时间");
                } else {
                    TimePickerViewUtil.getInstancei().getStringCityName(showStartTimeList, this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // options1 indexes showStartTimeList and eventCallLoglist alike, since
                            // both were filled in the same loop order.
                            callTimeTv.setText(showStartTimeList.get(options1));
                            phoneId = callTimeandStatusData.getData().getEventCallLoglist().get(options1).getId() + "";
                            // Save sends uuId, so the picked call's uuid replaces the dialled one.
                            uuId = callTimeandStatusData.getData().getEventCallLoglist().get(options1).getUuid();
                            LogUtils.e("phoneId==" + phoneId);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 获取提醒时间
     */
    private int getNoticeTime(Date date) {
        // Picks how many minutes before the event the reminder fires, from the gap between now and
        // the event. Example: an event 3 hours ahead gives 10,800,000 ms, which is above 2 hours
        // (7,200,000) and at most a day (86,400,000), so 120 is returned. A time already past
        // gives a negative gap and falls into the 5-minute case.
        Calendar calendar = Calendar.getInstance();

        long currTimeMill = calendar.getTimeInMillis();
        long setTimeMill = date.getTime();
        LogUtils.e(".....lessTime === " + (setTimeMill - currTimeMill));
        long dTime = (setTimeMill - currTimeMill);
        int noticeTime = 5; // 默认5分钟
        if (dTime > 24 * 3600 * 1000) { // 大于一天, 提前一天进行提醒
            noticeTime = 60 * 24;
        } else if (dTime <= (24 * 3600 * 1000) && dTime > (2 * 3600 * 1000)) { // 两小时到一天, 提前两个小时进行提醒
            noticeTime = 60 * 2;
        } else if (dTime <= (2 * 3600 * 1000) && dTime > (30 * 60 * 1000)) { // 30分钟到两个小时, 提前30分钟进行提醒
            noticeTime = 30;
        } else if (dTime <= (30 * 60 * 1000)) {
            noticeTime = 5;
        }
        return noticeTime;
    }

    /**
     * Stops the status timer and drops pending what 0 messages from mHandler. onKeyDown checks the
     * timer is not null before calling it.
     */
    private void destroyTimer() {
        callStatustimer.cancel();
        mHandler.removeMessages(0);
        callStatustimer = null;
    }

    /**
     * Dispatches replies by the type passed with each request: 1 from initData(Bundle), 2 from the
     * save, 3 from getCallStatus.
     */
    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("时间和状态：" + json);
            callTimeandStatusData = new Gson().fromJson(json, CallTimeandStatusData.class);
            // Non-200 replies are ignored, leaving the time list empty so the picker shows its "no
            // times" toast.
            if (callTimeandStatusData.getCode() == 200) {
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$1());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$2());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$3());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$4());
                // Times are appended in server order, keeping them index-aligned with
                // eventCallLoglist for the picker.
                for (int i = 0; i < callTimeandStatusData.getData().getEventCallLoglist().size(); i++) {
                    showStartTimeList.add(callTimeandStatusData.getData().getEventCallLoglist().get(i).getShowStartTime());
                }
                LogUtils.e("statusList==" + statusList);
            }
        } else if (type == 2) {
            LogUtils.e("拨打结果保存：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // On success the screen opens the success activity with the customer's mobile and id,
            // then finishes. addCalendarSuccess decides whether the toast also mentions the
            // calendar entry.
            if (successData.getCode() == 200) {
                if (addCalendarSuccess) {
                    ToastUtil.showToast(this, "操作成功\n拜访已增加到手机日程，请注意跟进。");
                } else {
                    ToastUtil.showToast(this, "操作成功");
                }

                Intent intent = new Intent(this, PhoneRecordSaveSuccessActivity.class);
                intent.putExtra("custMobile", custMobile);
                intent.putExtra("custId", custId);
                startActivity(intent);
                // killBackgroundProcesses throws SecurityException when the app lacks that
                // permission; the exception is only logged so finish still runs.
                try{
                    ActivityManager activityMgr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    activityMgr.killBackgroundProcesses(getPackageName());
                }catch(SecurityException e){
                    LogUtils.e(e);
                }
                finish();
            } else if (!TextUtils.isEmpty(successData.getMsg())) {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 3) {
            LogUtils.e("拨打电话状态：" + json);
            CallStatusData statusData = new Gson().fromJson(json, CallStatusData.class);
            if (statusData.getCode() == 200) {
                // A missing call log or status 1 or 4 stops polling. An empty end time then also
                // shows the dialog saying the call did not connect.
                if (statusData.getData().getCalllog() == null || statusData.getData().getCalllog().getStatus() == 1 || statusData.getData().getCalllog().getStatus() == 4) {
                    destroyTimer();
                    if (statusData.getData().getCalllog() == null || TextUtils.isEmpty(statusData.getData().getCalllog().getEndTime())) {
                        new AlarmDialog(this).builder().setTitle("提示")
                                .setMsg("未打通电话，系统已经记录到事件时间轴上了。不要气馁，坚持就会有回报。")
                                .setPositiveButton("确定", new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(android.view.View v) {

                                    }
                                }).show();
                    }
                } else {
                    // Any other status keeps the timer running and records the server's call log
                    // id for later saves.
                    logId = statusData.getData().getCalllog().getId() + "";
                }
            }
        }
    }

    /**
     * Only a failed save is reported to the user; failures of type 1 and 3 requests pass silently.
     */
    @Override
    public void failed(Exception e, int type) {
        if (type == 2) {
            ToastUtil.showToast(this, "通话记录保存失败");
        }
    }

    /**
     * The back key stops the status timer before default handling closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (callStatustimer != null) {
                destroyTimer();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The views are bound again after BaseActivity's onCreate, in addition to the binding in
     * initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
