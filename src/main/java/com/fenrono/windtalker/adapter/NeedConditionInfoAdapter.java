/*
 * Shows condition attributes as name and value pairs, one row per item, with no click handling.
 * The base adapter calls convert for each bound row.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.NeedConditionInfoData;

import java.util.List;

/**********************************************************************
 * @descript: 条件信息列表适配器
 ***********************************************************************/

public class NeedConditionInfoAdapter extends BaseQuickAdapter<NeedConditionInfoData.InListBean, BaseViewHolder> {

    public NeedConditionInfoAdapter(int layoutResId, List<NeedConditionInfoData.InListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeedConditionInfoData.InListBean item) {
        // Both texts are written exactly as the item returns them, with no prefix or placeholder
        // for missing values.
        helper.setText(R.id.cusom_info_edit_tv, item.getAttrName())
                .setText(R.id.cusom_info_input_tv, item.getValue());
    }
}
