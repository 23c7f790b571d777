/*
 * Connects MarketTelQueryActivity's twelve view fields to views found by id in source, and sends
 * clicks from ten views to the activity's single onClick(View). Listeners go on the back image,
 * the confirm text, the four selector text views and four icons beside them. The icons are looked
 * up only to attach a listener and are not stored in fields, because onClick chooses its branch
 * from the clicked view's id alone. unbind nulls the twelve fields and leaves the listeners
 * attached.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class MarketTelQueryActivity$$ViewBinder<T extends com.fenrono.oem.activity.MarketTelQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused, so each listener is attached right after its own lookup and
    // before the next one replaces it.
    View view;
    // The description string appears in the error raised when a required id is missing from the
    // layout or the view cannot be cast to the field type.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // Debouncing drops rapid repeat taps, so one quick double tap on back calls onClick once.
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
    // Unlike the flash-search binder, right_img gets no listener here, since the activity binds no
    // click handler to it.
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    // right_tv is the confirm text; onClick sends it to setBackBean.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // allReLayout is only stored; the activity never reads it.
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.tel_input_et, "field 'telInputEt'");
    target.telInputEt = finder.castView(view, R.id.tel_input_et, "field 'telInputEt'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    // Each selector text view forwards the clicked view itself, so onClick can switch on its id
    // and open the matching picker.
    view = finder.findRequiredView(source, R.id.tel_query_call_tv, "field 'telQueryCallTv' and method 'onClick'");
    target.telQueryCallTv = finder.castView(view, R.id.tel_query_call_tv, "field 'telQueryCallTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tel_call_result_tv, "field 'telCallResultTv' and method 'onClick'");
    target.telCallResultTv = finder.castView(view, R.id.tel_call_result_tv, "field 'telCallResultTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tel_call_resume_tv, "field 'telCallResumeTv' and method 'onClick'");
    target.telCallResumeTv = finder.castView(view, R.id.tel_call_resume_tv, "field 'telCallResumeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tel_call_time_tv, "field 'telCallTimeTv' and method 'onClick'");
    target.telCallTimeTv = finder.castView(view, R.id.tel_call_time_tv, "field 'telCallTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This icon is bound only for its click, so there is no field to assign or clear; onClick
    // treats it the same as tel_query_call_tv.
    view = finder.findRequiredView(source, R.id.call_name_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares the call-result picker branch with tel_call_result_tv.
    view = finder.findRequiredView(source, R.id.call_result_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares the communication-result picker branch with tel_call_resume_tv.
    view = finder.findRequiredView(source, R.id.communicate_result_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shares the date-time picker branch with tel_call_time_tv.
    view = finder.findRequiredView(source, R.id.call_time_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the four listener-only icons have nothing to release here.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.telInputEt = null;
    target.titleRightQuertv = null;
    target.telQueryCallTv = null;
    target.telCallResultTv = null;
    target.telCallResumeTv = null;
    target.telCallTimeTv = null;
  }
}
