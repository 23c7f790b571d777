/*
 * Feeds a two-level expandable list. Each group is one entry of the timeline list, shown as a
 * header with its date and an up or down arrow, and that group's children are the entry's customer
 * events. The list sizes itself through the count methods, then builds or recycles rows through
 * getGroupView and getChildView. Both view methods inflate a layout only when no recycled view is
 * offered, and they keep a holder in the view's tag so later calls skip the lookups. setData
 * replaces the whole list and asks the widget to redraw.
 */
package com.fenrono.windtalker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.EventTimeData;
import com.fenrono.windtalker.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeLineExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Obtained once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater = null;
    /**
     * The constructor and setData store the caller's list itself without copying it, and every
     * callback reads it by position.
     */
    private List<EventTimeData.DataBean.EventByTimeGroupBean> timeLineList;

    public TimeLineExpandAdapter(List<EventTimeData.DataBean.EventByTimeGroupBean> timeLineList, Context context) {
        this.timeLineList = timeLineList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<EventTimeData.DataBean.EventByTimeGroupBean> data) {
        // A null argument becomes an empty list, so getGroup and the view methods, which index the
        // list without a null check, see zero groups.
        this.timeLineList = data == null ? new ArrayList<EventTimeData.DataBean.EventByTimeGroupBean>() : data;
        notifyDataSetChanged();
    }

    // 获取分组的个数
    @Override
    public int getGroupCount() {
        return timeLineList == null ? 0 : timeLineList.size();
    }

    //获取指定分组中的子选项的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        // Sized from the group's own event list. With three groups holding 2, 0 and 5 events,
        // group 1 shows a header with no children below it.
        return timeLineList == null ? 0 : timeLineList.get(groupPosition).getCustEventList().size();
    }

    //获取指定的分组数据
    @Override
    public Object getGroup(int groupPosition) {
        return timeLineList.get(groupPosition);
    }

    //获取指定分组中的指定子选项数据
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return timeLineList.get(groupPosition).getCustEventList().get(childPosition);
    }

    //获取指定分组的ID
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions. Because hasStableIds returns false, the widget does not rely on
        // them to track rows across data changes.
        return groupPosition;
    }

    //获取子选项的ID
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //子选项是否可选中
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return false;
    }

    //分组和子选项是否持有稳定的ID
    @Override
    public boolean hasStableIds() {

        return false;
    }

    //获取显示指定分组的视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder parentViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.event_rcview_item, null);
            parentViewHolder = new ParentViewHolder(convertView);
            // The holder travels with the view in its tag, and the else branch relies on every
            // recycled group view carrying a ParentViewHolder.
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }
        // The arrow is set in both states on every call, because a recycled header may have been
        // in the other state when it was last shown.
        if (isExpanded) {//是否展开
            parentViewHolder.evnetRcShow.setImageResource(R.drawable.customer_arrow_up);
        } else {
            parentViewHolder.evnetRcShow.setImageResource(R.drawable.customer_arrow_down);
        }
        parentViewHolder.eventRcTv.setText(timeLineList.get(groupPosition).getDate());

        return convertView;
    }

    //获取显示指定分组中的指定子选项的视图
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.event_child_item, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // equals is called on this value, so every event needs a non-null source.
        String eventFrom = timeLineList.get(groupPosition).getCustEventList().get(childPosition).getEventFrom();
        // Each known source label picks its icon. A label that matches none clears the icon, so a
        // recycled row does not keep the one it showed before.
        if (eventFrom.equals("微页面与表单")) {
            childViewHolder.eventImg.setImageResource(R.drawable.customer_forms);
        } else if (eventFrom.equals("电子邮件")) {
            childViewHolder.eventImg.setImageResource(R.drawable.customer_e_mail);
        } else if (eventFrom.equals("短信")) {
            childViewHolder.eventImg.setImageResource(R.drawable.customer_message);
        } else if (eventFrom.equals("外呼")) {
            childViewHolder.eventImg.setImageResource(R.drawable.customer_outbound);
        } else if (eventFrom.equals("微信群")) {
            childViewHolder.eventImg.setImageResource(R.drawable.customer_wechat);
        } else if (eventFrom.equals("购买服务和产品")) {
            childViewHolder.eventImg.setImageResource(R.drawable.customer_purchase);
        } else if (eventFrom.equals("客户生命周期")) {
            childViewHolder.eventImg.setImageResource(R.drawable.customer_lifecycle);
        } else {
            childViewHolder.eventImg.setImageDrawable(null);
        }

            // Type "0" gets a blue background and dot, and type "1" a green one. Both then fill
            // the stage and remark text through getData.
            if (timeLineList.get(groupPosition).getCustEventList().get(childPosition).getType().equals("0")) {
                childViewHolder.eventLi.setBackgroundResource(R.drawable.anasy_bule);
                childViewHolder.eventChildTimeIv.setImageResource(R.drawable.customer_blue_dots);
                getData(groupPosition,childPosition,childViewHolder);
            } else if (timeLineList.get(groupPosition).getCustEventList().get(childPosition).getType().equals("1")) {
                childViewHolder.eventLi.setBackgroundResource(R.drawable.anasy_green);
                childViewHolder.eventChildTimeIv.setImageResource(R.drawable.customer_green_dots);
                getData(groupPosition,childPosition,childViewHolder);

        }
        // Only the time of day is kept: a showEventTime whose time part is 09:05:07 is displayed
        // as "09:05:07", and the date part is dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateeee = timeLineList.get(groupPosition).getCustEventList().get(childPosition).getShowEventTime();
        Date date = null;
        try {
            date = sdf.parse(dateeee);
        } catch (ParseException e) {
            LogUtils.e(e);
        }
        //又将date类型的时间转换成String类型的时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        String s = date == null ? "" : simpleDateFormat.format(date);
        childViewHolder.eventChildTimeTv.setText(s);

        // The connector is hidden under the last event of a group so it does not run past it.
        // VISIBLE is set explicitly because recycled rows may come from a last child.
        if (isLastChild) {
            childViewHolder.eventLine.setVisibility(View.GONE);
        } else {
            childViewHolder.eventLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
    /**
     * Writes the stage description and the remark with its score. The score string is parsed only
     * to choose the sign: "5" gives "remark +5", "-3" gives "remark -3" using its own minus sign,
     * and a null score gives "remark +0".
     */
    private void getData(int groupPosition,int childPosition,ChildViewHolder childViewHolder) {
        childViewHolder.fromTv.setText(timeLineList.get(groupPosition).getCustEventList().get(childPosition).getStageDesc());
        if (timeLineList.get(groupPosition).getCustEventList().get(childPosition).getScore()!=null){
            if (Integer.parseInt(timeLineList.get(groupPosition).getCustEventList().get(childPosition).getScore())>=0){
                childViewHolder.eventChildEventTv.setText(timeLineList.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark() + " +" + timeLineList.get(groupPosition).getCustEventList().get(childPosition).getScore());
            }else {
                childViewHolder.eventChildEventTv.setText(timeLineList.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark() + " " + timeLineList.get(groupPosition).getCustEventList().get(childPosition).getScore());
            }
        }else {
            childViewHolder.eventChildEventTv.setText(timeLineList.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark() + " +0");
        }
    }

    /**
     * Holds the three header widgets, filled by ButterKnife.bind in the constructor from the
     * inflated header view.
     */
    static class ParentViewHolder {
        @Bind(R.id.event_rc_iv)
        ImageView eventRcIv;
        @Bind(R.id.event_rc_tv)
        TextView eventRcTv;
        @Bind(R.id.event_rc_show)
        ImageView evnetRcShow;

        ParentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the widgets of one event row. eventLine is the connector that getChildView toggles by
     * isLastChild.
     */
    static class ChildViewHolder {
        @Bind(R.id.event_li)
        LinearLayout eventLi;
        @Bind(R.id.event_child_time_tv)
        TextView eventChildTimeTv;
        @Bind(R.id.event_child_time_iv)
        ImageView eventChildTimeIv;
        @Bind(R.id.event_img)
        ImageView eventImg;
        @Bind(R.id.event_child_event_tv)
        TextView eventChildEventTv;
        @Bind(R.id.from_tv)
        TextView fromTv;
        @Bind(R.id.event_line)
        View eventLine;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
