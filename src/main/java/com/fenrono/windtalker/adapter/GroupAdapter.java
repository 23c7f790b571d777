/*
 * Renders customer group rows with name, customer count, creation and reload times, plus a type
 * label for group types 1 and 2. Refresh, touch-up and detail taps go through the adapter's
 * child-click mechanism, while delete taps go to a separate listener set with
 * setDeleteClickListener.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.GroupListBean;

import java.util.List;

public class GroupAdapter extends BaseQuickAdapter<GroupListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * Optional: delete taps do nothing until setDeleteClickListener is called.
     */
    private OnItemClickListener clickListener;

    public void setDeleteClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public GroupAdapter(int layoutResId, List<GroupListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GroupListBean.DataBean.PageDataBean.ListBean item) {
        helper.setText(R.id.group_name_tv, item.getGroupName())
                .setText(R.id.customer_number_tv, "" + item.getCustNum())
                .setText(R.id.group_createdate_tv, item.getDisplayCreateTime())
                .setText(R.id.refresh_date_tv, item.getDisplayreloadTime())
                .addOnClickListener(R.id.group_refresh_img)
                .addOnClickListener(R.id.group_touch_up_img)
                .addOnClickListener(R.id.group_detail_rl);

        // Other group types set no text, so a recycled row keeps its old type label.
        if (item.getGroupType() == 1) {
            helper.setText(R.id.group_type_tv, "静态群组");
        } else if (item.getGroupType() == 2) {
            helper.setText(R.id.group_type_tv, "智能群组");
        }

        //点击删除事件
        helper.getView(R.id.group_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null){
                    // The position is read at tap time rather than captured in convert, so it
                    // stays right after rows above shift.
                    clickListener.click(helper.getAdapterPosition());
                }
            }
        });
    }

    public interface OnItemClickListener{
        void click(int position);
    }
}
