/*
 * Binds each nearby-user entry to a row: the request time with a fixed prefix, the nickname, a
 * location line built from province and city, an avatar that Glide loads into the circular image
 * view, and a gender icon.
 */
package com.fenrono.oem.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.LocalNearByBean;
import com.liji.circleimageview.CircleImageView;

import java.util.List;

public class LocalNearByAdapter extends BaseQuickAdapter<LocalNearByBean.DataBean.PageDataBean.ListBean,BaseViewHolder> {


    public LocalNearByAdapter(int layoutResId, List<LocalNearByBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalNearByBean.DataBean.PageDataBean.ListBean item) {

        helper.setText(R.id.nearby_time_tv, "发送请求时间" + item.getDisplayCreateTime())
                .setText(R.id.nearby_nick_tv, item.getNickName());

        // Four cases: both empty gives "", only the city or only the province shows that one, and
        // both are joined with no separator ("A" and "B" give "AB"). TextUtils.isEmpty already
        // counts null as empty.
        if (TextUtils.isEmpty(item.getProvince()) || item.getProvince() == null){
            if (TextUtils.isEmpty(item.getCity()) || item.getCity() == null){
                helper.setText(R.id.nearby_location_tv, "");
            }else{
                helper.setText(R.id.nearby_location_tv, item.getCity());
            }
        }else{
            if (TextUtils.isEmpty(item.getCity()) || item.getCity() == null){
                helper.setText(R.id.nearby_location_tv, item.getProvince());
            }else{
                helper.setText(R.id.nearby_location_tv, item.getProvince() + item.getCity());
            }
        }


        CircleImageView imageView = helper.getView(R.id.nearby_user_image);
        Glide.with(mContext).load(item.getHeadImgUri()).into(imageView);
        ImageView sexView = helper.getView(R.id.nearby_gender_iv);
        // A null sex hides the icon. The string "男" picks the boy drawable, and every other
        // non-null value picks the girl drawable. Visibility is set in both branches because rows
        // are recycled.
        if (item.getSex() != null ){
            sexView.setVisibility(View.VISIBLE);
            if (item.getSex().equals("男")){
                sexView.setBackgroundResource(R.drawable.customer_boy);
            }else{
                sexView.setBackgroundResource(R.drawable.customer_girl);
            }

        }else{
            sexView.setVisibility(View.GONE);
        }

    }
}
