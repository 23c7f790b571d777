/*
 * Connects the bulletin fragment's two view fields to views found by id in the inflated layout,
 * and clears them again on unbind.
 */
package com.fenrono.oem.messagefragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class MessageBulletinFragment$$ViewBinder<T extends MessageBulletinFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found in the layout; the quoted text names the
    // field in that error message.
    view = finder.findRequiredView(source, R.id.swipe_bulletin_all_refresh, "field 'swipeBulletinAllrefresh'");
    target.swipeBulletinAllrefresh = finder.castView(view, R.id.swipe_bulletin_all_refresh, "field 'swipeBulletinAllrefresh'");
    view = finder.findRequiredView(source, R.id.re_bulletin_list, "field 'reBulletinList'");
    target.reBulletinList = finder.castView(view, R.id.re_bulletin_list, "field 'reBulletinList'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views; the fragment checks the refresh layout for null
    // after this has run.
    target.swipeBulletinAllrefresh = null;
    target.reBulletinList = null;
  }
}
