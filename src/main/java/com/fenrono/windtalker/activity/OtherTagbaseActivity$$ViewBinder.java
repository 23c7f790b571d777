/*
 * Butter Knife binder for the tag-list screen. It finds seven views by id, casts each to its field
 * type and stores it in the activity. back_img and right_tv get a click listener that forwards to
 * onClick. unbind nulls the same seven fields.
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

public class OtherTagbaseActivity$$ViewBinder<T extends OtherTagbaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.industry_tag_list, "field 'industryTagList'");
    target.industryTagList = (ListView) finder.castView(view, R.id.industry_tag_list, "field 'industryTagList'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing wrapper drops a repeat tap that arrives while the first is still being
    // handled, so a double tap on the back image or the save text reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    // groupQueryImg and rightImg are bound for the activity to show or hide; neither gets a
    // listener.
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = (ImageView) finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // allReLayout is stored with no listener.
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
  }

  /**
   * Clearing the fields lets the views be collected after unbind, but the listeners set in bind
   * stay on the views.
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
