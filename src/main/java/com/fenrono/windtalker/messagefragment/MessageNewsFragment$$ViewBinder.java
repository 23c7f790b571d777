/*
 * Connects MessageNewsFragment's two view fields to the inflated layout. bind looks up each
 * required view by id and casts it into the matching field. unbind clears both fields so the
 * fragment no longer holds its views.
 */
package com.fenrono.windtalker.messagefragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class MessageNewsFragment$$ViewBinder<T extends com.fenrono.windtalker.messagefragment.MessageNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails when the id is missing, and the quoted field name
    // appears in that error.
    view = (View) finder.findRequiredView(source, R.id.re_news_list, "field 'reList'");
    target.reList = (RecyclerView) finder.castView(view, R.id.re_news_list, "field 'reList'");
    view = (View) finder.findRequiredView(source, R.id.swipe_news_all_refresh, "field 'swipeAllrefresh'");
    target.swipeAllrefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_news_all_refresh, "field 'swipeAllrefresh'");
  }

  @Override
  public void unbind(T target) {
    target.reList = null;
    target.swipeAllrefresh = null;
  }
}
