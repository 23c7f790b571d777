/*
 * Binds the two views of a NewCustTimeLineAdapter.GroupHolder, the date text and the expand arrow,
 * from a header row's layout, and unbind resets both to null. A missing id makes findRequiredView
 * fail, with the field named in the message.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class NewCustTimeLineAdapter$GroupHolder$$ViewBinder<T extends NewCustTimeLineAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_condition_tv, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.event_condition_tv, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.down_up_image, "field 'downupimage'");
    target.downupimage = finder.castView(view, R.id.down_up_image, "field 'downupimage'");
  }

  @Override public void unbind(T target) {
    target.timeTxt = null;
    target.downupimage = null;
  }
}
