/*
 * Fills the figures for one advertisement statistics record: view PV, view UV, click PV, and a
 * click rate computed as click PV divided by view UV, shown as a percentage. Zero clicks skips the
 * division and shows a plain "0".
 */
package com.fenrono.windtalker.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.AdvertisementStatisticalFromData;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.List;

public class AdvertisementStatisticcalFormRightAdapter extends BaseQuickAdapter<AdvertisementStatisticalFromData.DataBeanX.DataBean, BaseViewHolder> {

    public AdvertisementStatisticcalFormRightAdapter(int layoutResId, List<AdvertisementStatisticalFromData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AdvertisementStatisticalFromData.DataBeanX.DataBean item) {
        // Concatenating with "" turns each numeric count into a string for the text views.
        helper.setText(R.id.count_tv, item.getView_pv()+"")
                .setText(R.id.num_tv, item.getView_uv()+"")
                .setText(R.id.average_num_tv, item.getClick_pv()+"");
        helper.getView(R.id.click_num_tv).setVisibility(View.VISIBLE);
        // Worked example: click_pv 15 and view_uv 200 gives 15.0 / 200 * 100 = 7.5, which is
        // formatted by TextShowUitls.number, and then "%" is appended. The cast to double keeps
        // the fraction; integer division would give 0 here.
        if (item.getClick_pv()!=0) {

            helper.setText(R.id.click_num_tv, TextShowUitls.number((double)item.getClick_pv()/item.getView_uv()*100)+"%");
        } else {
            // With no clicks the row shows "0" without a percent sign.
            helper.setText(R.id.click_num_tv, "0");
        }
    }
}
