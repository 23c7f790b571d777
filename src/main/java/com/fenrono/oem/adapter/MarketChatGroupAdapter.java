/*
 * Binds each chat group entry to a row with its nickname, verify request count, creation time and
 * status; no click targets are registered.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.MarWeChatGroupListBean;

import java.util.List;

public class MarketChatGroupAdapter extends BaseQuickAdapter<MarWeChatGroupListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public MarketChatGroupAdapter(int layoutResId, List<MarWeChatGroupListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarWeChatGroupListBean.DataBean.PageDataBean.ListBean item) {
        // The count gets "" appended because BaseViewHolder.setText also accepts an int string
        // resource id, and a bare number would be taken as one.
        helper.setText(R.id.market_customer_name_tv,item.getNickName())
                .setText(R.id.market_tel_start_tv, item.getVerifyReqCount() + "")
                .setText(R.id.market_tel_end_tv, item.getCreateTime())
                .setText(R.id.market_tel_remark_tv, item.getStatus());
    }
}
