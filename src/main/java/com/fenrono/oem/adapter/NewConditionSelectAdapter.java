/*
 * Fills each row's single text with the tag's name and does nothing else, registering no click
 * targets of its own.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.TagData;

import java.util.List;

public class NewConditionSelectAdapter extends BaseQuickAdapter<TagData.ListBean, BaseViewHolder> {

    public NewConditionSelectAdapter(int layoutResId, List<TagData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagData.ListBean item) {
        helper.setText(R.id.event_condition_tv, item.getName());
    }
}
