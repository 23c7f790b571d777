/*
 * Binds the allowance-overview screen's views to the fields of AllowanceOutstripActivity and wires
 * its two clickable views to its onClick. bind looks up each view by id in the source, casts it to
 * the field's type and assigns it. Each lookup fails if its id is absent, while unbind only clears
 * the fields again. The back image and the buy button share the same kind of debounced listener,
 * which passes the clicked view on so the activity can tell them apart by id.
 */
package com.fenrono.oem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class AllowanceOutstripActivity$$ViewBinder<T extends com.fenrono.oem.activity.AllowanceOutstripActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method, and only appears in the error raised when the id
    // is not found in the source.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // Passes the clicked view itself so the activity's switch on getId can pick the action. The
    // debouncing base drops rapid repeat taps.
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
    view = finder.findRequiredView(source, R.id.all_buy_btn, "field 'allBuyBtn' and method 'onClick'");
    target.allBuyBtn = finder.castView(view, R.id.all_buy_btn, "field 'allBuyBtn'");
    // Same forwarding as for the back image, so a tap on the buy button reaches the all_buy_btn
    // case of the activity's switch.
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
    view = finder.findRequiredView(source, R.id.all_outstrip_rv, "field 'allOutstripRv'");
    target.allOutstripRv = finder.castView(view, R.id.all_outstrip_rv, "field 'allOutstripRv'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners set in bind stay on the views.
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
