/*
 * Binds customer items into rows showing a gender icon, name, source, time distance, call count
 * and an avatar whose fallback image depends on gender. Each row also gets up to two tags per
 * kind, with hkdw tags first. The call button and the row are registered as child clicks.
 * canCallPhone decides whether the call button shows on rows bound afterwards. The optional
 * Context from the second constructor is used for avatar loading.
 */
package com.fenrono.oem.addwei;

import android.content.Context;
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

public class CustomModuleAdapterWeiEdition extends BaseQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    private Drawable maleBitmap;
    private Drawable femaleBitmap;
    /**
     * Reassigned on every bind; each holds only the latest row's view.
     */
    private TextView userNameTv ;
private TextView hkdwText;
    private TextView zdyText;
    private TextView makingText;
    //    定义一个参数判断是否隐藏打电话的控件
    private boolean canCallPhone = true;
    public boolean isCanCallPhone() {
        return canCallPhone;
    }

    public void setCanCallPhone(boolean canCallPhone) {
        this.canCallPhone = canCallPhone;
    }

    public CustomModuleAdapterWeiEdition(int _layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(_layoutResId, data);
    }
//    用于加载头像的Context
    private Context context;
    /**
     * Avatars are loaded with the context given here, or with the adapter's mContext when none is given.
     */
    public CustomModuleAdapterWeiEdition(int _layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data,Context context) {
        super(_layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {

//        通过代码加载图片...
        if (maleBitmap == null || femaleBitmap == null){
            maleBitmap = mContext.getResources().getDrawable(R.drawable.customer_man_icon);
            femaleBitmap = mContext.getResources().getDrawable(R.drawable.customer_woman_icon);
        }

        userNameTv = helper.getView(R.id.tv_userName_w);
        String sexStr = item.getSex();
        // sexPic is the Glide error image; for example sex "女" gives customer_detail_woman, and an
        // unknown or null sex gives customer_client.
        int sexPic;
        if ("女".equals(sexStr)){
            sexPic = R.drawable.customer_detail_woman;
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, femaleBitmap, null);
        }else if ("男".equals(sexStr)){
            sexPic = R.drawable.customer_detail_man;
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, maleBitmap, null);
        }else {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            sexPic = R.drawable.customer_client;
        }
//      微信头像显示处理
        String urlPic=item.getWxHeadImgUri();
        // A null or empty address is passed on unchanged; only a non-empty relative path gets the
        // fixed image host prefix.
        if (!TextUtils.isEmpty(urlPic)){
            urlPic="http://images.example"+urlPic;
        }
        helper.setText(R.id.tv_userName_w, item.getName())
                .setText(R.id.tv_source_w, item.getSource())
                .setText(R.id.tv_time_w, item.getTimeDistanceStr())
                .setText(R.id.tv_call_number_w, item.getCallCount() + "次")
                .addOnClickListener(R.id.call_phone_rl)
                .addOnClickListener(R.id.customer_rl_w);

            Glide.with(context != null ? context : mContext).load(urlPic).error(sexPic)
                    .into((ImageView) helper.getView(R.id.user_image_w));

        // All three tag lists must be non-null, since size() is called on each.
        if (item.getCustomTagList().size() == 0 && item.getHkdwTaglist().size() == 0 && item.getMakingTagList().size() == 0) {
            helper.getView(R.id.no_tag_w).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li_w).setVisibility(View.GONE);
        }else {
        helper.getView(R.id.no_tag_w).setVisibility(View.GONE);
        helper.getView(R.id.tag_li_w).setVisibility(View.VISIBLE);

            MyLinearLayout linearLayout = helper.getView(R.id.tag_li_w);
            // Recycled holders keep the previous item's tags, so the container is emptied first.
            linearLayout.removeAllViews();
            // Order is hkdw, custom, making; each loop adds only indices 0 and 1, so at most six
            // tags appear.
            for(int j=0; j<item.getHkdwTaglist().size(); j++){
                if (j < 2){
                    //动态加载标签样式的布局文件
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust,  linearLayout,false); //第二个参数是为了生成LayoutParams
                    hkdwText.setText(item.getHkdwTaglist().get(j));
                    linearLayout.addView(hkdwText);
                }
            }

            for(int i = 0; i<item.getCustomTagList().size(); i++){
//                        设置最多显示两个
                if (i < 2){
                    //动态加载标签样式的布局文件
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust,  linearLayout,false); //第二个参数是为了生成LayoutParams
                    zdyText.setText(item.getCustomTagList().get(i));
                    linearLayout.addView(zdyText);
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
        //处理拨打电话的显示
    helper.setVisible(R.id.call_phone_rl,canCallPhone);
    }
}
