/*
 * Shows how much of each package service has been used. convert compares the total quantity with
 * the used quantity to pick one of three progress bar drawables, a remaining amount and a fill
 * level. It then writes the service name and the total.
 */
package com.fenrono.windtalker.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.UsingOrderBean;

import java.util.List;

/**********************************************************************
 * @descript: 套餐服务使用情况列表适配器
 ***********************************************************************/

public class QueryMineAdapter extends BaseQuickAdapter<UsingOrderBean.DataBean.DatasBean.FinProductOrderServiceRelVoListBean, BaseViewHolder> {

    public QueryMineAdapter(int layoutResId, List<UsingOrderBean.DataBean.DatasBean.FinProductOrderServiceRelVoListBean> beanList) {
        super(layoutResId, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsingOrderBean.DataBean.DatasBean.FinProductOrderServiceRelVoListBean item) {
        int total = item.getQuantity();
        int use = item.getUseQuantity();
        ProgressBar bar = (ProgressBar) helper.getView(R.id.all_progressbar);
        // All three drawables are loaded on every bind; the branches below decide which one the
        // bar gets.
        Drawable ddrawable = mContext.getResources().getDrawable(R.drawable.difine_pro);
        Drawable zdrawable = mContext.getResources().getDrawable(R.drawable.difine_pro_zero);
        Drawable kdrawable = mContext.getResources().getDrawable(R.drawable.difine_pro_hun);
        // Nothing used from a nonzero total gives a full bar in its own drawable with the whole
        // total left. For example, total 20 and used 0 shows "20" plus the unit at 100 of 100.
        if (use==0&&total!=0){
            bar.setProgressDrawable(kdrawable);
            helper.setText(R.id.all_leave_num_tv, total + item.getUnit()).setProgress(R.id.all_progressbar, 100, 100);
        }else {
            // Used up or more, including total 0 with used 0, gives a full bar in the exhausted
            // drawable and a remaining amount of 0.
            if (total <= use) {
                bar.setProgressDrawable(zdrawable);
                helper.setText(R.id.all_leave_num_tv, "0" + item.getUnit()).setProgress(R.id.all_progressbar, 100, 100);
            } else if (total > use) {
                bar.setProgressDrawable(ddrawable);
                helper.setText(R.id.all_leave_num_tv, item.getQuantity() - item.getUseQuantity() + item.getUnit()).setProgress(R.id.all_progressbar, item.getUseQuantity() * 100 / item.getQuantity(), 100);//当前进度
            }
        }
        // The total is shown in parentheses with its unit, whichever branch ran.
        helper.setText(R.id.all_pro_num_tv, item.getServiceName()).setText(R.id.all_total_num_tv, "(" + item.getQuantity() + item.getUnit() + ")");

    }
}
