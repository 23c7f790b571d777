/*
 * Binds one customer row per item: the selection check icon, the profile text, a source icon, an
 * avatar loaded with Glide, a masked phone label, and up to two tags from each of three tag lists.
 * The index given to the constructor sets the background of the check area. A tap on the check
 * icon is reported through OnItemLeftClickListener with the row's current position. The host is
 * expected to change the item's select flag and rebind the row.
 */
package com.fenrono.windtalker.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.view.MyLinearLayout;
import com.liji.circleimageview.CircleImageView;

import java.util.List;

public class CustomLeftModuleAdapter extends BaseQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean,BaseViewHolder> {
    /**
     * These hold the tag view most recently inflated and are only used inside convert.
     */
    private TextView hkdwText;
    private TextView zdyText;
    private TextView makingText;
    /**
     * Stays 0 when the two-argument constructor is used; then the check-area background is left as
     * the layout or the previous bind set it.
     */
    private int index;
    private OnItemLeftClickListener clickListener;
    public void setLeftClickListener(OnItemLeftClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public CustomLeftModuleAdapter(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }
    public CustomLeftModuleAdapter(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data,int index) {
        super(layoutResId, data);
        this.index=index;
    }
    @Override
    protected void convert( final BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        if (item.isSelect()){
            helper.setImageResource(R.id.cus_left_check_iv, R.drawable.customer_chosen_wathet);
        }else {
            helper.setImageResource(R.id.cus_left_check_iv, R.drawable.customer_unchecked);
        }
        helper.setText(R.id.customer_name_tv,item.getName())
                .setText(R.id.customer_sex_tv,item.getSex())
                .setText(R.id.customer_salesstage_tv,item.getStageName())
                .setText(R.id.customer_weixinnicename_tv,item.getWeixinNiceName())
                .setText(R.id.customer_createdate_tv,item.getShowCrateTime())
                .setText(R.id.customer_leader_tv,item.getUserName());
        ImageView dataFromImg= (ImageView) helper.getView(R.id.customer_source_img);
        //数据来源
        dataFromImg.setImageDrawable(null);
        if (item.getSource()!=null){
            // Sources are compared by exact text, and only these three labels map to an icon.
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
        //加载头像
        CircleImageView imageView = (CircleImageView) helper.getView(R.id.user_image);
        // Glide shows the default avatar while loading and again if the load fails.
        Glide.with(mContext).load(item.getWxHeadImgUri()).placeholder(R.drawable.customer_client).error(R.drawable.customer_client).into(imageView);
        //手机号加密
        helper.setText(R.id.customer_phone_tv,"已加密");
        // All three tag-list getters are called with size() directly, so a null list would throw
        // here.
        if (item.getCustomTagList().size()==0 && item.getHkdwTaglist().size()==0 && item.getMakingTagList().size()==0){
            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        }else {
            //标签
            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout tagLi= (MyLinearLayout) helper.getView(R.id.tag_li);
            // The recycled container still holds the chips from the previous item, so it is
            // emptied before new ones are added.
            tagLi.removeAllViews();
            // Each list adds at most two chips, in the order custom, hkdw, making. For example, 5
            // custom tags, 1 hkdw tag and 0 making tags give 3 chips.
            for (int i=0;i<item.getCustomTagList().size();i++){
                if (i<2){
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, tagLi, false);
                    hkdwText.setText(item.getCustomTagList().get(i));
                    tagLi.addView(hkdwText);
                }
            }
            for (int i=0;i<item.getHkdwTaglist().size();i++){
                if (i<2){
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, tagLi, false);
                    zdyText.setText(item.getHkdwTaglist().get(i));
                    tagLi.addView(zdyText);
                }
            }
            for (int i=0;i<item.getMakingTagList().size();i++){
                if (i<2){
                    makingText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.makingtag_cust, tagLi, false);
                    makingText.setText(item.getMakingTagList().get(i));
                    tagLi.addView(makingText);
                }
            }
        }
        //勾选部分背景
        RelativeLayout rl= (RelativeLayout) helper.getView(R.id.cus_left_check_rl);
        // Index 1 gives the dark background #43538c and 2 the light #f5f5f5; any other value
        // leaves the background unchanged.
        if (index==1){
            rl.setBackgroundColor(Color.parseColor("#43538c"));
        }else if (index==2){
            rl.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        // A new listener replaces the old one on every bind, so the callback always uses this
        // holder.
        helper.getView(R.id.cus_left_check_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener!=null){
                    clickListener.leftClick(helper.getAdapterPosition());
                }
            }
        });

    }
    public interface OnItemLeftClickListener{
        void leftClick(int position);
    }
}
