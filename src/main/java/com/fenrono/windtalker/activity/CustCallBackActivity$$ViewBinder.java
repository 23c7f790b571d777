/*
 * Binds the views of CustCallBackActivity's layout to its fields and wires the back button to its
 * click handler, then clears those fields again on unbind. bind looks up each id in source through
 * finder and casts the view to the field's declared type. The quoted descriptions are only used in
 * the error raised when a required view is missing or has the wrong type. unbind nulls exactly the
 * eight fields that bind sets, so the two methods must be edited together.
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

public class CustCallBackActivity$$ViewBinder<T extends CustCallBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back_img is looked up once and serves both the field and the click listener, which is why
    // its description names the field and the method.
    view = (View) finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener drops repeat taps that arrive before the previous click has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The same local view is reused for each lookup; castView fails if the layout holds a view of
    // another type under that id.
    view = (View) finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = (View) finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = (ImageView) finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = (View) finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = (View) finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = (View) finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = (View) finder.findRequiredView(source, R.id.re_list, "field 'reList'");
    target.reList = (RecyclerView) finder.castView(view, R.id.re_list, "field 'reList'");
    view = (View) finder.findRequiredView(source, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
    target.swipeAllrefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
  }

  @Override public void unbind(T target) {
    // Releasing each view here lets the activity stop holding its layout; any binding added in
    // bind needs a matching line here.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.reList = null;
    target.swipeAllrefresh = null;
  }
}
