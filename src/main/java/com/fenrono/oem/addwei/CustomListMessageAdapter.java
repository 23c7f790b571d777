/*
 * Binds customer list items into selectable rows. Each row gets a gender icon beside the name, a
 * checked or unchecked mark from isSelect, name and source text, a Glide avatar, and up to two
 * tags of each of three kinds. The time field is always hidden. Clicks on the select area and on
 * the row are registered as child clicks for the adapter's owner to handle.
 */
package com.fenrono.oem.addwei;

import android.graphics.drawable.Drawable;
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

public class CustomListMessageAdapter extends BaseQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * The gender drawables load once, on the first bind, and every row shares them.
     */
    private Drawable maleBitmap;
    private Drawable femaleBitmap;
    /**
     * These view fields hold only the most recently bound row's views and are reassigned on each
     * bind.
     */
    private TextView userNameTv ;
    private TextView hkdwText;
    private TextView zdyText;
    private TextView makingText;

    public CustomListMessageAdapter(int _layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(_layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        setNormalData(helper,item);
    }

    private void setNormalData(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item){
//        通过代码加载图片...
        if (maleBitmap == null || femaleBitmap == null){
            maleBitmap = mContext.getResources().getDrawable(R.drawable.customer_man_icon);
            femaleBitmap = mContext.getResources().getDrawable(R.drawable.customer_woman_icon);
        }
        // BaseViewHolder.setVisible toggles between VISIBLE and INVISIBLE; here the select area is
        // always shown.
        helper.setVisible(R.id.rl_selectItem,true);
        helper.getView(R.id.tv_time).setVisibility(View.GONE);

        userNameTv = helper.getView(R.id.tv_userName);
        // Sex is matched against two literal strings. Any other value, null included, clears the
        // drawable so a recycled row does not keep the old icon.
        if ("女".equals(item.getSex())){
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, femaleBitmap, null);
        }else if ("男".equals(item.getSex())){
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, maleBitmap, null);
        }else {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


        // Both branches set an image, so a recycled holder never shows the previous item's
        // selection state.
        if (item.isSelect()){
            helper.setImageResource(R.id.iv_selectItem, R.drawable.customer_chosen);
        }else {
            helper.setImageResource(R.id.iv_selectItem, R.drawable.customer_unchecked);
        }

        helper.setText(R.id.tv_userName, item.getName())
                .setText(R.id.tv_source, item.getSource())
                .addOnClickListener(R.id.rl_selectItem)
                .addOnClickListener(R.id.customer_rl);

        // customer_client is shown when the avatar fails to load.
        Glide.with(mContext).load(item.getWxHeadImgUri())
                .error(R.drawable.customer_client)
                .into((ImageView) helper.getView(R.id.user_image));
        // All three tag lists must be non-null, because size() is called on each. The placeholder
        // shows only when all three are empty.
        if (item.getCustomTagList().size() == 0
                && item.getHkdwTaglist().size() == 0
                && item.getMakingTagList().size() == 0) {
            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);

            MyLinearLayout linearLayout = helper.getView(R.id.tag_li);
            // Recycled holders still carry the previous item's tag views, so they are cleared
            // before adding new ones.
            linearLayout.removeAllViews();
            // Tags are added custom first, then hkdw, then making, so at most six appear. With
            // five custom tags only indices 0 and 1 are shown, and the loop runs out doing
            // nothing.
            for(int i = 0; i<item.getCustomTagList().size(); i++){
//                        设置最多显示两个
                if (i < 2){
                    //动态加载标签样式的布局文件
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust,  linearLayout,false); //第二个参数是为了生成LayoutParams
                    zdyText.setText(item.getCustomTagList().get(i));
                    linearLayout.addView(zdyText);
                }
            }
            for(int j=0; j<item.getHkdwTaglist().size(); j++){
                if (j < 2){
                    //动态加载标签样式的布局文件
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust,  linearLayout,false); //第二个参数是为了生成LayoutParams
                    hkdwText.setText(item.getHkdwTaglist().get(j));
                    linearLayout.addView(hkdwText);
                }
            }
            for(int k=0; k<item.getMakingTagList().size(); k++){
                if (k < 2){
                    //动态加载标签样式的布局文件
                    makingText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.makingtag_cust,  linearLayout,false); //第二个参数是为了生成LayoutParams
                    makingText.setText(item.getMakingTagList().get(k));
                    linearLayout.addView(makingText);
                }
            }
        }
    }
}
