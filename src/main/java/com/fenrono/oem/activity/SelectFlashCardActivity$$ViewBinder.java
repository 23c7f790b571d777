/*
 * Binds the card-selection screen's views into the activity's fields and routes four of them to
 * its click handler. bind finds each view by resource id in the source and casts it into the
 * target's field. For the back icon, the save text and the two card rows, it also sets a listener
 * that calls onClick, which dispatches on view id. unbind then sets every bound field back to
 * null.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class SelectFlashCardActivity$$ViewBinder<T extends SelectFlashCardActivity> implements ButterKnife.ViewBinder<T>{
  public SelectFlashCardActivity$$ViewBinder() {
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView raises an error that quotes this description when the id is missing, so the
    // layout set before binding must contain each id used here.
    View view = finder.findRequiredView(source, R.id.back_img, "field \'backImg\' and method \'onClick\'");
    target.backImg = finder.castView(view, R.id.back_img, "field \'backImg\'");
    // The debouncing listener from ButterKnife swallows a quick second tap, so onClick runs once
    // per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field \'titlenameTv\'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field \'titlenameTv\'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field \'groupQueryImg\'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field \'groupQueryImg\'");
    view = finder.findRequiredView(source, R.id.right_img, "field \'rightImg\'");
    target.rightImg = finder.castView(view, R.id.right_img, "field \'rightImg\'");
    view = finder.findRequiredView(source, R.id.right_tv, "field \'rightTv\' and method \'onClick\'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field \'rightTv\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field \'allReLayout\'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field \'allReLayout\'");
    // The before-call and after-call card rows are both clickable, because each opens its own
    // picker in onClick.
    view = finder.findRequiredView(source, R.id.before_flashcard_tv, "field \'beforeFlashcardTv\' and method \'onClick\'");
    target.beforeFlashcardTv = finder.castView(view, R.id.before_flashcard_tv, "field \'beforeFlashcardTv\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.later_flashcard_tv, "field \'laterFlashcardTv\' and method \'onClick\'");
    target.laterFlashcardTv = finder.castView(view, R.id.later_flashcard_tv, "field \'laterFlashcardTv\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the views; bind has to run again before they are
    // used.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.beforeFlashcardTv = null;
    target.laterFlashcardTv = null;
  }
}
