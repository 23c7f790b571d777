/*
 * Binds the two views of ThreeEmailSendFragment by id: bind finds the recycler view and the swipe
 * layout in the source and stores each in its field, and unbind sets both fields back to null.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class ThreeEmailSendFragment$$ViewBinder<T extends ThreeEmailSendFragment> implements ButterKnife.ViewBinder<T> {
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
        // With these fields null, the fragment's delayed refresh can tell that its view is gone.
        target.mircoPageRv = null;
        target.swipeLayout = null;
    }
}
