/*
 * Butter Knife binder for the package-order screen. It finds thirteen views by id, casts each to
 * its field type and stores it in the activity. back_img, order_select_li and order_buy_li get a
 * listener that forwards to the activity's onClick, which switches on the view id. unbind nulls
 * all thirteen fields. Binding must happen after the layout is set, since any missing id makes
 * findRequiredView fail.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class PackageOrderActivity$$ViewBinder<T extends PackageOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image is one of three views whose taps reach onClick; the debouncing wrapper drops
    // a repeat tap that arrives while the first is still being handled.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = (ImageView) finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
    // right_tv is bound without a listener; this screen only hides it.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.order_select_tv, "field 'orderSelectTv'");
    target.orderSelectTv = (TextView) finder.castView(view, R.id.order_select_tv, "field 'orderSelectTv'");
    view = finder.findRequiredView(source, R.id.order_select_line, "field 'orderSelectLine'");
    // The indicator line is stored as a plain View, so no cast is needed; the activity only
    // toggles its visibility.
    target.orderSelectLine = view;
    // Tapping the first tab container routes to onClick, which selects the first fragment.
    view = finder.findRequiredView(source, R.id.order_select_li, "field 'orderSelectLi' and method 'onClick'");
    target.orderSelectLi = (LinearLayout) finder.castView(view, R.id.order_select_li, "field 'orderSelectLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The second tab's text and indicator line are bound here, to be recoloured and shown or
    // hidden when tabs change.
    view = finder.findRequiredView(source, R.id.order_buy_li_tv, "field 'orderBuyLiTv'");
    target.orderBuyLiTv = (TextView) finder.castView(view, R.id.order_buy_li_tv, "field 'orderBuyLiTv'");
    view = finder.findRequiredView(source, R.id.order_buy_li_line, "field 'orderBuyLiLine'");
    target.orderBuyLiLine = view;
    // Tapping the second tab container routes to onClick, which selects the second fragment.
    view = finder.findRequiredView(source, R.id.order_buy_li, "field 'orderBuyLi' and method 'onClick'");
    target.orderBuyLi = (LinearLayout) finder.castView(view, R.id.order_buy_li, "field 'orderBuyLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This FrameLayout is the container the activity adds its fragments into.
    view = finder.findRequiredView(source, R.id.order_select_content, "field 'orderSelectContent'");
    target.orderSelectContent = (FrameLayout) finder.castView(view, R.id.order_select_content, "field 'orderSelectContent'");
  }

  /**
   * Every field set in bind is cleared here, including the two plain View lines.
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
