/*
 * Fills the left-hand time column of an advertisement statistics table, with one label per entry.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.AdvertisementStatisticalFromData;

import java.util.List;

public class AdvertisementStatisticcalFormLeftAdapter extends BaseQuickAdapter<AdvertisementStatisticalFromData.DataBeanX.DataBean, BaseViewHolder> {
    public AdvertisementStatisticcalFormLeftAdapter(int layoutResId, List<AdvertisementStatisticalFromData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertisementStatisticalFromData.DataBeanX.DataBean item) {
        // isDate chooses the label: rows flagged as dates show getDateCd and all other rows show
        // getHourCd, so one adapter and one layout serve both kinds of row.
        if(!item.isDate()){
            helper.setText(R.id.time_frame_tv,item.getHourCd());
        }else {
            helper.setText(R.id.time_frame_tv, item.getDateCd());
        }

    }
}
