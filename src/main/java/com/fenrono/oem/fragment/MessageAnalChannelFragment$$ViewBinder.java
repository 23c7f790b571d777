/*
 * Binds MessageAnalChannelFragment's nine text views to the funnel layout. bind finds each view by
 * id in source, casts it and stores it on target, and unbind sets the same fields back to null. No
 * listeners are attached.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class MessageAnalChannelFragment$$ViewBinder<T extends MessageAnalChannelFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Every id is required: a missing one makes findRequiredView fail with the quoted field
     * description, so the layout the fragment inflates must contain all nine.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.message_name_tv, "field 'messageNameTv'");
        target.messageNameTv = finder.castView(view, R.id.message_name_tv, "field 'messageNameTv'");
        view = finder.findRequiredView(source, R.id.message_send_tv, "field 'messageSendTv'");
        target.messageSendTv = finder.castView(view, R.id.message_send_tv, "field 'messageSendTv'");
        view = finder.findRequiredView(source, R.id.message_funnel_person_tv, "field 'messageFunnelPersonTv'");
        target.messageFunnelPersonTv = finder.castView(view, R.id.message_funnel_person_tv, "field 'messageFunnelPersonTv'");
        view = finder.findRequiredView(source, R.id.channel_reicver_number_tv, "field 'channelReicverNumberTv'");
        target.channelReicverNumberTv = finder.castView(view, R.id.channel_reicver_number_tv, "field 'channelReicverNumberTv'");
        view = finder.findRequiredView(source, R.id.channel_reicver_bfb_tv, "field 'channelReicverBfbTv'");
        target.channelReicverBfbTv = finder.castView(view, R.id.channel_reicver_bfb_tv, "field 'channelReicverBfbTv'");
        view = finder.findRequiredView(source, R.id.channel_look_number_tv, "field 'channelLookNumberTv'");
        target.channelLookNumberTv = finder.castView(view, R.id.channel_look_number_tv, "field 'channelLookNumberTv'");
        view = finder.findRequiredView(source, R.id.channel_look_bfb_tv, "field 'channelLookBfbTv'");
        target.channelLookBfbTv = finder.castView(view, R.id.channel_look_bfb_tv, "field 'channelLookBfbTv'");
        view = finder.findRequiredView(source, R.id.channel_vist_number_tv, "field 'channelVistNumberTv'");
        target.channelVistNumberTv = finder.castView(view, R.id.channel_vist_number_tv, "field 'channelVistNumberTv'");
        view = finder.findRequiredView(source, R.id.channel_vist_bfb_tv, "field 'channelVistBfbTv'");
        target.channelVistBfbTv = finder.castView(view, R.id.channel_vist_bfb_tv, "field 'channelVistBfbTv'");
    }

    /**
     * Nulling the fields lets resultOk, through its null check on channelReicverNumberTv, detect a
     * response that arrives after the view was destroyed.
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
    }
}
