/*
 * Binds SMS message template rows with per-status review labels and action buttons. It mirrors the
 * flash-message model adapter, but shows the SMS name and offers apply-for-review on the commit
 * button for unreviewed items too. Each bind first restores the commit button's cached original
 * colour, then runs one of four status branches, wires and shows the delete button, and finally
 * greys the commit button when the relevant permission flag is off. Because the flags are read
 * only in convert, rows must be rebound after a change.
 */
package com.fenrono.windtalker.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.model.MarketMessageBean;

import java.util.List;

public class MarketMessageAdapter extends BaseQuickAdapter<MarketMessageBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    SwipeDeleteInterface swipeDeleteInterface;
    /**
     * Defaults to false, so the delete button stays hidden until setCanDeleteMess(true) is called
     * and the rows are rebound.
     */
    private boolean canDeleteMess;
    private boolean canVerifySms = true;
    private boolean canSendSms =true;

    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }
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
    protected void convert(final BaseViewHolder helper, MarketMessageBean.DataBean.PageDataBean.ListBean item) {
        String displayname = item.getDisplayStatus();
        // Recycled rows start from the layout's own commit colour.
        TextView comitTv = helper.getView(R.id.market_model_comit_tv);
        // The tag keyed by the view's id holds the colour the layout first gave this button.
        // Restoring it here, before any branch, clears a grey left from an earlier bind. None of
        // the branches sets the commit colour themselves, so the restored value survives until the
        // permission check at the end.
        if (comitTv.getTag(R.id.market_model_comit_tv) == null) {
            comitTv.setTag(R.id.market_model_comit_tv, comitTv.getTextColors());
        }
        comitTv.setTextColor((ColorStateList) comitTv.getTag(R.id.market_model_comit_tv));
        // A null display status fails on this equals call. An approved row offers send and test,
        // and both are registered for item-child clicks.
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
            // A rejected row uses the commit button for apply-for-review and greys the test button
            // without registering it.
            helper.setText(R.id.market_model_notity_tv, item.getSmsName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#ff7054"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setText(R.id.market_model_comit_tv, "申请审核")
                    .setVisible(R.id.market_model_comit_tv, true)
                    .setTextColor(R.id.market_model_test_tv, Color.parseColor("#b4b4b4"))
                    .setText(R.id.market_model_test_tv, "测试")
                    .addOnClickListener(R.id.market_model_comit_tv)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("未审核")) {
            // An unreviewed row is set up the same way as a rejected one, apart from the grey
            // status label.
            helper.setText(R.id.market_model_notity_tv, item.getSmsName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#b4b4b4"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setText(R.id.market_model_comit_tv, "申请审核")
                    .setVisible(R.id.market_model_comit_tv, true)
                    .setTextColor(R.id.market_model_test_tv, Color.parseColor("#b4b4b4"))
                    .setText(R.id.market_model_test_tv, "测试")
                    .addOnClickListener(R.id.market_model_comit_tv)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("审核中")) {
            // A row under review hides the commit button and offers only a view action on the test
            // button.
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
        // The position is looked up when tapped, so the callback receives the current index, not
        // the one from binding.
        helper.getView(R.id.market_three_model_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
        // Applied after the listener on each bind, so the delete button tracks the current
        // canDeleteMess value.
        helper.setVisible(R.id.market_three_model_delete, canDeleteMess);
        // Runs last so it overrides the colour restored at the top. Example: a rejected row with
        // canVerifySms false ends grey, while an approved row with canSendSms true keeps the
        // layout colour.
        if ("审核通过".equals(displayname)){
            if (!canSendSms) {
                helper.setTextColor(R.id.market_model_comit_tv, Color.parseColor("#b4b4b4"));
            }
        }else {
            if (!canVerifySms) {
                helper.setTextColor(R.id.market_model_comit_tv, Color.parseColor("#b4b4b4"));
            }
        }
    }
}
