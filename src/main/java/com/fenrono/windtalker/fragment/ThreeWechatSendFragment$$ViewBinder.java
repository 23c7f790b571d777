/*
 * Connects ThreeWechatSendFragment to its layout for ButterKnife: bind finds the RecyclerView and
 * the SwipeRefreshLayout by id in source and stores them in the fragment's fields, and unbind
 * clears both fields.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class ThreeWechatSendFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.ThreeWechatSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is not found in source.
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
  }

  @Override public void unbind(T target) {
    target.mircoPageRv = null;
    target.swipeLayout = null;
  }
}
