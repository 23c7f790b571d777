/*
 * Binds the condition screen's header views, tab strip, pager and commit row into the target
 * activity's fields, and routes taps on the back image and the commit row to its onClick. Each
 * view is found by id through the Finder and cast to the field's type; a missing required id fails
 * with the quoted description. unbind nulls all nine fields so the activity no longer references
 * its views once it is torn down.
 */
package com.fenrono.windtalker.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class GroupConditionActivity$$ViewBinder<T extends GroupConditionActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        // The debouncing listener lets only the first of a rapid series of taps through before the
        // main thread runs, so finish is not requested twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
        target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
        view = finder.findRequiredView(source, R.id.task_tab, "field 'taskTab'");
        target.taskTab = finder.castView(view, R.id.task_tab, "field 'taskTab'");
        view = finder.findRequiredView(source, R.id.task_vp, "field 'taskVp'");
        target.taskVp = finder.castView(view, R.id.task_vp, "field 'taskVp'");
        // The field is called groupRl while its id is group_commit_rl. A tap here runs the commit
        // branch of onClick, which gathers every tab's conditions.
        view = finder.findRequiredView(source, R.id.group_commit_rl, "field 'groupRl' and method 'onClick'");
        target.groupRl = finder.castView(view, R.id.group_commit_rl, "field 'groupRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
        target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    }

    /**
     * Clears the same fields bind set, in the same order; listeners attached in bind are left on
     * the views.
     */
    @Override public void unbind(T target) {
        target.backImg = null;
        target.titlenameTv = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.taskTab = null;
        target.taskVp = null;
        target.groupRl = null;
        target.groupQueryImg = null;
    }
}
