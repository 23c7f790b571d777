/*
 * Binds the fragment's view fields to views found in a source by resource id, and clears them
 * again on unbind. bind looks up each id with findRequiredView, then casts the view to the field's
 * declared type. The quoted field name is passed along for the error raised when a view is missing
 * or of the wrong type. The fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind
 * in onDestroyView, and these calls reach the two methods here.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class EmailAnalChannelFragment$$ViewBinder<T extends EmailAnalChannelFragment> implements ButterKnife.ViewBinder<T> {
    public EmailAnalChannelFragment$$ViewBinder() {
    }

    /**
     * source is the inflated root view handed over from onCreateView. Each lookup reuses the one
     * view variable. A layout element whose class does not match the field's type fails at the
     * cast step.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.message_name_tv, "field \'messageNameTv\'");
        target.messageNameTv = finder.castView(view, R.id.message_name_tv, "field \'messageNameTv\'");
        view = finder.findRequiredView(source, R.id.message_send_tv, "field \'messageSendTv\'");
        target.messageSendTv = finder.castView(view, R.id.message_send_tv, "field \'messageSendTv\'");
        view = finder.findRequiredView(source, R.id.message_funnel_person_tv, "field \'messageFunnelPersonTv\'");
        target.messageFunnelPersonTv = finder.castView(view, R.id.message_funnel_person_tv, "field \'messageFunnelPersonTv\'");
        view = finder.findRequiredView(source, R.id.channel_reicver_number_tv, "field \'channelReicverNumberTv\'");
        target.channelReicverNumberTv = finder.castView(view, R.id.channel_reicver_number_tv, "field \'channelReicverNumberTv\'");
        view = finder.findRequiredView(source, R.id.channel_reicver_bfb_tv, "field \'channelReicverBfbTv\'");
        target.channelReicverBfbTv = finder.castView(view, R.id.channel_reicver_bfb_tv, "field \'channelReicverBfbTv\'");
        view = finder.findRequiredView(source, R.id.channel_look_number_tv, "field \'channelLookNumberTv\'");
        target.channelLookNumberTv = finder.castView(view, R.id.channel_look_number_tv, "field \'channelLookNumberTv\'");
        view = finder.findRequiredView(source, R.id.channel_look_bfb_tv, "field \'channelLookBfbTv\'");
        target.channelLookBfbTv = finder.castView(view, R.id.channel_look_bfb_tv, "field \'channelLookBfbTv\'");
        view = finder.findRequiredView(source, R.id.channel_vist_number_tv, "field \'channelVistNumberTv\'");
        target.channelVistNumberTv = finder.castView(view, R.id.channel_vist_number_tv, "field \'channelVistNumberTv\'");
        view = finder.findRequiredView(source, R.id.channel_vist_bfb_tv, "field \'channelVistBfbTv\'");
        target.channelVistBfbTv = finder.castView(view, R.id.channel_vist_bfb_tv, "field \'channelVistBfbTv\'");
        // This is the only field that is not a TextView. The fragment toggles its visibility and
        // never writes text into it.
        view = finder.findRequiredView(source, R.id.anal_funnel_visit_ll, "field \'vistiLl\'");
        target.vistiLl = finder.castView(view, R.id.anal_funnel_visit_ll, "field \'vistiLl\'");
    }

    /**
     * Every field that bind sets is cleared here. The fragment's resultOk tests
     * channelReicverNumberTv for null to tell whether the views are gone, so that field in
     * particular must be reset.
     */
    public void unbind(T target) {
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
