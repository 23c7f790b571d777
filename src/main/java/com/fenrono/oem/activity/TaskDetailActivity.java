/*
 * Shows one task's details and lets the user delete or complete it. initView binds and restyles
 * the header, reads taskId and delectStatus from the launching intent and sets the right-hand
 * action from them; initData then requests the detail. Requests are tagged 1 for detail, 2 for
 * delete and 3 for complete. resultOk branches on that tag either to fill the views or, after a
 * successful delete or complete, to close the screen and post an AddTaskData event on EventBus.
 * The stored "task" permission level gates both delete and complete.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.model.TaskDetailData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TaskDetailActivity extends BaseActivity implements MyHttpResult {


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
    @Bind(R.id.person_img)
    ImageView personImg;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.vitality_tv)
    TextView vitalityTv;
    @Bind(R.id.vitality_number_tv)
    TextView vitalityNumberTv;
    @Bind(R.id.vitality_day_tv)
    TextView vitalityDayTv;
    @Bind(R.id.day_tv)
    TextView dayTv;
    @Bind(R.id.workorder_client_tv)
    TextView workorderClientTv;
    @Bind(R.id.workorder_type_tv)
    TextView workorderTypeTv;
    @Bind(R.id.workorder_overtime_tv)
    TextView workorderOvertimeTv;
    @Bind(R.id.workorder_remark_tv)
    TextView workorderRemarkTv;
    /**
     * Sent with every request; initData reads it, so it relies on initView having run first.
     */
    private String taskId;
    private int delectStatus;//0可删除 1无操作 其他可完成任务
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    @Override
    public void initView() {
        setContentView(R.layout.activity_taskdetail);
        ButterKnife.bind(this);
        // Read once here and consulted on each tap of the right text.
        functionPermissionList = SavePerMissionDataUtil.getList(TaskDetailActivity.this, "functionPermissionDataList");
        rightTv.setText("删除");
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("任务详情");
        vitalityTv.setText("执行人:");
        vitalityDayTv.setText("优先级:");
        allReLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backImg.setImageResource(R.drawable.nav_return_w);
        titlenameTv.setTextColor(getResources().getColor(R.color.white));
        rightTv.setTextColor(getResources().getColor(R.color.white));
        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        // A missing extra defaults to 0 and selects the delete case; a value such as 5 selects
        // completion, as does any value other than 0 or 1.
        delectStatus = intent.getIntExtra("delectStatus", 0);
        if (delectStatus == 0) {
            rightTv.setText("删除");
            rightTv.setVisibility(View.VISIBLE);
        } else if (delectStatus == 1) {
            rightTv.setVisibility(View.GONE);
        } else {
            rightTv.setText("完成任务");
            rightTv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyHttpClient.getTaskDetail(TaskDetailActivity.this, taskId, 1);
    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv://删除或完成任务
                // The same delectStatus that chose the label chooses the action, so the text shown
                // always matches what a tap does.
                if (delectStatus == 0) {
                    // Delete needs a level of exactly 1; for example, level 2 gets the
                    // no-permission toast.
                    if (PermissionUtil.getFunctionPermission("task", functionPermissionList) == 1) {
                        new AlarmDialog(TaskDetailActivity.this)
                                .builder()
                                .setTitle("提示")
                                .setMsg("是否确定删除")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Tag 2 routes the reply to the delete branch of resultOk.
                                        MyHttpClient.deteleTask(TaskDetailActivity.this, taskId, 2);
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                    } else {
                        ToastUtil.showToast(this, "您没有操作权限");
                    }
                } else {
                    // Completion accepts any level up to 2, so level 2 may complete but not
                    // delete, and level 3 may do neither.
                    if (PermissionUtil.getFunctionPermission("task", functionPermissionList) <= 2) {
                        // The last argument, 3, routes the reply to the completion branch of
                        // resultOk.
                        MyHttpClient.completeTask(TaskDetailActivity.this, taskId + "", 1, 3);

                    } else {
                        ToastUtil.showToast(this, "您沒有操作权限");
                    }
                }
                break;
        }
    }

    @Override
    public void resultOk(String json, int type) {

        // Each reply is matched to its request by the tag passed in the MyHttpClient call.
        if (type == 1) {
            LogUtils.e("任务详情：" + json);
            TaskDetailData taskDetailData = new Gson().fromJson(json, TaskDetailData.class);
            // Only code 200 fills the views; any other code shows the server's message instead.
            if (taskDetailData.getCode() == 200) {
                nameTv.setText(taskDetailData.getData().getData().getTaskName());
                vitalityNumberTv.setText(taskDetailData.getData().getData().getExecutorUserName());
                // Levels 0, 1 and 2 map to three labels; any other value leaves dayTv with its
                // previous text.
                if (taskDetailData.getData().getData().getLevel() == 0) {
                    dayTv.setText("普通");
                } else if (taskDetailData.getData().getData().getLevel() == 1) {
                    dayTv.setText("紧急");
                } else if (taskDetailData.getData().getData().getLevel() == 2) {
                    dayTv.setText("非常紧急");
                }
                workorderTypeTv.setText(taskDetailData.getData().getData().getTypeName());
                workorderClientTv.setText(taskDetailData.getData().getData().getCustName());
                workorderOvertimeTv.setText(taskDetailData.getData().getData().getFinishTime());
                workorderRemarkTv.setText(taskDetailData.getData().getData().getRemark());
            } else {
                ToastUtil.showToast(this, taskDetailData.getMsg());
            }
        } else if (type == 2) {
            LogUtils.e("删除===:" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "删除成功");
                finish();
                // Posts an AddTaskData event on the default EventBus so that any subscriber can
                // react to the removal.
                EventBus.getDefault().post(new Event("AddTaskData"));
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 3) {
            LogUtils.e("完成任务===:" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // Unlike delete, which shows fixed text, success here shows the server's own
                // message.
                ToastUtil.showToast(this, successData.getMsg());
                finish();
                EventBus.getDefault().post(new Event("AddTaskData"));
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        LogUtils.e("请求失败：" + e);
        ToastUtil.showToast(this, "网络请求失败，请稍后重试");
    }
}
