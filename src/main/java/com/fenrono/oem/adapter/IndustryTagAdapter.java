package com.fenrono.oem.adapter;

import android.content.Context;

/**
 * 行业四级标签多选列表：与 GmlTagAdapter 相同，数据由 setData 给出
 */
public class IndustryTagAdapter extends GmlTagAdapter {

    public IndustryTagAdapter(Context context) {
        super(null, context);
    }
}
