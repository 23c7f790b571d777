/*
 * Connects MessageAllActivity's eight view fields, including an XTabLayout and the FrameLayout
 * that hosts the message fragments, to views found by id in the source. It also sends clicks on
 * the back image to onViewClicked. All lookups are required, so bind fails on a layout that lacks
 * any of these ids, and unbind nulls every field that bind set.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.windtalker.R;

public class MessageAllActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.MessageAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back_img is the only view here that also gets a listener. onViewClicked takes no argument,
    // so the clicked view p0 is not passed on.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = (ImageView) finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    // The cast to XTabLayout requires the layout to declare that widget class for task_tab; any
    // other class makes castView fail.
    view = finder.findRequiredView(source, R.id.task_tab, "field 'taskTab'");
    target.taskTab = (XTabLayout) finder.castView(view, R.id.task_tab, "field 'taskTab'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.messageContent = (FrameLayout) finder.castView(view, R.id.message_content, "field 'messageContent'");
  }

  /**
   * Clears all eight references once the activity unbinds; code that touches these fields
   * afterwards sees null.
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
