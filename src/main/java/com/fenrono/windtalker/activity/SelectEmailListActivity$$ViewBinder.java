/*
 * Looks up each annotated view of SelectEmailListActivity in its inflated layout, casts it into
 * the matching field and hooks three of them (back_img, right_tv and cus_query_sure_rl) to the
 * activity's onViewClicked handler. bind can only succeed once the layout holding every listed id
 * is in place, since a missing id or a view of the wrong type makes the finder throw. unbind
 * clears the same eight fields that bind fills. The target's fields are package-private, which is
 * what lets this class in the same package assign them directly.
 */
package com.fenrono.windtalker.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

/**
 * T is bounded by the activity type so the field assignments and the onViewClicked call resolve at
 * compile time.
 */
public class SelectEmailListActivity$$ViewBinder<T extends SelectEmailListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One local view variable is reused for every lookup, so each click listener must be
        // attached before the next lookup overwrites it.
        view = (View) finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
        // The debouncing listener filters rapid repeat taps, so a quick double tap on back does
        // not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = (View) finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
        target.groupQueryImg = (ImageView) finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
        view = (View) finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
        // right_tv shares onViewClicked with back_img and the confirm layout; the handler tells
        // them apart by view id.
        view = (View) finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
        target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
        view = (View) finder.findRequiredView(source, R.id.cus_query_rv, "field 'cusQueryRv'");
        target.cusQueryRv = (RecyclerView) finder.castView(view, R.id.cus_query_rv, "field 'cusQueryRv'");
        view = (View) finder.findRequiredView(source, R.id.cus_query_sure_rl, "field 'cusQuerySureRl' and method 'onViewClicked'");
        target.cusQuerySureRl = (RelativeLayout) finder.castView(view, R.id.cus_query_sure_rl, "field 'cusQuerySureRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.backImg = null;
        target.titlenameTv = null;
        target.groupQueryImg = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.cusQueryRv = null;
        target.cusQuerySureRl = null;
    }
}
