/*
 * Connects EmailShowActivity's layout to its fields. bind finds each required view by id in
 * source, casts it to the field's type, stores it on target, and attaches target.onClick to the
 * back arrow and the more row. unbind nulls the same fields. Because every lookup is required, the
 * activity's layout must contain every listed id before bind runs.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.fenrono.oem.R;

/**
 * Fields are assigned directly on target, so the activity must not declare them private.
 */
public class EmailShowActivity$$ViewBinder<T extends EmailShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The listener is debounced, so quick repeated taps do not each reach onClick, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.bt_status_tv, "field 'btStatusTv'");
    target.btStatusTv = finder.castView(view, R.id.bt_status_tv, "field 'btStatusTv'");
    view = finder.findRequiredView(source, R.id.save_status_rl, "field 'saveStatusRl'");
    target.saveStatusRl = finder.castView(view, R.id.save_status_rl, "field 'saveStatusRl'");
    // showWebview is the view the activity loads its page into and tears down in onDestroy.
    view = finder.findRequiredView(source, R.id.show_webview, "field 'showWebview'");
    target.showWebview = finder.castView(view, R.id.show_webview, "field 'showWebview'");
    view = finder.findRequiredView(source, R.id.show_flag_layout, "field 'showFlagLayout'");
    target.showFlagLayout = finder.castView(view, R.id.show_flag_layout, "field 'showFlagLayout'");
    view = finder.findRequiredView(source, R.id.show_more_iv, "field 'showMoreIv'");
    target.showMoreIv = finder.castView(view, R.id.show_more_iv, "field 'showMoreIv'");
    // The more row gets the second listener; in the activity it toggles the tag chips between
    // three and all.
    view = finder.findRequiredView(source, R.id.show_more_rl, "field 'showMoreRl' and method 'onClick'");
    target.showMoreRl = finder.castView(view, R.id.show_more_rl, "field 'showMoreRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_flag_ll, "field 'showFlagLl'");
    target.showFlagLl = finder.castView(view, R.id.show_flag_ll, "field 'showFlagLl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released; the activity calls ButterKnife.unbind at
    // the end of onDestroy.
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
