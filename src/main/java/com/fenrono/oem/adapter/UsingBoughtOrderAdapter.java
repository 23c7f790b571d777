/*
 * Lists the service products already bought, one row each, showing the product name, the service
 * days with a day suffix, the start and end of the service time, the price and the description.
 * The name button is shown only for items whose status is 1.
 */
package com.fenrono.oem.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.OrderBuyBean;

import java.util.List;

public class UsingBoughtOrderAdapter extends BaseQuickAdapter <OrderBuyBean.DataBean.DataBeanx,BaseViewHolder>{
    TextView tv;
    public UsingBoughtOrderAdapter( int layoutResId,List<OrderBuyBean.DataBean.DataBeanx> beanList) {
        super(layoutResId, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBuyBean.DataBean.DataBeanx item) {
        item.getProductDesc();
        // The button is hidden in the chain and set again below, so every row, including a
        // recycled one, ends with the visibility that matches its own status.
        helper.setVisible(R.id.page_name_show_btn,false)
                .setText(R.id.page_day_etv,item.getServiceDay()+"天")
                .setText(R.id.page_old_price_etv,"服务时间："+item.getDisplayStartTime()+"至"+item.getDisplayEndTime())
                .setText(R.id.page_new_price_etv,"¥ "+item.getPrice())
                .setText(R.id.page_ordere_name,item.getProductName())
                .setText(R.id.one_iteme_btn,item.getProductDesc());

        if (item.getStatus()==1){
            helper.setVisible(R.id.page_name_show_btn,true);
        }else {
            helper.setVisible(R.id.page_name_show_btn,false);
        }
    }
}
