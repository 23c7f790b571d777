/*
 * Shows each call record with its display time, its response result name and its remark.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.CallRecordData;

import java.util.List;

public class CallRecordAdapter extends BaseQuickAdapter<CallRecordData.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public CallRecordAdapter(int layoutResId, List<CallRecordData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRecordData.DataBean.PageDataBean.ListBean item) {
        // The three values come straight from the item; none is formatted or checked here.
        helper.setText(R.id.call_date_tv,item.getDisplayCreateTime())
              .setText(R.id.communicate_status_tv,item.getResultResponseName())
              .setText(R.id.remark_tv,item.getRemark());
    }
}
