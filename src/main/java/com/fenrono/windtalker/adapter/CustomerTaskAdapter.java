/*
 * Fills a customer task row with its name, executor, type, related customer and remark, then turns
 * the numeric status and level into labels and picks which action icon shows. Taps on the edit and
 * complete icons are registered as child clicks, so the hosting screen gets them with the row
 * position through the adapter's child-click listener.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CustTaskData;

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

//        0未分配,1已完成,2处理中
        if(item.getStatus()==0){
            helper.setText(R.id.customertask_state_tv,"未分配");
            helper.getView(R.id.customertask_edit_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.customertask_complete_img).setVisibility(View.GONE);
        }else if(item.getStatus()==1){
            helper.setText(R.id.customertask_state_tv,"已完成");
            helper.getView(R.id.customertask_edit_img).setVisibility(View.GONE);
            helper.getView(R.id.customertask_complete_img).setVisibility(View.GONE);
        }else if(item.getStatus()==2){
            helper.setText(R.id.customertask_state_tv,"处理中");
            helper.getView(R.id.customertask_edit_img).setVisibility(View.GONE);
            helper.getView(R.id.customertask_complete_img).setVisibility(View.VISIBLE);
        }

//      0普通,1紧急,2非常紧急
        if(item.getLevel()==0){
            helper.setText(R.id.customertask_priority_tv,"普通");
        }else if(item.getLevel()==1){
            helper.setText(R.id.customertask_priority_tv,"紧急");
        }else if(item.getLevel()==2){
            helper.setText(R.id.customertask_priority_tv,"非常紧急");
        }

    }
}
