/*
 * Binds sent-email entries in a grid, using the item's id as the row label and a checkable
 * indicator that follows its isCheck flag. The row container is a child-click target.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.EamilSendBean;

import java.util.List;

public class AnalNextEmailAdapter extends BaseQuickAdapter<EamilSendBean.DataBean.ListBean, BaseViewHolder> {

    public AnalNextEmailAdapter(int layoutResId, List<EamilSendBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, EamilSendBean.DataBean.ListBean item) {
        helper.setText(R.id.anal_grid_tv, item.getId());
        // Setting both true and false explicitly keeps recycled rows from showing the previous
        // item's state.
        if (item.isCheck()) {

            helper.setChecked(R.id.anal_grid_iv, true);
        } else {

            helper.setChecked(R.id.anal_grid_iv, false);
        }
        // The container click reaches the adapter's child-click listener along with the row
        // position.
        helper.addOnClickListener(R.id.anal_grid_rl);
    }
}
