/*
 * Binds the activity's layout views to its fields once the layout is set. bind looks up each view
 * by ID, casts it into the matching field and gives the back image and the right-hand text
 * debounced click listeners that both call onClick. unbind clears the same fields.
 */
package com.fenrono.windtalker.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class AddorEditCustomerActivity$$ViewBinder<T extends AddorEditCustomerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the ID is not in the bound
        // layout, so every view listed here must exist in that layout.
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
        // Both clickable views go to the same onClick, which tells them apart by view ID; the
        // debouncing listener drops repeated clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.titlename_tv, "field 'titlenameTv'");
        target.titlenameTv = finder.castView(view, R.id.titlename_tv, "field 'titlenameTv'");
        view = finder.findRequiredView(source, R.id.group_query_img, "field 'groupQueryImg'");
        target.groupQueryImg = finder.castView(view, R.id.group_query_img, "field 'groupQueryImg'");
        view = finder.findRequiredView(source, R.id.right_img, "field 'rightImg'");
        target.rightImg = finder.castView(view, R.id.right_img, "field 'rightImg'");
        view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
        target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_re_layout, "field 'allReLayout'");
        target.allReLayout = finder.castView(view, R.id.all_re_layout, "field 'allReLayout'");
        view = finder.findRequiredView(source, R.id.customer_commonattrlist, "field 'customerCommonattrlist'");
        target.customerCommonattrlist = finder.castView(view, R.id.customer_commonattrlist, "field 'customerCommonattrlist'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field bound above so the activity no longer holds the views; the click
        // listeners set in bind are not removed here.
        target.backImg = null;
        target.titlenameTv = null;
        target.groupQueryImg = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.customerCommonattrlist = null;
    }
}
