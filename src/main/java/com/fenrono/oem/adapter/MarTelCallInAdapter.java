/*
 * Binds each incoming call record to a row: the customer name, the call duration formatted by
 * TimeUtil, the dialing time and a fixed date label. It hides the end-time and area views and
 * registers the call and detail buttons as click targets. The call status picks both the icon and
 * the duration label.
 */
package com.fenrono.oem.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.CustCallBackData;
import com.fenrono.oem.util.TimeUtil;

import java.util.List;

public class MarTelCallInAdapter extends BaseQuickAdapter<CustCallBackData.DataBean.UserCallListBean.ListBean, BaseViewHolder> {
    public MarTelCallInAdapter(int layoutResId, List<CustCallBackData.DataBean.UserCallListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustCallBackData.DataBean.UserCallListBean.ListBean item) {

        // A null name shows the fixed "未知" text.
        if (item.getCustName() == null) {
            helper.setText(R.id.market_customer_name_tv, "未知");
        } else {
            helper.setText(R.id.market_customer_name_tv, item.getCustName() + "");
        }
        // getCallTime() is unboxed through intValue(), so it must be non-null.
        helper.setText(R.id.market_tel_start_tv, TimeUtil.getTransferTime(item.getCallTime().intValue()))
                .setText(R.id.call_date_tv, item.getDialingTime() + "")
                .setText(R.id.date_tv, "拨打时间")
                .setVisible(R.id.market_tel_end_tv,false)
                .setVisible(R.id.call_area_tv, false)
                .addOnClickListener(R.id.customer_callphone_img)
                .addOnClickListener(R.id.customer_detail_img);

        ImageView imageView = helper.getView(R.id.call_type_img);
        // Only status 1 counts as answered. Every other value gets the no-answer icon and the
        // ringing-duration label.
        if(item.getCallStatus()==1){
            imageView.setImageResource(R.drawable.marketing_answer);
            helper.setText(R.id.call_time, "通话时长");
        }else{
            imageView.setImageResource(R.drawable.marketing_no_answer);
            helper.setText(R.id.call_time, "响铃时长");
        }
    }
}
