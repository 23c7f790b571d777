/*
 * Binds the email-template screen's views into the activity's fields and connects three of them to
 * the activity's click handler. bind looks up each view by resource id in the given source and
 * casts it into the matching field of the target. For the back icon, the right-hand text and the
 * confirm row, it also installs a listener that forwards to onViewClicked, which tells the three
 * apart by view id. unbind later clears every field that bind set.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class SelectEmailListActivity$$ViewBinder<T extends SelectEmailListActivity> implements ButterKnife.ViewBinder<T>{
  public SelectEmailListActivity$$ViewBinder() {
  }

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the quoted field when the layout lacks this id,
    // so every id listed here must exist in the layout that was set before binding.
    View view = finder.findRequiredView(source, R.id.back_img, "field \'backImg\' and method \'onViewClicked\'");
    target.backImg = finder.castView(view, R.id.back_img, "field \'backImg\'");
    // ButterKnife's debouncing listener suppresses a rapid repeat click, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field \'titlenameTv\'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field \'titlenameTv\'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field \'groupQueryImg\'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field \'groupQueryImg\'");
    view = finder.findRequiredView(source, R.id.right_img, "field \'rightImg\'");
    target.rightImg = finder.castView(view, R.id.right_img, "field \'rightImg\'");
    view = finder.findRequiredView(source, R.id.right_tv, "field \'rightTv\' and method \'onViewClicked\'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field \'rightTv\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field \'allReLayout\'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field \'allReLayout\'");
    view = finder.findRequiredView(source, R.id.cus_query_rv, "field \'cusQueryRv\'");
    target.cusQueryRv = finder.castView(view, R.id.cus_query_rv, "field \'cusQueryRv\'");
    // Besides the back icon and the right text, the confirm row is the third and last view wired
    // to onViewClicked.
    view = finder.findRequiredView(source, R.id.cus_query_sure_rl, "field \'cusQuerySureRl\' and method \'onViewClicked\'");
    target.cusQuerySureRl = finder.castView(view, R.id.cus_query_sure_rl, "field \'cusQuerySureRl\'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field lets the views go once the screen is gone, and bind must run again
    // before any of these fields is read.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.cusQueryRv = null;
    target.cusQuerySureRl = null;
  }
}
