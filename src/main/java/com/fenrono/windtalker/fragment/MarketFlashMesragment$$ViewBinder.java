/*
 * Connects the view fields of MarketFlashMesragment to its inflated layout and disconnects them
 * again. bind looks up each view by id, casts it to the field's type and stores it on the target.
 * It also attaches click listeners to the three LinearLayout tabs, and each listener forwards to
 * target.onClick. unbind sets every one of those fields back to null, so the fragment must call
 * bind again before it touches any of them.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class MarketFlashMesragment$$ViewBinder<T extends MarketFlashMesragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call throws if the id is missing from source, and the quoted
     * description is used in that error message. The lookups therefore fail at bind time instead
     * of causing a null field later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.market_falsh_model_tv, "field 'marketFalshModelTv'");
        target.marketFalshModelTv = finder.castView(view, R.id.market_falsh_model_tv, "field 'marketFalshModelTv'");
        view = finder.findRequiredView(source, R.id.market_falsh_model_ll, "field 'marketFalshModelLl' and method 'onClick'");
        target.marketFalshModelLl = finder.castView(view, R.id.market_falsh_model_ll, "field 'marketFalshModelLl'");
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession,
        // then passes the clicked view to onClick. onClick tells the three tabs apart by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.market_falsh_card_tv, "field 'marketFalshCardTv'");
        target.marketFalshCardTv = finder.castView(view, R.id.market_falsh_card_tv, "field 'marketFalshCardTv'");
        view = finder.findRequiredView(source, R.id.market_falsh_card_ll, "field 'marketFalshCardLl' and method 'onClick'");
        target.marketFalshCardLl = finder.castView(view, R.id.market_falsh_card_ll, "field 'marketFalshCardLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.market_falsh_send_tv, "field 'marketFalshSendTv'");
        target.marketFalshSendTv = finder.castView(view, R.id.market_falsh_send_tv, "field 'marketFalshSendTv'");
        view = finder.findRequiredView(source, R.id.market_falsh_send_ll, "field 'marketFalshSendLl' and method 'onClick'");
        target.marketFalshSendLl = finder.castView(view, R.id.market_falsh_send_ll, "field 'marketFalshSendLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three line fields are declared as plain View, so they are assigned without a cast.
        view = finder.findRequiredView(source, R.id.left_line, "field 'left_line'");
        target.left_line = view;
        view = finder.findRequiredView(source, R.id.center_line, "field 'center_line'");
        target.center_line = view;
        view = finder.findRequiredView(source, R.id.right_line, "field 'right_line'");
        target.right_line = view;
        view = finder.findRequiredView(source, R.id.market_flash_content, "field 'marketFlashContent'");
        target.marketFlashContent = finder.castView(view, R.id.market_flash_content, "field 'marketFlashContent'");
    }

    /**
     * Releases the ten fields bound above so the fragment holds no references to a destroyed view
     * hierarchy.
     */
    @Override public void unbind(T target) {
        target.marketFalshModelTv = null;
        target.marketFalshModelLl = null;
        target.marketFalshCardTv = null;
        target.marketFalshCardLl = null;
        target.marketFalshSendTv = null;
        target.marketFalshSendLl = null;
        target.left_line = null;
        target.center_line = null;
        target.right_line = null;
        target.marketFlashContent = null;
    }
}
