/*
 * Binds FlashMesSendFragment's RecyclerView and SwipeRefreshLayout fields to views found by id in
 * the inflated layout. If a view is missing, the error names the field. unbind sets both fields to
 * null, so the fragment's later null checks on swipeLayout can tell its view is gone.
 */
package com.fenrono.oem.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class FlashMesSendFragment$$ViewBinder<T extends FlashMesSendFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
        target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");
        view = finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.mirco_page_fprl, "field 'swipeLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mircoPageRv = null;
        target.swipeLayout = null;
    }
}
