/*
 * Binds micro page entries in a grid, showing the title and a checkable indicator taken from the
 * item's isCheck flag. It extends the draggable base adapter, which adds drag support on top of
 * the same binding, and it reports taps on the row container as child clicks.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.MarketMircoPageBean;

import java.util.List;

public class AnalMricoPageAdapter extends BaseItemDraggableAdapter<MarketMircoPageBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    public AnalMricoPageAdapter(int layoutResId, List<MarketMircoPageBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MarketMircoPageBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.anal_grid_tv, item.getTitle());
        // The indicator is set in both branches so recycled rows always match their current item's
        // flag.
        if (item.isCheck()) {

            helper.setChecked(R.id.anal_grid_iv, true);
        } else {

            helper.setChecked(R.id.anal_grid_iv, false);
        }
        // Registered on every bind, so the adapter's child-click listener gets taps on this
        // container for each row.
        helper.addOnClickListener(R.id.anal_grid_rl);
    }
}
