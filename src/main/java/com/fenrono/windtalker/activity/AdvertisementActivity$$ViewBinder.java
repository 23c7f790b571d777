/*
 * Binds the views of AdvertisementActivity's layout to its fields and sends their clicks to its
 * one click handler. bind looks up each id in the source as a required view and casts it into the
 * matching target field. For four ids it also attaches a debouncing listener that passes the
 * clicked view to onViewClicked, which then switches on the view's id. unbind nulls the same
 * fields, so bind must run after the content view is set.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class AdvertisementActivity$$ViewBinder<T extends AdvertisementActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the backImg field and the click method, and the description string
    // names both so a missing id reports every binding that depended on it.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
      // re-enabled, so a rapid double tap reaches onViewClicked only once.
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg' and method 'onViewClicked'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.addpowder_content, "field 'addpowderContent'");
    target.addpowderContent = finder.castView(view, R.id.addpowder_content, "field 'addpowderContent'");
    // The two tab views only get a listener here; their field values come from the list built
    // below, so each of them is looked up twice.
    view = finder.findRequiredView(source, R.id.powder_addtask_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.powder_peoplenearby_tv, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list is built in id order, so index 0 is the add-task tab and index 1 the people-nearby
    // tab, which matches the tab indexes the activity uses with mFragments.
    target.powderTab_tv = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.powder_addtask_tv, "field 'powderTab_tv'"), 
        finder.<TextView>findRequiredView(source, R.id.powder_peoplenearby_tv, "field 'powderTab_tv'")
    );
  }

  /**
   * Clears every field that bind set, including the tab list; the click listeners stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.addpowderContent = null;
    target.powderTab_tv = null;
  }
}
