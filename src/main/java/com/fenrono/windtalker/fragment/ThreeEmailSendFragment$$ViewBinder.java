/*
 * Looks up the record list and the swipe-refresh layout by resource id in the given source, casts
 * them and stores them in the target fragment's fields; unbind sets both fields back to null.
 */
package com.fenrono.windtalker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class ThreeEmailSendFragment$$ViewBinder<T extends ThreeEmailSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // inflated layout must contain both views.
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mircoPageRv = null;
    target.swipeLayout = null;
  }
}
