/*
 * Fills one row of the email send history list for each record. The base adapter calls convert for
 * each bound row. convert first sets the visit section's visibility from the record's link flag.
 * It then writes the text fields and registers the child view ids whose taps reach the adapter's
 * child click listener.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.EamilSendBean;

import java.util.List;

/**********************************************************************
 * @descript: 邮件发送记录列表适配器
 ***********************************************************************/
public class MarketSendEmailAdapter extends BaseQuickAdapter<EamilSendBean.DataBean.ListBean, BaseViewHolder> {
    public MarketSendEmailAdapter(int layoutResId, List<EamilSendBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EamilSendBean.DataBean.ListBean item) {
        int isHasUrl = item.getIsHasUrl();
        // The flag drives the visit block and its separator line together, so the line is shown or
        // hidden along with the block.
        switch (isHasUrl) {
            case 0://0不存在
                helper.setVisible(R.id.mes_recode_visit__rl, false).setVisible(R.id.view_line,false);
                break;
            case 1://1是存在
                helper.setVisible(R.id.mes_recode_visit__rl, true).setVisible(R.id.view_line,true);
                break;
            // Any other flag value leaves both views as they were, so a recycled row keeps the
            // visibility set for its previous record.
            default:
                break;
        }

        // Counts are shown as the raw number followed by the person suffix, e.g. a target sum of
        // 120 becomes "120人". Only the three registered ids reach the child click listener.
        helper.setText(R.id.mes_recode_time_tv, "发送时间: " + item.getDisplayCreateTime())
                .setText(R.id.mes_recode_title__tv, item.getSubject())
                .setText(R.id.mes_recode_content__tv, item.getMailName())
                .setText(R.id.mes_recode_sned__tv, item.getTargetSum()+"人")
                .setText(R.id.mes_recode_get__tv,item.getArriveUv()+"人")
                .setText(R.id.mes_recode_unsubscribe__tv,item.getUnsubUv()+"人")
                .setText(R.id.market_model_three_tv,item.getGroupName())
                .setText(R.id.send_email_look_tv,item.getOpenUv()+"人")
                .addOnClickListener(R.id.mes_recode_visit__rl)
                .addOnClickListener(R.id.mes_recode_look__rl)
                .addOnClickListener(R.id.mes_recode_content_ll)
                ;

    }
}
