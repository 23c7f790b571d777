/*
 * Binds each friend entry to a row showing nickname, group name, sex and area; no click targets
 * are registered.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.MarWeChatFriendListBean;

import java.util.List;

public class MarketChatFirendAdapter extends BaseQuickAdapter<MarWeChatFriendListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public MarketChatFirendAdapter(int layoutResId, List<MarWeChatFriendListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarWeChatFriendListBean.DataBean.PageDataBean.ListBean item) {
        // Appending "" turns the sex value into text, so a null value shows as "null".
        helper.setText(R.id.market_customer_name_tv, item.getNiceName())
                .setText(R.id.market_tel_start_tv, item.getGroupName())
                .setText(R.id.market_tel_end_tv, item.getSex() + "")
                .setText(R.id.market_tel_remark_tv, item.getArea());
    }
}
