/*
 * Shows each leader entry by user name with a checkbox taken from the item's isSelect flag; taps
 * on the row container go through the child-click listener.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.CusQueryLeaderBean;

import java.util.List;

public class CusQueryLeaderAdapter extends BaseQuickAdapter<CusQueryLeaderBean.DataBean.DataxBean, BaseViewHolder> {
    public CusQueryLeaderAdapter(int layoutResId, List<CusQueryLeaderBean.DataBean.DataxBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CusQueryLeaderBean.DataBean.DataxBean item) {
        helper.setText(R.id.group_new_tv, item.getUserName())
        .addOnClickListener(R.id.group_new_grid_rl);

        // Both branches set the checkbox, so a recycled row never keeps the previous leader's
        // selection.
        if (item.isSelect()) {
            helper.setChecked(R.id.group_new_iv,true);
        }else {
            helper.setChecked(R.id.group_new_iv,false);
        }
    }
}
