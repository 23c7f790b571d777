/*
 * Connects the views of FlashMesModelFragment's layout to its fields and clears them again. bind
 * looks up five views by resource id, failing with an error if one is missing. It casts each view
 * into the matching field and sets a click listener on liNetwork that calls target.onClick().
 * unbind nulls the same five fields, so the fragment keeps no view references after its view is
 * gone.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class FlashMesModelFragment$$ViewBinder<T extends FlashMesModelFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork' and method 'onClick'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    // DebouncingOnClickListener ignores taps that come in quick succession, so a burst of taps on
    // liNetwork reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mircoPageRv = null;
    target.swipeLayout = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
