/*
 * Wires the customer fragment's layout views into its fields and its click handler. bind looks up
 * each view by resource id in the source and casts it into the matching field of the target. For
 * each clickable id, bind also attaches a debouncing listener that forwards to target.onClick.
 * unbind clears the same fields so the fragment stops holding views once its view is gone. bind
 * must run before the fragment reads any bound field.
 */
package com.fenrono.windtalker.addwei;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

/**
 * Generic over T so subclasses of CustomerWeiFragment reuse the same bindings; ButterKnife finds
 * this class through the $$ViewBinder suffix on the target's name.
 */
public class CustomerWeiFragment$$ViewBinder<T extends CustomerWeiFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding throw
   * an error naming the field or method from the description string, rather than leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found once here serves both the field cast and the click listener, since this id is
    // bound to both.
    view = finder.findRequiredView(source, R.id.iv_right_v, "field 'iv_right_v' and method 'onClick'");
    target.iv_right_v = finder.castView(view, R.id.iv_right_v, "field 'iv_right_v'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores further clicks until the first has been dispatched, so a
      // quick double tap reaches onClick only once.
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings from here on carry no listener; only ids whose description mentions
    // method 'onClick' get one.
    view = finder.findRequiredView(source, R.id.iv_my_customer, "field 'ivMyCustomer'");
    target.ivMyCustomer = finder.castView(view, R.id.iv_my_customer, "field 'ivMyCustomer'");
    view = finder.findRequiredView(source, R.id.customer_tv, "field 'customerTv'");
    target.customerTv = finder.castView(view, R.id.customer_tv, "field 'customerTv'");
    view = finder.findRequiredView(source, R.id.customer_li, "field 'customer_li' and method 'onClick'");
    target.customer_li = finder.castView(view, R.id.customer_li, "field 'customer_li'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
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
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collaps, "field 'collaps'");
    target.collaps = finder.castView(view, R.id.collaps, "field 'collaps'");
    view = finder.findRequiredView(source, R.id.tv_selectItem, "field 'tvSelectItem'");
    target.tvSelectItem = finder.castView(view, R.id.tv_selectItem, "field 'tvSelectItem'");
    view = finder.findRequiredView(source, R.id.tv_selectRight, "field 'tv_selectRight' and method 'onClick'");
    target.tv_selectRight = finder.castView(view, R.id.tv_selectRight, "field 'tv_selectRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_selectRight, "field 'ivSelectRight' and method 'onClick'");
    target.ivSelectRight = finder.castView(view, R.id.iv_selectRight, "field 'ivSelectRight'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_selectRight, "field 'll_selectRight'");
    target.ll_selectRight = finder.castView(view, R.id.ll_selectRight, "field 'll_selectRight'");
    // The app bar, list and refresh container are bound as fields because the fragment drives
    // scrolling, paging and pull-to-refresh through them.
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
    // iv_not_binded is bound only for its click, so no field receives it and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_not_binded, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field that bind assigned; listeners stay on the views, and only the fragment's
   * references to them are dropped.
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
