/*
 * Connects MarketingSecondEditionFragment's view fields to its inflated layout and wires its
 * header clicks. bind looks up each view by id in source, casts it to the field's type and stores
 * it on target. The three clickable views also get a listener that forwards to target.onClick,
 * where the fragment's switch on the view id picks the action. unbind sets the same nine fields
 * back to null once the fragment's view is torn down.
 */
package com.fenrono.oem.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.oem.R;

/**
 * 营销fragment的视图帮定
 */
public class MarketingSecondEditionFragment$$ViewBinder<T extends MarketingSecondEditionFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with the quoted description when the id is absent, so every
     * id here must exist in the inflated layout; the one local view is reused for each lookup.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.market_tel_query_iv, "field 'telQueryIv' and method 'onClick'");
        target.telQueryIv = finder.castView(view, R.id.market_tel_query_iv, "field 'telQueryIv'");
        // The debouncing listener drops rapid repeat clicks, so a double tap starts one activity
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.market_tel_reset_tv, "field 'marketResetTv' and method 'onClick'");
        target.marketResetTv = finder.castView(view, R.id.market_tel_reset_tv, "field 'marketResetTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_micro_forward, "field 'addMicroForward' and method 'onClick'");
        target.addMicroForward = finder.castView(view, R.id.add_micro_forward, "field 'addMicroForward'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The remaining six views are only stored and get no listener.
        view = finder.findRequiredView(source, R.id.market_fra, "field 'marketFra'");
        target.marketFra = finder.castView(view, R.id.market_fra, "field 'marketFra'");
        view = finder.findRequiredView(source, R.id.task_tab, "field 'taskTab'");
        target.taskTab = finder.castView(view, R.id.task_tab, "field 'taskTab'");
        view = finder.findRequiredView(source, R.id.market_content, "field 'marketContent'");
        target.marketContent = finder.castView(view, R.id.market_content, "field 'marketContent'");
        view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
        target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
        view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
        target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    }

    /**
     * Nulls every field set in bind, so the fragment holds no views after its view is destroyed;
     * any later code touching these fields must allow for null.
     */
    @Override public void unbind(T target) {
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
