/*
 * Connects the service-agreement screen's layout to its activity. bind finds eight views by id in
 * the given source, casts each to the type of the matching target field and stores it there. It
 * also attaches click listeners to the back image and the right-hand text, and both listeners
 * forward to onViewClicked. unbind sets the same eight fields back to null. bind has to finish
 * before the activity reads any of these fields.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;
import com.joanzapata.pdfview.PDFView;

public class APPServiceAgreementActivity$$ViewBinder<T extends APPServiceAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description if the id is absent from the
    // inflated layout, so every view listed here is mandatory.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The listener goes on the view found just above, before the variable view is reused for the
    // next lookup. The debouncing base class drops a repeat click that arrives before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    // The PDF view is only bound here; the activity loads the document into it later, in initData.
    view = finder.findRequiredView(source, R.id.service_agreement_context_pdfview, "field 'serviceAgreementContextPdfview'");
    target.serviceAgreementContextPdfview = finder.castView(view, R.id.service_agreement_context_pdfview, "field 'serviceAgreementContextPdfview'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.serviceAgreementContextPdfview = null;
  }
}
