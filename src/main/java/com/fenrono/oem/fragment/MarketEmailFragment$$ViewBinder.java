/*
 * Generated ButterKnife binder for MarketEmailFragment. bind stores five views from the inflated
 * layout in the fragment's fields and sends clicks on the two tab rows to its onClick method, and
 * unbind clears the fields again.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class MarketEmailFragment$$ViewBinder<T extends MarketEmailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
    target.marketThreeModelTv = finder.castView(view, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
    view = finder.findRequiredView(source, R.id.market_three_model_ll, "field 'marketThreeModelLl' and method 'onClick'");
    target.marketThreeModelLl = finder.castView(view, R.id.market_three_model_ll, "field 'marketThreeModelLl'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // step, so a quick double tap is delivered only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
    target.marketThreeSendTv = finder.castView(view, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
    // Both rows call the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.market_three_send_ll, "field 'marketThreeSendLl' and method 'onClick'");
    target.marketThreeSendLl = finder.castView(view, R.id.market_three_send_ll, "field 'marketThreeSendLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.market_three_content, "field 'marketThreeContent'");
    target.marketThreeContent = finder.castView(view, R.id.market_three_content, "field 'marketThreeContent'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the fields only; it does not remove the click listeners set in bind.
    target.marketThreeModelTv = null;
    target.marketThreeModelLl = null;
    target.marketThreeSendTv = null;
    target.marketThreeSendLl = null;
    target.marketThreeContent = null;
  }
}
