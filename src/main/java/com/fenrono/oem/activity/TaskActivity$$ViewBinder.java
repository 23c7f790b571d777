/*
 * Wires TaskActivity's six view fields to views found by id in the given source, and routes clicks
 * on the back and right images to target.onClick; unbind later sets the same six fields back to
 * null.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying this description when the id is absent, so the
    // layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onClick'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // reset, so a quick double tap on this image starts AddTaskActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_tab, "field 'taskTab'");
    target.taskTab = finder.castView(view, R.id.task_tab, "field 'taskTab'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.task_vp, "field 'taskVp'");
    target.taskVp = finder.castView(view, R.id.task_vp, "field 'taskVp'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's view references; none of them may be used after
    // unbind.
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.taskTab = null;
    target.rightTv = null;
    target.taskVp = null;
  }
}
