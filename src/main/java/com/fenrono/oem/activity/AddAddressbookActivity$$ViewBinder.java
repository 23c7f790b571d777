package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class AddAddressbookActivity$$ViewBinder<T extends AddAddressbookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.re_list, "field 'reList'");
    target.reList = finder.castView(view, R.id.re_list, "field 'reList'");
  }

  @Override
  public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.reList = null;
  }
}
