/*
 * Fills the right-hand numeric columns of the advertisement statistics table for each entry: view
 * pv, view uv, click pv and a click ratio shown as a percentage.
 */
package com.fenrono.oem.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.AdvertisementStatisticalFromData;
import com.fenrono.oem.util.TextShowUitls;

import java.util.List;

public class AdvertisementStatisticcalFormRightAdapter extends BaseQuickAdapter<AdvertisementStatisticalFromData.DataBeanX.DataBean, BaseViewHolder> {
    public AdvertisementStatisticcalFormRightAdapter(int layoutResId, List<AdvertisementStatisticalFromData.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertisementStatisticalFromData.DataBeanX.DataBean item) {
        // Concatenating with an empty string turns each count into text for setText.
        helper.setText(R.id.count_tv, item.getView_pv()+"")
                .setText(R.id.num_tv,item.getView_uv()+"")
                .setText(R.id.average_num_tv,item.getClick_pv()+"");
        // The ratio column is made visible on every bind, so a recycled row always shows it.
        helper.getView(R.id.click_num_tv).setVisibility(View.VISIBLE);
        // The ratio is click_pv divided by view_uv, times 100, passed through TextShowUitls.number
        // and suffixed with %; for example, 3 clicks over 40 visitors gives 7.5 before formatting.
        // A click count of zero shows a plain 0 with no percent sign.
        if(item.getClick_pv()!=0) {
            helper.setText(R.id.click_num_tv, TextShowUitls.number((((double) item.getClick_pv() / item.getView_uv()) * 100)) + "%");
        }else {
            helper.setText(R.id.click_num_tv, "0");
        }
    }
}
