/*
 * Binds selectable email templates to rows, pairing each mail name with a chosen or unselected
 * marker.
 */
package com.fenrono.oem.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.SelectEmailListData;

import java.util.List;

public class SelectEmailAdapter extends BaseQuickAdapter<SelectEmailListData.DataBeanX.DataBean, BaseViewHolder> {

    public SelectEmailAdapter(int layoutResId,
                              List<SelectEmailListData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           SelectEmailListData.DataBeanX.DataBean item) {

        // Row taps are reported through the item-child click callback; no selection state changes
        // here.
        helper.setText(R.id.value_tv, item.getMailName())
                .addOnClickListener(R.id.rl_select);

        ImageView selectImg = helper.getView(R.id.select_img);
        // Both branches set the marker, so a recycled row never keeps the previous item's state;
        // the marker is drawn as the background.
        if (item.isSelected()) {
            selectImg.setBackgroundResource(R.drawable.edit_havechosen);
        } else {
            selectImg.setBackgroundResource(R.drawable.edit_unselected);
        }

    }


}
