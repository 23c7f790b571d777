/*
 * Finds each view MarketingFragment needs in the given source and stores it in the matching
 * package-visible field of the target. The query icon, reset text and add button also get click
 * listeners that forward to target.onClick. unbind clears the same six fields so the fragment
 * holds no views after they are destroyed. bind must run before the fragment reads any of these
 * fields.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class MarketingFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.MarketingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id, so a missing view shows up
    // at once rather than as a later null field. The DebouncingOnClickListener drops rapid repeat
    // clicks before they reach onClick.
    view = finder.findRequiredView(source, R.id.market_tel_query_iv, "field 'telQueryIv' and method 'onClick'");
    target.telQueryIv = finder.castView(view, R.id.market_tel_query_iv, "field 'telQueryIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.market_tel_reset_tv, "field 'marketResetTv' and method 'onClick'");
    target.marketResetTv = finder.castView(view, R.id.market_tel_reset_tv, "field 'marketResetTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_micro_forward, "field 'addMicroForward' and method 'onClick'");
    target.addMicroForward = finder.castView(view, R.id.add_micro_forward, "field 'addMicroForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are only stored, with no click handling.
    view = finder.findRequiredView(source, R.id.market_fra, "field 'marketFra'");
    target.marketFra = finder.castView(view, R.id.market_fra, "field 'marketFra'");
    view = finder.findRequiredView(source, R.id.task_tab, "field 'taskTab'");
    target.taskTab = finder.castView(view, R.id.task_tab, "field 'taskTab'");
    view = finder.findRequiredView(source, R.id.market_content, "field 'marketContent'");
    target.marketContent = finder.castView(view, R.id.market_content, "field 'marketContent'");
  }

  @Override
  public void unbind(T target) {
    // Each field bind set is cleared here, so fields read after unbind are null.
    target.telQueryIv = null;
    target.marketResetTv = null;
    target.addMicroForward = null;
    target.marketFra = null;
    target.taskTab = null;
    target.marketContent = null;
  }
}
