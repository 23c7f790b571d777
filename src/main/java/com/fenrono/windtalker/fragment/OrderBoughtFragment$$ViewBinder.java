/*
 * Fills OrderBoughtFragment's five view fields from its layout and clears them again. bind looks
 * each view up by id, failing if it is absent, and casts it to the field's type, failing on a
 * mismatch. unbind nulls the same five fields, so the fragment holds no views after
 * ButterKnife.unbind runs in onDestroyView.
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

public class OrderBoughtFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.OrderBoughtFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // initView configures two of these views: the recycler view and the swipe layout around it.
    view = (View) finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = (RecyclerView) finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = (View) finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'mircoPageFprl'");
    target.mircoPageFprl = (SwipeRefreshLayout) finder.castView(view, R.id.mirco_page_fprl, "field 'mircoPageFprl'");
    view = (View) finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = (ImageView) finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = (View) finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = (TextView) finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = (View) finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = (LinearLayout) finder.castView(view, R.id.li_network, "field 'liNetwork'");
  }

  @Override
  public void unbind(T target) {
    target.mircoPageRv = null;
    target.mircoPageFprl = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
