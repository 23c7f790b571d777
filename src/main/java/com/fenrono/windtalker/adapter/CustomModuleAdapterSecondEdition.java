/*
 * Binds customer rows with a gender icon beside the name, the name, source and time text, an
 * avatar loaded from a relative path, and up to two tags of each kind. The gender icons are loaded
 * lazily on the first bind and reused afterwards. Only the row container tap is passed on, through
 * the base adapter's child-click handling.
 */
package com.fenrono.windtalker.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

public class CustomModuleAdapterSecondEdition extends BaseQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {


    private TextView hkdwText,zdyText,buffTextView,makingText;
    private Drawable maleBitmap;
    private Drawable femaleBitmap;



    public CustomModuleAdapterSecondEdition(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data){
        super(layoutResId,data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomerListBean.DataBean.PageDataBean.ListBean item) {
        // The icons are loaded here rather than in the constructor because mContext is read from
        // the base adapter at bind time; once both exist, later rows reuse them.
        if(maleBitmap == null||femaleBitmap==null){
            maleBitmap = mContext.getResources().getDrawable(R.drawable.customer_man_icon);
            femaleBitmap = mContext.getResources().getDrawable(R.drawable.customer_woman_icon);
        }
        buffTextView = (TextView) helper.getView(R.id.tv_userName);
        // A null or unmatched sex clears the icon so a recycled row does not keep the previous
        // one.
        if ("女".equals(item.getSex())) {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,  femaleBitmap, null);
        } else if ("男".equals(item.getSex())) {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,  maleBitmap, null);
        } else {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        // The head image path is relative to the image host
        String imageUrl=item.getWxHeadImgUri();
        // Only a non-empty path gets the host prefix, so a path such as /a.jpg becomes the host
        // string followed by /a.jpg, while an empty or null path is passed to Glide unchanged and
        // the error image is shown.
        if(!TextUtils.isEmpty(imageUrl)){
            imageUrl = "http://cdn.example" + imageUrl;
        }
        helper
                .setText(R.id.tv_userName, item.getName())
                .setText(R.id.tv_source, item.getSource())
                .setText(R.id.tv_time, item.getTimeDistanceStr())
                .addOnClickListener(R.id.customer_rl);

        // The same default client image is used for every failed load, whatever the customer's
        // sex.
        Glide.with(mContext).load(imageUrl).error(R.drawable.customer_client).into((ImageView) helper.getView(R.id.user_image));
        // All three tag lists must be non-null because size() is called on each.
        if (item.getCustomTagList().size() == 0 && item.getHkdwTaglist().size() == 0 && item.getMakingTagList().size() == 0) {
            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout tagLi = (MyLinearLayout) helper.getView(R.id.tag_li);
            // The tag views from a recycled row are removed before new ones are added.
            tagLi.removeAllViews();
            // At most two tags of each kind are shown, in the order custom, hkdw, making.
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
    }
}
