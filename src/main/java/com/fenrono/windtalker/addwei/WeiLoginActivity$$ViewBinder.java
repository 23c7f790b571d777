/*
 * Connects WeiLoginActivity's five annotated fields to the views in its layout and detaches them
 * again. bind finds and casts each view by id. It gives the login row a debounced click listener
 * that calls the target's no-argument onClick, which starts the login request. unbind nulls all
 * five fields.
 */
package com.fenrono.windtalker.addwei;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class WeiLoginActivity$$ViewBinder<T extends WeiLoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_phone_ed, "field 'loginPhoneEd'");
        target.loginPhoneEd = finder.castView(view, R.id.login_phone_ed, "field 'loginPhoneEd'");
        view = finder.findRequiredView(source, R.id.login_password_ed, "field 'loginPasswordEd'");
        target.loginPasswordEd = finder.castView(view, R.id.login_password_ed, "field 'loginPasswordEd'");
        view = finder.findRequiredView(source, R.id.login_tv, "field 'loginTv'");
        target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
        // The login row is the only binding with a click handler; the others are fields only, and
        // findRequiredView fails with the quoted field name if an id is missing.
        view = finder.findRequiredView(source, R.id.login_rl, "field 'loginRl' and method 'onClick'");
        target.loginRl = finder.castView(view, R.id.login_rl, "field 'loginRl'");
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
        // Reached through ButterKnife.unbind in the activity's onDestroy; the fields are null
        // afterwards.
        target.loginPhoneEd = null;
        target.loginPasswordEd = null;
        target.loginTv = null;
        target.loginRl = null;
        target.versioncodeTv = null;
    }
}
