/*
 * Shows each email send record as a grid cell labelled with its id and a checkmark taken from
 * isCheck.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.EamilSendBean;

import java.util.List;

public class AnalNextEmailAdapter extends BaseQuickAdapter<EamilSendBean.DataBean.ListBean, BaseViewHolder> {
    public AnalNextEmailAdapter(int layoutResId, List<EamilSendBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EamilSendBean.DataBean.ListBean item) {
        helper.setText(R.id.anal_grid_tv, item.getId());

        // The check is written in both branches, so recycled cells never carry over an earlier
        // item's state.
        if (item.isCheck()) {
            helper.setChecked(R.id.anal_grid_iv,true);
        }else {
            helper.setChecked(R.id.anal_grid_iv,false);
        }

        // Cell taps go to the owner through the item-child click listener.
        helper.addOnClickListener(R.id.anal_grid_rl);

    }
}
