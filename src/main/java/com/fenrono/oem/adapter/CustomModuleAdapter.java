/*
 * Binds one customer card per item from a single layout: text fields, a source icon, a Glide head
 * image, a play/pause icon, a fixed masked phone label and up to two chips per tag list. Clicks on
 * the portrait, call records, call icon and row go through the adapter's child-click mechanism.
 * The delete view instead reports through the OnItemClickListener given to setDeleteClickListener.
 * The play icon depends only on isPlay, so flipping that flag and rebinding swaps the icon.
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
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.view.MyLinearLayout;
import com.liji.circleimageview.CircleImageView;

import java.util.List;

public class CustomModuleAdapter extends BaseQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * These hold only the chip most recently inflated; each loop overwrites them.
     */
    private TextView hkdwText;   //HKDW标签
    private TextView zdyText;    //自定义标签
    private TextView makingText;   //画像标签

    public void setDeleteClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Optional callback for the delete view; while it is null, delete taps do nothing.
     */
    private CustomModuleAdapter.OnItemClickListener clickListener;

    /**
     * Receives the adapter position of the row whose delete view was tapped.
     */
    public interface OnItemClickListener {
        public void click(int position);
    }

    public CustomModuleAdapter(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomerListBean.DataBean.PageDataBean.ListBean item) {

        helper.setText(R.id.customer_name_tv, item.getName())
                .setText(R.id.customer_sex_tv, item.getSex())
                .setText(R.id.customer_weixinnicename_tv, item.getWeixinNiceName())
                .setText(R.id.customer_salesstage_tv, item.getStageName())
                .setText(R.id.customer_createdate_tv, item.getShowCrateTime())
                .setText(R.id.customer_leader_tv, item.getUserName())
                .addOnClickListener(R.id.customer_portrait_img)
                .addOnClickListener(R.id.customer_callrecords)
                .addOnClickListener(R.id.customer_callphone_img)
                .addOnClickListener(R.id.customer_rl);

        // The icon is cleared before the checks because the view is recycled; otherwise a row with
        // no matching source would keep the previous row's icon.
        ImageView dataFromImg = helper.getView(R.id.customer_source_img);
        // Only these three exact source strings set an icon. A null or unmatched source shows none.
        dataFromImg.setImageDrawable(null);
        if (item.getSource() != null) {
            // The three checks are separate ifs, but since the strings differ, at most one can
            // match.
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

        CircleImageView imageView = helper.getView(R.id.user_image);
        // customer_client serves both as the image while loading and as the image when loading
        // fails.
        Glide.with(mContext)
                .load(item.getWxHeadImgUri())
                .placeholder(R.drawable.customer_client)
                .error(R.drawable.customer_client)
                .into(imageView);

        ImageView imageViews = helper.getView(R.id.customer_portrait_img);
        // isPlay true shows the volume icon and false shows the paused icon, set on every bind so
        // recycled rows follow the current item.
        if (item.isPlay()) {//播放状态,显示音量图标
            imageViews.setImageResource(R.drawable.customer_voice);

        } else {//暂停状态，显示暂停图标

            imageViews.setImageResource(R.drawable.customer_suspend);
        }

        // No real number is shown here; every row gets the same fixed text.
        helper.setText(R.id.customer_phone_tv, "已加密");

        /*
          线索标签
         */
        if(item.getCustomTagList().size() == 0 && item.getHkdwTaglist().size() == 0 && item.getMakingTagList().size() == 0){
            (helper.getView(R.id.no_tag)).setVisibility(View.VISIBLE);
            (helper.getView(R.id.tag_li)).setVisibility(View.GONE);
        }else{
            (helper.getView(R.id.no_tag)).setVisibility(View.GONE);
            (helper.getView(R.id.tag_li)).setVisibility(View.VISIBLE);
            MyLinearLayout tagLi = helper.getView(R.id.tag_li);
            // Removes the previous row's chips before adding this item's chips to the recycled
            // layout.
            tagLi.removeAllViews();
            // 自定义标签
            for(int index = 0; index < item.getCustomTagList().size(); index ++){
               // Chip order here is custom, HKDW, then making, with each list capped at two, so a
               // row shows at most six chips.
               if(index < 2){
                   zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust,tagLi,false);
                   zdyText.setText(item.getCustomTagList().get(index));
                   tagLi.addView(zdyText);

               }
            }
            // HKDW标签
            for(int index = 0; index < item.getHkdwTaglist().size(); index ++){
                if(index < 2){
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust,tagLi,false);
                    hkdwText.setText(item.getHkdwTaglist().get(index));
                    tagLi.addView(hkdwText);

                }
            }

            //画像标签
            for(int index = 0; index < item.getMakingTagList().size(); index ++){
                if(index < 2){
                    makingText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.makingtag_cust,tagLi,false);
                    makingText.setText(item.getMakingTagList().get(index));
                    tagLi.addView(makingText);

                }
            }
        }
        // A new listener is set on every bind. getAdapterPosition is read at click time, so the
        // reported position follows later inserts or removals rather than the position at bind
        // time.
        helper.getView(R.id.cust_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.click(helper.getAdapterPosition());
                }
            }
        });

    }
}
