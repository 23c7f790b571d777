/*
 * Wires MarriageTagbaseActivity's seven view fields to views looked up by resource id in the given
 * source, and routes clicks on the back image and on the right-hand text to the activity's
 * onClick. bind must run after the activity's layout is set, because every lookup is required and
 * fails if an id is missing. unbind clears the same fields so the activity no longer refers to the
 * views.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class MarriageTagbaseActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.MarriageTagbaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and then cast with castView. The description string
   * names the field, and any bound method, for the error raised when the view is absent or has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.industry_tag_list, "field 'industryTagList'");
    target.industryTagList = (ListView) finder.castView(view, R.id.industry_tag_list, "field 'industryTagList'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener may drop taps that follow each other quickly. It passes the clicked
    // view on, so onClick can switch on its id to tell the back image from the save text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = (ImageView) finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
  }

  /**
   * Only the bound fields are nulled here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.industryTagList = null;
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
  }
}
