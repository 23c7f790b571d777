/*
 * Binds each purchased service to a row showing the remaining quantity and a usage bar out of 100.
 * It picks one of three progress drawables from the used and total counts, then fills in the
 * service name and the total.
 */
package com.fenrono.oem.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.UsingOrderBean;

import java.util.List;

public class QueryMineAdapter extends BaseQuickAdapter<UsingOrderBean.DataBean.DatasBean.FinProductOrderServiceRelVoListBean, BaseViewHolder> {
    public QueryMineAdapter(int layoutResId, List<UsingOrderBean.DataBean.DatasBean.FinProductOrderServiceRelVoListBean>
            beanList) {
        super(layoutResId, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsingOrderBean.DataBean.DatasBean.FinProductOrderServiceRelVoListBean item) {
        int total = item.getQuantity();
        int use = item.getUseQuantity();
        ProgressBar bar = helper.getView(R.id.all_progressbar);

        Drawable progressDrawable = mContext.getResources().getDrawable(R.drawable.difine_pro);
        Drawable progressZero = mContext.getResources().getDrawable(R.drawable.difine_pro_zero);
        Drawable progressHun = mContext.getResources().getDrawable(R.drawable.difine_pro_hun);

        // Nothing has been used yet: the bar is full with the hun drawable and the whole total
        // remains. For example, a total of 50 with unit 条 shows "50条".
        if (use == 0 && total != 0) {
            bar.setProgressDrawable(progressHun);
            helper.setText(R.id.all_leave_num_tv, total + "" + item.getUnit())
                    .setProgress(R.id.all_progressbar, 100, 100);
        } else if (total <= use) {
            bar.setProgressDrawable(progressZero);

            helper.setText(R.id.all_leave_num_tv, 0 + "" + item.getUnit())
                    .setProgress(R.id.all_progressbar, 100, 100);
        } else if (total > use) {
            bar.setProgressDrawable(progressDrawable);
            helper.setText(R.id.all_leave_num_tv, (item.getQuantity() - item.getUseQuantity()) + "" +
                    item.getUnit())
                    .setProgress(R.id.all_progressbar, item.getUseQuantity() * 100 / item.getQuantity(), 100);
        }

        helper.setText(R.id.all_pro_num_tv, item.getServiceName())
                .setText(R.id.all_total_num_tv, "(" + item.getQuantity() + item.getUnit() + ")");
    }
}
