/*
 * Binds selectable templates to rows, showing each item's name and a check image drawn from its
 * selected flag.
 */
package com.fenrono.oem.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.SelectBseFuzeListData;

import java.util.List;

public class SelectBaseFuzeAdapter extends BaseQuickAdapter<SelectBseFuzeListData.DataBeanX.DataBean, BaseViewHolder> {

    public SelectBaseFuzeAdapter(int layoutResId, List<SelectBseFuzeListData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectBseFuzeListData.DataBeanX.DataBean item) {

        // Row taps go to the item-child click callback. This adapter never changes the selected
        // flag, so the image updates only when the row is bound again.
        helper.setText(R.id.value_tv, item.getFlashName())
                .addOnClickListener(R.id.rl_select);

        ImageView selectImg = helper.getView(R.id.select_img);
        // The check icon is set as the view's background, not its image source.
        if (item.isSelected()) {
            selectImg.setBackgroundResource(R.drawable.edit_havechosen);
        } else {
            selectImg.setBackgroundResource(R.drawable.edit_unselected);
        }

    }


}
