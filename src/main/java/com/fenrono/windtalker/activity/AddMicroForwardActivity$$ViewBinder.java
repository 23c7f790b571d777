/*
 * Connects the activity's Java fields to the views of its inflated layout and removes those links
 * again. bind looks up each view by resource id in the source, casts it to the type of the
 * matching field on the target and stores it there. Four of those views also get a click listener
 * that forwards to the target's onViewClicked, which tells them apart by view id. unbind sets
 * every field that bind filled back to null.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

/**
 * The type bound T extends AddMicroForwardActivity, so every field assigned below must exist on
 * that activity with a type the cast can satisfy.
 */
public class AddMicroForwardActivity$$ViewBinder<T extends AddMicroForwardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required: when an id is missing from source, findRequiredView fails and uses the
   * quoted description to name the field and method that could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each lookup, so a click listener must be set right after
    // its own findRequiredView and before the next one replaces view.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here until the next listener, views are only stored in fields and get no click
    // handling.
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
    // The tag row, advertising row, save button and back image are the four views with listeners,
    // matching the ids in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.content_tags_rl, "field 'contentTagsRl' and method 'onViewClicked'");
    target.contentTagsRl = finder.castView(view, R.id.content_tags_rl, "field 'contentTagsRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seting_advertising_rl, "field 'setingAdvertisingRl' and method 'onViewClicked'");
    target.setingAdvertisingRl = finder.castView(view, R.id.seting_advertising_rl, "field 'setingAdvertisingRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save_micro_forward, "field 'saveMicroForward' and method 'onViewClicked'");
    target.saveMicroForward = finder.castView(view, R.id.save_micro_forward, "field 'saveMicroForward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adimg, "field 'adimg'");
    target.adimg = finder.castView(view, R.id.adimg, "field 'adimg'");
    view = finder.findRequiredView(source, R.id.micro_forward_fr, "field 'microForwardFr'");
    target.microForwardFr = finder.castView(view, R.id.micro_forward_fr, "field 'microForwardFr'");
  }

  /**
   * Clears the same sixteen fields bind assigned, so once the activity is destroyed it no longer
   * holds the views.
   */
  @Override public void unbind(T target) {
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
