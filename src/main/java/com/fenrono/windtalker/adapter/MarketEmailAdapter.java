/*
 * Fills each row of an email campaign list with the item's subject, mail name and formatted
 * creation time, next to a fixed send button. Each bind also routes the send, test and content
 * taps to the adapter's item-child click listener, and the delete button to an optional
 * SwipeDeleteInterface callback.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.model.MarketEmailBean;
import com.fenrono.windtalker.util.TimeUtils;

import java.util.List;

public class MarketEmailAdapter extends BaseQuickAdapter<MarketEmailBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    SwipeDeleteInterface swipeDeleteInterface;
    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public MarketEmailAdapter(int layoutResId, List<MarketEmailBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MarketEmailBean.DataBean.PageDataBean.ListBean item) {
        // Email rows have no review status, so the verify label is hidden. The three child ids all
        // go to one item-child click listener, so the host must tell the taps apart by view id.
        helper.setText(R.id.market_model_notity_tv, item.getSubject())
                .setText(R.id.mark_hint_message_tv, item.getMailName())
                .setText(R.id.tmm_time_tv, "创建时间: " + TimeUtils.getTime(item.getCreateTime()))//createTime
                .setVisible(R.id.tmm_verify_tv, false)
                .setText(R.id.market_model_comit_tv, "发送")
                .addOnClickListener(R.id.market_model_comit_tv)
                .addOnClickListener(R.id.market_model_test_tv)
                .addOnClickListener(R.id.email_content_ll);
        // The click listener is replaced on every bind. The position is read when the tap happens,
        // not when the row is bound, so it still matches the row after items are inserted or
        // removed. If no callback is set, the tap does nothing.
        helper.getView(R.id.market_three_model_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeDeleteInterface!=null){
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
    }
}
