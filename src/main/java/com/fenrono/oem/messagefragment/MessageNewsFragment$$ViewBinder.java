/*
 * Binds the fragment's list and swipe-refresh fields to the views with matching ids in the given
 * source, and clears them again on unbind. Each view is first looked up as required, with the
 * quoted field name used to report a missing id, then cast to the field's type before being
 * stored.
 */
package com.fenrono.oem.messagefragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class MessageNewsFragment$$ViewBinder<T extends MessageNewsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.re_news_list, "field 'reList'");
        target.reList = finder.castView(view, R.id.re_news_list, "field 'reList'");
        view = finder.findRequiredView(source, R.id.swipe_news_all_refresh, "field 'swipeAllrefresh'");
        target.swipeAllrefresh = finder.castView(view, R.id.swipe_news_all_refresh, "field 'swipeAllrefresh'");
    }

    /**
     * Setting both fields to null drops the fragment's references to the views so they are not
     * held once the view is gone.
     */
    @Override public void unbind(T target) {
        target.reList = null;
        target.swipeAllrefresh = null;
    }
}
