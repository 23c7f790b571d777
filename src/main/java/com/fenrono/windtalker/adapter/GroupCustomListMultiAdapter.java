/*
 * Shows a group's customers in two row kinds. Type 2 rows carry only a title, and type 1 rows show
 * a customer with a gender icon, a selection mark, an avatar and up to six tags. The constructor
 * maps each type to its layout and loads both gender icons once, and convert dispatches on the
 * holder's view type. Selection lives in each item's isSelect flag. The adapter only draws it and
 * reports taps on the select area and the row.
 */
package com.fenrono.windtalker.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.model.GroupDetailCustomeBean;
import com.fenrono.windtalker.view.MyLinearLayout;

import java.util.List;

public class GroupCustomListMultiAdapter extends BaseMultiItemQuickAdapter<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public GroupCustomListMultiAdapter(List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> data) {
        super(data);
        // 2: 文字条目, 1: 普通客户条目
        addItemType(2, R.layout.activity_addcustomer_text_item);
        addItemType(1, R.layout.customerlist_second_edition_normal_item);
        // Every type 1 row shares these two drawables, so loading them once saves a resource
        // lookup per bind.
        maleBitmap = MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_man_icon);
        femaleBitmap = MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_woman_icon);
    }
    /**
     * These fields hold only the view last bound or inflated. Each bind reassigns them, so they
     * keep no per-row state.
     */
    private TextView buffTextView;
    private TextView hkdwText, zdyText, makingText; // 3个标签
    private Drawable maleBitmap, femaleBitmap; // 性别图标

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailCustomeBean.DataBean.PageDataBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                setNormalData(helper, item);
                break;
            case 2:
                setTextData(helper, item);
                break;
            // Any other view type is bound with no data.
            default:
                break;

        }

    }

    private void setTextData(BaseViewHolder helper, GroupDetailCustomeBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setBackgroundRes(R.id.tv_title, R.color.white);

    }

    private void setNormalData(BaseViewHolder helper, GroupDetailCustomeBean.DataBean.PageDataBean.ListBean item) {
        // This list hides the time view that the shared row layout contains.
        helper.setVisible(R.id.tv_time, false);
        buffTextView = (TextView) helper.getView(R.id.tv_userName);
        int customImage = 0;
        String gender = item.getSex();

        // Gender picks both the name's trailing icon and the avatar fallback: "女" gives the female
        // pair, "男" the male pair, and anything else, null included, gives no icon and a generic
        // image. Clearing the drawable in the last branch stops a recycled row from showing the
        // previous customer's icon.
        if ("女".equals(gender)) {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, femaleBitmap, null);
            customImage = R.drawable.customer_detail_woman;
        } else if ("男".equals(gender)) {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, maleBitmap, null);
            customImage = R.drawable.customer_detail_man;
        } else {
            //后台没有添加性别的
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            customImage = R.drawable.customer_client;

        }
        // The select area is shown on every bind, and its image follows the item's isSelect flag.
        helper.getView(R.id.rl_selectItem).setVisibility(View.VISIBLE);
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_selectItem, R.drawable.customer_chosen);
        } else {
            helper.setImageResource(R.id.iv_selectItem, R.drawable.customer_unchecked);
        }

        helper.setText(R.id.tv_userName, item.getName())
                .setText(R.id.tv_source, item.getSource())
                .addOnClickListener(R.id.rl_selectItem)// 全选的监听和 点击rl监听
                .addOnClickListener(R.id.customer_rl);
        // 头像, 加载失败时按性别显示默认图
        Glide.with(mContext).load(item.getWxHeadImgUri()).error(customImage).into((ImageView) helper.getView(R.id.user_image));

        // 添加标签左对齐 (自定义 HKDW MAKING)
        // 显示顺序 = 先显示自定义 > HKDW标签 > 厂商标签, 每类最多2个
        if (item.getCustomTagList().size() == 0 && item.getHkdwTaglist().size() == 0 && item.getMakingTagList().size() == 0) {
            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout ml1 = (MyLinearLayout) helper.getView(R.id.tag_li);
            // Removing the old tag views is needed because rows are recycled, and without it tags
            // would pile up across binds. Each loop adds at most its first two entries, so 5
            // custom, 1 HKDW and 3 making tags show 2 + 1 + 2 = 5 tags in that order.
            ml1.removeAllViews();
            for (int i = 0; i < item.getCustomTagList().size(); i++) {
                if (i < 2) {
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, ml1, false);
                    hkdwText.setText(item.getCustomTagList().get(i));
                    ml1.addView(hkdwText);
                }
            }
            for (int i = 0; i < item.getHkdwTaglist().size(); i++) {
                if (i < 2) {
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, ml1, false);
                    zdyText.setText(item.getHkdwTaglist().get(i));
                    ml1.addView(zdyText);
                }
            }
            for (int i = 0; i < item.getMakingTagList().size(); i++) {
                if (i < 2) {
                    makingText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.makingtag_cust, ml1, false);
                    makingText.setText(item.getMakingTagList().get(i));
                    ml1.addView(makingText);
                }
            }
        }
    }

}
