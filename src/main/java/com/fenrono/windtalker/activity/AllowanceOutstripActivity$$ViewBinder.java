/*
 * Attaches the views of AllowanceOutstripActivity to its fields through ButterKnife's Finder, and
 * detaches them again. bind looks up each required view by resource id, casts it to the field's
 * type and stores it in the target. The back image and the buy button also get a debouncing click
 * listener that forwards to the target's onClick(View). unbind nulls the same eleven fields. bind
 * must run after the activity's layout is set, because findRequiredView throws when an id is not
 * found in the source.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class AllowanceOutstripActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.AllowanceOutstripActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be set right after its own
    // lookup and before the next assignment.
    View view;
    // The description string goes into the error message if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls onClick only once.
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
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.allwance_name_tv, "field 'allwanceNameTv'");
    target.allwanceNameTv = finder.castView(view, R.id.allwance_name_tv, "field 'allwanceNameTv'");
    // The buy button shares the back image's handler, and the activity tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.all_buy_btn, "field 'allBuyBtn' and method 'onClick'");
    target.allBuyBtn = finder.castView(view, R.id.all_buy_btn, "field 'allBuyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allowance_start_time_tv, "field 'allowanceStartTimeTv'");
    target.allowanceStartTimeTv = finder.castView(view, R.id.allowance_start_time_tv, "field 'allowanceStartTimeTv'");
    view = finder.findRequiredView(source, R.id.allowance_end_time_tv, "field 'allowanceEndTimeTv'");
    target.allowanceEndTimeTv = finder.castView(view, R.id.allowance_end_time_tv, "field 'allowanceEndTimeTv'");
    // This is the only RecyclerView bound here. The inner list is found inside an inflated header
    // view by the activity itself.
    view = finder.findRequiredView(source, R.id.all_outstrip_rv, "field 'allOutstripRv'");
    target.allOutstripRv = finder.castView(view, R.id.all_outstrip_rv, "field 'allOutstripRv'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners set in bind stay on the views.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.allwanceNameTv = null;
    target.allBuyBtn = null;
    target.allowanceStartTimeTv = null;
    target.allowanceEndTimeTv = null;
    target.allOutstripRv = null;
  }
}
