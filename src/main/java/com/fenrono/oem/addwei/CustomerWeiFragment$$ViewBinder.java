/*
 * Binds the views of a CustomerWeiFragment layout to that fragment's fields and connects its click
 * handlers, then clears those fields again. bind looks up each id in source through finder, casts
 * the view to the field's declared type and stores it on target. For six ids (iv_right_v,
 * customer_li, group_li, tv_selectRight, iv_selectRight, iv_not_binded) it also installs a click
 * listener that forwards to target.onClick, which switches on the view id. unbind undoes the field
 * assignments, so it is meant to follow a bind on the same target.
 */
package com.fenrono.oem.addwei;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class CustomerWeiFragment$$ViewBinder<T extends com.fenrono.oem.addwei.CustomerWeiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, bind fails with
   * the description string in its message instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When one id backs both a field and the click handler, a single lookup serves both. The
    // listener goes on the view that was found, which is the same object stored in the field.
    view = finder.findRequiredView(source, R.id.iv_right_v, "field 'iv_right_v' and method 'onClick'");
    target.iv_right_v = finder.castView(view, R.id.iv_right_v, "field 'iv_right_v'");
    // DebouncingOnClickListener drops a second click that arrives right after the first. This
    // keeps a double tap from, for example, opening two activities from one button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every handler in this binder calls the same target.onClick, so the target tells the
        // buttons apart only by view.getId().
        target.onClick(p0);
      }
    });
    // Ids bound without "method 'onClick'" in the description get a field only and no click
    // listener.
    view = finder.findRequiredView(source, R.id.iv_my_customer, "field 'ivMyCustomer'");
    target.ivMyCustomer = finder.castView(view, R.id.iv_my_customer, "field 'ivMyCustomer'");
    view = finder.findRequiredView(source, R.id.customer_tv, "field 'customerTv'");
    target.customerTv = finder.castView(view, R.id.customer_tv, "field 'customerTv'");
    view = finder.findRequiredView(source, R.id.customer_li, "field 'customer_li' and method 'onClick'");
    target.customer_li = finder.castView(view, R.id.customer_li, "field 'customer_li'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_customer_group, "field 'ivCustomerGroup'");
    target.ivCustomerGroup = finder.castView(view, R.id.iv_customer_group, "field 'ivCustomerGroup'");
    view = finder.findRequiredView(source, R.id.group_tv, "field 'groupTv'");
    target.groupTv = finder.castView(view, R.id.group_tv, "field 'groupTv'");
    view = finder.findRequiredView(source, R.id.group_li, "field 'group_li' and method 'onClick'");
    target.group_li = finder.castView(view, R.id.group_li, "field 'group_li'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The CollapsingToolbarLayout, AppBarLayout, RecyclerView and SwipeRefreshLayout are bound
    // here as well. The fragment's initView and initdate later configure them.
    view = finder.findRequiredView(source, R.id.collaps, "field 'collaps'");
    target.collaps = finder.castView(view, R.id.collaps, "field 'collaps'");
    view = finder.findRequiredView(source, R.id.tv_selectItem, "field 'tvSelectItem'");
    target.tvSelectItem = finder.castView(view, R.id.tv_selectItem, "field 'tvSelectItem'");
    view = finder.findRequiredView(source, R.id.tv_selectRight, "field 'tv_selectRight' and method 'onClick'");
    target.tv_selectRight = finder.castView(view, R.id.tv_selectRight, "field 'tv_selectRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_selectRight, "field 'ivSelectRight' and method 'onClick'");
    target.ivSelectRight = finder.castView(view, R.id.iv_selectRight, "field 'ivSelectRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_selectRight, "field 'll_selectRight'");
    target.ll_selectRight = finder.castView(view, R.id.ll_selectRight, "field 'll_selectRight'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    view = finder.findRequiredView(source, R.id.have_no_binded_rl, "field 'haveNoBindedRl'");
    target.haveNoBindedRl = finder.castView(view, R.id.have_no_binded_rl, "field 'haveNoBindedRl'");
    // This id gets a listener but no field, so unbind has nothing to clear for it. Its clicks are
    // handled only through onClick's R.id.iv_not_binded case.
    view = finder.findRequiredView(source, R.id.iv_not_binded, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the 19 fields that bind assigned, so the fragment holds no views after its view
   * is destroyed. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_right_v = null;
    target.ivMyCustomer = null;
    target.customerTv = null;
    target.customer_li = null;
    target.ivCustomerGroup = null;
    target.groupTv = null;
    target.group_li = null;
    target.collaps = null;
    target.tvSelectItem = null;
    target.tv_selectRight = null;
    target.ivSelectRight = null;
    target.ll_selectRight = null;
    target.appbar = null;
    target.recyclerview = null;
    target.swipe_refresh = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
    target.haveNoBindedRl = null;
  }
}
