/*
 * Binds the views of MarketLocationFragment. bind looks up each required view by its id, casts it
 * and stores it in the matching field of the target, and unbind sets the same five fields back to
 * null.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class MarketLocationFragment$$ViewBinder<T extends MarketLocationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field, so ButterKnife's error can say which field is
        // missing when this id is not found in source. findRequiredView fails in that case instead
        // of returning null.
        view = finder.findRequiredView(source, R.id.market_swipe_view, "field 'marketSwipeView'");
        target.marketSwipeView = finder.castView(view, R.id.market_swipe_view, "field 'marketSwipeView'");
        view = finder.findRequiredView(source, R.id.mark_refresh_layout, "field 'markRefreshLayout'");
        target.markRefreshLayout = finder.castView(view, R.id.mark_refresh_layout, "field 'markRefreshLayout'");
        view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
        target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
        view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
        target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the fragment keeps no references to views after its view
        // hierarchy is torn down.
        target.marketSwipeView = null;
        target.markRefreshLayout = null;
        target.noNetworkimg = null;
        target.emptyOnclickTv = null;
        target.liNetwork = null;
    }
}
