/*
 * Wires the email preview layout's views into an EmailShowActivity's fields and connects the back
 * arrow and the show-more row to its onClick handler. bind finds each of fourteen views by id,
 * casts it to the field's widget type (including a WebView and a FlexboxLayout) and stores it on
 * the target. unbind sets the same fourteen fields back to null. Every lookup is required, so the
 * layout the activity inflates must contain all of these ids.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.fenrono.windtalker.R;

public class EmailShowActivity$$ViewBinder<T extends EmailShowActivity> implements ButterKnife.ViewBinder<T> {
    public EmailShowActivity$$ViewBinder() {
    }

    /**
     * Each step reuses the one local view variable. The third argument to findRequiredView and
     * castView is only a description, used in the error when the id is missing or the view has a
     * different type.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.back_img, "field \'backImg\' and method \'onClick\'");
        target.backImg = (ImageView)finder.castView(view, R.id.back_img, "field \'backImg\'");
        // Clicks pass through DebouncingOnClickListener, which forwards them to target.onClick
        // from doClick. The same handler serves both clickable views and tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.titlename_tv, "field \'titlenameTv\'");
        target.titlenameTv = (TextView)finder.castView(view, R.id.titlename_tv, "field \'titlenameTv\'");
        view = (View)finder.findRequiredView(source, R.id.group_query_img, "field \'groupQueryImg\'");
        target.groupQueryImg = (ImageView)finder.castView(view, R.id.group_query_img, "field \'groupQueryImg\'");
        view = (View)finder.findRequiredView(source, R.id.title_right_quertv, "field \'titleRightQuertv\'");
        target.titleRightQuertv = (TextView)finder.castView(view, R.id.title_right_quertv, "field \'titleRightQuertv\'");
        view = (View)finder.findRequiredView(source, R.id.right_img, "field \'rightImg\'");
        target.rightImg = (ImageView)finder.castView(view, R.id.right_img, "field \'rightImg\'");
        view = (View)finder.findRequiredView(source, R.id.right_tv, "field \'rightTv\'");
        target.rightTv = (TextView)finder.castView(view, R.id.right_tv, "field \'rightTv\'");
        view = (View)finder.findRequiredView(source, R.id.all_re_layout, "field \'allReLayout\'");
        target.allReLayout = (RelativeLayout)finder.castView(view, R.id.all_re_layout, "field \'allReLayout\'");
        view = (View)finder.findRequiredView(source, R.id.bt_status_tv, "field \'btStatusTv\'");
        target.btStatusTv = (TextView)finder.castView(view, R.id.bt_status_tv, "field \'btStatusTv\'");
        view = (View)finder.findRequiredView(source, R.id.save_status_rl, "field \'saveStatusRl\'");
        target.saveStatusRl = (RelativeLayout)finder.castView(view, R.id.save_status_rl, "field \'saveStatusRl\'");
        // The activity configures this WebView in initWebview and tears it down in onDestroy, so
        // it must be bound before either runs.
        view = (View)finder.findRequiredView(source, R.id.show_webview, "field \'showWebview\'");
        target.showWebview = (WebView)finder.castView(view, R.id.show_webview, "field \'showWebview\'");
        view = (View)finder.findRequiredView(source, R.id.show_flag_layout, "field \'showFlagLayout\'");
        target.showFlagLayout = (FlexboxLayout)finder.castView(view, R.id.show_flag_layout, "field \'showFlagLayout\'");
        view = (View)finder.findRequiredView(source, R.id.show_more_iv, "field \'showMoreIv\'");
        target.showMoreIv = (ImageView)finder.castView(view, R.id.show_more_iv, "field \'showMoreIv\'");
        // The show-more row is the only content view with a listener. Its icon is the separately
        // bound showMoreIv, which the activity swaps between up and down arrows.
        view = (View)finder.findRequiredView(source, R.id.show_more_rl, "field \'showMoreRl\' and method \'onClick\'");
        target.showMoreRl = (RelativeLayout)finder.castView(view, R.id.show_more_rl, "field \'showMoreRl\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.show_flag_ll, "field \'showFlagLl\'");
        target.showFlagLl = (LinearLayout)finder.castView(view, R.id.show_flag_ll, "field \'showFlagLl\'");
    }

    /**
     * Clears every bound field. The activity reaches this through ButterKnife.unbind at the end of
     * onDestroy, after it has finished with the WebView.
     */
    public void unbind(T target) {
        target.backImg = null;
        target.titlenameTv = null;
        target.groupQueryImg = null;
        target.titleRightQuertv = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.btStatusTv = null;
        target.saveStatusRl = null;
        target.showWebview = null;
        target.showFlagLayout = null;
        target.showMoreIv = null;
        target.showMoreRl = null;
        target.showFlagLl = null;
    }
}
