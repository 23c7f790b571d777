/*
 * Connects the views of the order confirmation layout to fields of a ConfirmOrderActivity and
 * sends clicks on four of those views to the activity's onClick. bind looks up each view by
 * resource id in the given source through the ButterKnife Finder, casts it to the field's declared
 * type and stores it on the target. unbind later sets every field that bind filled back to null,
 * so the activity stops holding views after it is destroyed. Each lookup is a required one, so a
 * layout that lacks any of these ids makes bind fail, and the description string names the field
 * involved.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

/**
 * T may be ConfirmOrderActivity or a subclass, because the target is only used through the
 * package-visible fields and onClick that ConfirmOrderActivity declares.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and target receives the results;
   * ButterKnife.bind(this) in the activity passes the activity as both.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored on the target right after
    // it is found and is only needed again when a click listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The back arrow, plus, minus and submit views all share the activity's single onClick, which
    // tells them apart by view id; the debouncing listener ignores a second tap that arrives while
    // the first is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the clicked view is passed on
        // unchanged so onClick can switch on its id.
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
    view = finder.findRequiredView(source, R.id.conf_name_tv, "field 'confNameTv'");
    target.confNameTv = finder.castView(view, R.id.conf_name_tv, "field 'confNameTv'");
    // The description mentions both the field and the method because this view is stored and also
    // gets a click listener, so a lookup failure reports both uses.
    view = finder.findRequiredView(source, R.id.conf_add_iv, "field 'confAddIv' and method 'onClick'");
    target.confAddIv = finder.castView(view, R.id.conf_add_iv, "field 'confAddIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.conf_show_num_tv, "field 'confShowNumTv'");
    target.confShowNumTv = finder.castView(view, R.id.conf_show_num_tv, "field 'confShowNumTv'");
    view = finder.findRequiredView(source, R.id.conf_reduce_iv, "field 'confReduceIv' and method 'onClick'");
    target.confReduceIv = finder.castView(view, R.id.conf_reduce_iv, "field 'confReduceIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.conf_day_tv, "field 'confDayTv'");
    target.confDayTv = finder.castView(view, R.id.conf_day_tv, "field 'confDayTv'");
    view = finder.findRequiredView(source, R.id.conf_start_tv, "field 'confStartTv'");
    target.confStartTv = finder.castView(view, R.id.conf_start_tv, "field 'confStartTv'");
    view = finder.findRequiredView(source, R.id.conf_end_tv, "field 'confEndTv'");
    target.confEndTv = finder.castView(view, R.id.conf_end_tv, "field 'confEndTv'");
    view = finder.findRequiredView(source, R.id.conf_old_price_tv, "field 'confOldPriceTv'");
    target.confOldPriceTv = finder.castView(view, R.id.conf_old_price_tv, "field 'confOldPriceTv'");
    view = finder.findRequiredView(source, R.id.conf_reduce_price_tv, "field 'confReducePriceTv'");
    target.confReducePriceTv = finder.castView(view, R.id.conf_reduce_price_tv, "field 'confReducePriceTv'");
    view = finder.findRequiredView(source, R.id.conf_money_price_tv, "field 'confMoneyPriceTv'");
    target.confMoneyPriceTv = finder.castView(view, R.id.conf_money_price_tv, "field 'confMoneyPriceTv'");
    view = finder.findRequiredView(source, R.id.conf_last_price_tv, "field 'confLastPriceTv'");
    target.confLastPriceTv = finder.castView(view, R.id.conf_last_price_tv, "field 'confLastPriceTv'");
    view = finder.findRequiredView(source, R.id.conf_fuhao_tv, "field 'confFuhaoTv'");
    target.confFuhaoTv = finder.castView(view, R.id.conf_fuhao_tv, "field 'confFuhaoTv'");
    // The resource id conf_comit_btn is stored in a field named comitBtn; the id and the field
    // name differ, which matters when renaming either.
    view = finder.findRequiredView(source, R.id.conf_comit_btn, "field 'comitBtn' and method 'onClick'");
    target.comitBtn = finder.castView(view, R.id.conf_comit_btn, "field 'comitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ten item text views below are only found and stored, with no listeners, so they are
    // filled from code rather than reacting to taps.
    view = finder.findRequiredView(source, R.id.one_itemt_btn, "field 'oneItemtBtn'");
    target.oneItemtBtn = finder.castView(view, R.id.one_itemt_btn, "field 'oneItemtBtn'");
    view = finder.findRequiredView(source, R.id.two_itemt_btn, "field 'twoItemtBtn'");
    target.twoItemtBtn = finder.castView(view, R.id.two_itemt_btn, "field 'twoItemtBtn'");
    view = finder.findRequiredView(source, R.id.three_itemt_btn, "field 'threeItemtBtn'");
    target.threeItemtBtn = finder.castView(view, R.id.three_itemt_btn, "field 'threeItemtBtn'");
    view = finder.findRequiredView(source, R.id.four_itemt_btn, "field 'fourItemtBtn'");
    target.fourItemtBtn = finder.castView(view, R.id.four_itemt_btn, "field 'fourItemtBtn'");
    view = finder.findRequiredView(source, R.id.five_itemt_btn, "field 'fiveItemtBtn'");
    target.fiveItemtBtn = finder.castView(view, R.id.five_itemt_btn, "field 'fiveItemtBtn'");
    view = finder.findRequiredView(source, R.id.one_itemc_btn, "field 'oneItemcBtn'");
    target.oneItemcBtn = finder.castView(view, R.id.one_itemc_btn, "field 'oneItemcBtn'");
    view = finder.findRequiredView(source, R.id.two_itemc_btn, "field 'twoItemcBtn'");
    target.twoItemcBtn = finder.castView(view, R.id.two_itemc_btn, "field 'twoItemcBtn'");
    view = finder.findRequiredView(source, R.id.three_itemc_btn, "field 'threeItemcBtn'");
    target.threeItemcBtn = finder.castView(view, R.id.three_itemc_btn, "field 'threeItemcBtn'");
    view = finder.findRequiredView(source, R.id.four_itemc_btn, "field 'fourItemcBtn'");
    target.fourItemcBtn = finder.castView(view, R.id.four_itemc_btn, "field 'fourItemcBtn'");
    view = finder.findRequiredView(source, R.id.five_itemc_btn, "field 'fiveItemcBtn'");
    target.fiveItemcBtn = finder.castView(view, R.id.five_itemc_btn, "field 'fiveItemcBtn'");
    view = finder.findRequiredView(source, R.id.conf_engouht_tv, "field 'engouhtTv'");
    target.engouhtTv = finder.castView(view, R.id.conf_engouht_tv, "field 'engouhtTv'");
    // The view with id one_show_btn is stored in the field textView, which the activity uses to
    // show the product description text.
    view = finder.findRequiredView(source, R.id.one_show_btn, "field 'textView'");
    target.textView = finder.castView(view, R.id.one_show_btn, "field 'textView'");
  }

  /**
   * unbind only clears the fields; the click listeners stay attached to the views themselves, and
   * bind has to run again before the activity can reach the views through these fields.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.confNameTv = null;
    target.confAddIv = null;
    target.confShowNumTv = null;
    target.confReduceIv = null;
    target.confDayTv = null;
    target.confStartTv = null;
    target.confEndTv = null;
    target.confOldPriceTv = null;
    target.confReducePriceTv = null;
    target.confMoneyPriceTv = null;
    target.confLastPriceTv = null;
    target.confFuhaoTv = null;
    target.comitBtn = null;
    target.oneItemtBtn = null;
    target.twoItemtBtn = null;
    target.threeItemtBtn = null;
    target.fourItemtBtn = null;
    target.fiveItemtBtn = null;
    target.oneItemcBtn = null;
    target.twoItemcBtn = null;
    target.threeItemcBtn = null;
    target.fourItemcBtn = null;
    target.fiveItemcBtn = null;
    target.engouhtTv = null;
    target.textView = null;
  }
}
