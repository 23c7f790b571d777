/*
 * Binds four views of the group list layout onto the fragment: the RecyclerView, the no-network
 * image, the clickable empty text and the network layout. Each lookup is required and cast to its
 * field's type, and unbind nulls all four fields again.
 */
package com.fenrono.windtalker.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class GroupFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.GroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a missing id in the layout reports which
    // field could not be bound.
    view = finder.findRequiredView(source, R.id.list, "field 'mircoPageRv'");
    target.mircoPageRv = finder.<RecyclerView>castView(view, R.id.list, "field 'mircoPageRv'");
    view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = finder.<ImageView>castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
    view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = finder.<TextView>castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = finder.<LinearLayout>castView(view, R.id.li_network, "field 'liNetwork'");
  }

  @Override
  public void unbind(T target) {
    target.mircoPageRv = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
