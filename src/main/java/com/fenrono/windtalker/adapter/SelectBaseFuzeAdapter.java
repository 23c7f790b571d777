/*
 * Renders a selectable list of SelectBseFuzeListData entries, one row each, showing the flash name
 * and a chosen or unselected mark taken from the item's own selected flag. Taps on rl_select are
 * only passed on to the owner's item-child click listener, so flipping the flag and refreshing the
 * row happen outside this class.
 */
package com.fenrono.windtalker.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.SelectBseFuzeListData;

import java.util.List;

public class SelectBaseFuzeAdapter extends BaseQuickAdapter<SelectBseFuzeListData.DataBeanX.DataBean, BaseViewHolder> {

    public SelectBaseFuzeAdapter(int layoutResId, List<SelectBseFuzeListData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBseFuzeListData.DataBeanX.DataBean item) {
        helper.setText(R.id.value_tv, item.getFlashName())
                .addOnClickListener(R.id.rl_select);
        ImageView imageView = helper.getView(R.id.select_img);
        // Both branches set a drawable because row views are reused; dropping one would let a
        // recycled row keep the previous item's mark.
        if (item.isSelected()) {
            imageView.setBackgroundResource(R.drawable.edit_havechosen);
        } else {
            imageView.setBackgroundResource(R.drawable.edit_unselected);
        }
    }
}
