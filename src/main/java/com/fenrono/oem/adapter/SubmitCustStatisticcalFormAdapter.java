/*
 * Binds each submitted-customer record to a row showing a sex icon, phone, promoter name, customer
 * name, channel, and a line with submission time and place. Every field is set on each bind, and
 * null values are replaced by empty text. Rows are recycled, so a field that was skipped would
 * keep the previous record's value.
 */
package com.fenrono.oem.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.SubmitCustomerStatisticFromData;

import java.util.List;

public class SubmitCustStatisticcalFormAdapter extends BaseQuickAdapter<SubmitCustomerStatisticFromData.DataBeanX.DataBean.ListBean, BaseViewHolder> {


    public SubmitCustStatisticcalFormAdapter(int layoutResId, List<SubmitCustomerStatisticFromData.DataBeanX.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubmitCustomerStatisticFromData.DataBeanX.DataBean.ListBean item) {
        ImageView sexImg = helper.getView(R.id.promoter_sex_tv);
        // Clearing first means that a null sex, or any value other than the two matched strings,
        // leaves no icon instead of the icon from a recycled row.
        sexImg.setImageDrawable(null);
        if(item.getSex()!=null){
            if (item.getSex().equals("男")){
                sexImg.setImageResource(R.drawable.customer_boy);
            }else if (item.getSex().equals("女")){
                sexImg.setImageResource(R.drawable.customer_girl);
            }
        }
        // Each null check below writes an empty string, so the field is cleared rather than left
        // holding another record's text.
        if (item.getMobile()!=null){
            helper.setText(R.id.promoter_phone_tv,item.getMobile());
        }else {
            helper.setText(R.id.promoter_phone_tv,"");
        }
        if (item.getUserName()!=null){
            helper.setText(R.id.promoter_tv,item.getUserName());
        }else {
            helper.setText(R.id.promoter_tv,"");
        }
        if(item.getName()!=null){
            helper.setText(R.id.user_name_tv,item.getName());
        }else {
            helper.setText(R.id.user_name_tv,"");
        }
        if(item.getChannel()!=null){
            helper.setText(R.id.submit_trench_tv,item.getChannel());
        }else {
            helper.setText(R.id.submit_trench_tv,"");
        }
        // The full line needs time, province and city together. When both province and city are
        // null, only the time is shown. Other combinations clear the text.
        if(item.getDisplayCreateTime()!=null&&item.getProvince()!=null&&item.getCity()!=null){
            // Province and city are joined with no separator between them.
            helper.setText(R.id.submit_time_city_tv,item.getDisplayCreateTime()+" 提交于 "+item.getProvince()+item.getCity());
        }else if(item.getProvince()==null&&item.getCity()==null){
            helper.setText(R.id.submit_time_city_tv,item.getDisplayCreateTime());
        }else {
            helper.setText(R.id.submit_time_city_tv,"");
        }
    }
}
