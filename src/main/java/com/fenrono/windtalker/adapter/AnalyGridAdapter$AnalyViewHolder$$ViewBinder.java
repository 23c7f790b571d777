/*
 * Binds the three fields of AnalyViewHolder to the views of one grid item. bind looks each id up
 * as a required view in the source and casts it into the matching field; unbind clears the same
 * three references.
 */
package com.fenrono.windtalker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

@SuppressWarnings("all")
public class AnalyGridAdapter$AnalyViewHolder$$ViewBinder<T extends AnalyGridAdapter.AnalyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field in the given description if the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.anal_grid_tv, "field 'analGridTv'");
    target.analGridTv = finder.castView(view, R.id.anal_grid_tv, "field 'analGridTv'");
    view = finder.findRequiredView(source, R.id.anal_grid_iv, "field 'analGridIv'");
    target.analGridIv = finder.castView(view, R.id.anal_grid_iv, "field 'analGridIv'");
    view = finder.findRequiredView(source, R.id.anal_grid_rl, "field 'analGridRl'");
    target.analGridRl = finder.castView(view, R.id.anal_grid_rl, "field 'analGridRl'");
  }

  /**
   * Clearing the references stops the holder from keeping the item views alive after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.analGridTv = null;
    target.analGridIv = null;
    target.analGridRl = null;
  }
}
