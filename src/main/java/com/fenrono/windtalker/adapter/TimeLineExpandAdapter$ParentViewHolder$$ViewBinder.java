/*
 * Fills the three widget fields of a timeline group header holder from the inflated header view
 * and clears them on unbind, using the same lookup-then-cast sequence as the child row binder.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

/**
 * butterknife初始view简化接口
 */

public class TimeLineExpandAdapter$ParentViewHolder$$ViewBinder<T extends TimeLineExpandAdapter.ParentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.event_rc_iv, "field 'eventRcIv'");
        target.eventRcIv = (ImageView) finder.castView(view, R.id.event_rc_iv, "field 'eventRcIv'");
        view = (View) finder.findRequiredView(source, R.id.event_rc_tv, "field 'eventRcTv'");
        target.eventRcTv = (TextView) finder.castView(view, R.id.event_rc_tv, "field 'eventRcTv'");
        // The quoted name only labels errors; the assigned field is the one getGroupView later
        // reads to swap the expand arrow.
        view = (View) finder.findRequiredView(source, R.id.event_rc_show, "field 'evnetRcShow'");
        target.evnetRcShow = (ImageView) finder.castView(view, R.id.event_rc_show, "field 'evnetRcShow'");
    }

    @Override
    public void unbind(T target) {
        target.eventRcIv = null;
        target.eventRcTv = null;
        target.evnetRcShow = null;
    }
}
