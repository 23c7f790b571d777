/*
 * Screen where a salesperson records the outcome of a phone call: which call it was, a result
 * chosen from four labels, a remark and an optional follow-up time. On open it asks the server for
 * this customer's call times and status labels (type 1), fills a phrase list from the server and
 * from up to five locally saved remarks, and, when opened right after dialing, starts a two-second
 * timer. Save sends the record (type 2), may write a calendar event for the follow-up time, and
 * stores a new remark; a successful save response closes the screen. Every MyHttpClient callback
 * lands in resultOk or failed, keyed by the request type.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.receiver.CalendarUtils;
import com.fenrono.oem.tag.period.SinglePeriodSelectDialog;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.sina.weibo.sdk.utils.UIUtils;

import java.io.IOException;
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
 * Description:拨打记录
 */
public class CallPhoneRecordActivity extends BaseActivity implements MyHttpResult {

    /**
     * Filled by the generated view binder from the layout ids, and cleared again by its unbind.
     */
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
    @Bind(R.id.communication_result_ll)
    LinearLayout communicationResultLl;
    @Bind(R.id.communication_recall_tv)
    TextView communicationRecallTv;
    @Bind(R.id.communication_recall_fl)
    FrameLayout communicationRecallFl;

    private boolean isCallPhone;//是否是电话拨出的到这个页面来
    private String phoneId;
    /**
     * Exists only when the screen was opened with isCallPhone set; destroyTimer nulls it, so the
     * null checks elsewhere stop a second cancel.
     */
    private Timer callStatustimer;
    /**
     * Follow-up time as "yyyy-MM-dd HH:mm"; empty or null means no calendar event is written on
     * save.
     */
    private String time;
    /**
     * Kept from the type 1 response so the call picker can map a picked index back to that call's
     * id and uuid.
     */
    private CallTimeandStatusData callTimeandStatusData;
    private List<String> statusList = new ArrayList<>();
    private String uuId;
    /**
     * One-based index into communicationResults; starts at 1, the first label, if no result view
     * is tapped.
     */
    private int statusId = 1;
    /**
     * Display times of the server's call logs, in the same order as getEventCallLoglist, so a
     * picker index is valid in both lists.
     */
    private List<String> showStartTimeList = new ArrayList<>();
    private String endTime;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
            }
        }
    };
    /**
     * Labels for the four result views built in initView; each view's tag is its index here.
     */
    private String[] communicationResults = new String[]{"待沟通", "有意向", "已购买", "拒绝"};
    private String logId = "";
    private int duration;
    private int callSatus;
    /**
     * Set true once getCallTime has read one call-log row, which ends its cursor loop.
     */
    private boolean firstGetDuration;
    private boolean isAxPhone = false;
    @Bind(R.id.statement_rl)
    RecyclerView statementRl;

    /**
     * Backing list of the phrase RecyclerView: server phrases and saved remarks, in whichever
     * order they arrive.
     */
    private List<String> statementList = new ArrayList<>();
    private BaseQuickAdapter adapter;
    /**
     * Up to five remarks kept through SPUtils under "saveList", newest first.
     */
    private ArrayList<String> saveList;

    private boolean addCalendarSuccess = false; //添加日程是否成功

    /**
     * 沟通结果选择的点击事件
     */
    View.OnClickListener cResultOnclicklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clears the selected state of every child so only the tapped result stays
            // highlighted.
            int count = communicationResultLl.getChildCount();
            //去掉所有的状态
            for (int i = 0; i < count; i++) {
                communicationResultLl.getChildAt(i).setSelected(false);
            }
                /*点击的布局选中状态*/
            v.setSelected(true);

            // The tag set in initView is zero-based, so tapping the third label (tag 2) gives
            // statusId 3, and later communicationResults[statusId - 1] reads that same label.
            statusId = (int) v.getTag() + 1;
            LogUtils.e("..........index === " + statusId);
        }
    };

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, which looks each view up in it.
        setContentView(R.layout.activity_callphone_record_wei);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("拨打记录");
        // The uuid and id extras pick the call this record belongs to; the call-time picker may
        // replace both.
        uuId = getIntent().getStringExtra("uuid");
        // Without the extra this is false, so the call time is picked by hand and no timer starts.
        isCallPhone = getIntent().getBooleanExtra("isCallPhone", false);
        phoneId = getIntent().getStringExtra("id");
        // Fixed when the screen opens and sent as the end time on the saveAxCallLog path.
        endTime = TimeUtil.getAllTime(new Date());
        // After a dial the call time comes from the intent and its row is disabled, so it can't be
        // changed through the picker.
        if (isCallPhone) {
            callStatustimer = new Timer();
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
        int cResultsSize = communicationResults.length;
        // Builds one selectable TextView per label; for example with four labels the margins give
        // every view 8 dp at the top and all but the first 8 dp on the left.
        for (int i = 0; i < cResultsSize; i++) {
            TextView cResultView = (TextView) View.inflate(this, R.layout.communication_result_textview, null);
            cResultView.setText(communicationResults[i]);
            cResultView.setTag(i);
            cResultView.setOnClickListener(cResultOnclicklistener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int dp = UIUtils.dip2px(8, this);
            if (i != 0) {
                params.leftMargin = dp;
            }
            params.topMargin = dp;
            communicationResultLl.addView(cResultView, params);
        }

        SetStatusBarColor(R.color.selectedcolor);
        // Starts unfocusable so the keyboard doesn't open with the screen; the first tap below
        // makes it focusable and toggles the soft keyboard once.
        callphoneRemarkTv.setFocusable(false);
        callphoneRemarkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
                // With no follow-up time yet, the dialog opens on the current minute.
                if (TextUtils.isEmpty(time)) {
                    time = TimeUtil.formatDateByFormat(new Date(), "yyyy-MM-dd HH:mm");
                }
                SinglePeriodSelectDialog periodSelectDialog = new SinglePeriodSelectDialog(mContext, time, null);
                //开始时间选择
                periodSelectDialog.setOnDateSelectFinished(new SinglePeriodSelectDialog.OnDateSelectFinished() {
                    @Override
                    public void onSelectFinished(String startTime, String endTime) {
                        LogUtils.e("........startTime === " + startTime);
                        time = startTime;
                        communicationRecallTv.setText(startTime);
                    }

                    @Override
                    public void onSelectCancel() {
                        // Cancelling clears the time, which later makes save skip the calendar
                        // event.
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
        // The adapter is assigned here because the server and saved-list loaders below call
        // adapter.notifyDataSetChanged.
        statementRl.setAdapter(adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.record_statement_item, statementList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.statement_tv, item);
            }
        });
        statementRl.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a phrase replaces the whole remark with it and puts the cursor at its
                // end.
                callphoneRemarkTv.setText(statementList.get(position));
                callphoneRemarkTv.setSelection(callphoneRemarkTv.getText().toString().length());
            }
        });

        // Uses its own listener with type 0, so phrase results never reach this activity's
        // resultOk.
        MyHttpClient.getCommonWord(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                LogUtils.e("callphone json === " + json);
                CommonWordBean commonWordBean = new Gson().fromJson(json, CommonWordBean.class);
                // Only a code of 200 with non-null data adds phrases; other responses and failures
                // leave the list as it is.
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
        try {
            // A missing saved list is replaced by an empty one so the save path can add to it;
            // read errors are only logged, and saveList then stays null.
            saveList = SPUtils.getList(this, "saveList");
            if (saveList != null) {
                statementList.addAll(saveList);
                adapter.notifyDataSetChanged();
            } else {
                saveList = new ArrayList<>();
            }
            LogUtils.e(".......saveList == " + saveList);
        } catch (IOException e) {
            LogUtils.e(e);
        } catch (ClassNotFoundException e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Type 1 fetches the call logs and status labels handled first in resultOk.
        MyHttpClient.CallTimeandStatus(this, getIntent().getStringExtra("id"), 1);
    }

    /**
     * Guard so only one type 3 status request is in flight; resultOk clears it when the answer
     * comes.
     */
    private boolean getCallStatus = false;

    private void getCallStatus() {
        if (!getCallStatus) {
            getCallStatus = true;
            MyHttpClient.CallStatus(this, uuId, 3);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.call_time_li, R.id.record_commonly_statement, R.id.back_img, R.id.right_tv, R.id.comunicar_result_li})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_time_li:
                // An empty time list means the server returned no calls, or its response has not
                // arrived yet.
                if (showStartTimeList.size() == 0 || showStartTimeList == null) {
                    ToastUtil.showToast(this, "暂无拨打时间");
                } else {
                    TimePickerViewUtil.getInstancei().getStringCityName(showStartTimeList, this, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            callTimeTv.setText(showStartTimeList.get(options1));
                            // options1 indexes showStartTimeList, which was filled from
                            // getEventCallLoglist in the same order, so the same index finds that
                            // call's id.
                            phoneId = callTimeandStatusData.getData().getEventCallLoglist().get(options1).getId() + "";
                            // Save sends uuId, so the picked call's uuid replaces that of the intent.
                            uuId = callTimeandStatusData.getData().getEventCallLoglist().get(options1).getUuid();
                            LogUtils.e("phoneId==" + phoneId);
                        }
                    });
                }
                break;
            //常用状语弹出
            case R.id.record_commonly_statement:
                // Toggles the phrase list between shown and hidden.
                if (statementRl.getVisibility() == View.VISIBLE) {
                    statementRl.setVisibility(View.GONE);
                } else {
                    statementRl.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.back_img:
                // The timer exists only after a dial, so it is stopped before the screen closes.
                if (isCallPhone && callStatustimer != null) {
                    destroyTimer();
                }
                finish();
                break;
            case R.id.right_tv:
                // A call time is required, either from the intent or from the picker.
                if (TextUtils.isEmpty(callTimeTv.getText().toString())) {
                    ToastUtil.showToast(this, "请选择拨打时间");
                } else {
                    // Type 2: resultOk closes the screen on a 200 response, and failed shows a
                    // network toast.
                    saveCallLogs(2);

                    if (TextUtils.isEmpty(time)) {
                    } else {
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                            // Without calendar permission this asks for it and leaves the case at
                            // once, so neither a calendar event nor the remark is stored this
                            // time.
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR}, 1);
                            break;
                        } else {
                            // Parsed with the same pattern the default time was written with.
                            final Date date = TimeUtil.formatStringByFormat(time, "yyyy-MM-dd HH:mm");
                            int noticeTime = getNoticeTime(date);

                            // The title is built from the current customer name and is passed both
                            // to deleteCalendarEvent and to the add just below.
                            String title = "回访" + MyApplication.getInstance().custName;
                            CalendarUtils.deleteCalendarEvent(this, title);
                            // The description joins the chosen result label and the remark with a
                            // semicolon.
                            String description = communicationResults[statusId - 1] + ";" + callphoneRemarkTv.getText().toString();

                            // The returned flag decides which success toast resultOk shows for the
                            // type 2 reply.
                            addCalendarSuccess = CalendarUtils.addCalendarEvent(this, title, description, date.getTime(), noticeTime);
                        }
                    }
                    //记录常用状语
                    String commonText = callphoneRemarkTv.getText().toString().trim();
                    // Only a non-blank remark that is not already in the phrase list is saved.
                    if (!TextUtils.isEmpty(commonText) && !statementList.contains(commonText)) {
                        LogUtils.e(".......不包含..保存备注....");
                        if (saveList == null) {
                            saveList = new ArrayList<String>();
                        }
                        // New remarks go to the front and the list is cut to five: with five
                        // saved, adding a sixth drops the oldest one.
                        saveList.add(0, commonText);
                        if (saveList.size() > 5) {
                            // Copied into a new ArrayList rather than keeping the subList view.
                            saveList = new ArrayList<>(saveList.subList(0, 5));
                        }
                        try {
                            SPUtils.save(this, "saveList", saveList);
                        } catch (IOException e) {
                            LogUtils.e(e);
                        }
                    }
                }
                break;
        }
    }

    private void saveCallLogs(int type) {
        // When isAxPhone is set, the record also carries end time, duration and call status read
        // from the phone's call log.
        if (isAxPhone) {
            saveAxCallLog(type);
        } else {
            MyHttpClient.Callrecords(this, "" + uuId, callphoneRemarkTv.getText().toString(), statusId + "", type);
        }
    }

    private void saveAxCallLog(int type) {
        // Runs first so duration and callSatus hold the latest call-log row before they are sent.
        getCallTime();
        LogUtils.e("....duration === " + duration + ".....callSatus == " + callSatus);
        MyHttpClient.Callrecords(this, "" + uuId, callphoneRemarkTv.getText().toString(), statusId + "", endTime, duration, callSatus, type);
    }

    /**
     * Dereferences callStatustimer, so it needs a live timer; it also drops any queued tick
     * message and nulls the field.
     */
    private void destroyTimer() {
        callStatustimer.cancel();
        mHandler.removeMessages(0);
        callStatustimer = null;
    }

    /**
     * 根据距离现在时间的时差来生成默认提醒时间
     */
    private int getNoticeTime(Date date) {
        int noticeTime;
        Calendar calendar = Calendar.getInstance();
        long currTimeMill = calendar.getTimeInMillis();
        long setTimeMill = date.getTime();
        LogUtils.e(".....lessTime === " + (setTimeMill - currTimeMill));
        // Milliseconds from now to the follow-up time; it picks how many minutes ahead the
        // reminder fires.
        long dTime = setTimeMill - currTimeMill;
        // For example, a follow-up 3 hours ahead is 10,800,000 ms, inside (2 h, 24 h], so the
        // reminder is 120 minutes ahead; more than a day gives 1440, more than 30 minutes up to 2
        // hours gives 30.
        if (dTime > 24 * 60 * 60 * 1000) {
            noticeTime = 1440; //提前1天
        } else if (dTime <= 24 * 60 * 60 * 1000 && dTime > 2 * 60 * 60 * 1000) {
            noticeTime = 120; //提前2小时
        } else if (dTime <= 2 * 60 * 60 * 1000 && dTime > 30 * 60 * 1000) {
            noticeTime = 30; //提前30分钟
        } else if (dTime <= 30 * 60 * 1000) {
            noticeTime = 5; //提前5分钟
        } else {
            noticeTime = 5; //提前5分钟
        }
        return noticeTime;
    }


    @Override
    public void resultOk(String json, int type) {
        // Type 1 answer: the four status labels and the list of this customer's calls.
        if (type == 1) {
            LogUtils.e("时间和状态：" + json);
            callTimeandStatusData = new Gson().fromJson(json, CallTimeandStatusData.class);
            if (callTimeandStatusData.getCode() == 200) {
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$1());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$2());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$3());
                statusList.add(callTimeandStatusData.getData().getStatusMap().get_$4());

                //收集可选的拨打时间
                for (int i = 0; i < callTimeandStatusData.getData().getEventCallLoglist().size(); i++) {
                    // One display time per call, appended in server order to match
                    // getEventCallLoglist.
                    showStartTimeList.add(callTimeandStatusData.getData().getEventCallLoglist().get(i).getShowStartTime());
                }
                LogUtils.e("statusList==" + statusList);

            }
        } else if (type == 2) {
            LogUtils.e("拨打结果保存：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // On success the timer is stopped and the screen closed; a non-200 code leaves the
            // screen open with no message.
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
            // Cleared first so the next status request can go out even if this answer fails to
            // parse.
            getCallStatus = false;
            LogUtils.e("拨打电话状态：" + json);

            CallStatusData statusData = new Gson().fromJson(json, CallStatusData.class);
            if (statusData.getCode() == 200) {
                // A missing call log, or status 1 or 4, stops the timer; other statuses keep it
                // running.
                if (statusData.getData().getCalllog() == null || statusData.getData().getCalllog().getStatus() == 1 || statusData.getData().getCalllog().getStatus() == 4) {
                    destroyTimer();

                    //未接听和无回应的时候弹出提示框
                    if (statusData.getData().getCalllog() == null || TextUtils.isEmpty(statusData.getData().getCalllog().getEndTime())) {
                        new AlarmDialog(this).builder()
                                .setTitle("提示")
                                .setMsg("未打通电话，系统已经记录到事件时间轴上了。不要气馁，坚持就会有回报。")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .show();
                    }
                } else {
                    logId = statusData.getData().getCalllog().getId() + "";//当通话记录已经上传到服务器后，填入logid
                }
            }

        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed save shows a message; failures of the other requests go unreported.
        if (type == 2) {
            ToastUtil.showToast(this, "保存失败，请检查网络");
        }
    }

    /**
     * 获取通话时长，呼叫状态
     */
    public void getCallTime() {
        ContentResolver resolver = getContentResolver();
        // Without call-log permission nothing is read, and duration and callSatus keep their
        // earlier values (0 at first).
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
        } else {
            Cursor cursor = resolver.query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.CACHED_NAME// 通话记录的联系人
                            , CallLog.Calls.NUMBER// 通话记录的电话号码
                            , CallLog.Calls.DATE// 通话记录的日期
                            , CallLog.Calls.DURATION// 通话时长
                            , CallLog.Calls.TYPE, // 通话类型
                            CallLog.Calls.GEOCODED_LOCATION},
                    null, null, CallLog.Calls.DEFAULT_SORT_ORDER// 按照时间逆序排列，最近打的最先显示
            );
            firstGetDuration = false;
            // firstGetDuration becomes true inside the first pass, so at most one row is read.
            while (cursor.moveToNext() && !firstGetDuration) {
                firstGetDuration = true;
                String name = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                String number = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                long dateLong = cursor.getLong(cursor.getColumnIndex(CallLog.Calls.DATE));//呼叫开始时间
                // Call length in seconds, as stored by the call-log provider.
                duration = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.DURATION));//通话时长，单位为秒
                String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(TimeUtil.getNextSecondsDate(new Date(dateLong), duration)); //结束时间

                int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                String geocodedLocation = cursor.getString(cursor.getColumnIndex(CallLog.Calls.GEOCODED_LOCATION));
                callSatus = 0;
                switch (type) {
                    case CallLog.Calls.INCOMING_TYPE: //"呼入";
                        callSatus = 0;
                        break;
                    case CallLog.Calls.OUTGOING_TYPE: //"呼出";
                        callSatus = 0;
                        break;
                    case CallLog.Calls.MISSED_TYPE: //"未接";
                        callSatus = 0;
                        break;
                    case CallLog.Calls.REJECTED_TYPE: //"拒接";
                        callSatus = 0;
                        break;
                }
                // Whatever the call type, the status sent is 1 when the call lasted at least one
                // second and 0 otherwise; a missed call with duration 0 gives 0.
                if (duration > 0) {
                    callSatus = 1;
                } else {
                    callSatus = 0;
                }
            }
            // Closed after the loop whether or not a row was found.
            cursor.close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stops the timer for the back key before the normal key handling runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && callStatustimer != null) {
            //返回键时停止计时器
            destroyTimer();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds views again after the base onCreate.
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // A "Notify_Call_Phone" event, delivered on the main thread, closes this screen.
        if (event.getMsg().equals("Notify_Call_Phone")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before the activity is torn down so its task posts no more messages.
        if (callStatustimer != null) {
            destroyTimer();
        }
        super.onDestroy();
        // Matches the register call in initView, so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

}
