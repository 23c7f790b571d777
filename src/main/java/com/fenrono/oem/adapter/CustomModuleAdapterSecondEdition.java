/*
 * Binds the second-edition customer row: a name with a sex icon, the source, a time text, a head
 * image and up to two chips from each tag list. Only the whole row is registered for child clicks.
 * The item's head-image path is turned into a full URL by prefixing a fixed host before Glide
 * loads it. The two sex drawables are loaded on the first bind and reused for every later row.
 */
package com.fenrono.oem.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

import java.util.List;

/**
 * 第二版的客户列表adapter
 */
public class CustomModuleAdapterSecondEdition extends BaseQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * Scratch reference reassigned on every bind.
     */
    private TextView userNameTv;

    private TextView  hkdwText;   //HKDW标签
    private TextView zdyText;    //自定义标签
    private TextView  makingText;   //画像标签

    private Drawable maleBitmap;
    private Drawable femaleBitmap;

    public CustomModuleAdapterSecondEdition(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomerListBean.DataBean.PageDataBean.ListBean item) {

        // Loaded lazily through the context available at bind time; after the first bind both are
        // non-null and this block is skipped.
        if (maleBitmap == null || femaleBitmap == null) {
            maleBitmap = mContext.getResources().getDrawable(R.drawable.customer_man_icon);
            femaleBitmap = mContext.getResources().getDrawable(R.drawable.customer_woman_icon);
        }
        userNameTv = helper.getView(R.id.tv_userName);

        // "女" gives the female icon and "男" the male icon; any other value, or null, clears it so
        // a recycled row drops the previous customer's icon.
        if("女".equals(item.getSex())){
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, femaleBitmap, null);
        }else  if("男".equals(item.getSex())){
        userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, maleBitmap, null);
        }else {
        userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        String imageUrl = item.getWxHeadImgUri();
        // Only a non-empty path gets the host prefix; a null or empty path goes to Glide
        // unchanged, and the row falls back to the customer_client image.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageUrl = "http://images.example" + imageUrl;
        }
        helper.setText(R.id.tv_userName, item.getName())
                .setText(R.id.tv_source, item.getSource())
                .setText(R.id.tv_time, item.getTimeDistanceStr())
                .addOnClickListener(R.id.customer_rl);

        Glide.with(mContext)
                .load(imageUrl)
                .error(R.drawable.customer_client)
                .into((ImageView) helper.getView(R.id.user_image));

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
            // Clears chips from the recycled row before adding this item's chips.
            tagLi.removeAllViews();
            // 自定义标签
            for(int index = 0; index < item.getCustomTagList().size(); index ++){
                // Chips are added in custom, HKDW, then making order, and only indexes 0 and 1 of
                // each list are used.
                if(index < 2){
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust,tagLi,false);
                    zdyText.setText(item.getCustomTagList().get(index));
                    tagLi.addView(zdyText);

                }
            }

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

    }
}
