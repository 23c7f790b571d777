/*
 * Binds outgoing-call records to rows with a response badge, remark, customer name, start time,
 * call duration, recording button, divider lines and call button. The canCallPhone flag, set from
 * outside, decides the call button and dividers only where nothing else forces them. A recording
 * always shows the dividers, and an explain value of 1, 2 or 3 always hides the call button and
 * shows a status text instead. Clicks on the name, recording and call views go to the adapter's
 * child-click listener.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.MarTelRecodeBean;

import java.util.List;

/**
 * class desc: 记录电话输出适配器
 */

public class MarTelRecodeAdapter extends BaseQuickAdapter<MarTelRecodeBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * Changing this does not rebind rows already on screen; they keep their old visibility until
     * they are bound again.
     */
    private boolean canCallPhone;

    public boolean isCanCallPhone() {
        return canCallPhone;
    }

    public void setCanCallPhone(boolean canCallPhone) {
        this.canCallPhone = canCallPhone;
    }

    public MarTelRecodeAdapter(int layoutResId, List<MarTelRecodeBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarTelRecodeBean.DataBean.PageDataBean.ListBean item) {
        // Appending "" turns a null response name into "null", which matches none of the four
        // labels below, so the badge is hidden.
        String response = item.getResultResponseName()+"";
        if(response.equals("待沟通")){
            helper.setVisible(R.id.call_otype_img,true)
                    .setImageResource(R.id.call_otype_img,R.drawable.marketing_waiting);
        }else if(response.equals("有意向")){
            helper.setVisible(R.id.call_otype_img,true)
                    .setImageResource(R.id.call_otype_img,R.drawable.marketing_intentional);
        }else if(response.equals("已购买")){
            helper.setVisible(R.id.call_otype_img,true)
                    .setImageResource(R.id.call_otype_img,R.drawable.marketing_already_purchased);
        }else if(response.equals("拒绝")){
            helper.setVisible(R.id.call_otype_img,true)
                    .setImageResource(R.id.call_otype_img,R.drawable.marketing_refuse);
        }else
            helper.setVisible(R.id.call_otype_img,false);
        // A null remark is replaced by an empty string so a recycled row does not keep the
        // previous remark.
        if(item.getRemark()==null){
            helper.setText(R.id.market_otel_location_tv,"");
        }else {
            helper.setText(R.id.market_otel_location_tv, item.getRemark());
        }

        helper.setText(R.id.market_ocustomer_name_tv, item.getCustName())
                .setText(R.id.call_odate_tv, item.getDisplayStartTime())
                .setText(R.id.market_otel_start_tv, item.getDisplayCallTime())
                .addOnClickListener(R.id.market_ocustomer_name_tv)
                .addOnClickListener(R.id.record_img)
                .addOnClickListener(R.id.customer_ocallphone_img);

        /**
         * img 录音
         */
        ImageView imageViews = helper.getView(R.id.record_img);
        // The icon is customer_voice when isPlay() is true and customer_suspend otherwise, so the
        // item's play flag must change and the row be rebound for the icon to switch.
        if (item.getRecordUri() != null){
            imageViews.setVisibility(View.VISIBLE);
            if(item.isPlay()){
                imageViews.setImageResource(R.drawable.customer_voice);
            }else {
                imageViews.setImageResource(R.drawable.customer_suspend);
            }
            helper.setVisible(R.id.tel_call_line_view,true);
            helper.setVisible(R.id.tel_call_line_v,true);
        }else {
            imageViews.setVisibility(View.GONE);
            // Without a recording, the dividers follow canCallPhone, matching the call button's
            // visibility in the default explain case.
            helper.setVisible(R.id.tel_call_line_view,canCallPhone);
            helper.setVisible(R.id.tel_call_line_v,canCallPhone);
        }
        /**
         * 状态
         */
        int explain = item.getExplain();
        // Explain values 1, 2 and 3 each pick a different string resource for have_delete_tv;
        // passing an R.string id uses the setText overload that resolves a resource.
        if(explain==1){
            helper.setVisible(R.id.have_delete_tv,true);
            helper.setText(R.id.have_delete_tv,R.string.tel_have_delete);
            helper.setVisible(R.id.customer_ocallphone_img,false);
        }else if(explain==2){
            helper.setVisible(R.id.have_delete_tv,true);
            helper.setText(R.id.have_delete_tv,R.string.tel_have_move_in_seas);
            helper.setVisible(R.id.customer_ocallphone_img,false);
        }else if(explain==3){
            helper.setVisible(R.id.have_delete_tv,true);
            helper.setText(R.id.have_delete_tv,R.string.tel_have_distribute_to_other);
            helper.setVisible(R.id.customer_ocallphone_img,false);
        }else {
            // Any other explain value, including 0, hides the status text and lets canCallPhone
            // decide the call button.
            helper.setVisible(R.id.have_delete_tv,false);
            helper.setVisible(R.id.customer_ocallphone_img,canCallPhone);
        }

    }
}
