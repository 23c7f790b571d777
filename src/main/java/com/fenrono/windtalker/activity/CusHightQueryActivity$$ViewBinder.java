/*
 * Binds the advanced customer query screen's views to its fields and sends clicks on four of them
 * to the activity's onClick. bind looks up each id in the source through the Finder. It casts each
 * found view into the matching target field. It wraps the back, quick-query, reset and commit
 * views in debouncing listeners. unbind nulls every field that bind set, so it only makes sense
 * after bind has run.
 */
package com.fenrono.windtalker.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class CusHightQueryActivity$$ViewBinder<T extends CusHightQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached to the view just found,
    // before the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so one tap cannot finish the screen or start the next one twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title, icon and text views are bound as fields only; no click listener is attached to them.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv' and method 'onClick'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onClick'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.task_tab, "field 'taskTab'");
    target.taskTab = finder.castView(view, R.id.task_tab, "field 'taskTab'");
    view = finder.findRequiredView(source, R.id.task_vp, "field 'taskVp'");
    target.taskVp = finder.castView(view, R.id.task_vp, "field 'taskVp'");
    // The commit area gets both a field and a click route; the activity's onClick tells it apart
    // by view id.
    view = finder.findRequiredView(source, R.id.group_commit_rl, "field 'groupCommitRl' and method 'onClick'");
    target.groupCommitRl = finder.castView(view, R.id.group_commit_rl, "field 'groupCommitRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields keeps the activity from holding view references after the layout is torn
    // down. Any later access through these fields fails with a NullPointerException.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.taskTab = null;
    target.taskVp = null;
    target.groupCommitRl = null;
  }
}
