/*
 * Connects EamilAnalysicActivity's layout to its fields and click handler. bind looks up each view
 * by its id in source, stores it in the matching field of target, and hooks the back arrow and the
 * three tab rows to target.onClick. unbind clears those same fields. Every lookup is required, so
 * bind has to run after the activity's content view is set, as initView does with ButterKnife.bind
 * right after setContentView.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

/**
 * T is the activity or a subclass, and its fields are written directly, so the activity must not
 * declare them private.
 */
public class EamilAnalysicActivity$$ViewBinder<T extends EamilAnalysicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field, and the method when a listener is attached, and identifies
    // the view if the required lookup fails; castView converts the found View to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // Clicks go through a debouncing listener, so rapid repeated taps do not each reach
    // target.onClick, which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.anal_one_tv, "field 'analOneTv'");
    target.analOneTv = finder.castView(view, R.id.anal_one_tv, "field 'analOneTv'");
    view = finder.findRequiredView(source, R.id.anal_one_line, "field 'analOneLine'");
    // The line fields are declared as plain View, so they are assigned without castView.
    target.analOneLine = view;
    view = finder.findRequiredView(source, R.id.anal_one_li, "field 'analOneLi' and method 'onClick'");
    target.analOneLi = finder.castView(view, R.id.anal_one_li, "field 'analOneLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_two_tv, "field 'analTwoTv'");
    target.analTwoTv = finder.castView(view, R.id.anal_two_tv, "field 'analTwoTv'");
    view = finder.findRequiredView(source, R.id.anal_two_line, "field 'analTwoLine'");
    target.analTwoLine = view;
    view = finder.findRequiredView(source, R.id.anal_two_li, "field 'analTwoLi' and method 'onClick'");
    target.analTwoLi = finder.castView(view, R.id.anal_two_li, "field 'analTwoLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_three_tv, "field 'analThreeTv'");
    target.analThreeTv = finder.castView(view, R.id.anal_three_tv, "field 'analThreeTv'");
    view = finder.findRequiredView(source, R.id.anal_three_line, "field 'analThreeLine'");
    target.analThreeLine = view;
    view = finder.findRequiredView(source, R.id.anal_three_li, "field 'analThreeLi' and method 'onClick'");
    target.analThreeLi = finder.castView(view, R.id.anal_three_li, "field 'analThreeLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // page_data_anal_fl is the container the activity adds its tab fragments into.
    view = finder.findRequiredView(source, R.id.page_data_anal_fl, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.page_data_anal_fl, "field 'contentLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every view reference lets the views be released; any use of these fields after
    // unbind sees null.
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.analOneTv = null;
    target.analOneLine = null;
    target.analOneLi = null;
    target.analTwoTv = null;
    target.analTwoLine = null;
    target.analTwoLi = null;
    target.analThreeTv = null;
    target.analThreeLine = null;
    target.analThreeLi = null;
    target.contentLayout = null;
  }
}
