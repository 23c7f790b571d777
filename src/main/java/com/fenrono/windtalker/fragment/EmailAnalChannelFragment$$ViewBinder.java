/*
 * Copies views from an inflated layout into the fields of EmailAnalChannelFragment and later
 * clears them. bind looks up each view by resource id through the Finder, casts it to its widget
 * type and stores it in the target's field. unbind sets the same ten fields back to null. The
 * fragment binds in onCreateView and unbinds in onDestroyView through ButterKnife, so the fields
 * hold views only between those two calls.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

/**
 * T is bounded by the fragment type, so subclasses can share this binder. It can write the fields
 * directly because they are package-private and in the same package.
 */
public class EmailAnalChannelFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.EmailAnalChannelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: the Finder fails on a missing view and puts the quoted field name in
   * its error. Each of these ids must therefore exist in the source layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.message_name_tv, "field 'messageNameTv'");
    target.messageNameTv = (TextView) finder.castView(view, R.id.message_name_tv, "field 'messageNameTv'");
    view = (View) finder.findRequiredView(source, R.id.message_send_tv, "field 'messageSendTv'");
    target.messageSendTv = (TextView) finder.castView(view, R.id.message_send_tv, "field 'messageSendTv'");
    view = (View) finder.findRequiredView(source, R.id.message_funnel_person_tv, "field 'messageFunnelPersonTv'");
    target.messageFunnelPersonTv = (TextView) finder.castView(view, R.id.message_funnel_person_tv, "field 'messageFunnelPersonTv'");
    view = (View) finder.findRequiredView(source, R.id.channel_reicver_number_tv, "field 'channelReicverNumberTv'");
    target.channelReicverNumberTv = (TextView) finder.castView(view, R.id.channel_reicver_number_tv, "field 'channelReicverNumberTv'");
    view = (View) finder.findRequiredView(source, R.id.channel_reicver_bfb_tv, "field 'channelReicverBfbTv'");
    target.channelReicverBfbTv = (TextView) finder.castView(view, R.id.channel_reicver_bfb_tv, "field 'channelReicverBfbTv'");
    view = (View) finder.findRequiredView(source, R.id.channel_look_number_tv, "field 'channelLookNumberTv'");
    target.channelLookNumberTv = (TextView) finder.castView(view, R.id.channel_look_number_tv, "field 'channelLookNumberTv'");
    view = (View) finder.findRequiredView(source, R.id.channel_look_bfb_tv, "field 'channelLookBfbTv'");
    target.channelLookBfbTv = (TextView) finder.castView(view, R.id.channel_look_bfb_tv, "field 'channelLookBfbTv'");
    view = (View) finder.findRequiredView(source, R.id.channel_vist_number_tv, "field 'channelVistNumberTv'");
    target.channelVistNumberTv = (TextView) finder.castView(view, R.id.channel_vist_number_tv, "field 'channelVistNumberTv'");
    view = (View) finder.findRequiredView(source, R.id.channel_vist_bfb_tv, "field 'channelVistBfbTv'");
    target.channelVistBfbTv = (TextView) finder.castView(view, R.id.channel_vist_bfb_tv, "field 'channelVistBfbTv'");
    // The anal_funnel_visit_ll id feeds vistiLl, which is cast to LinearLayout; every other field
    // is a TextView.
    view = (View) finder.findRequiredView(source, R.id.anal_funnel_visit_ll, "field 'vistiLl'");
    target.vistiLl = (LinearLayout) finder.castView(view, R.id.anal_funnel_visit_ll, "field 'vistiLl'");
  }

  /**
   * Clearing all ten references stops the fragment from holding views after they are destroyed.
   * resultOk tests channelReicverNumberTv for null to detect that this has run.
   */
  @Override public void unbind(T target) {
    target.messageNameTv = null;
    target.messageSendTv = null;
    target.messageFunnelPersonTv = null;
    target.channelReicverNumberTv = null;
    target.channelReicverBfbTv = null;
    target.channelLookNumberTv = null;
    target.channelLookBfbTv = null;
    target.channelVistNumberTv = null;
    target.channelVistBfbTv = null;
    target.vistiLl = null;
  }
}
