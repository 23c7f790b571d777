/*
 * Binds each advertisement list item to its link text, submitter, display time and image. Taps on
 * two child areas are routed through the base adapter's child-click mechanism. Taps on the delete
 * button go to a SwipeDeleteInterface that the owner sets.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.model.AdvertisementListData;

import java.util.List;

public class AllAdvertisementAdapter extends BaseQuickAdapter<AdvertisementListData.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    private SwipeDeleteInterface swipeDeleteInterface;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public AllAdvertisementAdapter(int layoutResId, List<AdvertisementListData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AdvertisementListData.DataBean.PageDataBean.ListBean item) {
        // The link is shown after a fixed label prefix. Both RL areas are registered as
        // child-click targets, so their taps reach the adapter's item-child click listener, not a
        // handler here.
        helper.setText(R.id.advertisement_url, "广告链接：" + item.getAdUrl())
                .setText(R.id.advertisement_commit_people, item.getCreateUserName())
                .setText(R.id.advertisement_edit_time, item.getDisplayCreateTime())
                .addOnClickListener(R.id.use_advertisement_rl)
                .addOnClickListener(R.id.advertisement_rl);

       ImageView advertisementImg = helper.getView(R.id.advertisement_img);
        // Glide loads the URL asynchronously. Loading into the same view again on rebind replaces
        // the earlier request, so a recycled row does not show the old image once it arrives.
        Glide.with(mContext).load(item.getUrl()).into(advertisementImg);

        helper.getView(R.id.advertisement_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete taps are ignored until setSwipeDeleteInterface has been called.
                // getAdapterPosition is read at tap time, so removals above this row are already
                // counted.
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });

    }
}
