/*
 * Connects the activity's view fields to views in its layout. bind looks up one view per resource
 * id and stores it in the matching field of the target activity. unbind sets the same fields back
 * to null. ButterKnife.bind(this) in the activity locates this class by its "$$ViewBinder" name,
 * so every field bound here must also carry a matching @Bind in the activity, and any field added
 * to bind needs a matching null in unbind.
 */
package com.fenrono.windtalker.addwei;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenrono.windtalker.R;

/**
 * The generic T lets castView infer each field's type from the assignment, so the cast is
 * unchecked; the annotation hides that warning.
 */
@SuppressWarnings("unchecked")
public class GroupDetailSecondEditionWeiActivity$$ViewBinder<T extends GroupDetailSecondEditionWeiActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the activity itself here, and finder searches its view tree. findRequiredView
     * fails with the quoted field description when an id is missing from the inflated layout, so a
     * renamed layout id shows up as an error naming the field instead of a later null pointer.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Field names do not always follow the id: include_top fills rlContainer, and the *_w ids
        // fill rl_selectAll and cust_frag_select_iv. The description string is only used in the
        // error message.
        view = finder.findRequiredView(source, R.id.include_top, "field 'rlContainer'");
        target.rlContainer = finder.castView(view, R.id.include_top, "field 'rlContainer'");
        view = finder.findRequiredView(source, R.id.main_title_left, "field 'main_title_left'");
        target.main_title_left = finder.castView(view, R.id.main_title_left, "field 'main_title_left'");
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left'");
        target.rl_left = finder.castView(view, R.id.rl_left, "field 'rl_left'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
        target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
        view = finder.findRequiredView(source, R.id.tv_title_center, "field 'tv_title_center'");
        target.tv_title_center = finder.castView(view, R.id.tv_title_center, "field 'tv_title_center'");
        view = finder.findRequiredView(source, R.id.main_img_right, "field 'main_img_right'");
        target.main_img_right = finder.castView(view, R.id.main_img_right, "field 'main_img_right'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
        target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right'");
        target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'");
        target.iv_search = finder.castView(view, R.id.iv_search, "field 'iv_search'");
        view = finder.findRequiredView(source, R.id.edit_query, "field 'edit_query'");
        target.edit_query = finder.castView(view, R.id.edit_query, "field 'edit_query'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipe_refresh'");
        target.swipe_refresh = finder.castView(view, R.id.swipe_refresh, "field 'swipe_refresh'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        // batch_layout is declared as a plain View, so it is assigned without castView. The
        // activity reads only its visibility, which decides whether selectCount and selectIds use
        // the batch rules.
        view = finder.findRequiredView(source, R.id.batch_layout, "field 'batch_layout'");
        target.batch_layout=view;
        view = finder.findRequiredView(source, R.id.batch_number_tv, "field 'tv_selectTitle'");
        target.tv_selectTitle = finder.castView(view, R.id.batch_number_tv, "field 'tv_selectTitle'");
        view = finder.findRequiredView(source, R.id.rl_selectAll_w, "field 'rl_selectAll'");
        target.rl_selectAll = finder.castView(view, R.id.rl_selectAll_w, "field 'rl_selectAll'");
        view = finder.findRequiredView(source, R.id.cust_frag_select_iv_w, "field 'cust_frag_select_iv'");
        target.cust_frag_select_iv = finder.castView(view, R.id.cust_frag_select_iv_w, "field 'cust_frag_select_iv'");

        view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
        target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
        view = finder.findRequiredView(source, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        target.emptyOnclickTv = finder.castView(view, R.id.empty_onclick_tv, "field 'emptyOnclickTv'");
        view = finder.findRequiredView(source, R.id.li_network, "field 'liNetwork'");
        target.liNetwork = finder.castView(view, R.id.li_network, "field 'liNetwork'");
        view = finder.findRequiredView(source, R.id.collaps, "field 'collaps'");
        target.collaps = finder.castView(view, R.id.collaps, "field 'collaps'");
        view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
        target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
        view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
        target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");

        view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
        target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
        // weiBatchView is also a plain View and needs no cast.
        view = finder.findRequiredView(source, R.id.wei_batch_view, "field 'weiBatchView'");
        target.weiBatchView = view;
        view = finder.findRequiredView(source, R.id.batch_show_tv, "field 'batchShowTv'");
        target.batchShowTv =finder.castView(view, R.id.batch_show_tv,  "field 'batchShowTv'");

        view = finder.findRequiredView(source, R.id.no_networkimg, "field 'noNetworkimg'");
        target.noNetworkimg =finder.castView(view, R.id.no_networkimg,  "field 'noNetworkimg'");

    }

    /**
     * Clears every field that bind set so the activity holds no views after unbinding. Any code
     * that runs after this and touches one of these fields gets null.
     */
    @Override public void unbind(T target) {
        target.rlContainer = null;
        target.main_title_left = null;
        target.rl_left = null;
        target.iv_left = null;
        target.tv_title_center = null;
        target.main_img_right = null;
        target.iv_right = null;
        target.tv_title_right = null;
        target.iv_search = null;
        target.edit_query = null;
        target.swipe_refresh = null;
        target.recyclerview = null;
        target.batch_layout = null;
        target.tv_selectTitle = null;

        target.rl_selectAll = null;

        target.cust_frag_select_iv=null;

        target.ll_content = null;
        target.emptyOnclickTv = null;
        target.liNetwork = null;
        target.collaps = null;
        target.titleLayout = null;
        target.rlSearch = null;

        target.appbar = null;
        target.weiBatchView = null;
        target.batchShowTv = null;

        target.noNetworkimg = null;

    }
}
