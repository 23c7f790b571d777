/*
 * Binds the ten views of a FilterCustomerItem to its fields by resource id, and clears them again.
 * bind looks up each id in the source and casts the view to the field's type. unbind sets the same
 * ten fields back to null, so after unbind any code in the item that touches these fields without
 * a null check will fail.
 */
package com.fenrono.oem.view;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class FilterCustomerItem$$ViewBinder<T extends FilterCustomerItem> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing from the source, findRequiredView fails with the
   * quoted field description instead of leaving the field null, so the inflated layout must
   * contain all ten ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.ll_select = finder.castView(view, R.id.ll_select, "field 'll_select'");
    view = finder.findRequiredView(source, R.id.rl_tagLeft, "field 'rl_tagLeft'");
    target.rl_tagLeft = finder.castView(view, R.id.rl_tagLeft, "field 'rl_tagLeft'");
    view = finder.findRequiredView(source, R.id.tv_tagLeft, "field 'tv_tagLeft'");
    target.tv_tagLeft = finder.castView(view, R.id.tv_tagLeft, "field 'tv_tagLeft'");
    view = finder.findRequiredView(source, R.id.rl_tagCenter, "field 'rl_tagCenter'");
    target.rl_tagCenter = finder.castView(view, R.id.rl_tagCenter, "field 'rl_tagCenter'");
    view = finder.findRequiredView(source, R.id.tv_tagCenter, "field 'tv_tagCenter'");
    target.tv_tagCenter = finder.castView(view, R.id.tv_tagCenter, "field 'tv_tagCenter'");
    view = finder.findRequiredView(source, R.id.rl_tagRight, "field 'rl_tagRight'");
    target.rl_tagRight = finder.castView(view, R.id.rl_tagRight, "field 'rl_tagRight'");
    view = finder.findRequiredView(source, R.id.tv_tagRight, "field 'tv_tagRight'");
    target.tv_tagRight = finder.castView(view, R.id.tv_tagRight, "field 'tv_tagRight'");
    view = finder.findRequiredView(source, R.id.iv_tagLeft, "field 'iv_tagLeft'");
    target.iv_tagLeft = finder.castView(view, R.id.iv_tagLeft, "field 'iv_tagLeft'");
    view = finder.findRequiredView(source, R.id.iv_tagCenter, "field 'iv_tagCenter'");
    target.iv_tagCenter = finder.castView(view, R.id.iv_tagCenter, "field 'iv_tagCenter'");
    view = finder.findRequiredView(source, R.id.iv_tagRight, "field 'iv_tagRight'");
    target.iv_tagRight = finder.castView(view, R.id.iv_tagRight, "field 'iv_tagRight'");
  }

  /**
   * Fields are cleared in the same order they were bound. This does not remove any view from the
   * layout; it only drops the item's references to them.
   */
  @Override public void unbind(T target) {
    target.ll_select = null;
    target.rl_tagLeft = null;
    target.tv_tagLeft = null;
    target.rl_tagCenter = null;
    target.tv_tagCenter = null;
    target.rl_tagRight = null;
    target.tv_tagRight = null;
    target.iv_tagLeft = null;
    target.iv_tagCenter = null;
    target.iv_tagRight = null;
  }
}
