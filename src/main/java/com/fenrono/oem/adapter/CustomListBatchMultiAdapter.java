/*
 * Binds a batch-selection customer list with two row layouts: type 2 shows the item's name as a
 * plain title row, and type 1 a full customer row. A normal row shows a sex icon beside the name,
 * a check image from isSelect, the source text, an avatar whose error image depends on sex, and up
 * to two tags per tag list. The select area and the row body are child-click targets, so the
 * host's child-click listener receives their taps. The male and female drawables are loaded once
 * in the constructor and shared by every row.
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
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.view.MyLinearLayout;

import java.util.List;

public class CustomListBatchMultiAdapter extends BaseMultiItemQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    private Drawable maleBitmap;
    private Drawable femaleBitmap;
    /**
     * These fields only hold the most recent view used during a bind. Nothing reads them between
     * binds.
     */
    private TextView userNameTv;
    private TextView hkdwText;
    private TextView zdyText;
    private TextView makingText;

    public CustomListBatchMultiAdapter(List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(data);
        addItemType(2, R.layout.activity_addcustomer_text_item);
        addItemType(1, R.layout.customerlist_second_edition_normal_item);
        // Loaded once from the application context and reused for every row, instead of being
        // fetched on each bind.
        maleBitmap = MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_man_icon);
        femaleBitmap = MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_woman_icon);
    }


    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        // Only types 1 and 2 have layouts registered above, and any other value falls through to
        // the empty default.
        switch (helper.getItemViewType()) {
            case 1:
                setNormalData(helper, item);
                break;
            case 2:
                setTextData(helper, item);
                break;
            default:
                break;
        }
    }

    private void setTextData(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setBackgroundRes(R.id.tv_title, R.color.white);
    }

    private void setNormalData(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        // Set on every bind so recycled views always show the select area and hide the time field.
        helper.setVisible(R.id.rl_selectItem, true);
        helper.getView(R.id.tv_time).setVisibility(View.GONE);
        userNameTv = helper.getView(R.id.tv_userName);
        String sex = item.getSex();
        int defaultImage;
        // The constant comes first in each comparison, so a null or unknown sex reaches the last
        // branch: no icon beside the name and the generic client image as the error fallback.
        if ("女".equals(sex)) {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, femaleBitmap, null);
            defaultImage = R.drawable.customer_detail_woman;
        } else if ("男".equals(sex)) {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, maleBitmap, null);
            defaultImage = R.drawable.customer_detail_man;

        } else {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            defaultImage = R.drawable.customer_client;

        }

        // Both branches set the image, so recycled rows reflect only the current item's selection.
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_selectItem, R.drawable.customer_chosen);

        } else {
            helper.setImageResource(R.id.iv_selectItem, R.drawable.customer_unchecked);

        }
        helper.setText(R.id.tv_userName, item.getName())
                .setText(R.id.tv_source, item.getSource())
                .addOnClickListener(R.id.rl_selectItem)
                .addOnClickListener(R.id.customer_rl);
        // No placeholder is set. defaultImage appears only when the URL is missing or loading
        // fails.
        Glide.with(mContext).load(item.getWxHeadImgUri()).error(defaultImage).into((ImageView) helper.getView(R.id.user_image));
       //标签部分
        if (item.getCustomTagList().size() == 0 && item.getHkdwTaglist().size() == 0 && item.getMakingTagList().size() == 0) {
            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout tag_li = helper.getView(R.id.tag_li);
            // Removes the previous item's tag views left in a recycled row before the new ones are
            // added.
            tag_li.removeAllViews();
            for (int i = 0; i < item.getHkdwTaglist().size(); i++) {
                if (i < 2){
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, tag_li, false);
                    hkdwText.setText(item.getHkdwTaglist().get(i));
                    tag_li.addView(hkdwText);
                }
            }
            for (int i = 0; i < item.getCustomTagList().size(); i++) {
                if (i < 2){
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, tag_li, false);
                    zdyText.setText(item.getCustomTagList().get(i));
                    tag_li.addView(zdyText);
                }
            }
            for (int i = 0; i < item.getMakingTagList().size(); i++) {
                if (i < 2){
                    makingText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.makingtag_cust, tag_li, false);
                    makingText.setText(item.getMakingTagList().get(i));
                    tag_li.addView(makingText);
                }
            }
        }

    }


}
