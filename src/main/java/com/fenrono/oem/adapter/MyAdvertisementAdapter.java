/*
 * Binds advertisement records to rows: the link, creator and creation time appear as text, and
 * Glide loads the ad image. Taps on the use button and on the row body go to the item-child click
 * callback. The delete control forwards the row's current position to an optional
 * SwipeDeleteInterface.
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

public class MyAdvertisementAdapter extends BaseQuickAdapter<AdvertisementListData.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * Stays null until it is set; delete taps are ignored while it is null.
     */
    private SwipeDeleteInterface swipeDeleteInterface;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public MyAdvertisementAdapter(int layoutResId, List<AdvertisementListData.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdvertisementListData.DataBean.PageDataBean.ListBean item) {


        helper.setText(R.id.advertisement_url, "广告链接：" + item.getAdUrl())
                .setText(R.id.advertisement_commit_people, item.getCreateUserName())
                .setText(R.id.advertisement_edit_time, item.getDisplayCreateTime())
                .addOnClickListener(R.id.use_advertisement_rl) // 使用广告
                .addOnClickListener(R.id.advertisement_rl);
        ImageView advertisementImg = helper.getView(R.id.advertisement_img);
        // The image comes from getUrl, while the link text shown above comes from getAdUrl, so the
        // two are separate fields.
        Glide.with(mContext).load(item.getUrl()).into(advertisementImg);

        // The position is read when the control is tapped, so it stays correct after earlier rows
        // are removed.
        helper.getView(R.id.advertisement_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
    }
}
