/*
 * Binds each purchased service to a row showing its day count, service period, price, name and
 * description. A marker view is shown only for status 1. The marker starts hidden and is then set
 * again from the status, so a recycled row always reflects the current item.
 */
package com.fenrono.windtalker.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.OrderBuyBean;

import java.util.List;

/**
 * For：在用服务适配器
 */
public class UsingBoughtOrderAdapter extends BaseQuickAdapter<OrderBuyBean.DataBean.DataBeanx, BaseViewHolder> {
    TextView tv;

    public UsingBoughtOrderAdapter(int layoutResId, List<OrderBuyBean.DataBean.DataBeanx> beanList) {
        super(layoutResId, beanList);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBuyBean.DataBean.DataBeanx item) {
        item.getProductDesc();
        helper.setVisible(R.id.page_name_show_btn, false)
                .setText(R.id.page_day_etv, "" + item.getServiceDay() + "天")
                .setText(R.id.page_old_price_etv, "服务时间：" + item.getDisplayStartTime() + "至" + item.getDisplayEndTime())
                .setText(R.id.page_new_price_etv, "¥ " + item.getPrice() + "")
                .setText(R.id.page_ordere_name, item.getProductName())
                .setText(R.id.one_iteme_btn, item.getProductDesc());
        if (item.getStatus() == 1) {
            helper.setVisible(R.id.page_name_show_btn, true);
        } else {
            helper.setVisible(R.id.page_name_show_btn, false);
        }
    }
}
