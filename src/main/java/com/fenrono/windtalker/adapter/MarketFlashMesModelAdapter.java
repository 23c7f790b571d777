/*
 * Binds flash-message template rows whose two action buttons change meaning with the review
 * status. convert fills the shared fields, then sets the commit and test buttons per status: send
 * plus test, apply-for-review, or view. Next it wires the delete button to the optional
 * SwipeDeleteInterface and shows it per canDeleteFlash. Last, it restores the commit button's
 * original colour and greys it when the matching permission flag is off. The flags are read only
 * during binding, so the host must rebind rows after changing them.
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
import com.fenrono.windtalker.model.FlashMesModelBean;

import java.util.List;

public class MarketFlashMesModelAdapter extends BaseQuickAdapter<FlashMesModelBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    private SwipeDeleteInterface swipeDeleteInterface;
    /**
     * All three flags default to true: delete is shown and the commit button keeps its normal
     * colour until the host turns a permission off.
     */
    private boolean canDeleteFlash = true;
    private boolean canVerifySms = true;
    private boolean canSendSms =true;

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
    protected void convert(final BaseViewHolder helper, FlashMesModelBean.DataBean.PageDataBean.ListBean item) {
        // Compared with equals on the value itself, so a null status fails here. Only the four
        // status strings below change the row's texts.
        String displayname = item.getDisplayStatus();
        if (displayname.equals("审核通过")) {
            // An approved row shows send on the commit button and an active test button. Both
            // buttons and the content area are registered for item-child clicks.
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
            // A rejected row turns the commit button into apply-for-review. The test button is
            // greyed and left unregistered, so only the commit button and the content area
            // respond.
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
            // An unreviewed row puts apply-for-review on the test button and hides the commit
            // button. The host therefore sees the review request as a test-button click for this
            // status.
            helper.setText(R.id.market_model_notity_tv, item.getFlashName())
                    .setText(R.id.mark_hint_message_tv, item.getContent())
                    .setText(R.id.tmm_time_tv, "创建时间: " + item.getDisplayCreateTime())
                    .setTextColor(R.id.tmm_verify_tv, Color.parseColor("#b4b4b4"))
                    .setText(R.id.tmm_verify_tv, displayname)
                    .setText(R.id.market_model_test_tv, "申请审核")
                    .setTextColor(R.id.market_model_test_tv, Color.parseColor("#333333"))
                    .setVisible(R.id.market_model_comit_tv,false)
                    .addOnClickListener(R.id.market_model_test_tv)
                    .addOnClickListener(R.id.email_content_ll);
        } else if (displayname.equals("审核中")) {
            // A row under review offers only a view action on the test button and hides the commit
            // button.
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
            public void onClick(View v) {
                if (swipeDeleteInterface != null) {
                    swipeDeleteInterface.click(helper.getAdapterPosition());
                }
            }
        });
        // Applied on each bind, so recycled rows pick up the current canDeleteFlash value.
        helper.setVisible(R.id.market_three_model_delete, canDeleteFlash);

        // On first use, the layout's own ColorStateList is cached in the view's tag, keyed by the
        // view's id, and it is restored on every bind. Example: a row bound as approved with
        // canSendSms false turns grey. If it is later recycled for a rejected row while
        // canVerifySms is true, the restore puts the original colour back. Without it, the grey
        // would carry over.
        TextView comitTv = helper.getView(R.id.market_model_comit_tv);
        if (comitTv.getTag(R.id.market_model_comit_tv) == null) {
            comitTv.setTag(R.id.market_model_comit_tv, comitTv.getTextColors());
        }
        comitTv.setTextColor((ColorStateList) comitTv.getTag(R.id.market_model_comit_tv));
        // The approved commit button means send, so canSendSms governs it. In every other status
        // it means apply-for-review, so canVerifySms governs it. Greying changes only the colour:
        // the click registration made above stays, and taps still reach the item-child listener.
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
