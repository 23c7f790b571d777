/*
 * Binds each view of the create-or-edit requirement screen to its field on the activity, looking
 * it up by resource id in the given source. Six of those views (back_img, right_tv, tagbase_ok_bt,
 * starttime_ed, need_condition_rl and output_label_rl) also get a click listener that forwards to
 * the activity's single onClick, which then tells them apart by view id. unbind nulls the same
 * sixteen fields, so any field use must fall between a bind and the matching unbind.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import com.fenrono.windtalker.R;

/**
 * <p/>创建或者编辑需求activity的视图绑定
 */
public class CreateorEditWorkOrderActivity$$ViewBinder<T extends CreateorEditWorkOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each view in turn. The lookup and the cast use the same id and the same
        // field description text.
        View view;
        // findRequiredView raises an error when the id is not in the source. The quoted
        // description names the field in that error, so a missing layout view fails here at bind
        // time rather than later as a null field.
        view = (View) finder.findRequiredView(source, R.id.workorder_theme_name_tv, "field 'workorderThemeNameTv'");
        target.workorderThemeNameTv = finder.castView(view, R.id.workorder_theme_name_tv, "field 'workorderThemeNameTv'");
        // The description mentions both the field and 'onClick', because this view gets a listener
        // as well as a field.
        view = (View) finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled. This keeps one tap from, for example, opening a screen twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        // Every listener calls the same target.onClick with the clicked view, and
                        // the activity's switch on getId picks the action.
                        target.onClick(p0);
                    }

                });
        view = (View) finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = (View) finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        // The "暂存" (save draft) text in the title bar. Its clicks go to the activity's draft save.
        view = (View) finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }

                });
        view = (View) finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
        target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
        // The submit button. It shares the same onClick path as the draft save, and only the
        // status flag sent differs.
        view = (View) finder.findRequiredView(source, R.id.tagbase_ok_bt, "field 'tagbaseOkBt' and method 'onClick'");
        target.tagbaseOkBt = finder.castView(view, R.id.tagbase_ok_bt, "field 'tagbaseOkBt'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }

                });
        view = (View) finder.findRequiredView(source, R.id.datanumLimit_ed, "field 'datanumLimitEd'");
        target.datanumLimitEd = finder.castView(view, R.id.datanumLimit_ed, "field 'datanumLimitEd'");
        // The start-time field is a TextView. Tapping it opens a date picker instead of taking
        // typed input.
        view = (View) finder.findRequiredView(source, R.id.starttime_ed, "field 'starttimeEd' and method 'onClick'");
        target.starttimeEd = finder.castView(view, R.id.starttime_ed, "field 'starttimeEd'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }

                });
        view = (View) finder.findRequiredView(source, R.id.day_ed, "field 'dayEd'");
        target.dayEd = finder.castView(view, R.id.day_ed, "field 'dayEd'");
        view = (View) finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
        target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
        // This row and the output-label row below open the condition pickers, so both are
        // clickable.
        view = (View) finder.findRequiredView(source, R.id.need_condition_rl, "field 'needConditionRl' and method 'onClick'");
        target.needConditionRl = finder.castView(view, R.id.need_condition_rl, "field 'needConditionRl'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }

                });
        view = (View) finder.findRequiredView(source, R.id.output_label_rl, "field 'outputLabelRl' and method 'onClick'");
        target.outputLabelRl = finder.castView(view, R.id.output_label_rl, "field 'outputLabelRl'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }

                });
        // The remaining views are plain fields with no click handling.
        view = (View) finder.findRequiredView(source, R.id.workorder_outvalue_tv, "field 'workorderOutvalueTv'");
        target.workorderOutvalueTv = finder.castView(view, R.id.workorder_outvalue_tv, "field 'workorderOutvalueTv'");
        view = (View) finder.findRequiredView(source, R.id.condition_content_ed, "field 'conditionContentEd'");
        target.conditionContentEd = finder.castView(view, R.id.condition_content_ed, "field 'conditionContentEd'");
        view = (View) finder.findRequiredView(source, R.id.data_time_horizon_ed, "field 'dataTimeHorizonEd'");
        target.dataTimeHorizonEd = finder.castView(view, R.id.data_time_horizon_ed, "field 'dataTimeHorizonEd'");
    }

    @Override
    public void unbind(T target) {
        // Clears every view reference set in bind, in the same order, so the activity holds no
        // views after unbinding.
        target.workorderThemeNameTv = null;
        target.backImg = null;
        target.titlenameTv = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.tagbaseOkBt = null;
        target.datanumLimitEd = null;
        target.starttimeEd = null;
        target.dayEd = null;
        target.groupQueryImg = null;
        target.needConditionRl = null;
        target.outputLabelRl = null;
        target.workorderOutvalueTv = null;
        target.conditionContentEd = null;
        target.dataTimeHorizonEd = null;
    }
}
