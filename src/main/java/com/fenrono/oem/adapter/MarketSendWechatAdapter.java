/*
 * Binds each WeChat send record to a list row. The record's URL flag decides whether the visit row
 * and its divider show, and its fields fill the time, template name, content, recipient count and
 * account name texts. Two private helpers turn missing values into a blank or a dash before they
 * are shown.
 */
package com.fenrono.oem.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.WechatSendBean;

import java.util.List;

public class MarketSendWechatAdapter extends BaseQuickAdapter<WechatSendBean.DataBean.ListBean, BaseViewHolder> {

    public MarketSendWechatAdapter(int layoutResId, List<WechatSendBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatSendBean.DataBean.ListBean item) {

        // A flag of 0 hides the visit row and divider, and 1 shows them; any other value leaves
        // them as the reused holder last had them.
        switch (item.getIsHasUrl()) {
            case 0:
                helper.setVisible(R.id.mes_recode_visit__rl, false)
                        .setVisible(R.id.view_line, false);

                break;

            case 1:
                helper.setVisible(R.id.mes_recode_visit__rl, true)
                        .setVisible(R.id.view_line, true);
                break;
            default:
                break;

        }

        // Content and account name are concatenated with "" first, so a null becomes the text
        // "null", which blankIfNull then clears to an empty string.
        helper.setText(R.id.mes_recode_time_tv, "发送时间: " + item.getDisplayCreateTime())
                .setText(R.id.mes_recode_title__tv, item.getModelName())
                .setText(R.id.mes_recode_content__tv, blankIfNull(item.getContent()+""))
                .setText(R.id.mes_recode_sned__tv, countOrDash(item.getTargetNum()))
                .setText(R.id.wechat_send_three_tv, blankIfNull(item.getWechatName()+""))
                .addOnClickListener(R.id.mes_recode_visit__rl);

    }


    /**
     * Returns "--" when the value prints as null, as empty or as "0", and otherwise the value
     * followed by 人. For example, 12 gives "12人", while null or 0 gives "--".
     */
    private String countOrDash(Object value) {

        return (String.valueOf(value).equalsIgnoreCase("null")
                || String.valueOf(value).isEmpty()
                || String.valueOf(value).equals("0")) ?
                "--"
                : value + "人";

    }


    /**
     * Maps "null" in any letter case, or an empty string, to ""; the argument itself must not be
     * null.
     */
    private String blankIfNull(String value) {

        return (value.equalsIgnoreCase("null")
                || value.isEmpty()  ) ?
                ""
                : value;

    }


}
