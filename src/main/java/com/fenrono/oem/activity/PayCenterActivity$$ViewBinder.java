/*
 * Looks up each view of the recharge screen's layout in source, casts it to the type of its field
 * and stores it on the target activity. It then hooks six of those views to the activity's single
 * onClick(View) handler. bind must run once the layout is in place and before any field is read,
 * and unbind clears the same seventeen fields. Each string argument only labels the field or
 * method in the exception raised when a view is absent or has the wrong type.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class PayCenterActivity$$ViewBinder<T extends com.fenrono.oem.activity.PayCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local, view, is reused for every lookup, so each listener must be set right after its
    // own findRequiredView and before view is reassigned.
    View view;
    // findRequiredView throws when the id is not in source, so a layout missing any of these ids
    // fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // posted to the main thread runs, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because onClick tells the six clickable views apart
        // by getId().
        target.onClick(p0);
      }
    });
    // Views with no click handling are only looked up and assigned.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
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
    view = finder.findRequiredView(source, R.id.pay_center_input_et, "field 'payCenterInputEt'");
    target.payCenterInputEt = finder.castView(view, R.id.pay_center_input_et, "field 'payCenterInputEt'");
    // The two payment rows are clickable as whole layouts; their check-mark images are bound
    // further down only as fields, so onClick can swap their drawables.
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
    // The confirm button is the only view whose click can start a recharge request in onClick.
    view = finder.findRequiredView(source, R.id.pay_sure_btn, "field 'paySureBtn' and method 'onClick'");
    target.paySureBtn = finder.castView(view, R.id.pay_sure_btn, "field 'paySureBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_alipay_iv, "field 'payAlipayIv'");
    target.payAlipayIv = finder.castView(view, R.id.pay_alipay_iv, "field 'payAlipayIv'");
    view = finder.findRequiredView(source, R.id.pay_wechat_iv, "field 'payWechatIv'");
    target.payWechatIv = finder.castView(view, R.id.pay_wechat_iv, "field 'payWechatIv'");
  }

  @Override
  public void unbind(T target) {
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
