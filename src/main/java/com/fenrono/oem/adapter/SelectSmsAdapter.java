/*
 * Binds each SMS entry to a row that shows its name and a selected or unselected icon. Taps on the
 * row's select area are reported through the adapter's child-click listener.
 */
package com.fenrono.oem.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.SmsListData;

import java.util.List;

public class SelectSmsAdapter  extends BaseQuickAdapter<SmsListData.DataBeanX.DataBean, BaseViewHolder> {
    public SelectSmsAdapter(int layoutResId, List<SmsListData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmsListData.DataBeanX.DataBean item) {
        helper.setText(R.id.value_tv,item.getSmsName())
                .addOnClickListener(R.id.rl_select);
        ImageView selectImg = helper.getView(R.id.select_img);
        // The icon follows only the bean's selected flag, so a change in selection shows only
        // after the row is bound again.
        if(item.isSelected()){
            selectImg.setBackgroundResource(R.drawable.edit_havechosen);
        }else {
            selectImg.setBackgroundResource(R.drawable.edit_unselected);
        }
    }
}
