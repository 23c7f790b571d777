/*
 * Lists tag conditions, writing each tag's name into one text view. The adapter registers no
 * clicks of its own.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.TagData;

import java.util.List;

/**********************************************************************
 * @descript: 条件选择适配器
 ***********************************************************************/

public class NewConditionSelectAdapter extends BaseQuickAdapter<TagData.ListBean, BaseViewHolder> {
    public NewConditionSelectAdapter(int layoutResId, List<TagData.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagData.ListBean item) {
        // The name is the only field of the tag that is bound to the row.
        helper.setText(R.id.event_condition_tv,item.getName());
    }
}
