/*
 * Connects the two view fields of ThreeWeChatModelFragment to its inflated layout: bind looks up
 * the RecyclerView and the SwipeRefreshLayout by id and casts each to its field's type, and unbind
 * sets both fields back to null.
 */
package com.fenrono.oem.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class ThreeWeChatModelFragment$$ViewBinder<T extends com.fenrono.oem.fragment.ThreeWeChatModelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text goes into the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
  }

  /**
   * Once these fields are null, the fragment's delayed refresh sees swipeLayout == null and
   * returns early.
   */
  @Override public void unbind(T target) {
    target.mircoPageRv = null;
    target.swipeLayout = null;
  }
}
