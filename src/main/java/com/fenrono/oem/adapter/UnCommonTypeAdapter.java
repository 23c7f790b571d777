/*
 * Shows one uncommon customer attribute per row as a name and a value. For the mobile key, a value
 * containing "*" replaces both the title and the value with fixed text that marks the number as
 * hidden. For the stage_id key, the codes "1", "2", "4" and "6" are replaced by stage labels; any
 * other code keeps its raw value.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.CustomerData;

import java.util.List;

public class UnCommonTypeAdapter extends BaseQuickAdapter<CustomerData.DataBean.UncommonAttrListBean, BaseViewHolder> {
    public UnCommonTypeAdapter(int layoutResId, List<CustomerData.DataBean.UncommonAttrListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerData.DataBean.UncommonAttrListBean item) {
        // The title and value are set first, and the checks below only replace them when a key
        // needs it.
        helper.setText(R.id.custome_title_name_txt_id, item.getAttrName()).
                setText(R.id.customer_value_txt_id, item.getContentvalue());
        if ("mobile".equals(item.getAttrKey())) {
            if (item.getContentvalue() != null) {
                // Only a masked number, one containing "*", changes the title; an unmasked one is
                // shown as it is.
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
        // The null check skips the mapping for a stage with no value, which then shows as the raw
        // value set above.
        if ("stage_id".equals(item.getAttrKey()) && item.getContentvalue() != null) {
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
