/*
 * Binds the two labels, the two clickable rows and the content frame of the email screen to the
 * fragment's fields, and routes taps on both rows to the fragment's onClick. unbind nulls all five
 * fields.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class MarketEmailFragment$$ViewBinder<T extends MarketEmailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
    target.marketThreeModelTv = finder.castView(view, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
    // The quoted text names both the field and the method, so a missing id reports that both
    // bindings failed.
    view = finder.findRequiredView(source, R.id.market_three_model_ll, "field 'marketThreeModelLl' and method 'onClick'");
    target.marketThreeModelLl = finder.castView(view, R.id.market_three_model_ll, "field 'marketThreeModelLl'");
    // DebouncingOnClickListener drops further clicks on any such listener until a task it posts to
    // the view has run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
    target.marketThreeSendTv = finder.castView(view, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
    view = finder.findRequiredView(source, R.id.market_three_send_ll, "field 'marketThreeSendLl' and method 'onClick'");
    target.marketThreeSendLl = finder.castView(view, R.id.market_three_send_ll, "field 'marketThreeSendLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.market_three_content, "field 'marketThreeContent'");
    target.marketThreeContent = finder.castView(view, R.id.market_three_content, "field 'marketThreeContent'");
  }

  @Override public void unbind(T target) {
    target.marketThreeModelTv = null;
    target.marketThreeModelLl = null;
    target.marketThreeSendTv = null;
    target.marketThreeSendLl = null;
    target.marketThreeContent = null;
  }
}
