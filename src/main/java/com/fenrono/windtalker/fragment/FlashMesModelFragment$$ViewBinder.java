/*
 * Binds the views of a FlashMesModelFragment layout into the fragment's fields and routes clicks
 * on the li_network view to the fragment's onClick(). unbind clears those fields again.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import com.fenrono.windtalker.R;

public class FlashMesModelFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.FlashMesModelFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  

  @Override
  public void bind( final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the given description if the id is missing from the layout, and
    // castView converts the found view to each field's declared type.
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork' and method 'onClick'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
    // handled, and the clicked view is not passed on.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling these fields lets the fragment tell that its view is gone, as onRefresh does by
    // checking swipeLayout.
    target.mircoPageRv = null;
    target.swipeLayout = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
