/*
 * Wires AnalysisFragment's layout into its fields and click handler. bind looks up the content
 * frame and four tab groups (a text label, an underline view and a clickable container) in the
 * inflated source view. It stores them on the target and routes clicks on the four containers to
 * target.onClick. unbind clears the same thirteen fields so the fragment no longer holds its
 * views.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

/**
 * Generic over T, so the same binder also serves subclasses of AnalysisFragment;
 * ButterKnife.bind(this, view) in the fragment reaches this class and calls bind.
 */
public class AnalysisFragment$$ViewBinder<T extends AnalysisFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, putting the quoted description in
    // the error; castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.anal_micro_page_tv, "field 'analMicroPageTv'");
    target.analMicroPageTv = finder.castView(view, R.id.anal_micro_page_tv, "field 'analMicroPageTv'");
    view = finder.findRequiredView(source, R.id.anal_micro_page_line, "field 'analMicroPageLine'");
    // The underline fields are declared as plain View, so the found view is stored without a cast.
    target.analMicroPageLine = view;
    view = finder.findRequiredView(source, R.id.anal_micro_page_li, "field 'analMicroPageLi' and method 'onClick'");
    target.analMicroPageLi = finder.castView(view, R.id.anal_micro_page_li, "field 'analMicroPageLi'");
    // The listener goes on the container view that was just stored. Debouncing drops a rapid
    // repeat click, and each accepted click is forwarded to target.onClick, which branches on the
    // view id.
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
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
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
