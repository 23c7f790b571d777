/*
 * Wires RechargeSuccessActivity's header views, confirm button and amount text to its layout. It
 * routes clicks on the back image and the confirm button to the activity's onClick, and unbind
 * clears all eight fields. Each id must exist in the layout, or bind fails and names the missing
 * field.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class RechargeSuccessActivity$$ViewBinder<T extends RechargeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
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
    // The right text view gets no listener here, which matches onClick handling only back and
    // confirm.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    // Both clickable views share one onClick, and the activity switches on the view id.
    view = finder.findRequiredView(source, R.id.recharge_sure_btn, "field 'rechargeSureBtn' and method 'onClick'");
    target.rechargeSureBtn = finder.castView(view, R.id.recharge_sure_btn, "field 'rechargeSureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view with id recharg_numbet_tv is stored in the field rechargTv, so the field and id
    // names differ.
    view = finder.findRequiredView(source, R.id.recharg_numbet_tv, "field 'rechargTv'");
    target.rechargTv = finder.castView(view, R.id.recharg_numbet_tv, "field 'rechargTv'");
  }

  /**
   * Drops only the view references; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.rechargeSureBtn = null;
    target.rechargTv = null;
  }
}
