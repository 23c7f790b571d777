/*
 * Binds selectable SMS entries in a grid, showing the SMS name and a checkable indicator driven by
 * the item's isCheck flag. Taps on the row container are routed through the adapter's child-click
 * listener.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.AnalNewMessageBean;

import java.util.List;

public class AnalMessageAdapter extends BaseQuickAdapter<AnalNewMessageBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    public AnalMessageAdapter(int layoutResId, List<AnalNewMessageBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AnalNewMessageBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.anal_grid_tv, item.getSmsName());
        // Checked and unchecked are both written on every bind, so recycling a view cannot carry
        // over a stale check mark.
        if (item.isCheck()) {

            helper.setChecked(R.id.anal_grid_iv, true);
        } else {

            helper.setChecked(R.id.anal_grid_iv, false);
        }
        // The host's child-click handler receives this container id and the item position.
        helper.addOnClickListener(R.id.anal_grid_rl);
    }
}
