/*
 * Binds SMS template records to rows in the same way the flash-message model adapter does: the
 * display status picks the label colour, the commit and test button texts and which child views
 * are clickable. Host-set flags control delete visibility and whether the commit button is greyed
 * for send or verify permission, and convert reads them on every bind. Unlike the flash version,
 * the default commit text colours are cached once in an adapter field, and the unreviewed status
 * shows the commit button as a review request instead of hiding it.
 */
package com.fenrono.oem.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.model.MarketMessageBean;

import java.util.List;

public class MarketMessageAdapter extends BaseQuickAdapter<MarketMessageBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    /**
     * Defaults to false, so delete buttons are hidden until setCanDeleteMess(true) is called.
     */
    private boolean canDeleteMess;
    SwipeDeleteInterface swipeDeleteInterface;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    private boolean canVerifySms = true;
    private boolean canSendSms = true;
    /**
     * Filled from the first commit view ever bound and then shared by all rows, which assumes
     * every row comes from the same layout with the same default colours.
     */
    private ColorStateList commitDefaultColors;

    public MarketMessageAdapter(int layoutResId, List<MarketMessageBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public boolean isCanVerifySms() {
        return canVerifySms;
    }

    public void setCanVerifySms(boolean canVerifySms) {
        this.canVerifySms = canVerifySms;
    }

    public boolean isCanSendSms() {
        return canSendSms;
    }

    public void setCanSendSms(boolean canSendSms) {
        this.canSendSms = canSendSms;
    }

    public boolean isCanDeleteMess() {
        return canDeleteMess;
    }

    public void setCanDeleteMess(boolean canDeleteMess) {
        this.canDeleteMess = canDeleteMess;
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketMessageBean.DataBean.PageDataBean.ListBean item) {
        String displayname = item.getDisplayStatus();
        // Approved: commit reads as send, and both buttons plus the content area are registered
        // for child clicks.
        if (displayname.equals("审核通过")) {
            helper.setText(R.id.market_model_notity_tv, item.getSmsName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#7FCE59"))
                    .setText(R.id.tmm_verify_tv, displayname)

                    .setText(R.id.market_model_comit_tv, "发送")
                    .setVisible(R.id.market_model_comit_tv, true)
                    .setTextColor(R.id.market_model_test_tv, Color.parseColor("#333333"))
                    .setText(R.id.market_model_test_tv, "测试")
                    .addOnClickListener(R.id.market_model_comit_tv)
                    .addOnClickListener(R.id.market_model_test_tv)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("审核拒绝")) {
            // Rejected: commit offers a review request; the test button is greyed and not
            // registered, so tapping it raises no child click.
            helper.setText(R.id.market_model_notity_tv, item.getSmsName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#ff7054"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setText(R.id.market_model_comit_tv, "申请审核")
                    .setText(R.id.market_model_test_tv, "测试")

                    .setVisible(R.id.market_model_comit_tv, true)
                    .setTextColor(R.id.market_model_test_tv, Color.parseColor("#b4b4b4"))
                    .addOnClickListener(R.id.market_model_comit_tv)
                    .addOnClickListener(R.id.email_content_ll);

        } else if (displayname.equals("未审核")) {
            // Unreviewed: identical to the rejected case apart from the grey status label.
            helper.setText(R.id.market_model_notity_tv, item.getSmsName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#b4b4b4"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setText(R.id.market_model_comit_tv, "申请审核")
                    .setText(R.id.market_model_test_tv, "测试")

                    .setVisible(R.id.market_model_comit_tv, true)
                    .setTextColor(R.id.market_model_test_tv, Color.parseColor("#b4b4b4"))
                    .addOnClickListener(R.id.market_model_comit_tv)
                    .addOnClickListener(R.id.email_content_ll);

        } else if (displayname.equals("审核中")) {
            // In review: commit hidden and the test view relabelled as a view action; the status
            // must be non-null or equals throws.
            helper.setText(R.id.market_model_notity_tv, item.getSmsName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#50a2fc"))
                    .setText(R.id.tmm_verify_tv, displayname)

                    .setText(R.id.market_model_test_tv, "查看")
                    .setVisible(R.id.market_model_comit_tv, false)
                    .setTextColor(R.id.market_model_test_tv, Color.parseColor("#333333"))
                    .addOnClickListener(R.id.market_model_test_tv)
                    .addOnClickListener(R.id.email_content_ll);
        }
        // The position is read when tapped, not when bound, so it tracks later list changes; a row
        // being removed reports RecyclerView.NO_POSITION.
        helper.getView(R.id.market_three_model_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
        helper.setVisible(R.id.market_three_model_delete, canDeleteMess);
        TextView commitView = helper.getView(R.id.market_model_comit_tv);
        if (commitDefaultColors == null) {
            commitDefaultColors = commitView.getTextColors();
        }
        // Restores the default before the permission check so a row greyed for an earlier item
        // turns normal again when recycled.
        commitView.setTextColor(commitDefaultColors);
        // Approved rows depend on canSendSms, all others on canVerifySms; e.g. canVerifySms false
        // greys the review-request button on rejected and unreviewed rows but leaves send on
        // approved rows alone.
        if ("审核通过".equals(displayname)) {
            if (!canSendSms) {
                helper.setTextColor(R.id.market_model_comit_tv, Color.parseColor("#b4b4b4"));
            }
        } else {
            if (!canVerifySms) {
                helper.setTextColor(R.id.market_model_comit_tv, Color.parseColor("#b4b4b4"));
            }
        }
    }
}
