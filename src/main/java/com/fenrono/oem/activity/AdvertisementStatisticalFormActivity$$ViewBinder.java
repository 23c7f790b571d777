/*
 * Binds the views of the statistics-report layout into AdvertisementStatisticalFormActivity's
 * fields and sends clicks on the back image to its no-argument onViewClicked. bind resolves each
 * id with findRequiredView, which fails with the quoted description if the layout lacks that id.
 * It then casts the view to the field's declared type, such as TextView, RecyclerView,
 * LinearLayout, NestedScrollView or SyncHorizontalScrollView. Only back_img gets a listener;
 * right_img and all the other views are bound as plain fields. unbind nulls all fourteen fields.
 * bind has to run after the layout is set and before initView touches any of them.
 */
package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class AdvertisementStatisticalFormActivity$$ViewBinder<T extends AdvertisementStatisticalFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The clicked view passed in is dropped, because the target method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    // Unlike on the advertisement screen, right_img here is bound without a click listener. The
    // activity only hides it.
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
    view = finder.findRequiredView(source, R.id.tv_table_title_left, "field 'tvTableTitleLeft'");
    target.tvTableTitleLeft = finder.castView(view, R.id.tv_table_title_left, "field 'tvTableTitleLeft'");
    // This container is where the activity inflates the right-hand column titles, so its cast type
    // must stay a LinearLayout to match the field.
    view = finder.findRequiredView(source, R.id.right_title_container, "field 'rightTitleContainer'");
    target.rightTitleContainer = finder.castView(view, R.id.right_title_container, "field 'rightTitleContainer'");
    // The title and content scroll views are bound as SyncHorizontalScrollView. The activity links
    // each one to the other right after binding.
    view = finder.findRequiredView(source, R.id.title_horsv, "field 'titleHorsv'");
    target.titleHorsv = finder.castView(view, R.id.title_horsv, "field 'titleHorsv'");
    view = finder.findRequiredView(source, R.id.left_container_recyclerView, "field 'leftContainerRecyclerView'");
    target.leftContainerRecyclerView = finder.castView(view, R.id.left_container_recyclerView, "field 'leftContainerRecyclerView'");
    view = finder.findRequiredView(source, R.id.right_container_recyclerView, "field 'rightContainerRecyclerView'");
    target.rightContainerRecyclerView = finder.castView(view, R.id.right_container_recyclerView, "field 'rightContainerRecyclerView'");
    view = finder.findRequiredView(source, R.id.content_horsv, "field 'contentHorsv'");
    target.contentHorsv = finder.castView(view, R.id.content_horsv, "field 'contentHorsv'");
    // The cast type must match the field, or bind fails when it casts.
    view = finder.findRequiredView(source, R.id.swipe_refresh_scroll, "field 'swipeRefreshScroll'");
    target.swipeRefreshScroll = finder.castView(view, R.id.swipe_refresh_scroll, "field 'swipeRefreshScroll'");
    // The no-data panel, which the activity toggles when the request returns or fails.
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
  }

  /**
   * unbind clears fields only. The listener set on back_img stays on that view.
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
