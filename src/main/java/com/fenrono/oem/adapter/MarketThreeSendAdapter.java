/*
 * Binds each message send record to a list row, showing or hiding the visit row by the record's
 * URL flag. It fills the send time, title, content, target, delivered and unsubscribed counts, and
 * the group name. Taps on the visit row and on the content block are reported through the
 * adapter's item-child click callback rather than handled here.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.MessageSendBean;

import java.util.List;

public class MarketThreeSendAdapter extends BaseQuickAdapter<MessageSendBean.DataBean.ListBean, BaseViewHolder> {

    public MarketThreeSendAdapter(int layoutResId, List<MessageSendBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSendBean.DataBean.ListBean item) {
        // 1 shows the visit row and divider, 0 hides both; any other value keeps what the reused
        // holder last showed.
        switch (item.getIsHasUrl()) {
            case 0:

                helper.setVisible(R.id.mes_recode_visit__rl, false)
                        .setVisible(R.id.view_line, false);

                break;

            case 1:
                helper.setVisible(R.id.mes_recode_visit__rl, true)
                        .setVisible(R.id.view_line, true);
                break;
            default:
                break;

        }

        // The three counts get 人 appended directly with no substitution, so a count of 0 shows as
        // "0人" rather than a dash.
        helper.setText(R.id.mes_recode_time_tv, "发送时间: " + item.getDisplayCreateTime())
                .setText(R.id.mes_recode_title__tv, item.getTitle())
                .setText(R.id.mes_recode_content__tv, item.getContent())
                .setText(R.id.mes_recode_sned__tv, item.getTargetSum() + "人")
                .setText(R.id.mes_recode_get__tv, item.getArriveUv() + "人")
                .setText(R.id.mes_recode_unsubscribe__tv, item.getUnsubUv() + "人")
                .setText(R.id.market_model_three_tv, item.getGroupName())
                .addOnClickListener(R.id.mes_recode_visit__rl)
                .addOnClickListener(R.id.mes_recode_content_ll);


    }
}
