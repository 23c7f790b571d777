/*
 * Connects MineFragment's layout to its fields. bind finds fifteen required views under the source
 * and casts all but one to their field types. The clickable views each get a debounced listener
 * that forwards the view to the target's onClick. unbind nulls the same fifteen fields.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

/**
 * Binds every annotated field. Eight of the ids also route clicks into the single onClick, which
 * dispatches on view id.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing, so a layout lacking any
    // of these fifteen ids cannot be bound.
    view = finder.findRequiredView(source, R.id.person_image, "field 'personImage'");
    target.personImage = finder.castView(view, R.id.person_image, "field 'personImage'");
    view = finder.findRequiredView(source, R.id.user_name_id, "field 'userNameId'");
    target.userNameId = finder.castView(view, R.id.user_name_id, "field 'userNameId'");
    view = finder.findRequiredView(source, R.id.company_name_id, "field 'companyNameId'");
    target.companyNameId = finder.castView(view, R.id.company_name_id, "field 'companyNameId'");
    // The description names both the field and onClick, so a failure message shows that this view
    // is needed for both.
    view = finder.findRequiredView(source, R.id.person_info_rl, "field 'personInfoRl' and method 'onClick'");
    target.personInfoRl = finder.castView(view, R.id.person_info_rl, "field 'personInfoRl'");
    // A repeat tap that arrives before the debouncer's static flag resets is dropped. Because that
    // flag is shared by all these listeners, a tap on another row at the same moment is dropped
    // too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_security_rl, "field 'accountSecurityRl' and method 'onClick'");
    target.accountSecurityRl = finder.castView(view, R.id.account_security_rl, "field 'accountSecurityRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_workorder_rl, "field 'personWorkorderRl' and method 'onClick'");
    target.personWorkorderRl = finder.castView(view, R.id.person_workorder_rl, "field 'personWorkorderRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_task_rl, "field 'personTaskRl' and method 'onClick'");
    target.personTaskRl = finder.castView(view, R.id.person_task_rl, "field 'personTaskRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_tv, "field 'accountTv'");
    target.accountTv = finder.castView(view, R.id.account_tv, "field 'accountTv'");
    // The id is person_pay_btn but the field is payBtn; the description strings use the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.person_pay_btn, "field 'payBtn' and method 'onClick'");
    target.payBtn = finder.castView(view, R.id.person_pay_btn, "field 'payBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ishave_msg_img, "field 'ishaveMsgImg'");
    target.ishaveMsgImg = finder.castView(view, R.id.ishave_msg_img, "field 'ishaveMsgImg'");
    view = finder.findRequiredView(source, R.id.person_msg_rl, "field 'personMsgRl' and method 'onClick'");
    target.personMsgRl = finder.castView(view, R.id.person_msg_rl, "field 'personMsgRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // lineView is stored as the found View without a castView step, so no type check runs for it.
    target.lineView = view;
    // financialCenterLi is bound but gets no listener, unlike the czzx and tcyl layouts that
    // follow.
    view = finder.findRequiredView(source, R.id.financial_center_li, "field 'financialCenterLi'");
    target.financialCenterLi = finder.castView(view, R.id.financial_center_li, "field 'financialCenterLi'");
    // Both layout ids end in _lay_id while their fields drop that suffix, so renaming either side
    // must keep the R.id and the field in step.
    view = finder.findRequiredView(source, R.id.czzx_lay_id, "field 'czzxLay' and method 'onClick'");
    target.czzxLay = finder.castView(view, R.id.czzx_lay_id, "field 'czzxLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tcyl_lay_id, "field 'tcylLay' and method 'onClick'");
    target.tcylLay = finder.castView(view, R.id.tcyl_lay_id, "field 'tcylLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to views from a destroyed layout; bind must run
    // again before any field is read.
    target.personImage = null;
    target.userNameId = null;
    target.companyNameId = null;
    target.personInfoRl = null;
    target.accountSecurityRl = null;
    target.personWorkorderRl = null;
    target.personTaskRl = null;
    target.accountTv = null;
    target.payBtn = null;
    target.ishaveMsgImg = null;
    target.personMsgRl = null;
    target.lineView = null;
    target.financialCenterLi = null;
    target.czzxLay = null;
    target.tcylLay = null;
  }
}
