/*
 * Binds the SMS analysis screen's thirteen views into the target. Clicks on the back image and on
 * both header rows go to the target's single onClick, which gets the clicked view and switches on
 * its id. The two underline views are stored as plain View without a cast, since their fields are
 * declared as View. unbind clears all thirteen fields. A missing id makes findRequiredView fail
 * with the quoted field description, so the layout must contain every id listed here.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class MessageAnalysicActivity$$ViewBinder<T extends MessageAnalysicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing wrapper drops taps that come too soon after an earlier one, so a quick double
    // tap on back leads to one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.anal_one_tv, "field 'analOneTv'");
    target.analOneTv = finder.castView(view, R.id.anal_one_tv, "field 'analOneTv'");
    view = finder.findRequiredView(source, R.id.anal_one_line, "field 'analOneLine'");
    // The field's declared type is View, so the found view is assigned directly and needs no
    // castView step.
    target.analOneLine = view;
    view = finder.findRequiredView(source, R.id.anal_one_li, "field 'analOneLi' and method 'onClick'");
    target.analOneLi = finder.castView(view, R.id.anal_one_li, "field 'analOneLi'");
    // Both header rows share one onClick. The page-visit row's id makes it select index 0 there.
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
    // Same debounced handler as above. The funnel row's id makes onClick select index 1.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.page_data_anal_fl, "field 'pageDataAnalFl'");
    target.pageDataAnalFl = finder.castView(view, R.id.page_data_anal_fl, "field 'pageDataAnalFl'");
  }

  /**
   * Releases every field that bind filled, underlines included. The listeners stay on their views.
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
