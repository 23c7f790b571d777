/*
 * Binds GroupFragment's list, no-network image, empty-state text and no-network container to views
 * found by id in the inflated layout. findRequiredView fails with the quoted field name if a view
 * is missing.
 */
package com.fenrono.oem.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class GroupFragment$$ViewBinder<T extends GroupFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mircoPageRv'");
        target.mircoPageRv = finder.castView(view, R.id.list, "field 'mircoPageRv'");
        view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
        target.noNetworkimg = finder.castView(view, R.id.no_networkimg, "field 'noNetworkimg'");
        view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
        target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null lets GroupFragment.resultOk detect a destroyed view through
        // its mircoPageRv null check and return before touching the adapter.
        target.mircoPageRv = null;
        target.noNetworkimg = null;
        target.emptyOnclickTv = null;
        target.liNetwork = null;
    }
}
