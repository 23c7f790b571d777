/*
 * Fills the pv count, the uv count and their average for each PageStatisticalformData entry, one
 * row each.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.PageStatisticalformData;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.List;

public class StatisticcalFormRightAdapter extends BaseQuickAdapter<PageStatisticalformData.DataBeanX.DataBean, BaseViewHolder> {
    public StatisticcalFormRightAdapter(int layoutResId, List<PageStatisticalformData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageStatisticalformData.DataBeanX.DataBean item) {
        helper.setText(R.id.count_tv, item.getPv() + "")
                .setText(R.id.num_tv, item.getUv() + "");
        // The cast makes the division floating point, e.g. pv 7 and uv 2 give 3.5 rather than 3
        // before going to TextShowUitls.number; a uv of 0 shows "0", since dividing by zero in
        // double would give Infinity or NaN.
        if (item.getUv() != 0) {
            helper.setText(R.id.average_num_tv, TextShowUitls.number((double) item.getPv() / item.getUv()) + "");
        } else {
            helper.setText(R.id.average_num_tv, "0");
        }
    }
}
