/*
 * Fills the recharge history. Each row shows a payment channel label, the user name, the recharged
 * amount with a plus sign, and the creation time.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.PayRecodeBean;

import java.util.List;

/**********************************************************************
 * @descript: 充值记录列表适配器
 ***********************************************************************/

public class PayRecodeAdapter extends BaseQuickAdapter<PayRecodeBean.DataBean.DataXBean.ListBean, BaseViewHolder> {

    public PayRecodeAdapter(int layoutResId, List<PayRecodeBean.DataBean.DataXBean.ListBean> beanList) {
        super(layoutResId, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayRecodeBean.DataBean.DataXBean.ListBean item) {

        // Only channel 2 selects the first label; every other value, including unknown codes,
        // falls through to the second.
        if (item.getPayChannel() == 2) {
            helper.setText(R.id.recode_style_tv, "(支付宝)");
        } else {
            helper.setText(R.id.recode_style_tv, "(微信)");
        }
        // The amount is prefixed with a plus and a currency sign, e.g. 50 shows "+¥50". The time
        // is concatenated to "", so a null prints as the text "null".
        helper.setText(R.id.recode_name_tv, item.getUserName())
                .setText(R.id.recode_money_tv, "+¥" + item.getRechargeMoney())
        .setText(R.id.recode_start_time_tv,""+item.getDisplayCreateTime());
    }
}
