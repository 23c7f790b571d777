/*
 * Connects a MicroForwardFragment's fields to the views of its inflated layout and clears them
 * again. bind looks up each view by resource id through the Finder and casts it to the field's
 * type. unbind sets the same five fields to null.
 */
package com.fenrono.windtalker.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

public class MicroForwardFragment$$ViewBinder<T extends MicroForwardFragment>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // The description string names the target field, and ButterKnife puts it in the exception it
    // throws when the view is absent or has another type. The ids do not follow the field names:
    // market_swipe_view fills the RecyclerView and mark_refresh_layout fills the
    // SwipeRefreshLayout.
    View view = (View)finder.findRequiredView(source, R.id.market_swipe_view, "field 'mircoPageRv'");
    target.mircoPageRv = ((RecyclerView)finder.castView(view, R.id.market_swipe_view, "field 'mircoPageRv'"));
    view = (View)finder.findRequiredView(source, R.id.mark_refresh_layout, "field 'swipeLayout'");
    target.swipeLayout = ((SwipeRefreshLayout)finder.castView(view, R.id.mark_refresh_layout, "field 'swipeLayout'"));
    view = (View)finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
    target.noNetworkimg = ((ImageView)finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'"));
    view = (View)finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
    target.emptyOnclickTv = ((TextView)finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'"));
    view = (View)finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
    target.liNetwork = ((LinearLayout)finder.castView(view, R.id.li_network, "field 'liNetwork'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Clearing the fields after the view is destroyed stops the fragment from holding on to the
    // old view hierarchy.
    target.mircoPageRv = null;
    target.swipeLayout = null;
    target.noNetworkimg = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
