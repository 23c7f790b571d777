/*
 * Connects MessageBulletinFragment to its two views by id. bind looks up each required view in
 * source and casts it into the matching target field. unbind sets both fields back to null, so the
 * fragment holds no view references after its view is torn down.
 */
package com.fenrono.windtalker.messagefragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class MessageBulletinFragment$$ViewBinder<T extends MessageBulletinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.swipe_bulletin_all_refresh, "field 'swipeBulletinAllrefresh'");
    target.swipeBulletinAllrefresh = finder.castView(view, R.id.swipe_bulletin_all_refresh, "field 'swipeBulletinAllrefresh'");
    view = finder.findRequiredView(source, R.id.re_bulletin_list, "field 'reBulletinList'");
    target.reBulletinList = finder.castView(view, R.id.re_bulletin_list, "field 'reBulletinList'");
  }

  @Override
  public void unbind(T target) {
    target.swipeBulletinAllrefresh = null;
    target.reBulletinList = null;
  }
}
