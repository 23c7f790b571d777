/*
 * Binds nearby-user request items to rows with the request time, nickname, location, avatar and a
 * gender icon. The location line uses province plus city when both are non-empty, either one alone
 * when only it is present, and an empty string otherwise. Every branch sets the text, so a
 * recycled row never keeps an earlier row's location. Glide loads the avatar URI into a circular
 * image view.
 */
package com.fenrono.windtalker.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.LocalNearByBean;
import com.liji.circleimageview.CircleImageView;

import java.util.List;

public class LocalNearByAdapter extends BaseQuickAdapter<LocalNearByBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {
    public LocalNearByAdapter(int layoutResId, List<LocalNearByBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalNearByBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.nearby_time_tv,"发送请求时间"+item.getDisplayCreateTime())
                .setText(R.id.nearby_nick_tv,item.getNickName());
        // TextUtils.isEmpty treats null as empty, so a null province takes the same path as an
        // empty one.
        if(!TextUtils.isEmpty(item.getProvince()) && item.getProvince()!=null){
            if(!TextUtils.isEmpty(item.getCity()) && item.getCity()!=null){
                helper.setText(R.id.nearby_location_tv,item.getProvince()+item.getCity());
            }else
                helper.setText(R.id.nearby_location_tv,item.getProvince());
        }else {
            if(!TextUtils.isEmpty(item.getCity()) && item.getCity()!=null){
                helper.setText(R.id.nearby_location_tv,item.getCity());
            }else
                helper.setText(R.id.nearby_location_tv,"");
        }
    CircleImageView imageView = helper.getView(R.id.nearby_user_image);
        Glide.with(mContext).load(item.getHeadImgUri()).into(imageView);
        ImageView sexView = helper.getView(R.id.nearby_gender_iv);
        // A null sex hides the icon; exactly "男" shows the boy drawable, and any other non-null
        // value, including an empty string, shows the girl drawable.
        if (item.getSex() != null){
            sexView.setVisibility(View.VISIBLE);
            if(item.getSex().equals("男")){
                sexView.setBackgroundResource(R.drawable.customer_boy);
            }else {
                sexView.setBackgroundResource(R.drawable.customer_girl);
            }
        }else {
            sexView.setVisibility(View.GONE);
        }

    }
}
