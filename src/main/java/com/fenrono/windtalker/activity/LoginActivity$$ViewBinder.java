/*
 * Wires LoginActivity's layout views into its fields and sends clicks on the login button area and
 * the password eye icon to the activity's onClick. bind looks up each required view by id, casts
 * it into the matching field and attaches a ButterKnife debouncing click listener where a method
 * is bound. The Finder reports a missing view using the quoted description string. unbind later
 * clears the same fields.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class LoginActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_ed, "field 'loginPhoneEd'");
    target.loginPhoneEd = finder.castView(view, R.id.login_phone_ed, "field 'loginPhoneEd'");
    view = finder.findRequiredView(source, R.id.login_password_ed, "field 'loginPasswordEd'");
    target.loginPasswordEd = finder.castView(view, R.id.login_password_ed, "field 'loginPasswordEd'");
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv'");
    target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
    // The lookup result is used twice: it is stored in loginRl and then gets the click listener.
    // The listener must be attached before view is reassigned on the next lookup.
    view = finder.findRequiredView(source, R.id.login_rl, "field 'loginRl' and method 'onClick'");
    target.loginRl = finder.castView(view, R.id.login_rl, "field 'loginRl'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the login area does
    // not fire two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.versioncode_tv, "field 'versioncodeTv'");
    target.versioncodeTv = finder.castView(view, R.id.versioncode_tv, "field 'versioncodeTv'");
    // onClick tells the eye icon apart from the login area by view id, so both listeners can share
    // the one handler.
    view = finder.findRequiredView(source, R.id.password_eye_iv, "field 'passwordEyeIv' and method 'onClick'");
    target.passwordEyeIv = finder.castView(view, R.id.password_eye_iv, "field 'passwordEyeIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind set, so no field keeps a reference to the old view tree. The
   * click listeners set in bind are not removed here.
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
