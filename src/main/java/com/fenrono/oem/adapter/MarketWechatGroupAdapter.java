/*
 * Binds WeChat group templates into draggable rows built from a shared template layout. It fills
 * the name, content and creation time, hides the verify and commit views, and relabels the test
 * button as 发送. A delete control in each row forwards the row's current adapter position to an
 * optional SwipeDeleteInterface, which the hosting screen sets after construction.
 */
package com.fenrono.oem.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.model.MarketWechatGroupBean;

import java.util.List;

public class MarketWechatGroupAdapter extends BaseItemDraggableAdapter<MarketWechatGroupBean.DataBean.PageDataBean.ListBean,
        BaseViewHolder> {
    /**
     * Stays null until setSwipeDeleteInterface is called; while it is null, delete taps do
     * nothing.
     */
    SwipeDeleteInterface swipeDeleteInterface;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public MarketWechatGroupAdapter(int layoutResId, List<MarketWechatGroupBean.DataBean.PageDataBean.ListBean>
            data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketWechatGroupBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.market_model_notity_tv, item.getModelName())
                .setText(R.id.mark_hint_message_tv, item.getContent())
                .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                .setVisible(R.id.tmm_verify_tv, false)
                .setText(R.id.market_model_test_tv, "发送")
                .setVisible(R.id.market_model_comit_tv, false)
                .addOnClickListener(R.id.market_model_test_tv)
                .addOnClickListener(R.id.email_content_ll);

        // The listener is reattached on every bind and reads getAdapterPosition at tap time. The
        // index it reports is therefore where the row is now, not where it was when bound.
        helper.getView(R.id.market_three_model_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
    }
}
