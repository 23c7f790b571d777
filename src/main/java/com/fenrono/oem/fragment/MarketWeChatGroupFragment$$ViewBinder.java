/*
 * Connects a MarketWeChatGroupFragment to its inflated layout. bind looks up each required view by
 * id, casts it to its field's type and stores it on the target, and unbind nulls those fields
 * again. The four tab containers each get a debouncing click listener that hands the view to
 * target.onClick, which switches the visible tab. Several field names do not follow their ids, for
 * example marketThreeModelTv holds market_four_mes_tv, and the quoted text in each lookup uses the
 * field name.
 */
package com.fenrono.oem.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class MarketWeChatGroupFragment$$ViewBinder<T extends com.fenrono.oem.fragment.MarketWeChatGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted description names
    // the field, not the id, in that failure.
    view = finder.findRequiredView(source, R.id.market_four_mes_tv, "field 'marketThreeModelTv'");
    target.marketThreeModelTv = finder.castView(view, R.id.market_four_mes_tv, "field 'marketThreeModelTv'");
    view = finder.findRequiredView(source, R.id.market_four_mes_ll, "field 'marketThreeModelLl' and method 'onClick'");
    target.marketThreeModelLl = finder.castView(view, R.id.market_four_mes_ll, "field 'marketThreeModelLl'");
    // doClick runs through DebouncingOnClickListener, which swallows quick repeated taps. Every
    // tab container calls the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0
          );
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
          target.onClick(p0
          );
        }
      });
    // This FrameLayout holds the tab fragments and gets no listener.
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
          target.onClick(p0
          );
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
          target.onClick(p0
          );
        }
      });
  }

  /**
   * Sets every field that bind assigned back to null, nine in total.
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
