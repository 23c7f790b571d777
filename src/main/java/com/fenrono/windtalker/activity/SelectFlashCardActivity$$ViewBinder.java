/*
 * Binds the eight annotated views of SelectFlashCardActivity from its layout into the activity's
 * fields. Clicks on back_img, right_tv and the two card text views are routed to the activity's
 * onClick handler. bind requires each listed id to exist with the declared type, or the finder
 * throws with the quoted field description. unbind clears the same eight fields.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

/**
 * The type bound lets the package-private fields and onClick be reached directly on the target.
 */
public class SelectFlashCardActivity$$ViewBinder<T extends SelectFlashCardActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single view variable is reused, so each listener is attached to the view just found
        // before the next lookup replaces it.
        view = (View) finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
        // The debouncing listener drops rapid repeat taps, so one quick double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = (TextView) finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = (View) finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
        target.groupQueryImg = (ImageView) finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
        view = (View) finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = (ImageView) finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = (View) finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
        target.rightTv = (TextView) finder.castView(view, R.id.right_tv, "field 'rightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
        target.allReLayout = (RelativeLayout) finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
        // Both card text views share onClick with back and save; the handler branches on view id.
        view = (View) finder.findRequiredView(source, R.id.before_flashcard_tv, "field 'beforeFlashcardTv' and method 'onClick'");
        target.beforeFlashcardTv = (TextView) finder.castView(view, R.id.before_flashcard_tv, "field 'beforeFlashcardTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same wiring as the before-call view; the two pickers differ only in which field and id
        // they update.
        view = (View) finder.findRequiredView(source, R.id.later_flashcard_tv, "field 'laterFlashcardTv' and method 'onClick'");
        target.laterFlashcardTv = (TextView) finder.castView(view, R.id.later_flashcard_tv, "field 'laterFlashcardTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.backImg = null;
        target.titlenameTv = null;
        target.groupQueryImg = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.beforeFlashcardTv = null;
        target.laterFlashcardTv = null;
    }
}
