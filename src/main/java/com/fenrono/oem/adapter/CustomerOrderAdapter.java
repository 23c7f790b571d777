/*
 * Binds each customer order item into one row of a BaseQuickAdapter list, copying its order id,
 * unit price, quantity, total, creation time and purchase channel into six text views of the
 * layout passed to the constructor.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.CustomerOrderData;

import java.util.List;

public class CustomerOrderAdapter extends BaseQuickAdapter<CustomerOrderData.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public CustomerOrderAdapter(int layoutResId, List<CustomerOrderData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerOrderData.DataBean.PageDataBean.ListBean item) {

        // The numeric price, quantity and total are concatenated with an empty string so that
        // setText receives their text form.
        helper
                .setText(R.id.order_code_tv, item.getOrderId())
                .setText(R.id.unit_price_tv, item.getGoodsPrice() + "")
                .setText(R.id.pay_num_tv, item.getGoodsNum() + "")
                .setText(R.id.total_price_tv, item.getGoodsTotal() + "")
                .setText(R.id.order_creattime_tv, item.getShowCreateTime())
                .setText(R.id.purchasing_channels_tv, item.getBuyChannel());
    }
}
