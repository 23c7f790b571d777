/*
 * Shows each common customer attribute as a title and value pair, with special display rules for
 * two attribute keys. For a masked mobile value it shows fixed labels, and it maps numeric stage
 * codes to stage names.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.CustomerData;

import java.util.List;

public class CommonTypeAdapter extends BaseQuickAdapter<CustomerData.DataBean.CommonAttrListBean, BaseViewHolder> {

    public CommonTypeAdapter(int layoutResId, List<CustomerData.DataBean.CommonAttrListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerData.DataBean.CommonAttrListBean item) {
        // Name and raw value are set first; the checks below only override this text.
        helper.setText(R.id.custome_title_name_txt_id, item.getAttrName()).setText(R.id.customer_value_txt_id, item.getContentvalue());
        // A mobile value containing an asterisk counts as masked, and both title and value are
        // replaced with fixed labels. Every other path writes the raw value again.
        if ("mobile".equals(item.getAttrKey())) {
            if (item.getContentvalue() != null) {
                if (item.getContentvalue().contains("*")) {
                    helper.setText(R.id.custome_title_name_txt_id, "手机号");
                    helper.setText(R.id.customer_value_txt_id, "已加密");
                } else
                    helper.setText(R.id.customer_value_txt_id, item.getContentvalue());
            } else
                helper.setText(R.id.customer_value_txt_id, item.getContentvalue());
        } else
            helper.setText(R.id.customer_value_txt_id, item.getContentvalue());

        // stage_id codes 1, 2, 4 and 6 are replaced with fixed stage labels. Any other code, for
        // example 3, or a null value keeps the text set above.
        if ("stage_id".equals(item.getAttrKey())) {
            if (item.getContentvalue() != null) {
                if ("1".equals(item.getContentvalue()))
                    helper.setText(R.id.customer_value_txt_id, "新客户");
                else if ("2".equals(item.getContentvalue()))
                    helper.setText(R.id.customer_value_txt_id, "初级接触");
                else if ("4".equals(item.getContentvalue()))
                    helper.setText(R.id.customer_value_txt_id, "意向线索");
                else if ("6".equals(item.getContentvalue()))
                    helper.setText(R.id.customer_value_txt_id, "成交客户");
            }
        }
    }
}
