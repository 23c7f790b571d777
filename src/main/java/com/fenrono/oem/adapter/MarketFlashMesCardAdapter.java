/*
 * Binds flash-message template records to list rows, choosing the status label colour, whether the
 * test button shows and which child views report clicks from the record's display status string.
 * The host list passes in a delete callback and a delete-permission flag through setters, and
 * convert reads both on every bind, so changing them only shows once rows are rebound. Delete
 * clicks go to that callback with the row's current adapter position rather than through the
 * adapter's child-click registration.
 */
package com.fenrono.oem.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.model.FlashMesModelBean;

import java.util.List;

/**

 * description: 闪信模板adapter

 */
public class MarketFlashMesCardAdapter extends BaseQuickAdapter<FlashMesModelBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    /**
     * Defaults to false, so the delete button stays hidden on every row until the host calls
     * setCanDeleteFlash(true).
     */
    private boolean canDeleteFlash;
    private SwipeDeleteInterface swipeDeleteInterface;

    public boolean isCanDeleteFlash() {
        return canDeleteFlash;
    }

    public void setCanDeleteFlash(boolean canDeleteFlash) {
        this.canDeleteFlash = canDeleteFlash;
    }

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    public MarketFlashMesCardAdapter(int layoutResId, List<FlashMesModelBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashMesModelBean.DataBean.PageDataBean.ListBean item) {
        // The status must be non-null, since equals is called on it; a string matching none of the
        // four branches sets no text, so a recycled row keeps what its previous item showed.
        String displayname = item.getDisplayStatus();
        if (displayname.equals("审核通过")) {
            // Approved: green label, test button hidden, and only the content area is registered
            // for child clicks.
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#7FCE59"))
                    .setText(R.id.tmm_verify_tv, displayname)

                    .setVisible(R.id.market_model_test_tv, false)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("审核拒绝")) {
            // Rejected: red label, and the test button is shown and registered as clickable
            // alongside the content area.
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#ff7054"))
                    .setText(R.id.tmm_verify_tv, displayname)

                    .setVisible(R.id.market_model_test_tv, true)

                    .addOnClickListener(R.id.market_model_test_tv)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("未审核")) {
            // Unreviewed: same controls as the rejected case, only the label colour differs.
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#b4b4b4"))
                    .setText(R.id.tmm_verify_tv, displayname)

                    .setVisible(R.id.market_model_test_tv, true)
                    .addOnClickListener(R.id.market_model_test_tv)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("审核中")) {
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#50a2fc"))
                    .setText(R.id.tmm_verify_tv, displayname)

                    .setVisible(R.id.market_model_test_tv, false)
                    .addOnClickListener(R.id.email_content_ll);
        }


        // A fresh listener replaces the old one on each bind; the position is read at click time
        // so it stays right after inserts or removals, and it is RecyclerView.NO_POSITION (-1) if
        // the row is already leaving.
        helper.getView(R.id.market_three_model_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
        // Applied after the status branches, so the permission flag decides delete visibility for
        // every status alike.
        helper.setVisible(R.id.market_three_model_delete, canDeleteFlash);
    }
}
