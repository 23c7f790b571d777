/*
 * Wires WeiLoginActivity's two input fields, login label, login area and version text to the
 * layout. Clicks on the login area go to the target's no-argument onClick. bind needs the layout
 * already set; unbind clears the five fields.
 */
package com.fenrono.oem.addwei;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class WeiLoginActivity$$ViewBinder<T extends WeiLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_phone_ed, "field 'loginPhoneEd'");
    target.loginPhoneEd = finder.castView(view, R.id.login_phone_ed, "field 'loginPhoneEd'");
    view = finder.findRequiredView(source, R.id.login_password_ed, "field 'loginPasswordEd'");
    target.loginPasswordEd = finder.castView(view, R.id.login_password_ed, "field 'loginPasswordEd'");
    view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv'");
    target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
    view = finder.findRequiredView(source, R.id.login_rl, "field 'loginRl' and method 'onClick'");
    target.loginRl = finder.castView(view, R.id.login_rl, "field 'loginRl'");
    // The debouncing listener drops a repeated click that arrives before the first is handled, so
    // a fast double tap starts one login. The target's onClick does not receive the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.versioncode_tv, "field 'versioncodeTv'");
    target.versioncodeTv = finder.castView(view, R.id.versioncode_tv, "field 'versioncodeTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all five fields releases the target's references to the old view tree.
    target.loginPhoneEd = null;
    target.loginPasswordEd = null;
    target.loginTv = null;
    target.loginRl = null;
    target.versioncodeTv = null;
  }
}
