/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the source by id, casts them into
 * the target's fields, and on unbind sets both fields back to null so the fragment keeps no views
 * once they are torn down.
 */
package com.fenrono.windtalker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class ThreeMessageModelFragment$$ViewBinder<T extends ThreeMessageModelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The text names the field in the error raised when no view with this id exists in the
        // source.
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
