/*
 * Binds each second-level attribute filter option to its name in a single text view, with no
 * selection state and no click targets.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.SecondAttributFilterBean;

import java.util.List;

public class CustAttributAdapter extends BaseQuickAdapter<SecondAttributFilterBean.DataBean.NextBean, BaseViewHolder> {
    public CustAttributAdapter(int layoutResId, List<SecondAttributFilterBean.DataBean.NextBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, SecondAttributFilterBean.DataBean.NextBean item) {
        // The name is rewritten on every bind, which is all a recycled row needs here.
        helper.setText(R.id.key_tv,  item.getName());
    }
}
