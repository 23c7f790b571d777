/*
 * Binds the advertisement editor's views onto its annotated fields and wires its click handlers.
 * bind looks up each view by resource id in the given source, casts it to the field's type and
 * stores it on the target. The back button, the image frame and the commit row also get a
 * debouncing listener that forwards to the target's single onViewClicked method. unbind clears the
 * same fields once the views are no longer needed.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Generic over the activity type, so a subclass of the activity is bound with the same field
 * assignments.
 */
public class AddorEditAdverstementActivity$$ViewBinder<T extends com.fenrono.oem.activity.AddorEditAdverstementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if a view is missing from the layout, the finder fails and names the
   * field from the quoted description. A layout id therefore must not be removed while its field
   * still exists.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // All three listeners call the same target method, and the activity tells the sources apart by
    // view id. A view given a listener here also needs a matching case there, or its clicks fall
    // through the switch and do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    // Views without a listener, like this one, are only assigned; any behaviour they have is set
    // up by the activity itself.
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.advert_upload_tv, "field 'advertUploadTv'");
    target.advertUploadTv = finder.castView(view, R.id.advert_upload_tv, "field 'advertUploadTv'");
    view = finder.findRequiredView(source, R.id.advertisement_select_img, "field 'advertisementSelectImg'");
    target.advertisementSelectImg = finder.castView(view, R.id.advertisement_select_img, "field 'advertisementSelectImg'");
    view = finder.findRequiredView(source, R.id.select_img, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = finder.castView(view, R.id.select_img, "field 'selectImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advert_add_ll, "field 'advertAddLl'");
    target.advertAddLl = finder.castView(view, R.id.advert_add_ll, "field 'advertAddLl'");
    // The cast is to the third-party SwitchButton, so the element with this id in the layout must
    // be that widget or binding fails.
    view = finder.findRequiredView(source, R.id.advert_switch_bt, "field 'advertSwitchBt'");
    target.advertSwitchBt = finder.castView(view, R.id.advert_switch_bt, "field 'advertSwitchBt'");
    view = finder.findRequiredView(source, R.id.advert_save_tv, "field 'advertSaveTv'");
    target.advertSaveTv = finder.castView(view, R.id.advert_save_tv, "field 'advertSaveTv'");
    view = finder.findRequiredView(source, R.id.group_commit_rl, "field 'groupCommitRl' and method 'onViewClicked'");
    target.groupCommitRl = finder.castView(view, R.id.group_commit_rl, "field 'groupCommitRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advertisement_url_ed, "field 'advertisementUrlEd'");
    target.advertisementUrlEd = finder.castView(view, R.id.advertisement_url_ed, "field 'advertisementUrlEd'");
  }

  /**
   * Nulls exactly the fields assigned in bind so the activity stops holding the views; the click
   * listeners set on the views are not removed here.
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
    target.advertUploadTv = null;
    target.advertisementSelectImg = null;
    target.selectImg = null;
    target.advertAddLl = null;
    target.advertSwitchBt = null;
    target.advertSaveTv = null;
    target.groupCommitRl = null;
    target.advertisementUrlEd = null;
  }
}
