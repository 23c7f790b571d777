/*
 * Feeds an ExpandableListView with a customer event timeline, where each group is one date and its
 * children are that date's events. Group rows show the date and an arrow that follows the expanded
 * state. Child rows show a source icon, a colour chosen by event type, the stage and the remark
 * with a signed score, and the time of day. Inflated rows keep their holder in the view tag, so
 * recycled rows skip the view lookups. setData swaps the list and calls notifyDataSetChanged,
 * which makes the list query the count methods again.
 */
package com.fenrono.oem.adapter;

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

import com.fenrono.oem.R;
import com.fenrono.oem.model.EventTimeData;
import com.fenrono.oem.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TimeLineExpandAdapter extends BaseExpandableListAdapter {


    /**
     * May be null if the constructor got null; getGroupCount and getChildrenCount then return 0,
     * while setData always stores a non-null list.
     */
    private List<EventTimeData.DataBean.EventByTimeGroupBean> timeLineList;
    private LayoutInflater inflater = null;

    public TimeLineExpandAdapter(List<EventTimeData.DataBean.EventByTimeGroupBean> timeLineList, Context context) {
        this.timeLineList = timeLineList;
        // The inflater comes from the given Context and is kept for every later getGroupView and
        // getChildView call.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<EventTimeData.DataBean.EventByTimeGroupBean> EventByTimeGroup) {
        // A null argument becomes an empty list, so the view shows no groups instead of failing on
        // the next count.
        timeLineList = EventByTimeGroup == null ? new ArrayList<>() : EventByTimeGroup;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return timeLineList == null ? 0 : timeLineList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's child count is the size of that group's event list, so getChild and
        // getChildView index into the same list.
        return timeLineList == null ? 0 : timeLineList.get(groupPosition).getCustEventList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return timeLineList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return timeLineList.get(groupPosition).getCustEventList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions inside a group and repeat across groups; hasStableIds
        // returning false tells the list not to rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder parentViewHolder;
        // A null convertView means no row is available for reuse: the row is inflated and its
        // holder saved in the tag; otherwise the holder saved earlier is read back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.event_rcview_item, null);
            parentViewHolder = new ParentViewHolder(convertView);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }
        if (isExpanded) {//如果分组展开->箭头向上
            parentViewHolder.evnetRcShow.setImageResource(R.drawable.customer_arrow_up);
        } else {//如果分组关闭->箭头向下
            parentViewHolder.evnetRcShow.setImageResource(R.drawable.customer_arrow_down);
        }
        // The group header text is the group's date string exactly as the model returns it.
        parentViewHolder.eventRcTv.setText(timeLineList.get(groupPosition).getDate());
        return convertView;
    }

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

        // The event source text picks the icon; it is compared with fixed strings, so any other
        // value falls to the last branch.
        String eventFrom = timeLineList.get(groupPosition).getCustEventList().get(childPosition).getEventFrom();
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
            // Clearing the image keeps a recycled row from showing the icon of the event it showed
            // before.
            childViewHolder.eventImg.setImageDrawable(null);
        }

        // Type "0" gives a blue background and dot, type "1" a green one. Only these two types
        // fill the stage and remark text through showStageAndRemark.
        if (timeLineList.get(groupPosition).getCustEventList().get(childPosition).getType().equals("0")) {
            childViewHolder.eventLi.setBackgroundResource(R.drawable.anasy_bule);
            childViewHolder.eventChildTimeIv.setImageResource(R.drawable.customer_blue_dots);
            showStageAndRemark(groupPosition, childPosition, childViewHolder);
        } else if (timeLineList.get(groupPosition).getCustEventList().get(childPosition).getType().equals("1")) {
            childViewHolder.eventLi.setBackgroundResource(R.drawable.anasy_green);
            childViewHolder.eventChildTimeIv.setImageResource(R.drawable.customer_green_dots);
            showStageAndRemark(groupPosition, childPosition, childViewHolder);
        }

        // The event time is parsed in full, then only hours, minutes and seconds are shown, e.g. a
        // value whose time part is 14:05:09 shows as 14:05:09.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = timeLineList.get(groupPosition).getCustEventList().get(childPosition).getShowEventTime();
        Date d = null;
        try {
            d = formatter.parse(s);
        } catch (ParseException e) {
            LogUtils.e(e);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String timeStr = d == null ? "" : sdf.format(d);
        childViewHolder.eventChildTimeTv.setText(timeStr);

        // The connecting line under an event is hidden for the group's last event and shown
        // otherwise, which also resets recycled rows.
        if (isLastChild) {
            childViewHolder.eventLine.setVisibility(View.GONE);
        } else {
            childViewHolder.eventLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Sets the stage text and the remark followed by a signed score. The score string is parsed as
     * an int only to choose the sign: remark "R" with score "5" gives "R +5", "0" gives "R +0",
     * "-3" gives "R -3", and a null score gives "R +0".
     */
    private void showStageAndRemark(int groupPosition, int childPosition, ChildViewHolder childViewHolder) {
        childViewHolder.fromTv.setText(timeLineList.get(groupPosition).getCustEventList().get(childPosition).getStageDesc());
        if (timeLineList.get(groupPosition).getCustEventList().get(childPosition).getScore() != null) {
            if (Integer.parseInt(timeLineList.get(groupPosition).getCustEventList().get(childPosition).getScore()) >= 0) {
                childViewHolder.eventChildEventTv.setText(timeLineList.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark()
                        + " +" + timeLineList.get(groupPosition).getCustEventList().get(childPosition).getScore());
            } else {
                childViewHolder.eventChildEventTv.setText(timeLineList.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark()
                        + " " + timeLineList.get(groupPosition).getCustEventList().get(childPosition).getScore());
            }
        } else {
            childViewHolder.eventChildEventTv.setText(timeLineList.get(groupPosition).getCustEventList().get(childPosition).getShowEventRemark() + " +0");
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes child rows not selectable, so the list reports no child clicks for
        // them.
        return false;
    }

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
     * Holds the views of one event row, filled by ButterKnife in the constructor and read again
     * from the row tag when the row is reused.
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
