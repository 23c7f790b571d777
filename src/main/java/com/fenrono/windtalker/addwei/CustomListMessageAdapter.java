/*
 * Binds customer rows for a selectable list. Each row shows the name with a sex icon, the source,
 * an avatar, and a checked or unchecked image taken from item.isSelect. It also shows up to two
 * tags from each of three tag lists, or a no-tag placeholder when all three lists are empty.
 * Clicks on the selection area and on the row are registered as child clicks, so the host's
 * child-click listener handles them. The time view is hidden on every row. The icon drawables are
 * cached in fields and shared by all rows.
 */
package com.fenrono.windtalker.addwei;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.view.MyLinearLayout;

import java.util.List;

public class CustomListMessageAdapter extends BaseQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    private Drawable maleBitmap;
    private Drawable femaleBitmap;
    private TextView buffTextView;
    private TextView zdyText;
    private TextView hkdwText;
    private TextView makingText;

    public CustomListMessageAdapter(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        setNormalData(helper, item);
    }

    private void setNormalData(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
/**
 * 获取drawable
 */
        if (maleBitmap == null || femaleBitmap == null) {
            // Both icons are loaded once and reused for every row; if either is null, both are
            // reloaded.
            maleBitmap = mContext.getResources().getDrawable(R.drawable.customer_man_icon);
            femaleBitmap = mContext.getResources().getDrawable(R.drawable.customer_woman_icon);
        }


        /**
         * selectItem
         */
        helper.setVisible(R.id.rl_selectItem, true);
        helper.getView(R.id.tv_time).setVisibility(View.GONE);
        // buffTextView is only a holder for the current row's name view during this call.
        buffTextView = helper.getView(R.id.tv_userName);

        // "女" gets the woman icon, "男" the man icon, and any other value clears the end drawable,
        // so a recycled row does not keep the previous person's icon.
        if ("女".equals(item.getSex())) {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    femaleBitmap, null);
        } else if ("男".equals(item.getSex())) {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    maleBitmap, null);
        } else {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }
        /**
         * 设置选中图片
         */
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_selectItem, R.drawable.customer_chosen);
        } else {
            helper.setImageResource(R.id.iv_selectItem, R.drawable.customer_unchecked);
        }
        /**
         * 设置名字和来源
         */

        helper.setText(R.id.tv_userName, item.getName()).setText(R.id.tv_source, item.getSource())
                .addOnClickListener(R.id.rl_selectItem).addOnClickListener(R.id.customer_rl);

        // If the avatar load fails, the customer_client drawable is shown instead.
        Glide.with(mContext).load(item.getWxHeadImgUri()).error(R.drawable.customer_client).into((ImageView) helper.getView(R.id.user_image));


        // The placeholder appears only when all three lists are empty; any single tag switches the
        // row to the tag container.
        if (item.getCustomTagList().size() == 0 && item.getHkdwTaglist().size() == 0 && item.getMakingTagList().size() == 0) {

            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        } else {

            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout tag_LI = helper.getView(R.id.tag_li);
            // Clearing first removes tags left by the item this recycled view showed before;
            // without it, tags would pile up on each bind.
            tag_LI.removeAllViews();
            //每类标签最多显示两个
            for (int i = 0, counts = 0; i < item.getCustomTagList().size(); i++) {
                if (counts != 2) {
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, tag_LI, false);
                    hkdwText.setText(item.getCustomTagList().get(i));
                    tag_LI.addView(hkdwText);
                    counts++;
                }
            }

            for (int j = 0, counts = 0; j < item.getHkdwTaglist().size(); j++) {
                if (counts != 2) {
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, tag_LI, false);
                    zdyText.setText(item.getHkdwTaglist().get(j));
                    tag_LI.addView(zdyText);
                    counts++;
                }
            }
            for (int k = 0, counts = 0; k < item.getMakingTagList().size(); k++) {
                if (counts != 2) {
                    makingText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.makingtag_cust, tag_LI, false);
                    makingText.setText(item.getMakingTagList().get(k));
                    tag_LI.addView(makingText);
                    counts++;
                }
            }

        }


    }

}
