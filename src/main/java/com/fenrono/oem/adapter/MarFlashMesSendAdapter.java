/*
 * Binds each flash-message send record to a row. The row shows the time, name, content, group,
 * target, arrival and failure counts and a type label, hides the arrow icon, and registers the
 * failure and content areas as click targets.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.FlashMesSendRecordBean;

import java.util.List;

public class MarFlashMesSendAdapter extends BaseQuickAdapter<FlashMesSendRecordBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    public MarFlashMesSendAdapter(int layoutResId, List<FlashMesSendRecordBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashMesSendRecordBean.DataBean.PageDataBean.ListBean item) {
        String showFail;
        // String.valueOf yields "null" for a null value, so a missing failure count shows as "0人"
        // rather than "null人".
        if(String.valueOf(item.getFaileUv()).equals("null")){
            showFail ="0";
        }else {
            showFail = String.valueOf(item.getFaileUv());
        }
        String showType;
        // Status 1 maps to the marketing-material label; every other value, 0 included, maps to
        // the business-card label.
        if(item.getStatus()==1){
            showType = "营销素材";
        }else{
            showType ="名片";
        }

        helper.setText(R.id.mes_recode_time_tv, "发送时间: " + item.getDisplayCreateTime())
                .setText(R.id.mes_recode_title__tv, item.getFlashName())
                .setText(R.id.mes_recode_content__tv, item.getContent())
                .setText(R.id.market_model_gourp_tv, item.getGroupName())
                .setText(R.id.mes_recode_sned__tv, item.getTargetNum()+ "人")
                .setText(R.id.mes_recode_get__tv, item.getArriveUv()+ "人")
                .setText(R.id.mes_recode_unsubscribe__tv, showFail + "人")
                .setVisible(R.id.iv_arrow, false)
                .setText(R.id.market_model_three_tv,"弹信类型：" +showType)
                .addOnClickListener(R.id.market_flash_fail_ll)
                .addOnClickListener(R.id.mes_recode_content_ll);
    }

}
