/*
 * Connects the data analysis activity's layout views to its fields and click handlers through
 * ButterKnife's Finder, and releases those fields again. bind looks up each id as a required view
 * and casts it to the field's type. For the back image and the three tab rows it also attaches a
 * click listener that forwards to target.onClick, which dispatches on the view id. unbind nulls
 * every field that bind assigned, so the activity no longer holds references to its views.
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

public class PageDataAnalysicActivity$$ViewBinder<T extends PageDataAnalysicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in. findRequiredView throws when an id is absent,
   * and the quoted description names the field and method in that error, so a layout missing any
   * of these ids fails here rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener drops a second click that arrives right after the first, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    // The underline views are stored without castView because the target field is declared as a
    // plain View.
    view = finder.findRequiredView(source, R.id.anal_one_line, "field 'analOneLine'");
    target.analOneLine = view;
    view = finder.findRequiredView(source, R.id.anal_one_li, "field 'analOneLi' and method 'onClick'");
    target.analOneLi = finder.castView(view, R.id.anal_one_li, "field 'analOneLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
      @Override public void doClick(View p0) {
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
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name differs from the id. This frame is the container the activity adds its tab
    // fragments to.
    view = finder.findRequiredView(source, R.id.page_data_anal_fl, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.page_data_anal_fl, "field 'contentLayout'");
  }

  /**
   * Nulls exactly the fifteen fields bind set. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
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
