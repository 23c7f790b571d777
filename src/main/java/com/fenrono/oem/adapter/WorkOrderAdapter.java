/*
 * Lists work orders, one row each, with title, submitter, id, return and submit times, the
 * returned clue count and the status name. The edit, delete, recall and detail views forward their
 * clicks to the adapter's child click listener. The status code then decides which action icons
 * and divider lines are visible.
 */
package com.fenrono.oem.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.WorkOrderListData;

import java.util.List;

public class WorkOrderAdapter extends BaseQuickAdapter<WorkOrderListData.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public WorkOrderAdapter(int layoutResId, List<WorkOrderListData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderListData.DataBean.PageDataBean.ListBean item) {
        // The four addOnClickListener calls tell the adapter which views send clicks to its child
        // click listener, and the handler tells them apart by view id.
        helper.setText(R.id.workorder_name_tv, item.getTitle()).
                setText(R.id.workorder_submitter_tv, item.getUserName()).
                setText(R.id.workorder_code_tv, item.getId()).
                setText(R.id.workorder_returntime_tv, item.getShowReturnTime()).
                setText(R.id.workorder_submissiontime_tv, item.getShowSubmitTime()).
                setText(R.id.workorder_return_cluesnumber_tv, item.getDataNum()).
                setText(R.id.workorder_state_tv, item.getStatusName()).
                addOnClickListener(R.id.workorder_edit_img).
                addOnClickListener(R.id.workorder_delete_img).
                addOnClickListener(R.id.workorder_recall_img).
                addOnClickListener(R.id.workorder_detail_li);
        // Statuses 0, 2 and 8 allow editing and deleting, so both icons and both lines are shown
        // and the recall icon is hidden.
        if(item.getStatus()==0||item.getStatus()==2||item.getStatus()==8){
            helper.getView(R.id.workorder_delete_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.workorder_edit_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_lines).setVisibility(View.VISIBLE);
            helper.getView(R.id.workorder_recall_img).setVisibility(View.GONE);

        }else {
            // Status 1 shows only the recall icon and the line, with view_lines hidden.
            if(item.getStatus()==1){
                helper.getView(R.id.workorder_recall_img).setVisibility(View.VISIBLE);
                helper.getView(R.id.workorder_delete_img).setVisibility(View.GONE);
                helper.getView(R.id.workorder_edit_img).setVisibility(View.GONE);
                helper.getView(R.id.line).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_lines).setVisibility(View.GONE);
            }else{
                // Every other status hides all three icons and both lines. Each branch sets all
                // five views, so a recycled row never keeps the icons of the order it showed
                // before.
                helper.getView(R.id.workorder_recall_img).setVisibility(View.GONE);
                helper.getView(R.id.workorder_delete_img).setVisibility(View.GONE);
                helper.getView(R.id.workorder_edit_img).setVisibility(View.GONE);
                helper.getView(R.id.line).setVisibility(View.GONE);
                helper.getView(R.id.view_lines).setVisibility(View.GONE);

            }
        }


    }
}
