/*
 * Binds AccountSecurityActivity's annotated fields to the views of its password-change layout and
 * routes three clickable views to its onClick. bind fetches each required id from source, casts it
 * to the field's type and assigns it directly, and unbind nulls the same fields again. Every
 * listener forwards to the single onClick, which branches on the view id.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with this description, so the layout must
        // contain back_img, right_tv and logout_bt as well as the text fields.
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
        // Forwards the back tap to onClick, which finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
        target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
        // Debouncing drops a second tap that arrives before the first is dispatched, so a quick
        // double tap on save does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
        target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
        // The three password inputs are cast to EditText, which the activity needs in order to
        // read their text. A different widget type at these ids makes castView fail.
        view = finder.findRequiredView(source, R.id.old_password_tv, "field 'oldPasswordTv'");
        target.oldPasswordTv = (EditText) finder.castView(view, R.id.old_password_tv, "field 'oldPasswordTv'");
        view = finder.findRequiredView(source, R.id.new_password_tv, "field 'newPasswordTv'");
        target.newPasswordTv = (EditText) finder.castView(view, R.id.new_password_tv, "field 'newPasswordTv'");
        view = finder.findRequiredView(source, R.id.copy_password_tv, "field 'copyPasswordTv'");
        target.copyPasswordTv = (EditText) finder.castView(view, R.id.copy_password_tv, "field 'copyPasswordTv'");
        // logout_bt is a RelativeLayout used as a button, so the click listener is set on the
        // layout itself.
        view = finder.findRequiredView(source, R.id.logout_bt, "field 'logoutBt' and method 'onClick'");
        target.logoutBt = (RelativeLayout) finder.castView(view, R.id.logout_bt, "field 'logoutBt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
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
