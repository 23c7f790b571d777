/*
 * Wires the three views of an AnalyGridAdapter row holder to its fields by id, and clears them
 * again on unbind. ButterKnife runs bind when the holder's constructor calls ButterKnife.bind.
 */
package com.fenrono.oem.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.oem.R;

public class AnalyGridAdapter$AnalyViewHolder$$ViewBinder<T extends AnalyGridAdapter.AnalyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the field in its message, if the id is absent from the
        // row layout. castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.anal_grid_tv, "field 'analGridTv'");
        target.analGridTv = finder.castView(view, R.id.anal_grid_tv, "field 'analGridTv'");
        view = finder.findRequiredView(source, R.id.anal_grid_iv, "field 'analGridIv'");
        target.analGridIv = finder.castView(view, R.id.anal_grid_iv, "field 'analGridIv'");
        view = finder.findRequiredView(source, R.id.anal_grid_rl, "field 'analGridRl'");
        target.analGridRl = finder.castView(view, R.id.anal_grid_rl, "field 'analGridRl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.analGridTv = null;
        target.analGridIv = null;
        target.analGridRl = null;
    }
}
