/*
 * Connects the customer detail screen's fields to views in its layout and wires up its click
 * handlers. bind looks up every view by resource id through the supplied Finder, checks it against
 * the field's type and stores it on the target activity. Six of those views also get a debouncing
 * listener that forwards to the activity's single onClick method. unbind sets every bound field
 * back to null, so the activity can use a field only between bind and unbind.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

/**
 * ButterKnife finds a binder by the activity's class name plus the $$ViewBinder suffix, so this
 * class name has to follow the activity's name. T is bounded to that activity so the binder can
 * write its package-private fields directly.
 */
public class CustomerDeatilsActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.CustomerDeatilsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup and each step overwrites it, so a listener
    // attached below always belongs to the view looked up just before it.
    View view;
    // findRequiredView fails when the id is absent from the source. The description string names
    // the field, and for clickable views the method too, in that failure message, so a missing id
    // shows up here during bind rather than later as a null field.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    // castView checks the found view against the field's declared type, here ImageView, and uses a
    // field-only description for its error message.
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on back does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards the raw view to the same target.onClick, which tells the
        // buttons apart by view.getId(). A new clickable id needs both a listener here and a case
        // in that switch.
        target.onClick(p0);
      }
    });
    // The title and the right-hand image are bound like every other non-clickable view: lookup,
    // type check and assignment, with no listener.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    // The ViewPager is only stored here; the activity's initView gives it an adapter and a page
    // listener after bind returns.
    view = finder.findRequiredView(source, R.id.customer_view_page, "field 'customerViewPager'");
    target.customerViewPager = finder.castView(view, R.id.customer_view_page, "field 'customerViewPager'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.person_img, "field 'personImg'");
    target.personImg = finder.castView(view, R.id.person_img, "field 'personImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.vitality_tv, "field 'vitalityTv'");
    target.vitalityTv = finder.castView(view, R.id.vitality_tv, "field 'vitalityTv'");
    view = finder.findRequiredView(source, R.id.vitality_number_tv, "field 'vitalityNumberTv'");
    target.vitalityNumberTv = finder.castView(view, R.id.vitality_number_tv, "field 'vitalityNumberTv'");
    view = finder.findRequiredView(source, R.id.vitality_day_tv, "field 'vitalityDayTv'");
    target.vitalityDayTv = finder.castView(view, R.id.vitality_day_tv, "field 'vitalityDayTv'");
    view = finder.findRequiredView(source, R.id.day_tv, "field 'dayTv'");
    target.dayTv = finder.castView(view, R.id.day_tv, "field 'dayTv'");
    // rightTv is clickable, and the activity reads its current text in onClick to choose what to
    // open. The listener therefore stays the same while the label changes.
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
    view = finder.findRequiredView(source, R.id.cus_interfix_tv, "field 'cusInterfixTv'");
    target.cusInterfixTv = finder.castView(view, R.id.cus_interfix_tv, "field 'cusInterfixTv'");
    // cusInterfixRl, cusEventRl and cusTaskRl are the clickable tab rows. The text view bound just
    // before each row carries that tab's selected state.
    view = finder.findRequiredView(source, R.id.cus_interfix_rl, "field 'cusInterfixRl' and method 'onClick'");
    target.cusInterfixRl = finder.castView(view, R.id.cus_interfix_rl, "field 'cusInterfixRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cus_event_tv, "field 'cusEventTv'");
    target.cusEventTv = finder.castView(view, R.id.cus_event_tv, "field 'cusEventTv'");
    view = finder.findRequiredView(source, R.id.cus_event_rl, "field 'cusEventRl' and method 'onClick'");
    target.cusEventRl = finder.castView(view, R.id.cus_event_rl, "field 'cusEventRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cus_task_tv, "field 'cusTaskTv'");
    target.cusTaskTv = finder.castView(view, R.id.cus_task_tv, "field 'cusTaskTv'");
    view = finder.findRequiredView(source, R.id.cus_task_rl, "field 'cusTaskRl' and method 'onClick'");
    target.cusTaskRl = finder.castView(view, R.id.cus_task_rl, "field 'cusTaskRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // correlationView, eventView and taskView are declared as plain View, so each found view is
    // assigned without a castView type check.
    view = finder.findRequiredView(source, R.id.correlation_view, "field 'correlationView'");
    target.correlationView = view;
    view = finder.findRequiredView(source, R.id.event_view, "field 'eventView'");
    target.eventView = view;
    view = finder.findRequiredView(source, R.id.task_view, "field 'taskView'");
    target.taskView = view;
    // From here the customer fields come in pairs: a customer-prefixed view followed by a value
    // view such as sexTv, which the activity fills from the attribute response.
    view = finder.findRequiredView(source, R.id.customersex_tv, "field 'customersexTv'");
    target.customersexTv = finder.castView(view, R.id.customersex_tv, "field 'customersexTv'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sexTv'");
    target.sexTv = finder.castView(view, R.id.sex_tv, "field 'sexTv'");
    view = finder.findRequiredView(source, R.id.customerage_tv, "field 'customerageTv'");
    target.customerageTv = finder.castView(view, R.id.customerage_tv, "field 'customerageTv'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'ageTv'");
    target.ageTv = finder.castView(view, R.id.age_tv, "field 'ageTv'");
    view = finder.findRequiredView(source, R.id.customerstage_tv, "field 'customerstageTv'");
    target.customerstageTv = finder.castView(view, R.id.customerstage_tv, "field 'customerstageTv'");
    view = finder.findRequiredView(source, R.id.stage_tv, "field 'stageTv'");
    target.stageTv = finder.castView(view, R.id.stage_tv, "field 'stageTv'");
    view = finder.findRequiredView(source, R.id.customerfrom_tv, "field 'customerfromTv'");
    target.customerfromTv = finder.castView(view, R.id.customerfrom_tv, "field 'customerfromTv'");
    view = finder.findRequiredView(source, R.id.from_tv, "field 'fromTv'");
    target.fromTv = finder.castView(view, R.id.from_tv, "field 'fromTv'");
    view = finder.findRequiredView(source, R.id.customertype_tv, "field 'customertypeTv'");
    target.customertypeTv = finder.castView(view, R.id.customertype_tv, "field 'customertypeTv'");
    view = finder.findRequiredView(source, R.id.type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.customertouch_tv, "field 'customertouchTv'");
    target.customertouchTv = finder.castView(view, R.id.customertouch_tv, "field 'customertouchTv'");
    view = finder.findRequiredView(source, R.id.touch_tv, "field 'touchTv'");
    target.touchTv = finder.castView(view, R.id.touch_tv, "field 'touchTv'");
    view = finder.findRequiredView(source, R.id.customerphone_tv, "field 'customerphoneTv'");
    target.customerphoneTv = finder.castView(view, R.id.customerphone_tv, "field 'customerphoneTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.customerweixin_tv, "field 'customerweixinTv'");
    target.customerweixinTv = finder.castView(view, R.id.customerweixin_tv, "field 'customerweixinTv'");
    view = finder.findRequiredView(source, R.id.weixin_tv, "field 'weixinTv'");
    target.weixinTv = finder.castView(view, R.id.weixin_tv, "field 'weixinTv'");
    view = finder.findRequiredView(source, R.id.customerweix_name_tv, "field 'customerweixNameTv'");
    target.customerweixNameTv = finder.castView(view, R.id.customerweix_name_tv, "field 'customerweixNameTv'");
    view = finder.findRequiredView(source, R.id.weix_name_tv, "field 'weixNameTv'");
    target.weixNameTv = finder.castView(view, R.id.weix_name_tv, "field 'weixNameTv'");
    view = finder.findRequiredView(source, R.id.customerqq_tv, "field 'customerqqTv'");
    target.customerqqTv = finder.castView(view, R.id.customerqq_tv, "field 'customerqqTv'");
    view = finder.findRequiredView(source, R.id.qq_tv, "field 'qqTv'");
    target.qqTv = finder.castView(view, R.id.qq_tv, "field 'qqTv'");
    view = finder.findRequiredView(source, R.id.customeremail_tv, "field 'customeremailTv'");
    target.customeremailTv = finder.castView(view, R.id.customeremail_tv, "field 'customeremailTv'");
    view = finder.findRequiredView(source, R.id.email_tv, "field 'emailTv'");
    target.emailTv = finder.castView(view, R.id.email_tv, "field 'emailTv'");
    // custMoreInfoImg is the sixth and last view wired to onClick, matching the six ids in the
    // activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.cust_moreInfo_img, "field 'custMoreInfoImg' and method 'onClick'");
    target.custMoreInfoImg = finder.castView(view, R.id.cust_moreInfo_img, "field 'custMoreInfoImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // collaps is bound last and needs no listener; its cast checks for CollapsingToolbarLayout,
    // the field's type.
    view = finder.findRequiredView(source, R.id.collaps, "field 'collaps'");
    target.collaps = finder.castView(view, R.id.collaps, "field 'collaps'");
  }

  /**
   * unbind only touches the target's fields and does not look any views up again.
   */
  @Override
  public void unbind(T target) {
    // Every field set in bind is reset to null here in the same order. A field added to bind needs
    // a matching line here.
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.customerViewPager = null;
    target.groupQueryImg = null;
    target.personImg = null;
    target.nameTv = null;
    target.vitalityTv = null;
    target.vitalityNumberTv = null;
    target.vitalityDayTv = null;
    target.dayTv = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.cusInterfixTv = null;
    target.cusInterfixRl = null;
    target.cusEventTv = null;
    target.cusEventRl = null;
    target.cusTaskTv = null;
    target.cusTaskRl = null;
    target.correlationView = null;
    target.eventView = null;
    target.taskView = null;
    target.customersexTv = null;
    target.sexTv = null;
    target.customerageTv = null;
    target.ageTv = null;
    target.customerstageTv = null;
    target.stageTv = null;
    target.customerfromTv = null;
    target.fromTv = null;
    target.customertypeTv = null;
    target.typeTv = null;
    target.customertouchTv = null;
    target.touchTv = null;
    target.customerphoneTv = null;
    target.phoneTv = null;
    target.customerweixinTv = null;
    target.weixinTv = null;
    target.customerweixNameTv = null;
    target.weixNameTv = null;
    target.customerqqTv = null;
    target.qqTv = null;
    target.customeremailTv = null;
    target.emailTv = null;
    target.custMoreInfoImg = null;
    target.collaps = null;
  }
}
