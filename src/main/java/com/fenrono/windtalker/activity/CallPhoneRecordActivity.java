/*
 * Records the outcome of a phone call: a call time, one of four result choices, a remark and an
 * optional recall time. Saving sends these to the server and, if a recall time is set, also writes
 * a calendar event. Each MyHttpClient request carries a type code, and resultOk and failed branch
 * on it: 0 loads remark history, 1 loads call times, 2 saves, and 3 polls call status. When
 * isCallPhone is set, a Timer ticks every two seconds until destroyTimer runs. The UI callbacks
 * set statusId, time, phoneId and uuId, and the save step reads them.
 */
package com.fenrono.windtalker.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.RemarkHisBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.receiver.CalendarUtils;
import com.fenrono.windtalker.tag.period.SinglePeriodSelectDialog;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.sina.weibo.sdk.utils.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own MyHttpResult, so the type 1, 2 and 3 requests report back to resultOk and failed
 * here; the remark-history request uses a separate anonymous callback.
 */
public class CallPhoneRecordActivity extends BaseActivity implements MyHttpResult {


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
    @Bind(R.id.communication_result_ll)
    LinearLayout communicationResultLl;
    @Bind(R.id.comunicar_result_tv)
    TextView comunicarResultTv;
    @Bind(R.id.comunicar_result_li)
    LinearLayout comunicarResultLi;
    @Bind(R.id.call_time_tv)
    TextView callTimeTv;
    @Bind(R.id.call_time_li)
    LinearLayout callTimeLi;
    @Bind(R.id.communication_recall_tv)
    TextView communicationRecallTv;
    @Bind(R.id.callphone_remark_tv)
    EditText callphoneRemarkTv;

    /**
     * Filled with the four status-map values when the type 1 response has code 200.
     */
    private List<String> statusList = new ArrayList<>();
    /**
     * A 1-based index into communicationResults, set to a result view's tag + 1; it stays 1, the
     * first label, if no result is tapped.
     */
    private int statusId = 1;
    /**
     * Parallel to the response's eventCallLoglist: entry i is the display start time of log i, so
     * one picker index selects both.
     */
    private List<String> showStartTimeList = new ArrayList<>();
    private String phoneId;
    /**
     * Non-null only while the two-second tick runs; destroyTimer sets it to null, and most callers
     * test it before calling destroyTimer.
     */
    private Timer callStatustimer;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
            }
        }
    };
    /**
     * Order matters: index i matches result-view tag i and statusId i + 1.
     */
    private String[] communicationResults = {"待沟通", "有意向", "已购买", "拒绝"};
    private boolean isCallPhone;
    private String uuId;
    private String logId = "";

    @Bind(R.id.communication_recall_fl)
    FrameLayout communicationRecallFl;
    /**
     * Recall time in "yyyy-MM-dd HH:mm" form; null or empty means saving writes no calendar event.
     */
    private String time;
    @Bind(R.id.statement_rl)
    RecyclerView statementRl;
    private boolean isAxPhone = false;
    private List<String> statementList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Captured once in initView as the moment the screen opened, and sent with the call-log save
     * in saveAxCallLog.
     */
    private String endTime;
    /**
     * getCallTime fills these two from the newest device call log row: duration in seconds, and
     * callSatus as 1 when duration is above zero, else 0.
     */
    private int callSatus;
    private int duration;
    private boolean firstGetDuration;
    /**
     * Set when the save step adds a calendar event; the type 2 success branch reads it to pick the
     * longer toast.
     */
    private boolean addCalendarSuccess = false;

    /**
     * Kept from the type 1 response so the call-time picker can map a chosen index back to that
     * log's id and uuid.
     */
    private CallTimeandStatusData callTimeandStatusData;

    @Override
    public void initView() {
        setContentView(R.layout.activity_callphone_record_wei);

        // Registered here and unregistered in onDestroy; onMessageEvent closes the screen on the
        // Notify_Call_Phone message.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("拨打记录");

        uuId = getIntent().getStringExtra("uuid");
        isCallPhone = getIntent().getBooleanExtra("isCallPhone", false);
        phoneId = getIntent().getStringExtra("id");
        endTime = TimeUtil.getAllTime(new Date());

        // For a call just placed, the time comes from the intent and the row is disabled so it
        // cannot change; otherwise the user picks from the times loaded by initData.
        if (isCallPhone) {
            callStatustimer = new Timer();
            // Fires at once and then every 2000 ms on the timer thread, posting a what=0 message
            // to mHandler so any handling runs on the main thread where the handler was created.
            callStatustimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 0;
                    mHandler.sendMessage(message);
                }
            }, 0, 2000);
            callTimeLi.setEnabled(false);
            String callTime = getIntent().getStringExtra("callTime");
            callTimeTv.setText(callTime);
        } else {
            callTimeLi.setEnabled(true);
        }

        LogUtils.e("phoneId ============= " + phoneId + " uuid == " + uuId);

        // Adds one selectable view per result label, with its index as tag. 8 dp is converted to
        // pixels; every view gets it as a top margin, and all but the first get it as a left
        // margin, so the row starts flush.
        int cResultsSize = communicationResults.length;
        for (int i = 0; i < cResultsSize; i++) {
            TextView cResultView = (TextView) View.inflate(this, R.layout.communication_result_textview, null);
            cResultView.setText(communicationResults[i]);
            cResultView.setTag(i);
            cResultView.setOnClickListener(cResultOnclicklistener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int dp = UIUtils.dip2px(8, this);
            if (i != 0) {
                params.leftMargin = dp;
            }
            params.topMargin = dp;
            communicationResultLl.addView(cResultView, params);
        }
        SetStatusBarColor(R.color.selectedcolor);

        // Starts unfocusable so opening the screen does not focus the remark field. The first tap
        // makes it focusable, focuses it and toggles the soft keyboard; later taps skip this
        // because the field is already focusable.
        callphoneRemarkTv.setFocusable(false);
        callphoneRemarkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!callphoneRemarkTv.isFocusable()) {
                    LogUtils.e("focus.........................");
                    callphoneRemarkTv.setFocusable(true);
                    callphoneRemarkTv.setFocusableInTouchMode(true);
                    callphoneRemarkTv.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        communicationRecallFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the current recall time, or at now in the same "yyyy-MM-dd
                // HH:mm" format that the save step parses.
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

                    // Cancelling clears the recall time, so the next save writes no calendar
                    // event.
                    @Override
                    public void onSelectCancel() {
                        time = "";
                        communicationRecallTv.setText("");
                    }
                });
                periodSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {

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
        // Tapping a remembered statement replaces the whole remark text and moves the cursor to
        // its end.
        statementRl.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                callphoneRemarkTv.setText(statementList.get(position));
                callphoneRemarkTv.setSelection(callphoneRemarkTv.getText().toString().length());
            }
        });

        // The list is emptied before the type 0 request. Items are added only for a code 200
        // response with a non-null list, one remark per entry in response order, and the adapter
        // is refreshed after the loop.
        statementList.clear();
        MyHttpClient.getRemarkHis(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                LogUtils.e("callphone json === " + json);
                RemarkHisBean remarkHisBean = new Gson().fromJson(json, RemarkHisBean.class);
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

    @Override
    public void initData(Bundle savedInstanceState) {
        // The type 1 request for the record given as intent extra id; its response fills
        // showStartTimeList and callTimeandStatusData.
        MyHttpClient.CallTimeandStatus(this, getIntent().getStringExtra("id"), 1);
    }

    private boolean getCallStatus = false;

    //获取通话状态
    private void getCallStatus() {
        // The flag allows only one status request in flight at a time; resultOk and failed both
        // clear it for type 3.
        if (!getCallStatus) {
            getCallStatus = true;
            MyHttpClient.CallStatus(this, uuId, 3);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.back_img, R.id.right_tv, R.id.call_time_li, R.id.comunicar_result_li, R.id.record_commonly_statement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                // Stops the status timer before leaving; the timer exists only when isCallPhone is
                // set.
                if (isCallPhone && callStatustimer != null) {
                    destroyTimer();
                }
                finish();
                break;
            // A call time is required: it comes from the intent for a new call, otherwise from the
            // picker.
            case R.id.right_tv: {
                //保存通话记录
                if (TextUtils.isEmpty(callTimeTv.getText().toString())) {
                    ToastUtil.showToast(this,"请选择拨打时间");
                } else {
                    // The server save starts before the calendar step, and its type 2 response
                    // later closes the screen.
                    saveCallLogs(2);

                    if (!TextUtils.isEmpty(time)) {
                        // Without WRITE_CALENDAR the permission is only requested, with request
                        // code 1, and no event is written on this tap.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, 1);
                        } else {
                            Date date = TimeUtil.formatStringByFormat(time, "yyyy-MM-dd HH:mm");
                            // The reminder value depends on how far ahead the recall time is; see
                            // getNoticeTime.
                            int noticeTime = getNoticeTime(date);
                            String title = "回访" + MyApplication.getInstance().custName;
                            // Any event with the same title, built from custName, is deleted
                            // first, so repeated saves keep a single recall event.
                            CalendarUtils.deleteCalendarEvent(this, title);
                            // statusId 1..4 maps to communicationResults[0..3]; for example,
                            // statusId 3 gives the third label, then ";", then the remark.
                            String description = communicationResults[statusId - 1] + ";" + callphoneRemarkTv.getText().toString();
                            addCalendarSuccess = CalendarUtils.addCalendarEvent(this, title, description, date.getTime(), noticeTime);
                        }
                    }
                }
                break;
            }
            case R.id.comunicar_result_li: {
                break;
            }
            case R.id.call_time_li: {
                // The list is empty if the type 1 response had no logs, returned a non-200 code,
                // or has not arrived yet.
                if (showStartTimeList.size() == 0 || showStartTimeList == null) {
                    ToastUtil.showToast(this, "暂无拨打时间");
                    return;
                }

                TimePickerViewUtil.getInstancei().getStringCityName(showStartTimeList, CallPhoneRecordActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        callTimeTv.setText(showStartTimeList.get(options1));
                        // options1 indexes both lists, because showStartTimeList was built from
                        // eventCallLoglist in the same order.
                        phoneId = (callTimeandStatusData.getData().getEventCallLoglist().get(options1).getId()) + "";
                        // Save sends uuId, so the picked call's uuid replaces that of the intent.
                        uuId = callTimeandStatusData.getData().getEventCallLoglist().get(options1).getUuid();
                        LogUtils.e("phoneId==" + phoneId);
                    }
                });
                break;
            }
            case R.id.record_commonly_statement:
                // Shows or hides the remembered-statement list on each tap.
                if (statementRl.getVisibility() == View.VISIBLE) {
                    statementRl.setVisibility(View.GONE);
                } else {
                    statementRl.setVisibility(View.VISIBLE);
                }
                break;


        }
    }

    /**
     * 拨打后保存记录接口
     *
     * @param type
     */
    private void saveCallLogs(int type) {

        // Both branches send uuId, the remark text and statusId as a string, with the given type
        // code; the other branch also sends call details read from the device call log.
        if (isAxPhone) {
            saveAxCallLog(type);
        } else {
            MyHttpClient.Callrecords(this, "" + uuId,
                    callphoneRemarkTv.getText().toString(), "" + statusId, type);
        }
    }

    private void saveAxCallLog(int type) {
        // Refreshes duration and callSatus from the device call log before they are sent.
        getCallTime();

        LogUtils.e("....duration === " + duration + ".....callSatus == " + callSatus);

        MyHttpClient.Callrecords(this, "" + uuId,
                callphoneRemarkTv.getText().toString(), "" + statusId,
                endTime, duration, callSatus, type);
    }

    View.OnClickListener cResultOnclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Deselects every child so only one result view is selected; for example, tapping the
            // view tagged 2 sets statusId to 3.
            int count = communicationResultLl.getChildCount();
            for (int i = 0; i < count; i++) {
                communicationResultLl.getChildAt(i).setSelected(false);
            }
            view.setSelected(true);
            statusId = (int) view.getTag() + 1;
            LogUtils.e("..........index === " + statusId);
        }
    };


    //销毁定时器
    private void destroyTimer() {
        // cancel stops future ticks, removeMessages drops ticks already queued, and nulling the
        // field makes later null checks skip; the field must be non-null on entry.
        callStatustimer.cancel();
        mHandler.removeMessages(0);
        callStatustimer = null;
    }

    //回访提醒时间
    private int getNoticeTime(Date date) {
        // Compares the recall time with now in milliseconds. More than 24 h ahead gives 1440, more
        // than 2 h gives 120, more than 30 min gives 30, and anything nearer or already past gives
        // 5. Example: 3 h ahead is 10,800,000 ms, which is not above 86,400,000 but is above
        // 7,200,000, so the result is 120.
        Calendar calendar = Calendar.getInstance();
        long currTimeMill = calendar.getTimeInMillis();
        long setTimeMill = date.getTime();
        long lessTime = setTimeMill - currTimeMill;
        int noticeTime = 5;
        LogUtils.e(".....lessTime === " + (setTimeMill - currTimeMill));
        if (lessTime > 24 * 3600 * 1000) {
            noticeTime = 24 * 60;
        } else if (lessTime <= 24 * 3600 * 1000 && lessTime > 120 * 60 * 1000) {
            noticeTime = 2 * 60;
        } else if (lessTime <= 120 * 60 * 1000 && lessTime > 30 * 60 * 1000) {
            noticeTime = 30;
        } else if (lessTime <= 30 * 60 * 1000) {
            noticeTime = 5;
        }
        return noticeTime;
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("时间和状态：" + json);
            // On a non-200 code both lists stay empty, so the call-time picker shows its
            // empty-list toast.
            callTimeandStatusData = new Gson().fromJson(json, CallTimeandStatusData.class);
            if (callTimeandStatusData.getCode() == 200) {
                // The four status-map entries are read in key order, 1 to 4.
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$1());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$2());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$3());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$4());
                for (int i = 0; i < callTimeandStatusData.getData().getEventCallLoglist().size(); i++) {
                    showStartTimeList.add((callTimeandStatusData.getData().getEventCallLoglist().get(i).getShowStartTime()));
                }
                LogUtils.e("statusList==" + statusList);
            }
        } else if (type == 2) {
            LogUtils.e("拨打结果保存：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // On success this stops the timer if it is running, picks the toast by
            // addCalendarSuccess, and closes the screen; a non-200 code leaves the screen open
            // with no message.
            if (successData.getCode() == 200) {
                if (isCallPhone && callStatustimer != null) {
                    destroyTimer();
                }
                if (addCalendarSuccess) {
                    ToastUtil.showToast(this, "操作成功\n拜访已增加到手机日程，请注意跟进。");
                } else {
                    ToastUtil.showToast(this, "操作成功");
                }
                finish();

            }
        } else if (type == 3) {
            LogUtils.e("拨打电话状态：" + json);
            // Cleared first so the next tick may send a new status request.
            getCallStatus = false;
            CallStatusData statusData = new Gson().fromJson(json, CallStatusData.class);
            if (statusData.getCode() == 200) {
                // A call log whose status is neither 1 nor 4 keeps polling and stores its id in
                // logId; a missing log, or status 1 or 4, stops the timer.
                if (statusData.getData().getCalllog() != null && statusData.getData().getCalllog().getStatus() != 1
                        && statusData.getData().getCalllog().getStatus() != 4) {
                    logId = "" + statusData.getData().getCalllog().getId();
                } else {
                    destroyTimer();//销毁定时器
                    // The notice dialog appears only when there is no log or the log has no end
                    // time; its button just closes it.
                    if (statusData.getData().getCalllog() == null || TextUtils.isEmpty(statusData.getData().getCalllog().getEndTime())) {
                        new AlarmDialog(CallPhoneRecordActivity.this).builder().setTitle("提示")
                                .setMsg("未打通电话，系统已经记录到事件时间轴上了。不要气馁，坚持就会有回报。")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    }
                }
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // A failed save shows a network toast; a failed status poll only clears the guard so a
        // later request can go out.
        if (type == 2) {
            ToastUtil.showToast(this, "保存失败，请检查网络");
        } else if (type == 3) {
            getCallStatus = false;
        }
    }

    public void getCallTime() {
        //通话记录uri
        ContentResolver resolver = getContentResolver();
        // Without READ_CALL_LOG nothing is read, and duration and callSatus keep their earlier
        // values, which are 0 if never set.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
            // Sorted newest first by call date.
            Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI, new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE, CallLog.Calls.GEOCODED_LOCATION}, null, null, CallLog.Calls.DATE + " DESC");

            // The flag is set after the first row and causes a break on the second pass, so only
            // the newest entry is used.
            firstGetDuration = false;
            while (cursor.moveToNext()) {
                if (firstGetDuration) {
                    break;
                }
                firstGetDuration = true;
                //通话记录名称
                String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                //通话记录号码
                String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                long dateLong = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));
                // The platform call log stores duration in seconds.
                duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));
                SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String beginTime = sfd.format(TimeUtil.getNextSecondsDate(new Date(dateLong), duration));
                int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                //归属地
                String location = cursor.getString(cursor.getColumnIndex(CallLog.Calls.GEOCODED_LOCATION));
                // The final callSatus depends only on duration, whatever the call type: for
                // example, 45 s gives 1 and 0 s gives 0.
                callSatus = 0;
                switch (type) {
                    case CallLog.Calls.MISSED_TYPE:
                        //未接
                        callSatus = 0;
                        break;

                }
                //时长
                if (duration > 0) {
                    callSatus = 1;
                } else {
                    callSatus = 0;
                }
            }
            // Closed after the loop, so the cursor is released on both the break path and the
            // end-of-rows path.
            cursor.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key stops the timer before the default key handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (callStatustimer != null) {
                destroyTimer();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Runs on the main thread; any other message is ignored.
        if (event.getMsg().equals("Notify_Call_Phone")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer if it is still running, then unregisters the EventBus subscription made
        // in initView.
        if (callStatustimer != null) {
            destroyTimer();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
