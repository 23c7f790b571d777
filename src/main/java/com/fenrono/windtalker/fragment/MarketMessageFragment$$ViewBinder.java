/*
 * Binds the views of MarketMessageFragment and wires its two tab rows to onClick. bind finds each
 * required view by id, casts and stores it, and attaches a debouncing click listener to the two
 * header layouts. unbind nulls the seven fields but leaves the listeners on the views.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class MarketMessageFragment$$ViewBinder<T extends MarketMessageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
        target.marketThreeModelTv = finder.castView(view, R.id.market_three_model_tv, "field 'marketThreeModelTv'");
        // The description mentions method 'onClick' because this view also receives a click
        // listener.
        view = finder.findRequiredView(source, R.id.market_three_model_ll, "field 'marketThreeModelLl' and method 'onClick'");
        target.marketThreeModelLl = finder.castView(view, R.id.market_three_model_ll, "field 'marketThreeModelLl'");
        // DebouncingOnClickListener suppresses rapid repeat clicks and forwards each accepted
        // click to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
        target.marketThreeSendTv = finder.castView(view, R.id.market_three_send_tv, "field 'marketThreeSendTv'");
        view = finder.findRequiredView(source, R.id.left_line, "field 'left_line'");
        // Stored without castView because the field is a plain View.
        target.left_line = view;
        view = finder.findRequiredView(source, R.id.right_line, "field 'right_line'");
        target.right_line = view;
        view = finder.findRequiredView(source, R.id.market_three_send_ll, "field 'marketThreeSendLl' and method 'onClick'");
        target.marketThreeSendLl = finder.castView(view, R.id.market_three_send_ll, "field 'marketThreeSendLl'");
        // Same forwarding as the model row, so both tabs reach one onClick, which switches on the
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.market_three_content, "field 'marketThreeContent'");
        target.marketThreeContent = finder.castView(view, R.id.market_three_content, "field 'marketThreeContent'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops view references once the fragment's view is destroyed.
        target.marketThreeModelTv = null;
        target.marketThreeModelLl = null;
        target.marketThreeSendTv = null;
        target.left_line = null;
        target.right_line = null;
        target.marketThreeSendLl = null;
        target.marketThreeContent = null;
    }
}
