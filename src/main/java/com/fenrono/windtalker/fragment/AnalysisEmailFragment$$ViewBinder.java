/*
 * Binds the fourteen view fields of AnalysisEmailFragment to the views with matching ids inside
 * the inflated layout and routes clicks on four of those layouts to the fragment's single onClick
 * method. unbind clears the same fields, so bind and unbind always come as a pair around the
 * fragment's view lifetime.
 */
package com.fenrono.windtalker.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class AnalysisEmailFragment$$ViewBinder<T extends AnalysisEmailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched by id and then cast to the declared type of its field; the quoted string
   * only names the field and method in the message ButterKnife raises when a required view is
   * absent or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a layout missing any of these ids stops
    // binding at that id.
    view = finder.findRequiredView(source, R.id.anal_expand_tv, "field 'analExpandTv'");
    target.analExpandTv = finder.castView(view, R.id.anal_expand_tv, "field 'analExpandTv'");
    view = finder.findRequiredView(source, R.id.anal_expand_iv, "field 'analExpandIv'");
    target.analExpandIv = finder.castView(view, R.id.anal_expand_iv, "field 'analExpandIv'");
    view = finder.findRequiredView(source, R.id.anal_one_recycle, "field 'analOneRecycle'");
    target.analOneRecycle = finder.castView(view, R.id.anal_one_recycle, "field 'analOneRecycle'");
    view = finder.findRequiredView(source, R.id.anal_one_child_tv, "field 'analOneChildTv'");
    target.analOneChildTv = finder.castView(view, R.id.anal_one_child_tv, "field 'analOneChildTv'");
    // This layout is both stored in a field and given a click listener, so the message names both
    // the field and onClick.
    view = finder.findRequiredView(source, R.id.analysic_one_text_rl, "field 'analysicOneTextRl' and method 'onClick'");
    target.analysicOneTextRl = finder.castView(view, R.id.analysic_one_text_rl, "field 'analysicOneTextRl'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap on this row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_one_item_rl, "field 'analOneItemRl'");
    target.analOneItemRl = finder.castView(view, R.id.anal_one_item_rl, "field 'analOneItemRl'");
    view = finder.findRequiredView(source, R.id.anal_two_tv, "field 'analTwoTv'");
    target.analTwoTv = finder.castView(view, R.id.anal_two_tv, "field 'analTwoTv'");
    view = finder.findRequiredView(source, R.id.anal_two_down_iv, "field 'analTwoDownIv'");
    target.analTwoDownIv = finder.castView(view, R.id.anal_two_down_iv, "field 'analTwoDownIv'");
    view = finder.findRequiredView(source, R.id.anal_image_two_rl, "field 'analImageTwoRl' and method 'onClick'");
    target.analImageTwoRl = finder.castView(view, R.id.anal_image_two_rl, "field 'analImageTwoRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_two_recycle, "field 'analTwoRecycle'");
    target.analTwoRecycle = finder.castView(view, R.id.anal_two_recycle, "field 'analTwoRecycle'");
    view = finder.findRequiredView(source, R.id.anal_mess_two_tv, "field 'analMessTwoTv'");
    target.analMessTwoTv = finder.castView(view, R.id.anal_mess_two_tv, "field 'analMessTwoTv'");
    view = finder.findRequiredView(source, R.id.analysic_two_text_rl, "field 'analysicTwoTextRl' and method 'onClick'");
    target.analysicTwoTextRl = finder.castView(view, R.id.analysic_two_text_rl, "field 'analysicTwoTextRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.anal_two_rl, "field 'analTwoRl'");
    target.analTwoRl = finder.castView(view, R.id.anal_two_rl, "field 'analTwoRl'");
    // The field name alalImageOneRl is bound to the id anal_image_one_rl, so field and id differ
    // in spelling here.
    view = finder.findRequiredView(source, R.id.anal_image_one_rl, "field 'alalImageOneRl' and method 'onClick'");
    target.alalImageOneRl = finder.castView(view, R.id.anal_image_one_rl, "field 'alalImageOneRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field set in bind so the fragment keeps no references to the destroyed view
   * hierarchy; listeners attached in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.analExpandTv = null;
    target.analExpandIv = null;
    target.analOneRecycle = null;
    target.analOneChildTv = null;
    target.analysicOneTextRl = null;
    target.analOneItemRl = null;
    target.analTwoTv = null;
    target.analTwoDownIv = null;
    target.analImageTwoRl = null;
    target.analTwoRecycle = null;
    target.analMessTwoTv = null;
    target.analysicTwoTextRl = null;
    target.analTwoRl = null;
    target.alalImageOneRl = null;
  }
}
