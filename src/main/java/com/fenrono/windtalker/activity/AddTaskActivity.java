/*
 * Shows a form that creates a new task or edits an existing one and sends it to the server.
 * initView binds the views and reads the intent extras. When status is 1, it requests the task's
 * details, and the reply fills the fields and the stored ids. Taps on type, executor and customer
 * each start a request; the reply rebuilds a name list and opens a picker whose listener writes
 * the chosen name and stores its id. Save turns the level label into 0–2 and sends an add or edit
 * request with those ids. Each request carries an integer code (1–6) that selects its branch in
 * resultOk and failed.
 */
package com.fenrono.windtalker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.ExcutorData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.model.TaskDetailData;
import com.fenrono.windtalker.model.TaskTypeData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes itself as the MyHttpResult callback to every MyHttpClient call, so all replies come back
 * through resultOk or failed.
 */
public class AddTaskActivity extends BaseActivity implements MyHttpResult {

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
    @Bind(R.id.task_title_tv)
    EditText taskTitleTv;        //标题
    @Bind(R.id.task_type_tv)
    TextView taskTypeTv;         //任务类型
    @Bind(R.id.task_level_tv)
    TextView taskLevelTv;        //任务级别
    @Bind(R.id.task_executorname_tv)
    TextView taskExecutornameTv;     //执行人
    @Bind(R.id.task_customer_tv)
    TextView taskCustomerTv;         //涉及客户
    @Bind(R.id.task_complete_time_tv)
    TextView taskCompleteTimeTv;    //完成时间
    @Bind(R.id.task_remark_tv)
    EditText taskRemarkTv;        //备注

    /**
     * Holds whichever list, task types or customers, was fetched most recently. Each picker
     * listener keeps the list from its own reply.
     */
    private List<TaskTypeData.DataBeanX.DataBean> taskTape;   //任务类型列表对象（选择涉及客户时也复用）
    /**
     * Names are added in the same order as taskTape, so a picker index is also an index into the
     * fetched list.
     */
    private List<String> taskTapeNameList = new ArrayList<>();  //保存任务类型名字到list
    private Map<Integer, String> taskTypeIdMap = new HashMap<>();  //任务类型id，对应名字

    private List<ExcutorData.DataBeanX.DataBean> excutorList; //执行人列表对象
    private Map<Integer, String> taskExcutorMap = new HashMap<>();  //保存执行人id,对应名字
    private List<String> excutorNameList = new ArrayList<>(); //保存执行人名字

    private Map<Integer, String> taskCustomerMap = new HashMap<>();  //保存涉及客户id,对应名字
    private List<String> customerNameList = new ArrayList<>(); //保存涉及客户名字

    private List<String> levelList = new ArrayList<String>();   //级别


    /**
     * Edit-only id of the task, sent back unchanged with the edit request.
     */
    private String taskId;
    /**
     * 1 selects edit mode; any other value, including the missing-extra default 0, means a new
     * task.
     */
    private int status;
    private String taskCustomer;
    /**
     * 1 means the customer was fixed by the caller.
     */
    private int taskType;
    /**
     * The ids below are sent on save as strings; each stays 0 until a picker or the detail reply
     * sets it.
     */
    private int taskTypeId;
    private int levelId;
    private int excutorId;
    private int custTaskId;

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_addtask);
        ButterKnife.bind(AddTaskActivity.this);


        // The right text acts as the save button.
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);

        Intent intent = getIntent();
        taskId = intent.getStringExtra("taskId");
        status = intent.getIntExtra("status", 0);
        taskType=intent.getIntExtra("taskType",0);
        taskCustomer = intent.getStringExtra("taskCustomer");
        custTaskId = intent.getIntExtra("taskCustId", 0);
        if (status == 1) {
            titlenameTv.setText("编辑任务");
            // Code 6 routes the reply to the detail branch, which fills the fields after the
            // screen is already shown.
            MyHttpClient.getTaskDetail(this, taskId, 6);    //获取任务详情
        } else {
            titlenameTv.setText("新建任务");
        }

        //taskType为1时带入客户名字，且不可修改
        if(taskType==1){
            taskCustomerTv.setText(taskCustomer);                   //涉及客户文本
            // A disabled view receives no clicks, so the customer picker cannot replace the
            // custTaskId taken from the intent.
            taskCustomerTv.setEnabled(false);
        }



        // Position in this list equals the level id: the first label is 0 and the third is 2.
        levelList.add("普通");
        levelList.add("紧急");
        levelList.add("非常紧急");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * task_title_tv is listed but has no case in the switch, so tapping it does nothing here.
     */
    @OnClick({R.id.back_img, R.id.right_tv, R.id.task_title_tv, R.id.task_type_tv, R.id.task_level_tv, R.id.task_executorname_tv, R.id.task_customer_tv, R.id.task_complete_time_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_type_tv: //任务类型
                // The type picker opens only when the code-1 reply arrives in resultOk.
                MyHttpClient.getTaskType(this, 1);  //获取任务类型
                break;
            case R.id.task_level_tv: //任务级别
                // Level is chosen locally, with no request; only the label is written, and the id
                // is worked out at save.
                TimePickerViewUtil.getInstancei().getStringName(taskLevelTv, levelList, this);
                break;
            case R.id.task_executorname_tv: //任务执行人
                MyHttpClient.getTaskUser(this, 2);
                break;
            case R.id.task_customer_tv: //涉及客户
                MyHttpClient.getTaskCust(this, 3);
                break;
            case R.id.task_complete_time_tv: //完成日期
                // The chosen date is written as text into the field and sent as that text.
                TimePickerViewUtil.getInstancei().getTime(taskCompleteTimeTv, this);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:      //保存按钮
                // For example, the second label gives levelId 1; text matching no label, such as
                // an empty field, keeps the previous levelId, 0 at first.
                if (taskLevelTv.getText().toString().equals("普通")) {
                    levelId = 0;
                } else if (taskLevelTv.getText().toString().equals("紧急")) {
                    levelId = 1;
                } else if (taskLevelTv.getText().toString().equals("非常紧急")) {
                    levelId = 2;
                }
                if (status == 1) {
                    // Ints go out as strings, so an executor never picked or loaded is sent as
                    // "0".
                    MyHttpClient.editTask(this, taskId, "" + excutorId, "" + custTaskId, taskCompleteTimeTv.getText().toString(), "" + levelId, taskRemarkTv.getText().toString(), taskTitleTv.getText().toString(), "" + taskTypeId, 5);
                } else {
                    LogUtils.e("custTaskId==="+custTaskId);
                    MyHttpClient.addTask(this, "" + excutorId, "" + custTaskId, taskCompleteTimeTv.getText().toString(), "" + levelId, taskRemarkTv.getText().toString(), taskTitleTv.getText().toString(), "" + taskTypeId, 4);
                }
                break;
        }
    }

    @Override
    public void resultOk(String json, int type) {
        // Each branch handles the reply to the request sent with that code.
        if (type == 1) {
            LogUtils.e("任务类型：" + json);
            TaskTypeData taskTypeData = new Gson().fromJson(json, TaskTypeData.class);
            if (taskTypeData.getCode() == 200) {
                taskTape = taskTypeData.getData().getData();
                final List<TaskTypeData.DataBeanX.DataBean> typeList = taskTape;

                // Clearing before refilling keeps repeated taps from adding duplicate names, and
                // keeps name i aligned with entry i.
                if (taskTapeNameList.size() != 0) {
                    taskTapeNameList.clear();
                }
                for (int i = 0; i < taskTape.size(); i++) {
                    taskTapeNameList.add(taskTape.get(i).getName());
                }

                TimePickerViewUtil.getInstancei().getStringCityName(taskTapeNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 indexes both the name list and the list captured from this
                        // reply.
                        taskTypeTv.setText(taskTapeNameList.get(options1));
                        taskTypeId = typeList.get(options1).getId();
                    }
                });
            }
        } else if (type == 2) {
            LogUtils.e("执行人：" + json);
            ExcutorData excutorData = new Gson().fromJson(json, ExcutorData.class);
            if (excutorData.getCode() == 200) {
                // Unlike type and customer, this listener reads the field, so it uses whatever
                // executor list was stored most recently.
                excutorList = excutorData.getData().getData();

                if (excutorNameList.size() != 0) {
                    excutorNameList.clear();
                }
                for (int i = 0; i < excutorList.size(); i++) {
                    excutorNameList.add(excutorList.get(i).getUserName());
                }
                TimePickerViewUtil.getInstancei().getStringCityName(excutorNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        taskExecutornameTv.setText(excutorNameList.get(options1));
                        excutorId = excutorList.get(options1).getId();
                    }
                });
            }
        } else if (type == 3) {
            LogUtils.e("涉及客户：" + json);
            // Customer replies are parsed with the same TaskTypeData shape, so names and ids are
            // read the same way as task types.
            TaskTypeData taskTypeData = new Gson().fromJson(json, TaskTypeData.class);
            if (taskTypeData.getCode() == 200) {
                taskTape = taskTypeData.getData().getData();
                final List<TaskTypeData.DataBeanX.DataBean> custList = taskTape;

                if (customerNameList.size() != 0) {
                    customerNameList.clear();
                }
                for (int i = 0; i < taskTape.size(); i++) {
                    customerNameList.add(taskTape.get(i).getName());
                }

                TimePickerViewUtil.getInstancei().getStringCityName(customerNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        taskCustomerTv.setText(customerNameList.get(options1));
                        // This replaces any custTaskId from the intent or the detail reply; save
                        // sends the new value.
                        custTaskId = custList.get(options1).getId();
                    }
                });
            }
        } else if (type == 4) {    //添加任务
            LogUtils.e("添加任务：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "添加成功");
                // After a successful add, the form is closed and the AddTaskData event is posted
                // so subscribers can refresh their task list.
                finish();
                EventBus.getDefault().post(new Event("AddTaskData"));//添加成功通知刷新列表

            } else {
                // On a non-200 code the form stays open, so the user can correct it and save
                // again.
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 5) {    //编辑任务保存
            LogUtils.e("编辑任务：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "修改成功");
                finish();
                EventBus.getDefault().post(new Event("AddTaskData"));//修改成功通知刷新列表
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 6) {     //获取任务详情
            LogUtils.e("任务详情：" + json);
            TaskDetailData taskDetailData = new Gson().fromJson(json, TaskDetailData.class);
            // Lists with a non-200 code are ignored without any message. Only add and edit show
            // the server's msg; a failed detail fetch closes the form.
            if (taskDetailData.getCode() == 200) {
                taskTitleTv.setText(taskDetailData.getData().getData().getTaskName());  //标题
                taskTypeTv.setText(taskDetailData.getData().getData().getTypeName());  //任务类型
                taskExecutornameTv.setText(taskDetailData.getData().getData().getExecutorUserName());  //执行人
                // Levels 0–2 become their labels; any other value leaves the level field as it
                // was.
                if(taskDetailData.getData().getData().getLevel()==0){
                    taskLevelTv.setText("普通");                 //级别
                }else if(taskDetailData.getData().getData().getLevel()==1){
                    taskLevelTv.setText("紧急");
                }else if(taskDetailData.getData().getData().getLevel()==2){
                    taskLevelTv.setText("非常紧急");
                }
                taskCustomerTv.setText(taskDetailData.getData().getData().getCustName());  //涉及客户
                taskCompleteTimeTv.setText(taskDetailData.getData().getData().getFinishTime());  //完成时间
                taskRemarkTv.setText(taskDetailData.getData().getData().getRemark());    //备注

                // Copying the loaded ids means a save without new picks sends back the task's
                // existing type, customer and executor.
                taskTypeId=taskDetailData.getData().getData().getTypeId();    //保存类型Id
                custTaskId=taskDetailData.getData().getData().getCustId();    //保存客户Id
                excutorId=taskDetailData.getData().getData().getExecutorUserId();
            } else {
                ToastUtil.showToast(this, "获取任务详情失败");
                finish();
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Add, edit and detail failures show a toast. Failures of the list fetches do nothing.
        if (type == 4) {
            ToastUtil.showToast(this, "添加失败");
        } else if (type == 5) {
            ToastUtil.showToast(this, "修改失败");
        } else if (type == 6) {
            ToastUtil.showToast(this, "获取任务详情失败");
            // A task that could not be loaded is not left open as an empty edit form.
            finish();
        }
    }
}
