/*
 * Connects each view in the activity's layout to the matching field of
 * NewCustomerDetailWeiActivity, and sends clicks on nine of them to its single onViewClicked(View)
 * handler. bind looks up each id through the ButterKnife Finder, casts the view to the field's
 * type and stores it on the target. Where a field is also a click source, it attaches a debouncing
 * click listener. unbind later sets every one of those fields back to null. bind must run before
 * the activity touches any bound field, and the listeners stay attached to the views after unbind.
 */
package com.fenrono.windtalker.addwei;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;
import com.liji.circleimageview.CircleImageView;

/**
 * Typed on T so the same binder also serves subclasses of the activity; it writes the fields
 * directly, which works because they are package-level in the activity and this class sits in the
 * same package.
 */
public class NewCustomerDetailWeiActivity$$ViewBinder<T extends NewCustomerDetailWeiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each block finds a view, stores the cast result and,
    // for clickable views, attaches the listener before the local is reassigned.
    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing
    // from the source, so a layout without back_img_lay makes binding fail outright instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.back_img_lay, "field 'backImgLay' and method 'onViewClicked'");
    target.backImgLay = finder.castView(view, R.id.back_img_lay, "field 'backImgLay'");
    // Each listener is a fresh anonymous DebouncingOnClickListener; doClick passes the clicked
    // view on so onViewClicked can tell the nine sources apart by view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener; only fields whose description also names onViewClicked
    // are click sources.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.right_img_lay, "field 'rightImgLay'");
    target.rightImgLay = finder.castView(view, R.id.right_img_lay, "field 'rightImgLay'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.person_img, "field 'personImg'");
    target.personImg = finder.castView(view, R.id.person_img, "field 'personImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.vitality_tv, "field 'vitalityTv'");
    target.vitalityTv = finder.castView(view, R.id.vitality_tv, "field 'vitalityTv'");
    view = finder.findRequiredView(source, R.id.middle_info_lay, "field 'middleInfoLay'");
    target.middleInfoLay = finder.castView(view, R.id.middle_info_lay, "field 'middleInfoLay'");
    // The header SMS and call icons use the same handler as the bottom bar rows; the activity
    // decides what to do from the id alone.
    view = finder.findRequiredView(source, R.id.send_sms_img_id, "field 'sendSmsImgId' and method 'onViewClicked'");
    target.sendSmsImgId = finder.castView(view, R.id.send_sms_img_id, "field 'sendSmsImgId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.call_phone_img_id, "field 'callPhoneImgId' and method 'onViewClicked'");
    target.callPhoneImgId = finder.castView(view, R.id.call_phone_img_id, "field 'callPhoneImgId'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_customer_prom, "field 'titleCustomerProm'");
    target.titleCustomerProm = finder.castView(view, R.id.title_customer_prom, "field 'titleCustomerProm'");
    view = finder.findRequiredView(source, R.id.line_customer_prom, "field 'lineCustomerProm'");
    // The divider lines are declared as plain View, so the found view is stored without castView.
    target.lineCustomerProm = view;
    view = finder.findRequiredView(source, R.id.customer_prom_lay, "field 'customerPromLay' and method 'onViewClicked'");
    target.customerPromLay = finder.castView(view, R.id.customer_prom_lay, "field 'customerPromLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_customer_info, "field 'titleCustomerInfo'");
    target.titleCustomerInfo = finder.castView(view, R.id.title_customer_info, "field 'titleCustomerInfo'");
    view = finder.findRequiredView(source, R.id.line_customer_info, "field 'lineCustomerInfo'");
    target.lineCustomerInfo = view;
    view = finder.findRequiredView(source, R.id.customer_info_lay, "field 'customerInfoLay' and method 'onViewClicked'");
    target.customerInfoLay = finder.castView(view, R.id.customer_info_lay, "field 'customerInfoLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_phone_record, "field 'titlePhoneRecord'");
    target.titlePhoneRecord = finder.castView(view, R.id.title_phone_record, "field 'titlePhoneRecord'");
    view = finder.findRequiredView(source, R.id.line_phone_record, "field 'linePhoneRecord'");
    target.linePhoneRecord = view;
    view = finder.findRequiredView(source, R.id.phone_record_lay, "field 'phoneRecordLay' and method 'onViewClicked'");
    target.phoneRecordLay = finder.castView(view, R.id.phone_record_lay, "field 'phoneRecordLay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_all_lay, "field 'contentAllLay'");
    target.contentAllLay = finder.castView(view, R.id.content_all_lay, "field 'contentAllLay'");
    view = finder.findRequiredView(source, R.id.detail_edit_tv, "field 'detailEditTv' and method 'onViewClicked'");
    target.detailEditTv = finder.castView(view, R.id.detail_edit_tv, "field 'detailEditTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_send_mess_ll, "field 'detailSendMessLl' and method 'onViewClicked'");
    target.detailSendMessLl = finder.castView(view, R.id.detail_send_mess_ll, "field 'detailSendMessLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_call_phone_ll, "field 'detailCallPhoneLl' and method 'onViewClicked'");
    target.detailCallPhoneLl = finder.castView(view, R.id.detail_call_phone_ll, "field 'detailCallPhoneLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same fields bind set, in the same order, so the activity holds no view references
   * afterwards; the click listeners are not removed and still hold the target through their
   * captured variable.
   */
  @Override
  public void unbind(T target) {
    target.backImgLay = null;
    target.titlenameTv = null;
    target.rightImgLay = null;
    target.allReLayout = null;
    target.personImg = null;
    target.nameTv = null;
    target.vitalityTv = null;
    target.middleInfoLay = null;
    target.sendSmsImgId = null;
    target.callPhoneImgId = null;
    target.titleCustomerProm = null;
    target.lineCustomerProm = null;
    target.customerPromLay = null;
    target.titleCustomerInfo = null;
    target.lineCustomerInfo = null;
    target.customerInfoLay = null;
    target.titlePhoneRecord = null;
    target.linePhoneRecord = null;
    target.phoneRecordLay = null;
    target.contentAllLay = null;
    target.detailEditTv = null;
    target.detailSendMessLl = null;
    target.detailCallPhoneLl = null;
  }
}
