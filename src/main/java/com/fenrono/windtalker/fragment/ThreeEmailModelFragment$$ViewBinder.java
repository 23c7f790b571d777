/*
 * Wires a ThreeEmailModelFragment to its inflated layout: bind looks up five required views by id,
 * casts each to the type of its target field and stores it, and hooks one view to the fragment's
 * onClick. unbind clears the same five fields so the fragment stops holding views after they are
 * gone.
 */
package com.fenrono.windtalker.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class ThreeEmailModelFragment$$ViewBinder<T extends ThreeEmailModelFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.mirco_page_rv, "field 'mircoPageRv'");
        target.mircoPageRv = finder.castView(view, R.id.mirco_page_rv, "field 'mircoPageRv'");


        View view2= (View) finder.findRequiredView(source, R.id.mirco_page_fprl, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view2, R.id.mirco_page_fprl, "field 'swipeLayout'");

        View view3= (View) finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
        target.noNetworkimg = finder.castView(view3, R.id.no_networkimg, "field 'noNetworkimg'");

        // The description names both the field and the method because this view feeds both. It is
        // the text used in the error raised when the id is absent.
        View view4= (View) finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv' and method 'onClick'");
        target.emptyOnclickTv = finder.castView(view4, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        // The debouncing listener drops quick repeat taps, so a burst of clicks reaches
        // target.onClick once.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });


        View view5= (View) finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
        target.liNetwork = finder.castView(view5, R.id.li_network, "field 'liNetwork'");
    }

    /**
     * Runs when the fragment calls ButterKnife.unbind in onDestroyView. The fragment's delayed
     * refresh checks for the null swipeLayout set here.
     */
    @Override
    public void unbind(T target) {
        target.mircoPageRv = null;
        target.swipeLayout = null;
        target.noNetworkimg = null;
        target.emptyOnclickTv = null;
        target.liNetwork = null;
    }
}
