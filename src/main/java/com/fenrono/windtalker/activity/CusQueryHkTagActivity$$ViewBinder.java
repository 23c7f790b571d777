/*
 * Binds the tag picker screen's ten views to its fields and connects the back and save views to
 * the activity's onClick through debouncing listeners. Unlike the advanced query binder, it
 * attaches no listener to the quick-query text or the right icon. unbind nulls the same ten
 * fields.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CusQueryHkTagActivity$$ViewBinder<T extends CusQueryHkTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view is the first of only two views here whose clicks reach onClick; the activity
    // tells them apart by id.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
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
    // These title-bar views are bound as fields only, so taps on them reach no handler.
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    // The flow layout that displays the selectable tags is bound as a plain field; its tag clicks
    // are handled by a listener the activity sets later.
    view = finder.findRequiredView(source, R.id.cust_tag_source_area, "field 'custTagSourceArea'");
    target.custTagSourceArea = finder.castView(view, R.id.cust_tag_source_area, "field 'custTagSourceArea'");
    // Tapping the save area posts the selection and closes the screen in the activity, so
    // debouncing keeps a double tap from posting twice.
    view = finder.findRequiredView(source, R.id.save_content_tags, "field 'saveContentTags' and method 'onClick'");
    target.saveContentTags = finder.castView(view, R.id.save_content_tags, "field 'saveContentTags'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cust_tag_tv, "field 'custTagTv'");
    target.custTagTv = finder.castView(view, R.id.cust_tag_tv, "field 'custTagTv'");
  }

  @Override
  public void unbind(T target) {
    // After this, any field access in the activity throws a NullPointerException until bind runs
    // again.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.custTagSourceArea = null;
    target.saveContentTags = null;
    target.custTagTv = null;
  }
}
