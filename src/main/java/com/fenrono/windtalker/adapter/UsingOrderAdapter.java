/*
 * Lists orderable service packages. A row whose product name equals the fixed basic-package label
 * shows a label in place of the order button, with placeholder day and price texts in dark grey.
 * Any other package shows its day count, original price, current price in orange, and an order
 * button whose taps go to the adapter's child click listener. Both kinds of row then get the
 * product name and the full description.
 */
package com.fenrono.windtalker.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.OrderSelectBean;

import java.util.List;

/**
 * For：在用服务适配器
 */
public class UsingOrderAdapter extends BaseQuickAdapter<OrderSelectBean.DataBean.DatasBean, BaseViewHolder> {
    TextView tv;

    public UsingOrderAdapter(int layoutResId, List<OrderSelectBean.DataBean.DatasBean> beanList) {
        super(layoutResId, beanList);

    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSelectBean.DataBean.DatasBean item) {
        String s = item.getProductDesc();
        s.split(";");
        if (item.getProductName().equals("基础套餐")) {
            helper.setVisible(R.id.page_name_show_tv, true)
                    .setVisible(R.id.page_order_comit_btn, false)
                    .setText(R.id.page_day_tv, "无")
                    .setText(R.id.page_old_price_tv, "价格: 无")
                    .setTextColor(R.id.page_new_price_tv, Color.parseColor("#333333"))
                    .setText(R.id.page_new_price_tv, "无");

        } else {
            helper.setVisible(R.id.page_name_show_tv, false)
                    .setVisible(R.id.page_order_comit_btn, true)
                    .setText(R.id.page_day_tv, "" + item.getServiceDay() + "天")
                    .setText(R.id.page_old_price_tv, "原价: ¥" + item.getShowPrice() + "")
                    .setTextColor(R.id.page_new_price_tv, Color.parseColor("#ff7054"))
                    .setText(R.id.page_new_price_tv, "¥ " + item.getPrice() + "")
                    .addOnClickListener(R.id.page_order_comit_btn);
        }
        helper.setText(R.id.page_order_name, item.getProductName())
                .setText(R.id.one_item_btn, s);
        ((TextView) helper.getView(R.id.page_old_price_tv)).setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
