/*
 * Connects CustomerFragment's view fields to the inflated layout. bind looks up each id in source,
 * casts the view to the field's type and assigns it to target; unbind clears the same fields so
 * the fragment holds no views once its view is torn down. The quoted descriptions name the field
 * or method, and they appear in the failure message when a required id is missing. Four views, the
 * add icon and three rows, forward their clicks to target.onClick, which tells them apart by view
 * id.
 */
package com.fenrono.windtalker.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class CustomerFragment$$ViewBinder<T extends CustomerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every bound field
    // is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.logo_img, "field 'logoImg'");
    target.logoImg = finder.castView(view, R.id.logo_img, "field 'logoImg'");
    view = finder.findRequiredView(source, R.id.addinfo_img, "field 'addinfoImg' and method 'onClick'");
    target.addinfoImg = finder.castView(view, R.id.addinfo_img, "field 'addinfoImg'");
    // A debouncing listener drops repeat taps that arrive before the first one is handled, so a
    // double tap does not open two screens or two popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.collaps, "field 'collaps'");
    target.collaps = finder.castView(view, R.id.collaps, "field 'collaps'");
    view = finder.findRequiredView(source, R.id.customer_line, "field 'customerLine'");
    // customerLine and groupLine are declared as plain View, so they need no cast.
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
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_li, "field 'customerLi' and method 'onClick'");
    target.customerLi = finder.castView(view, R.id.customer_li, "field 'customerLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_li, "field 'groupLi' and method 'onClick'");
    target.groupLi = finder.castView(view, R.id.group_li, "field 'groupLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_content, "field 'customContent'");
    target.customContent = finder.castView(view, R.id.custom_content, "field 'customContent'");
    // The list order is customer_li then group_li. This matches indexes 0 and 1, which
    // CustomerFragment uses for both this list and its child fragment array, so changing the order
    // breaks tab selection.
    target.mLinearLayout = ButterKnife.Finder.listOf(
        finder.<LinearLayout>findRequiredView(source, R.id.customer_li, "field 'mLinearLayout'"), 
        finder.<LinearLayout>findRequiredView(source, R.id.group_li, "field 'mLinearLayout'"));
  }

  /**
   * Only nulls the references; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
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
