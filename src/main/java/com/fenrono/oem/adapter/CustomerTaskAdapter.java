/*
 * Renders customer task items for a BaseQuickAdapter list. The text fields are copied first. The
 * numeric status then picks a status label and decides which of the edit and complete icons is
 * visible, and the numeric level picks a priority label. Both icons are registered as child click
 * targets, so the screen that owns the adapter receives their taps through the adapter's
 * child-click listener along with the item position.
 */
package com.fenrono.oem.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.CustTaskData;

import java.util.List;

public class CustomerTaskAdapter extends BaseQuickAdapter<CustTaskData.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    public CustomerTaskAdapter(int layoutResId, List<CustTaskData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustTaskData.DataBean.PageDataBean.ListBean item) {

        helper.setText(R.id.customertask_name_tv,item.getTaskName())
                .setText(R.id.customertask_executor_tv,item.getExecutorUserName())
                .setText(R.id.customertask_type_tv,item.getTypeName())
                .setText(R.id.customertask_involve_tv,item.getCustName())
                .setText(R.id.customertask_remark_tv,item.getRemark())
                .addOnClickListener(R.id.customertask_edit_img)
                .addOnClickListener(R.id.customertask_complete_img);

        // Status 0 shows only the edit icon, 1 hides both icons and 2 shows only the complete
        // icon. Any other value leaves the label and both icons as the recycled row last set them.
        if (item.getStatus() == 0){
            helper.setText(R.id.customertask_state_tv,"未分配");
            helper.getView(R.id.customertask_edit_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.customertask_complete_img).setVisibility(View.GONE);
        }else if (item.getStatus() == 1){
            helper.setText(R.id.customertask_state_tv,"已完成");
            helper.getView(R.id.customertask_edit_img).setVisibility(View.GONE);
            helper.getView(R.id.customertask_complete_img).setVisibility(View.GONE);
        }else if (item.getStatus() == 2){
            helper.setText(R.id.customertask_state_tv,"处理中");
            helper.getView(R.id.customertask_edit_img).setVisibility(View.GONE);
            helper.getView(R.id.customertask_complete_img).setVisibility(View.VISIBLE);
        }

        // A level other than 0, 1 or 2 leaves the priority text as it was from the row's previous
        // binding.
        if (item.getLevel() == 0 ){
            helper.setText(R.id.customertask_priority_tv,"普通");
        }else if (item.getLevel() == 1 ){
            helper.setText(R.id.customertask_priority_tv,"紧急");
        }else if (item.getLevel() == 2 ){
            helper.setText(R.id.customertask_priority_tv,"非常紧急");
        }
    }
}
