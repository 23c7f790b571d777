/*
 * Connects AnalysisMircoPageFragment's annotated fields to views in its inflated layout and sends
 * taps on two containers to the fragment's onClick. bind looks up each view by id, casts it to the
 * field's type and stores it on the target; unbind clears the same seven fields again.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class AnalysisMircoPageFragment$$ViewBinder<T extends com.fenrono.oem.fragment.AnalysisMircoPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id used here must exist in the inflated view.
    view = finder.findRequiredView(source, R.id.anal_recycle, "field 'mircoPageRv'");
    target.mircoPageRv = finder.castView(view, R.id.anal_recycle, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.anal_expand_tv, "field 'analExpandTv'");
    target.analExpandTv = finder.castView(view, R.id.anal_expand_tv, "field 'analExpandTv'");
    view = finder.findRequiredView(source, R.id.anal_expand_iv, "field 'analExpandIv'");
    target.analExpandIv = finder.castView(view, R.id.anal_expand_iv, "field 'analExpandIv'");
    view = finder.findRequiredView(source, R.id.anal_email_child_tv, "field 'analChildTv'");
    target.analChildTv = finder.castView(view, R.id.anal_email_child_tv, "field 'analChildTv'");
    view = finder.findRequiredView(source, R.id.analysic_email_rl, "field 'analysicEmailRl' and method 'onClick'");
    target.analysicEmailRl = finder.castView(view, R.id.analysic_email_rl, "field 'analysicEmailRl'");
    // The debouncing listener ignores a repeat tap that comes too soon after the previous one,
    // then passes the view to the fragment's shared onClick, which branches on the view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.anal_item_rl, "field 'analItemRl'");
    target.analItemRl = finder.castView(view, R.id.anal_item_rl, "field 'analItemRl'");
    view = finder.findRequiredView(source, R.id.anal_image_rl, "field 'iamgeRl' and method 'onClick'");
    target.iamgeRl = finder.castView(view, R.id.anal_image_rl, "field 'iamgeRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field means the fragment no longer references the destroyed view
    // hierarchy.
    target.mircoPageRv = null;
    target.analExpandTv = null;
    target.analExpandIv = null;
    target.analChildTv = null;
    target.analysicEmailRl = null;
    target.analItemRl = null;
    target.iamgeRl = null;
  }
}
