/*
 * Connects the views of an industry tag screen to its fields and its click handling. bind looks up
 * each view by id in the source, casts it to the field's type and stores it on the target. Five of
 * these views also get a listener that forwards the click to the target's single onClick, which
 * tells them apart by view id. unbind sets every bound field back to null, so bind must run before
 * the fields are used, and nothing should touch them after unbind.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class IndustryTagActivity$$ViewBinder<T extends IndustryTagActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: if the layout lacks any of the thirteen ids, findRequiredView
   * fails with the quoted description instead of returning null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.industry_tv, "field 'industryTv'");
    // castView converts the found view to the field's declared type, TextView here, so a view of
    // another type under this id fails at this step with the description.
    target.industryTv = finder.castView(view, R.id.industry_tv, "field 'industryTv'");
    view = finder.findRequiredView(source, R.id.select_industry_li, "field 'selectIndustryLi' and method 'onClick'");
    target.selectIndustryLi = finder.castView(view, R.id.select_industry_li, "field 'selectIndustryLi'");
    // DebouncingOnClickListener drops a click that arrives right after one it has already handled,
    // so a quick double tap does not open two pickers or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twoindustry_tv, "field 'twoindustryTv'");
    target.twoindustryTv = finder.castView(view, R.id.twoindustry_tv, "field 'twoindustryTv'");
    view = finder.findRequiredView(source, R.id.select_twoindustry_li, "field 'selectTwoindustryLi' and method 'onClick'");
    target.selectTwoindustryLi = finder.castView(view, R.id.select_twoindustry_li, "field 'selectTwoindustryLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.three_industry_tv, "field 'threeIndustryTv'");
    target.threeIndustryTv = finder.castView(view, R.id.three_industry_tv, "field 'threeIndustryTv'");
    view = finder.findRequiredView(source, R.id.select_threeindustry_li, "field 'selectThreeindustryLi' and method 'onClick'");
    target.selectThreeindustryLi = finder.castView(view, R.id.select_threeindustry_li, "field 'selectThreeindustryLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.industry_tag_list, "field 'industryTagList'");
    target.industryTagList = finder.castView(view, R.id.industry_tag_list, "field 'industryTagList'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    // The group query image and the right image are bound without a listener, so taps on them are
    // not handled by this binder.
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.industryTv = null;
    target.selectIndustryLi = null;
    target.twoindustryTv = null;
    target.selectTwoindustryLi = null;
    target.threeIndustryTv = null;
    target.selectThreeindustryLi = null;
    target.industryTagList = null;
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
  }
}
