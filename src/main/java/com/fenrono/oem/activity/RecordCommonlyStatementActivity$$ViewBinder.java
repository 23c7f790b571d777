/*
 * Connects the views of the common-phrases screen to the activity's fields and wires the back
 * button to its click handler. bind looks up each required view in the source by id, casts it to
 * the field's type and assigns it. unbind clears the same seven fields.
 */
package com.fenrono.oem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class RecordCommonlyStatementActivity$$ViewBinder<T extends RecordCommonlyStatementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the inflated layout has no view with one of these ids, binding
   * fails and quotes that field's description, so the layout must contain all seven.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener drops a tap that arrives before the previous one has been processed,
    // so rapid taps on back do not reach onViewClicked repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.statement_rl, "field 'statementRl'");
    target.statementRl = finder.castView(view, R.id.statement_rl, "field 'statementRl'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.statementRl = null;
  }
}
