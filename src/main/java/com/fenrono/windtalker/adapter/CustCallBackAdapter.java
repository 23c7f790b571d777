/*
 * Binds each call record of a callback list into one row, filling the customer, call and location
 * text and switching the status icon and duration label by call status. Taps on the call and
 * detail icons go to the base adapter's child-click listener, which the host sets.
 */
package com.fenrono.windtalker.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CustCallBackData;

import java.util.List;

public class CustCallBackAdapter extends BaseQuickAdapter<CustCallBackData.DataBean.UserCallListBean.ListBean,BaseViewHolder>{
    public CustCallBackAdapter(int layoutResId, List<CustCallBackData.DataBean.UserCallListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustCallBackData.DataBean.UserCallListBean.ListBean item) {
// A null name shows "未知" (unknown) instead of the text "null" that concatenation would produce.
if (item.getCustName()==null){
    helper.setText(R.id.market_customer_name_tv,"未知");
}else {
    helper.setText(R.id.market_customer_name_tv,""+item.getCustName());
}

       // The call time is shown with a seconds suffix, so 35 becomes "35秒".
       helper.setText(R.id.market_tel_start_tv,item.getCallTime()+"秒")
             .setText(R.id.call_date_tv,""+item.getDialingTime())
               .setText(R.id.date_tv,"拨打时间")
             .setText(R.id.market_tel_end_tv,item.getCallLocation())
             .setText(R.id.call_area_tv,"所在区域")
             .addOnClickListener(R.id.customer_callphone_img)
             .addOnClickListener(R.id.customer_detail_img)
             ;
        ImageView img= (ImageView) helper.getView(R.id.call_type_img);
        // Only status 1 gets the answered icon and the "call duration" label; any other value gets
        // the no-answer icon and the "ringing duration" label. Both branches set both views, so a
        // recycled row never keeps the previous item's state.
        if (item.getCallStatus()==1){
            img.setImageResource(R.drawable.marketing_answer);
      helper.setText(R.id.call_time,"通话时长");
        }else {
            img.setImageResource(R.drawable.marketing_no_answer);
            helper.setText(R.id.call_time,"响铃时长");
        }
    }
}
