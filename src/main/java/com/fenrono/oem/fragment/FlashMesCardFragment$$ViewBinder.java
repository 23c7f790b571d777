/*
 * Binds the fragment's views for ButterKnife: each required view is looked up by id, cast to its
 * field's type and assigned to the target. The li_network view also gets a click listener that
 * calls the target's onClick. unbind nulls the same five fields, so the fragment keeps no view
 * references once its view is gone.
 */
package com.fenrono.oem.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

/**
 * Works for FlashMesCardFragment or any subclass of it; bind and unbind must handle the same set
 * of fields.
 */
public class FlashMesCardFragment$$ViewBinder<T extends FlashMesCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is not in the inflated layout, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    // This description names both the field and the click method, because this one view serves
    // both.
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork' and method 'onClick'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    // DebouncingOnClickListener drops a rapid repeat tap, so onClick does not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mircoPageRv = null;
    target.swipeLayout = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
