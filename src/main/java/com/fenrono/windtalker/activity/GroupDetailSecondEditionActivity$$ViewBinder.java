/*
 * Looks up each view of the group detail screen by resource id and stores it in the activity field
 * of the same name, then clears those fields again. bind has to run after the activity's layout is
 * in place, because every lookup is required and fails on a missing id. unbind sets the same
 * fields back to null, so the activity no longer holds its views.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class GroupDetailSecondEditionActivity$$ViewBinder<T extends GroupDetailSecondEditionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves each id against source, casts the view to the field's declared type and writes it
   * into the target. The quoted description is the text ButterKnife puts into its error when the
   * id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so bind stops with an exception at the first id missing from the
    // layout, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.main_title_left, "field 'main_title_left'");
    target.main_title_left = finder.castView(view, R.id.main_title_left, "field 'main_title_left'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left'");
    target.rl_left = finder.castView(view, R.id.rl_left, "field 'rl_left'");
    view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = finder.findRequiredView(source, R.id.tv_title_center, "field 'tv_title_center'");
    target.tv_title_center = finder.castView(view, R.id.tv_title_center, "field 'tv_title_center'");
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
    // batch_layout is declared as a plain View, so it is assigned without castView; tvLineDelete
    // and tvLineSendSms below are handled the same way.
    view = finder.findRequiredView(source, R.id.batch_layout, "field 'batch_layout'");
    target.batch_layout = view;
    view = finder.findRequiredView(source, R.id.rl_selectAll, "field 'rl_selectAll'");
    target.rl_selectAll = finder.castView(view, R.id.rl_selectAll, "field 'rl_selectAll'");
    view = finder.findRequiredView(source, R.id.cust_frag_select_iv, "field 'cust_frag_select_iv'");
    target.cust_frag_select_iv = finder.castView(view, R.id.cust_frag_select_iv, "field 'cust_frag_select_iv'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.tv_sendTanXin, "field 'tv_sendTanXin'");
    target.tv_sendTanXin = finder.castView(view, R.id.tv_sendTanXin, "field 'tv_sendTanXin'");
    view = finder.findRequiredView(source, R.id.tv_sendSms, "field 'tv_sendSms'");
    target.tv_sendSms = finder.castView(view, R.id.tv_sendSms, "field 'tv_sendSms'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    // From here on, field names differ from the id names, so the description quotes the field
    // name, e.g. emptyOnclickTv for empty_onclick_tv.
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    view = finder.findRequiredView(source, R.id.tv_lineDelete, "field 'tvLineDelete'");
    target.tvLineDelete = view;
    view = finder.findRequiredView(source, R.id.tv_lineSendSms, "field 'tvLineSendSms'");
    target.tvLineSendSms = view;
    view = finder.findRequiredView(source, R.id.select_num_tv, "field 'selectNumTv'");
    target.selectNumTv = finder.castView(view, R.id.select_num_tv, "field 'selectNumTv'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity keeps no references to its
   * views after unbinding; listeners set on those views are left as they are.
   */
  @Override public void unbind(T target) {
    target.main_title_left = null;
    target.rl_left = null;
    target.iv_left = null;
    target.tv_title_center = null;
    target.main_img_right = null;
    target.iv_right = null;
    target.tv_title_right = null;
    target.iv_search = null;
    target.edit_query = null;
    target.swipe_refresh = null;
    target.recyclerview = null;
    target.batch_layout = null;
    target.rl_selectAll = null;
    target.cust_frag_select_iv = null;
    target.tv_delete = null;
    target.tv_sendTanXin = null;
    target.tv_sendSms = null;
    target.ll_content = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
    target.tvLineDelete = null;
    target.tvLineSendSms = null;
    target.selectNumTv = null;
  }
}
