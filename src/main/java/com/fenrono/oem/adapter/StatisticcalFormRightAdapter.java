/*
 * Fills the right columns of a statistics table with each row's pv and uv counts and their
 * average, formatted by TextShowUitls.number.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.PageStatisticalformData;
import com.fenrono.oem.util.TextShowUitls;

import java.util.List;

public class StatisticcalFormRightAdapter extends BaseQuickAdapter<PageStatisticalformData.DataBeanX.DataBean, BaseViewHolder> {

    public StatisticcalFormRightAdapter(int layoutResId, List<PageStatisticalformData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PageStatisticalformData.DataBeanX.DataBean item) {
        helper.setText(R.id.count_tv,""+item.getPv())
                .setText(R.id.num_tv,""+item.getUv());
        // A uv of zero shows 0 instead of dividing. Otherwise the double cast makes the division
        // fractional, so pv 7 and uv 2 pass 3.5 rather than 3 to the formatter.
        if(item.getUv()!=0){
            helper.setText(R.id.average_num_tv,""+ TextShowUitls.number((item.getPv()/(double)item.getUv())));
        }else {
            helper.setText(R.id.average_num_tv,"0");
        }
    }

}
