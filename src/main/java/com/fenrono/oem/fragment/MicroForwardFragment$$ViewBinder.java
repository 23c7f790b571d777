/*
 * Looks up five views by resource id in the given source, casts each to its field's type and
 * stores it on the fragment; unbind sets the same five fields back to null. Each lookup passes a
 * string naming its field, so the failure for a missing id names the field it was meant for.
 */
package com.fenrono.oem.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class MicroForwardFragment$$ViewBinder<T extends MicroForwardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Resource ids and field names differ: market_swipe_view fills mircoPageRv and
    // mark_refresh_layout fills swipeLayout.
    view = finder.findRequiredView(source, R.id.market_swipe_view, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.market_swipe_view, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mark_refresh_layout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mark_refresh_layout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
  }

  /**
   * Clearing the fields lets a discarded view tree be released while the fragment object lives on.
   */
  @Override public void unbind(T target) {
    target.mircoPageRv = null;
    target.swipeLayout = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
