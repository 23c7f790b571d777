/*
 * Binds customer rows for a call list. Each row shows the name with a sex icon, the source, the
 * time distance and the call count, plus an avatar whose relative path is prefixed with a fixed
 * host and which falls back to a sex-specific image. It also shows up to two tags per tag list.
 * The call button and a status label are set from item.getExplain and the canCallPhone flag.
 * Clicks on the call button and the row are registered as child clicks. setCanCallPhone does not
 * refresh the list, so the flag takes effect on rows bound after the change.
 */
package com.fenrono.windtalker.addwei;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.view.MyLinearLayout;

import java.util.List;

public class CustomModuleAdapterWeiEdition extends BaseQuickAdapter<CustomerListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    private Drawable maleBitmap;
    private Drawable femaleBitmap;
    private TextView buffTextView;
    private TextView zdyText;
    private TextView hkdwText;
    private TextView makingText;
    /**
     * Defaults to true and is read in convert for each row's call-button visibility.
     */
    private boolean canCallPhone = true;
    private Context context;

    public CustomModuleAdapterWeiEdition(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);

    }

    /**
     * Glide.with is given the context field when this constructor sets it, else the adapter's own context.
     */
    public CustomModuleAdapterWeiEdition(int layoutResId, List<CustomerListBean.DataBean.PageDataBean.ListBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    public boolean isCanCallPhone() {
        return canCallPhone;
    }

    public void setCanCallPhone(boolean canCallPhone) {
        this.canCallPhone = canCallPhone;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerListBean.DataBean.PageDataBean.ListBean item) {
        // Icons are loaded once and shared by all rows; if either is null, both are reloaded.
        if (maleBitmap == null || femaleBitmap == null) {
            maleBitmap = mContext.getResources().getDrawable(R.drawable.customer_man_icon);
            femaleBitmap = mContext.getResources().getDrawable(R.drawable.customer_woman_icon);
        }
        buffTextView = helper.getView(R.id.tv_userName_w);
        /**
         * 设置名字和来源
         */
        int sexImgId = R.drawable.customer_client;
        // sexImgId starts as customer_client and becomes the detail woman or man image for "女" or
        // "男". It is only used as Glide's error image.
        String sex = item.getSex();
        if ("女".equals(sex)) {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    femaleBitmap, null);
            sexImgId = R.drawable.customer_detail_woman;
        } else if ("男".equals(sex)) {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    maleBitmap, null);
            sexImgId = R.drawable.customer_detail_man;
        } else {
            buffTextView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                    null, null);
        }

        // A null or empty path is left unchanged. A non-empty one is prefixed with the host; for
        // example, "/a.jpg" becomes the host followed by "/a.jpg".
        String imgUrl = item.getWxHeadImgUri();
        //头像为相对路径，需拼接域名
        if (!TextUtils.isEmpty(imgUrl))
        imgUrl="http://images.example"+imgUrl;

        // The call count gets the suffix "次", so a count of 3 shows as "3次".
        helper.setText(R.id.tv_userName_w, item.getName())
                .setText(R.id.tv_source_w, item.getSource())
                .setText(R.id.tv_time_w, item.getTimeDistanceStr())
                .setText(R.id.tv_call_number_w, item.getCallCount() + "次")
                .addOnClickListener(R.id.call_phone_rl)
                .addOnClickListener(R.id.customer_rl_w);



        Glide.with(context != null ? context : mContext)
                .load(imgUrl)
                .error(sexImgId)
                .into((ImageView) helper.getView(R.id.user_image_w));


        if (item.getCustomTagList().size() == 0 && item.getHkdwTaglist().size() == 0 && item.getMakingTagList().size() == 0) {

            helper.getView(R.id.no_tag_w).setVisibility(View.VISIBLE);
            helper.getView(R.id.tag_li_w).setVisibility(View.GONE);
        } else {

            helper.getView(R.id.no_tag_w).setVisibility(View.GONE);
            helper.getView(R.id.tag_li_w).setVisibility(View.VISIBLE);
            MyLinearLayout tag_LI = helper.getView(R.id.tag_li_w);
            // Clearing removes tags from the item previously bound to this recycled view before
            // the new ones are added.
            tag_LI.removeAllViews();
            //每类标签最多显示两个
            for (int i = 0, counts = 0; i < item.getHkdwTaglist().size(); i++) {
                if (counts != 2) {
                    zdyText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, tag_LI, false);
                    zdyText.setText(item.getHkdwTaglist().get(i));
                    tag_LI.addView(zdyText);
                    counts++;
                }
            }

            for (int j = 0, counts = 0; j < item.getCustomTagList().size(); j++) {
                if (counts != 2) {
                    hkdwText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, tag_LI, false);
                    hkdwText.setText(item.getCustomTagList().get(j));
                    tag_LI.addView(hkdwText);
                    counts++;
                }
            }
            for (int k = 0, counts = 0; k < item.getMakingTagList().size(); k++) {
                if (counts != 2) {
                    makingText = (TextView) LayoutInflater.from(mContext).inflate(R.layout.makingtag_cust, tag_LI, false);
                    makingText.setText(item.getMakingTagList().get(k));
                    tag_LI.addView(makingText);
                    counts++;
                }
            }
        }
        // This visibility is set again in both branches below, so the explain check decides the
        // final state.
        helper.setVisible(R.id.call_phone_rl, canCallPhone);

        /**
         * 列表页添加规则
         */
        int explainInt = item.getExplain();
        // 0 shows the call button when calls are allowed and hides the status label. Any non-zero value hides the button
        // and shows the label. 1, 2 and 3 each set their own text, and other values leave the
        // label text unchanged.
        if (0 == explainInt) {
            helper.setVisible(R.id.call_phone_rl, canCallPhone);
            helper.setVisible(R.id.have_delete_tv, false);

        } else {

            helper.setVisible(R.id.call_phone_rl, false);
            helper.setVisible(R.id.have_delete_tv, true);
            // For example, explain 2 hides the button and shows the move-to-seas text. Explain 4
            // shows the label with whatever text it last had, which may come from an earlier item
            // on this recycled view.
            if (1 == explainInt) {
                helper.setText(R.id.have_delete_tv, R.string.tel_have_delete);

            } else if (2 == explainInt) {
                helper.setText(R.id.have_delete_tv, R.string.tel_have_move_in_seas);
            } else if (3 == explainInt) {
                helper.setText(R.id.have_delete_tv, R.string.tel_have_distribute_to_other);
            }
        }

    }


}
