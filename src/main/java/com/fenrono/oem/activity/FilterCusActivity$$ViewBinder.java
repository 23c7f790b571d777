/*
 * Wires the views of FilterCusActivity's layout into its fields and connects its click handler.
 * bind looks up each required view by resource id in source, casts it to the field's type and
 * assigns it to target. Five of those views (the select-all icon, the batch text, the cancel text,
 * the back image and the right title text) also get a DebouncingOnClickListener that forwards the
 * tap to target.onClick, which tells them apart by view id. unbind nulls the same 16 fields so the
 * activity stops holding its views.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class FilterCusActivity$$ViewBinder<T extends FilterCusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field, and the method too when there
   * is one, in the error ButterKnife raises if the layout lacks that id. So a renamed or removed
   * id fails here at bind time rather than later as a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.cust_frag_select_iv, "field 'custFragSelectIv' and method 'onClick'");
    target.custFragSelectIv = finder.castView(view, R.id.cust_frag_select_iv, "field 'custFragSelectIv'");
    // The listener is attached to the same view that was just cast, so the field and the click
    // source are one object.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cust_frag_batch_tv, "field 'custFragBatchTv' and method 'onClick'");
    target.custFragBatchTv = finder.castView(view, R.id.cust_frag_batch_tv, "field 'custFragBatchTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cust_frag_cancel_tv, "field 'custFragCancelTv' and method 'onClick'");
    target.custFragCancelTv = finder.castView(view, R.id.cust_frag_cancel_tv, "field 'custFragCancelTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cust_frag_rl, "field 'custFragRl'");
    target.custFragRl = finder.castView(view, R.id.cust_frag_rl, "field 'custFragRl'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    // The layout id query_batch_sr feeds the field swipeRefreshLayout, so the id and the field
    // name differ here.
    view = finder.findRequiredView(source, R.id.query_batch_sr, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.query_batch_sr, "field 'swipeRefreshLayout'");
  }

  /**
   * Clears the fields in the same set bind filled; the click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.list = null;
    target.custFragSelectIv = null;
    target.custFragBatchTv = null;
    target.custFragCancelTv = null;
    target.custFragRl = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.swipeRefreshLayout = null;
  }
}
