/*
 * Connects the leader-selection screen's fields to the views of its inflated layout and routes
 * clicks back to it. bind looks up each view by id, casts it to the field's declared type and
 * stores it on the target. It also attaches a debouncing click listener to the back image and to
 * the confirm layout, and both listeners call the target's onClick. unbind clears every field that
 * bind set, so the fields are only usable between the two calls.
 */
package com.fenrono.oem.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class CusQueryLeaderActivity$$ViewBinder<T extends com.fenrono.oem.activity.CusQueryLeaderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, instead of returning null, when the id is absent from the layout;
    // the description string names the field and method, so the failure message points at the
    // binding that broke.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener collapses rapid repeated clicks, so a double tap runs onClick
    // once.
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
    view = finder.findRequiredView(source, R.id.cus_query_rv, "field 'cusQueryRv'");
    target.cusQueryRv = finder.castView(view, R.id.cus_query_rv, "field 'cusQueryRv'");
    // The confirm layout shares onClick with the back image; onClick tells the two apart by view
    // id.
    view = finder.findRequiredView(source, R.id.cus_query_sure_rl, "field 'cusQuerySureRl' and method 'onClick'");
    target.cusQuerySureRl = finder.castView(view, R.id.cus_query_sure_rl, "field 'cusQuerySureRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the view references are cleared here; the click listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.cusQueryRv = null;
    target.cusQuerySureRl = null;
  }
}
