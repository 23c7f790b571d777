/*
 * Connects CustomerModuleFragment's annotated view fields to the views of an inflated layout and
 * routes clicks on three of them to the fragment's onClick. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target, while unbind clears the same
 * eight fields. bind must therefore run before the fragment touches these fields, and unbind after
 * its view is gone.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class CustomerModuleFragment$$ViewBinder<T extends CustomerModuleFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not found in the layout, so
    // every listed id must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    view = finder.findRequiredView(source, R.id.cust_frag_select_iv, "field 'custFragSelectIv' and method 'onClick'");
    target.custFragSelectIv = finder.castView(view, R.id.cust_frag_select_iv, "field 'custFragSelectIv'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cust_frag_batch_tv, "field 'custFragBatchTv' and method 'onClick'");
    target.custFragBatchTv = finder.castView(view, R.id.cust_frag_batch_tv, "field 'custFragBatchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cust_frag_cancel_tv, "field 'custFragCancelTv' and method 'onClick'");
    target.custFragCancelTv = finder.castView(view, R.id.cust_frag_cancel_tv, "field 'custFragCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cust_frag_rl, "field 'custFragRl'");
    target.custFragRl = finder.castView(view, R.id.cust_frag_rl, "field 'custFragRl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment release the destroyed view hierarchy instead of
    // holding on to it.
    target.list = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
    target.custFragSelectIv = null;
    target.custFragBatchTv = null;
    target.custFragCancelTv = null;
    target.custFragRl = null;
  }
}
