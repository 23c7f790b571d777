/*
 * Connects MarketFlashQueryActivity's view fields to the views found by id in source, and routes
 * three of those views' clicks back to the activity. bind looks up each required view through
 * finder, casts it into the matching field and, for back_img, right_img and right_tv, attaches a
 * debouncing listener that calls onClick(View) or onViewClicked(). unbind nulls the same seven
 * fields so the activity no longer holds its views, while the listeners stay on the views.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class MarketFlashQueryActivity$$ViewBinder<T extends com.fenrono.oem.activity.MarketFlashQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, so each setOnClickListener has to come right
    // after its own findRequiredView, before the next lookup overwrites it.
    View view;
    // findRequiredView fails with this description in its message if the layout lacks the id,
    // rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener drops rapid repeat taps, so a double tap on back reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is not forwarded because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    // right_tv shares onClick with back_img; onClick tells them apart by view id.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tel_input_et, "field 'telInputEt'");
    target.telInputEt = finder.castView(view, R.id.tel_input_et, "field 'telInputEt'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here.
    target.backImg = null;
    target.titlenameTv = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.telInputEt = null;
    target.groupQueryImg = null;
  }
}
