/*
 * Binds CustomerFragment's view fields to views in its inflated layout and sends clicks on four of
 * those views to the fragment's onClick. bind looks up each id in source with findRequiredView, so
 * a missing id stops binding and the given field description names the missing field. It then
 * casts each view to its field's type with castView. unbind clears every field that bind set. bind
 * must run before the fragment reads any field, and after unbind the fields are null, so code that
 * can run later has to check them.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class CustomerFragment$$ViewBinder<T extends CustomerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.addinfo_img, "field 'addinfoImg' and method 'onClick'");
    target.addinfoImg = finder.castView(view, R.id.addinfo_img, "field 'addinfoImg'");
    // DebouncingOnClickListener ignores a click that follows too closely on one it has just
    // handled. Otherwise doClick passes the clicked view to target.onClick, which acts on the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collaps, "field 'collaps'");
    target.collaps = finder.castView(view, R.id.collaps, "field 'collaps'");
    view = finder.findRequiredView(source, R.id.customer_line, "field 'customerLine'");
    // customerLine and groupLine are declared as plain View, so no cast is needed.
    target.customerLine = view;
    view = finder.findRequiredView(source, R.id.group_line, "field 'groupLine'");
    target.groupLine = view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.customer_tv, "field 'customerTv'");
    target.customerTv = finder.castView(view, R.id.customer_tv, "field 'customerTv'");
    view = finder.findRequiredView(source, R.id.group_tv, "field 'groupTv'");
    target.groupTv = finder.castView(view, R.id.group_tv, "field 'groupTv'");
    view = finder.findRequiredView(source, R.id.Addpowder_li, "field 'AddpowderLi' and method 'onClick'");
    target.AddpowderLi = finder.castView(view, R.id.Addpowder_li, "field 'AddpowderLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_li, "field 'customerLi' and method 'onClick'");
    target.customerLi = finder.castView(view, R.id.customer_li, "field 'customerLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_li, "field 'groupLi' and method 'onClick'");
    target.groupLi = finder.castView(view, R.id.group_li, "field 'groupLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_content, "field 'customContent'");
    target.customContent = finder.castView(view, R.id.custom_content, "field 'customContent'");
    // The list holds customer_li and then group_li, so position 0 is the customer tab and position
    // 1 the group tab. These are the same numbers CustomerFragment uses to index its child
    // fragments.
    target.mLinearLayout = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.customer_li, "field 'mLinearLayout'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.group_li, "field 'mLinearLayout'"));
  }

  @Override
  public void unbind(T target) {
    target.logoImg = null;
    target.addinfoImg = null;
    target.collaps = null;
    target.customerLine = null;
    target.groupLine = null;
    target.appbar = null;
    target.swipeRefresh = null;
    target.customerTv = null;
    target.groupTv = null;
    target.AddpowderLi = null;
    target.customerLi = null;
    target.groupLi = null;
    target.customContent = null;
    target.mLinearLayout = null;
  }
}
