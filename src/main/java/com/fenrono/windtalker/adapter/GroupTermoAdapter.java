/*
 * Binds each group condition item to a row that shows its term name and its value, and wires the
 * delete area as a child click. Items whose scope is "event" get a two-line value. The first line
 * is the value name, cut to nine characters plus ".." when it has nine or more. The second line is
 * the date list, or the fixed text "默认全部时间" when that list is empty. initText then gives the text
 * before the newline one appearance and the text after it another, while other scopes show the
 * plain value name on one line.
 */
package com.fenrono.windtalker.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.util.LogUtils;

import java.util.List;

public class GroupTermoAdapter extends BaseQuickAdapter<GroupConditionBean.ItemsBean.ItemBean, BaseViewHolder> {
    public GroupTermoAdapter(int layoutResId, List<GroupConditionBean.ItemsBean.ItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupConditionBean.ItemsBean.ItemBean item) {
        helper.setText(R.id.group_termo_tv, item.getTerm().getName())
                .addOnClickListener(R.id.group_delete_rl);
        String oneLine = item.getValName();
        TextView textView = helper.getView(R.id.group_value_tv);
        LogUtils.e("getvalName ===" + item.getValName());
        // getScope() must be non-null, because equals is called on it.
        if (item.getScope().equals("event")) {
            //lines =2 两行
            textView.setLines(2);
            // Example: a 12-character name keeps characters 0–8 and gets "..", so the newline
            // lands at index 11, which is why 11 is passed as the split point.
            if (item.getValName().length() >= 9) {
                LogUtils.e("长度为多少" + item.getDate().size());
                if (item.getDate().size() != 0) {
                    helper.setText(R.id.group_value_tv, oneLine.substring(0, 9) + ".." + "\n" + item.getDate());
                    initText(textView, oneLine.substring(0, 9) + ".." + "\n" + item.getDate(), 11);
                } else {
                    // initText calls setText again on the same view, so the row ends up showing
                    // the fixed fallback text rather than the empty date list set here.
                    helper.setText(R.id.group_value_tv, oneLine.substring(0, 9) + ".." + "\n" + item.getDate());
                    initText(textView, oneLine.substring(0, 9) + ".." + "\n默认全部时间", 11);
                }
            } else {
                if (item.getDate().size() != 0) {
                    helper.setText(R.id.group_value_tv, oneLine + "\n" + item.getDate());
                    // With no truncation the newline sits exactly at oneLine.length(), so that
                    // length is the split point; for "abc" the split is at 3.
                    initText(textView, oneLine + "\n" + item.getDate(), oneLine.length());
                } else {
                    helper.setText(R.id.group_value_tv, oneLine + "\n" + item.getDate());
                    initText(textView, oneLine + "\n默认全部时间", oneLine.length());
                }
            }
        } else {
            //一行
            textView.setLines(1);
            helper.setText(R.id.group_value_tv, item.getValName());
        }
    }

    /**
     * mimidle is the index of the newline. The first style covers [0, mimidle) and the second
     * covers mimidle+1 to the end, so the newline itself gets no span; callers always place a
     * newline at that index, which keeps both ranges inside the string.
     */
    private void initText(TextView textView, String value, int mimidle) {
        SpannableString ss = new SpannableString(value);
        ss.setSpan(new TextAppearanceSpan(mContext, R.style.event_tv_style1), 0, mimidle, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(mContext, R.style.event_tv_style2), mimidle + 1, value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss, TextView.BufferType.SPANNABLE);
    }
}
