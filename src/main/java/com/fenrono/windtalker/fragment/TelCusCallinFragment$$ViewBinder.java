/*
 * Connects the fragment's five view fields to views in its inflated layout and releases them
 * again. bind looks up each required view by id, casts it to the field's type, and gives the
 * no-network image a click listener that calls the target's onClick. unbind sets every field to
 * null, so the fragment keeps no views after its view is torn down.
 */
package com.fenrono.windtalker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class TelCusCallinFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.TelCusCallinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the layout, and the quoted text names the field
    // in that error.
    view = (View) finder.findRequiredView(source, R.id.market_swipe_view, "field 'marketSwipeView'");
    target.marketSwipeView = (RecyclerView) finder.castView(view, R.id.market_swipe_view, "field 'marketSwipeView'");
    view = (View) finder.findRequiredView(source, R.id.mark_refresh_layout, "field 'markRefreshLayout'");
    target.markRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.mark_refresh_layout, "field 'markRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg' and method 'onClick'");
    target.noNetworkimg = (ImageView) finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
    view = (View) finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = (TextView) finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = (View) finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = (LinearLayout) finder.castView(view, R.id.li_network, "field 'liNetwork'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, any code in the fragment that uses these fields must check them for null.
    target.marketSwipeView = null;
    target.markRefreshLayout = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
