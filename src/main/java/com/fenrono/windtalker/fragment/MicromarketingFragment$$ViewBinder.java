/*
 * Connects MicromarketingFragment to its layout: bind finds five views by id in source, casts each
 * to its field's type and stores it on the target, and gives the two LinearLayouts click listeners
 * that call the target's onClick. unbind clears the same five fields.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class MicromarketingFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.MicromarketingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when the id is missing from source or
    // the view has the wrong type.
    view = finder.findRequiredView(source, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
    target.marketThreeModelTv = finder.<TextView>castView(view, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
    view = finder.findRequiredView(source, R.id.market_three_model_ll, "field 'marketThreeModelLl' and method 'onClick'");
    target.marketThreeModelLl = finder.<LinearLayout>castView(view, R.id.market_three_model_ll, "field 'marketThreeModelLl'");
    // view still holds the LinearLayout here, so the listener goes on the row, not its label; both
    // rows share one onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
    target.marketThreeSendTv = finder.<TextView>castView(view, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
    view = finder.findRequiredView(source, R.id.market_three_send_ll, "field 'marketThreeSendLl' and method 'onClick'");
    target.marketThreeSendLl = finder.<LinearLayout>castView(view, R.id.market_three_send_ll, "field 'marketThreeSendLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.market_three_content, "field 'marketThreeContent'");
    target.marketThreeContent = finder.<FrameLayout>castView(view, R.id.market_three_content, "field 'marketThreeContent'");
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in the fragment's onDestroyView, so the fragment keeps no
    // views after they are torn down.
    target.marketThreeModelTv = null;
    target.marketThreeModelLl = null;
    target.marketThreeSendTv = null;
    target.marketThreeSendLl = null;
    target.marketThreeContent = null;
  }
}
