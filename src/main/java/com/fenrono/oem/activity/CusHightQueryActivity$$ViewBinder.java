/*
 * Binds the CusHightQueryActivity views to its fields by resource id and routes taps on four of
 * them to the activity's single onClick handler. bind runs once against the inflated layout and
 * fills every annotated field. unbind clears the same ten fields. Both work on the target's fields
 * directly, so they must stay in step with the field list declared in CusHightQueryActivity.
 */
package com.fenrono.oem.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class CusHightQueryActivity$$ViewBinder<T extends CusHightQueryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id. findRequiredView fails with the quoted description if the layout
   * lacks the id, and castView fails with it if the view is the wrong type. So a renamed id or a
   * changed widget type fails here, at bind time, not later as a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // Only back_img, title_right_quertv, right_img and group_commit_rl get listeners. They all
    // call target.onClick, which tells them apart by view id. The debouncing listener drops rapid
    // repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv' and method 'onClick'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onClick'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.task_tab, "field 'taskTab'");
    target.taskTab = finder.castView(view, R.id.task_tab, "field 'taskTab'");
    view = finder.findRequiredView(source, R.id.task_vp, "field 'taskVp'");
    target.taskVp = finder.castView(view, R.id.task_vp, "field 'taskVp'");
    view = finder.findRequiredView(source, R.id.group_commit_rl, "field 'groupCommitRl' and method 'onClick'");
    target.groupCommitRl = finder.castView(view, R.id.group_commit_rl, "field 'groupCommitRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled. The listeners set in bind stay attached to the views,
   * and they still hold the target.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.taskTab = null;
    target.taskVp = null;
    target.groupCommitRl = null;
  }
}
