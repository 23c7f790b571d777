/*
 * Renders a group's customers as cards. Each card shows the name, sex, sales stage, user name,
 * nickname and creation time, plus a source icon, a round head image and up to two tags from each
 * of three tag lists. The phone field is always filled with a fixed "已加密" label rather than any
 * value from the item.
 */
package com.fenrono.oem.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.GroupDetailCustomeBean;
import com.fenrono.oem.view.MyLinearLayout;
import com.liji.circleimageview.CircleImageView;

import java.util.List;

public class GroupCustomerAdapter extends BaseQuickAdapter<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    private TextView hkdwText;
    private TextView zdyText;
    private TextView makingText;

    public GroupCustomerAdapter(int layoutResId, List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailCustomeBean.DataBean.PageDataBean.ListBean item) {

        helper.setText(R.id.group_customer_name_tv, item.getName())
                .setText(R.id.group_customer_type_tv, item.getSex())
                .setText(R.id.group_customer_salesstage_tv, item.getStageName())
                .setText(R.id.group_customer_dusty_tv, item.getUserName())
                .setText(R.id.group_weixinnicename_tv, item.getWeixinNiceName())
                .setText(R.id.group_customer_createdate_tv, item.getShowCrateTime() + "");

        // The icon is cleared first, so a recycled row whose item has a null or unmatched source
        // shows no icon instead of the previous row's icon.
        ImageView dataFromImg = helper.getView(R.id.group_customer_source_img);
        dataFromImg.setImageDrawable(null);

        // Source is compared with three fixed labels in separate checks. Because the labels
        // differ, at most one icon resource is set.
        if (item.getSource() != null) {

            if (item.getSource().equals("企业数据")) {
                dataFromImg.setImageResource(R.drawable.customer_icon_enterprisedata);
            }

            if (item.getSource().equals("营销数据")) {
                dataFromImg.setImageResource(R.drawable.customer_icon_marketingdata);
            }

            if (item.getSource().equals("华坤道威")) {
                dataFromImg.setImageResource(R.drawable.customer_icon_workingdata);
            }
        }

        // Glide shows the generic client image while the head image loads and if the URL fails.
        CircleImageView imageView = helper.getView(R.id.group_user_image);
        Glide.with(mContext).load(item.getWxHeadImgUri())
                .placeholder(R.drawable.customer_client)
                .error(R.drawable.customer_client)
                .into(imageView);
        helper.setText(R.id.group_customer_phone_tv, "已加密");
        // All three tag lists must be non-null. If all are empty, the no-tag view is shown.
        // Otherwise the tag row is emptied before it is refilled, so a recycled row does not keep
        // earlier tags.
        if (item.getCustomTagList().size() == 0
                && item.getHkdwTaglist().size() == 0
                && item.getMakingTagList().size() == 0) {
            helper.getView(R.id.group_no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.group_tag_li).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.group_no_tag).setVisibility(View.GONE);
            helper.getView(R.id.group_tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout tagLi = helper.getView(R.id.group_tag_li);
            tagLi.removeAllViews();

            // At most two entries per list become views, in custom, hkdw, making order. For
            // example, lists of sizes 3, 0 and 1 give two custom tags and one making tag.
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
