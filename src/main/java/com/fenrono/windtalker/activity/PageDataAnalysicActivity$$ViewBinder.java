/*
 * Wires the views of PageDataAnalysicActivity's layout into the activity's fields and routes
 * clicks on the back image and the three tab rows to the activity's onClick. Each lookup uses
 * findRequiredView, which fails when an id is absent from source, so bind must run after the
 * layout is set. unbind then clears the fifteen field references again.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class PageDataAnalysicActivity$$ViewBinder<T extends PageDataAnalysicActivity> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // One local is reused for every lookup, so each setOnClickListener call has to come right
        // after its own lookup, while the local still holds that view.
        View view;
        // The description string is used only in the error ButterKnife raises when this id is not
        // found in source.
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        // DebouncingOnClickListener drops a click that arrives right after one it already passed
        // on, so a quick double tap on back reaches onClick once. The same pattern repeats for the
        // three tab rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                // All four click targets share one handler, and the activity tells them apart by
                // view id.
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
        view = finder.findRequiredView(source, R.id.anal_one_tv, "field 'analOneTv'");
        target.analOneTv = finder.castView(view, R.id.anal_one_tv, "field 'analOneTv'");
        view = finder.findRequiredView(source, R.id.anal_one_line, "field 'analOneLine'");
        // The indicator-line fields are declared as plain View, so they are assigned without
        // castView.
        target.analOneLine = view;
        view = finder.findRequiredView(source, R.id.anal_one_li, "field 'analOneLi' and method 'onClick'");
        target.analOneLi = finder.castView(view, R.id.anal_one_li, "field 'analOneLi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.anal_two_tv, "field 'analTwoTv'");
        target.analTwoTv = finder.castView(view, R.id.anal_two_tv, "field 'analTwoTv'");
        view = finder.findRequiredView(source, R.id.anal_two_line, "field 'analTwoLine'");
        target.analTwoLine = view;
        view = finder.findRequiredView(source, R.id.anal_two_li, "field 'analTwoLi' and method 'onClick'");
        target.analTwoLi = finder.castView(view, R.id.anal_two_li, "field 'analTwoLi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.anal_three_tv, "field 'analThreeTv'");
        target.analThreeTv = finder.castView(view, R.id.anal_three_tv, "field 'analThreeTv'");
        view = finder.findRequiredView(source, R.id.anal_three_line, "field 'analThreeLine'");
        target.analThreeLine = view;
        view = finder.findRequiredView(source, R.id.anal_three_li, "field 'analThreeLi' and method 'onClick'");
        target.analThreeLi = finder.castView(view, R.id.anal_three_li, "field 'analThreeLi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.onClick(p0);
            }
        });
        // The id and the field name differ here. This frame is the container the activity adds its
        // fragments to.
        view = finder.findRequiredView(source, R.id.page_data_anal_fl, "field 'contentLayout'");
        target.contentLayout = finder.castView(view, R.id.page_data_anal_fl, "field 'contentLayout'");
    }

    @Override
    public void unbind(T target) {

        // Only the field references are cleared; the listeners set in bind stay on the views.
        target.backImg = null;
        target.titlenameTv = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.analOneTv = null;
        target.analOneLine = null;
        target.analOneLi = null;
        target.analTwoTv = null;
        target.analTwoLine = null;
        target.analTwoLi = null;
        target.analThreeTv = null;
        target.analThreeLine = null;
        target.analThreeLi = null;
        target.contentLayout = null;
    }

}
