/*
 * Lists the purchasable service products. The product with the fixed base-plan name shows
 * placeholder text with no order button and a dark grey price. Every other product shows its days,
 * its original price, its current price in orange, and an order button whose clicks go to the
 * adapter's child click listener. Each row also shows its name and description, and its original
 * price is always struck through.
 */
package com.fenrono.oem.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.OrderSelectBean;

import java.util.List;

public class UsingOrderAdapter extends BaseQuickAdapter <OrderSelectBean.DataBean.DatasBean,BaseViewHolder>{
    TextView tv;
    public UsingOrderAdapter(int layoutResId, List<OrderSelectBean.DataBean.DatasBean> beanList) {
        super(layoutResId, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderSelectBean.DataBean.DatasBean item) {

        String info = item.getProductDesc();
        info.split(";");
        // Both branches set the same name label, button and price views, so a recycled row never
        // keeps values from the other branch.
        if (item.getProductName().equals("基础套餐")){
            helper.setVisible(R.id.page_name_show_tv,true)
                    .setVisible(R.id.page_order_comit_btn,false).setText(R.id.page_day_tv,"无").setText(R.id.page_old_price_tv,"价格: 无")
                    .setTextColor(R.id.page_new_price_tv,Color.parseColor("#333333"))
                    .setText(R.id.page_new_price_tv,"无");
        }else {
            helper.setVisible(R.id.page_name_show_tv,false).setVisible(R.id.page_order_comit_btn,true).setText(R.id.page_day_tv,item.getServiceDay()+"天")
                    .setText(R.id.page_old_price_tv,"原价: ¥"+item.getShowPrice())
                    .setTextColor(R.id.page_new_price_tv,Color.parseColor("#ff7054"))
                    .setText(R.id.page_new_price_tv,"¥ "+item.getPrice())
                    .addOnClickListener(R.id.page_order_comit_btn);
        }
        helper.setText(R.id.page_order_name,item.getProductName())
                .setText(R.id.one_item_btn,info);
        ((TextView) helper.getView(R.id.page_old_price_tv)).setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

    }
}
