/*
 * Shows a selectable customer list with two row types: type 1 is a customer row with a check icon,
 * and type 2 is a plain title row. The male and female name icons are loaded once in the
 * constructor and shared by all rows. Taps on the selection area and on the row go to the base
 * adapter's child-click listener, where the host is expected to toggle the item's select flag and
 * rebind.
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
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.view.MyLinearLayout;

import java.util.List;

/**
 * 以用户为单位---选择列表
 */

public class CustomListBatchMultiAdapter extends BaseMultiItemQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean,BaseViewHolder>{
    private TextView hkdwText;
    private TextView zdyText;
    private TextView makingText;
    private TextView buffTextView;
    private Drawable maleBitmap;
    private Drawable femaleBitmap;

    public CustomListBatchMultiAdapter(List<CustomerListBean.DataBean.PageDataBean.ListBean> data ) {
        super(data);
        addItemType(2, R.layout.activity_addcustomer_text_item);
        addItemType(1, R.layout.customerlist_second_edition_normal_item);
        // Loaded once through the application context, so each bind reuses the same two Drawable
        // instances instead of loading them again.
        maleBitmap= MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_man_icon);
        femaleBitmap= MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_woman_icon);
    }
    @Override
    protected void convert( BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        switch (helper.getItemViewType()){
            case 1:
                setNormalData(helper,item);
                break;
            case 2:
               setTextData(helper,item);
                break;
        }
    }
    private void setTextData(BaseViewHolder helper,CustomerListBean.DataBean.PageDataBean.ListBean item){
        helper.setText(R.id.tv_title,item.getName());
        helper.setBackgroundRes(R.id.tv_title, R.color.white);
    }

    private void setNormalData(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item){
        // The selection area is always shown and the time is always hidden in this list.
        helper.setVisible(R.id.rl_selectItem,true);
        helper.getView(R.id.tv_time).setVisibility(View.GONE);
        buffTextView=(TextView) helper.getView(R.id.tv_userName);
        //性别
        String sex=item.getSex();
        int imageDrawable =0;
            // The constant comes first in equals, so a null sex falls through to the last branch.
            // "女" (female) and "男" (male) get a trailing icon and a matching default avatar; any
            // other value gets no icon and the generic avatar.
            if ("女".equals(sex)){
                buffTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,femaleBitmap,null);
                imageDrawable=R.drawable.customer_detail_woman;
            }else if ("男".equals(sex)){
                buffTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,maleBitmap,null);
                imageDrawable=R.drawable.customer_detail_man;
            }else {
                buffTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                imageDrawable=R.drawable.customer_client;
            }
            // The check image is set in both branches, so a recycled row never keeps the previous
            // item's selection state.
            if (item.isSelect()){
                helper.setImageResource(R.id.iv_selectItem,R.drawable.customer_chosen);
            }else {
                helper.setImageResource(R.id.iv_selectItem,R.drawable.customer_unchecked);
            }
            helper.setText(R.id.tv_userName,item.getName())
                  .setText(R.id.tv_source,item.getSource())
                  .addOnClickListener(R.id.rl_selectItem)
                  .addOnClickListener(R.id.customer_rl);
          //加载头像
        ImageView imgView = (ImageView) helper.getView(R.id.user_image);
        // There is no placeholder; only a failed load shows the default avatar picked by sex
        // above.
        Glide.with(mContext).load(item.getWxHeadImgUri()).error(imageDrawable).into(imgView);
        // The three tag lists must not be null, because size() is called on each of them.
        if (item.getCustomTagList().size()==0 && item.getHkdwTaglist().size()==0 && item.getMakingTagList().size()==0){
            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        }else {
            //标签
            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout tagLi= (MyLinearLayout) helper.getView(R.id.tag_li);
            tagLi.removeAllViews();
            // Here hkdw tags come first, then custom, then making, each capped at two, so a row
            // shows at most six chips.
            for (int i=0;i<item.getHkdwTaglist().size();i++){
                if (i<2){
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, tagLi, false);
                    zdyText.setText(item.getHkdwTaglist().get(i));
                    tagLi.addView(zdyText);
                }
            }
            for (int i=0;i<item.getCustomTagList().size();i++){
                if (i<2){
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, tagLi, false);
                    hkdwText.setText(item.getCustomTagList().get(i));
                    tagLi.addView(hkdwText);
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
    }
}
