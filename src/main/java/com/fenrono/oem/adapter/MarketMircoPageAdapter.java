/*
 * Binds micro-page records to list rows, switching between a layout without a form and one that
 * also shows a submission count, filling the visitor and share counts, and loading the cover image
 * with Glide. Child views are registered so the host's child-click handler can tell visit, share,
 * content, table and (with a form) commit taps apart. Deletion goes to a host callback with the
 * row's current adapter position.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.model.MarketMircoPageBean;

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
    protected void convert(BaseViewHolder helper, MarketMircoPageBean.DataBean.PageDataBean.ListBean item) {
        // Only 0 and 1 are handled; any other value sets no visibility, text or image, so a
        // recycled row keeps the previous item's content.
        switch (item.getIsCludeForm()) {
            // No form: the commit block is hidden and the summary block shown; counts get a person
            // suffix, e.g. a share count of 12 becomes "12人".
            case 0:
                helper.setVisible(R.id.mmpi_commit_ll, false)
                        .setVisible(R.id.mmpi_show_ll, true)
                        .setVisible(R.id.mmpi_table_tv, true)

                        .setText(R.id.mmpi_time_tv, "创建时间: " + item.getDisplayCreateTime())
                        .setText(R.id.mmpi_title_tv, item.getTitle())
                        .setText(R.id.mmpi_content_tv, item.getSummary())
                        .setText(R.id.mirco_item_shared_tv, item.getShareUv() + "人")
                        .setText(R.id.mirco_item_visit_tv, item.getViewUv() + "人")

                        .addOnClickListener(R.id.mmpi_visit_ll)
                        .addOnClickListener(R.id.mmpi_shared_ll)
                        .addOnClickListener(R.id.mmpi_content_ll)
                        .addOnClickListener(R.id.mmpi_table_tv);
                // override asks Glide for a 91 by 70 pixel image and crossFade animates its
                // arrival; the form case below loads at the view's own size with neither.
                Glide.with(mContext).load(item.getCoverImgUrl()).crossFade().override(91, 70).into((ImageView) helper.getView(R.id.mmpi_iamge));
                break;
            // With form: the commit block is shown with the submission count and registered for
            // clicks, while the summary block is hidden.
            case 1:
                helper.setVisible(R.id.mmpi_commit_ll, true)
                        .setVisible(R.id.mmpi_table_tv, true)
                        .setVisible(R.id.mmpi_show_ll, false)

                        .setText(R.id.mirco_item_commit_tv, item.getSubmitNum() + "人")
                        .setText(R.id.mmpi_time_tv, "创建时间: " + item.getDisplayCreateTime())
                        .setText(R.id.mmpi_title_tv, item.getTitle())
                        .setText(R.id.mmpi_content_tv, item.getSummary())
                        .setText(R.id.mirco_item_shared_tv, item.getShareUv() + "人")
                        .setText(R.id.mirco_item_visit_tv, item.getViewUv() + "人")

                        .addOnClickListener(R.id.mmpi_visit_ll)
                        .addOnClickListener(R.id.mmpi_shared_ll)
                        .addOnClickListener(R.id.mmpi_commit_ll)
                        .addOnClickListener(R.id.mmpi_content_ll)
                        .addOnClickListener(R.id.mmpi_table_tv);
                Glide.with(mContext).load(item.getCoverImgUrl()).into((ImageView) helper.getView(R.id.mmpi_iamge));
                break;
        }
        // The listener is replaced on every bind and reads the position at click time; this
        // adapter never hides the delete view itself.
        helper.getView(R.id.market_micro_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
    }
}
