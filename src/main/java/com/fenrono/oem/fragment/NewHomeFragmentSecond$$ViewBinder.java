/*
 * Binds the home dashboard fragment's 24 view fields to their layout ids through ButterKnife's
 * Finder, one findRequiredView and castView pair per field. findRequiredView fails when an id is
 * missing from the inflated layout. castView turns each view into the field's declared type, such
 * as TextView, ImageView, RelativeLayout or LinearLayout. The fields cover the title bar, the
 * customer stage counts, three new-count rows, three touch rows and the connection banner. unbind
 * nulls every field so the fragment does not hold views after its view is destroyed.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class NewHomeFragmentSecond$$ViewBinder<T extends NewHomeFragmentSecond> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Title bar: left title text, right icon and its container.
    view = finder.findRequiredView(source, R.id.main_title_left, "field 'mainTitleLeft'");
    target.mainTitleLeft = finder.castView(view, R.id.main_title_left, "field 'mainTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.main_img_right, "field 'mainImgRight'");
    target.mainImgRight = finder.castView(view, R.id.main_img_right, "field 'mainImgRight'");
    // Overall total plus the four customer stage counters, which getHomeDataResult fills from the
    // customer count block.
    view = finder.findRequiredView(source, R.id.total_count_user_txt, "field 'totalCountUserTxt'");
    target.totalCountUserTxt = finder.castView(view, R.id.total_count_user_txt, "field 'totalCountUserTxt'");
    view = finder.findRequiredView(source, R.id.custome_count_txt_id, "field 'customeCountTxtId'");
    target.customeCountTxtId = finder.castView(view, R.id.custome_count_txt_id, "field 'customeCountTxtId'");
    view = finder.findRequiredView(source, R.id.custome_total_txt_id, "field 'customeTotalTxtId'");
    target.customeTotalTxtId = finder.castView(view, R.id.custome_total_txt_id, "field 'customeTotalTxtId'");
    view = finder.findRequiredView(source, R.id.custome_intention_txt_id, "field 'customeIntentionTxtId'");
    target.customeIntentionTxtId = finder.castView(view, R.id.custome_intention_txt_id, "field 'customeIntentionTxtId'");
    view = finder.findRequiredView(source, R.id.custome_sucess_txt_id, "field 'customeSucessTxtId'");
    target.customeSucessTxtId = finder.castView(view, R.id.custome_sucess_txt_id, "field 'customeSucessTxtId'");
    // Three new-count rows, each a total and a count view, filled from list positions 0, 1 and 2
    // of the reply.
    view = finder.findRequiredView(source, R.id.hk_total_txt, "field 'hkTotalTxt'");
    target.hkTotalTxt = finder.castView(view, R.id.hk_total_txt, "field 'hkTotalTxt'");
    view = finder.findRequiredView(source, R.id.hk_five_add_txt, "field 'hkFiveAddTxt'");
    target.hkFiveAddTxt = finder.castView(view, R.id.hk_five_add_txt, "field 'hkFiveAddTxt'");
    view = finder.findRequiredView(source, R.id.activie_total_txt, "field 'activieTotalTxt'");
    target.activieTotalTxt = finder.castView(view, R.id.activie_total_txt, "field 'activieTotalTxt'");
    view = finder.findRequiredView(source, R.id.seven_add_txt, "field 'sevenAddTxt'");
    target.sevenAddTxt = finder.castView(view, R.id.seven_add_txt, "field 'sevenAddTxt'");
    view = finder.findRequiredView(source, R.id.custome_total_txt, "field 'customeTotalTxt'");
    target.customeTotalTxt = finder.castView(view, R.id.custome_total_txt, "field 'customeTotalTxt'");
    view = finder.findRequiredView(source, R.id.custome_seven_add_txt, "field 'customeSevenAddTxt'");
    target.customeSevenAddTxt = finder.castView(view, R.id.custome_seven_add_txt, "field 'customeSevenAddTxt'");
    // Three touch rows, each a send-total and a success-count view, filled from list positions 0,
    // 1 and 2 of the touch list.
    view = finder.findRequiredView(source, R.id.sms_send_count_txt, "field 'smsSendCountTxt'");
    target.smsSendCountTxt = finder.castView(view, R.id.sms_send_count_txt, "field 'smsSendCountTxt'");
    view = finder.findRequiredView(source, R.id.sms_suc_count_txt, "field 'smsSucCountTxt'");
    target.smsSucCountTxt = finder.castView(view, R.id.sms_suc_count_txt, "field 'smsSucCountTxt'");
    view = finder.findRequiredView(source, R.id.tx_send_count_txt, "field 'txSendCountTxt'");
    target.txSendCountTxt = finder.castView(view, R.id.tx_send_count_txt, "field 'txSendCountTxt'");
    view = finder.findRequiredView(source, R.id.tx_suc_count_txt, "field 'txSucCountTxt'");
    target.txSucCountTxt = finder.castView(view, R.id.tx_suc_count_txt, "field 'txSucCountTxt'");
    view = finder.findRequiredView(source, R.id.wh_send_count_txt, "field 'whSendCountTxt'");
    target.whSendCountTxt = finder.castView(view, R.id.wh_send_count_txt, "field 'whSendCountTxt'");
    view = finder.findRequiredView(source, R.id.wh_suc_count_txt, "field 'whSucCountTxt'");
    target.whSucCountTxt = finder.castView(view, R.id.wh_suc_count_txt, "field 'whSucCountTxt'");
    // Connection banner: status icon, status text, retry button and the container that is made
    // visible when the core service check fails.
    view = finder.findRequiredView(source, R.id.web_connect_iv, "field 'webConnectIv'");
    target.webConnectIv = finder.castView(view, R.id.web_connect_iv, "field 'webConnectIv'");
    view = finder.findRequiredView(source, R.id.web_connect_state_tv, "field 'webConnectStateTv'");
    target.webConnectStateTv = finder.castView(view, R.id.web_connect_state_tv, "field 'webConnectStateTv'");
    view = finder.findRequiredView(source, R.id.web_connect_tv, "field 'webConnectTv'");
    target.webConnectTv = finder.castView(view, R.id.web_connect_tv, "field 'webConnectTv'");
    view = finder.findRequiredView(source, R.id.web_connect_ll, "field 'webConnectLl'");
    target.webConnectLl = finder.castView(view, R.id.web_connect_ll, "field 'webConnectLl'");
  }

  /**
   * Each field bound above is cleared here; a field added to bind must also be cleared here, or
   * the fragment keeps a stale view.
   */
  @Override public void unbind(T target) {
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
