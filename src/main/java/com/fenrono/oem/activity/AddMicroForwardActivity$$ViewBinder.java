/*
 * Connects each view field of AddMicroForwardActivity to its layout view and routes clicks on four
 * of them to the activity's single onViewClicked handler, implementing ButterKnife.ViewBinder.
 * bind looks up every view from the source through the Finder, casts it to the field's type and
 * stores it on the target. unbind clears the same sixteen fields. bind must run after the
 * activity's layout is set, because every lookup is required and fails when its id is absent.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class AddMicroForwardActivity$$ViewBinder<T extends com.fenrono.oem.activity.AddMicroForwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // on back runs onViewClicked only once. The handler receives the clicked view and tells the
    // four buttons apart by switching on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast. The cast type comes from the
    // field's declared type in the activity, so changing a field's type there changes what the
    // view must be in the layout.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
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
    view = finder.findRequiredView(source, R.id.add_url_tv, "field 'addUrlTv'");
    target.addUrlTv = finder.castView(view, R.id.add_url_tv, "field 'addUrlTv'");
    view = finder.findRequiredView(source, R.id.micro_forward_title_tv, "field 'microForwardTitleTv'");
    target.microForwardTitleTv = finder.castView(view, R.id.micro_forward_title_tv, "field 'microForwardTitleTv'");
    view = finder.findRequiredView(source, R.id.micro_forward_abstract_tv, "field 'microForwardAbstractTv'");
    target.microForwardAbstractTv = finder.castView(view, R.id.micro_forward_abstract_tv, "field 'microForwardAbstractTv'");
    view = finder.findRequiredView(source, R.id.content_tags_tv, "field 'contentTagsTv'");
    target.contentTagsTv = finder.castView(view, R.id.content_tags_tv, "field 'contentTagsTv'");
    view = finder.findRequiredView(source, R.id.content_tags_rl, "field 'contentTagsRl' and method 'onViewClicked'");
    target.contentTagsRl = finder.castView(view, R.id.content_tags_rl, "field 'contentTagsRl'");
    // The tag row, the advertising row and the save button below use the same pattern as back, so
    // all four clicks end in the one onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seting_advertising_rl, "field 'setingAdvertisingRl' and method 'onViewClicked'");
    target.setingAdvertisingRl = finder.castView(view, R.id.seting_advertising_rl, "field 'setingAdvertisingRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_micro_forward, "field 'saveMicroForward' and method 'onViewClicked'");
    target.saveMicroForward = finder.castView(view, R.id.save_micro_forward, "field 'saveMicroForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adimg, "field 'adimg'");
    target.adimg = finder.castView(view, R.id.adimg, "field 'adimg'");
    view = finder.findRequiredView(source, R.id.micro_forward_fr, "field 'microForwardFr'");
    target.microForwardFr = finder.castView(view, R.id.micro_forward_fr, "field 'microForwardFr'");
  }

  @Override
  public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.titleRightQuertv = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.addUrlTv = null;
    target.microForwardTitleTv = null;
    target.microForwardAbstractTv = null;
    target.contentTagsTv = null;
    target.contentTagsRl = null;
    target.setingAdvertisingRl = null;
    target.saveMicroForward = null;
    target.adimg = null;
    target.microForwardFr = null;
  }
}
