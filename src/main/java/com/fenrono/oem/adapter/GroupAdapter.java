/*
 * Renders customer group rows and routes their taps. The refresh, touch-up and detail areas report
 * through the adapter's built-in child-click listener. The delete view instead reports its
 * position to a separate OnItemClickListener set with setDeleteClickListener. Group types 1 and 2
 * each pick their own type label.
 */
package com.fenrono.oem.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.GroupListBean;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<GroupListBean.DataBean.PageDataBean.ListBean,BaseViewHolder>{

    public GroupAdapter(int layoutResId, List<GroupListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GroupListBean.DataBean.PageDataBean.ListBean item) {

        helper.setText(R.id.group_name_tv,item.getGroupName())
                .setText(R.id.customer_number_tv,item.getCustNum()+"")
                .setText(R.id.group_createdate_tv,item.getDisplayCreateTime())
                .setText(R.id.refresh_date_tv,item.getDisplayreloadTime())
                .addOnClickListener(R.id.group_refresh_img)
                .addOnClickListener(R.id.group_touch_up_img)
                .addOnClickListener(R.id.group_detail_rl);

        // A type value other than 1 or 2 leaves the type text from the row's previous binding.
        if (item.getGroupType() == 1){
            helper.setText(R.id.group_type_tv,"静态群组");
        }else if (item.getGroupType() == 2){
            helper.setText(R.id.group_type_tv,"智能群组");
        }

        // A new listener replaces the old one on every bind. It reads the holder's adapter
        // position at click time, so it reports the row's current position, and it does nothing
        // while no delete listener is set.
        helper.getView(R.id.group_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener!=null){
                    clickListener.click(helper.getAdapterPosition());
                }
            }
        });
    }
    private OnItemClickListener clickListener;

    public void setDeleteClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface OnItemClickListener {

        /**
         * 删除监听接口
         *
         */
        void  click(int position);
    }

}
