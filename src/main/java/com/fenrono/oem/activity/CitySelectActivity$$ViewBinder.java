/*
 * Connects each view in a CitySelectActivity layout to the activity field of the same name, and
 * sends clicks on three of those views to the activity's onViewClicked. bind handles one id at a
 * time: it finds the view in source, casts it to the field's type and assigns it. For select_img,
 * back_img and right_tv it also attaches a click listener that passes the clicked view on. unbind
 * sets every bound field back to null, so the activity no longer holds these views until bind runs
 * again.
 */
package com.fenrono.oem.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * bind must finish before the activity reads any of these fields. findRequiredView fails when an
   * id is missing from source, and the quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.province_list, "field 'provinceList'");
    target.provinceList = finder.castView(view, R.id.province_list, "field 'provinceList'");
    view = finder.findRequiredView(source, R.id.value_tv, "field 'valueTv'");
    target.valueTv = finder.castView(view, R.id.value_tv, "field 'valueTv'");
    // The local view is reused for each id, so the listener has to be attached right after this
    // lookup and before the next one overwrites it.
    view = finder.findRequiredView(source, R.id.select_img, "field 'selectImg' and method 'onViewClicked'");
    target.selectImg = finder.castView(view, R.id.select_img, "field 'selectImg'");
    // The debouncing listener drops rapid repeated clicks before doClick runs. All three listeners
    // pass the view to one method, which branches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rlSelect'");
    target.rlSelect = finder.castView(view, R.id.rl_select, "field 'rlSelect'");
    view = finder.findRequiredView(source, R.id.city_list, "field 'cityList'");
    target.cityList = finder.castView(view, R.id.city_list, "field 'cityList'");
    view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
    target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
    view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
    target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
    view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
    target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
    target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
  }

  /**
   * Only the fields are cleared here, and the listeners set in bind stay on their views. Any code
   * that reads these fields after unbind will find null.
   */
  @Override public void unbind(T target) {
    target.provinceList = null;
    target.valueTv = null;
    target.selectImg = null;
    target.rlSelect = null;
    target.cityList = null;
    target.backImg = null;
    target.titlenameTv = null;
    target.groupQueryImg = null;
    target.rightImg = null;
    target.rightTv = null;
    target.allReLayout = null;
  }
}
