/*
 * Binds flash-message send records to rows with send time, title, content, group name, target,
 * arrived and failed counts, and the message type. A missing failure count is shown as 0. Status 1
 * is labelled "营销素材" and any other status "名片". The arrow is always hidden, and taps on the
 * failure and content areas reach the adapter's child-click listener.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.FlashMesSendRecordBean;

import java.util.List;

/**
 * class desc: 闪信发送记录
 */

public class MarFlashMesSendAdapter extends BaseQuickAdapter<FlashMesSendRecordBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public MarFlashMesSendAdapter(int layoutResId, List<FlashMesSendRecordBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashMesSendRecordBean.DataBean.PageDataBean.ListBean item) {
        String showFail;
        String showType;
        // If getFaileUv returns a null object, String.valueOf yields the text "null", and this
        // check turns that into "0".
        if (String.valueOf(item.getFaileUv()).equals("null")) {
            showFail = "0";
        } else {
            showFail = String.valueOf(item.getFaileUv());
        }
        if (item.getStatus() == 1) {
            showType = "营销素材";
        } else {
            showType = "名片";
        }
        helper.setText(R.id.mes_recode_time_tv, "发送时间: " + item.getDisplayCreateTime())
                .setText(R.id.mes_recode_title__tv, item.getFlashName())
                .setText(R.id.mes_recode_content__tv, item.getContent())
                .setText(R.id.market_model_gourp_tv, item.getGroupName())
                .setText(R.id.mes_recode_sned__tv, item.getTargetNum() + "人")
                .setText(R.id.mes_recode_get__tv, item.getArriveUv() + "人")
                .setText(R.id.mes_recode_unsubscribe__tv, showFail + "人")
                .setVisible(R.id.iv_arrow, false)
                .setText(R.id.market_model_three_tv, "弹信类型：" + showType)
                .addOnClickListener(R.id.market_flash_fail_ll)
                .addOnClickListener(R.id.mes_recode_content_ll);

    }
}
