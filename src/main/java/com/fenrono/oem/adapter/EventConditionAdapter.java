/*
 * Lists tag names as conditions. Each item's name goes into a text view, and the row container is
 * registered as a child click target so the hosting screen receives the tap with the item
 * position.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.TagData;

import java.util.List;

public class EventConditionAdapter extends BaseQuickAdapter<TagData.ListBean,BaseViewHolder>{

    public EventConditionAdapter(int layoutResId, List<TagData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagData.ListBean item) {
        helper.setText(R.id.event_condition_tv,item.getName())
                .addOnClickListener(R.id.event_condition_rl);
    }
}
