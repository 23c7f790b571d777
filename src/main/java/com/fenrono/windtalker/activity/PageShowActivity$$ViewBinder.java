/*
 * Binds the fourteen annotated view fields of PageShowActivity to views in its layout and routes
 * clicks from five of them to the activity's single onClick handler. bind looks up each view by
 * resource id, casts it into the matching field and attaches a debouncing click listener where a
 * click method is declared. unbind only nulls those same fields and does not detach the listeners.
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

/**
 * The generic bound lets the same binder serve PageShowActivity or any subclass, since it only
 * touches fields and onClick declared there.
 */
public class PageShowActivity$$ViewBinder<T extends PageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view later does not change which handler runs.
    View view;
    // findRequiredView fails when the id is absent from the inflated layout. The description
    // string names the field and method so that failure identifies which binding broke.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener filters rapid repeat taps before forwarding. All five clickable
    // views share one onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg' and method 'onClick'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onClick'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.show_webview, "field 'showWebview'");
    target.showWebview = finder.castView(view, R.id.show_webview, "field 'showWebview'");
    // The field name differs from the id here: the layout's show_flag_layout view is stored as
    // flexLayout, and the cast target is FlexboxLayout.
    view = finder.findRequiredView(source, R.id.show_flag_layout, "field 'flexLayout'");
    target.flexLayout = finder.castView(view, R.id.show_flag_layout, "field 'flexLayout'");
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
    // Likewise show_more_iv lands in moreiV, the arrow image the activity swaps when the tag list
    // expands or collapses.
    view = finder.findRequiredView(source, R.id.show_more_iv, "field 'moreiV'");
    target.moreiV = finder.castView(view, R.id.show_more_iv, "field 'moreiV'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view = finder.findRequiredView(source, R.id.bt_status_tv, "field 'btStatusTv'");
    target.btStatusTv = finder.castView(view, R.id.bt_status_tv, "field 'btStatusTv'");
    view = finder.findRequiredView(source, R.id.save_status_rl, "field 'saveStatusRl' and method 'onClick'");
    target.saveStatusRl = finder.castView(view, R.id.save_status_rl, "field 'saveStatusRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The set of fields nulled here must match the set assigned in bind. Any field added to bind
   * without a line here keeps its view reference after unbind.
   */
  @Override
  public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.showWebview = null;
    target.flexLayout = null;
    target.showMoreRl = null;
    target.showFlagLl = null;
    target.moreiV = null;
    target.titleRightQuertv = null;
    target.btStatusTv = null;
    target.saveStatusRl = null;
  }
}
