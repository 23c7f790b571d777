/*
 * Wires MarketFlashContentActivity's title-bar views and preview text into its fields, and sends
 * back-icon clicks to the activity's no-argument onClick. bind looks up each required view by id
 * and casts it into the field. The Finder reports a missing view by the quoted description, and
 * unbind clears every field that bind set.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class MarketFlashContentActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.MarketFlashContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is the only view that gets a click listener; the other views are bound as
    // fields only.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The target's onClick takes no view, so the clicked view p0 is not passed on.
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
    // The preview TextView is filled later by the detail request's callback.
    view = finder.findRequiredView(source, R.id.mar_flash_show_tv, "field 'marFlashShowTv'");
    target.marFlashShowTv = finder.castView(view, R.id.mar_flash_show_tv, "field 'marFlashShowTv'");
  }

  /**
   * Nulls each field that bind set; the listener on the back icon is not removed.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.marFlashShowTv = null;
  }
}
