/*
 * Binds payment records to rows, showing the payer name, the amount with a +¥ prefix, the creation
 * time and the payment channel.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.PayRecodeBean;

import java.util.List;

public class PayRecodeAdapter extends BaseQuickAdapter<PayRecodeBean.DataBean.DataXBean.ListBean,BaseViewHolder> {

    public PayRecodeAdapter(int layoutResId, List<PayRecodeBean.DataBean.DataXBean.ListBean> beanList) {
        super(layoutResId, beanList);
    }



    @Override
    protected void convert(BaseViewHolder helper, com.fenrono.oem.model.PayRecodeBean.DataBean.DataXBean.ListBean item) {
       // Channel 2 shows 支付宝; every other value, including 0 or unknown codes, shows 微信.
       if(item.getPayChannel()==2){
           helper.setText(R.id.recode_style_tv,"(支付宝)");

       }else{
           helper.setText(R.id.recode_style_tv,"(微信)");

       }

        // The amount is appended exactly as returned, with no rounding or formatting.
        helper.setText(R.id.recode_name_tv,item.getUserName())
                .setText(R.id.recode_money_tv,"+¥"+item.getRechargeMoney())
                .setText(R.id.recode_start_time_tv,""+item.getDisplayCreateTime() + "");
    }
}
