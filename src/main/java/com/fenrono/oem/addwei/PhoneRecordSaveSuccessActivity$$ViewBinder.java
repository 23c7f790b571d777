/*
 * Wires PhoneRecordSaveSuccessActivity's view fields to the inflated layout, and sends clicks on
 * the close text and the three action rows to its single onClick method. bind needs the layout
 * already set, because every lookup is required. unbind clears the same seven fields.
 */
package com.fenrono.oem.addwei;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class PhoneRecordSaveSuccessActivity$$ViewBinder<T extends PhoneRecordSaveSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent, so a
    // layout missing any of these views stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // one tap reaches onClick once. Passing the view through lets the target switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_friend_ll, "field 'addFriendLl' and method 'onClick'");
    target.addFriendLl = finder.castView(view, R.id.add_friend_ll, "field 'addFriendLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_mess_ll, "field 'sendMessLl' and method 'onClick'");
    target.sendMessLl = finder.castView(view, R.id.send_mess_ll, "field 'sendMessLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.send_email_ll, "field 'sendEmailLl' and method 'onClick'");
    target.sendEmailLl = finder.castView(view, R.id.send_email_ll, "field 'sendEmailLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the target's references to the old view tree.
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.addFriendLl = null;
    target.sendMessLl = null;
    target.sendEmailLl = null;
  }
}
