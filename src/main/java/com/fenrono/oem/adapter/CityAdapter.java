package com.fenrono.oem.adapter;

import android.content.Context;

import com.fenrono.oem.model.AllCityData;

/**
 * 城市多选列表（当前省份的市，由 setData 给出）：每行显示市名，选中的打勾
 */
public class CityAdapter extends CheckListAdapter<AllCityData.ShiBean> {

    public CityAdapter(Context context) {
        super(null, context);
    }

    @Override
    protected String getName(AllCityData.ShiBean item) {
        return item.getName();
    }

    @Override
    protected boolean isSelected(AllCityData.ShiBean item) {
        return item.isSelected();
    }
}
