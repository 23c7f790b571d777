/*
 * Binds the add and edit customer screen's title-bar views and its list view to fields of the
 * target activity, and sets those fields back to null on unbind.
 */
package com.fenrono.oem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class AddCustomerManualActivity$$ViewBinder<T extends AddCustomerManualActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_title_left, "field 'main_title_left'");
    target.main_title_left = finder.castView(view, R.id.main_title_left, "field 'main_title_left'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left'");
    target.rl_left = finder.castView(view, R.id.rl_left, "field 'rl_left'");
    view = finder.findRequiredView(source, R.id.tv_title_center, "field 'tv_title_center'");
    target.tv_title_center = finder.castView(view, R.id.tv_title_center, "field 'tv_title_center'");
    view = finder.findRequiredView(source, R.id.main_img_right, "field 'main_img_right'");
    target.main_img_right = finder.castView(view, R.id.main_img_right, "field 'main_img_right'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right'");
    target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.main_title_left = null;
    target.rl_left = null;
    target.tv_title_center = null;
    target.main_img_right = null;
    target.iv_right = null;
    target.tv_title_right = null;
    target.recyclerview = null;
  }
}
