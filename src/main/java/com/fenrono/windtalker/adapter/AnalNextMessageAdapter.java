/*
 * Binds sent-message entries in a grid, labelling each row with the item's id and showing a
 * checkable indicator that follows its isCheck flag. The row container is reported as a
 * child-click target.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.MessageSendBean;

import java.util.List;

public class AnalNextMessageAdapter extends BaseQuickAdapter<MessageSendBean.DataBean.ListBean, BaseViewHolder> {

    public AnalNextMessageAdapter(int layoutResId, List<MessageSendBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MessageSendBean.DataBean.ListBean item) {
        helper.setText(R.id.anal_grid_tv, item.getId());
        // Each bind writes the check state, so it always reflects this item even on a reused view.
        if (item.isCheck()) {

            helper.setChecked(R.id.anal_grid_iv, true);
        } else {

            helper.setChecked(R.id.anal_grid_iv, false);
        }
        // The host's child-click listener handles taps on the container.
        helper.addOnClickListener(R.id.anal_grid_rl);
    }
}
