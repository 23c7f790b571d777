/*
 * Wires the views of the group detail screen into the matching fields of a GroupDetailActivity and
 * routes clicks on four of them to its single onClick method. bind looks up each id in the source
 * with findRequiredView, converts it to the field's declared type with castView where the field is
 * narrower than View, and stores it on the target. unbind later sets every field that bind filled
 * back to null, so the two calls bracket the target's use of its views. The quoted strings only
 * name the field or method a lookup serves, for the error raised when a required view is absent.
 */
package com.fenrono.windtalker.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.view.MyGridView;

/**
 * Bound to GroupDetailActivity or a subclass, so each field assignment below reaches the
 * package-level fields declared there.
 */
public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is stored or given a listener before
    // the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, then forwards the view to the target's onClick, which switches on its id.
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
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    // The edit label is both a field and a click target, so it gets a field assignment and a
    // listener from one lookup.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.person_img, "field 'personImg'");
    target.personImg = finder.castView(view, R.id.person_img, "field 'personImg'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.group_name_tv, "field 'groupNameTv'");
    target.groupNameTv = finder.castView(view, R.id.group_name_tv, "field 'groupNameTv'");
    view = finder.findRequiredView(source, R.id.group_type_tv, "field 'groupTypeTv'");
    target.groupTypeTv = finder.castView(view, R.id.group_type_tv, "field 'groupTypeTv'");
    view = finder.findRequiredView(source, R.id.group_customer_number_tv, "field 'groupCustomerNumberTv'");
    target.groupCustomerNumberTv = finder.castView(view, R.id.group_customer_number_tv, "field 'groupCustomerNumberTv'");
    view = finder.findRequiredView(source, R.id.group_createtime_tv, "field 'groupCreatetimeTv'");
    target.groupCreatetimeTv = finder.castView(view, R.id.group_createtime_tv, "field 'groupCreatetimeTv'");
    view = finder.findRequiredView(source, R.id.group_oldtime_tv, "field 'groupOldtimeTv'");
    target.groupOldtimeTv = finder.castView(view, R.id.group_oldtime_tv, "field 'groupOldtimeTv'");
    view = finder.findRequiredView(source, R.id.group_condition_gv, "field 'groupConditionGv'");
    target.groupConditionGv = finder.castView(view, R.id.group_condition_gv, "field 'groupConditionGv'");
    view = finder.findRequiredView(source, R.id.collaps, "field 'collaps'");
    target.collaps = finder.castView(view, R.id.collaps, "field 'collaps'");
    view = finder.findRequiredView(source, R.id.customer_detail_event_tv, "field 'customerDetailEventTv'");
    target.customerDetailEventTv = finder.castView(view, R.id.customer_detail_event_tv, "field 'customerDetailEventTv'");
    // correlationView and eventView are declared as plain View, so the found view is assigned
    // directly without a cast.
    view = finder.findRequiredView(source, R.id.correlation_view, "field 'correlationView'");
    target.correlationView = view;
    view = finder.findRequiredView(source, R.id.customer_list_tv, "field 'customerListTv'");
    target.customerListTv = finder.castView(view, R.id.customer_list_tv, "field 'customerListTv'");
    view = finder.findRequiredView(source, R.id.event_view, "field 'eventView'");
    target.eventView = view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.customer_detail_content, "field 'customerDetailContent'");
    target.customerDetailContent = finder.castView(view, R.id.customer_detail_content, "field 'customerDetailContent'");
    // The two tab rows have no single field of their own; here they only receive click listeners,
    // and they are looked up again below to fill the list field.
    view = finder.findRequiredView(source, R.id.customer_detail_event_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.customer_list_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // List order matters: position 0 is the event row and position 1 is the customer list row,
    // matching the fragment array indices that the activity's onClick uses to select a row.
    target.mRelativeLayout = ButterKnife.Finder.listOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.customer_detail_event_rl, "field 'mRelativeLayout'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.customer_list_rl, "field 'mRelativeLayout'"));
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.personImg = null;
    target.nameTv = null;
    target.groupNameTv = null;
    target.groupTypeTv = null;
    target.groupCustomerNumberTv = null;
    target.groupCreatetimeTv = null;
    target.groupOldtimeTv = null;
    target.groupConditionGv = null;
    target.collaps = null;
    target.customerDetailEventTv = null;
    target.correlationView = null;
    target.customerListTv = null;
    target.eventView = null;
    target.appbar = null;
    target.customerDetailContent = null;
    target.mRelativeLayout = null;
  }
}
