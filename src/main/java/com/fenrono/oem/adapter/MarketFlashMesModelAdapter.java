/*
 * Binds flash-message template records to rows with a commit button and a test button whose text,
 * colour, visibility and click registration depend on the record's display status. Three
 * permission flags set by the host (delete, verify, send) default to true and are read on each
 * bind, so changes need a rebind to appear. After the status branch, the commit button's text
 * colour is first restored to the layout's default, cached on the view itself, and then greyed
 * when the action that button stands for is not permitted. Delete clicks go straight to a host
 * callback with the row's adapter position.
 */
package com.fenrono.oem.adapter;

import android.graphics.Color;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.model.FlashMesModelBean;

import java.util.List;

/**

 * description: 闪信模板adapter

 */
public class MarketFlashMesModelAdapter extends BaseQuickAdapter<FlashMesModelBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * All three flags start true, so every action looks enabled until the host turns one off.
     */
    private boolean canDeleteFlash = true;
    private boolean canVerifySms = true;
    private boolean canSendSms = true;
    private SwipeDeleteInterface swipeDeleteInterface;

    public MarketFlashMesModelAdapter(int layoutResId, List<FlashMesModelBean.DataBean.PageDataBean.ListBean> data) {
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

    public boolean isCanDeleteFlash() {
        return canDeleteFlash;
    }

    public void setCanDeleteFlash(boolean canDeleteFlash) {
        this.canDeleteFlash = canDeleteFlash;
    }


    public void setSwipeDeleteInterface(SwipeDeleteInterface swipeDeleteInterface) {
        this.swipeDeleteInterface = swipeDeleteInterface;
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashMesModelBean.DataBean.PageDataBean.ListBean item) {
        String displayname = item.getDisplayStatus();
        // Approved: commit reads as send, and both commit and test buttons are registered for
        // child clicks.
        if (displayname.equals("审核通过")) {
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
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
            // Rejected: commit offers a review request; test is greyed and is not registered, so
            // it raises no child click.
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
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
            // Unreviewed: the commit button is hidden and the test view itself carries the
            // review-request text and click.
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#b4b4b4"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setText(R.id.market_model_test_tv, "申请审核")
                    .setTextColor(R.id.market_model_test_tv, Color.parseColor("#333333"))

                    .setVisible(R.id.market_model_comit_tv, false)
                    .addOnClickListener(R.id.market_model_test_tv)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("审核中")) {
            // In review: commit hidden, test view shown as a view action.
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#50a2fc"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setText(R.id.market_model_test_tv, "查看")
                    .setVisible(R.id.market_model_test_tv, true)
                    .setTextColor(R.id.market_model_test_tv, Color.parseColor("#333333"))
                    .setVisible(R.id.market_model_comit_tv, false)

                    .addOnClickListener(R.id.market_model_test_tv)
                    .addOnClickListener(R.id.email_content_ll);
        }


        helper.getView(R.id.market_three_model_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
        helper.setVisible(R.id.market_three_model_delete, canDeleteFlash);

        // The view's original ColorStateList is kept in a tag keyed by the view's own id; the
        // first bind of each view records the layout default, and later binds restore it, so grey
        // left by an earlier item never carries over to a recycled row.
        TextView comitTv = helper.getView(R.id.market_model_comit_tv);
        if (comitTv.getTag(R.id.market_model_comit_tv) == null) {
            comitTv.setTag(R.id.market_model_comit_tv, comitTv.getTextColors());
        }
        comitTv.setTextColor((ColorStateList) comitTv.getTag(R.id.market_model_comit_tv));
        // Approved rows grey the commit button when sending is not allowed; every other status,
        // unmatched ones included, greys it when verifying is not allowed. Example: canSendSms
        // false and status approved gives grey; status rejected with canVerifySms true keeps the
        // default colour.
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
