/*
 * Fills and clears the two views of a date group row in a GroupHolder: the date text and the
 * expand arrow.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class NewCustTimeLineAdapter$GroupHolder$$ViewBinder<T extends NewCustTimeLineAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups fail with an exception naming the field when the id is missing or the view is of
   * another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_condition_tv, "field 'timeTxt'");
    target.timeTxt = (TextView) finder.castView(view, R.id.event_condition_tv, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.down_up_image, "field 'downupimage'");
    target.downupimage = (ImageView) finder.castView(view, R.id.down_up_image, "field 'downupimage'");
  }

  @Override public void unbind(T target) {
    target.timeTxt = null;
    target.downupimage = null;
  }
}
