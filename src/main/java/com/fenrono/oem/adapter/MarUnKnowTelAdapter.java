/*
 * Binds each call record to a row: the customer name (or the calling number when there is no
 * name), the dialing time, and the call duration formatted by TimeUtil, with the info and call
 * buttons as click targets. Two status icons follow the call status and whether a customer was
 * created. The info button's icon also changes with that second flag.
 */
package com.fenrono.oem.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.MarUnkonwTelBean;
import com.fenrono.oem.util.TimeUtil;

import java.util.List;

public class MarUnKnowTelAdapter extends BaseQuickAdapter<MarUnkonwTelBean.DataBean.UserCallListBean.ListBean,BaseViewHolder>{
    public MarUnKnowTelAdapter(int layoutResId, List<MarUnkonwTelBean.DataBean.UserCallListBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MarUnkonwTelBean.DataBean.UserCallListBean.ListBean item) {
        // A null name falls back to the calling number so the row never shows "null".
        if (item.getCustName()==null){
            helper.setText(R.id.market_customer_name_tv, item.getCallMobile());
        }else{
            helper.setText(R.id.market_customer_name_tv, item.getCustName() + "");
        }

        helper.setText(R.id.call_date_tv, item.getDialingTime())
                .setText(R.id.market_tel_end_tv, TimeUtil.getTransferTime(item.getCallTime()))
                .addOnClickListener(R.id.market_tel_info_iv)
                .addOnClickListener(R.id.market_tel_call_iv);

        ImageView callStatus = helper.getView(R.id.market_un_one_iv);
        ImageView custStatus = helper.getView(R.id.market_un_two_iv);
        ImageView infoOrCust = helper.getView(R.id.market_tel_info_iv);

        // Only status 1 and 0 are handled. Any other value clears the icon and label so the
        // recycled view does not keep the previous row's state.
        if (item.getCallStatus()==1){
            callStatus.setImageResource(R.drawable.marketing_answer);
            helper.setText(R.id.market_tel_dialing_tv, "通话时长");
        }else if (item.getCallStatus()==0){
            callStatus.setImageResource(R.drawable.marketing_no_answer);
            helper.setText(R.id.market_tel_dialing_tv, "响铃时长");
        }else{
            callStatus.setImageDrawable(null);
            helper.setText(R.id.market_tel_dialing_tv, "");
        }
        // Any nonzero value counts as created. The info button then shows the details icon; with 0
        // it shows the join-customer icon, so the same view's image depends on this flag.
        if (item.getIsCreateCust()!=0){
            custStatus.setImageResource(R.drawable.marketing_joincustomer);
            infoOrCust.setImageResource(R.drawable.customer_details);
        }else{
            custStatus.setImageResource(R.drawable.marketing_no_joincustomer);
            infoOrCust.setImageResource(R.drawable.customer_joincustomer);
        }

    }
}
