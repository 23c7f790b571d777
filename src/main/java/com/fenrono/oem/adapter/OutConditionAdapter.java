package com.fenrono.oem.adapter;

import android.content.Context;

import com.fenrono.oem.model.ClueNeedConditionData;

import java.util.List;

/**
 * 产出条件多选列表：每行显示属性名，选中的打勾
 */
public class OutConditionAdapter extends CheckListAdapter<ClueNeedConditionData.DataBean.OutListBean> {

    public OutConditionAdapter(List<ClueNeedConditionData.DataBean.OutListBean> list, Context context) {
        super(list, context);
    }

    @Override
    protected String getName(ClueNeedConditionData.DataBean.OutListBean item) {
        return item.getAttrName();
    }

    @Override
    protected boolean isSelected(ClueNeedConditionData.DataBean.OutListBean item) {
        return item.isSelected();
    }
}
