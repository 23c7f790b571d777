/*
 * Binds incoming-call records to rows showing the customer name, call duration, dialing time and
 * an answered or unanswered icon. A null name shows "未知", the end-time and area views are hidden,
 * and the date label is fixed to "拨打时间". Call status 1 gets the answered icon with the label
 * "通话时长", and every other status gets the unanswered icon with "响铃时长".
 */
package com.fenrono.windtalker.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CustCallBackData;
import com.fenrono.windtalker.util.TimeUtil;

import java.util.List;

/**
 * class desc: 记录电话呼入适配器
 */

public class MarTelCallInAdapter extends BaseQuickAdapter<CustCallBackData.DataBean.UserCallListBean.ListBean, BaseViewHolder> {
    public MarTelCallInAdapter(int layoutResId, List<CustCallBackData.DataBean.UserCallListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustCallBackData.DataBean.UserCallListBean.ListBean item) {
        if(item.getCustName()==null){
            helper.setText(R.id.market_customer_name_tv, "未知");
        }else {
            helper.setText(R.id.market_customer_name_tv, item.getCustName()+"");
        }
        // getCallTime() must be non-null, since intValue() is called on it before TimeUtil formats
        // the value.
        helper.setText(R.id.market_tel_start_tv, TimeUtil.getTransferTime(item.getCallTime().intValue()))
                .setText(R.id.call_date_tv, item.getDialingTime() + "")
                .setText(R.id.date_tv, "拨打时间")
                .setVisible(R.id.market_tel_end_tv, false)
                .setVisible(R.id.call_area_tv, false)
                .addOnClickListener(R.id.customer_callphone_img)
                .addOnClickListener(R.id.customer_detail_img);
        ImageView callStatus = helper.getView(R.id.call_type_img);
        // Both branches set the icon and the label, so a recycled row always shows the current
        // item's state.
        if (item.getCallStatus() == 1) {
            callStatus.setImageResource(R.drawable.marketing_answer);
            helper.setText(R.id.call_time,"通话时长");
        } else {
            callStatus.setImageResource(R.drawable.marketing_no_answer);
            helper.setText(R.id.call_time,"响铃时长");
        }

    }
}
