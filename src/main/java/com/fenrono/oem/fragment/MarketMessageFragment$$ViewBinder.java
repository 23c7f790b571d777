/*
 * Binds the seven view fields of MarketMessageFragment, sends taps on its two tab containers to
 * the fragment's onClick, and clears the same fields in unbind.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class MarketMessageFragment$$ViewBinder<T extends MarketMessageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
    target.marketThreeModelTv = finder.castView(view, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
    // The lookup text names both the field and onClick because this view gets a field and a
    // listener. DebouncingOnClickListener drops taps that come too close together and passes the
    // rest to target.onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.market_three_model_ll, "field 'marketThreeModelLl' and method 'onClick'");
    target.marketThreeModelLl = finder.castView(view, R.id.market_three_model_ll, "field 'marketThreeModelLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
    target.marketThreeSendTv = finder.castView(view, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
    // left_line and right_line are plain View fields, so they are stored without castView.
    view = finder.findRequiredView(source, R.id.left_line, "field 'left_line'");
    target.left_line = view;
    view = finder.findRequiredView(source, R.id.right_line, "field 'right_line'");
    target.right_line = view;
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
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.marketThreeModelTv = null;
    target.marketThreeModelLl = null;
    target.marketThreeSendTv = null;
    target.left_line = null;
    target.right_line = null;
    target.marketThreeSendLl = null;
    target.marketThreeContent = null;
  }
}
