/*
 * Binds the views of the person-info layout to the fields of a PersonInfoActivity and sends clicks
 * on the back image and the right-hand text to its onClick method. bind finds each view by
 * resource id in the source, casts it to the field's type and stores it. unbind clears the same
 * fifteen fields that bind set. The activity calls ButterKnife.bind after setContentView and
 * ButterKnife.unbind in onDestroy, so the fields hold views only between those two calls.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

/**
 * The type parameter lets the same binder fill the annotated fields of PersonInfoActivity or any
 * subclass of it.
 */
public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, with the description string in its message, when an id is absent from
   * the source. If a layout edit removes any of these ids, bind fails at once instead of leaving a
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, right image and layout fields get no listener here. Only back_img and right_tv
    // are wired to onClick, which matches the ids in the activity's @OnClick.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    // right_tv is both stored in a field and made clickable. Its listener calls the same onClick
    // as back_img, and the activity tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    // The ten person_* text views are plain lookups. resultOk writes into them later.
    view = finder.findRequiredView(source, R.id.person_name_tv, "field 'personNameTv'");
    target.personNameTv = finder.castView(view, R.id.person_name_tv, "field 'personNameTv'");
    view = finder.findRequiredView(source, R.id.person_code_tv, "field 'personCodeTv'");
    target.personCodeTv = finder.castView(view, R.id.person_code_tv, "field 'personCodeTv'");
    view = finder.findRequiredView(source, R.id.person_sex_tv, "field 'personSexTv'");
    target.personSexTv = finder.castView(view, R.id.person_sex_tv, "field 'personSexTv'");
    view = finder.findRequiredView(source, R.id.person_birthday_tv, "field 'personBirthdayTv'");
    target.personBirthdayTv = finder.castView(view, R.id.person_birthday_tv, "field 'personBirthdayTv'");
    view = finder.findRequiredView(source, R.id.person_phone_tv, "field 'personPhoneTv'");
    target.personPhoneTv = finder.castView(view, R.id.person_phone_tv, "field 'personPhoneTv'");
    view = finder.findRequiredView(source, R.id.person_email_tv, "field 'personEmailTv'");
    target.personEmailTv = finder.castView(view, R.id.person_email_tv, "field 'personEmailTv'");
    view = finder.findRequiredView(source, R.id.person_weixin_tv, "field 'personWeixinTv'");
    target.personWeixinTv = finder.castView(view, R.id.person_weixin_tv, "field 'personWeixinTv'");
    view = finder.findRequiredView(source, R.id.person_qq_tv, "field 'personQqTv'");
    target.personQqTv = finder.castView(view, R.id.person_qq_tv, "field 'personQqTv'");
    view = finder.findRequiredView(source, R.id.person_company_tv, "field 'personCompanyTv'");
    target.personCompanyTv = finder.castView(view, R.id.person_company_tv, "field 'personCompanyTv'");
    view = finder.findRequiredView(source, R.id.person_job_tv, "field 'personJobTv'");
    target.personJobTv = finder.castView(view, R.id.person_job_tv, "field 'personJobTv'");
  }

  /**
   * unbind only nulls the fields. The click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.personNameTv = null;
    target.personCodeTv = null;
    target.personSexTv = null;
    target.personBirthdayTv = null;
    target.personPhoneTv = null;
    target.personEmailTv = null;
    target.personWeixinTv = null;
    target.personQqTv = null;
    target.personCompanyTv = null;
    target.personJobTv = null;
  }
}
