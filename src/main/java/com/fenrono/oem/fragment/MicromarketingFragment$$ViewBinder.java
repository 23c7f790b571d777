/*
 * Wires MicromarketingFragment's layout into its fields. bind looks up five views under the
 * source, casts each one to its field's type and attaches click handlers to the two tab
 * containers. unbind clears the same five fields. Both click handlers forward to the single
 * onClick on the target, which tells the tabs apart by view id.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class MicromarketingFragment$$ViewBinder<T extends MicromarketingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the inflated
    // layout, so every id used here must exist in market_three_fragment.
    view = finder.findRequiredView(source, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
    target.marketThreeModelTv = finder.castView(view, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
    view = finder.findRequiredView(source, R.id.market_three_model_ll, "field 'marketThreeModelLl' and method 'onClick'");
    target.marketThreeModelLl = finder.castView(view, R.id.market_three_model_ll, "field 'marketThreeModelLl'");
    // DebouncingOnClickListener drops a click that arrives before its shared flag is reset on the
    // main thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
    target.marketThreeSendTv = finder.castView(view, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
    view = finder.findRequiredView(source, R.id.market_three_send_ll, "field 'marketThreeSendLl' and method 'onClick'");
    target.marketThreeSendLl = finder.castView(view, R.id.market_three_send_ll, "field 'marketThreeSendLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // The target's onDestroyView calls ButterKnife.unbind, which lands here; clearing the fields
    // lets go of the destroyed view tree.
    target.marketThreeModelTv = null;
    target.marketThreeModelLl = null;
    target.marketThreeSendTv = null;
    target.marketThreeSendLl = null;
    target.marketThreeContent = null;
  }
}
