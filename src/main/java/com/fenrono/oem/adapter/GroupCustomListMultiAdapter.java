/*
 * Displays a group's customer list with two row kinds, chosen per item by
 * BaseMultiItemQuickAdapter. Type 2 items become a plain title row and type 1 items become a
 * customer card. A card shows a gender icon beside the name, a selection checkmark driven by
 * isSelect, the source, a Glide-loaded head image, and up to two tags from each of three tag
 * lists. The select area and the whole card are child click targets.
 */
package com.fenrono.oem.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.model.GroupDetailCustomeBean;
import com.fenrono.oem.view.MyLinearLayout;

import java.util.List;

public class GroupCustomListMultiAdapter extends
        BaseMultiItemQuickAdapter<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * These fields only hold the last view touched during a bind and are overwritten for each row.
     */
    private TextView userNameTv;
    private TextView hkdwText;
    private TextView zdyText;
    private TextView makingText;
    /**
     * Loaded once in the constructor from the application context and shared by every card's name
     * view.
     */
    private Drawable maleBitmap;
    private Drawable femaleBitmap;




    /**
     * Maps view type 2 to the title layout and type 1 to the card layout, then resolves both
     * gender icons once so that binds can reuse them.
     */
    public GroupCustomListMultiAdapter(List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> data) {
        super(data);
        //适配多种type view
        addItemType(2, R.layout.activity_addcustomer_text_item);
        addItemType(1, R.layout.customerlist_second_edition_normal_item);
        maleBitmap=MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_man_icon);
        femaleBitmap=MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_woman_icon);

    }


    @Override
    protected void convert(BaseViewHolder helper, GroupDetailCustomeBean.DataBean.PageDataBean.ListBean item) {
        // Dispatches on the holder's view type, which matches the layout registered in the
        // constructor. Any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 2:
                setTextData(helper, item);
                break;
            case 1:
                setNormalData(helper, item);
                break;
            default:
                break;
        }
    }

    private void setTextData(BaseViewHolder helper, GroupDetailCustomeBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setBackgroundRes(R.id.tv_title, R.color.white);
    }

    private void setNormalData(BaseViewHolder helper, GroupDetailCustomeBean.DataBean.PageDataBean.ListBean item) {
        helper.setVisible(R.id.tv_time, false);
        userNameTv = helper.getView(R.id.tv_userName);
        String sex = item.getSex();
        int imageDrawable;
        // equals is called on the constant, so a null sex falls into the last branch. That branch
        // clears the icon and uses the generic client image as the avatar fallback.
        if ("女".equals(sex)) {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, femaleBitmap, null);
            imageDrawable = R.drawable.customer_detail_woman;
        } else if ("男".equals(sex)) {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, maleBitmap, null);
            imageDrawable = R.drawable.customer_detail_man;
        } else {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            imageDrawable = R.drawable.customer_client;
        }
        // The select area is made visible on every bind, and the checkmark follows isSelect, so a
        // recycled row never keeps another item's state.
        helper.getView(R.id.rl_selectItem).setVisibility(View.VISIBLE);
        if (item.isSelect()){
            helper.setImageResource(R.id.iv_selectItem, R.drawable.customer_chosen);
        }else {
            helper.setImageResource(R.id.iv_selectItem, R.drawable.customer_unchecked);
        }
        helper
                .setText(R.id.tv_userName, item.getName())
                .setText(R.id.tv_source,item.getSource())
                .addOnClickListener(R.id.rl_selectItem)
                .addOnClickListener(R.id.customer_rl);
        // imageDrawable is used only as the error image, shown when the head image URL fails to
        // load.
        Glide.with(mContext).load(item.getWxHeadImgUri())
                .error(imageDrawable)
                .into((ImageView)helper.getView(R.id.user_image));
        // All three tag lists must be non-null. If all are empty, the no-tag view replaces the tag
        // row. Otherwise the row is emptied first so that tags from a recycled binding are not
        // kept.
        if (item.getCustomTagList().size() == 0
                && item.getHkdwTaglist().size() == 0
                && item.getMakingTagList().size() == 0) {
            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout tagLi = helper.getView(R.id.tag_li);
            tagLi.removeAllViews();

                // Each list adds at most its first two entries, in custom, hkdw, making order. For
                // a custom list of 5, i = 0 and 1 inflate views and i = 2 to 4 are skipped.
                for (int i = 0; i < item.getCustomTagList().size(); i++) {
                    if (i < 2) {
                        zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, tagLi, false);
                        zdyText.setText(item.getCustomTagList().get(i));
                        tagLi.addView(zdyText);
                    }
                }
                for (int i = 0; i < item.getHkdwTaglist().size(); i++) {
                    if (i < 2) {
                        hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, tagLi, false);
                        hkdwText.setText(item.getHkdwTaglist().get(i));
                        tagLi.addView(hkdwText);
                    }
                }
            for (int i = 0; i < item.getMakingTagList().size(); i++) {
                if (i < 2) {
                    makingText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.makingtag_cust, tagLi, false);
                    makingText.setText(item.getMakingTagList().get(i));
                    tagLi.addView(makingText);
                }
            }
        }
    }
}
