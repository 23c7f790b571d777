/*
 * Binds the main customer list rows: a selection check icon, name, sex, sales stage, WeChat
 * nickname, creation time and owner text, a source icon, a Glide-loaded avatar, a fixed "已加密"
 * phone label, and up to two tags from each of three tag lists. The optional index from the second
 * constructor tints the check area's background. Taps on the check icon are forwarded with the
 * row's adapter position to the listener set through setLeftClickListener. The adapter itself
 * never changes isSelect.
 */
package com.fenrono.oem.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.view.MyLinearLayout;
import com.liji.circleimageview.CircleImageView;

import java.util.List;

/**
 * 客户主列表 适配器
 */
public class CustomLeftModuleAdapter extends BaseQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    private OnItemLeftClickListener clickListener;
    /**
     * These three fields only hold the last tag view inflated. Each view is added to the layout at
     * once and the fields are not read afterwards.
     */
    private TextView hkdwText;
    private TextView zdyText;
    private TextView makingText;
    /**
     * Stays 0 with the two-argument constructor, and that value leaves the check area's background
     * untouched.
     */
    private int index;

    public interface OnItemLeftClickListener {
        void leftClick(int position);
    }

    public void setLeftClickListener(OnItemLeftClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public CustomLeftModuleAdapter(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    public CustomLeftModuleAdapter(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data, int index) {
        super(layoutResId, data);
        this.index = index;
    }


    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        // Both branches set the image, so a recycled row never keeps the previous item's check
        // state.
        if (item.isSelect()) {
            helper.setImageResource(R.id.cus_left_check_iv, R.drawable.customer_chosen_wathet);
        } else {
            helper.setImageResource(R.id.cus_left_check_iv, R.drawable.customer_unchecked);
        }
        helper.setText(R.id.customer_name_tv, item.getName())
                .setText(R.id.customer_sex_tv, item.getSex())
                .setText(R.id.customer_salesstage_tv, item.getStageName())
                .setText(R.id.customer_weixinnicename_tv, item.getWeixinNiceName())
                .setText(R.id.customer_createdate_tv, item.getShowCrateTime())
                .setText(R.id.customer_leader_tv, item.getUserName());
        ImageView customer_source_img = helper.getView(R.id.customer_source_img);
        // Sources are matched by exact text. A null or unmatched source shows no icon.
        customer_source_img.setImageDrawable(null);
        // A source can equal at most one of these strings, so at most one icon is applied.
        if (item.getSource() != null) {
            if (item.getSource().equals("企业数据")) {
                customer_source_img.setImageResource(R.drawable.customer_icon_enterprisedata);
            }
            if (item.getSource().equals("营销数据")) {
                customer_source_img.setImageResource(R.drawable.customer_icon_marketingdata);
            }
            if (item.getSource().equals("华坤道威")) {
                customer_source_img.setImageResource(R.drawable.customer_icon_workingdata);
            }
        }


        CircleImageView user_Image = helper.getView(R.id.user_image);
        // Shows the customer_client drawable while loading and when the URL is missing or fails to
        // load.
        Glide.with(mContext).load(item.getWxHeadImgUri())
                .placeholder(R.drawable.customer_client)
                .error(R.drawable.customer_client)
                .into(user_Image);
        helper.setText(R.id.customer_phone_tv, "已加密");

        //标签部分
        if (item.getCustomTagList().size() == 0 && item.getHkdwTaglist().size() == 0 && item.getMakingTagList().size() == 0) {
            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout tag_li = helper.getView(R.id.tag_li);
            // Cleared first because a recycled row still holds the previous item's tag views.
            tag_li.removeAllViews();

            // Each list adds at most two tags, in the order custom, hkdw, then making. For
            // example, 3 custom, 1 hkdw and 0 making tags add 2 + 1 + 0 = 3 views.
            for (int i = 0; i < item.getCustomTagList().size(); i++) {
                if (i < 2) {
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, tag_li, false);
                    zdyText.setText(item.getCustomTagList().get(i));
                    tag_li.addView(zdyText);
                }
            }
            for (int i = 0; i < item.getHkdwTaglist().size(); i++) {
                if (i < 2) {
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, tag_li, false);
                    hkdwText.setText(item.getHkdwTaglist().get(i));
                    tag_li.addView(hkdwText);
                }
            }
            for (int i = 0; i < item.getMakingTagList().size(); i++) {
                if (i < 2) {
                    makingText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.makingtag_cust, tag_li, false);
                    makingText.setText(item.getMakingTagList().get(i));
                    tag_li.addView(makingText);
                }
            }
        }

        RelativeLayout cus_left_check_rl = helper.getView(R.id.cus_left_check_rl);
        // Only 1 and 2 choose a colour. Any other index sets nothing, leaving the background from
        // the layout.
        if (index == 1) {
            cus_left_check_rl.setBackgroundColor(Color.parseColor("#43538c"));
        } else if (index == 2) {
            cus_left_check_rl.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        // A new listener replaces the one from the view's previous item on every bind, so the
        // position is read at click time, not at bind time.
        helper.getView(R.id.cus_left_check_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null)
                    clickListener.leftClick(helper.getAdapterPosition());
            }
        });
    }


}
