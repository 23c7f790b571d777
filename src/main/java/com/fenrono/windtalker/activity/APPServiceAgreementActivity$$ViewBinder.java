/*
 * Wires APPServiceAgreementActivity's annotated fields to views in its inflated layout and hooks
 * up its two click handlers. bind looks up each id in source, casts the view to the field's type
 * and stores it directly in the target's package-private field, so field types and layout widgets
 * must match. unbind only clears those fields and does not remove the listeners.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;
import com.joanzapata.pdfview.PDFView;

public class APPServiceAgreementActivity$$ViewBinder<T extends APPServiceAgreementActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every
        // listed id must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // is dispatched, then passes the view to onViewClicked, which tells back from confirm by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
        target.groupQueryImg = (ImageView) finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
        view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
        target.titleRightQuertv = (TextView) finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
        // This is the same forwarding as for back_img, so both clickable views reach one method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
        target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
        // The view is cast to the PDF library's PDFView, so a plain widget at this id would make
        // castView fail.
        view = finder.findRequiredView(source, R.id.service_agreement_context_pdfview, "field 'serviceAgreementContextPdfview'");
        target.serviceAgreementContextPdfview = (PDFView) finder.castView(view, R.id.service_agreement_context_pdfview, "field 'serviceAgreementContextPdfview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the activity's references into the view tree, and any use of
        // a field after this throws NullPointerException.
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
