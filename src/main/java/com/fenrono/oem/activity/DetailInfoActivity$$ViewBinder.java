/*
 * Binds the views of the customer detail screen onto DetailInfoActivity's fields, and later clears
 * them. bind finds each required view by ID in the source and casts it into its field. The back
 * image, the right-hand text and the more-info row each get a debounced listener that passes the
 * clicked view to target.onClick(View), which tells them apart by ID. unbind nulls the same
 * sixteen fields, and bind must run before any of them are read.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;
import com.fenrono.oem.view.MyGridView;

public class DetailInfoActivity$$ViewBinder<T extends DetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes findRequiredView fail with the quoted field and method names, so each ID
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a single tap on back finishes the screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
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
    // detailInfoGv and detailMoreinfoGv are cast to MyGridView, so the layout views at these IDs
    // must be of that type.
    view = finder.findRequiredView(source, R.id.detail_info_gv, "field 'detailInfoGv'");
    target.detailInfoGv = finder.castView(view, R.id.detail_info_gv, "field 'detailInfoGv'");
    view = finder.findRequiredView(source, R.id.down_up_img, "field 'downUpImg'");
    target.downUpImg = finder.castView(view, R.id.down_up_img, "field 'downUpImg'");
    view = finder.findRequiredView(source, R.id.detail_moreinfo_rl, "field 'detailMoreinfoRl' and method 'onClick'");
    target.detailMoreinfoRl = finder.castView(view, R.id.detail_moreinfo_rl, "field 'detailMoreinfoRl'");
    // Passes the row itself as p0, so onClick's switch takes the expand/collapse branch for it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_moreinfo_gv, "field 'detailMoreinfoGv'");
    target.detailMoreinfoGv = finder.castView(view, R.id.detail_moreinfo_gv, "field 'detailMoreinfoGv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
  }

  /**
   * Clears the fields so the activity holds no views after it is destroyed; onDestroy reaches this
   * through ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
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
