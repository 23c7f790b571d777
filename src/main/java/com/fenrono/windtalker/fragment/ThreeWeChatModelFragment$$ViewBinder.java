/*
 * Binds the two views that ThreeWeChatModelFragment uses by their ids: the list from mirco_page_rv
 * and the swipe layout from mirco_page_fprl. findRequiredView fails when a view is missing, and
 * castView fails when a view has the wrong type.
 */
package com.fenrono.windtalker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class ThreeWeChatModelFragment$$ViewBinder<T extends ThreeWeChatModelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
  }

  /**
   * Sets both view fields to null, so fragment code that runs after unbinding has to check for
   * null.
   */
  @Override public void unbind(T target) {
    target.mircoPageRv = null;
    target.swipeLayout = null;
  }
}
