/*
 * Connects the views in PackageOrderActivity's layout to its fields and hooks the back image and
 * the two tab rows up to its onClick method. bind finds each required view under the given source,
 * casts it to the field's type and stores it on the target; the two underline views are stored as
 * plain View without a cast. unbind then clears all thirteen fields. Each click listener passes
 * the tapped view along so onClick can pick the tab or the back action by its id.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class PackageOrderActivity$$ViewBinder<T extends com.fenrono.oem.activity.PackageOrderActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id here stops binding with an error that quotes this field and its click method.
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
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.order_select_tv, "field 'orderSelectTv'");
    target.orderSelectTv = finder.castView(view, R.id.order_select_tv, "field 'orderSelectTv'");
    // The underline fields are declared as View, so the found view is assigned directly with no
    // cast.
    view = finder.findRequiredView(source, R.id.order_select_line, "field 'orderSelectLine'");
    target.orderSelectLine = view;
    // Tapping this row shows the first tab; the debouncing listener lets quick repeat taps through
    // only once.
    view = finder.findRequiredView(source, R.id.order_select_li, "field 'orderSelectLi' and method 'onClick'");
    target.orderSelectLi = finder.castView(view, R.id.order_select_li, "field 'orderSelectLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_buy_li_tv, "field 'orderBuyLiTv'");
    target.orderBuyLiTv = finder.castView(view, R.id.order_buy_li_tv, "field 'orderBuyLiTv'");
    view = finder.findRequiredView(source, R.id.order_buy_li_line, "field 'orderBuyLiLine'");
    target.orderBuyLiLine = view;
    // Tapping this row shows the second tab, through the same onClick as the first row and the
    // back image.
    view = finder.findRequiredView(source, R.id.order_buy_li, "field 'orderBuyLi' and method 'onClick'");
    target.orderBuyLi = finder.castView(view, R.id.order_buy_li, "field 'orderBuyLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The container into which the activity adds its two fragments.
    view = finder.findRequiredView(source, R.id.order_select_content, "field 'orderSelectContent'");
    target.orderSelectContent = finder.castView(view, R.id.order_select_content, "field 'orderSelectContent'");
  }

  /**
   * Clears every bound field so the target stops holding views after the activity is torn down.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.orderSelectTv = null;
    target.orderSelectLine = null;
    target.orderSelectLi = null;
    target.orderBuyLiTv = null;
    target.orderBuyLiLine = null;
    target.orderBuyLi = null;
    target.orderSelectContent = null;
  }
}
