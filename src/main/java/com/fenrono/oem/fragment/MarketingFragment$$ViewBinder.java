/*
 * Binds the six views of MarketingFragment's layout into the fragment's fields and later clears
 * them. bind finds each view by id and casts it to its field's type. For the query icon, reset
 * text and add button it also sets a click listener that forwards to target.onClick. unbind sets
 * the same six fields to null; MarketingFragment triggers this from onDestroyView through
 * ButterKnife.unbind.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.oem.R;

public class MarketingFragment$$ViewBinder<T extends MarketingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every listed id
    // must exist in the inflated layout; castView then narrows the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.market_tel_query_iv, "field 'telQueryIv' and method 'onClick'");
    target.telQueryIv = finder.castView(view, R.id.market_tel_query_iv, "field 'telQueryIv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, and all three
    // clickable views share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.market_tel_reset_tv, "field 'marketResetTv' and method 'onClick'");
    target.marketResetTv = finder.castView(view, R.id.market_tel_reset_tv, "field 'marketResetTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.add_micro_forward, "field 'addMicroForward' and method 'onClick'");
    target.addMicroForward = finder.castView(view, R.id.add_micro_forward, "field 'addMicroForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.market_fra, "field 'marketFra'");
    target.marketFra = finder.castView(view, R.id.market_fra, "field 'marketFra'");
    view = finder.findRequiredView(source, R.id.task_tab, "field 'taskTab'");
    target.taskTab = finder.castView(view, R.id.task_tab, "field 'taskTab'");
    view = finder.findRequiredView(source, R.id.market_content, "field 'marketContent'");
    target.marketContent = finder.castView(view, R.id.market_content, "field 'marketContent'");
  }

  @Override
  public void unbind(T target) {
    target.telQueryIv = null;
    target.marketResetTv = null;
    target.addMicroForward = null;
    target.marketFra = null;
    target.taskTab = null;
    target.marketContent = null;
  }
}
