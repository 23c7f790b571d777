/*
 * Lists the next-level attribute filter options, one name per row.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.SecondAttributFilterBean;

import java.util.List;

public class CustAttributAdapter extends BaseQuickAdapter<SecondAttributFilterBean.DataBean.NextBean, BaseViewHolder> {
    public CustAttributAdapter(int layoutResId, List<SecondAttributFilterBean.DataBean.NextBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SecondAttributFilterBean.DataBean.NextBean item) {
        // Each row shows only the option's name; it registers no click targets of its own.
        helper.setText(R.id.key_tv, item.getName());
    }
}
