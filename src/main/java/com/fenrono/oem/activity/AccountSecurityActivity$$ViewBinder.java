/*
 * Connects the account-and-security layout to its activity. bind finds nine views by id in the
 * source, casts each to its target field's type and stores it. It wires the back image, the
 * right-hand text and the logout layout to the activity's onClick, which tells them apart by view
 * id. unbind sets the same nine fields back to null. The activity's handlers read these fields, so
 * bind has to complete first.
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

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups fail with an error quoting this description when the id is missing from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // Registered on the view found just above, before view is reused. The debouncing listener
    // drops a repeat click that comes in before the first one has been processed.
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
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    // The three password inputs are bound as fields only, with no listeners. The activity reads
    // their text when the save text is clicked.
    view = finder.findRequiredView(source, R.id.old_password_tv, "field 'oldPasswordTv'");
    target.oldPasswordTv = finder.castView(view, R.id.old_password_tv, "field 'oldPasswordTv'");
    view = finder.findRequiredView(source, R.id.new_password_tv, "field 'newPasswordTv'");
    target.newPasswordTv = finder.castView(view, R.id.new_password_tv, "field 'newPasswordTv'");
    view = finder.findRequiredView(source, R.id.copy_password_tv, "field 'copyPasswordTv'");
    target.copyPasswordTv = finder.castView(view, R.id.copy_password_tv, "field 'copyPasswordTv'");
    // castView casts to the field's declared type, here RelativeLayout, so the layout element with
    // this id has to be one.
    view = finder.findRequiredView(source, R.id.logout_bt, "field 'logoutBt' and method 'onClick'");
    target.logoutBt = finder.castView(view, R.id.logout_bt, "field 'logoutBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind remain on the views.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.oldPasswordTv = null;
    target.newPasswordTv = null;
    target.copyPasswordTv = null;
    target.logoutBt = null;
  }
}
