package com.fenrono.oem.addwei;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;
import com.fenrono.oem.view.FilterCustomerNowItem;

public class MyCustomerWeiActivity$$ViewBinder<T extends MyCustomerWeiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.rl_top = (RelativeLayout) finder.castView(view, R.id.rl_top, "field 'rl_top'");
    view = (View) finder.findRequiredView(source, R.id.main_title_left, "field 'main_title_left'");
    target.main_title_left = (TextView) finder.castView(view, R.id.main_title_left, "field 'main_title_left'");
    view = (View) finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'");
    target.rl_container = (RelativeLayout) finder.castView(view, R.id.rl_container, "field 'rl_container'");
    view = (View) finder.findRequiredView(source, R.id.title_layout, "field 'title_layout'");
    target.title_layout = (RelativeLayout) finder.castView(view, R.id.title_layout, "field 'title_layout'");
    view = (View) finder.findRequiredView(source, R.id.rl_left, "field 'rl_left'");
    target.rl_left = (RelativeLayout) finder.castView(view, R.id.rl_left, "field 'rl_left'");
    view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
    target.iv_left = (ImageView) finder.castView(view, R.id.iv_left, "field 'iv_left'");
    view = (View) finder.findRequiredView(source, R.id.main_img_right, "field 'main_img_right'");
    target.main_img_right = (RelativeLayout) finder.castView(view, R.id.main_img_right, "field 'main_img_right'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right'");
    target.tv_title_right = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view = (View) finder.findRequiredView(source, R.id.rci_filterCustom, "field 'rci_filterCustom'");
    target.rci_filterCustom = (FilterCustomerNowItem) finder.castView(view, R.id.rci_filterCustom, "field 'rci_filterCustom'");
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
    target.swipe_refresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.batch_layout, "field 'batch_layout'");
    target.batch_layout = view;
    view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
    target.iv_search = (ImageView) finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view = (View) finder.findRequiredView(source, R.id.edit_query, "field 'edit_query'");
    target.edit_query = (EditText) finder.castView(view, R.id.edit_query, "field 'edit_query'");
    view = (View) finder.findRequiredView(source, R.id.rl_selectAll, "field 'rl_selectAll'");
    target.rl_selectAll = (RelativeLayout) finder.castView(view, R.id.rl_selectAll, "field 'rl_selectAll'");
    view = (View) finder.findRequiredView(source, R.id.cust_frag_select_iv, "field 'cust_frag_select_iv'");
    target.cust_frag_select_iv = (ImageView) finder.castView(view, R.id.cust_frag_select_iv, "field 'cust_frag_select_iv'");
    view = (View) finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = (TextView) finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = (View) finder.findRequiredView(source, R.id.tv_sendTanXin, "field 'tv_sendTanXin'");
    target.tv_sendTanXin = (TextView) finder.castView(view, R.id.tv_sendTanXin, "field 'tv_sendTanXin'");
    view = (View) finder.findRequiredView(source, R.id.tv_sendSms, "field 'tv_sendSms'");
    target.tv_sendSms = (TextView) finder.castView(view, R.id.tv_sendSms, "field 'tv_sendSms'");
    view = (View) finder.findRequiredView(source, R.id.rl_batch, "field 'rl_batch'");
    target.rl_batch = (RelativeLayout) finder.castView(view, R.id.rl_batch, "field 'rl_batch'");
    view = (View) finder.findRequiredView(source, R.id.rl_add, "field 'rl_add'");
    target.rl_add = (RelativeLayout) finder.castView(view, R.id.rl_add, "field 'rl_add'");
    view = (View) finder.findRequiredView(source, R.id.rl_selectAllAdd, "field 'rl_selectAllAdd'");
    target.rl_selectAllAdd = (RelativeLayout) finder.castView(view, R.id.rl_selectAllAdd, "field 'rl_selectAllAdd'");
    view = (View) finder.findRequiredView(source, R.id.cust_frag_select_ivAdd, "field 'cust_frag_select_ivAdd'");
    target.cust_frag_select_ivAdd = (ImageView) finder.castView(view, R.id.cust_frag_select_ivAdd, "field 'cust_frag_select_ivAdd'");
    view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tv_add'");
    target.tv_add = (TextView) finder.castView(view, R.id.tv_add, "field 'tv_add'");
    view = (View) finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = (RelativeLayout) finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = (View) finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = (TextView) finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = (View) finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = (LinearLayout) finder.castView(view, R.id.li_network, "field 'liNetwork'");
    view = (View) finder.findRequiredView(source, R.id.cust_frag_select_iv_wei, "field 'custFragSelectIvWei'");
    target.custFragSelectIvWei = (ImageView) finder.castView(view, R.id.cust_frag_select_iv_wei, "field 'custFragSelectIvWei'");
    view = (View) finder.findRequiredView(source, R.id.rl_selectAll_wei, "field 'rlSelectAllWei'");
    target.rlSelectAllWei = (RelativeLayout) finder.castView(view, R.id.rl_selectAll_wei, "field 'rlSelectAllWei'");
    view = (View) finder.findRequiredView(source, R.id.batch_show_tvwei, "field 'batchShowTvwei'");
    target.batchShowTvwei = (TextView) finder.castView(view, R.id.batch_show_tvwei, "field 'batchShowTvwei'");
    view = (View) finder.findRequiredView(source, R.id.batch_number_tvwei, "field 'batchNumberTvwei'");
    target.batchNumberTvwei = (TextView) finder.castView(view, R.id.batch_number_tvwei, "field 'batchNumberTvwei'");
    view = (View) finder.findRequiredView(source, R.id.batch_bottom_rlwei, "field 'batchBottomRlwei'");
    target.batchBottomRlwei = (RelativeLayout) finder.castView(view, R.id.batch_bottom_rlwei, "field 'batchBottomRlwei'");
    view = (View) finder.findRequiredView(source, R.id.tv_addFriend, "field 'tvAddFriend'");
    target.tvAddFriend = (TextView) finder.castView(view, R.id.tv_addFriend, "field 'tvAddFriend'");
    view = (View) finder.findRequiredView(source, R.id.tv_lineAddFriend, "field 'tvLineAddFriend'");
    target.tvLineAddFriend = view;
    view = (View) finder.findRequiredView(source, R.id.select_num_tv, "field 'selectNumTv'");
    target.selectNumTv = (TextView) finder.castView(view, R.id.select_num_tv, "field 'selectNumTv'");
  }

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
