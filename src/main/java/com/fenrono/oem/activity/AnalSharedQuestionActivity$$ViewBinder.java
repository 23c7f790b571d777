/*
 * Fills the annotated view fields of AnalSharedQuestionActivity from its layout and empties them
 * again. bind looks up each required view by id in source, casts it into the matching field on
 * target, and sends back-image clicks to target.onClick. unbind nulls the same six fields. bind
 * must run before the activity reads any of these fields.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class AnalSharedQuestionActivity$$ViewBinder<T extends AnalSharedQuestionActivity>
implements ButterKnife.ViewBinder<T> {
   public AnalSharedQuestionActivity$$ViewBinder() {}

   public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // Butter Knife fails here if the layout has no view with this id; the text names the field
      // and method for that error, and this one view serves both the field and the click handler.
      View view = finder.findRequiredView(source, R.id.back_img, "field \'backImg\' and method \'onClick\'");
      target.backImg = finder.castView(view, R.id.back_img, "field \'backImg\'");
      // The debouncing listener drops clicks that arrive too quickly after one another, so a
      // double tap calls onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p_view) {
            target.onClick();
         }
      });
      view = finder.findRequiredView(source, R.id.titlename_tv, "field \'titlenameTv\'");
      target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field \'titlenameTv\'");
      view = finder.findRequiredView(source, R.id.group_query_img, "field \'groupQueryImg\'");
      target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field \'groupQueryImg\'");
      view = finder.findRequiredView(source, R.id.right_img, "field \'rightImg\'");
      target.rightImg = finder.castView(view, R.id.right_img, "field \'rightImg\'");
      view = finder.findRequiredView(source, R.id.right_tv, "field \'rightTv\'");
      target.rightTv = finder.castView(view, R.id.right_tv, "field \'rightTv\'");
      view = finder.findRequiredView(source, R.id.all_re_layout, "field \'allReLayout\'");
      target.allReLayout = finder.castView(view, R.id.all_re_layout, "field \'allReLayout\'");
   }

   /**
    * Nulling every bound field lets the destroyed activity release its views; any later access to
    * them throws a NullPointerException.
    */
   public void unbind(T target) {
      target.backImg = null;
      target.titlenameTv = null;
      target.groupQueryImg = null;
      target.rightImg = null;
      target.rightTv = null;
      target.allReLayout = null;
   }
}
