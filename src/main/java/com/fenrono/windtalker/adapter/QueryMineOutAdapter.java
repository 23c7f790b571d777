/*
 * Lists charges outside a package. convert picks an icon by matching the service name. It then
 * shows the name, the unit price, the quantity and the total cost, with each amount passed through
 * TextShowUitls.showMoney before it is written.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.UsingOrderBean;
import com.fenrono.windtalker.util.TextShowUitls;

import java.util.List;

/**********************************************************************
 * @descript: 套餐外消费列表适配器
 ***********************************************************************/

public class QueryMineOutAdapter extends BaseQuickAdapter<UsingOrderBean.DataBean.OutDataBean, BaseViewHolder> {

    public QueryMineOutAdapter(int layoutResId, List<UsingOrderBean.DataBean.OutDataBean> beanList) {
        super(layoutResId, beanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsingOrderBean.DataBean.OutDataBean item) {
        // Matching uses equals against four fixed names, so it is exact and case-sensitive. Any
        // other name, including one with extra spaces, gets the generic analysis icon.
        if (item.getServiceName().equals("短信")) {
            helper.setImageResource(R.id.out_mes_iv, R.drawable.customer_message);
        } else if (item.getServiceName().equals("弹信")) {
            helper.setImageResource(R.id.out_mes_iv, R.drawable.customer_group);
        } else if (item.getServiceName().equals("外呼")) {
            helper.setImageResource(R.id.out_mes_iv, R.drawable.customer_outbound);
        } else if (item.getServiceName().equals("邮件")) {
            helper.setImageResource(R.id.out_mes_iv, R.drawable.customer_e_mail);
        } else {
            helper.setImageResource(R.id.out_mes_iv, R.drawable.customer_population_analysis);
        }



        // The unit price reads as currency sign, amount, slash and unit. The quantity is the
        // amount and unit in parentheses, and the total is the currency sign plus the amount.
        helper.setText(R.id.out_name_tv,item.getServiceName())
        .setText(R.id.out_one_price,"¥" + TextShowUitls.showMoney(item.getServicePrice()) + "/" + item.getUnit())
        .setText(R.id.out_sum_tv,"("+TextShowUitls.showMoney(item.getOutSum())+item.getUnit()+")")
        .setText(R.id.out_total_price,"¥"+ TextShowUitls.showMoney(item.getOutMoney()));
    }
}
