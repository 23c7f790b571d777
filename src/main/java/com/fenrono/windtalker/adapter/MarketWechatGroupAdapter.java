/*
 * Fills the group message template list and wires a delete control in each row to a callback the
 * screen supplies. Each bound row hides the verify and commit labels and relabels the test label
 * as a send action. It registers that label and the content area for child clicks. The delete
 * control uses its own click listener, which reports the row position through
 * SwipeDeleteInterface.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.model.MarketWechatGroupBean;

import java.util.List;

/**********************************************************************
 * @descript: 微信群发消息列表适配器
 ***********************************************************************/

public class MarketWechatGroupAdapter extends BaseItemDraggableAdapter<MarketWechatGroupBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * Set by the hosting screen after construction and null until then; while it is null, delete
     * taps do nothing.
     */
    SwipeDeleteInterface swipeDeleteInterface;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public MarketWechatGroupAdapter(int layoutResId, List<MarketWechatGroupBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MarketWechatGroupBean.DataBean.PageDataBean.ListBean item) {
        // The layout carries test, verify and commit controls; this list reuses the test label as
        // the send button and hides the other two.
        helper.setText(R.id.market_model_notity_tv, item.getModelName())
                .setText(R.id.mark_hint_message_tv, item.getContent())
                .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                .setVisible(R.id.tmm_verify_tv, false)
                .setText(R.id.market_model_test_tv, "发送")
                .setVisible(R.id.market_model_comit_tv, false)
                .addOnClickListener(R.id.market_model_test_tv)
                .addOnClickListener(R.id.email_content_ll);
        // A new listener replaces the previous one on every bind, so a recycled row reports
        // through its current holder.
        helper.getView(R.id.market_three_model_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swipeDeleteInterface != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // reflects inserts or removals made since the row was bound.
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
    }
}
