/*
 * Binds ten views of the contact-record fragment by id from the inflated source into its fields,
 * and routes clicks on the query bar to the fragment's onViewClicked. Each lookup goes through
 * findRequiredView, so a missing id makes binding fail, and castView converts the view to the
 * field's declared type. unbind nulls every one of the ten fields, so the fragment keeps no view
 * references after its view is gone.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class NewCustomerConnectRecordFragment$$ViewBinder<T extends NewCustomerConnectRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_rc_iv, "field 'eventRcIv'");
    target.eventRcIv = finder.castView(view, R.id.event_rc_iv, "field 'eventRcIv'");
    view = finder.findRequiredView(source, R.id.event_rc_tv, "field 'eventRcTv'");
    target.eventRcTv = finder.castView(view, R.id.event_rc_tv, "field 'eventRcTv'");
    view = finder.findRequiredView(source, R.id.event_rc_show, "field 'eventRcShow'");
    target.eventRcShow = finder.castView(view, R.id.event_rc_show, "field 'eventRcShow'");
    view = finder.findRequiredView(source, R.id.query_lay, "field 'queryLay' and method 'onViewClicked'");
    target.queryLay = finder.castView(view, R.id.query_lay, "field 'queryLay'");
    // DebouncingOnClickListener filters rapid repeated taps, so one burst of taps on the query bar
    // toggles the filter panel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.no_dataimg, "field 'noDataimg'");
    target.noDataimg = finder.castView(view, R.id.no_dataimg, "field 'noDataimg'");
    view = finder.findRequiredView(source, R.id.tv_toast, "field 'tvToast'");
    target.tvToast = finder.castView(view, R.id.tv_toast, "field 'tvToast'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.cus_event_elv, "field 'cusEventElv'");
    target.cusEventElv = finder.castView(view, R.id.cus_event_elv, "field 'cusEventElv'");
    view = finder.findRequiredView(source, R.id.list_rv, "field 'listRv'");
    target.listRv = finder.castView(view, R.id.list_rv, "field 'listRv'");
    view = finder.findRequiredView(source, R.id.li, "field 'li'");
    target.li = finder.castView(view, R.id.li, "field 'li'");
  }

  /**
   * All ten bound fields are cleared here, including queryLay, whose click listener was attached
   * in bind.
   */
  @Override public void unbind(T target) {
    target.eventRcIv = null;
    target.eventRcTv = null;
    target.eventRcShow = null;
    target.queryLay = null;
    target.noDataimg = null;
    target.tvToast = null;
    target.noData = null;
    target.cusEventElv = null;
    target.listRv = null;
    target.li = null;
  }
}
