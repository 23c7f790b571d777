/*
 * Binds customer attribute rows as title/value pairs. Two attribute keys get special handling: a
 * "mobile" value that contains "*" is shown as a masked phone number, and a "stage_id" code is
 * turned into a readable stage name.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CustomerData;

import java.util.List;

public class CommonTypeAdapter extends BaseQuickAdapter<CustomerData.DataBean.CommonAttrListBean, BaseViewHolder> {

    public CommonTypeAdapter(int layoutResId, List<CustomerData.DataBean.CommonAttrListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerData.DataBean.CommonAttrListBean item) {
        // The title and value are set first. The branches below may overwrite them for masked
        // mobile numbers or known stage codes.
        helper.setText(R.id.custome_title_name_txt_id, item.getAttrName())
                .setText(R.id.customer_value_txt_id, item.getContentvalue());
        if ("mobile".equals(item.getAttrKey())) {

            if (item.getContentvalue() != null) {

                // A value such as "138****5678" contains "*", so the title becomes "手机号" (mobile
                // number) and the value "已加密" (encrypted) instead of the digits.
                if (item.getContentvalue().contains("*")) {

                    helper.setText(R.id.custome_title_name_txt_id, "手机号");
                    helper.setText(R.id.customer_value_txt_id, "已加密");
                } else {
                    helper.setText(R.id.customer_value_txt_id, item.getContentvalue());
                }

            } else {
                helper.setText(R.id.customer_value_txt_id, item.getContentvalue());
            }
        } else {
            helper.setText(R.id.customer_value_txt_id, item.getContentvalue());

        }
        // This check runs after the mobile branch, so its text replaces the value written there.
        // Codes "1", "2", "4" and "6" become new customer, initial contact, intention clue and
        // closed customer. Any other code, such as "3", keeps the raw value set above.
        if ("stage_id".equals(item.getAttrKey())) {
            if (item.getContentvalue() != null) {
                if ("1".equals(item.getContentvalue())) {
                    helper.setText(R.id.customer_value_txt_id, "新客户");
                } else if ("2".equals(item.getContentvalue())) {
                    helper.setText(R.id.customer_value_txt_id, "初级接触");

                } else if ("4".equals(item.getContentvalue())) {
                    helper.setText(R.id.customer_value_txt_id, "意向线索");
                } else if ("6".equals(item.getContentvalue())) {
                    helper.setText(R.id.customer_value_txt_id, "成交客户");
                }
            }

        }


    }
}
