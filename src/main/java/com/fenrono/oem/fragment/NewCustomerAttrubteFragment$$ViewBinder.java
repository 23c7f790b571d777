/*
 * Binds the fragment's annotated fields to the views of its inflated layout and routes four of
 * those views' clicks to onViewClicked; unbind later clears the fields again. bind does one
 * required lookup per id, then casts and stores the view. Clicks go through ButterKnife's
 * debouncing listener.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.fenrono.oem.R;

/**
 * T is bounded by NewCustomerAttrubteFragment, so this binder can fill that fragment or any
 * subclass of it. It writes the fields directly, which is why those fields are not private.
 */
public class NewCustomerAttrubteFragment$$ViewBinder<T extends NewCustomerAttrubteFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind. findRequiredView throws if an id is absent
   * from the layout, and the quoted text names the field or method in that error. A layout missing
   * any of these ids therefore fails here, at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.customer_stage_txt_id, "field 'customerStageTxtId'");
    target.customerStageTxtId = finder.castView(view, R.id.customer_stage_txt_id, "field 'customerStageTxtId'");
    // The description names both the field and the method, because this one view is stored and
    // also given a click listener.
    view = finder.findRequiredView(source, R.id.customer_stage_lay, "field 'customerStageLay' and method 'onViewClicked'");
    target.customerStageLay = finder.castView(view, R.id.customer_stage_lay, "field 'customerStageLay'");
    // target is final so the anonymous listener can capture it. Every click is forwarded to the
    // same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_type_txt_id, "field 'customerTypeTxtId'");
    target.customerTypeTxtId = finder.castView(view, R.id.customer_type_txt_id, "field 'customerTypeTxtId'");
    view = finder.findRequiredView(source, R.id.customer_type_lay, "field 'customerTypeLay' and method 'onViewClicked'");
    target.customerTypeLay = finder.castView(view, R.id.customer_type_lay, "field 'customerTypeLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_source_txt_id, "field 'customerSourceTxtId'");
    target.customerSourceTxtId = finder.castView(view, R.id.customer_source_txt_id, "field 'customerSourceTxtId'");
    // The source row is only stored; it gets no click listener here.
    view = finder.findRequiredView(source, R.id.customer_source_lay, "field 'customerSourceLay'");
    target.customerSourceLay = finder.castView(view, R.id.customer_source_lay, "field 'customerSourceLay'");
    view = finder.findRequiredView(source, R.id.hkdwdetailk_tv, "field 'hkdwdetailkTv'");
    target.hkdwdetailkTv = finder.castView(view, R.id.hkdwdetailk_tv, "field 'hkdwdetailkTv'");
    view = finder.findRequiredView(source, R.id.customer_lable_contain_lay, "field 'customerLableContainLay'");
    target.customerLableContainLay = finder.castView(view, R.id.customer_lable_contain_lay, "field 'customerLableContainLay'");
    view = finder.findRequiredView(source, R.id.hkdwdetail_tv_no_lable_txt, "field 'hkdwdetailTvNoLableTxt'");
    target.hkdwdetailTvNoLableTxt = finder.castView(view, R.id.hkdwdetail_tv_no_lable_txt, "field 'hkdwdetailTvNoLableTxt'");
    view = finder.findRequiredView(source, R.id.customer_group_txt_id, "field 'customerGroupTxtId'");
    target.customerGroupTxtId = finder.castView(view, R.id.customer_group_txt_id, "field 'customerGroupTxtId'");
    view = finder.findRequiredView(source, R.id.customer_group_lay, "field 'customerGroupLay' and method 'onViewClicked'");
    target.customerGroupLay = finder.castView(view, R.id.customer_group_lay, "field 'customerGroupLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_attribute_sale_iv, "field 'newAttributeSaleIv'");
    target.newAttributeSaleIv = finder.castView(view, R.id.new_attribute_sale_iv, "field 'newAttributeSaleIv'");
    view = finder.findRequiredView(source, R.id.new_attribute_customer_iv, "field 'newAttributeCustomerIv'");
    target.newAttributeCustomerIv = finder.castView(view, R.id.new_attribute_customer_iv, "field 'newAttributeCustomerIv'");
    // This view gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tag_set_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the thirteen fields bind assigned, so the fragment no longer points at views
   * from a destroyed layout. The click listeners stay on those views and still hold target.
   */
  @Override public void unbind(T target) {
    target.customerStageTxtId = null;
    target.customerStageLay = null;
    target.customerTypeTxtId = null;
    target.customerTypeLay = null;
    target.customerSourceTxtId = null;
    target.customerSourceLay = null;
    target.hkdwdetailkTv = null;
    target.customerLableContainLay = null;
    target.hkdwdetailTvNoLableTxt = null;
    target.customerGroupTxtId = null;
    target.customerGroupLay = null;
    target.newAttributeSaleIv = null;
    target.newAttributeCustomerIv = null;
  }
}
