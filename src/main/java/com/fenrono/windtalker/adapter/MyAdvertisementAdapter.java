/*
 * Fills the advertisement list. Each row shows the link, creator name and creation time, and loads
 * the ad image from its URL with Glide. The use control and the row body are registered for child
 * clicks. Delete taps are sent to the SwipeDeleteInterface callback, which does nothing until the
 * screen supplies it.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.model.AdvertisementListData;

import java.util.List;

/**********************************************************************
 * @descript: 我的广告列表适配器
 ***********************************************************************/

public class MyAdvertisementAdapter extends BaseQuickAdapter<AdvertisementListData.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    /**
     * Null until setSwipeDeleteInterface is called; delete taps are dropped while it is null.
     */
    private SwipeDeleteInterface swipeDeleteInterface;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public MyAdvertisementAdapter(int layoutResId, List<AdvertisementListData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AdvertisementListData.DataBean.PageDataBean.ListBean item) {
        // Two separate ids are registered so the screen's child click listener can tell a tap on
        // the use control from a tap on the row body.
        helper.setText(R.id.advertisement_url, "广告链接：" + item.getAdUrl())
                .setText(R.id.advertisement_commit_people, item.getCreateUserName())
                .setText(R.id.advertisement_edit_time, item.getDisplayCreateTime())
                .addOnClickListener(R.id.use_advertisement_rl)
                .addOnClickListener(R.id.advertisement_rl);
        ImageView advertisementImg = (ImageView) helper.getView(R.id.advertisement_img);
        // The picture comes from getUrl while the text shows getAdUrl, so the image and the
        // displayed link are separate fields of the item.
        Glide.with(mContext).load(item.getUrl()).into(advertisementImg);
        // Handled outside the child click mechanism. getAdapterPosition is read at tap time, so
        // the reported index tracks later inserts and removals.
        helper.getView(R.id.advertisement_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });

    }
}
