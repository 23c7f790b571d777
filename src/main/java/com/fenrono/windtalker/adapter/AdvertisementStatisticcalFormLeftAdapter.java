/*
 * Fills the time column of the advertisement statistics table. Each row shows one label: the
 * record's hour code, or its date code when the record is flagged as a date.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.AdvertisementStatisticalFromData;

import java.util.List;

//详细数据
public class AdvertisementStatisticcalFormLeftAdapter extends BaseQuickAdapter<AdvertisementStatisticalFromData.DataBeanX.DataBean, BaseViewHolder> {

    public AdvertisementStatisticcalFormLeftAdapter(int layoutResId, List<AdvertisementStatisticalFromData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AdvertisementStatisticalFromData.DataBeanX.DataBean item) {
        // Both cases write to the same TextView, so every bind overwrites whatever label a
        // recycled row held.
        if (!item.isDate()) {
            helper.setText(R.id.time_frame_tv, item.getHourCd());
        } else {
            helper.setText(R.id.time_frame_tv, item.getDateCd());
        }
    }
}
