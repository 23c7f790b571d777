/*
 * Fills the fragment's view fields with views found by resource id, and clears them again. bind
 * looks up each required view in the source through the Finder, casts it to the field's declared
 * type and stores it on the target. unbind nulls the same fourteen fields. bind must run before
 * the fragment reads any of these fields, and after unbind every one of them is null again.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

/**
 * The type parameter lets the same binder serve CustomerFragmentSecondEdition or any subclass of
 * it.
 */
public class CustomerFragmentSecondEdition$$ViewBinder<T extends CustomerFragmentSecondEdition> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each pair of lines first finds the view by id, then
    // casts it into the matching field.
    View view;
    // Being required, the lookup fails at bind time if the id is absent from the source; the
    // quoted text names the field for that failure message.
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.main_title_left, "field 'main_title_left'");
    target.main_title_left = finder.castView(view, R.id.main_title_left, "field 'main_title_left'");
    view = finder.findRequiredView(source, R.id.main_img_right, "field 'main_img_right'");
    target.main_img_right = finder.castView(view, R.id.main_img_right, "field 'main_img_right'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.collaps, "field 'collaps'");
    target.collaps = finder.castView(view, R.id.collaps, "field 'collaps'");
    view = finder.findRequiredView(source, R.id.customer_li, "field 'customer_li'");
    target.customer_li = finder.castView(view, R.id.customer_li, "field 'customer_li'");
    view = finder.findRequiredView(source, R.id.group_li, "field 'group_li'");
    target.group_li = finder.castView(view, R.id.group_li, "field 'group_li'");
    view = finder.findRequiredView(source, R.id.tv_selectItem, "field 'tv_selectItem'");
    target.tv_selectItem = finder.castView(view, R.id.tv_selectItem, "field 'tv_selectItem'");
    view = finder.findRequiredView(source, R.id.ll_selectRight, "field 'll_selectRight'");
    target.ll_selectRight = finder.castView(view, R.id.ll_selectRight, "field 'll_selectRight'");
    view = finder.findRequiredView(source, R.id.tv_selectRight, "field 'tv_selectRight'");
    target.tv_selectRight = finder.castView(view, R.id.tv_selectRight, "field 'tv_selectRight'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The description uses the Java field name emptyOnclickTv rather than the id name, so a
    // failure points at the field.
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the fragment no longer holds
    // references into the released view hierarchy.
    target.swipe_refresh = null;
    target.main_title_left = null;
    target.main_img_right = null;
    target.iv_right = null;
    target.appbar = null;
    target.collaps = null;
    target.customer_li = null;
    target.group_li = null;
    target.tv_selectItem = null;
    target.ll_selectRight = null;
    target.tv_selectRight = null;
    target.recyclerview = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
