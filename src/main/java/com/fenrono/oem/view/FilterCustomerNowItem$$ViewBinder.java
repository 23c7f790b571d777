/*
 * Connects the view fields of FilterCustomerNowItem to the views in its layout for ButterKnife.
 * bind looks up each id in source through the finder, casts the view to the field's type and
 * stores it on the target. unbind sets the same thirteen fields back to null.
 */
package com.fenrono.oem.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class FilterCustomerNowItem$$ViewBinder<T extends FilterCustomerNowItem> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so an id that is not found in source fails with an error
     * carrying the quoted field description. Fields assigned before that failure stay set.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // The one local view is reused for every lookup. Each find and cast pair must use the same
        // id so the view and the description match the field being filled.
        View view = finder.findRequiredView(source, R.id.ll_system_select, "field 'll_system_select'");
        target.ll_system_select = finder.castView(view, R.id.ll_system_select, "field 'll_system_select'");

        view = finder.findRequiredView(source, R.id.rl_system_time, "field 'rl_system_time'");
        target.rl_system_time = finder.castView(view, R.id.rl_system_time, "field 'rl_system_time'");

        view = finder.findRequiredView(source, R.id.tv_system_time, "field 'tv_system_time'");
        target.tv_system_time = finder.castView(view, R.id.tv_system_time, "field 'tv_system_time'");

        view = finder.findRequiredView(source, R.id.rl_system_call, "field 'rl_system_call'");
        target.rl_system_call = finder.castView(view, R.id.rl_system_call, "field 'rl_system_call'");

        view = finder.findRequiredView(source, R.id.tv_system_call, "field 'tv_system_call'");
        target.tv_system_call = finder.castView(view, R.id.tv_system_call, "field 'tv_system_call'");

        view = finder.findRequiredView(source, R.id.rl_system_intelligent, "field 'rl_system_intelligent'");
        target.rl_system_intelligent = finder.castView(view, R.id.rl_system_intelligent, "field 'rl_system_intelligent'");

        view = finder.findRequiredView(source, R.id.tv_system_intelligent, "field 'tv_system_intelligent'");
        target.tv_system_intelligent = finder.castView(view, R.id.tv_system_intelligent, "field 'tv_system_intelligent'");

        view = finder.findRequiredView(source, R.id.rl_system_advanced, "field 'rl_system_advanced'");
        target.rl_system_advanced = finder.castView(view, R.id.rl_system_advanced, "field 'rl_system_advanced'");

        view = finder.findRequiredView(source, R.id.tv_system_advanced, "field 'tv_system_advanced'");
        target.tv_system_advanced = finder.castView(view, R.id.tv_system_advanced, "field 'tv_system_advanced'");

        view = finder.findRequiredView(source, R.id.iv_system_time, "field 'iv_system_time'");
        target.iv_system_time = finder.castView(view, R.id.iv_system_time, "field 'iv_system_time'");

        view = finder.findRequiredView(source, R.id.iv_system_call, "field 'iv_system_call'");
        target.iv_system_call = finder.castView(view, R.id.iv_system_call, "field 'iv_system_call'");

        view = finder.findRequiredView(source, R.id.iv_system_intelligent, "field 'iv_system_intelligent'");
        target.iv_system_intelligent = finder.castView(view, R.id.iv_system_intelligent, "field 'iv_system_intelligent'");

        view = finder.findRequiredView(source, R.id.iv_system_advanced, "field 'iv_system_advanced'");
        target.iv_system_advanced = finder.castView(view, R.id.iv_system_advanced, "field 'iv_system_advanced'");

    }

    /**
     * After this runs, the methods in FilterCustomerNowItem that use these fields without a check
     * would fail on null. These are the tab highlighting in onClick and the four hide callbacks.
     * Only the four set*TagCenter setters test for null.
     */
    @Override
    public void unbind(T target) {
        target.ll_system_select = null;

        target.rl_system_time = null;

        target.tv_system_time = null;

        target.rl_system_call = null;

        target.tv_system_call = null;

        target.rl_system_intelligent = null;

        target.tv_system_intelligent = null;

        target.rl_system_advanced = null;

        target.tv_system_advanced = null;

        target.iv_system_time = null;

        target.iv_system_call = null;

        target.iv_system_intelligent = null;

        target.iv_system_advanced = null;

    }
}
