/*
 * Fills the announcement list. Each row shows the time and title and loads an image into the row.
 * The image address is built from the item's relative image path.
 */
package com.fenrono.windtalker.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.NoticeBean;
import com.fenrono.windtalker.util.LogUtils;

import java.util.List;

/**********************************************************************
 * @descript: 公告列表适配器
 ***********************************************************************/

public class NoticeListAdapter extends BaseQuickAdapter<NoticeBean.DataBean.PubBulletinsBean, BaseViewHolder> {

    public NoticeListAdapter(int layoutResId, List<NoticeBean.DataBean.PubBulletinsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean.DataBean.PubBulletinsBean item) {
        helper.setText(R.id.tv_time,item.getDisplayCreateTime());
        helper.setText(R.id.tv_title,item.getTitle());
        // Logs the raw path before it is combined, which shows what the server returned for each
        // bound row.
        LogUtils.e("...imagUrl === "+item.getImgUrl());
        // The item holds only a path, so it is appended to a fixed server base. For example, a
        // path of a/b.png is requested as the base followed directly by a/b.png.
        String imageUrl ="http://203.0.113.10/"+item.getImgUrl();
        Glide.with(mContext).load(imageUrl).into((ImageView) helper.getView(R.id.iv_message));
    }
}
