/*
 * Butter Knife binder that copies the views of the group-picker layout into the activity's fields
 * and wires two of them to its click handler. bind looks up each id through the finder, casts the
 * view to the field's type and stores it. back_img_lay and right_lay also get a listener that
 * forwards to onViewClicked. unbind nulls the same six fields. It must run after the layout is
 * inflated, because findRequiredView fails for an id that is not in the view tree.
 */
package com.fenrono.windtalker.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class NewCustomerGroupSelectActivity$$ViewBinder<T extends NewCustomerGroupSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img_lay, "field 'backImgLay' and method 'onViewClicked'");
    target.backImgLay = (RelativeLayout) finder.castView(view, R.id.back_img_lay, "field 'backImgLay'");
    // Both clickable views share one handler, onViewClicked, which tells them apart by view id.
    // The debouncing wrapper drops a repeat tap that arrives while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'rightLay' and method 'onViewClicked'");
    target.rightLay = (LinearLayout) finder.castView(view, R.id.right_lay, "field 'rightLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are only read or shown and hidden by the activity, so they get no
    // listener.
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.cus_group_list_id, "field 'cusGroupListId'");
    target.cusGroupListId = (RecyclerView) finder.castView(view, R.id.cus_group_list_id, "field 'cusGroupListId'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (LinearLayout) finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * Only the field references are cleared here; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.backImgLay = null;
    target.titlenameTv = null;
    target.rightLay = null;
    target.allReLayout = null;
    target.cusGroupListId = null;
    target.noData = null;
  }
}
