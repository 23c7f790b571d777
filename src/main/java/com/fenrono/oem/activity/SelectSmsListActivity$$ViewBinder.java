/*
 * Wires the SMS template screen's views to the fields of SelectSmsListActivity and routes clicks
 * on three of them to its onViewClicked(View). bind looks up each required view by id and casts it
 * to the field's type. It attaches a debounced click listener to the back image, the right-hand
 * text and the confirm layout. unbind clears the same eight fields, so bind must run before the
 * activity touches any of them.
 */
package com.fenrono.oem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

/**
 * The type bound lets one binder serve SelectSmsListActivity and any subclass, since every
 * assignment goes through target.
 */
public class SelectSmsListActivity$$ViewBinder<T extends com.fenrono.oem.activity.SelectSmsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id; the description string names the field
    // and method in that failure message.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The clicked view is passed on so the activity's single handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // The right-hand text shares the back image's handler; the activity closes the screen for both
    // ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.cus_query_rv, "field 'cusQueryRv'");
    target.cusQueryRv = finder.castView(view, R.id.cus_query_rv, "field 'cusQueryRv'");
    view = finder.findRequiredView(source, R.id.cus_query_sure_rl, "field 'cusQuerySureRl' and method 'onViewClicked'");
    target.cusQuerySureRl = finder.castView(view, R.id.cus_query_sure_rl, "field 'cusQuerySureRl'");
    // Tapping the confirm layout is what triggers the batch send in the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to the views once they are
    // released.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.cusQueryRv = null;
    target.cusQuerySureRl = null;
  }
}
