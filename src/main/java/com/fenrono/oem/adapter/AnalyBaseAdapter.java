/*
 * Shows grid items by name, with a chosen or unchosen icon picked from each item's isSlect flag.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.AnalyGridBean;

import java.util.List;

public class AnalyBaseAdapter extends BaseQuickAdapter<AnalyGridBean.GridItemName, BaseViewHolder> {
    private int mSelectedPos = -1;
    public AnalyBaseAdapter(int layoutResId, List<AnalyGridBean.GridItemName> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AnalyGridBean.GridItemName item) {
        helper.setText(R.id.anal_grid_tv, item.getName())
                .addOnClickListener(R.id.anal_grid_rl);
        // The icon is set in both branches, so a recycled cell swaps to the right drawable.
        // Selection is read only from the item, so the owner changes the flag and refreshes to
        // move it.
        if (item.isSlect()) {
            helper.setImageResource(R.id.anal_grid_iv, R.drawable.edit_havechosen);
        } else {
            helper.setImageResource(R.id.anal_grid_iv, R.drawable.edit_unselected);
        }
    }
}
