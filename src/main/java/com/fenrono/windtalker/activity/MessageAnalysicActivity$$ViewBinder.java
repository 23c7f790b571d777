/*
 * Binds MessageAnalysicActivity's thirteen view fields by id and sends clicks on the back image
 * and on the two header rows to the activity's onClick. Each header is made of a label, an
 * underline view and a clickable row, and the frame layout at the end is the container the
 * activity fills with fragments. All lookups are required, so a layout missing any id makes bind
 * fail, and unbind nulls all thirteen fields.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class MessageAnalysicActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.MessageAnalysicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Three views get listeners: back_img, anal_one_li and anal_three_li. Each listener forwards the
   * clicked view so onClick can choose its action by id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = (ImageView) finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.anal_one_tv, "field 'analOneTv'");
    target.analOneTv = (TextView) finder.castView(view, R.id.anal_one_tv, "field 'analOneTv'");
    view = finder.findRequiredView(source, R.id.anal_one_line, "field 'analOneLine'");
    // No cast is needed because the field is declared as a plain View, so any view class the
    // layout uses for this id is accepted.
    target.analOneLine = view;
    view = finder.findRequiredView(source, R.id.anal_one_li, "field 'analOneLi' and method 'onClick'");
    target.analOneLi = (RelativeLayout) finder.castView(view, R.id.anal_one_li, "field 'analOneLi'");
    // The listener sits on the row view anal_one_li, not on the label anal_one_tv, so the switch
    // follows taps on that row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_three_tv, "field 'analThreeTv'");
    target.analThreeTv = (TextView) finder.castView(view, R.id.anal_three_tv, "field 'analThreeTv'");
    view = finder.findRequiredView(source, R.id.anal_three_line, "field 'analThreeLine'");
    target.analThreeLine = view;
    // The third description names both the field and onClick, so one failure message covers the
    // lookup for either use.
    view = finder.findRequiredView(source, R.id.anal_three_li, "field 'analThreeLi' and method 'onClick'");
    target.analThreeLi = (RelativeLayout) finder.castView(view, R.id.anal_three_li, "field 'analThreeLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the container the activity adds both analysis fragments to.
    view = finder.findRequiredView(source, R.id.page_data_anal_fl, "field 'pageDataAnalFl'");
    target.pageDataAnalFl = (FrameLayout) finder.castView(view, R.id.page_data_anal_fl, "field 'pageDataAnalFl'");
  }

  /**
   * Clears all thirteen references; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.analOneTv = null;
    target.analOneLine = null;
    target.analOneLi = null;
    target.analThreeTv = null;
    target.analThreeLine = null;
    target.analThreeLi = null;
    target.pageDataAnalFl = null;
  }
}
