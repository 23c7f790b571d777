/*
 * Connects the views of a DetailInfoActivity to its sixteen fields with ButterKnife. bind looks up
 * each required view by resource id, casts it into the matching field, and sends clicks on the
 * back image, the right-hand text and the "more info" row to the activity's single onClick(View).
 * The clicked view is passed through, so the activity can tell the three apart by id. unbind
 * clears every field set here.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.view.MyGridView;

public class DetailInfoActivity$$ViewBinder<T extends DetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing, naming both the field and
    // the click method that depend on it.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, then passes the clicked view on to onClick.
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
    // The right-hand text is both a bound field and a click target; the activity may hide it
    // afterwards, but the listener is still attached here.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // Same forwarding as the back image, so onClick must branch on p0's id to know which of the
    // three views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.person_img, "field 'personImg'");
    target.personImg = finder.castView(view, R.id.person_img, "field 'personImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.vitality_tv, "field 'vitalityTv'");
    target.vitalityTv = finder.castView(view, R.id.vitality_tv, "field 'vitalityTv'");
    view = finder.findRequiredView(source, R.id.vitality_number_tv, "field 'vitalityNumberTv'");
    target.vitalityNumberTv = finder.castView(view, R.id.vitality_number_tv, "field 'vitalityNumberTv'");
    view = finder.findRequiredView(source, R.id.vitality_day_tv, "field 'vitalityDayTv'");
    target.vitalityDayTv = finder.castView(view, R.id.vitality_day_tv, "field 'vitalityDayTv'");
    view = finder.findRequiredView(source, R.id.day_tv, "field 'dayTv'");
    target.dayTv = finder.castView(view, R.id.day_tv, "field 'dayTv'");
    // castView fails with the field description if the view found under this id is not a
    // MyGridView.
    view = finder.findRequiredView(source, R.id.detail_info_gv, "field 'detailInfoGv'");
    target.detailInfoGv = finder.castView(view, R.id.detail_info_gv, "field 'detailInfoGv'");
    view = finder.findRequiredView(source, R.id.down_up_img, "field 'downUpImg'");
    target.downUpImg = finder.castView(view, R.id.down_up_img, "field 'downUpImg'");
    // The "more info" row is the third click target; its taps reach onClick with this row as the
    // view.
    view = finder.findRequiredView(source, R.id.detail_moreinfo_rl, "field 'detailMoreinfoRl' and method 'onClick'");
    target.detailMoreinfoRl = finder.castView(view, R.id.detail_moreinfo_rl, "field 'detailMoreinfoRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_moreinfo_gv, "field 'detailMoreinfoGv'");
    target.detailMoreinfoGv = finder.castView(view, R.id.detail_moreinfo_gv, "field 'detailMoreinfoGv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the three click listeners stay on their views.
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.personImg = null;
    target.nameTv = null;
    target.vitalityTv = null;
    target.vitalityNumberTv = null;
    target.vitalityDayTv = null;
    target.dayTv = null;
    target.detailInfoGv = null;
    target.downUpImg = null;
    target.detailMoreinfoRl = null;
    target.detailMoreinfoGv = null;
    target.groupQueryImg = null;
  }
}
