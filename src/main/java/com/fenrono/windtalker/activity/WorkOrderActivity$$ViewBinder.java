/*
 * Connects the views of WorkOrderActivity's layout to its fields through ButterKnife. bind looks
 * up each required id in the source, casts it to the field's widget type and stores it. It also
 * wires the back and right image clicks to the activity's single onClick handler, and unbind later
 * clears every field that bind set.
 */
package com.fenrono.windtalker.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class WorkOrderActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.WorkOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing back_img view
    // reports everything that depended on it.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onClick'");
    target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
    // This listener calls the same target.onClick as the back image, and that handler tells the
    // two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.re_list, "field 'list'");
    target.list = (RecyclerView) finder.castView(view, R.id.re_list, "field 'list'");
    view = finder.findRequiredView(source, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
    target.swipeAllrefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the layout's views once it is unbound.
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.list = null;
    target.swipeAllrefresh = null;
  }
}
