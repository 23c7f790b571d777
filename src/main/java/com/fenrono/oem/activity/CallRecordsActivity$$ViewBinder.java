/*
 * Connects CallRecordsActivity's fields to the views in its layout: the shared header, a
 * RecyclerView and a SwipeRefreshLayout. bind looks up each of the eight ids in source, casts the
 * view into the matching field on target, and routes back-image clicks to target.onClick. unbind
 * clears the same eight fields. The activity calls bind right after setContentView, so the list
 * and refresh fields are set before initData starts the first request.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class CallRecordsActivity$$ViewBinder<T extends CallRecordsActivity>
implements ButterKnife.ViewBinder<T> {
   public CallRecordsActivity$$ViewBinder() {}

   public void bind(ButterKnife.Finder finder, final T target, Object source) {
      // This lookup serves two bindings, the backImg field and the click listener below, and it
      // fails if the id is absent from the layout.
      View view = finder.findRequiredView(source, R.id.back_img, "field \'backImg\' and method \'onClick\'");
      target.backImg = finder.castView(view, R.id.back_img, "field \'backImg\'");
      // Clicks arriving in quick succession after the first are ignored, so onClick runs once per
      // tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p_view) {
            target.onClick();
         }
      });
      view = finder.findRequiredView(source, R.id.titlename_tv, "field \'titlenameTv\'");
      target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field \'titlenameTv\'");
      view = finder.findRequiredView(source, R.id.group_query_img, "field \'groupQueryImg\'");
      target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field \'groupQueryImg\'");
      view = finder.findRequiredView(source, R.id.right_img, "field \'rightImg\'");
      target.rightImg = finder.castView(view, R.id.right_img, "field \'rightImg\'");
      view = finder.findRequiredView(source, R.id.right_tv, "field \'rightTv\'");
      target.rightTv = finder.castView(view, R.id.right_tv, "field \'rightTv\'");
      view = finder.findRequiredView(source, R.id.all_re_layout, "field \'allReLayout\'");
      target.allReLayout = finder.castView(view, R.id.all_re_layout, "field \'allReLayout\'");
      // The list and refresh container are required too, so a layout lacking either makes bind
      // fail before any request is made.
      view = finder.findRequiredView(source, R.id.re_list, "field \'reList\'");
      target.reList = finder.castView(view, R.id.re_list, "field \'reList\'");
      view = finder.findRequiredView(source, R.id.swipe_allrefresh, "field \'swipeAllrefresh\'");
      target.swipeAllrefresh = finder.castView(view, R.id.swipe_allrefresh, "field \'swipeAllrefresh\'");
   }

   /**
    * Nulling all eight fields releases the views once the activity is torn down.
    */
   public void unbind(T target) {
      target.backImg = null;
      target.titlenameTv = null;
      target.groupQueryImg = null;
      target.rightImg = null;
      target.rightTv = null;
      target.allReLayout = null;
      target.reList = null;
      target.swipeAllrefresh = null;
   }
}
