/*
 * Binds customer rows in a single layout showing text fields, a source icon, an avatar, a
 * play-state icon and up to two tags of each kind. The phone field always shows a fixed label
 * instead of the number. Taps on the portrait, call records, call button and row container go to
 * the base adapter's child-click handling. The delete button instead calls the OnItemClickListener
 * set through setDeleteClickListener and passes it the row's adapter position.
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
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.view.MyLinearLayout;
import com.liji.circleimageview.CircleImageView;

import java.util.List;

public class CustomModuleAdapter extends BaseQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {


    private TextView hkdwText,zdyText,makingText;
    /**
     * Stays null until setDeleteClickListener is called; until then, taps on the delete button do
     * nothing.
     */
    private CustomModuleAdapter.OnItemClickListener clickListener;

    public void setDeleteClickListener(CustomModuleAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public CustomModuleAdapter(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomerListBean.DataBean.PageDataBean.ListBean item) {
        helper
                .setText(R.id.customer_name_tv, item.getName())
                .setText(R.id.customer_sex_tv, item.getSex())
                .setText(R.id.customer_weixinnicename_tv, item.getWeixinNiceName())
                .setText(R.id.customer_salesstage_tv, item.getStageName())
                .setText(R.id.customer_createdate_tv, item.getShowCrateTime())
                .setText(R.id.customer_leader_tv, item.getUserName())
                .addOnClickListener(R.id.customer_portrait_img)
                .addOnClickListener(R.id.customer_callrecords)
                .addOnClickListener(R.id.customer_callphone_img)
                .addOnClickListener(R.id.customer_rl);

        ImageView dataFromImg = helper.getView(R.id.customer_source_img);
        // Clearing the image first means a recycled row whose source matches none of the labels
        // below shows no icon rather than the previous row's.
        dataFromImg.setImageDrawable(null);
        // Three fixed source labels each map to their own icon; the checks are independent, and a
        // null or unmatched source leaves the image empty.
        if (item.getSource()!=null){
            if (item.getSource().equals("企业数据")){
                dataFromImg.setImageResource(R.drawable.customer_icon_enterprisedata);
            }
            if (item.getSource().equals("营销数据")){
                dataFromImg.setImageResource(R.drawable.customer_icon_marketingdata);
            }
            if (item.getSource().equals("华坤道威")){
                dataFromImg.setImageResource(R.drawable.customer_icon_workingdata);
            }
        }

        CircleImageView imageView = (CircleImageView) helper.getView(R.id.user_image);
        // The default client image is shown both while the avatar loads and when loading fails.
        Glide.with(mContext).load(item.getWxHeadImgUri())
               .placeholder(R.drawable.customer_client)
                .error(R.drawable.customer_client).into(imageView);

        ImageView imageViews = (ImageView) helper.getView(R.id.customer_portrait_img);
        // The item's play flag picks which of the two state icons the portrait button shows.
        if (item.isPlay()){
            imageViews.setImageResource(R.drawable.customer_voice);
        }else{
            imageViews.setImageResource(R.drawable.customer_suspend);
        }

        // The phone field always gets a fixed label string; the customer's number is never bound
        // here.
        helper.setText(R.id.customer_phone_tv,"已加密");
        // All three tag lists must be non-null. Tags are added in the order custom, hkdw, making,
        // at most two of each, after clearing the views left over from a recycled row.
        if (item.getCustomTagList().size()==0 && item.getHkdwTaglist().size()==0 && item.getMakingTagList().size()==0) {
            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout tagLi = (MyLinearLayout) helper.getView(R.id.tag_li);
            tagLi.removeAllViews();

            for (int i = 0; i < item.getCustomTagList().size(); i++) {
                if (i < 2) {
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, tagLi, false);
                    hkdwText.setText(item.getCustomTagList().get(i));
                    tagLi.addView(hkdwText);
                }
            }
            for (int i = 0; i < item.getHkdwTaglist().size(); i++) {
                if (i < 2) {
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, tagLi, false);
                    zdyText.setText(item.getHkdwTaglist().get(i));
                    tagLi.addView(zdyText);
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
        // A new listener replaces the old one on each bind. It reads getAdapterPosition when
        // tapped, so the callback gets the row's position at tap time rather than the one it was
        // bound at.
        helper.getView(R.id.cust_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.click(helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * The callback receives the adapter position of the row whose delete button was tapped.
     */
    public interface OnItemClickListener {
        void click(int p);
    }
}
