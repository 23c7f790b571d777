/*
 * Connects NewCustomerAttrubteFragment to its inflated layout: bind looks up each view by resource
 * id in source, casts it to the declared field type and stores it on the target. It also wires
 * four clickable views so that a tap reaches target.onViewClicked with the tapped view. unbind
 * clears the stored fields again, so bind must run once the layout exists and unbind when the view
 * is torn down; the fragment does this from onCreateView and onDestroyView through
 * ButterKnife.bind and ButterKnife.unbind.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.fenrono.windtalker.R;

/**
 * The type bound on T lets the same binder fill the fields of any subclass of the fragment.
 */
public class NewCustomerAttrubteFragment$$ViewBinder<T extends NewCustomerAttrubteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup; each findRequiredView call overwrites it before the
    // matching castView and listener wiring read it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id used here must exist in the fragment's layout; castView then casts to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.customer_stage_txt_id, "field 'customerStageTxtId'");
    target.customerStageTxtId = finder.castView(view, R.id.customer_stage_txt_id, "field 'customerStageTxtId'");
    // The stage, type and group layouts are both stored and made clickable, which is why their
    // descriptions name a field and the handler.
    view = finder.findRequiredView(source, R.id.customer_stage_lay, "field 'customerStageLay' and method 'onViewClicked'");
    target.customerStageLay = finder.castView(view, R.id.customer_stage_lay, "field 'customerStageLay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener filters rapid repeat taps before calling doClick, which forwards
      // the clicked view so onViewClicked can switch on its id.
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_type_txt_id, "field 'customerTypeTxtId'");
    target.customerTypeTxtId = finder.castView(view, R.id.customer_type_txt_id, "field 'customerTypeTxtId'");
    view = finder.findRequiredView(source, R.id.customer_type_lay, "field 'customerTypeLay' and method 'onViewClicked'");
    target.customerTypeLay = finder.castView(view, R.id.customer_type_lay, "field 'customerTypeLay'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_source_txt_id, "field 'customerSourceTxtId'");
    target.customerSourceTxtId = finder.castView(view, R.id.customer_source_txt_id, "field 'customerSourceTxtId'");
    // The source layout is bound as a field only; it gets no listener, so taps on it do nothing.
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
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_attribute_sale_iv, "field 'newAttributeSaleIv'");
    target.newAttributeSaleIv = finder.castView(view, R.id.new_attribute_sale_iv, "field 'newAttributeSaleIv'");
    view = finder.findRequiredView(source, R.id.new_attribute_customer_iv, "field 'newAttributeCustomerIv'");
    target.newAttributeCustomerIv = finder.castView(view, R.id.new_attribute_customer_iv, "field 'newAttributeCustomerIv'");
    // tag_set_ll has no field on the target, so it is looked up only to receive a click listener
    // and is not touched in unbind.
    view = finder.findRequiredView(source, R.id.tag_set_ll, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind stored, so the fragment holds no views after its view is
   * destroyed; the listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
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
