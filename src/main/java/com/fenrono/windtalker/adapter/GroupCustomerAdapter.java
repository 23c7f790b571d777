/*
 * Renders one group customer per row: name, sex, sales stage, owner, WeChat nickname and creation
 * time as text, plus a source icon, a circular avatar, a fixed encrypted phone label and up to six
 * tags. Each bind resets the views it changes only on some paths, so recycled rows do not keep
 * another customer's icon or tags.
 */
package com.fenrono.windtalker.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.GroupDetailCustomeBean;
import com.fenrono.windtalker.view.MyLinearLayout;
import com.liji.circleimageview.CircleImageView;

import java.util.List;

public class GroupCustomerAdapter extends BaseQuickAdapter<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    public GroupCustomerAdapter(int layoutResId, List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * These hold only the tag views last inflated and are reassigned on each bind.
     */
    private TextView hkdwText, zdyText, makingText; // 3个标签

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailCustomeBean.DataBean.PageDataBean.ListBean item) {

        // The "" prefix on the last call turns the creation time into text.
        helper.setText(R.id.group_customer_name_tv, item.getName())
                .setText(R.id.group_customer_type_tv, item.getSex())
                .setText(R.id.group_customer_salesstage_tv, item.getStageName())
                .setText(R.id.group_customer_dusty_tv, item.getUserName())
                .setText(R.id.group_weixinnicename_tv, item.getWeixinNiceName())
                .setText(R.id.group_customer_createdate_tv, "" + item.getShowCrateTime());

        // Only the three known source names set an icon. A null or any other source shows no
        // icon. At most one equals can match, so the checks need no else.
        ImageView dataFromImg = helper.getView(R.id.group_customer_source_img);
        // Clearing the icon before the checks is what makes the no-icon case hold for recycled
        // rows.
        dataFromImg.setImageDrawable(null);
         // 按数据来源显示图标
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

        CircleImageView imageView = helper.getView(R.id.group_user_image);
        // The generic client image shows while the avatar loads and again if the load fails.
        Glide.with(mContext).load(item.getWxHeadImgUri())
                .placeholder(R.drawable.customer_client)
                .error(R.drawable.customer_client)
                .into(imageView);

        // The phone number is never read from the item, so every row shows the same fixed
        // encrypted label.
        helper.setText(R.id.group_customer_phone_tv,"已加密");

        // 添加标签左对齐 (自定义 HKDW MAKING)
        // 显示顺序 = 先显示自定义 > HKDW标签 > 厂商标签, 每类最多2个
        if (item.getCustomTagList().size() == 0 && item.getHkdwTaglist().size() == 0 && item.getMakingTagList().size() == 0) {
            helper.getView(R.id.group_no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.group_tag_li).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.group_no_tag).setVisibility(View.GONE);
            helper.getView(R.id.group_tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout ml1 = (MyLinearLayout) helper.getView(R.id.group_tag_li);
            // Old tag views are removed first so recycled rows do not stack tags. Custom tags come
            // first, then HKDW, then making, with each list capped at two: lists of 3, 0 and 2
            // give 2 + 0 + 2 = 4 tags.
            ml1.removeAllViews();
            for (int i = 0; i < item.getCustomTagList().size(); i++) {
                if (i < 2) {
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, ml1, false);
                    hkdwText.setText(item.getCustomTagList().get(i));
                    ml1.addView(hkdwText);
                }
            }
            // The i < 2 check skips later entries, but the loop still walks the whole list.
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
