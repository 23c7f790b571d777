/*
 * Connects the pay-center screen's views to the fields of a PayCenterActivity and sends their
 * clicks back to it. bind looks up each view by resource id in the source and casts it into the
 * matching field. Six of these views also get a debouncing click listener: back, right text,
 * record, WeChat row, Alipay row and confirm. Each listener forwards to the single
 * target.onClick(View), which tells the views apart by id. unbind clears every field that bind
 * set, so the activity no longer holds references to the views.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class PayCenterActivity$$ViewBinder<T extends PayCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the variable
    // is reassigned to the next view.
    View view;
    // findRequiredView fails when the id is missing from the inflated layout. The description
    // string names the field and method so the error message can identify them.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener suppresses rapid repeat clicks. target is final so the anonymous
    // class can capture it.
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
    // right_tv is both a field and a click source here. onClick handles it the same way as the
    // record text.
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
    view = finder.findRequiredView(source, R.id.pay_center_sign, "field 'payCenterSign'");
    target.payCenterSign = finder.castView(view, R.id.pay_center_sign, "field 'payCenterSign'");
    view = finder.findRequiredView(source, R.id.pay_center_money_tv, "field 'payCenterMoneyTv'");
    target.payCenterMoneyTv = finder.castView(view, R.id.pay_center_money_tv, "field 'payCenterMoneyTv'");
    view = finder.findRequiredView(source, R.id.pay_center_recode_tv, "field 'payCenterRecodeTv' and method 'onClick'");
    target.payCenterRecodeTv = finder.castView(view, R.id.pay_center_recode_tv, "field 'payCenterRecodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_center_czge_tv, "field 'payCenterCzgeTv'");
    target.payCenterCzgeTv = finder.castView(view, R.id.pay_center_czge_tv, "field 'payCenterCzgeTv'");
    view = finder.findRequiredView(source, R.id.pay_center_mei_tv, "field 'payCenterMeiTv'");
    target.payCenterMeiTv = finder.castView(view, R.id.pay_center_mei_tv, "field 'payCenterMeiTv'");
    // The activity's onClick reads the entered amount from this field.
    view = finder.findRequiredView(source, R.id.pay_center_input_et, "field 'payCenterInputEt'");
    target.payCenterInputEt = finder.castView(view, R.id.pay_center_input_et, "field 'payCenterInputEt'");
    // The WeChat and Alipay rows act as the payment-method selectors. The same onClick switches
    // the indicator images and the selected method.
    view = finder.findRequiredView(source, R.id.pay_wechat_rl, "field 'payWechatRl' and method 'onClick'");
    target.payWechatRl = finder.castView(view, R.id.pay_wechat_rl, "field 'payWechatRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_alipay_rl, "field 'payAlipayRl' and method 'onClick'");
    target.payAlipayRl = finder.castView(view, R.id.pay_alipay_rl, "field 'payAlipayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button goes through the same onClick, which validates the amount and sends the
    // recharge request.
    view = finder.findRequiredView(source, R.id.pay_sure_btn, "field 'paySureBtn' and method 'onClick'");
    target.paySureBtn = finder.castView(view, R.id.pay_sure_btn, "field 'paySureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two indicator images are bound only as fields, with no listener. onClick swaps their
    // drawables.
    view = finder.findRequiredView(source, R.id.pay_alipay_iv, "field 'payAlipayIv'");
    target.payAlipayIv = finder.castView(view, R.id.pay_alipay_iv, "field 'payAlipayIv'");
    view = finder.findRequiredView(source, R.id.pay_wechat_iv, "field 'payWechatIv'");
    target.payWechatIv = finder.castView(view, R.id.pay_wechat_iv, "field 'payWechatIv'");
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the fields bind filled. The listeners stay attached to the views
    // themselves.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.payCenterSign = null;
    target.payCenterMoneyTv = null;
    target.payCenterRecodeTv = null;
    target.payCenterCzgeTv = null;
    target.payCenterMeiTv = null;
    target.payCenterInputEt = null;
    target.payWechatRl = null;
    target.payAlipayRl = null;
    target.paySureBtn = null;
    target.payAlipayIv = null;
    target.payWechatIv = null;
  }
}
