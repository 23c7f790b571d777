/*
 * Fills the left column of a statistics table with each row's time label. Hourly rows show the
 * hour value, and rows flagged as dates show the date value.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.PageStatisticalformData;

import java.util.List;

public class StatisticcalFormLeftAdapter  extends BaseQuickAdapter<PageStatisticalformData.DataBeanX.DataBean, BaseViewHolder> {
    public StatisticcalFormLeftAdapter(int layoutResId, List<PageStatisticalformData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageStatisticalformData.DataBeanX.DataBean item) {
        // Both branches set the same view, so a recycled row never keeps the label of its previous
        // item.
        if(!item.isDate()){
            helper.setText(R.id.time_frame_tv,item.getHourCd());
        }else {
            helper.setText(R.id.time_frame_tv,item.getDateCd());
        }

    }
}
