/*
 * Binds each location task to a row of text fields and registers the recall, delete and detail
 * children as click targets. The location_delete layout shows only when the display status equals
 * "完成". Its own click listener passes the row's current adapter position to the listener given
 * through setDeleteClickListener.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.oem.R;
import com.fenrono.oem.model.LocalTaskListBean;

import java.util.List;

public class LocalTaskAdapter extends BaseQuickAdapter<LocalTaskListBean.DataBean.PageDataBean.ListBean,BaseViewHolder> {

    /**
     * May stay null; delete taps are then ignored.
     */
    private  OnItemClickListener clickListener;
    public void setDeleteClickListener(OnItemClickListener clickListener){
        this.clickListener = clickListener;
    }

    public LocalTaskAdapter(int layoutResId, List<LocalTaskListBean.DataBean.PageDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, LocalTaskListBean.DataBean.PageDataBean.ListBean item) {

        String displayStatus = item.getDisplayStatus();
        // Address, latitude and longitude are joined with a comma only between latitude and
        // longitude. The friends count gets "" appended so it binds as text and not as a string
        // resource id.
        helper.setText(R.id.loca_name_tv, item.getLocTaskName())
                .setText(R.id.loca_submitter_tv, item.getTagFitler())
                .setText(R.id.loca_state_tv, displayStatus)
                .setText(R.id.loca_code_tv, item.getLocAddress() + item.getLocLatitude() + "," + item.getLocLongitude())
                .setText(R.id.loca_submissiontime_tv, item.getHelloMsg())
                .setText(R.id.loca_returntime_tv, item.getFriendsNum() + "")
                .addOnClickListener(R.id.loca_recall_img)
                .addOnClickListener(R.id.loca_delete_img)
                .addOnClickListener(R.id.loca_detail_li);


        LinearLayout relativeLayout = helper.getView(R.id.location_delete);
        // displayStatus must be non-null. Other statuses also blank the finish-time text, so a
        // recycled row doesn't keep an old value.
        if (!displayStatus.equals("完成")) {
            helper.setText(R.id.loca_return_cluesnumber_tv, "");
            relativeLayout.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.loca_return_cluesnumber_tv, item.getDisplayFinishTime());
            relativeLayout.setVisibility(View.VISIBLE);
        }
        // A new listener is attached on each bind. The position is read at click time through
        // getAdapterPosition, so it follows later inserts or removals.
        helper.getView(R.id.location_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.click(helper.getAdapterPosition());
                }
            }
        });

    }
    /**
     * Callback that receives the adapter position of the row whose delete layout was tapped.
     */
    public interface OnItemClickListener {
        void click(int position);
    }

}
