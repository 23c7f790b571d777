/*
 * Connects the views in NewCustomerGroupSelectActivity's layout to the activity's fields and sends
 * clicks on the back and right-hand views to its onViewClicked method. bind looks up each id under
 * the given source, casts it to the field's type and stores it on the target, and unbind clears
 * the same six fields.
 */
package com.fenrono.oem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class NewCustomerGroupSelectActivity$$ViewBinder<T extends com.fenrono.oem.activity.NewCustomerGroupSelectActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id stops binding with an error that names the
   * quoted field and method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img_lay, "field 'backImgLay' and method 'onViewClicked'");
    target.backImgLay = finder.castView(view, R.id.back_img_lay, "field 'backImgLay'");
    // DebouncingOnClickListener drops rapid repeat taps, and both listeners pass the tapped view
    // on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.right_lay, "field 'rightLay' and method 'onViewClicked'");
    target.rightLay = finder.castView(view, R.id.right_lay, "field 'rightLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.cus_group_list_id, "field 'cusGroupListId'");
    target.cusGroupListId = finder.castView(view, R.id.cus_group_list_id, "field 'cusGroupListId'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * Nulls every bound field, so the target no longer holds views once the layout is released.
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
