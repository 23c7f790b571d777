/*
 * Looks up each of the ten child views of a FilterCustomerItem by resource id and stores it in the
 * matching field, then clears those fields again on unbind.
 */
package com.fenrono.windtalker.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

/**
 * Assigns straight into the target's fields, which works because those fields are package-private
 * and this binder sits in the same package.
 */
public class FilterCustomerItem$$ViewBinder<T extends FilterCustomerItem> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view is only needed long enough to cast
        // it.
        View view;
        // Each view takes two steps: findRequiredView fails if the id is absent, then castView
        // checks the type. The quoted field name only labels the error that either step raises.
        view = (View) finder.findRequiredView(source, R.id.ll_select, "field 'll_select'");
        target.ll_select = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'll_select'");
        view = (View) finder.findRequiredView(source, R.id.rl_tagLeft, "field 'rl_tagLeft'");
        target.rl_tagLeft = (RelativeLayout) finder.castView(view, R.id.rl_tagLeft, "field 'rl_tagLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_tagLeft, "field 'tv_tagLeft'");
        target.tv_tagLeft = (TextView) finder.castView(view, R.id.tv_tagLeft, "field 'tv_tagLeft'");
        view = (View) finder.findRequiredView(source, R.id.rl_tagCenter, "field 'rl_tagCenter'");
        target.rl_tagCenter = (RelativeLayout) finder.castView(view, R.id.rl_tagCenter, "field 'rl_tagCenter'");
        view = (View) finder.findRequiredView(source, R.id.tv_tagCenter, "field 'tv_tagCenter'");
        target.tv_tagCenter = (TextView) finder.castView(view, R.id.tv_tagCenter, "field 'tv_tagCenter'");
        view = (View) finder.findRequiredView(source, R.id.rl_tagRight, "field 'rl_tagRight'");
        target.rl_tagRight = (RelativeLayout) finder.castView(view, R.id.rl_tagRight, "field 'rl_tagRight'");
        view = (View) finder.findRequiredView(source, R.id.tv_tagRight, "field 'tv_tagRight'");
        target.tv_tagRight = (TextView) finder.castView(view, R.id.tv_tagRight, "field 'tv_tagRight'");
        view = (View) finder.findRequiredView(source, R.id.iv_tagLeft, "field 'iv_tagLeft'");
        target.iv_tagLeft = (ImageView) finder.castView(view, R.id.iv_tagLeft, "field 'iv_tagLeft'");
        view = (View) finder.findRequiredView(source, R.id.iv_tagCenter, "field 'iv_tagCenter'");
        target.iv_tagCenter = (ImageView) finder.castView(view, R.id.iv_tagCenter, "field 'iv_tagCenter'");
        view = (View) finder.findRequiredView(source, R.id.iv_tagRight, "field 'iv_tagRight'");
        target.iv_tagRight = (ImageView) finder.castView(view, R.id.iv_tagRight, "field 'iv_tagRight'");
    }

    /**
     * Nulls the same ten fields that bind filled, so after unbinding the target no longer holds
     * any of its views.
     */
    @Override
    public void unbind(T target) {
        target.ll_select = null;
        target.rl_tagLeft = null;
        target.tv_tagLeft = null;
        target.rl_tagCenter = null;
        target.tv_tagCenter = null;
        target.rl_tagRight = null;
        target.tv_tagRight = null;
        target.iv_tagLeft = null;
        target.iv_tagCenter = null;
        target.iv_tagRight = null;
    }
}
