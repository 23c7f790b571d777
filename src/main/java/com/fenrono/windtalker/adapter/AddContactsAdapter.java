/*
 * Binds contact rows grouped by the first letter of sortLetters. convert shows the index letter
 * only on a group's first row, sets the add button to added or addable from isAdd, and fills name,
 * phone and avatar. Grouping works through the SectionIndexer methods, where a section is the
 * upper-cased first character code. Rows with the same letter must be adjacent for each header to
 * sit above its whole group.
 */
package com.fenrono.windtalker.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.ContactData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.view.CircleHeadView;

import java.util.List;

/**
 * 联系人页面添加适配器
 *
 */

public class AddContactsAdapter extends BaseQuickAdapter<ContactData.DataBeanX.DataBean, BaseViewHolder> implements SectionIndexer {

    /**
     * Starts with no data; rows are supplied later through setNewData.
     */
    public AddContactsAdapter(int layoutResId) {
        super(layoutResId , null);
    }

    @Override
    public void setNewData(List<ContactData.DataBeanX.DataBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert ( BaseViewHolder helper, ContactData.DataBeanX.DataBean item ) {
        // The section is the upper-cased first char of sortLetters. The index letter is shown only on the
        // first row of its section, so each group gets one header.
        int section = getSectionForPosition(helper.getPosition());
        // Example: sortLetters "a","A","b" give sections 65,65,66; getPositionForSection(65) is 0,
        // so rows 0 and 2 get headers and row 1 does not.
        if (helper.getPosition() == getPositionForSection(section) ) {
            helper.getView(R.id.tv_index).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_index, item.sortLetters);
        } else {
            helper.getView(R.id.tv_index).setVisibility(View.GONE);
        }

        LogUtils.e("item.getIsAdd():"+item.getIsAdd()) ;

        // A value of "1" disables the button and shows grey "已添加" on white; any other value
        // restores the enabled style. Both branches set text, color, background and enabled state
        // because recycled views keep the previous row's values.
        if(item.getIsAdd().equals("1")){
            helper.getView(R.id.add_contacts).setEnabled(false);
            helper.setText(R.id.add_contacts,"已添加");
            helper.getView(R.id.add_contacts).setBackgroundResource(R.color.white);
            helper.setTextColor(R.id.add_contacts, Color.parseColor("#b3b3b3"));
        }else{
            helper.getView(R.id.add_contacts).setEnabled(true);
            helper.getView(R.id.add_contacts).setBackgroundResource(R.drawable.button_bg);
            helper.setTextColor(R.id.add_contacts,Color.parseColor("#ffffff"));
            helper.setText(R.id.add_contacts,"添加");
        }

        helper.setText(R.id.tv_name, item.getCustName())
                .setText(R.id.tv_phone, item.getPhone())
                .addOnClickListener(R.id.add_contacts);
        CircleHeadView imageView = helper.getView(R.id.iv_avatar);


        // A null or empty head URL falls back to a text avatar drawn from the customer name.
        if (TextUtils.isEmpty(item.getHeadUrl()) || item.getHeadUrl().equals("")) {
            imageView.setTextHead(item.getCustName());
        } else {
            imageView.setBitmapHead(item.getHeadUrl());
            }

    }

    /**
     * The section code is a character, not an index into this array, so nothing depends on its
     * contents.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Linear scan returning the first row whose upper-cased first letter equals the code, or -1
     * when no row matches. An empty sortLetters makes charAt(0) throw.
     */
    @Override
    public int getPositionForSection ( int sectionIndex ) {
        for ( int i = 0; i < getData().size(); i++ ) {
            String sortStr = getData().get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if ( firstChar == sectionIndex ) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition ( int position ) {
        // Returns the upper-cased char code, e.g. "A" and "a" both give 65.
        return getData().get(position).sortLetters.toUpperCase().charAt(0);
    }
}
