/*
 * Looks up the fragment's list view and its swipe-refresh layout by resource id in the source
 * view, casts each one to its field's type and assigns it to the target. unbind later clears both
 * fields. If either view is missing, findRequiredView throws, so bind never leaves only one field
 * set.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class ThreeWechatSendFragment$$ViewBinder<T extends ThreeWechatSendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both fields after the view is torn down means the fragment no longer holds views
    // from a destroyed layout.
    target.mircoPageRv = null;
    target.swipeLayout = null;
  }
}
