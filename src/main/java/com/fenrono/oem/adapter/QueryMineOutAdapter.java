/*
 * Binds each out-of-plan service charge to a row. It shows an icon chosen by the service name,
 * then the unit price, quantity and total money, each formatted by TextShowUitls.showMoney.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.UsingOrderBean;
import com.fenrono.oem.util.TextShowUitls;

import java.util.List;

public class QueryMineOutAdapter extends BaseQuickAdapter<UsingOrderBean.DataBean.OutDataBean, BaseViewHolder> {
    public QueryMineOutAdapter(int layoutResId, List<UsingOrderBean.DataBean.OutDataBean> beanList) {
        super(layoutResId, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsingOrderBean.DataBean.OutDataBean item) {
       // Four exact service names each get their own icon; any other name, including a differently
       // spaced one, falls back to the population analysis icon.
       if(item.getServiceName().equals("短信")){
           helper.setImageResource(R.id.out_mes_iv,R.drawable.customer_message);

       }else if(item.getServiceName().equals("弹信")){
           helper.setImageResource(R.id.out_mes_iv,R.drawable.customer_group);


       }else if(item.getServiceName().equals("外呼")){
           helper.setImageResource(R.id.out_mes_iv,R.drawable.customer_outbound);


       }else if(item.getServiceName().equals("邮件")){
           helper.setImageResource(R.id.out_mes_iv,R.drawable.customer_e_mail);


       }else{
           helper.setImageResource(R.id.out_mes_iv,R.drawable.customer_population_analysis);

       }

        // The unit price reads as ¥price/unit and the quantity as (sum unit). For example, a price
        // of 0.05 per 条 becomes "¥" + showMoney(0.05) + "/条".
        helper.setText(R.id.out_name_tv,item.getServiceName())
                .setText(R.id.out_one_price,"¥"+ TextShowUitls.showMoney(item.getServicePrice())+"/"+item.getUnit())
               .setText(R.id.out_sum_tv,"("+TextShowUitls.showMoney(item.getOutSum())+item.getUnit()+")")
              .setText(R.id.out_total_price,"¥"+TextShowUitls.showMoney(item.getOutMoney()));

    }
}
