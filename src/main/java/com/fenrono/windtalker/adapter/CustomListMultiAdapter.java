/*
 * Binds a mixed customer list where items of type 1 get a full customer row and items of type 2
 * get a plain title row, with convert choosing the path from the item's view type. The call and
 * message flags are shared by every row and override each customer's own contact buttons, so
 * callers set them before the list binds or refresh it after a change. The two gender icons are
 * loaded once from the application context and reused on every row. Taps on the call button, the
 * message button and the row container go to the base adapter's child-click handling for the host
 * to handle.
 */
package com.fenrono.windtalker.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
 * Each item must report type 1 or 2 to match a layout registered in the constructor, since convert
 * binds only those two.
 */
public class CustomListMultiAdapter extends BaseMultiItemQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * These fields only hold the most recently inflated or fetched view and are overwritten on
     * every bind, so they carry nothing from one row to the next.
     */
    private TextView hkdwText,zdyText,buffTextView,makingText;
    private String mobile,telephone;
    /**
     * Both flags start false, so the call and message buttons stay hidden on every row until the
     * setters turn them on.
     */
    private boolean canCallPhone;
    private boolean canSendMess;
    private Drawable maleBitmap;
    private Drawable femaleBitmap;

    public CustomListMultiAdapter(List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(data);
        // The integers here are the view types that convert switches on: 2 uses the title layout
        // and 1 uses the customer row layout.
        addItemType(2, R.layout.activity_addcustomer_text_item);
        addItemType(1, R.layout.item_filter_customer);
        // One Drawable instance per gender is shared by all rows; the rows later attach it at its
        // intrinsic size beside the name.
        maleBitmap = MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_man_icon);
        femaleBitmap = MyApplication.getAppContext().getResources().getDrawable(R.drawable.customer_woman_icon);
    }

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

    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                setNormalData(helper,item);
                break;
            case 2:
                setTextData(helper,item);
                break;

        }
    }

    /**
     * A type-2 row shows only the item's name, on a white background.
     */
    private void setTextData(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setBackgroundRes(R.id.tv_title, R.color.white);
    }

    private void setNormalData(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        int imageDrawable;

        buffTextView = (TextView) helper.getView(R.id.tv_userName);
        String sex = item.getSex();
        // The sex value picks both the icon beside the name and the fallback avatar; a null or
        // unmatched value clears the icon, so a recycled row does not keep the previous customer's
        // icon.
        if ("女".equals(sex)) {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,  femaleBitmap, null);
            imageDrawable = R.drawable.customer_detail_woman;
        } else if ("男".equals(sex)) {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,  maleBitmap, null);
            imageDrawable = R.drawable.customer_detail_man;
        } else {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            imageDrawable = R.drawable.customer_client;
        }
        mobile = item.getMobile();
        telephone = item.getTelephone();
        // With no mobile number the message button hides and the call button shows only if a
        // landline exists; for example, an empty mobile with telephone set to a number gives a
        // call button but no message button.
        if (TextUtils.isEmpty(mobile)) {
            helper.setVisible(R.id.rl_sms, false);
            if (TextUtils.isEmpty(telephone)) {
                helper.setVisible(R.id.rl_mobile, false);
            } else {
                helper.setVisible(R.id.rl_mobile, true);
            }
        } else {
            helper.setVisible(R.id.rl_sms, true);
            helper.setVisible(R.id.rl_mobile, true);
        }
        // These checks run after the per-customer choice so the permission flags win: with
        // canCallPhone false the call button stays hidden even when a mobile number exists.
        if(!canCallPhone){
            helper.setVisible(R.id.rl_mobile, false);
        }
        if(!canSendMess){
            helper.setVisible(R.id.rl_sms, false);
        }
        int count = item.getCallCount();
        // The call count is shown with a fixed suffix, so a count of 3 becomes the digit 3
        // followed by that suffix.
        String countStr = count + "次";
        helper.setText(R.id.tv_userName, item.getName())
                .setText(R.id.tv_time, item.getTimeDistanceStr())
                .setText(R.id.tv_source, item.getSource())
                .setText(R.id.call_times_tv, countStr)
                .addOnClickListener(R.id.rl_mobile)
                .addOnClickListener(R.id.rl_sms)
                .addOnClickListener(R.id.customer_rl);
        // If the head image fails to load, the gender-based fallback chosen above is shown
        // instead.
        Glide.with(mContext).load(item.getWxHeadImgUri()).error(imageDrawable).into((ImageView) helper.getView(R.id.user_image));
        // All three tag getters must return non-null lists because size() is called on each one.
        if (item.getCustomTagList().size()==0 && item.getHkdwTaglist().size()==0 && item.getMakingTagList().size()==0) {
            helper.getView(R.id.no_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.no_tag).setVisibility(View.GONE);
            helper.getView(R.id.tag_li).setVisibility(View.VISIBLE);
            MyLinearLayout tagLi = (MyLinearLayout) helper.getView(R.id.tag_li);
            // A recycled row still holds the previous customer's tag views, so they are cleared
            // before new ones are added.
            tagLi.removeAllViews();
            // At most two tags of each kind are added, in the order hkdw, custom, making, so a row
            // shows at most six tags; with five custom tags only the first two appear.
            for (int i = 0; i < item.getHkdwTaglist().size(); i++) {
                if (i < 2) {
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, tagLi, false);
                    hkdwText.setText(item.getHkdwTaglist().get(i));
                    tagLi.addView(hkdwText);
                }
            }

            for (int i = 0; i < item.getCustomTagList().size(); i++) {
                if (i < 2) {
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, tagLi, false);
                    zdyText.setText(item.getCustomTagList().get(i));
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
