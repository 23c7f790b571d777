/*
 * Binds each submitted-customer record to a row: a sex icon, phone, user name, name, channel and
 * one line joining creation time with province and city. Every text field falls back to an empty
 * string when its value is null.
 */
package com.fenrono.windtalker.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.SubmitCustomerStatisticFromData;

import java.util.List;

public class SubmitCustStatisticcalFormAdapter extends BaseQuickAdapter<SubmitCustomerStatisticFromData.DataBeanX.DataBean.ListBean, BaseViewHolder> {
    public SubmitCustStatisticcalFormAdapter(int layoutResId, List<SubmitCustomerStatisticFromData.DataBeanX.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitCustomerStatisticFromData.DataBeanX.DataBean.ListBean item) {
        ImageView sex = helper.getView(R.id.promoter_sex_tv);
        // Only "男" and "女" set an icon. Any other value, or null, leaves the icon empty.
        sex.setImageDrawable(null);
        if (item.getSex() != null) {
            if (item.getSex().equals("男")) {
                sex.setImageResource(R.drawable.customer_boy);
            } else if (item.getSex().equals("女")) {
                sex.setImageResource(R.drawable.customer_girl);
            }
        }


        // Each text field is set in both branches because row views are reused and a skipped
        // setText would leave the previous record's text showing.
        if (item.getMobile() != null) {
            helper.setText(R.id.promoter_phone_tv, item.getMobile());
        } else {
            helper.setText(R.id.promoter_phone_tv, "");
        }

        if (item.getUserName() != null) {
            helper.setText(R.id.promoter_tv, item.getUserName());
        } else {
            helper.setText(R.id.promoter_tv, "");
        }

        if (item.getName() != null) {
            helper.setText(R.id.user_name_tv, item.getName());
        } else {
            helper.setText(R.id.user_name_tv, "");
        }

        if (item.getChannel() != null) {
            helper.setText(R.id.submit_trench_tv, item.getChannel());
        } else {
            helper.setText(R.id.submit_trench_tv, "");
        }

        // Time, province and city are joined only when all three are present. When both place
        // fields are null, the time alone is shown. Any other combination clears the text.
        if (item.getDisplayCreateTime() != null && item.getProvince() != null && item.getCity() != null) {
            // Example: time T, province P and city C give "T 提交于 PC", with province and city
            // joined without a separator.
            helper.setText(R.id.submit_time_city_tv, item.getDisplayCreateTime() + " 提交于 " + item.getProvince() + item.getCity());
        } else if (item.getProvince() == null && item.getCity() == null) {
            helper.setText(R.id.submit_time_city_tv, item.getDisplayCreateTime());
        } else {
            helper.setText(R.id.submit_time_city_tv, "");
        }

    }
}
