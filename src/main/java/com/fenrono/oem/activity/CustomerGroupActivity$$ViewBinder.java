/*
 * Binds the customer group screen's views to the fields of a CustomerGroupActivity. When the
 * activity calls ButterKnife.bind, the bind method looks up each view by resource id and casts it
 * to the field's type. Each view is required, so a layout without one of these ids fails the bind.
 * The unbind method clears the same thirteen fields.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class CustomerGroupActivity$$ViewBinder<T extends CustomerGroupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up one view in source and casts it to the target field's type. The
   * quoted label only names the field in the error that a missing view or a wrong type raises. The
   * order of the pairs does not matter, because each assignment stands alone.
   */
  @Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_title_left, "field 'main_title_left'");
    target.main_title_left = finder.castView(view, R.id.main_title_left, "field 'main_title_left'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left'");
    target.rl_left = finder.castView(view, R.id.rl_left, "field 'rl_left'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.main_img_right, "field 'main_img_right'");
    target.main_img_right = finder.castView(view, R.id.main_img_right, "field 'main_img_right'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.edit_query, "field 'edit_query'");
    target.edit_query = finder.castView(view, R.id.edit_query, "field 'edit_query'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds on to the old view tree.
   */
  @Override
public void unbind(T target) {
    target.main_title_left = null;
    target.rl_left = null;
    target.iv_left = null;
    target.main_img_right = null;
    target.iv_right = null;
    target.tv_title_right = null;
    target.iv_search = null;
    target.edit_query = null;
    target.swipe_refresh = null;
    target.recyclerview = null;
    target.rl_content = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
