/*
 * Binds flash-message template cards. convert picks one of four branches by comparing the item's
 * display status string. Each branch fills the name, content and creation time, colours the status
 * label and decides whether the test button is shown and clickable. After the branch, the delete
 * button is wired to the optional SwipeDeleteInterface and shown only when canDeleteFlash is true.
 * canDeleteFlash is read only inside convert, so a change shows only on rows bound afterwards.
 */
package com.fenrono.windtalker.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.model.FlashMesModelBean;

import java.util.List;

public class MarketFlashMesCardAdapter extends BaseQuickAdapter<FlashMesModelBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    private SwipeDeleteInterface swipeDeleteInterface;
    /**
     * Defaults to false, so the delete button stays hidden until the host enables it.
     */
    private boolean canDeleteFlash;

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
    protected void convert(final BaseViewHolder helper, FlashMesModelBean.DataBean.PageDataBean.ListBean item) {
        String displayname = item.getDisplayStatus();
        // equals is called on the status itself, so every item needs a non-null display status. An
        // approved card gets a green label and a hidden test button, and only its content area is
        // clickable.
        if (displayname.equals("审核通过")) {
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#7FCE59"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setVisible(R.id.market_model_test_tv, false)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("审核拒绝")) {
            // A rejected card gets a red label and shows the test button. The button is also
            // registered for item-child clicks.
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#ff7054"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setVisible(R.id.market_model_test_tv, true)
                    .addOnClickListener(R.id.market_model_test_tv)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("未审核")) {
            // An unreviewed card gets a grey label and, like a rejected card, shows a clickable
            // test button.
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#b4b4b4"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setVisible(R.id.market_model_test_tv, true)
                    .addOnClickListener(R.id.market_model_test_tv)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("审核中")) {
            // A card under review gets a blue label and a hidden test button, so only its content
            // area responds.
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#50a2fc"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setVisible(R.id.market_model_test_tv, false)
                    .addOnClickListener(R.id.email_content_ll);
        }
        // The position is taken at click time, so the callback gets the row's current adapter
        // position even if the list has shifted since binding.
        helper.getView(R.id.market_three_model_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
        // Set on every bind, after the branch. A recycled row therefore follows the current flag
        // instead of the visibility it had in its previous use.
        helper.setVisible(R.id.market_three_model_delete, canDeleteFlash);
    }
}
