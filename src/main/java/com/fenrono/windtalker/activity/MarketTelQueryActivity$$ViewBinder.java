/*
 * Generated ButterKnife binder for MarketTelQueryActivity. bind resolves each required view by id
 * from the source, stores twelve of them in the activity's fields, and wires ten click listeners
 * that all forward to the activity's single onClick(View), where the view id decides the action.
 * The four arrow images get a listener but no field, and the layout container gets a field but no
 * listener. unbind nulls exactly the twelve stored fields; the listener-only images are never
 * stored on the activity and need no clearing.
 */
package com.fenrono.windtalker.activity;

import com.fenrono.windtalker.R;

public class MarketTelQueryActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.MarketTelQueryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        android.view.View view;
        // If this or any later id is missing from the layout, findRequiredView fails and names the
        // quoted field or method in its message, so the layout must contain every id used here.
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        // Debounced: taps arriving before the main thread has handled the first are ignored, so
        // one quick double tap does not run the handler twice.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
        target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
        // The right image is bound without a listener; the activity hides it in initView.
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // The container is only stored in a field; no click handler is attached to it.
        view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
        target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
        view = finder.findRequiredView(source, R.id.tel_input_et, "field 'telInputEt'");
        target.telInputEt = finder.castView(view, R.id.tel_input_et, "field 'telInputEt'");
        view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
        target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
        // Tapping the caller text reaches onClick; the caller arrow image wired further down goes
        // to the same handler and opens the same picker.
        view = finder.findRequiredView(source, R.id.tel_query_call_tv, "field 'telQueryCallTv' and method 'onClick'");
        target.telQueryCallTv = finder.castView(view, R.id.tel_query_call_tv, "field 'telQueryCallTv'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // The result, communication result and time texts follow the same pattern, each paired in
        // onClick with its own arrow image.
        view = finder.findRequiredView(source, R.id.tel_call_result_tv, "field 'telCallResultTv' and method 'onClick'");
        target.telCallResultTv = finder.castView(view, R.id.tel_call_result_tv, "field 'telCallResultTv'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tel_call_resume_tv, "field 'telCallResumeTv' and method 'onClick'");
        target.telCallResumeTv = finder.castView(view, R.id.tel_call_resume_tv, "field 'telCallResumeTv'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tel_call_time_tv, "field 'telCallTimeTv' and method 'onClick'");
        target.telCallTimeTv = finder.castView(view, R.id.tel_call_time_tv, "field 'telCallTimeTv'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // Only a listener is attached for the arrow images, since the activity declares no field
        // for them; findRequiredView still requires them to exist in the layout.
        view = finder.findRequiredView(source, R.id.call_name_img, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.call_result_img, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.communicate_result_img, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.call_time_img, "method 'onClick'");
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
      }

  /**
   * After unbind, any code in the activity that reads these fields sees null.
   */
  @Override public void unbind(T target) {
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
