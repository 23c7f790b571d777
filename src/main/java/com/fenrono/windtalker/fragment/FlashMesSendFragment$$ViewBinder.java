/*
 * Binds the fragment's record list and its pull-to-refresh container from the inflated layout.
 * Each required id is looked up, cast to the field's type and stored on the target.
 */
package com.fenrono.windtalker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class FlashMesSendFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.FlashMesSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.<RecyclerView>castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
    target.swipeLayout = finder.<SwipeRefreshLayout>castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
  }

  /**
   * Nulling the fields lets the fragment test swipeLayout for null and ignore responses that
   * arrive after its view is gone.
   */
  @Override
  public void unbind(T target) {
    target.mircoPageRv = null;
    target.swipeLayout = null;
  }
}
