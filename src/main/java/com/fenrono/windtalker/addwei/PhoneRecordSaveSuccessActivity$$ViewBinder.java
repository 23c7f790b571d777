/*
 * Wires PhoneRecordSaveSuccessActivity's seven annotated view fields to the views in its inflated
 * layout, and clears them again later. bind looks up each view by id and casts it into the
 * matching field. For the four clickable views (the right-hand text and the add-friend,
 * send-message and send-email rows) it also attaches a listener that forwards to the target's
 * single onClick(View), which then switches on the view id. unbind nulls the same seven fields.
 */
package com.fenrono.windtalker.addwei;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class PhoneRecordSaveSuccessActivity$$ViewBinder<T extends PhoneRecordSaveSuccessActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is absent
        // from the layout, so every id bound here must exist in the inflated view.
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        // The debouncing listener ignores a click that arrives before the main thread has
        // re-enabled it, so a rapid double tap reaches onClick once.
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
        // Nulling every bound field releases the views once the target is unbound; any field read
        // after this is null.
        target.backImg = null;
        target.titlenameTv = null;
        target.rightImg = null;
        target.rightTv = null;
        target.addFriendLl = null;
        target.sendMessLl = null;
        target.sendEmailLl = null;
    }
}
