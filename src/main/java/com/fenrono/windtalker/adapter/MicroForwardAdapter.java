/*
 * Fills the shared link list. Each row shows creation time, title and URL, and registers the share
 * and content areas for child clicks. It loads a site icon derived from the URL's host. Taps on
 * the delete control are routed to a SwipeDeleteInterface callback supplied by the screen.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.model.MicroForwardListData;
import com.fenrono.windtalker.util.LogUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**********************************************************************
 * @descript: 微转发列表适配器
 ***********************************************************************/

public class MicroForwardAdapter extends BaseQuickAdapter<MicroForwardListData.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    /**
     * Optional callback for the delete control; while it is null, delete taps are ignored.
     */
    private SwipeDeleteInterface swipeDeleteInterface;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public MicroForwardAdapter(int layoutResId, List<MicroForwardListData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MicroForwardListData.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.creat_time_tv, "创建时间：" + item.getDisplayCreateTime())
                .setText(R.id.micro_forward_content_tv, item.getTitle())
                .setText(R.id.micro_forward_url_tv, item.getUrl())
                .addOnClickListener(R.id.micro_share_tv)
                .addOnClickListener(R.id.micro_forward_content);
        // The host is parsed with java.net.URL; a string the parser rejects lands in the catch
        // branch instead of stopping the bind.
        try {
            URL url = new URL(item.getUrl());
            String host = url.getHost();//获取主机名
            LogUtils.e("获取域名" + host);
            ImageView channel_logoImg = (ImageView) helper.getView(R.id.channel_logo_img);
            // The icon is requested from the favicon path at the root of the parsed host over
            // plain http, whatever scheme the stored URL uses. If Glide's load fails, the error
            // placeholder is shown.
            Glide.with(mContext).load("http://" + host + "/favicon.ico").error(R.drawable.marketing_placeholder_44).into(channel_logoImg);
        } catch (MalformedURLException e) {
            LogUtils.e(e);
            // When the URL cannot be parsed, the same placeholder is loaded directly, so in both
            // branches the image view gets a new request instead of keeping a recycled row's icon.
            Glide.with(mContext).load(R.drawable.marketing_placeholder_44).into((ImageView) helper.getView(R.id.channel_logo_img));
        }
        // Delete taps report the adapter position read at tap time, so the value matches the
        // current list after earlier removals.
        helper.getView(R.id.micro_forward_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });


    }
}
