/*
 * Generated ButterKnife binder for MarketChatGroupFragment. bind copies five views from the
 * inflated layout into the fragment's fields, and unbind nulls them again. The fragment relies on
 * bind running in onCreateView before init, and it checks for a null field after unbind to tell
 * that a delayed callback outlived the view.
 */
package com.fenrono.oem.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class MarketChatGroupFragment$$ViewBinder<T extends MarketChatGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id raises an error that names the quoted field, so
    // fragment_mirco_page must contain all five ids.
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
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
