/*
 * Binds email send records to list rows: the send time, subject, mail name and group name, the
 * sent, arrived, opened and unsubscribed counts, each suffixed with a person unit, and a visit row
 * shown only for mails that carry a link. The visit, look and content areas are registered so the
 * host's child-click handler can react to each.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.EamilSendBean;

import java.util.List;

public class MarketSendEmailAdapter extends BaseQuickAdapter<EamilSendBean.DataBean.ListBean, BaseViewHolder> {
    public MarketSendEmailAdapter(int layoutResId, List<EamilSendBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EamilSendBean.DataBean.ListBean item) {
        // Values 0 and 1 toggle the visit row and its divider together; any other value leaves
        // them as the recycled row last had them.
        switch (item.getIsHasUrl()) {
            case 0:
                helper.setVisible(R.id.mes_recode_visit__rl, false)
                        .setVisible(R.id.view_line, false);
                break;
            case 1:
                helper.setVisible(R.id.mes_recode_visit__rl, true)
                        .setVisible(R.id.view_line, true);
                break;
        }
        // Text is bound for every record whatever the link flag, e.g. a target sum of 250 shows as
        // "250人".
        helper.setText(R.id.mes_recode_time_tv, "发送时间: " + item.getDisplayCreateTime())
                .setText(R.id.mes_recode_title__tv, item.getSubject())
                .setText(R.id.mes_recode_content__tv, item.getMailName())
                .setText(R.id.mes_recode_sned__tv, item.getTargetSum() + "人")
                .setText(R.id.mes_recode_get__tv, item.getArriveUv() + "人")
                .setText(R.id.mes_recode_unsubscribe__tv, item.getUnsubUv() + "人")
                .setText(R.id.market_model_three_tv, item.getGroupName())
                .setText(R.id.send_email_look_tv, item.getOpenUv() + "人")

                .addOnClickListener(R.id.mes_recode_visit__rl)
                .addOnClickListener(R.id.mes_recode_look__rl)
                .addOnClickListener(R.id.mes_recode_content_ll);
    }
}
