/*
 * Connects each widget field of a timeline child row holder to its view in the inflated row, and
 * detaches them again. bind runs once per holder: it looks each id up in the source view through
 * the finder and casts the result to the field's type. unbind nulls the same seven fields so the
 * holder no longer keeps the row's views. The holder constructor in the adapter reaches this class
 * through ButterKnife.bind.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

/**
 * butterknife初始view简化接口
 */

public class TimeLineExpandAdapter$ChildViewHolder$$ViewBinder<T extends TimeLineExpandAdapter.ChildViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the row, and
        // the quoted field name is what appears in that failure message.
        view = (View) finder.findRequiredView(source, R.id.event_li, "field 'eventLi'");
        target.eventLi = (LinearLayout) finder.castView(view, R.id.event_li, "field 'eventLi'");
        view = (View) finder.findRequiredView(source, R.id.event_child_time_tv, "field 'eventChildTimeTv'");
        target.eventChildTimeTv = (TextView) finder.castView(view, R.id.event_child_time_tv, "field 'eventChildTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.event_child_time_iv, "field 'eventChildTimeIv'");
        target.eventChildTimeIv = (ImageView) finder.castView(view, R.id.event_child_time_iv, "field 'eventChildTimeIv'");
        view = (View) finder.findRequiredView(source, R.id.event_img, "field 'eventImg'");
        target.eventImg = (ImageView) finder.castView(view, R.id.event_img, "field 'eventImg'");
        view = (View) finder.findRequiredView(source, R.id.event_child_event_tv, "field 'eventChildEventTv'");
        target.eventChildEventTv = (TextView) finder.castView(view, R.id.event_child_event_tv, "field 'eventChildEventTv'");
        view = (View) finder.findRequiredView(source, R.id.from_tv, "field 'fromTv'");
        target.fromTv = (TextView) finder.castView(view, R.id.from_tv, "field 'fromTv'");
        // eventLine is declared as a plain View, so it needs no cast step.
        view = (View) finder.findRequiredView(source, R.id.event_line, "field 'eventLine'");
        target.eventLine = view;
    }

    @Override
    public void unbind(T target) {
        target.eventLi = null;
        target.eventChildTimeTv = null;
        target.eventChildTimeIv = null;
        target.eventImg = null;
        target.eventChildEventTv = null;
        target.fromTv = null;
        target.eventLine = null;
    }
}
