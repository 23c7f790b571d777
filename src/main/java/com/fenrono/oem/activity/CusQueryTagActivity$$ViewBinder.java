/*
 * Connects the tag-selection screen's fields to the views of its layout and forwards clicks to it.
 * bind looks up each view by id, casts it to the field's declared type, such as TagFlowLayout for
 * the tag area, and stores it on the target. The back image and the save layout get a debouncing
 * listener that calls the target's onClick. unbind sets every bound field back to null, so the
 * fields are usable only between the two calls.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CusQueryTagActivity$$ViewBinder<T extends com.fenrono.oem.activity.CusQueryTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is missing from the
    // layout, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // Rapid repeated clicks are collapsed, so a double tap runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.cust_tag_source_area, "field 'custTagSourceArea'");
    target.custTagSourceArea = finder.castView(view, R.id.cust_tag_source_area, "field 'custTagSourceArea'");
    // Save shares onClick with the back image; onClick separates the two by view id.
    view = finder.findRequiredView(source, R.id.save_content_tags, "field 'saveContentTags' and method 'onClick'");
    target.saveContentTags = finder.castView(view, R.id.save_content_tags, "field 'saveContentTags'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cust_tag_tv, "field 'cusTagTv'");
    target.cusTagTv = finder.castView(view, R.id.cust_tag_tv, "field 'cusTagTv'");
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.custTagSourceArea = null;
    target.saveContentTags = null;
    target.cusTagTv = null;
  }
}
