/*
 * Binds each email template to a row: subject, mail name and a creation time formatted by
 * TimeUtils. It hides the verify label, shows a fixed "发送" button text, and registers the send,
 * test and content areas as click targets. The swipe delete view gets its own listener, which
 * reports the row's position to the SwipeDeleteInterface set on the adapter.
 */
package com.fenrono.oem.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.model.MarketEmailBean;
import com.fenrono.oem.util.TimeUtils;

import java.util.List;

public class MarketEmailAdapter extends BaseQuickAdapter<MarketEmailBean.DataBean.PageDataBean.ListBean,BaseViewHolder> {

    /**
     * May stay null; delete taps are then ignored.
     */
    SwipeDeleteInterface swipeDeleteInterface;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public MarketEmailAdapter(int layoutResId, List<MarketEmailBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MarketEmailBean.DataBean.PageDataBean.ListBean item) {

        helper.setText(R.id.market_model_notity_tv, item.getSubject())
                .setText(R.id.mark_hint_message_tv, item.getMailName())
                .setText(R.id.tmm_time_tv, "创建时间: " + TimeUtils.getTime(item.getCreateTime())) // 时间格式化
                .setVisible(R.id.tmm_verify_tv,false)
                .setText(R.id.market_model_comit_tv, "发送")
                .addOnClickListener(R.id.market_model_comit_tv)
                .addOnClickListener(R.id.market_model_test_tv)
                .addOnClickListener(R.id.email_content_ll);
        // A new listener is attached on each bind. The position is read at click time, so it stays
        // correct after rows are inserted or removed.
        helper.getView(R.id.market_three_model_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swipeDeleteInterface!=null){
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
    }
}
