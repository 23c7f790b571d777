/*
 * Lets the user create a task or edit an existing one, chosen by the status extra. initView reads
 * the launch extras and, when editing, requests the task details. onClick either opens a local
 * picker for level and finish time or sends a request for task types, executors or customers, and
 * the answers come back through resultOk keyed by the same type number (1 to 6). The pickers store
 * the chosen ids in fields, and save reads those ids and the field texts to build an add or edit
 * request. A successful save closes the screen and posts an AddTaskData event.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.ExcutorData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.model.TaskDetailData;
import com.fenrono.oem.model.TaskTypeData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Des:添加任务和修改任务
 **/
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
    EditText taskTitleTv;
    @Bind(R.id.task_type_tv)
    TextView taskTypeTv;
    @Bind(R.id.task_level_tv)
    TextView taskLevelTv;
    @Bind(R.id.task_executorname_tv)
    TextView taskExecutornameTv;
    @Bind(R.id.task_customer_tv)
    TextView taskCustomerTv;
    @Bind(R.id.task_complete_time_tv)
    TextView taskCompleteTimeTv;
    @Bind(R.id.task_remark_tv)
    EditText taskRemarkTv;
    /**
     * Any value other than 1, including the default 0 when the extra is missing, is handled as
     * creating a new task.
     */
    private int status;//1-编辑   0-新增
    private String taskId;
    /**
     * 1 marks a customer task, which fixes the customer field to the taskCustomer extra; other
     * values leave it editable.
     */
    private int taskType;
    private String taskCustomer;
    /**
     * Customer id sent on save; it starts from the taskCustId extra and is then replaced by a
     * picker choice or by the loaded task details.
     */
    private int custTaskId;
    /**
     * Level id sent on save, derived from the level text: 0, 1 or 2 for the three entries in
     * levelList.
     */
    private int levelId;
    /**
     * Holds the last parsed list for either request 1 or request 3, since both replies are read as
     * TaskTypeData.
     */
    private List<TaskTypeData.DataBeanX.DataBean> taskTape;//任务类型的实体类
    private List<String> taskTapeNameList = new ArrayList<>();//任务类型名字
    private Map<Integer, String> taskTypeIdMap = new HashMap<>();
    private Map<Integer, String> taskExcutorMap = new HashMap<>();
    private Map<Integer, String> taskCustomerMap = new HashMap<>();
    private List<ExcutorData.DataBeanX.DataBean> excutorList;//执行人的实体类
    private List<String> excutorNameList = new ArrayList<>();//执行人的名字
    private List<String> customerNameList = new ArrayList<>();//客户的名字
    /**
     * taskTypeId and excutorId stay 0 until a picker choice or the loaded details set them, and 0
     * is sent as is.
     */
    private int taskTypeId;//任务类型id
    private int excutorId;//执行人id
    /**
     * Display names for the level picker, in id order, so the position of an entry equals its
     * level id.
     */
    private List<String> levelList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_addtask);
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        Intent intent = getIntent();
        // For an edit, the taskId extra identifies the task to load and save; for a new task it is
        // not used.
        taskId = intent.getStringExtra("taskId");
        status = intent.getIntExtra("status", 0);
        taskType = intent.getIntExtra("taskType", 0);
        taskCustomer = intent.getStringExtra("taskCustomer");
        custTaskId=intent.getIntExtra("taskCustId",0);
        if (status == 1) {
            titlenameTv.setText("编辑任务");
            // Request type 6; the reply fills the form and the ids in resultOk, and until it
            // arrives the ids keep their defaults.
            MyHttpClient.getTaskDetail(this, taskId, 6);
        } else {
            titlenameTv.setText("新建任务");
        }
         // Runs in both new and edit modes; in edit mode the loaded details later overwrite this
         // text with the stored customer name.
         if (taskType == 1) {//若为客户任务  则显示出客户的名字 且不能编辑
            taskCustomerTv.setText(taskCustomer);
            taskCustomerTv.setEnabled(false);
        }
        // Entries are added in the order that matches the level ids 0, 1 and 2 used on save and
        // when loading.
        levelList.add("普通");
        levelList.add("紧急");
        levelList.add("非常紧急");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @OnClick({R.id.back_img, R.id.right_tv, R.id.task_title_tv, R.id.task_type_tv, R.id.task_level_tv,
            R.id.task_executorname_tv, R.id.task_customer_tv, R.id.task_complete_time_tv})
    public void onClick(View view) {
        // The title field is listed for clicks but has no case, so a click on it falls to default
        // and does nothing beyond normal text editing.
        switch (view.getId()) {
            case R.id.task_type_tv://任务类型
                // Each remote list is fetched again on every tap, and the picker opens only once
                // the reply arrives in resultOk.
                MyHttpClient.getTaskType(this, 1);
                break;
            case R.id.task_level_tv://级别
                TimePickerViewUtil.getInstancei().getStringName(taskLevelTv, levelList, this);
                break;
            case R.id.task_executorname_tv://执行人
                MyHttpClient.getTaskUser(this, 2);
                break;
            case R.id.task_customer_tv://客户
                MyHttpClient.getTaskCust(this, 3);
                break;
            case R.id.task_complete_time_tv://完成时间
                TimePickerViewUtil.getInstancei().getTime(taskCompleteTimeTv, this);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv://保存
                // Maps the shown level text back to its id; for example, "紧急" gives levelId 1 and
                // "1" is sent. Text that matches none of the three leaves levelId at its previous
                // value, which is 0 at first.
                if (taskLevelTv.getText().toString().equals("普通")) {
                    levelId = 0;
                } else if (taskLevelTv.getText().toString().equals("紧急")) {
                    levelId = 1;
                } else if (taskLevelTv.getText().toString().equals("非常紧急")) {
                    levelId = 2;
                }
                if (status == 1) {//编辑保存   根据任务id和任务类型id
                    // Numeric ids are sent as strings by appending "", so an unset executor goes
                    // out as "0".
                    MyHttpClient.editTask(this, taskId, excutorId + "", custTaskId + "", taskCompleteTimeTv.getText().toString(),
                            levelId + "", taskRemarkTv.getText().toString(), taskTitleTv.getText().toString(), taskTypeId + "", 5);
                } else {//新建保存
                    LogUtils.e("custTaskId==="+custTaskId);
                    MyHttpClient.addTask(this, excutorId + "", custTaskId + "", taskCompleteTimeTv.getText().toString(),
                            levelId + "", taskRemarkTv.getText().toString(), taskTitleTv.getText().toString(), taskTypeId + "", 4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 返回数据
     *
     * @param json 数据源
     * @param type 请求类型
     */
    @Override
    public void resultOk(String json, int type) {
        // Dispatches on the request type number given when the request was made; for types 1 to 3,
        // a reply whose code is not 200 leaves the form unchanged and opens no picker.
        if (type == 1) {//任务类型
            LogUtils.e("任务类型：" + json);
            TaskTypeData taskTypeData = new Gson().fromJson(json, TaskTypeData.class);
            if (taskTypeData.getCode() == 200) {
                taskTape = taskTypeData.getData().getData();
                // The listener keeps this local reference, so a later type 3 reply, which
                // reassigns taskTape, does not change the list the type picker indexes into.
                final List<TaskTypeData.DataBeanX.DataBean> typeList = taskTape;
                // Clearing before refilling stops repeated taps from appending the same names
                // again, which would shift the indexes away from taskTape.
                if (taskTapeNameList.size() != 0) {
                    taskTapeNameList.clear();
                }
                for (int j = 0; j < taskTape.size(); j++) {
                    taskTapeNameList.add(taskTape.get(j).getName());
                }
                TimePickerViewUtil.getInstancei().getStringCityName(taskTapeNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the picked row, and names and entities were filled in the
                        // same order, so row 2 yields the name and id of the third entity.
                        taskTypeTv.setText(taskTapeNameList.get(options1));
                        taskTypeId = typeList.get(options1).getId();
                    }
                });
            }
        } else if (type == 2) {//执行人
            LogUtils.e("执行人：" + json);
            ExcutorData excutorData = new Gson().fromJson(json, ExcutorData.class);
            if (excutorData.getCode() == 200) {
                excutorList = excutorData.getData().getData();
                if (excutorNameList.size() != 0) {
                    excutorNameList.clear();
                }
                for (int j = 0; j < excutorList.size(); j++) {
                    excutorNameList.add(excutorList.get(j).getUserName());
                }
                TimePickerViewUtil.getInstancei().getStringCityName(excutorNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        taskExecutornameTv.setText(excutorNameList.get(options1));
                        // Reads the excutorList field at selection time, and that field holds the
                        // list from the latest executor reply.
                        excutorId = excutorList.get(options1).getId();
                    }
                });
            }
        } else if (type == 3) {//涉及客户
            LogUtils.e("涉及客户：" + json);
            TaskTypeData taskTypeData = new Gson().fromJson(json, TaskTypeData.class);
            if (taskTypeData.getCode() == 200) {
                taskTape = taskTypeData.getData().getData();
                final List<TaskTypeData.DataBeanX.DataBean> custList = taskTape;
                if (customerNameList.size() != 0) {
                    customerNameList.clear();
                }
                for (int j = 0; j < taskTape.size(); j++) {
                    customerNameList.add(taskTape.get(j).getName());
                }
                TimePickerViewUtil.getInstancei().getStringCityName(customerNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        taskCustomerTv.setText(customerNameList.get(options1));
                        custTaskId=custList.get(options1).getId();
                    }
                });
            }
        } else if (type == 4) {//添加任务
            LogUtils.e("添加任务：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "添加成功");
                // finish does not stop this method, so the event below is still posted after the
                // screen is asked to close.
                finish();
                EventBus.getDefault().post(new Event("AddTaskData"));
            } else {
                // Non-200 replies show the server message and keep the screen open so the user can
                // correct the form and save again.
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 5) {//编辑任务
            LogUtils.e("编辑任务：" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, "修改成功");
                finish();
                EventBus.getDefault().post(new Event("AddTaskData"));

            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 6) {//获取任务详情
             LogUtils.e("任务详情：" + json);
            TaskDetailData taskDetailData = new Gson().fromJson(json, TaskDetailData.class);
            if (taskDetailData.getCode() == 200) {
                taskTitleTv.setText(taskDetailData.getData().getData().getTaskName());
                taskTypeTv.setText(taskDetailData.getData().getData().getTypeName());
                taskExecutornameTv.setText(taskDetailData.getData().getData().getExecutorUserName());
                // Level values other than 0, 1 or 2 leave the level text as it was.
                if (taskDetailData.getData().getData().getLevel()==0){
                    taskLevelTv.setText("普通");
                }else if (taskDetailData.getData().getData().getLevel()==1){
                    taskLevelTv.setText("紧急");
                }else if (taskDetailData.getData().getData().getLevel()==2){
                    taskLevelTv.setText("非常紧急");
                }
                taskCustomerTv.setText(taskDetailData.getData().getData().getCustName());
                taskCompleteTimeTv.setText(taskDetailData.getData().getData().getFinishTime());
                taskRemarkTv.setText(taskDetailData.getData().getData().getRemark());
                // Loading the ids here means that saving without touching a picker resends the
                // task's stored type, customer and executor.
                taskTypeId=taskDetailData.getData().getData().getTypeId();
                custTaskId=taskDetailData.getData().getData().getCustId();
                excutorId=taskDetailData.getData().getData().getExecutorUserId();
            } else {
                // Without details the edit form cannot be filled, so the screen closes.
                ToastUtil.showToast(this, "获取任务详情失败");
                finish();
            }
        }
    }

    /**
     * Only add, edit and detail failures are reported; a failed list request (types 1 to 3) shows
     * nothing and no picker opens.
     */
    @Override
    public void failed(Exception e, int type) {
        if (type == 4) {
            ToastUtil.showToast(this, "添加失败");
        }else if (type == 5) {
            ToastUtil.showToast(this, "修改失败");
        }else if (type == 6) {
            ToastUtil.showToast(this, "获取任务详情失败");
            finish();
        }
    }
}
