/*
 * Copies five views from an inflated layout into the fragment's package-visible fields, and clears
 * them again. bind runs one find-then-cast step per field. unbind nulls the same five fields so
 * the fragment holds no view references once its view is gone.
 */
package com.fenrono.windtalker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class MarketMicroPageFragment$$ViewBinder<T extends MarketMicroPageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks the id up as a required view and then casts it to the field's type. The
        // quoted field name only labels the error ButterKnife raises when the view is absent or of
        // the wrong type.
        view = (View) finder.findRequiredView(source, R.id.market_swipe_view, "field 'mircoPageRv'");
        target.mircoPageRv = (RecyclerView) finder.castView(view, R.id.market_swipe_view, "field 'mircoPageRv'");
        view = (View) finder.findRequiredView(source, R.id.mark_refresh_layout, "field 'swipeLayout'");
        target.swipeLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mark_refresh_layout, "field 'swipeLayout'");
        view = (View) finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
        target.noNetworkimg = (ImageView) finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
        view = (View) finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        target.emptyOnclickTv = (TextView) finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        view = (View) finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
        target.liNetwork = (LinearLayout) finder.castView(view, R.id.li_network, "field 'liNetwork'");
    }

    @Override
    public void unbind(T target) {
        // This must clear exactly the fields that bind sets. The fragment reaches it through
        // ButterKnife.unbind in onDestroyView.
        target.mircoPageRv = null;
        target.swipeLayout = null;
        target.noNetworkimg = null;
        target.emptyOnclickTv = null;
        target.liNetwork = null;
    }
}
