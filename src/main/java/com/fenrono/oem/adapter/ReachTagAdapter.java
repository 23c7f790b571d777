package com.fenrono.oem.adapter;

import android.content.Context;

import com.fenrono.oem.model.TagData;

import java.util.List;

/**
 * 触达标签多选列表：与 GmlTagAdapter 相同（名称 + 选中打勾）
 */
public class ReachTagAdapter extends GmlTagAdapter {

    public ReachTagAdapter(List<TagData.ListBean> list, Context context) {
        super(list, context);
    }
}
