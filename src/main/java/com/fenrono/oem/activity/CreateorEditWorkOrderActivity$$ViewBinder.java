/*
 * Binds the views of CreateorEditWorkOrderActivity for ButterKnife. bind looks up each of sixteen
 * layout ids in the source, casts the view to the type of the matching target field and stores it.
 * It also attaches a debounced click listener to six of those views, and every listener forwards
 * to the activity's single onClick handler. unbind nulls the same sixteen fields so the activity
 * no longer holds the view references. The activity calls ButterKnife.bind(this) right after
 * setContentView, so bind always runs against the already inflated layout.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class CreateorEditWorkOrderActivity$$ViewBinder<T extends CreateorEditWorkOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every step pairs findRequiredView with castView. The quoted description only feeds the error
   * ButterKnife raises when an id is absent from the layout or the view's class does not fit the
   * field, so a missing or mistyped view fails binding at once instead of leaving a null field for
   * later code to trip over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.workorder_theme_name_tv, "field 'workorderThemeNameTv'");
    target.workorderThemeNameTv = finder.castView(view, R.id.workorder_theme_name_tv, "field 'workorderThemeNameTv'");
    // A description that mentions method 'onClick' marks one of the six views that get a listener
    // right after their field is assigned; the plain fields, such as titlenameTv, get none.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing base class suppresses rapid repeat taps before doClick runs. All six
    // listeners call the same target.onClick, which tells them apart by view id, so a new
    // clickable view needs both a listener here and a case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    // rightImg is bound even though the activity hides it in initView, so the id must still exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.tagbase_ok_bt, "field 'tagbaseOkBt' and method 'onClick'");
    target.tagbaseOkBt = finder.castView(view, R.id.tagbase_ok_bt, "field 'tagbaseOkBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.datanumLimit_ed, "field 'datanumLimitEd'");
    target.datanumLimitEd = finder.castView(view, R.id.datanumLimit_ed, "field 'datanumLimitEd'");
    view = finder.findRequiredView(source, R.id.starttime_ed, "field 'starttimeEd' and method 'onClick'");
    target.starttimeEd = finder.castView(view, R.id.starttime_ed, "field 'starttimeEd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day_ed, "field 'dayEd'");
    target.dayEd = finder.castView(view, R.id.day_ed, "field 'dayEd'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    // The whole row container is clickable here, not an inner text view, so a tap anywhere in the
    // row opens the need-condition screen.
    view = finder.findRequiredView(source, R.id.need_condition_rl, "field 'needConditionRl' and method 'onClick'");
    target.needConditionRl = finder.castView(view, R.id.need_condition_rl, "field 'needConditionRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.output_label_rl, "field 'outputLabelRl' and method 'onClick'");
    target.outputLabelRl = finder.castView(view, R.id.output_label_rl, "field 'outputLabelRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.workorder_outvalue_tv, "field 'workorderOutvalueTv'");
    target.workorderOutvalueTv = finder.castView(view, R.id.workorder_outvalue_tv, "field 'workorderOutvalueTv'");
    view = finder.findRequiredView(source, R.id.condition_content_ed, "field 'conditionContentEd'");
    target.conditionContentEd = finder.castView(view, R.id.condition_content_ed, "field 'conditionContentEd'");
    view = finder.findRequiredView(source, R.id.data_time_horizon_ed, "field 'dataTimeHorizonEd'");
    target.dataTimeHorizonEd = finder.castView(view, R.id.data_time_horizon_ed, "field 'dataTimeHorizonEd'");
  }

  /**
   * Clears exactly the fields that bind assigned, in any order, since none depends on another; the
   * click listeners set on the views are not removed here.
   */
  @Override public void unbind(T target) {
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
