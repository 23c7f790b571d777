/*
 * Binds an AddTaskActivity to its inflated layout. bind looks up each view by resource id, casts
 * it to the declared field type and stores it on the target. For the back image, the save text and
 * the task input rows, it also attaches a click listener that forwards to the target's single
 * onClick handler. unbind clears the same view fields so the activity no longer holds them. bind
 * must run after the layout is set, because each lookup is required and fails when the id is
 * absent.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class AddTaskActivity$$ViewBinder<T extends AddTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field and method that need the view,
   * and it appears in the error raised when the view is missing from source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image both fills a field and receives clicks, so the same view variable is used for
    // the listener before the next lookup reassigns it.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener ignores a further click that arrives before the main thread has
    // run again after the first, so one fast double tap on a row yields a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout and the right image are only stored; they get no click listener.
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.task_title_tv, "field 'taskTitleTv' and method 'onClick'");
    // castView checks the view against the field type, and the title view is cast to EditText
    // because the target declares it that way, as it does the remark view.
    target.taskTitleTv = finder.castView(view, R.id.task_title_tv, "field 'taskTitleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_type_tv, "field 'taskTypeTv' and method 'onClick'");
    target.taskTypeTv = finder.castView(view, R.id.task_type_tv, "field 'taskTypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_level_tv, "field 'taskLevelTv' and method 'onClick'");
    target.taskLevelTv = finder.castView(view, R.id.task_level_tv, "field 'taskLevelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_executorname_tv, "field 'taskExecutornameTv' and method 'onClick'");
    target.taskExecutornameTv = finder.castView(view, R.id.task_executorname_tv, "field 'taskExecutornameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_customer_tv, "field 'taskCustomerTv' and method 'onClick'");
    target.taskCustomerTv = finder.castView(view, R.id.task_customer_tv, "field 'taskCustomerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_complete_time_tv, "field 'taskCompleteTimeTv' and method 'onClick'");
    target.taskCompleteTimeTv = finder.castView(view, R.id.task_complete_time_tv, "field 'taskCompleteTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.task_remark_tv, "field 'taskRemarkTv'");
    target.taskRemarkTv = finder.castView(view, R.id.task_remark_tv, "field 'taskRemarkTv'");
  }

  /**
   * Nulls every field set in bind, so the target does not keep views after the layout is released;
   * the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.taskTitleTv = null;
    target.taskTypeTv = null;
    target.taskLevelTv = null;
    target.taskExecutornameTv = null;
    target.taskCustomerTv = null;
    target.taskCompleteTimeTv = null;
    target.taskRemarkTv = null;
  }
}
