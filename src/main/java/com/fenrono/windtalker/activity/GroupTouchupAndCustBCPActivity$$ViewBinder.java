/*
 * Binds the views of GroupTouchupAndCustBCPActivity's layout to its fields and wires its clickable
 * rows to its single click handler. bind looks up each view by resource id in the given source,
 * casts it to the field's type and stores it on the target. The views for back_img, right_tv,
 * add_weixin, send_sms, send_email, send_ballemail and delete_all_rl also get a listener that
 * forwards to target.onViewClicked, where the view's id picks the action. unbind nulls the same
 * fourteen fields, so it belongs after bind, when the screen is torn down.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class GroupTouchupAndCustBCPActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.GroupTouchupAndCustBCPActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent from source. Every id here must therefore exist in the layout, including rows the
    // activity later hides.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // A debouncing listener ignores repeat clicks that arrive in quick succession, so a double tap
    // does not run onViewClicked twice. All seven click listeners forward to the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handler, such as this title, are only found and cast.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.group_name_touch_tv, "field 'groupNameTouchTv'");
    target.groupNameTouchTv = finder.castView(view, R.id.group_name_touch_tv, "field 'groupNameTouchTv'");
    view = finder.findRequiredView(source, R.id.add_weixin, "field 'addWeixin' and method 'onViewClicked'");
    target.addWeixin = finder.castView(view, R.id.add_weixin, "field 'addWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineTouch and viewDelete are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.line_touch, "field 'lineTouch'");
    target.lineTouch = view;
    view = finder.findRequiredView(source, R.id.send_sms, "field 'sendSms' and method 'onViewClicked'");
    target.sendSms = finder.castView(view, R.id.send_sms, "field 'sendSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_email, "field 'sendEmail' and method 'onViewClicked'");
    target.sendEmail = finder.castView(view, R.id.send_email, "field 'sendEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_ballemail, "field 'sendBallemail' and method 'onViewClicked'");
    target.sendBallemail = finder.castView(view, R.id.send_ballemail, "field 'sendBallemail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name deleteRl does not follow the id delete_all_rl. Renaming either one means
    // changing this pair and the matching case in onViewClicked.
    view = finder.findRequiredView(source, R.id.delete_all_rl, "field 'deleteRl' and method 'onViewClicked'");
    target.deleteRl = finder.castView(view, R.id.delete_all_rl, "field 'deleteRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_delete, "field 'viewDelete'");
    target.viewDelete = view;
  }

  @Override
  public void unbind(T target) {
    // Nulling each field lets the activity drop its view references. The click listeners set in
    // bind stay attached to the views themselves.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.groupNameTouchTv = null;
    target.addWeixin = null;
    target.lineTouch = null;
    target.sendSms = null;
    target.sendEmail = null;
    target.sendBallemail = null;
    target.deleteRl = null;
    target.viewDelete = null;
  }
}
