/*
 * Binds the rows for choosing a responsible person in the customer query. Each row shows a user
 * name and a checkable indicator that follows the item's select flag, and the row container is
 * registered as a child-click target.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CusQueryLeaderBean;

import java.util.List;

/**
 * 客户查询之负责人选择adapter
 */

public class CusQueryLeaderAdapter extends BaseQuickAdapter<CusQueryLeaderBean.DataBean.DataxBean, BaseViewHolder> {

    public CusQueryLeaderAdapter(int layoutResId, List<CusQueryLeaderBean.DataBean.DataxBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CusQueryLeaderBean.DataBean.DataxBean item) {
        // Clicks on the container reach the adapter's child-click listener with the row position.
        helper.setText(R.id.group_new_tv, item.getUserName())
                .addOnClickListener(R.id.group_new_grid_rl);
        // Both states are written explicitly, so a recycled row never shows the previous person's
        // check state.
        if (item.isSelect()) {

            helper.setChecked(R.id.group_new_iv, true);
        } else {

                helper.setChecked(R.id.group_new_iv, false);
            }

    }
}
