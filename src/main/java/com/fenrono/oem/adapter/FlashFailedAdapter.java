/*
 * Shows one row per send-failure entry with its reason and count. It extends
 * BaseItemDraggableAdapter, so rows can take part in that library's drag or swipe handling once
 * the host enables it.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.FlashSendFailBean;

import java.util.List;

public class FlashFailedAdapter extends BaseItemDraggableAdapter<FlashSendFailBean.DataBean.DatasBean,BaseViewHolder>{

    public FlashFailedAdapter(int layoutResId, List<FlashSendFailBean.DataBean.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashSendFailBean.DataBean.DatasBean item) {
        helper.setText(R.id.failed_reason_tv,item.getReason())
                .setText(R.id.failed_number_tv,item.getTotle() + "");
    }
}
