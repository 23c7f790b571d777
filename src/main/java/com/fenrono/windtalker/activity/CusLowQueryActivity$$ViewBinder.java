/*
 * Connects a CusLowQueryActivity instance to the views of its layout and routes their clicks. bind
 * looks up each view id in the source through the ButterKnife Finder, casts it to the field's type
 * and stores it on the target. For the nine views that are also click targets, it attaches a
 * debouncing listener that forwards to the activity's single onClick(View). unbind clears the same
 * twenty fields, so bind must run before any field is used, and unbind only once the views are no
 * longer needed.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

/**
 * The type parameter lets this binder serve CusLowQueryActivity or any subclass, since every field
 * and the onClick method it touches are declared on that activity.
 */
public class CusLowQueryActivity$$ViewBinder<T extends CusLowQueryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each result is stored, and given a listener where
        // needed, before the next lookup overwrites it.
        View view;
        // findRequiredView throws if the id is absent from the source, and the quoted text names
        // the field and method in that error; a missing view therefore stops binding instead of
        // leaving a null field behind.
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has
        // been handled, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                // Every click target funnels into the same onClick, which tells the views apart by
                // their id; a view given a listener here but not handled in that switch would be
                // clicked with no effect.
                target.onClick(p0);
            }
        });
        // Views without a click method are only looked up and cast, and get no listener.
        view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
        target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
        // This title text doubles as a button, so it gets both a field and a listener.
        view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv' and method 'onClick'");
        target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onClick'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
        target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
        view = finder.findRequiredView(source, R.id.cust_low_name_et, "field 'custLowNameEt'");
        target.custLowNameEt = finder.castView(view, R.id.cust_low_name_et, "field 'custLowNameEt'");
        view = finder.findRequiredView(source, R.id.cust_low_sex_area, "field 'custLowSexArea'");
        target.custLowSexArea = finder.castView(view, R.id.cust_low_sex_area, "field 'custLowSexArea'");
        view = finder.findRequiredView(source, R.id.cust_low_sales_area, "field 'custLowSalesArea'");
        target.custLowSalesArea = finder.castView(view, R.id.cust_low_sales_area, "field 'custLowSalesArea'");
        view = finder.findRequiredView(source, R.id.cust_low_source_area, "field 'custLowSourceArea'");
        target.custLowSourceArea = finder.castView(view, R.id.cust_low_source_area, "field 'custLowSourceArea'");
        view = finder.findRequiredView(source, R.id.cust_low_leader_ll, "field 'custLowLeaderLl' and method 'onClick'");
        target.custLowLeaderLl = finder.castView(view, R.id.cust_low_leader_ll, "field 'custLowLeaderLl'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cust_low_start_tv, "field 'custLowStartTv' and method 'onClick'");
        target.custLowStartTv = finder.castView(view, R.id.cust_low_start_tv, "field 'custLowStartTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cust_low_end_tv, "field 'custLowEndTv' and method 'onClick'");
        target.custLowEndTv = finder.castView(view, R.id.cust_low_end_tv, "field 'custLowEndTv'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cust_low_leader_tv, "field 'custLowLeaderTv'");
        target.custLowLeaderTv = finder.castView(view, R.id.cust_low_leader_tv, "field 'custLowLeaderTv'");
        view = finder.findRequiredView(source, R.id.cust_low_commit_rl, "field 'custLowCommitRl' and method 'onClick'");
        target.custLowCommitRl = finder.castView(view, R.id.cust_low_commit_rl, "field 'custLowCommitRl'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cust_low_tag_ll, "field 'cusLowTagLl' and method 'onClick'");
        target.cusLowTagLl = finder.castView(view, R.id.cust_low_tag_ll, "field 'cusLowTagLl'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cust_low_tag_tv, "field 'custLowTagTv'");
        target.custLowTagTv = finder.castView(view, R.id.cust_low_tag_tv, "field 'custLowTagTv'");
        view = finder.findRequiredView(source, R.id.cust_low_hktag_ll, "field 'cuslowHkTagLl' and method 'onClick'");
        target.cuslowHkTagLl = finder.castView(view, R.id.cust_low_hktag_ll, "field 'cuslowHkTagLl'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cust_low_hktag_tv, "field 'custLowHkTagTv'");
        target.custLowHkTagTv = finder.castView(view, R.id.cust_low_hktag_tv, "field 'custLowHkTagTv'");
    }

    /**
     * Nulls every field set in bind so the activity stops holding view references after teardown;
     * the listeners attached in bind are not touched here.
     */
    @Override
    public void unbind(T target) {
        target.backImg = null;
        target.titlenameTv = null;
        target.groupQueryImg = null;
        target.titleRightQuertv = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.custLowNameEt = null;
        target.custLowSexArea = null;
        target.custLowSalesArea = null;
        target.custLowSourceArea = null;
        target.custLowLeaderLl = null;
        target.custLowStartTv = null;
        target.custLowEndTv = null;
        target.custLowLeaderTv = null;
        target.custLowCommitRl = null;
        target.cusLowTagLl = null;
        target.custLowTagTv = null;
        target.cuslowHkTagLl = null;
        target.custLowHkTagTv = null;
    }
}
