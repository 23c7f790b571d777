/*
 * Binds each condition attribute to a row as its name beside its value, with no click handling or
 * formatting of its own.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.NeedConditionInfoData;

import java.util.List;

public class NeedConditionInfoAdapter extends BaseQuickAdapter<NeedConditionInfoData.InListBean, BaseViewHolder> {

    public NeedConditionInfoAdapter(int layoutResId, List<NeedConditionInfoData.InListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedConditionInfoData.InListBean item) {

        // Both texts are shown exactly as the item holds them.
        helper.setText(R.id.cusom_info_edit_tv, item.getAttrName())
                .setText(R.id.cusom_info_input_tv, item.getValue());
    }
}
