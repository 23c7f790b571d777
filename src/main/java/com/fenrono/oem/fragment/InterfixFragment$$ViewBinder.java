/*
 * Wires the fragment's layout to its fields. bind finds each required view by resource id, casts
 * it to the field's type and stores it on the target. It also gives the three "more" rows
 * debounced click listeners that all call the target's single onClick. unbind clears every field
 * bind set, and the fragment's resultOk relies on those nulls to skip late updates.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;
import com.fenrono.oem.view.MyLinearLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The bound T extends InterfixFragment, so this binder also serves subclasses and writes their
 * package-private fields directly.
 */
public class InterfixFragment$$ViewBinder<T extends InterfixFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it. findRequiredView throws if
   * an id is missing from the layout, using the quoted description in its message, so removing one
   * of these ids fails here at bind time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it carries the found view into the cast and, for
    // clickable rows, into setOnClickListener.
    View view;
    view = finder.findRequiredView(source, R.id.tab_group, "field 'tabGroup'");
    target.tabGroup = finder.castView(view, R.id.tab_group, "field 'tabGroup'");
    // The description names both the field and onClick because this row serves both. The listener
    // goes on the same view that castView stores in callrecordMoreLi.
    view = finder.findRequiredView(source, R.id.callrecord_more_li, "field 'callrecordMoreLi' and method 'onClick'");
    target.callrecordMoreLi = finder.castView(view, R.id.callrecord_more_li, "field 'callrecordMoreLi'");
    // DebouncingOnClickListener drops a repeat click that arrives before the first is handled, so
    // a double tap opens one activity. doClick forwards the clicked view, and onClick switches on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_date_tv, "field 'callDateTv'");
    target.callDateTv = finder.castView(view, R.id.call_date_tv, "field 'callDateTv'");
    view = finder.findRequiredView(source, R.id.communicate_status_tv, "field 'communicateStatusTv'");
    target.communicateStatusTv = finder.castView(view, R.id.communicate_status_tv, "field 'communicateStatusTv'");
    view = finder.findRequiredView(source, R.id.remark_tv, "field 'remarkTv'");
    target.remarkTv = finder.castView(view, R.id.remark_tv, "field 'remarkTv'");
    view = finder.findRequiredView(source, R.id.detailinfo_more_li, "field 'detailinfoMoreLi' and method 'onClick'");
    target.detailinfoMoreLi = finder.castView(view, R.id.detailinfo_more_li, "field 'detailinfoMoreLi'");
    // Same debounced forwarding; this row's id selects the detail-info branch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_more_li, "field 'orderMoreLi' and method 'onClick'");
    target.orderMoreLi = finder.castView(view, R.id.order_more_li, "field 'orderMoreLi'");
    // Same debounced forwarding; this row's id selects the order branch in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_code_tv, "field 'orderCodeTv'");
    target.orderCodeTv = finder.castView(view, R.id.order_code_tv, "field 'orderCodeTv'");
    view = finder.findRequiredView(source, R.id.unit_price_tv, "field 'unitPriceTv'");
    target.unitPriceTv = finder.castView(view, R.id.unit_price_tv, "field 'unitPriceTv'");
    view = finder.findRequiredView(source, R.id.pay_num_tv, "field 'payNumTv'");
    target.payNumTv = finder.castView(view, R.id.pay_num_tv, "field 'payNumTv'");
    view = finder.findRequiredView(source, R.id.total_price_tv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.total_price_tv, "field 'totalPriceTv'");
    view = finder.findRequiredView(source, R.id.order_creattime_tv, "field 'orderCreattimeTv'");
    target.orderCreattimeTv = finder.castView(view, R.id.order_creattime_tv, "field 'orderCreattimeTv'");
    view = finder.findRequiredView(source, R.id.purchasing_channels_tv, "field 'purchasingChannelsTv'");
    target.purchasingChannelsTv = finder.castView(view, R.id.purchasing_channels_tv, "field 'purchasingChannelsTv'");
    view = finder.findRequiredView(source, R.id.codename_tv, "field 'codenameTv'");
    target.codenameTv = finder.castView(view, R.id.codename_tv, "field 'codenameTv'");
    view = finder.findRequiredView(source, R.id.groupdetail_tv, "field 'groupdetailTv'");
    target.groupdetailTv = finder.castView(view, R.id.groupdetail_tv, "field 'groupdetailTv'");
    view = finder.findRequiredView(source, R.id.hkdwdetail_tv, "field 'hkdwdetailTv'");
    target.hkdwdetailTv = finder.castView(view, R.id.hkdwdetail_tv, "field 'hkdwdetailTv'");
    view = finder.findRequiredView(source, R.id.custtagdetail_tv, "field 'custtagdetailTv'");
    target.custtagdetailTv = finder.castView(view, R.id.custtagdetail_tv, "field 'custtagdetailTv'");
    view = finder.findRequiredView(source, R.id.hkdwtag_li, "field 'hkdwtagLi'");
    target.hkdwtagLi = finder.castView(view, R.id.hkdwtag_li, "field 'hkdwtagLi'");
    view = finder.findRequiredView(source, R.id.makingtag_li, "field 'makingtagLi'");
    target.makingtagLi = finder.castView(view, R.id.makingtag_li, "field 'makingtagLi'");
    // orderRl and swipeRefresh are the two containers initView hides when the order permission
    // level is above 4.
    view = finder.findRequiredView(source, R.id.order_rl, "field 'orderRl'");
    target.orderRl = finder.castView(view, R.id.order_rl, "field 'orderRl'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
  }

  @Override
  public void unbind(T target) {
    target.tabGroup = null;
    target.callrecordMoreLi = null;
    target.callDateTv = null;
    target.communicateStatusTv = null;
    target.remarkTv = null;
    target.detailinfoMoreLi = null;
    target.orderMoreLi = null;
    target.orderCodeTv = null;
    target.unitPriceTv = null;
    target.payNumTv = null;
    target.totalPriceTv = null;
    target.orderCreattimeTv = null;
    target.purchasingChannelsTv = null;
    target.codenameTv = null;
    target.groupdetailTv = null;
    target.hkdwdetailTv = null;
    target.custtagdetailTv = null;
    target.hkdwtagLi = null;
    target.makingtagLi = null;
    target.orderRl = null;
    target.swipeRefresh = null;
  }
}
