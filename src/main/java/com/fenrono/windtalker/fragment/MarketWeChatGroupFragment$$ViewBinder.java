/*
 * Connects the views of a MarketWeChatGroupFragment layout to its fields and detaches them again.
 * bind resolves each id through the ButterKnife Finder, casts it to the field's type, and gives
 * each of the four tab rows a debounced listener that forwards the click to the target's onClick.
 * unbind nulls all nine fields. The field names do not follow the ids: the marketThree fields are
 * bound to the market_four mes, send and content ids.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class MarketWeChatGroupFragment$$ViewBinder<T extends MarketWeChatGroupFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup and cast carries a description used in the message when a required view is missing
   * or has the wrong type. Every one of these ids must therefore exist in the layout passed as
   * source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.market_four_mes_tv, "field 'marketThreeModelTv'");
    target.marketThreeModelTv = finder.castView(view, R.id.market_four_mes_tv, "field 'marketThreeModelTv'");
    // This row both fills a field and gets a click listener, which is why its description names
    // both the field and the onClick method.
    view = finder.findRequiredView(source, R.id.market_four_mes_ll, "field 'marketThreeModelLl' and method 'onClick'");
    target.marketThreeModelLl = finder.castView(view, R.id.market_four_mes_ll, "field 'marketThreeModelLl'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession before they reach
    // doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four listeners call the same onClick, which tells the rows apart by view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.market_four_send_tv, "field 'marketThreeSendTv'");
    target.marketThreeSendTv = finder.castView(view, R.id.market_four_send_tv, "field 'marketThreeSendTv'");
    view = finder.findRequiredView(source, R.id.market_four_send_ll, "field 'marketThreeSendLl' and method 'onClick'");
    target.marketThreeSendLl = finder.castView(view, R.id.market_four_send_ll, "field 'marketThreeSendLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The content FrameLayout gets no listener; the target uses it only as the container for its
    // child fragments.
    view = finder.findRequiredView(source, R.id.market_four_content, "field 'marketThreeContent'");
    target.marketThreeContent = finder.castView(view, R.id.market_four_content, "field 'marketThreeContent'");
    view = finder.findRequiredView(source, R.id.market_four_group_tv, "field 'marketFourGroupTv'");
    target.marketFourGroupTv = finder.castView(view, R.id.market_four_group_tv, "field 'marketFourGroupTv'");
    view = finder.findRequiredView(source, R.id.market_four_group_ll, "field 'marketFourGroupLl' and method 'onClick'");
    target.marketFourGroupLl = finder.castView(view, R.id.market_four_group_ll, "field 'marketFourGroupLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.market_four_friend_tv, "field 'marketFourFriendTv'");
    target.marketFourFriendTv = finder.castView(view, R.id.market_four_friend_tv, "field 'marketFourFriendTv'");
    view = finder.findRequiredView(source, R.id.market_four_friend_ll, "field 'marketFourFriendLl' and method 'onClick'");
    target.marketFourFriendLl = finder.castView(view, R.id.market_four_friend_ll, "field 'marketFourFriendLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.marketThreeModelTv = null;
    target.marketThreeModelLl = null;
    target.marketThreeSendTv = null;
    target.marketThreeSendLl = null;
    target.marketThreeContent = null;
    target.marketFourGroupTv = null;
    target.marketFourGroupLl = null;
    target.marketFourFriendTv = null;
    target.marketFourFriendLl = null;
  }
}
