/*
 * Wires LoginActivity's layout into its fields. bind looks up each view by id in the source, casts
 * it to the field's type and stores it on the target. It also attaches click handlers to the login
 * button area and the password eye icon, and unbind later clears the same six fields. bind must
 * run after the layout is set, since every lookup is required.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a renamed or removed view breaks binding at startup.
    view = finder.findRequiredView(source, R.id.login_phone_ed, "field 'loginPhoneEd'");
    target.loginPhoneEd = finder.castView(view, R.id.login_phone_ed, "field 'loginPhoneEd'");
    view = finder.findRequiredView(source, R.id.login_password_ed, "field 'loginPasswordEd'");
    target.loginPasswordEd = finder.castView(view, R.id.login_password_ed, "field 'loginPasswordEd'");
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv'");
    target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
    view = finder.findRequiredView(source, R.id.login_rl, "field 'loginRl' and method 'onClick'");
    target.loginRl = finder.castView(view, R.id.login_rl, "field 'loginRl'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the login area sends one request. Both listeners forward the clicked view so onClick can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.versioncode_tv, "field 'versioncodeTv'");
    target.versioncodeTv = finder.castView(view, R.id.versioncode_tv, "field 'versioncodeTv'");
    view = finder.findRequiredView(source, R.id.password_eye_iv, "field 'passwordEyeIv' and method 'onClick'");
    target.passwordEyeIv = finder.castView(view, R.id.password_eye_iv, "field 'passwordEyeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.loginPhoneEd = null;
    target.loginPasswordEd = null;
    target.loginTv = null;
    target.loginRl = null;
    target.versioncodeTv = null;
    target.passwordEyeIv = null;
  }
}
