/*
 * Binds a customer list that mixes two row kinds: type-2 rows show only a group title, and type-1
 * rows show one customer with a sex icon, call and SMS buttons, a head image, a call count and tag
 * chips. convert dispatches on the row's view type to setTextData or setNormalData. The
 * canCallPhone and canSendMess flags are read each time a type-1 row is bound, so a change only
 * affects rows bound after it. The two sex drawables are loaded once in the constructor and shared
 * by every row.
 */
package com.fenrono.oem.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.view.MyLinearLayout;

import java.util.List;

public class CustomListMultiAdapter extends BaseMultiItemQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * Scratch fields that setNormalData overwrites on each call, so they only hold values from the
     * row bound most recently.
     */
    private TextView userNameTv;
    private String mobile;
    private String telephone;


    private TextView  hkdwText;   //HKDW标签
    private TextView zdyText;    //自定义标签
    private TextView  makingText;   //画像标签
    /**
     * Permission flags that can only hide the call and SMS buttons; setting them true never shows
     * a button for a row with no number.
     */
    private boolean canCallPhone;
    private boolean canSendMess;

    private Drawable maleBitmap;
    private Drawable femaleBitmap;

    public boolean isCanCallPhone() {
        return canCallPhone;
    }

    public void setCanCallPhone(boolean canCallPhone) {
        this.canCallPhone = canCallPhone;
    }

    public boolean isCanSendMess() {
        return canSendMess;
    }

    public void setCanSendMess(boolean canSendMess) {
        this.canSendMess = canSendMess;
    }

    /**
     * Type 2 maps to the group title layout and type 1 to the customer layout, matched against the
     * type each item reports.
     */
    public CustomListMultiAdapter(List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(data);
        addItemType(2, R.layout.activity_addcustomer_text_item); //分组textitem
        addItemType(1, R.layout.item_filter_customer); // 正常状态的item
        // Both drawables come from the application context once, so all rows share the same two
        // instances instead of loading them on every bind.
        maleBitmap = MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_man_icon);
        femaleBitmap = MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_woman_icon);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomerListBean.DataBean.PageDataBean.ListBean item) {
        // A view type other than 1 or 2 falls through with nothing bound.
        switch (helper.getItemViewType()) {
            case 1:
                setNormalData(helper, item);
                break;
            case 2:
                setTextData(helper, item);
                break;

        }
    }

    private void setTextData(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item){
        helper.setText(R.id.tv_title,item.getName());
        helper.setBackgroundRes(R.id.tv_title,R.color.white);
    }

    private void setNormalData(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item){
        userNameTv = helper.getView(R.id.tv_userName);

        String sex = item.getSex();
        int imageDrawable;
        // The sex value picks both the name's trailing icon and the fallback head image. Any value
        // other than "女" or "男", including null, clears the icon and uses the generic client
        // image.
        if ("女".equals(sex)) {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, femaleBitmap, null);
           imageDrawable = R.drawable.customer_detail_woman;
        }else if ("男".equals(sex))
        {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, maleBitmap, null);
            imageDrawable = R.drawable.customer_detail_man;
        }else
        {
            userNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            imageDrawable = R.drawable.customer_client;
        }
        mobile = item.getMobile();
        telephone = item.getTelephone();

        // Every branch sets rl_sms and rl_mobile explicitly, so a recycled row never keeps the
        // previous customer's buttons. For example, an empty mobile with telephone "0571" hides
        // SMS but shows call, while any mobile number shows both.
        if (TextUtils.isEmpty(mobile)) {//没有手机号
            helper.setVisible(R.id.rl_sms, false);
            if (TextUtils.isEmpty(telephone)) {
                helper.setVisible(R.id.rl_mobile, false);
            }else{
                helper.setVisible(R.id.rl_mobile, true);
            }
        }else { //有手机号
            helper.setVisible(R.id.rl_sms, true);
            helper.setVisible(R.id.rl_mobile, true);
        }

        // The permission checks run after the number checks so they can override a visible button;
        // a row with a mobile number but canCallPhone false ends with the call button hidden.
        if (!canCallPhone){//没有拨打电话权限
            helper.setVisible(R.id.rl_mobile, false);
        }

        if (!canSendMess){//没有发送短信权限
            helper.setVisible(R.id.rl_sms, false);
        }
        int count = item.getCallCount();
        // A count of 3 becomes "3次", and a count of 0 still shows "0次".
        String countStr = count+"次";
        // The three child views are registered on every bind so their clicks reach the adapter's
        // child-click listener.
        helper.setText(R.id.tv_userName, item.getName())
                .setText(R.id.tv_time, item.getTimeDistanceStr())
                .setText(R.id.tv_source, item.getSource())
                .setText(R.id.call_times_tv, countStr)
                // 添加每个item内部的子控件的点击事件;
                .addOnClickListener(R.id.rl_mobile)
                .addOnClickListener(R.id.rl_sms)
                .addOnClickListener(R.id.customer_rl);


        // Loads the head image; if loading fails, Glide shows the sex-specific drawable chosen
        // above.
        Glide.with(mContext)
                .load(item.getWxHeadImgUri())
                .error(imageDrawable)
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
            // Clears chips left over from the previous row, since the view is recycled; without
            // this, chips would pile up across binds.
            tagLi.removeAllViews();
            // HKDW标签
            for(int index = 0; index < item.getHkdwTaglist().size(); index ++){
                // Only the first two entries of each list become chips, added in HKDW, custom,
                // then making order; 5 HKDW tags, 1 custom tag and no making tags give three
                // chips.
                if(index < 2){
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust,tagLi,false);
                    hkdwText.setText(item.getHkdwTaglist().get(index));
                    tagLi.addView(hkdwText);

                }
            }

            // 自定义标签
            for(int index = 0; index < item.getCustomTagList().size(); index ++){
                if(index < 2){
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust,tagLi,false);
                    zdyText.setText(item.getCustomTagList().get(index));
                    tagLi.addView(zdyText);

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
