/*
 * Binds group message send records in the same pattern as the email adapter: the link flag toggles
 * the visit section and its separator, then the text fields are written. Here the content, target
 * count and account name first pass through two helpers that turn missing values into
 * placeholders. Only the visit section is registered for child clicks.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.WechatSendBean;

import java.util.List;

/**********************************************************************
 * @descript: 微信群发列表适配器
 ***********************************************************************/
public class MarketSendWechatAdapter extends BaseQuickAdapter<WechatSendBean.DataBean.ListBean, BaseViewHolder> {
    public MarketSendWechatAdapter(int layoutResId, List<WechatSendBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WechatSendBean.DataBean.ListBean item) {
        int isHasUrl = item.getIsHasUrl();
        switch (isHasUrl) {
            case 0://0不存在
                helper.setVisible(R.id.mes_recode_visit__rl, false).setVisible(R.id.view_line,false);
                break;
            case 1://1是存在
                helper.setVisible(R.id.mes_recode_visit__rl, true).setVisible(R.id.view_line,true);
                break;
            default:
                break;
        }

        // Content and account name are prefixed with "", so a null becomes the text "null", which
        // getLastName then blanks. The target number goes through Integer.valueOf before
        // getNumberName formats it.
        helper.setText(R.id.mes_recode_time_tv, "发送时间: " + item.getDisplayCreateTime())
                .setText(R.id.mes_recode_title__tv, item.getModelName())
                .setText(R.id.mes_recode_content__tv, getLastName(""+item.getContent()))
                .setText(R.id.mes_recode_sned__tv, getNumberName(Integer.valueOf(item.getTargetNum())))
                .setText(R.id.wechat_send_three_tv,getLastName(""+item.getWechatName()))
                .addOnClickListener(R.id.mes_recode_visit__rl);
    }

    /**
     * Returns "--" when the value prints as null (in any case), is empty or is exactly "0";
     * otherwise it appends the person suffix. For example, 0 gives "--" and 35 gives "35人".
     */
    private String getNumberName(Object getName){
        if (String.valueOf(getName).equalsIgnoreCase("null") || String.valueOf(getName).isEmpty() || String.valueOf(getName).equals("0")){
            return "--";
        }else {
            return getName+"人";
        }
    }

    /**
     * Blanks the literal text "null" (compared case-insensitively) and the empty string; any other
     * text, including whitespace only, passes through unchanged.
     */
    private String getLastName(String getName){
        if (getName.equalsIgnoreCase("null")|| getName.isEmpty() ){
            return "";
        }else {
            return getName;
        }
    }
}
