/*
 * Binds chat group entries to rows showing nickname, verification request count, creation time and
 * status, reusing the market call row's view ids.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.MarWeChatGroupListBean;

import java.util.List;

public class MarketChatGroupAdapter extends BaseQuickAdapter<MarWeChatGroupListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public MarketChatGroupAdapter(int layoutResId, List<MarWeChatGroupListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarWeChatGroupListBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.market_customer_name_tv,item.getNickName())
                .setText(R.id.market_tel_start_tv, item.getVerifyReqCount()+"")
                .setText(R.id.market_tel_end_tv, item.getCreateTime())
                .setText(R.id.market_tel_remark_tv, item.getStatus());
    }
}
