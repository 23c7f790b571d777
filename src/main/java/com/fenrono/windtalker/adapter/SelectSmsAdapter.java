/*
 * Renders a selectable list of SmsListData entries, one row per sms name, with a chosen or
 * unselected mark from each item's selected flag. Taps on rl_select go to the owner's item-child
 * click listener, which must update the flag and the row.
 */
package com.fenrono.windtalker.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.SmsListData;

import java.util.List;

public class SelectSmsAdapter extends BaseQuickAdapter<SmsListData.DataBeanX.DataBean, BaseViewHolder> {

    public SelectSmsAdapter(int layoutResId, List<SmsListData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsListData.DataBeanX.DataBean item) {
        helper.setText(R.id.value_tv, item.getSmsName())
                .addOnClickListener(R.id.rl_select);
        ImageView imageView = helper.getView(R.id.select_img);
        // Setting the image in both cases clears any mark left on a reused row.
        if (item.isSelected()) {
            imageView.setBackgroundResource(R.drawable.edit_havechosen);
        } else {
            imageView.setBackgroundResource(R.drawable.edit_unselected);
        }
    }
}
