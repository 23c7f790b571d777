/*
 * Shows each micro page as a grid cell with its title and a checkmark from isCheck. It extends the
 * draggable base adapter, so rows can be reordered once the owner enables dragging.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.MarketMircoPageBean;

import java.util.List;

public class AnalMricoPageAdapter extends BaseItemDraggableAdapter<MarketMircoPageBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public AnalMricoPageAdapter(int layoutResId, List<MarketMircoPageBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketMircoPageBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.anal_grid_tv, item.getTitle());

        // Both branches write the checked state, so a rebound cell reflects only the current item.
        if (item.isCheck()) {
            helper.setChecked(R.id.anal_grid_iv,true);
        }else {
            helper.setChecked(R.id.anal_grid_iv,false);
        }

        // Taps on the cell container are delivered through the item-child click listener, separate
        // from drag handling.
        helper.addOnClickListener(R.id.anal_grid_rl);
    }
}
