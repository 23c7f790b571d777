/*
 * Lists contacts with a letter header above each alphabetical group and an add button on every
 * row. The SectionIndexer methods use the character code of an item's sortLetters as its section
 * number. convert shows the header only on the first row of its group, and it enables or disables
 * the add button from the item's isAdd flag. Every item needs a non-empty sortLetters and a
 * non-null isAdd.
 */
package com.fenrono.oem.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.SectionIndexer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.ContactData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.view.CircleHeadView;

import java.util.List;

public class AddContactsAdapter extends BaseQuickAdapter<ContactData.DataBeanX.DataBean, BaseViewHolder> implements SectionIndexer {
    public AddContactsAdapter(int layoutResId) {
        super(layoutResId, null);
    }


    @Override
    public void setNewData(List<ContactData.DataBeanX.DataBean> data) {
        super.setNewData(data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ContactData.DataBeanX.DataBean item) {

        // Example: if this row's sortLetters starts with 'B', section is 66.
        // getPositionForSection(66) returns the first row whose letter is 'B', and the header
        // shows only when that row is this one.
        int section = getSectionForPosition(helper.getPosition());

        if (helper.getPosition() == getPositionForSection(section)) {
            helper.getView(R.id.tv_index).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_index, item.sortLetters);
        } else {
            helper.getView(R.id.tv_index).setVisibility(View.GONE);
        }
        LogUtils.e("item.getIsAdd():"+item.getIsAdd());
        // An isAdd value of "1" marks an added contact: its button is disabled and shown as grey
        // text on white. Any other value restores the enabled button, which matters because rows
        // are recycled.
        if (item.getIsAdd().equals("1")){//已添加
            helper.getView(R.id.add_contacts).setEnabled(false);
            helper.setText(R.id.add_contacts, "已添加");
            helper.getView(R.id.add_contacts).setBackgroundResource(R.color.white);
            helper.setTextColor(R.id.add_contacts, Color.parseColor("#b3b3b3"));
        }else {
            helper.getView(R.id.add_contacts).setEnabled(true);
            helper.getView(R.id.add_contacts).setBackgroundResource(R.drawable.button_bg);
            helper.setTextColor(R.id.add_contacts, Color.parseColor("#ffffff"));
            helper.setText(R.id.add_contacts, "添加");
        }

        helper.setText(R.id.tv_name, item.getCustName())
                .setText(R.id.tv_phone, item.getPhone()).addOnClickListener(R.id.add_contacts);
        CircleHeadView  imageView = helper.getView(R.id.iv_avatar);
        // The avatar is an image when a head URL is present; otherwise it is drawn from the
        // customer's name.
        if (!TextUtils.isEmpty(item.getHeadUrl()) && !item.getHeadUrl().equals("")) {
            imageView.setBitmapHead(item.getHeadUrl());
        }else {
            imageView.setTextHead(item.getCustName());
        }
    }

    @Override
    public Object[] getSections() {
        // No section objects are returned; sections exist here only as character codes.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // The scan is linear over the data and returns the first match; -1 means no row starts
        // with that letter.
        for (int i = 0; i < getData().size(); i++) {
            String sortStr = getData().get(i).sortLetters;
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return getData().get(position).sortLetters.charAt(0);
    }
}
