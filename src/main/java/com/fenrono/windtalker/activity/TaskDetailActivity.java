/*
 * Shows one task's details and lets the user delete or complete it. initView reads the task id and
 * a status flag from the launching Intent and uses the flag to choose the right-hand action:
 * delete, none, or complete. initData then requests the details with request code 1. onClick
 * checks the stored permission level before sending a delete request (code 2, after a confirm
 * dialog) or a complete request (code 3). resultOk routes each response by its code, either to
 * fill the views or to close the screen and post an event.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.model.TaskDetailData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
* 任务详情
* */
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
     * Read once from the Intent in initView and sent with all three requests.
     */
    private String taskId;
    /**
     * 0 means delete mode, 1 hides the action, and any other value means complete mode; onClick
     * relies on the same values.
     */
    private int delectStatus;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();//权限数据

    @Override
    public void initView() {
        setContentView(R.layout.activity_taskdetail);
        ButterKnife.bind(this);
        // The permission list is read here so onClick can check it later without reloading.
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        rightTv.setText("删除");
        rightImg.setVisibility(View.GONE);

        titlenameTv.setText("任务详情");
        vitalityTv.setText("执行人:");
        vitalityDayTv.setText("优先级:");

        // These lines recolor the shared title bar: a primary-colored background with a white back
        // icon, title and action text.
        allReLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backImg.setImageResource(R.drawable.nav_return_w);
        titlenameTv.setTextColor(getResources().getColor(R.color.white));
        rightTv.setTextColor(getResources().getColor(R.color.white));

        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        // A missing extra defaults to 0, so an Intent without it opens in delete mode.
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
        //任务详情
        MyHttpClient.getTaskDetail(this, taskId, 1);

    }


    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // Deleting needs permission level exactly 1; level 2, for example, gets the
                // no-permission toast.
                if (delectStatus == 0) {     //删除
                    if (PermissionUtil.getFunctionPermission("task", functionPermissionList) == 1) {
                        new AlarmDialog(this).builder().setTitle("提示").setMsg("是否确定删除").setPositiveButton("确定", new View.OnClickListener() {
                            public void onClick(View v) {
                                // The delete request is only sent from the dialog's confirm
                                // button, with code 2 so resultOk treats the reply as a delete
                                // result; cancelling sends nothing.
                                MyHttpClient.deteleTask(TaskDetailActivity.this, taskId, 2);

                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            public void onClick(View v) {

                            }
                        }).show();
                    } else {
                        ToastUtil.showToast(this, "您没有操作权限");
                    }
                } else {     //完成任务
                    // Completing is allowed at any level up to 2, so level 1 or 2 passes and level
                    // 3 is refused.
                    if (PermissionUtil.getFunctionPermission("task", functionPermissionList) <= 2) {
                        // Code 3 marks the reply as a completion result.
                        MyHttpClient.completeTask(this, taskId + "", 1, 3);

                    } else {
                        ToastUtil.showToast(this, "您沒有操作权限");
                    }
                }
                break;
        }
    }

    @Override
    public void resultOk(String result, int taskCode) {
        if (taskCode == 1) {//获取任务详情
            LogUtils.e("任务详情：" + result);
            TaskDetailData taskDetailData = new Gson().fromJson(result, TaskDetailData.class);
            // Only code 200 fills the views; any other code shows the server's message and leaves
            // the views as they were.
            if (taskDetailData.getCode() == 200) {
                nameTv.setText(taskDetailData.getData().getData().getTaskName());
                vitalityNumberTv.setText(taskDetailData.getData().getData().getExecutorUserName());

                // Priority 0, 1 and 2 map to normal, urgent and very urgent; any other value
                // leaves the priority text unchanged.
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
        } else if (taskCode == 2) {//删除
            LogUtils.e("删除===:" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "删除成功");
                // After a successful delete or completion the screen closes, and an AddTaskData
                // event is posted on the default EventBus so subscribers can react to the changed
                // task.
                finish();
                EventBus.getDefault().post(new Event("AddTaskData"));
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (taskCode == 3) {//完成任务
            LogUtils.e("完成任务===:" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, successData.getMsg());
                finish();
                EventBus.getDefault().post(new Event("AddTaskData"));
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        }
    }

    @Override
    public void failed(Exception e, int errorCode) {

    }

}
