/*
 * Binds task entries to rows showing name, executor, creation time, customer, a status label and a
 * priority label. Status decides which action icons appear: 0 shows edit, 2 shows complete, 1
 * shows neither. Taps on the complete icon, the edit icon and the row body go to the owner's
 * item-child click listener, which tells them apart by view id.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.TaskListData;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskListData.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public TaskAdapter(int layoutResId, List<TaskListData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListData.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.task_name_tv, item.getTaskName())
                .setText(R.id.task_executor_tv, item.getExecutorUserName())
                .setText(R.id.task_createdate_tv, item.getDisplayCreateTime())
                .setText(R.id.involve_customer_tv, item.getCustName())
                .addOnClickListener(R.id.task_complete_img)
                .addOnClickListener(R.id.task_edit_img)
                .addOnClickListener(R.id.taskdetail_rl);
        // Each handled status sets all three views, so a reused row does not keep icons from
        // another status; a status other than 0, 1 or 2 leaves the label and views as they were.
        if (item.getStatus() == 0) {
            helper.setText(R.id.task_state_tv, "未分配");
            helper.getView(R.id.task_complete_img).setVisibility(View.GONE);
            helper.getView(R.id.task_edit_img).setVisibility(View.VISIBLE);
            // task_line shows whenever one action icon is visible and hides when none is.
            helper.getView(R.id.task_line).setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.task_state_tv, "已完成");
            helper.getView(R.id.task_complete_img).setVisibility(View.GONE);
            helper.getView(R.id.task_edit_img).setVisibility(View.GONE);
            helper.getView(R.id.task_line).setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.task_state_tv, "处理中");
            helper.getView(R.id.task_complete_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.task_edit_img).setVisibility(View.GONE);
            helper.getView(R.id.task_line).setVisibility(View.VISIBLE);
        }
        // Levels 0, 1 and 2 map to normal, urgent and very urgent; any other level leaves the
        // priority text unchanged.
        if (item.getLevel()==0){
            helper.setText(R.id.task_priority_tv, "普通");
        }else if (item.getLevel()==1){
            helper.setText(R.id.task_priority_tv, "紧急");
        }else if (item.getLevel()==2){
            helper.setText(R.id.task_priority_tv, "非常紧急");
        }
    }
}
