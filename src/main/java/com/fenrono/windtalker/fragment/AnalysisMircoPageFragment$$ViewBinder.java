/*
 * Connects the analysis fragment's view fields to widgets in its inflated layout and routes clicks
 * back to the fragment. bind looks up each view by id and casts it into the target's field;
 * findRequiredView fails if an id is missing. The two clickable layouts also get a debouncing
 * listener that calls the target's onClick. unbind nulls every field that bind set, so the
 * fragment holds no view references once its view is gone.
 */
package com.fenrono.windtalker.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class AnalysisMircoPageFragment$$ViewBinder<T extends AnalysisMircoPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used in the error that findRequiredView raises when this id is
    // absent from source.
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
    // DebouncingOnClickListener collapses quick repeat taps, so a fast double tap on the email
    // layout runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_item_rl, "field 'analItemRl'");
    target.analItemRl = finder.castView(view, R.id.anal_item_rl, "field 'analItemRl'");
    // The image layout is handled the same way: it is bound to a field and given a listener. Both
    // clickable ids end in the same target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.anal_image_rl, "field 'iamgeRl' and method 'onClick'");
    target.iamgeRl = finder.castView(view, R.id.anal_image_rl, "field 'iamgeRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields lets the destroyed view hierarchy be released while the fragment object
   * itself lives on.
   */
  @Override public void unbind(T target) {
    target.mircoPageRv = null;
    target.analExpandTv = null;
    target.analExpandIv = null;
    target.analChildTv = null;
    target.analysicEmailRl = null;
    target.analItemRl = null;
    target.iamgeRl = null;
  }
}
