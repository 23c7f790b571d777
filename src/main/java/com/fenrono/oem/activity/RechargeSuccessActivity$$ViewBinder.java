/*
 * Binds the views of the recharge-success layout to the fields of a RechargeSuccessActivity. It
 * wires the back image and the confirm button to the activity's onClick. bind finds each view by
 * id, casts it and stores it, and unbind nulls the same eight fields.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class RechargeSuccessActivity$$ViewBinder<T extends RechargeSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // back_img is both stored and given a debouncing listener, so a quick second tap does not call
    // onClick again.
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
    // In this binder right_tv is only stored, with no listener. The activity hides it.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    // recharge_sure_btn is cast to the Button type of its field. Its listener calls the same
    // onClick as the back image.
    view = finder.findRequiredView(source, R.id.recharge_sure_btn, "field 'rechargeSureBtn' and method 'onClick'");
    target.rechargeSureBtn = finder.castView(view, R.id.recharge_sure_btn, "field 'rechargeSureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named rechargTv, but its id is recharg_numbet_tv. The amount text is written
    // into it.
    view = finder.findRequiredView(source, R.id.recharg_numbet_tv, "field 'rechargTv'");
    target.rechargTv = finder.castView(view, R.id.recharg_numbet_tv, "field 'rechargTv'");
  }

  /**
   * Only the field references are cleared. Click listeners stay on the views.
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
