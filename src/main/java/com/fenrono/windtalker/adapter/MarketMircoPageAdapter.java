/*
 * Binds micro-page rows. It picks between two layouts by the item's form flag: 0 shows share and
 * visit counts, 1 adds a submission count panel. Both cases fill the title, summary, creation time
 * and cover image, and register several child areas for item-child clicks. The delete button is
 * then wired to the optional SwipeDeleteInterface.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.model.MarketMircoPageBean;

import java.util.List;

public class MarketMircoPageAdapter extends BaseQuickAdapter<MarketMircoPageBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    private SwipeDeleteInterface swipeDeleteInterface;
    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public MarketMircoPageAdapter(int layoutResId, List<MarketMircoPageBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, MarketMircoPageBean.DataBean.PageDataBean.ListBean item) {
        // Any value other than 0 or 1 skips both cases, so only the delete listener is set for
        // that row.
        int i = item.getIsCludeForm();
        switch (i){
            case 0:
            // Case 0 hides the submission panel and shows the share/visit panel. Counts are shown
            // as the number followed by the person-count suffix.
            helper.setVisible(R.id.mmpi_commit_ll, false)
                    .setVisible(R.id.mmpi_show_ll, true)
                    .setVisible(R.id.mmpi_table_tv,true)
                    .setText(R.id.mmpi_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setText(R.id.mmpi_title_tv, item.getTitle())
                    .setText(R.id.mmpi_content_tv, item.getSummary())
                    .setText(R.id.mirco_item_shared_tv, item.getShareUv()+"人")
                    .setText(R.id.mirco_item_visit_tv, item.getViewUv()+"人")
                    .addOnClickListener(R.id.mmpi_visit_ll)
                    .addOnClickListener(R.id.mmpi_shared_ll)
                    .addOnClickListener(R.id.mmpi_content_ll)
                    .addOnClickListener(R.id.mmpi_table_tv);
            // The cover is resized to 91 by 70 pixels and faded in on load.
            Glide.with(mContext).load(item.getCoverImgUrl()).crossFade().override(91,70).into((ImageView) helper.getView(R.id.mmpi_iamge));
            break;
            case 1:
            // Case 1 shows both the submission panel and the share/visit counts, and additionally
            // registers the submission panel for item-child clicks.
            helper.setVisible(R.id.mmpi_commit_ll, true).setVisible(R.id.mmpi_table_tv,true)
                    .setVisible(R.id.mmpi_show_ll, false)
                    .setText(R.id.mirco_item_commit_tv,item.getSubmitNum()+"人")
                    .setText(R.id.mmpi_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setText(R.id.mmpi_title_tv, item.getTitle())
                    .setText(R.id.mmpi_content_tv, item.getSummary())
                    .setText(R.id.mirco_item_shared_tv, item.getShareUv()+"人")
                    .setText(R.id.mirco_item_visit_tv, item.getViewUv()+"人")
                    .addOnClickListener(R.id.mmpi_visit_ll)
                    .addOnClickListener(R.id.mmpi_shared_ll)
                    .addOnClickListener(R.id.mmpi_commit_ll)
                    .addOnClickListener(R.id.mmpi_content_ll)
                    .addOnClickListener(R.id.mmpi_table_tv);
            // Case 1 loads the cover without the resize and fade used in case 0.
            Glide.with(mContext).load(item.getCoverImgUrl()).into((ImageView) helper.getView(R.id.mmpi_iamge));
            break;
        }
        // The listener is replaced on every bind and reads the position when tapped. If no
        // callback is set, the tap is ignored.
        helper.getView(R.id.market_micro_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeDeleteInterface!=null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
    }

}
