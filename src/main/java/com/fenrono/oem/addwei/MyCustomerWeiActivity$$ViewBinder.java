/*
 * Connects the view fields of MyCustomerWeiActivity to the views in its inflated layout, and
 * clears those fields again. bind looks up each view by resource id in the given source through
 * ButterKnife's Finder. It casts the view to the field's declared type and stores it on the
 * target. unbind sets every one of those fields back to null. The two methods must stay in step:
 * each field assigned in bind is nulled in unbind. bind must also run after the layout is set,
 * because every lookup here is a required one.
 */
package com.fenrono.oem.addwei;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

/**
 * Typed on T so the activity or any subclass is bound with the same field set. The activity
 * declares these fields without an access modifier, which lets this class in the same package
 * assign them directly.
 */
public class MyCustomerWeiActivity$$ViewBinder<T extends MyCustomerWeiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; its value only matters between a find and
    // the assignment that follows it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the source, and
    // the quoted description names the field in that failure. Adding a view to the activity means
    // adding a find/cast pair here and a null line in unbind.
    view = finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    // castView converts the found View to the field's declared type, here RelativeLayout, and
    // reports the field description if the view has another type.
    target.rl_top = finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.main_title_left, "field 'main_title_left'");
    target.main_title_left = finder.castView(view, R.id.main_title_left, "field 'main_title_left'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'");
    target.rl_container = finder.castView(view, R.id.rl_container, "field 'rl_container'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = finder.castView(view, R.id.title_layout, "field 'title_layout'");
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
    view = finder.findRequiredView(source, R.id.rci_filterCustom, "field 'rci_filterCustom'");
    target.rci_filterCustom = finder.castView(view, R.id.rci_filterCustom, "field 'rci_filterCustom'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.batch_layout, "field 'batch_layout'");
    // batch_layout is declared as a plain View in the activity, so the found view is stored
    // without a cast.
    target.batch_layout = view;
    view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = finder.findRequiredView(source, R.id.edit_query, "field 'edit_query'");
    target.edit_query = finder.castView(view, R.id.edit_query, "field 'edit_query'");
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
    view = finder.findRequiredView(source, R.id.rl_batch, "field 'rl_batch'");
    target.rl_batch = finder.castView(view, R.id.rl_batch, "field 'rl_batch'");
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rl_add'");
    target.rl_add = finder.castView(view, R.id.rl_add, "field 'rl_add'");
    view = finder.findRequiredView(source, R.id.rl_selectAllAdd, "field 'rl_selectAllAdd'");
    target.rl_selectAllAdd = finder.castView(view, R.id.rl_selectAllAdd, "field 'rl_selectAllAdd'");
    view = finder.findRequiredView(source, R.id.cust_frag_select_ivAdd, "field 'cust_frag_select_ivAdd'");
    target.cust_frag_select_ivAdd = finder.castView(view, R.id.cust_frag_select_ivAdd, "field 'cust_frag_select_ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    // From here on the field names are camel case while the ids keep underscores. The description
    // string carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    view = finder.findRequiredView(source, R.id.cust_frag_select_iv_wei, "field 'custFragSelectIvWei'");
    target.custFragSelectIvWei = finder.castView(view, R.id.cust_frag_select_iv_wei, "field 'custFragSelectIvWei'");
    view = finder.findRequiredView(source, R.id.rl_selectAll_wei, "field 'rlSelectAllWei'");
    target.rlSelectAllWei = finder.castView(view, R.id.rl_selectAll_wei, "field 'rlSelectAllWei'");
    view = finder.findRequiredView(source, R.id.batch_show_tvwei, "field 'batchShowTvwei'");
    target.batchShowTvwei = finder.castView(view, R.id.batch_show_tvwei, "field 'batchShowTvwei'");
    view = finder.findRequiredView(source, R.id.batch_number_tvwei, "field 'batchNumberTvwei'");
    target.batchNumberTvwei = finder.castView(view, R.id.batch_number_tvwei, "field 'batchNumberTvwei'");
    view = finder.findRequiredView(source, R.id.batch_bottom_rlwei, "field 'batchBottomRlwei'");
    target.batchBottomRlwei = finder.castView(view, R.id.batch_bottom_rlwei, "field 'batchBottomRlwei'");
    view = finder.findRequiredView(source, R.id.tv_addFriend, "field 'tvAddFriend'");
    target.tvAddFriend = finder.castView(view, R.id.tv_addFriend, "field 'tvAddFriend'");
    view = finder.findRequiredView(source, R.id.tv_lineAddFriend, "field 'tvLineAddFriend'");
    // tvLineAddFriend, like batch_layout, is a plain View field and needs no cast.
    target.tvLineAddFriend = view;
    view = finder.findRequiredView(source, R.id.select_num_tv, "field 'selectNumTv'");
    target.selectNumTv = finder.castView(view, R.id.select_num_tv, "field 'selectNumTv'");
  }

  /**
   * Releases the references taken in bind so the views no longer hang off the target. The activity
   * reaches this through ButterKnife.unbind in onDestroy.
   */
  @Override
  public void unbind(T target) {
    target.rl_top = null;
    target.main_title_left = null;
    target.rl_container = null;
    target.title_layout = null;
    target.rl_left = null;
    target.iv_left = null;
    target.main_img_right = null;
    target.iv_right = null;
    target.tv_title_right = null;
    target.rci_filterCustom = null;
    target.swipe_refresh = null;
    target.recyclerview = null;
    target.batch_layout = null;
    target.iv_search = null;
    target.edit_query = null;
    target.rl_selectAll = null;
    target.cust_frag_select_iv = null;
    target.tv_delete = null;
    target.tv_sendTanXin = null;
    target.tv_sendSms = null;
    target.rl_batch = null;
    target.rl_add = null;
    target.rl_selectAllAdd = null;
    target.cust_frag_select_ivAdd = null;
    target.tv_add = null;
    target.rl_content = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
    target.custFragSelectIvWei = null;
    target.rlSelectAllWei = null;
    target.batchShowTvwei = null;
    target.batchNumberTvwei = null;
    target.batchBottomRlwei = null;
    target.tvAddFriend = null;
    target.tvLineAddFriend = null;
    target.selectNumTv = null;
  }
}
