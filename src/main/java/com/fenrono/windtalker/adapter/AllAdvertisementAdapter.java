/*
 * Binds each advertisement list row to its link, creator, creation time and image. The image is
 * loaded with Glide. Two containers, use_advertisement_rl and advertisement_rl, are registered as
 * child-click targets and handled by the adapter's child-click listener. The delete view has its
 * own listener, which passes the row's adapter position to the SwipeDeleteInterface given through
 * the setter.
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

//广告页面
public class AllAdvertisementAdapter extends BaseQuickAdapter<AdvertisementListData.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    /**
     * Optional: while it is null, taps on the delete view do nothing.
     */
    private SwipeDeleteInterface swipeDeleteInterface;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public AllAdvertisementAdapter(int layoutResId, List<AdvertisementListData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, AdvertisementListData.DataBean.PageDataBean.ListBean item) {

        // The link text is prefixed with the label "广告链接：", meaning "advertisement link".
        helper.setText(R.id.advertisement_url, "广告链接：" + item.getAdUrl())
                .setText(R.id.advertisement_commit_people, item.getCreateUserName())
                .setText(R.id.advertisement_edit_time, item.getDisplayCreateTime())
                .addOnClickListener(R.id.use_advertisement_rl)
                .addOnClickListener(R.id.advertisement_rl);
        ImageView advertisementImg= (ImageView) helper.getView(R.id.advertisement_img);
        // Glide loads the item's image URL into the row's ImageView, using the adapter's context.
        Glide.with(mContext).load(item.getUrl()).into(advertisementImg);

        // Each bind sets a fresh listener on the recycled delete view, replacing the one from its
        // previous item.
        helper.getView(R.id.advertisement_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swipeDeleteInterface != null) {
                    // The adapter position is read at click time, so it reflects inserts and
                    // removals made after the row was bound.
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });

    }
}
