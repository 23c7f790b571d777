/*
 * Binds one call-record row per list entry. Each row shows the customer name (or "未知" when null),
 * the call duration with a "秒" suffix, the dial time, the location and fixed caption labels. The
 * call status picks the icon and the caption of the duration field. Both image buttons are
 * registered as child-click targets, so the hosting screen's child-click listener receives their
 * taps.
 */
package com.fenrono.oem.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.CustCallBackData;

import java.util.List;

public class CustCallBackAdapter extends BaseQuickAdapter<CustCallBackData.DataBean.UserCallListBean.ListBean, BaseViewHolder> {
    public CustCallBackAdapter(int layoutResId, List<CustCallBackData.DataBean.UserCallListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustCallBackData.DataBean.UserCallListBean.ListBean item) {
        if (item.getCustName() == null) {
            helper.setText(R.id.market_customer_name_tv, "未知");
        } else {
            helper.setText(R.id.market_customer_name_tv, "" + item.getCustName());
        }

        helper.setText(R.id.market_tel_start_tv, item.getCallTime() + "秒")
                .setText(R.id.call_date_tv, item.getDialingTime() + "")
                .setText(R.id.date_tv,"拨打时间")
                .setText(R.id.market_tel_end_tv, item.getCallLocation())
                .setText(R.id.call_area_tv,"所在区域")
                .addOnClickListener(R.id.customer_callphone_img)    //各个item里面的子控件的id
                .addOnClickListener(R.id.customer_detail_img);      //各个item里面的子控件的id
        ImageView img_callStatus = helper.getView(R.id.call_type_img);
        // Only status 1 counts as answered. Every other value, including unexpected ones, gets the
        // unanswered icon and the "响铃时长" caption. Both branches set the image and caption, so a
        // recycled row never keeps the previous item's values.
        if (item.getCallStatus() == 1) {        //接听
            img_callStatus.setImageResource(R.drawable.marketing_answer);
            helper.setText(R.id.call_time,"通话时长");
        } else {
            img_callStatus.setImageResource(R.drawable.marketing_no_answer);
            helper.setText(R.id.call_time,"响铃时长");
        }    //未接


    }
}
