/*
 * Binds the five views that OrderBoughtFragment declares with @Bind to its fields by resource id,
 * and clears them again. bind finds each view in source and casts it to the field's type. unbind
 * sets the same five fields back to null.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class OrderBoughtFragment$$ViewBinder<T extends OrderBoughtFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout. The quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'mircoPageFprl'");
    target.mircoPageFprl = finder.castView(view, R.id.mirco_page_fprl, "field 'mircoPageFprl'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
  }

  @Override public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView, so the fragment keeps no
    // views once its view is gone.
    target.mircoPageRv = null;
    target.mircoPageFprl = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
