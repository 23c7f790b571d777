/*
 * Fills one row of the phone message send history for each record, following the same steps as the
 * email send adapter. The link flag toggles the visit section and its separator, then the title,
 * content, counts and group name are written. The visit and content areas are registered so taps
 * on them reach the child click listener.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.MessageSendBean;

import java.util.List;

/**********************************************************************
 * @descript: 手机消息列表适配器
 ***********************************************************************/
public class MarketThreeSendAdapter extends BaseQuickAdapter<MessageSendBean.DataBean.ListBean, BaseViewHolder> {
    public MarketThreeSendAdapter(int layoutResId, List<MessageSendBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageSendBean.DataBean.ListBean item) {
        int isHasUrl = item.getIsHasUrl();
        // Flag 0 hides the visit block and separator, and 1 shows them; other values leave them as
        // the row's previous binding set them.
        switch (isHasUrl) {
            case 0://0不存在
                helper.setVisible(R.id.mes_recode_visit__rl, false).setVisible(R.id.view_line,false);
                break;
            case 1://1是存在
                helper.setVisible(R.id.mes_recode_visit__rl, true).setVisible(R.id.view_line,true);
                break;
            default:
                break;
        }

        // Unlike the email list there is no open count here, so only the visit and content areas
        // are registered for child clicks.
        helper.setText(R.id.mes_recode_time_tv, "发送时间: " + item.getDisplayCreateTime())
                .setText(R.id.mes_recode_title__tv, item.getTitle())
                .setText(R.id.mes_recode_content__tv, item.getContent())
                .setText(R.id.mes_recode_sned__tv, item.getTargetSum()+"人")
                .setText(R.id.mes_recode_get__tv,item.getArriveUv()+"人")
                .setText(R.id.mes_recode_unsubscribe__tv,item.getUnsubUv()+"人")
                .setText(R.id.market_model_three_tv,item.getGroupName())
                .addOnClickListener(R.id.mes_recode_visit__rl)
                .addOnClickListener(R.id.mes_recode_content_ll)
                ;

    }
}
