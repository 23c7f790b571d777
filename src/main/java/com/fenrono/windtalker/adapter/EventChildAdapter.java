/*
 * Fills each timeline child row with two strings from the event item: getHourOne goes into the
 * time view and getHourTwo into the event text view.
 */
package com.fenrono.windtalker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.EventTimeLine;

import java.util.List;

public class EventChildAdapter extends BaseQuickAdapter<EventTimeLine.EventTime, BaseViewHolder> {


    public EventChildAdapter(int layoutResId, List<EventTimeLine.EventTime> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventTimeLine.EventTime item) {
        helper.setText(R.id.event_child_time_tv,item.getHourOne())
                .setText(R.id.event_child_event_tv,item.getHourTwo());
    }
}
