/*
 * Shows one tag name per condition row and registers the whole row container as a child-click
 * target, so choosing a condition reaches the hosting screen with the row position through the
 * adapter's child-click callback.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.TagData;

import java.util.List;

public class EventConditionAdapter extends BaseQuickAdapter<TagData.ListBean, BaseViewHolder> {

    public EventConditionAdapter(int layoutResId, List<TagData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagData.ListBean item) {

        helper.setText(R.id.event_condition_tv,item.getName())
                .addOnClickListener(R.id.event_condition_rl);

    }
}
