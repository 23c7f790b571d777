package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_tab_group, "field 'mainTabGroup'");
    target.mainTabGroup = finder.castView(view, R.id.main_tab_group, "field 'mainTabGroup'");
  }

  @Override
  public void unbind(T target) {
    target.mainTabGroup = null;
  }
}
