/*
 * Connects the customer-picker activity's view fields to the views in a given source by resource
 * id, and sends clicks on seven of those views to the activity's single onClick handler. bind
 * looks up each id, casts the view to the field's declared type and stores it. For the clickable
 * ids it also attaches a debouncing listener. unbind sets the same thirty fields back to null.
 * bind needs a source whose layout is already inflated, and the fields are only usable between
 * bind and unbind.
 */
package com.fenrono.windtalker.addwei;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

/**
 * T is bounded by CustomWeiActivity, so the binder also serves subclasses. The target's fields are
 * package-private, which lets this class, in the same package, assign them directly.
 */
public class CustomWeiActivity$$ViewBinder<T extends CustomWeiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether the source is an activity or a view. Every lookup is a required one,
   * so a layout that lacks any of these thirty-one ids makes bind fail with the quoted description
   * instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener call acts on whichever view
    // was looked up just before it, so a lookup and its listener must stay next to each other when
    // lines are moved.
    View view;
    view = finder.findRequiredView(source, R.id.main_title_left, "field 'main_title_left'");
    target.main_title_left = finder.castView(view, R.id.main_title_left, "field 'main_title_left'");
    // The description names both the field and the method, so a failed lookup reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener drops clicks that come in rapid succession. Each listener in this
    // method passes the clicked view to the same onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_center, "field 'tvTitleCenter'");
    target.tvTitleCenter = finder.castView(view, R.id.tv_title_center, "field 'tvTitleCenter'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_img_right, "field 'mainImgRight'");
    target.mainImgRight = finder.castView(view, R.id.main_img_right, "field 'mainImgRight'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    view = finder.findRequiredView(source, R.id.iv_my_customer, "field 'ivMyCustomer'");
    target.ivMyCustomer = finder.castView(view, R.id.iv_my_customer, "field 'ivMyCustomer'");
    view = finder.findRequiredView(source, R.id.customer_tv, "field 'customerTv'");
    target.customerTv = finder.castView(view, R.id.customer_tv, "field 'customerTv'");
    view = finder.findRequiredView(source, R.id.customer_li, "field 'customerLi' and method 'onClick'");
    target.customerLi = finder.castView(view, R.id.customer_li, "field 'customerLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer_group, "field 'ivCustomerGroup'");
    target.ivCustomerGroup = finder.castView(view, R.id.iv_customer_group, "field 'ivCustomerGroup'");
    view = finder.findRequiredView(source, R.id.group_tv, "field 'groupTv'");
    target.groupTv = finder.castView(view, R.id.group_tv, "field 'groupTv'");
    view = finder.findRequiredView(source, R.id.group_li, "field 'groupLi' and method 'onClick'");
    target.groupLi = finder.castView(view, R.id.group_li, "field 'groupLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collaps, "field 'collaps'");
    target.collaps = finder.castView(view, R.id.collaps, "field 'collaps'");
    view = finder.findRequiredView(source, R.id.tv_selectItem, "field 'tvSelectItem'");
    target.tvSelectItem = finder.castView(view, R.id.tv_selectItem, "field 'tvSelectItem'");
    // Binding is keyed by the id tv_selectRight. The field name tv_select_right only sets where
    // the view is stored, so renaming either one does not break the other.
    view = finder.findRequiredView(source, R.id.tv_selectRight, "field 'tv_select_right' and method 'onClick'");
    target.tv_select_right = finder.castView(view, R.id.tv_selectRight, "field 'tv_select_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_selectRight, "field 'ivSelectRight'");
    target.ivSelectRight = finder.castView(view, R.id.iv_selectRight, "field 'ivSelectRight'");
    view = finder.findRequiredView(source, R.id.ll_selectRight, "field 'llSelectRight'");
    target.llSelectRight = finder.castView(view, R.id.ll_selectRight, "field 'llSelectRight'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    // The id batch_number_tv fills the field tvSelectTitle; the activity writes the selected count
    // into it.
    view = finder.findRequiredView(source, R.id.batch_number_tv, "field 'tvSelectTitle'");
    target.tvSelectTitle = finder.castView(view, R.id.batch_number_tv, "field 'tvSelectTitle'");
    // The id cust_frag_select_iv_w fills custFragSelectIvAdd, the select-all icon whose image the
    // activity swaps when it toggles selection.
    view = finder.findRequiredView(source, R.id.cust_frag_select_iv_w, "field 'custFragSelectIvAdd' and method 'onClick'");
    target.custFragSelectIvAdd = finder.castView(view, R.id.cust_frag_select_iv_w, "field 'custFragSelectIvAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    view = finder.findRequiredView(source, R.id.batch_bottom_rl, "field 'batchBottomRl'");
    target.batchBottomRl = finder.castView(view, R.id.batch_bottom_rl, "field 'batchBottomRl'");
    view = finder.findRequiredView(source, R.id.have_no_binded_rl, "field 'haveNoBindedRl'");
    target.haveNoBindedRl = finder.castView(view, R.id.have_no_binded_rl, "field 'haveNoBindedRl'");
    view = finder.findRequiredView(source, R.id.customer_add_mess_rl, "field 'customerAddMessRl'");
    target.customerAddMessRl = finder.castView(view, R.id.customer_add_mess_rl, "field 'customerAddMessRl'");
    // iv_not_binded gets a click binding but no field, so unbind has nothing to clear for it. The
    // listener stays on the view.
    view = finder.findRequiredView(source, R.id.iv_not_binded, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind removes the activity's references to its views but leaves the click listeners in place.
   * Any code that reads these fields after unbind gets null, which is why the activity also
   * cancels its delayed callbacks when it is destroyed.
   */
  @Override public void unbind(T target) {
    target.main_title_left = null;
    target.ivLeft = null;
    target.rlLeft = null;
    target.tvTitleCenter = null;
    target.ivRight = null;
    target.tvTitleRight = null;
    target.mainImgRight = null;
    target.rlContainer = null;
    target.ivMyCustomer = null;
    target.customerTv = null;
    target.customerLi = null;
    target.ivCustomerGroup = null;
    target.groupTv = null;
    target.groupLi = null;
    target.collaps = null;
    target.tvSelectItem = null;
    target.tv_select_right = null;
    target.ivSelectRight = null;
    target.llSelectRight = null;
    target.appbar = null;
    target.recyclerview = null;
    target.swipe_refresh = null;
    target.tvSelectTitle = null;
    target.custFragSelectIvAdd = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
    target.batchBottomRl = null;
    target.haveNoBindedRl = null;
    target.customerAddMessRl = null;
  }
}
