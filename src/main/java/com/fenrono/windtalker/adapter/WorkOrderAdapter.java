/*
 * Binds a work order list row: seven text fields from the order, four clickable views wired to the
 * adapter's child click listener, and a status-driven choice of visible action icons. Status 0, 2
 * or 8 shows edit and delete with both separators. Status 1 shows only recall with one separator.
 * Any other status hides all three actions and both separators.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.WorkOrderListData;

import java.util.List;

public class WorkOrderAdapter extends BaseQuickAdapter<WorkOrderListData.DataBean.PageDataBean.ListBean, BaseViewHolder> {


    public WorkOrderAdapter(int layoutResId, List<WorkOrderListData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkOrderListData.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.workorder_name_tv, item.getTitle());
        helper.setText(R.id.workorder_submitter_tv, item.getUserName());
        helper.setText(R.id.workorder_code_tv, item.getId());
        helper.setText(R.id.workorder_returntime_tv, item.getShowReturnTime());
        helper.setText(R.id.workorder_submissiontime_tv, item.getShowSubmitTime());
        helper.setText(R.id.workorder_return_cluesnumber_tv, item.getDataNum());
        helper.setText(R.id.workorder_state_tv, item.getStatusName());

        // All four listeners are registered on every row, even on icons hidden below. Views set to
        // GONE receive no taps, so visibility alone decides which actions reach the handler.
        helper.addOnClickListener(R.id.workorder_edit_img);
        helper.addOnClickListener(R.id.workorder_delete_img);
        helper.addOnClickListener(R.id.workorder_recall_img);
        helper.addOnClickListener(R.id.workorder_detail_li);
        // Each branch sets all five views explicitly, because a recycled row last bound to an
        // order with a different status would otherwise keep its old icons.
        if (item.getStatus() == 0 || item.getStatus() == 2 || item.getStatus() == 8) {
            helper.getView(R.id.workorder_delete_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.workorder_edit_img).setVisibility(View.VISIBLE);
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_lines).setVisibility(View.VISIBLE);
            helper.getView(R.id.workorder_recall_img).setVisibility(View.GONE);
        } else {
            if (item.getStatus() == 1) {
                helper.getView(R.id.workorder_recall_img).setVisibility(View.VISIBLE);
                helper.getView(R.id.workorder_delete_img).setVisibility(View.GONE);
                helper.getView(R.id.workorder_edit_img).setVisibility(View.GONE);
                helper.getView(R.id.line).setVisibility(View.VISIBLE);
                helper.getView(R.id.view_lines).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.workorder_recall_img).setVisibility(View.GONE);
                helper.getView(R.id.workorder_delete_img).setVisibility(View.GONE);
                helper.getView(R.id.workorder_edit_img).setVisibility(View.GONE);
                helper.getView(R.id.line).setVisibility(View.GONE);
                helper.getView(R.id.view_lines).setVisibility(View.GONE);
            }
        }
    }
}
