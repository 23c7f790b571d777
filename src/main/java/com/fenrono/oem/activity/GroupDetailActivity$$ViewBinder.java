/*
 * Finds each view the group detail screen needs by resource id in the source, casts it to the
 * field's type and stores it on the target activity. It also attaches click listeners that forward
 * to the activity's single onClick handler. Every lookup is required, so bind has to run after the
 * layout holding all these ids is in place. The two tab rows are looked up twice: once to attach
 * their listeners and once to build the ordered list field. unbind later clears every field that
 * bind set, so the activity stops holding the views.
 */
package com.fenrono.oem.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;
import com.fenrono.oem.view.MyGridView;

/**
 * Binds views and clicks for any GroupDetailActivity subtype, writing straight into its
 * package-visible fields.
 */
public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needed this id.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // ButterKnife's debouncing listener drops repeat clicks fired in quick succession and passes a
    // single click to doClick, which hands the view to the activity's shared onClick.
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
    // The edit text is both stored and clickable; its click reaches the right_tv case of the
    // activity's onClick.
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
    // without a cast.
    view = finder.findRequiredView(source, R.id.correlation_view, "field 'correlationView'");
    target.correlationView = view;
    view = finder.findRequiredView(source, R.id.customer_list_tv, "field 'customerListTv'");
    target.customerListTv = finder.castView(view, R.id.customer_list_tv, "field 'customerListTv'");
    view = finder.findRequiredView(source, R.id.event_view, "field 'eventView'");
    // eventView and correlationView are the indicators that onClick swaps between VISIBLE and GONE
    // when the tab changes.
    target.eventView = view;
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.customer_detail_content, "field 'customerDetailContent'");
    target.customerDetailContent = finder.castView(view, R.id.customer_detail_content, "field 'customerDetailContent'");
    // This row gets only a click listener here; its field reference is filled through the list
    // built below.
    view = finder.findRequiredView(source, R.id.customer_detail_event_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the event row, the customer list row is wired for clicks here and stored only inside
    // mRelativeLayout.
    view = finder.findRequiredView(source, R.id.customer_list_rl, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Position in this list is the tab index. Index 0 is the event row and index 1 is the customer
    // list row. This matches mCustomerFragments, so the activity can call
    // mRelativeLayout.get(index) with the same number it uses for fragments.
    target.mRelativeLayout = ButterKnife.Finder.listOf(
        (RelativeLayout) finder.findRequiredView(source, R.id.customer_detail_event_rl, "field 'mRelativeLayout'"), 
        (RelativeLayout) finder.findRequiredView(source, R.id.customer_list_rl, "field 'mRelativeLayout'")
        );
  }

  @Override
  public void unbind(T target) {
    // Each field bind assigned is set to null. The click listeners stay attached to the views
    // themselves.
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
