/*
 * Shows each email entry as a grid cell with its mail name and a checkmark driven by the item's
 * isCheck flag.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.AnalNewEamilBean;

import java.util.List;

public class AnalEmailAdapter extends BaseQuickAdapter<AnalNewEamilBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public AnalEmailAdapter(int layoutResId, List<AnalNewEamilBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalNewEamilBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.anal_grid_tv, item.getMailName());

        // The checked state is written in both branches, so a recycled cell never keeps the
        // previous item's check.
        if (item.isCheck()) {
            helper.setChecked(R.id.anal_grid_iv,true);
        }else {
            helper.setChecked(R.id.anal_grid_iv,false);
        }

        // Cell taps reach the owner through the item-child click listener. This adapter never
        // changes isCheck itself.
        helper.addOnClickListener(R.id.anal_grid_rl);
    }
}
