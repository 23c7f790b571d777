/*
 * Binds the views of the customer order screen onto CustomerOrderActivity's fields, and later
 * clears them. bind looks up each required view by ID in the source and casts it into the matching
 * field. It also gives the back image a debounced click handler that calls target.onClick().
 * unbind nulls the same eight fields. bind must run before the activity reads any of those fields.
 */
package com.fenrono.oem.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class CustomerOrderActivity$$ViewBinder<T extends CustomerOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks this ID, so every
    // ID bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.re_list, "field 'reList'");
    target.reList = finder.castView(view, R.id.re_list, "field 'reList'");
    view = finder.findRequiredView(source, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
    target.swipeAllrefresh = finder.castView(view, R.id.swipe_allrefresh, "field 'swipeAllrefresh'");
  }

  /**
   * Nulls each bound field so the activity no longer holds its views; after this the fields must
   * not be read.
   */
  @Override public void unbind(T target) {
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
