/*
 * Shows each SMS send record as a grid cell labelled with its id, with a checkmark taken from the
 * item's isCheck flag.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.MessageSendBean;

import java.util.List;

public class AnalNextMessageAdapter extends BaseQuickAdapter<MessageSendBean.DataBean.ListBean, BaseViewHolder> {
    public AnalNextMessageAdapter(int layoutResId, List<MessageSendBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSendBean.DataBean.ListBean item) {
        helper.setText(R.id.anal_grid_tv, item.getId());

        // Writing the checked state in both branches clears any state left by a recycled cell.
        if (item.isCheck()) {
            helper.setChecked(R.id.anal_grid_iv,true);
        }else {
            helper.setChecked(R.id.anal_grid_iv,false);
        }

        // Cell taps reach the owner through the item-child click listener; this adapter does not
        // toggle the flag.
        helper.addOnClickListener(R.id.anal_grid_rl);
    }
}
