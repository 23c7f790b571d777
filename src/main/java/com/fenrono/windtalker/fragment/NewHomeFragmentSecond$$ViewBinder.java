/*
 * Copies view references out of the fragment's inflated layout into its twenty-four widget fields,
 * and clears them again. ButterKnife finds this class by its name when the fragment calls
 * ButterKnife.bind or unbind. bind handles each field in turn: it looks the view up by resource
 * id, then casts it to the field's declared type. So the layout must contain every id, and each id
 * must hold a matching widget class. unbind nulls the same twenty-four fields, so the fragment
 * keeps no views once its layout is torn down. Both methods must match the @Bind declarations in
 * NewHomeFragmentSecond.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

/**
 * Generic over T, so the binder writes straight into the fragment's package-visible fields with no
 * reflection per field.
 */
public class NewHomeFragmentSecond$$ViewBinder<T extends com.fenrono.windtalker.fragment.NewHomeFragmentSecond> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup; the cast on the next line uses each lookup's value
    // before the following lookup overwrites it.
    View view;
    // findRequiredView fails the whole bind when the id is absent from source, with the quoted
    // field description in its message, rather than leaving the field null. castView fails the
    // same way if the view is not of the field's type.
    view = (View) finder.findRequiredView(source, R.id.main_title_left, "field 'mainTitleLeft'");
    target.mainTitleLeft = (TextView) finder.castView(view, R.id.main_title_left, "field 'mainTitleLeft'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = (View) finder.findRequiredView(source, R.id.main_img_right, "field 'mainImgRight'");
    // main_img_right is bound as a RelativeLayout container, and the fragment hides it as a whole
    // in initView.
    target.mainImgRight = (RelativeLayout) finder.castView(view, R.id.main_img_right, "field 'mainImgRight'");
    view = (View) finder.findRequiredView(source, R.id.total_count_user_txt, "field 'totalCountUserTxt'");
    target.totalCountUserTxt = (TextView) finder.castView(view, R.id.total_count_user_txt, "field 'totalCountUserTxt'");
    view = (View) finder.findRequiredView(source, R.id.custome_count_txt_id, "field 'customeCountTxtId'");
    target.customeCountTxtId = (TextView) finder.castView(view, R.id.custome_count_txt_id, "field 'customeCountTxtId'");
    view = (View) finder.findRequiredView(source, R.id.custome_total_txt_id, "field 'customeTotalTxtId'");
    target.customeTotalTxtId = (TextView) finder.castView(view, R.id.custome_total_txt_id, "field 'customeTotalTxtId'");
    view = (View) finder.findRequiredView(source, R.id.custome_intention_txt_id, "field 'customeIntentionTxtId'");
    target.customeIntentionTxtId = (TextView) finder.castView(view, R.id.custome_intention_txt_id, "field 'customeIntentionTxtId'");
    view = (View) finder.findRequiredView(source, R.id.custome_sucess_txt_id, "field 'customeSucessTxtId'");
    target.customeSucessTxtId = (TextView) finder.castView(view, R.id.custome_sucess_txt_id, "field 'customeSucessTxtId'");
    // The hk, activie and custome rows share one shape: a total text and a count text. They are
    // filled later from list entries 0, 1 and 2.
    view = (View) finder.findRequiredView(source, R.id.hk_total_txt, "field 'hkTotalTxt'");
    target.hkTotalTxt = (TextView) finder.castView(view, R.id.hk_total_txt, "field 'hkTotalTxt'");
    view = (View) finder.findRequiredView(source, R.id.hk_five_add_txt, "field 'hkFiveAddTxt'");
    target.hkFiveAddTxt = (TextView) finder.castView(view, R.id.hk_five_add_txt, "field 'hkFiveAddTxt'");
    view = (View) finder.findRequiredView(source, R.id.activie_total_txt, "field 'activieTotalTxt'");
    target.activieTotalTxt = (TextView) finder.castView(view, R.id.activie_total_txt, "field 'activieTotalTxt'");
    view = (View) finder.findRequiredView(source, R.id.seven_add_txt, "field 'sevenAddTxt'");
    target.sevenAddTxt = (TextView) finder.castView(view, R.id.seven_add_txt, "field 'sevenAddTxt'");
    view = (View) finder.findRequiredView(source, R.id.custome_total_txt, "field 'customeTotalTxt'");
    target.customeTotalTxt = (TextView) finder.castView(view, R.id.custome_total_txt, "field 'customeTotalTxt'");
    view = (View) finder.findRequiredView(source, R.id.custome_seven_add_txt, "field 'customeSevenAddTxt'");
    target.customeSevenAddTxt = (TextView) finder.castView(view, R.id.custome_seven_add_txt, "field 'customeSevenAddTxt'");
    // The sms, tx and wh pairs likewise take entries 0, 1 and 2 of the touch list, each as a sent
    // text and a success text.
    view = (View) finder.findRequiredView(source, R.id.sms_send_count_txt, "field 'smsSendCountTxt'");
    target.smsSendCountTxt = (TextView) finder.castView(view, R.id.sms_send_count_txt, "field 'smsSendCountTxt'");
    view = (View) finder.findRequiredView(source, R.id.sms_suc_count_txt, "field 'smsSucCountTxt'");
    target.smsSucCountTxt = (TextView) finder.castView(view, R.id.sms_suc_count_txt, "field 'smsSucCountTxt'");
    view = (View) finder.findRequiredView(source, R.id.tx_send_count_txt, "field 'txSendCountTxt'");
    target.txSendCountTxt = (TextView) finder.castView(view, R.id.tx_send_count_txt, "field 'txSendCountTxt'");
    view = (View) finder.findRequiredView(source, R.id.tx_suc_count_txt, "field 'txSucCountTxt'");
    target.txSucCountTxt = (TextView) finder.castView(view, R.id.tx_suc_count_txt, "field 'txSucCountTxt'");
    view = (View) finder.findRequiredView(source, R.id.wh_send_count_txt, "field 'whSendCountTxt'");
    target.whSendCountTxt = (TextView) finder.castView(view, R.id.wh_send_count_txt, "field 'whSendCountTxt'");
    view = (View) finder.findRequiredView(source, R.id.wh_suc_count_txt, "field 'whSucCountTxt'");
    target.whSucCountTxt = (TextView) finder.castView(view, R.id.wh_suc_count_txt, "field 'whSucCountTxt'");
    // The last four views form the connection status bar, whose icon, label and retry text change
    // with the WebConnectEvent state.
    view = (View) finder.findRequiredView(source, R.id.web_connect_iv, "field 'webConnectIv'");
    target.webConnectIv = (ImageView) finder.castView(view, R.id.web_connect_iv, "field 'webConnectIv'");
    view = (View) finder.findRequiredView(source, R.id.web_connect_state_tv, "field 'webConnectStateTv'");
    target.webConnectStateTv = (TextView) finder.castView(view, R.id.web_connect_state_tv, "field 'webConnectStateTv'");
    view = (View) finder.findRequiredView(source, R.id.web_connect_tv, "field 'webConnectTv'");
    target.webConnectTv = (TextView) finder.castView(view, R.id.web_connect_tv, "field 'webConnectTv'");
    view = (View) finder.findRequiredView(source, R.id.web_connect_ll, "field 'webConnectLl'");
    target.webConnectLl = (LinearLayout) finder.castView(view, R.id.web_connect_ll, "field 'webConnectLl'");
  }

  @Override
  public void unbind(T target) {
    // Only the fragment's references are cleared here and the views themselves are untouched,
    // which lets the view hierarchy be released after the fragment's onDestroyView.
    target.mainTitleLeft = null;
    target.ivRight = null;
    target.mainImgRight = null;
    target.totalCountUserTxt = null;
    target.customeCountTxtId = null;
    target.customeTotalTxtId = null;
    target.customeIntentionTxtId = null;
    target.customeSucessTxtId = null;
    target.hkTotalTxt = null;
    target.hkFiveAddTxt = null;
    target.activieTotalTxt = null;
    target.sevenAddTxt = null;
    target.customeTotalTxt = null;
    target.customeSevenAddTxt = null;
    target.smsSendCountTxt = null;
    target.smsSucCountTxt = null;
    target.txSendCountTxt = null;
    target.txSucCountTxt = null;
    target.whSendCountTxt = null;
    target.whSucCountTxt = null;
    target.webConnectIv = null;
    target.webConnectStateTv = null;
    target.webConnectTv = null;
    target.webConnectLl = null;
  }
}
