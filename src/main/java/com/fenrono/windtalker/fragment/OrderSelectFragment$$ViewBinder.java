/*
 * Connects the five widget fields of an OrderSelectFragment to the views in its inflated layout,
 * and clears them again. bind finds each required view by id in source and casts it to the field's
 * declared type; the quoted field name goes into the finder's failure message when a view is
 * missing or has the wrong type.
 */
package com.fenrono.windtalker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

/**
 * T is generic so that a subclass of the fragment can reuse these bindings.
 */
public class OrderSelectFragment$$ViewBinder<T extends OrderSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused: each found view is cast and stored before the next lookup
    // overwrites it.
    View view;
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

  @Override
  public void unbind(T target) {
    // Nulling every field drops the fragment's references to views that have been destroyed;
    // ButterKnife.unbind in onDestroyView leads here.
    target.mircoPageRv = null;
    target.mircoPageFprl = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
