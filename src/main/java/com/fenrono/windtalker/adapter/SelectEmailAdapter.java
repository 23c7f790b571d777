/*
 * Renders a selectable list of SelectEmailListData entries, one row per mail name, with a chosen
 * or unselected mark read from each item's selected flag. Taps on rl_select only reach the owner's
 * item-child click listener, which has to change the flag and redraw the row.
 */
package com.fenrono.windtalker.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.SelectEmailListData;

import java.util.List;

public class SelectEmailAdapter extends BaseQuickAdapter<SelectEmailListData.DataBeanX.DataBean, BaseViewHolder> {

    public SelectEmailAdapter(int layoutResId, List<SelectEmailListData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectEmailListData.DataBeanX.DataBean item) {
        helper.setText(R.id.value_tv, item.getMailName())
                .addOnClickListener(R.id.rl_select);
        ImageView imageView = helper.getView(R.id.select_img);
        // The mark is set either way, since a reused row would otherwise still show the last
        // item's state.
        if (item.isSelected()) {
            imageView.setBackgroundResource(R.drawable.edit_havechosen);
        } else {
            imageView.setBackgroundResource(R.drawable.edit_unselected);
        }
    }
}
