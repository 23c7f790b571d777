/*
 * Connects each view in the profile-edit screen's layout to the matching field of a
 * PersonEditInfoActivity, and sends clicks on four of them to its single onClick method. bind runs
 * once the layout is set. For each view it looks the id up in source, casts the view to the
 * field's type and, for clickable views, attaches a debouncing listener. unbind later clears the
 * same seventeen fields so the activity stops holding its views. The two methods must stay in
 * step: a field added to bind needs a matching null in unbind.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

/**
 * The type parameter is the concrete activity, so the binder can write that activity's
 * package-private fields directly; ButterKnife.bind(this) in the activity locates this class by
 * its name and calls bind.
 */
public class PersonEditInfoActivity$$ViewBinder<T extends com.fenrono.oem.activity.PersonEditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener must be attached right after
    // its own lookup, before view is reassigned.
    View view;
    // findRequiredView fails with an error that quotes the description string if the id is not in
    // the layout, so binding stops here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap on back or save reaches onClick once. All four listeners forward to the same method,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields, with no listener, become plain references that the activity
    // fills in and reads back.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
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
    view = finder.findRequiredView(source, R.id.person_editname_tv, "field 'personEditnameTv'");
    target.personEditnameTv = finder.castView(view, R.id.person_editname_tv, "field 'personEditnameTv'");
    view = finder.findRequiredView(source, R.id.person_editcode_tv, "field 'personEditcodeTv'");
    target.personEditcodeTv = finder.castView(view, R.id.person_editcode_tv, "field 'personEditcodeTv'");
    view = finder.findRequiredView(source, R.id.person_editphone_tv, "field 'personEditphoneTv'");
    target.personEditphoneTv = finder.castView(view, R.id.person_editphone_tv, "field 'personEditphoneTv'");
    view = finder.findRequiredView(source, R.id.person_editemail_tv, "field 'personEditemailTv'");
    target.personEditemailTv = finder.castView(view, R.id.person_editemail_tv, "field 'personEditemailTv'");
    view = finder.findRequiredView(source, R.id.person_editweixin_tv, "field 'personEditweixinTv'");
    target.personEditweixinTv = finder.castView(view, R.id.person_editweixin_tv, "field 'personEditweixinTv'");
    view = finder.findRequiredView(source, R.id.person_editqq_tv, "field 'personEditqqTv'");
    target.personEditqqTv = finder.castView(view, R.id.person_editqq_tv, "field 'personEditqqTv'");
    view = finder.findRequiredView(source, R.id.person_editcompany_tv, "field 'personEditcompanyTv'");
    target.personEditcompanyTv = finder.castView(view, R.id.person_editcompany_tv, "field 'personEditcompanyTv'");
    view = finder.findRequiredView(source, R.id.person_editjob_tv, "field 'personEditjobTv'");
    target.personEditjobTv = finder.castView(view, R.id.person_editjob_tv, "field 'personEditjobTv'");
    view = finder.findRequiredView(source, R.id.person_editsex_tv, "field 'personEditsexTv'");
    target.personEditsexTv = finder.castView(view, R.id.person_editsex_tv, "field 'personEditsexTv'");
    view = finder.findRequiredView(source, R.id.person_editsex_li, "field 'personEditsexLi' and method 'onClick'");
    target.personEditsexLi = finder.castView(view, R.id.person_editsex_li, "field 'personEditsexLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_editbirthday_tv, "field 'personEditbirthdayTv'");
    target.personEditbirthdayTv = finder.castView(view, R.id.person_editbirthday_tv, "field 'personEditbirthdayTv'");
    view = finder.findRequiredView(source, R.id.person_editbirthday_li, "field 'personEditbirthdayLi' and method 'onClick'");
    target.personEditbirthdayLi = finder.castView(view, R.id.person_editbirthday_li, "field 'personEditbirthdayLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views; any use of these
    // fields after unbind throws NullPointerException.
    target.backImg = null;
    target.titlenameTv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.personEditnameTv = null;
    target.personEditcodeTv = null;
    target.personEditphoneTv = null;
    target.personEditemailTv = null;
    target.personEditweixinTv = null;
    target.personEditqqTv = null;
    target.personEditcompanyTv = null;
    target.personEditjobTv = null;
    target.personEditsexTv = null;
    target.personEditsexLi = null;
    target.personEditbirthdayTv = null;
    target.personEditbirthdayLi = null;
  }
}
