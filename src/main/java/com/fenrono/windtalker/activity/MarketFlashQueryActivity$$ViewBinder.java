/*
 * Generated ButterKnife binder for MarketFlashQueryActivity. bind looks up each required view in
 * the source by resource id, casts it into the matching field of the target activity, and attaches
 * click listeners that forward to the activity's handlers. unbind clears the same seven fields so
 * the target no longer refers to its views. bind must run before the activity reads any of these
 * fields.
 */
package com.fenrono.windtalker.activity;

import com.fenrono.windtalker.R;

public class MarketFlashQueryActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.MarketFlashQueryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        android.view.View view;
        // findRequiredView fails with the quoted description if the id is absent from the inflated
        // layout, so every view listed here must exist in it.
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        // The debouncing listener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap on back reaches onClick only once.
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
        view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
        target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        // This image forwards to onViewClicked, which takes no view argument, unlike the back and
        // confirm views that share onClick(View) and are told apart by id there.
        view.setOnClickListener(
          new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onViewClicked();
            }
          });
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
        view = finder.findRequiredView(source, R.id.tel_input_et, "field 'telInputEt'");
        target.telInputEt = finder.castView(view, R.id.tel_input_et, "field 'telInputEt'");
        view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
        target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
      }

  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.telInputEt = null;
    target.groupQueryImg = null;
  }
}
