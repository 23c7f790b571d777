/*
 * Generated ButterKnife binder for LocationAddTaskActivity: bind looks up each layout view by id
 * in source, casts it to the target field's type and stores it, and unbind clears the same fields
 * afterwards. The seven views with click handlers get a DebouncingOnClickListener that forwards to
 * the single target.onClick, which then switches on the view id. bind must run before the activity
 * touches any bound field.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.view.MapContainer;

public class LocationAddTaskActivity$$ViewBinder<T extends LocationAddTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup, so a layout without this id fails during bind
    // rather than leaving a null field; the description string only appears in that error.
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap cannot run onClick twice, for example opening two search screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are only looked up and cast; castView fails if the view's class
    // does not fit the field type.
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
    target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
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
    view = finder.findRequiredView(source, R.id.edit_query, "field 'editQuery' and method 'onClick'");
    target.editQuery = finder.castView(view, R.id.edit_query, "field 'editQuery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // The map field holds the map view whose lifecycle methods the activity forwards from
    // onCreate, onResume, onPause and onDestroy.
    view = finder.findRequiredView(source, R.id.map_map, "field 'map'");
    target.map = finder.castView(view, R.id.map_map, "field 'map'");
    view = finder.findRequiredView(source, R.id.map_containe, "field 'mapContaine'");
    target.mapContaine = finder.castView(view, R.id.map_containe, "field 'mapContaine'");
    view = finder.findRequiredView(source, R.id.local_name_et, "field 'localNameEt'");
    target.localNameEt = finder.castView(view, R.id.local_name_et, "field 'localNameEt'");
    // The id local_point_tv is bound into the field localPointEt, and local_name_tv into
    // localNameTv; field and id names differ, so search by id when changing the layout.
    view = finder.findRequiredView(source, R.id.local_point_tv, "field 'localPointEt'");
    target.localPointEt = finder.castView(view, R.id.local_point_tv, "field 'localPointEt'");
    view = finder.findRequiredView(source, R.id.local_name_tv, "field 'localNameTv'");
    target.localNameTv = finder.castView(view, R.id.local_name_tv, "field 'localNameTv'");
    view = finder.findRequiredView(source, R.id.seekbar, "field 'seekbar'");
    target.seekbar = finder.castView(view, R.id.seekbar, "field 'seekbar'");
    view = finder.findRequiredView(source, R.id.local_object_et, "field 'localObjectTv' and method 'onClick'");
    target.localObjectTv = finder.castView(view, R.id.local_object_et, "field 'localObjectTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.local_verify_et, "field 'localVerifyEt'");
    target.localVerifyEt = finder.castView(view, R.id.local_verify_et, "field 'localVerifyEt'");
    view = finder.findRequiredView(source, R.id.local_scro, "field 'localScro'");
    target.localScro = finder.castView(view, R.id.local_scro, "field 'localScro'");
    view = finder.findRequiredView(source, R.id.local_save_tv, "field 'localSaveTv' and method 'onClick'");
    target.localSaveTv = finder.castView(view, R.id.local_save_tv, "field 'localSaveTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.seek_num_tv, "field 'seekNumTv'");
    target.seekNumTv = finder.castView(view, R.id.seek_num_tv, "field 'seekNumTv'");
    // The marker and locate images also forward to onClick, which handles map_location_iv by
    // locating again.
    view = finder.findRequiredView(source, R.id.map_mark_iv, "field 'mapIv' and method 'onClick'");
    target.mapIv = finder.castView(view, R.id.map_mark_iv, "field 'mapIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.map_location_iv, "field 'mapLocationIv' and method 'onClick'");
    target.mapLocationIv = finder.castView(view, R.id.map_location_iv, "field 'mapLocationIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * unbind nulls every field that bind set, in the same order, but leaves the click listeners on
   * the views; it is called through ButterKnife.unbind in the activity's onDestroy.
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
    target.editQuery = null;
    target.titleLayout = null;
    target.map = null;
    target.mapContaine = null;
    target.localNameEt = null;
    target.localPointEt = null;
    target.localNameTv = null;
    target.seekbar = null;
    target.localObjectTv = null;
    target.localVerifyEt = null;
    target.localScro = null;
    target.localSaveTv = null;
    target.seekNumTv = null;
    target.mapIv = null;
    target.mapLocationIv = null;
  }
}
