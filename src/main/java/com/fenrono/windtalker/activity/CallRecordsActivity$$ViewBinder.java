/*
 * Binds the call-records screen's views to the activity's fields via ButterKnife's ViewBinder.
 * bind finds each required view by id in the source, casts it to the field's type and assigns it,
 * and unbind resets the same eight fields to null. Beyond the title-bar widgets it supplies the
 * RecyclerView and SwipeRefreshLayout that the activity's list and refresh logic use, so those
 * fields hold views only between bind and unbind. The back image gets a debounced listener that
 * forwards to onClick.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class CallRecordsActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.CallRecordsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method because this one view serves both;
    // it appears only in the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
   * Any field added to bind needs a matching null here, or the activity keeps a reference to a
   * view after unbinding.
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
