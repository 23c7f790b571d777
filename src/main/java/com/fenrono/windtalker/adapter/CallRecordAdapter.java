/*
 * Binds each call record row to its creation time, response result name and remark. The rows are
 * for display only and register no click targets.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CallRecordData;

import java.util.List;

/**
 * 我的通话记录adapter
 * */
public class CallRecordAdapter extends BaseQuickAdapter<CallRecordData.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    public CallRecordAdapter(int layoutResId, List<CallRecordData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallRecordData.DataBean.PageDataBean.ListBean item) {
        // All three fields are written on every bind, so recycled rows show only the current
        // record's data.
        helper.setText(R.id.call_date_tv, item.getDisplayCreateTime())
                .setText(R.id.communicate_status_tv, item.getResultResponseName())
                .setText(R.id.remark_tv, item.getRemark());
    }
}
