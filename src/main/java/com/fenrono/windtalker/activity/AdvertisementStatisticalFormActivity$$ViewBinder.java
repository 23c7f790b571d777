/*
 * Binds the views of the statistics report layout to AdvertisementStatisticalFormActivity fields
 * and wires up its back button. bind looks up every id as a required view and casts it into the
 * matching field. It attaches a debouncing listener only to back_img, and that listener calls the
 * activity's no-argument onViewClicked. unbind nulls the same fields so the activity drops its
 * view references once it is finished with them.
 */
package com.fenrono.windtalker.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class AdvertisementStatisticalFormActivity$$ViewBinder<T extends AdvertisementStatisticalFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This single lookup serves both the backImg field and the click method, and the description
    // string records both for the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // The clicked view is not passed on because the handler takes no arguments; the debouncing
      // base class lets a burst of rapid taps through only once.
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    // right_img is bound as a field only, with no listener, because the activity just hides it.
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.tv_table_title_left, "field 'tvTableTitleLeft'");
    target.tvTableTitleLeft = finder.castView(view, R.id.tv_table_title_left, "field 'tvTableTitleLeft'");
    view = finder.findRequiredView(source, R.id.right_title_container, "field 'rightTitleContainer'");
    target.rightTitleContainer = finder.castView(view, R.id.right_title_container, "field 'rightTitleContainer'");
    // The title and content SyncHorizontalScrollViews are bound as separate fields; the activity
    // links them to each other after binding.
    view = finder.findRequiredView(source, R.id.title_horsv, "field 'titleHorsv'");
    target.titleHorsv = finder.castView(view, R.id.title_horsv, "field 'titleHorsv'");
    // The left and right RecyclerViews are separate fields, and the activity gives each its own
    // adapter over one shared list.
    view = finder.findRequiredView(source, R.id.left_container_recyclerView, "field 'leftContainerRecyclerView'");
    target.leftContainerRecyclerView = finder.castView(view, R.id.left_container_recyclerView, "field 'leftContainerRecyclerView'");
    view = finder.findRequiredView(source, R.id.right_container_recyclerView, "field 'rightContainerRecyclerView'");
    target.rightContainerRecyclerView = finder.castView(view, R.id.right_container_recyclerView, "field 'rightContainerRecyclerView'");
    view = finder.findRequiredView(source, R.id.content_horsv, "field 'contentHorsv'");
    target.contentHorsv = finder.castView(view, R.id.content_horsv, "field 'contentHorsv'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_scroll, "field 'swipeRefreshScroll'");
    target.swipeRefreshScroll = finder.castView(view, R.id.swipe_refresh_scroll, "field 'swipeRefreshScroll'");
    // noData is bound so the activity can show it when the report comes back empty.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * Nulls all fourteen fields that bind set; the listener on the back button is not removed.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
    target.tvTableTitleLeft = null;
    target.rightTitleContainer = null;
    target.titleHorsv = null;
    target.leftContainerRecyclerView = null;
    target.rightContainerRecyclerView = null;
    target.contentHorsv = null;
    target.swipeRefreshScroll = null;
    target.noData = null;
  }
}
