package com.fenrono.oem.adapter;

import android.content.Context;

import com.fenrono.oem.model.TagData;

import java.util.List;

/**
 * 标签多选列表：每行显示名称，选中的打勾
 */
public class GmlTagAdapter extends CheckListAdapter<TagData.ListBean> {

    public GmlTagAdapter(List<TagData.ListBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getName(TagData.ListBean item) {
        return item.getName();
    }

    @Override
    protected boolean isSelected(TagData.ListBean item) {
        return item.isSelected();
    }
}
