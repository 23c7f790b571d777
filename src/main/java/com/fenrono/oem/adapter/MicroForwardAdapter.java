/*
 * Binds forwarded-link records to rows: the title, link and creation time appear as text, plus a
 * site icon fetched with Glide from the link's host. Share and content taps go to the item-child
 * click callback. The delete control calls an optional SwipeDeleteInterface with the row's current
 * position.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.model.MicroForwardListData;
import com.fenrono.oem.util.LogUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class MicroForwardAdapter extends BaseQuickAdapter<MicroForwardListData.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * Set by the host screen; while it is null, delete taps are ignored.
     */
    private SwipeDeleteInterface swipeDeleteInterface;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public MicroForwardAdapter(int layoutResId, List<MicroForwardListData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MicroForwardListData.DataBean.PageDataBean.ListBean item) {

        helper.setText(R.id.creat_time_tv, "创建时间：" + item.getDisplayCreateTime())
                .setText(R.id.micro_forward_content_tv, item.getTitle())
                .setText(R.id.micro_forward_url_tv, item.getUrl())
                .addOnClickListener(R.id.micro_share_tv)
                .addOnClickListener(R.id.micro_forward_content);

        try {
            URL url = new URL(item.getUrl());
            String host = url.getHost();
            LogUtils.e("获取域名" + host);
            // A malformed link is logged, and the logo view shows the placeholder.
            ImageView channel_logoImg = helper.getView(R.id.channel_logo_img);

            Glide.with(mContext)
                    .load("http://" + host + "/favicon.ico")
                    .error(R.drawable.marketing_placeholder_44)
                    .into(channel_logoImg);

        } catch (MalformedURLException e) {
            LogUtils.e(e);
            Glide.with(mContext)
                    .load(R.drawable.marketing_placeholder_44)
                    .into((ImageView) helper.getView(R.id.channel_logo_img));

        }

        // Reattached on each bind, with the position read at tap time so it matches the row's
        // current place in the list.
        helper.getView(R.id.micro_forward_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });

    }
}
