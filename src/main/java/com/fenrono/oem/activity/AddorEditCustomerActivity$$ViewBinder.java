/*
 * Connects the activity's view fields to the views in its inflated layout and sends clicks on two
 * of them to the activity's onClick. bind looks up each view by id through the finder. Every
 * lookup is a required one, so a layout without one of these ids fails at bind time instead of
 * leaving a null field. Each found view is cast into its field. The back image and the right-side
 * text view also get a click listener that forwards to target.onClick. unbind clears the same
 * seven fields.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class AddorEditCustomerActivity$$ViewBinder<T extends com.fenrono.oem.activity.AddorEditCustomerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        // ButterKnife's debouncing listener drops a second tap that arrives before the first one
        // has been handled, so a fast double tap on back reaches onClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
        target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        // The right-side text view is the save action, so debouncing here keeps a quick double tap
        // from sending the save request twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
        target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
        view = finder.findRequiredView(source, R.id.customer_commonattrlist, "field 'customerCommonattrlist'");
        target.customerCommonattrlist = finder.castView(view, R.id.customer_commonattrlist, "field 'customerCommonattrlist'");
    }

    /**
     * Must mirror bind field for field. A field that bind sets but unbind does not clear keeps its
     * view referenced from the activity after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.backImg = null;
        target.titlenameTv = null;
        target.groupQueryImg = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.customerCommonattrlist = null;
    }
}
