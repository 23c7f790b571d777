/*
 * Binds local task items to rows showing name, tag filter, status, address with coordinates,
 * greeting message and friend count. A task whose status text is "完成" also shows its finish time
 * and reveals a delete area. Other statuses clear that time and hide the area. Clicks on the
 * recall, delete and detail views go through the adapter's child-click listener, while the delete
 * area reports its position through the separate OnItemClickListener registered with
 * setDeleteClickListener.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.LocalTaskListBean;

import java.util.List;

public class LocalTaskAdapter extends BaseQuickAdapter<LocalTaskListBean.DataBean.PageDataBean.ListBean, BaseViewHolder> {

    /**
     * Receives the adapter position of a tapped delete area; it may stay null, in which case taps
     * do nothing.
     */
    private OnItemClickListener clickListener;

    public void setDeleteClickListener(OnItemClickListener listener){
        this.clickListener = listener;
    }

    public LocalTaskAdapter(int layoutResId, List<LocalTaskListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, LocalTaskListBean.DataBean.PageDataBean.ListBean item) {
        String status = item.getDisplayStatus();
        // The code field shows the address followed directly by "latitude,longitude", and the
        // friend count gets "" appended so it is passed as text rather than as a resource id.
        helper.setText(R.id.loca_name_tv, item.getLocTaskName())
                .setText(R.id.loca_submitter_tv,item.getTagFitler())
                .setText(R.id.loca_state_tv, status)
                .setText(R.id.loca_code_tv, item.getLocAddress()+item.getLocLatitude() +","+item.getLocLongitude())
                .setText(R.id.loca_submissiontime_tv,item.getHelloMsg())
                .setText(R.id.loca_returntime_tv,item.getFriendsNum()+"")
                .addOnClickListener(R.id.loca_recall_img)
                .addOnClickListener(R.id.loca_delete_img)
                .addOnClickListener(R.id.loca_detail_li);
        LinearLayout relativeLayout = helper.getView(R.id.location_delete);

        // status must be non-null here, since equals is called on it.
        if(status.equals("完成")){
            helper.setText(R.id.loca_return_cluesnumber_tv, item.getDisplayFinishTime());
            relativeLayout.setVisibility(View.VISIBLE);
        }else {
            helper.setText(R.id.loca_return_cluesnumber_tv, "");
            relativeLayout.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, replacing the one left on a recycled view.
        helper.getView(R.id.location_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(clickListener!=null){
                   // The position is read at tap time rather than captured at bind time, so it
                   // stays right if rows move; it can be RecyclerView.NO_POSITION while the row is
                   // being removed.
                   clickListener.click(helper.getAdapterPosition());
               }
            }
        });

    }
    public interface OnItemClickListener {
        void click(int pos);
    }

}
