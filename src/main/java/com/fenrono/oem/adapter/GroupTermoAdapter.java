/*
 * Binds each group condition item to a list row, with the term's name in one text view, the value
 * in another, and the delete area registered as a child click target. For the "event" scope, the
 * value view gets two lines: the name is cut to nine characters plus ".." when it has nine or
 * more, and the item's dates go on a second line. initText then gives the two lines different text
 * appearances. Every other scope gets one plain line.
 */
package com.fenrono.oem.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.util.LogUtils;

import java.util.List;

public class GroupTermoAdapter extends BaseQuickAdapter<GroupConditionBean.ItemsBean.ItemBean, BaseViewHolder> {
    public GroupTermoAdapter(int layoutResId, List<GroupConditionBean.ItemsBean.ItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupConditionBean.ItemsBean.ItemBean item) {
        helper.setText(R.id.group_termo_tv,item.getTerm().getName())
                .addOnClickListener(R.id.group_delete_rl);
        TextView mTv= helper.getView(R.id.group_value_tv);
        String oneLine = item.getValName();
        LogUtils.e("getvalName ===" + item.getValName());
        // getScope() must be non-null, since equals is called on it. Both branches set the line
        // count, so a recycled view never keeps the previous row's setting.
        if (item.getScope().equals("event")){
            //当当前范围选择是事件范围时，两行显示
                //先要判断长度
            mTv.setLines(2);
                    if (item.getValName().length()>=9){
                        LogUtils.e("长度为多少"+item.getDate().size());
                            if (item.getDate().size() != 0){
                                // The initText call right after replaces this text, so the spanned
                                // string is what appears on screen.
                                helper.setText(R.id.group_value_tv,oneLine.substring(0,9)+".."+ "\n" + item.getDate());
                                initText(mTv, oneLine.substring(0, 9) + ".." + "\n" + item.getDate(),11);
                            }else {
                                helper.setText(R.id.group_value_tv,oneLine.substring(0,9)+".."+ "\n" + item.getDate());
                                // With an empty date collection, the second line shows a fixed
                                // default-time label instead of the collection's string form.
                                initText(mTv,oneLine.substring(0, 9) + ".." + "\n" +"默认全部时间",11);
                            }

                    }else {
                            if (item.getDate().size()!=0){
                                helper.setText(R.id.group_value_tv,oneLine + "\n" + item.getDate());
                                // The split index is the name's length, which is where the newline
                                // sits. For example, a 4-character name puts "\n" at index 4, so
                                // the second style starts at index 5.
                                initText(mTv,oneLine + "\n" + item.getDate(),oneLine.length());

                            }else {
                                helper.setText(R.id.group_value_tv,oneLine + "\n" + item.getDate());
                                initText(mTv, oneLine + "\n" + "默认全部时间", oneLine.length());
                            }
                        }
        }else{
            mTv.setLines(1);
            helper.setText(R.id.group_value_tv,item.getValName());
        }

    }
    /**
     * Applies event_tv_style1 to [0, mimidle) and event_tv_style2 to [mimidle+1, end), leaving out
     * the character at mimidle, which callers place on the newline. For a truncated name, 9
     * characters plus ".." make 11, so mimidle 11 points at "\n".
     */
    private void initText(TextView mTvShow, String showStr,int mimidle) {
        SpannableString span = new SpannableString(showStr);
        span.setSpan(new TextAppearanceSpan(mContext,R.style.event_tv_style1),0, mimidle, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new TextAppearanceSpan(mContext,R.style.event_tv_style2),mimidle+1, showStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvShow.setText(span, TextView.BufferType.SPANNABLE);
    }

}
