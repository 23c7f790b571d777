/*
 * Binds chat friend entries to rows showing nickname, group name, sex and area, reusing the market
 * call row's view ids.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.MarWeChatFriendListBean;

import java.util.List;

/**
 * class desc: 微信朋友列表
 */

public class MarketChatFirendAdapter extends BaseQuickAdapter<MarWeChatFriendListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public MarketChatFirendAdapter(int layoutResId, List<MarWeChatFriendListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarWeChatFriendListBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.market_customer_name_tv, item.getNiceName())
                .setText(R.id.market_tel_start_tv, item.getGroupName())
                .setText(R.id.market_tel_end_tv, item.getSex()+"")
                .setText(R.id.market_tel_remark_tv,item.getArea());
    }
}
