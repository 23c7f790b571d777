/*
 * Lists send-failure reasons with their counts in a BaseItemDraggableAdapter, so rows can also be
 * dragged or swiped once the host enables that on the adapter.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.FlashSendFailBean;

import java.util.List;

public class FlashFailedAdapter extends BaseItemDraggableAdapter<FlashSendFailBean.DataBean.DatasBean, BaseViewHolder> {

    public FlashFailedAdapter(int layoutResId, List<FlashSendFailBean.DataBean.DatasBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashSendFailBean.DataBean.DatasBean item) {

        // The "" prefix turns the count into text before it is set.
        helper.setText(R.id.failed_reason_tv,item.getReason())
                .setText(R.id.failed_number_tv,""+item.getTotle());
    }
}
