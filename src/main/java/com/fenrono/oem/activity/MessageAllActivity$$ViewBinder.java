/*
 * Finds the announcement screen's eight views in the source, casts each to the type of its field
 * and assigns it to the target. A tap on the back image reaches onViewClicked through a debouncing
 * listener that drops rapid repeat taps. onViewClicked takes no view argument, so the clicked view
 * is not passed on. unbind clears the same eight fields. If an id is missing, findRequiredView
 * fails with the quoted field description.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.oem.R;

public class MessageAllActivity$$ViewBinder<T extends MessageAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description mentions both the field and the method, because this one lookup supplies the
    // field value and the click target.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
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
    // The layout must hold an XTabLayout under this id, or the cast fails when the screen is
    // bound.
    view = finder.findRequiredView(source, R.id.task_tab, "field 'taskTab'");
    target.taskTab = finder.castView(view, R.id.task_tab, "field 'taskTab'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.messageContent = finder.castView(view, R.id.message_content, "field 'messageContent'");
  }

  /**
   * Only releases the field references. The click listener stays on the back image.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.taskTab = null;
    target.messageContent = null;
  }
}
