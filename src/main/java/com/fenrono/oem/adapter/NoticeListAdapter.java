/*
 * Binds bulletins to rows with a time, a title and an image loaded by Glide.
 */
package com.fenrono.oem.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.NoticeBean;
import com.fenrono.oem.util.LogUtils;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeBean.DataBean.PubBulletinsBean, BaseViewHolder> {


    public NoticeListAdapter(int layoutResId, List<NoticeBean.DataBean.PubBulletinsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.DataBean.PubBulletinsBean item) {
        helper.setText(R.id.tv_time, item.getDisplayCreateTime());
        helper.setText(R.id.tv_title, item.getTitle());

        LogUtils.e("...imagUrl === " + item.getImgUrl());

        // The item holds a relative image path, which is appended to a fixed base address. For
        // example, the path "img/1.png" is loaded from the base followed by "img/1.png".
        String imageUrl = "http://app.example/user-app-apis/" + item.getImgUrl();
        Glide.with(mContext).load(imageUrl).into((ImageView) helper.getView(R.id.iv_message));

    }
}
