/*
 * Fills one label per PageStatisticalformData entry, using either its hour code or its date code.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.PageStatisticalformData;

import java.util.List;

public class StatisticcalFormLeftAdapter extends BaseQuickAdapter<PageStatisticalformData.DataBeanX.DataBean, BaseViewHolder> {
    public StatisticcalFormLeftAdapter(int layoutResId, List<PageStatisticalformData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageStatisticalformData.DataBeanX.DataBean item) {
        // isDate picks the field: false shows getHourCd, true shows getDateCd, so a row never
        // shows both.
        if (!item.isDate()) {
            helper.setText(R.id.time_frame_tv, item.getHourCd());
        } else {
            helper.setText(R.id.time_frame_tv,item.getDateCd());
        }
    }
}
