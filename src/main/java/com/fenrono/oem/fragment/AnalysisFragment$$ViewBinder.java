/*
 * Connects AnalysisFragment to its inflated layout: bind looks up each view by id in source,
 * stores it in the matching field of target, and attaches click handling to the four tab rows,
 * while unbind clears those same fields. ButterKnife.bind on the fragment leads to bind and
 * ButterKnife.unbind leads to unbind, so the fields hold views only between those two calls.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class AnalysisFragment$$ViewBinder<T extends com.fenrono.oem.fragment.AnalysisFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops binding at that point; castView likewise
    // names the field if the view's type does not match the field's type.
    view = finder.findRequiredView(source, R.id.anal_micro_page_tv, "field 'analMicroPageTv'");
    target.analMicroPageTv = finder.castView(view, R.id.anal_micro_page_tv, "field 'analMicroPageTv'");
    view = finder.findRequiredView(source, R.id.anal_micro_page_line, "field 'analMicroPageLine'");
    // The underline fields are declared as plain View, so the found view is stored without a cast.
    target.analMicroPageLine = view;
    view = finder.findRequiredView(source, R.id.anal_micro_page_li, "field 'analMicroPageLi' and method 'onClick'");
    target.analMicroPageLi = finder.castView(view, R.id.anal_micro_page_li, "field 'analMicroPageLi'");
    // Clicks pass through a debouncing listener that drops a repeat click arriving before the
    // previous one has been handled, then go to the shared target.onClick, which tells the four
    // tab rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_message_tv, "field 'analMessageTv'");
    target.analMessageTv = finder.castView(view, R.id.anal_message_tv, "field 'analMessageTv'");
    view = finder.findRequiredView(source, R.id.anal_message_line, "field 'analMessageLine'");
    target.analMessageLine = view;
    view = finder.findRequiredView(source, R.id.anal_message_li, "field 'analMessageLi' and method 'onClick'");
    target.analMessageLi = finder.castView(view, R.id.anal_message_li, "field 'analMessageLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_email_tv, "field 'analEmailTv'");
    target.analEmailTv = finder.castView(view, R.id.anal_email_tv, "field 'analEmailTv'");
    view = finder.findRequiredView(source, R.id.anal_email_line, "field 'analEmailLine'");
    target.analEmailLine = view;
    view = finder.findRequiredView(source, R.id.anal_email_li, "field 'analEmailLi' and method 'onClick'");
    target.analEmailLi = finder.castView(view, R.id.anal_email_li, "field 'analEmailLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content container gets no click handler; it is the parent into which the fragment adds
    // its child pages.
    view = finder.findRequiredView(source, R.id.analysic_content, "field 'analysicContent'");
    target.analysicContent = finder.castView(view, R.id.analysic_content, "field 'analysicContent'");
    view = finder.findRequiredView(source, R.id.anal_advertisement_tv, "field 'analAdvertisementTv'");
    target.analAdvertisementTv = finder.castView(view, R.id.anal_advertisement_tv, "field 'analAdvertisementTv'");
    view = finder.findRequiredView(source, R.id.anal_advertisement_line, "field 'analAdvertisementLine'");
    target.analAdvertisementLine = view;
    view = finder.findRequiredView(source, R.id.anal_advertisement_li, "field 'analAdvertisementLi' and method 'onClick'");
    target.analAdvertisementLi = finder.castView(view, R.id.anal_advertisement_li, "field 'analAdvertisementLi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared, so after this call the fragment must not touch any bound view
   * until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.analMicroPageTv = null;
    target.analMicroPageLine = null;
    target.analMicroPageLi = null;
    target.analMessageTv = null;
    target.analMessageLine = null;
    target.analMessageLi = null;
    target.analEmailTv = null;
    target.analEmailLine = null;
    target.analEmailLi = null;
    target.analysicContent = null;
    target.analAdvertisementTv = null;
    target.analAdvertisementLine = null;
    target.analAdvertisementLi = null;
  }
}
