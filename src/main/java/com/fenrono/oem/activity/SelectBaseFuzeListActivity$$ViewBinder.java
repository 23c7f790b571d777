/*
 * Connects the views of the template-selection screen to the activity's fields and routes clicks
 * from three of them to one handler. bind finds each required view by id, casts it to the field's
 * type and stores it. The back image, the right-hand text and the confirm row each get a listener
 * that passes the clicked view to onViewClicked, which tells them apart by id. unbind clears all
 * eight fields.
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

public class SelectBaseFuzeListActivity$$ViewBinder<T extends SelectBaseFuzeListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: an id missing from the layout makes binding fail with the quoted
   * field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // Debouncing drops a tap that arrives before the previous one has been processed, so a quick
    // double tap does not run the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.cus_query_rv, "field 'cusQueryRv'");
    target.cusQueryRv = finder.castView(view, R.id.cus_query_rv, "field 'cusQueryRv'");
    // The confirm row's view goes to onViewClicked, where the cus_query_sure_rl case checks the
    // selection and starts the batch send.
    view = finder.findRequiredView(source, R.id.cus_query_sure_rl, "field 'cusQuerySureRl' and method 'onViewClicked'");
    target.cusQuerySureRl = finder.castView(view, R.id.cus_query_sure_rl, "field 'cusQuerySureRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing the fields releases the activity's references to the bound views.
   */
  @Override public void unbind(T target) {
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
