/*
 * Binds the views of the MessageShowActivity layout to its fields through ButterKnife's Finder and
 * releases them in unbind. bind looks up each required id, casts the view to the field's declared
 * type and stores it on the target. The back image and the show-more row both get debouncing click
 * listeners. These listeners forward the clicked view to the target's single onClick, which tells
 * the two apart by id. unbind nulls all twelve fields that bind set.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.flexbox.FlexboxLayout;
import com.fenrono.windtalker.R;

public class MessageShowActivity$$ViewBinder<T extends com.fenrono.windtalker.activity.MessageShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both uses of this view, so a missing back_img reports the field and
    // the click method together.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // Passes the clicked view through, because onClick switches on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    // The id show_flag_layout feeds the field flexLayout, and other ids differ from their field
    // names too, so match by id when editing the layout.
    view = finder.findRequiredView(source, R.id.show_flag_layout, "field 'flexLayout'");
    target.flexLayout = finder.castView(view, R.id.show_flag_layout, "field 'flexLayout'");
    view = finder.findRequiredView(source, R.id.show_more_rl, "field 'showMoreRl' and method 'onClick'");
    target.showMoreRl = finder.castView(view, R.id.show_more_rl, "field 'showMoreRl'");
    // This is the same kind of listener as on back_img; both route into the one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_flag_ll, "field 'showFlagLl'");
    target.showFlagLl = finder.castView(view, R.id.show_flag_ll, "field 'showFlagLl'");
    view = finder.findRequiredView(source, R.id.show_more_iv, "field 'moreiV'");
    target.moreiV = finder.castView(view, R.id.show_more_iv, "field 'moreiV'");
    view = finder.findRequiredView(source, R.id.email_show_tv, "field 'showContentTv'");
    target.showContentTv = finder.castView(view, R.id.email_show_tv, "field 'showContentTv'");
    // No castView is needed because the field's type is View itself.
    view = finder.findRequiredView(source, R.id.other_message_view, "field 'showView'");
    target.showView = view;
  }

  @Override
  public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.flexLayout = null;
    target.showMoreRl = null;
    target.showFlagLl = null;
    target.moreiV = null;
    target.showContentTv = null;
    target.showView = null;
  }
}
