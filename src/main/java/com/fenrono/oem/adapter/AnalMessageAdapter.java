/*
 * Shows each SMS entry as a grid cell with its SMS name and a checkmark driven by the item's
 * isCheck flag.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.AnalNewMessageBean;

import java.util.List;

public class AnalMessageAdapter  extends BaseQuickAdapter<AnalNewMessageBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public AnalMessageAdapter(int layoutResId, List<AnalNewMessageBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnalNewMessageBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.anal_grid_tv, item.getSmsName());

        // Setting the check explicitly in both branches keeps recycled cells from showing a stale
        // state.
        if (item.isCheck()) {
            helper.setChecked(R.id.anal_grid_iv,true);
        }else {
            helper.setChecked(R.id.anal_grid_iv,false);
        }

        // Cell taps are delivered through the adapter's item-child click listener; selection state
        // lives only in the item's isCheck.
        helper.addOnClickListener(R.id.anal_grid_rl);

    }
}
