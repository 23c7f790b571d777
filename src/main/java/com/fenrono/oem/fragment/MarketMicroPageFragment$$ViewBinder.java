/*
 * Looks up the five views that MarketMicroPageFragment needs by layout id and assigns them to its
 * fields, then clears the fields again on unbind. findRequiredView fails when an id is absent,
 * naming the quoted field in its message, and castView converts each view to the field's declared
 * type.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class MarketMicroPageFragment$$ViewBinder<T extends MarketMicroPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.market_swipe_view, "field \'mircoPageRv\'");
        target.mircoPageRv = finder.castView(view, R.id.market_swipe_view, "field \'mircoPageRv\'");
        view = finder.findRequiredView(source, R.id.mark_refresh_layout, "field \'swipeLayout\'");
        target.swipeLayout = finder.castView(view, R.id.mark_refresh_layout, "field \'swipeLayout\'");
        view = finder.findRequiredView(source, R.id.no_networkimg, "field \'noNetworkimg\'");
        target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field \'noNetworkimg\'");
        view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field \'emptyOnclickTv\'");
        target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field \'emptyOnclickTv\'");
        view = finder.findRequiredView(source, R.id.li_network, "field \'liNetwork\'");
        target.liNetwork = finder.castView(view, R.id.li_network, "field \'liNetwork\'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field means the fragment keeps no reference to a destroyed view
        // hierarchy, and later code can test a field for null to know the views are gone.
        target.mircoPageRv = null;
        target.swipeLayout = null;
        target.noNetworkimg = null;
        target.emptyOnclickTv = null;
        target.liNetwork = null;
    }
}
