/*
 * Binds the views of MarketingSecondEditionFragment's layout to its fields and detaches them
 * again. bind looks up nine required views by id in source, casts each one to its field's type and
 * stores it on the target. The query icon, the reset text and the add button also get a click
 * listener that forwards to target.onClick. unbind sets the same nine fields back to null, so it
 * runs when the fragment's view is destroyed, and the fields must not be read after that.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.windtalker.R;

public class MarketingSecondEditionFragment$$ViewBinder<T extends com.fenrono.windtalker.fragment.MarketingSecondEditionFragment>
  implements ButterKnife.ViewBinder<T>
{
  public MarketingSecondEditionFragment$$ViewBinder() {}
  
  /**
   * The text passed with each id names the field and method being bound, and the finder uses it in
   * the error it raises when a view is missing or has the wrong type. target is final because the
   * anonymous click listeners capture it.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.market_tel_query_iv, "field 'telQueryIv' and method 'onClick'");
    target.telQueryIv = ((ImageView)finder.castView(view, R.id.market_tel_query_iv, "field 'telQueryIv'"));
    // DebouncingOnClickListener drops further clicks until the earlier one has been handled on the
    // main thread, so a quick double tap on the query icon runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.market_tel_reset_tv, "field 'marketResetTv' and method 'onClick'");
    target.marketResetTv = ((TextView)finder.castView(view, R.id.market_tel_reset_tv, "field 'marketResetTv'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.add_micro_forward, "field 'addMicroForward' and method 'onClick'");
    target.addMicroForward = ((TextView)finder.castView(view, R.id.add_micro_forward, "field 'addMicroForward'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    // These six views are only stored on the target; no listener is attached to them.
    target.marketFra = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.market_fra, "field 'marketFra'"), R.id.market_fra, "field 'marketFra'"));
    target.taskTab = ((XTabLayout)finder.castView((View)finder.findRequiredView(source, R.id.task_tab, "field 'taskTab'"), R.id.task_tab, "field 'taskTab'"));
    target.marketContent = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.market_content, "field 'marketContent'"), R.id.market_content, "field 'marketContent'"));
    target.ll_content = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_content, "field 'll_content'"), R.id.ll_content, "field 'll_content'"));
    target.emptyOnclickTv = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'"), R.id.empty_onclick_tv, "field 'emptyOnclickTv'"));
    target.liNetwork = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'"), R.id.li_network, "field 'liNetwork'"));
  }
  
  public void unbind(T target)
  {
    target.telQueryIv = null;
    target.marketResetTv = null;
    target.addMicroForward = null;
    target.marketFra = null;
    target.taskTab = null;
    target.marketContent = null;
    target.ll_content = null;
    target.emptyOnclickTv = null;
    target.liNetwork = null;
  }
}
