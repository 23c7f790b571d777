/*
 * Shows each uncommon customer attribute as a name and value pair in a quick-adapter list row.
 * convert first writes the raw name and value, then overrides them for two keys. A mobile value
 * containing an asterisk is shown under a fixed phone-number label with a fixed encrypted text. A
 * stage_id of "1", "2", "4" or "6" is replaced by its stage label.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CustomerData;

import java.util.List;

/**
 * 非常用属性 适配器
 */

public class UnCommonTypeAdapter extends BaseQuickAdapter<CustomerData.DataBean.UncommonAttrListBean, BaseViewHolder> {

    public UnCommonTypeAdapter(int layoutResId, List<CustomerData.DataBean.UncommonAttrListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerData.DataBean.UncommonAttrListBean item) {
        helper.setText(R.id.custome_title_name_txt_id,item.getAttrName())
                .setText(R.id.customer_value_txt_id,item.getContentvalue());
        // The key literal is compared first, so a null key matches neither special case and keeps
        // the raw value.
        if("mobile".equals(item.getAttrKey())){
            if(item.getContentvalue()!=null) {
                if (item.getContentvalue().contains("*")) {
                    helper.setText(R.id.custome_title_name_txt_id, "手机号");
                    helper.setText(R.id.customer_value_txt_id, "已加密");
                } else {
                    helper.setText(R.id.customer_value_txt_id,item.getContentvalue());
                }
            }else {
                helper.setText(R.id.customer_value_txt_id,item.getContentvalue());
            }
        }else{
            helper.setText(R.id.customer_value_txt_id,item.getContentvalue());
        }
        if("stage_id".equals(item.getAttrKey())){
            if(item.getContentvalue()!=null){
                // Any other stage value, such as "3" or "5", keeps the raw value written above.
                if("1".equals(item.getContentvalue())){
                    helper.setText(R.id.customer_value_txt_id,"新客户");
                }else if("2".equals(item.getContentvalue())){
                    helper.setText(R.id.customer_value_txt_id,"初级接触");
                }else if("4".equals(item.getContentvalue())){
                    helper.setText(R.id.customer_value_txt_id,"意向线索");
                }else if("6".equals(item.getContentvalue())){
                    helper.setText(R.id.customer_value_txt_id,"成交客户");
                }
            }
        }
    }
}
