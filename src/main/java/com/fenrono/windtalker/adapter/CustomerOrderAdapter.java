/*
 * Binds one order row per list item, copying the order id, unit price, quantity, total, creation
 * time and purchase channel into fixed text views of the row layout given to the constructor.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CustomerOrderData;

import java.util.List;

public class CustomerOrderAdapter extends BaseQuickAdapter<CustomerOrderData
        .DataBean.PageDataBean.ListBean, BaseViewHolder> {

    public CustomerOrderAdapter(int layoutResId, List<CustomerOrderData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerOrderData.DataBean.PageDataBean.ListBean item) {

        // Prefixing "" turns each numeric getter into text before it is set on the view.
        helper.setText(R.id.order_code_tv,item.getOrderId())
                .setText(R.id.unit_price_tv,""+item.getGoodsPrice())
                .setText(R.id.pay_num_tv,""+item.getGoodsNum())
                .setText(R.id.total_price_tv,""+item.getGoodsTotal())
                .setText(R.id.order_creattime_tv, item.getShowCreateTime())
                .setText(R.id.purchasing_channels_tv,item.getBuyChannel());


    }
}
