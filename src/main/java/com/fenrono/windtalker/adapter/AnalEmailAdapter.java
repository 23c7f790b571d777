/*
 * Binds selectable email entries in a grid: each row shows the mail name and a checkable indicator
 * that mirrors the item's isCheck flag. The row container is registered as a child-click target;
 * this adapter only reads the flag and never changes it.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.AnalNewEamilBean;

import java.util.List;

public class AnalEmailAdapter extends BaseQuickAdapter<AnalNewEamilBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public AnalEmailAdapter(int layoutResId, List<AnalNewEamilBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AnalNewEamilBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.anal_grid_tv, item.getMailName());
        // Both states are set explicitly, so a recycled row never keeps the checked state of the
        // item it showed before.
        if (item.isCheck()) {
            helper.setChecked(R.id.anal_grid_iv, true);
        } else {
            helper.setChecked(R.id.anal_grid_iv, false);
        }
        // Clicks on the container go to the adapter's child-click listener rather than the
        // whole-item click listener.
        helper.addOnClickListener(R.id.anal_grid_rl);
    }
}
