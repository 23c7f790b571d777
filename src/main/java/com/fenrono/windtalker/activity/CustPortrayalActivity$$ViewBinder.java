/*
 * Binds the views of CustPortrayalActivity's layout to its fields and routes back-button clicks to
 * its onClick method, then clears those fields again on unbind. Each field's view is found by id
 * in source and cast to the field's declared type. The quoted descriptions are only used in the
 * error raised when a view is missing or has the wrong type. unbind nulls the same seven fields
 * that bind sets.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class CustPortrayalActivity$$ViewBinder<T extends CustPortrayalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back_img is looked up once and used for both the field and the click listener, so its
    // description names both.
    view = (View) finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener drops repeat taps that arrive before the previous click is handled,
    // so finish runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = (View) finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = (ImageView) finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = (View) finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = (View) finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = (View) finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    // The WebView is bound like every other field; a layout without this id fails here rather than
    // later when a page is loaded.
    view = (View) finder.findRequiredView(source, R.id.custportrayal_web, "field 'custportrayalWeb'");
    target.custportrayalWeb = (WebView) finder.castView(view, R.id.custportrayal_web, "field 'custportrayalWeb'");
  }

  @Override public void unbind(T target) {
    // Nulling each bound view lets the activity drop its references to the layout; new bindings
    // need a matching line.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.custportrayalWeb = null;
  }
}
