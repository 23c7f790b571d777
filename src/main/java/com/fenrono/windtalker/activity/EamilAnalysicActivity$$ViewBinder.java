/*
 * Wires the analysis screen's layout views into the fields of an EamilAnalysicActivity and routes
 * four of them to its onClick handler. bind looks up each view by resource id in the given source,
 * casts it to the field's widget type and stores it on the target. unbind later clears the same
 * fifteen fields. bind must run after the activity's content view is set, because every lookup is
 * required and a missing id stops binding with the quoted field description.
 */
package com.fenrono.windtalker.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.windtalker.R;

public class EamilAnalysicActivity$$ViewBinder<T extends EamilAnalysicActivity> implements ButterKnife.ViewBinder<T> {
    public EamilAnalysicActivity$$ViewBinder() {
    }

    /**
     * Each lookup reuses the one local view variable. The description string passed to
     * findRequiredView and castView names the field and, where one exists, the click method, so an
     * error for a missing id or a wrong widget type points to what the lookup was for.
     */
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.back_img, "field \'backImg\' and method \'onClick\'");
        target.backImg = (ImageView)finder.castView(view, R.id.back_img, "field \'backImg\'");
        // The back arrow's clicks pass through DebouncingOnClickListener, which drops rapid repeat
        // taps and forwards the rest to target.onClick from doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.titlename_tv, "field \'titlenameTv\'");
        target.titlenameTv = (TextView)finder.castView(view, R.id.titlename_tv, "field \'titlenameTv\'");
        view = (View)finder.findRequiredView(source, R.id.right_img, "field \'rightImg\'");
        target.rightImg = (ImageView)finder.castView(view, R.id.right_img, "field \'rightImg\'");
        view = (View)finder.findRequiredView(source, R.id.right_tv, "field \'rightTv\'");
        target.rightTv = (TextView)finder.castView(view, R.id.right_tv, "field \'rightTv\'");
        view = (View)finder.findRequiredView(source, R.id.all_re_layout, "field \'allReLayout\'");
        target.allReLayout = (RelativeLayout)finder.castView(view, R.id.all_re_layout, "field \'allReLayout\'");
        view = (View)finder.findRequiredView(source, R.id.anal_one_tv, "field \'analOneTv\'");
        target.analOneTv = (TextView)finder.castView(view, R.id.anal_one_tv, "field \'analOneTv\'");
        // The underline views are stored as plain View with no cast, so any widget type in the
        // layout is accepted for analOneLine, analTwoLine and analThreeLine.
        view = (View)finder.findRequiredView(source, R.id.anal_one_line, "field \'analOneLine\'");
        target.analOneLine = view;
        // Each tab row is both bound to a field and made clickable. All three rows share
        // target.onClick, which tells them apart by view id.
        view = (View)finder.findRequiredView(source, R.id.anal_one_li, "field \'analOneLi\' and method \'onClick\'");
        target.analOneLi = (LinearLayout)finder.castView(view, R.id.anal_one_li, "field \'analOneLi\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.anal_two_tv, "field \'analTwoTv\'");
        target.analTwoTv = (TextView)finder.castView(view, R.id.anal_two_tv, "field \'analTwoTv\'");
        view = (View)finder.findRequiredView(source, R.id.anal_two_line, "field \'analTwoLine\'");
        target.analTwoLine = view;
        view = (View)finder.findRequiredView(source, R.id.anal_two_li, "field \'analTwoLi\' and method \'onClick\'");
        target.analTwoLi = (LinearLayout)finder.castView(view, R.id.anal_two_li, "field \'analTwoLi\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.anal_three_tv, "field \'analThreeTv\'");
        target.analThreeTv = (TextView)finder.castView(view, R.id.anal_three_tv, "field \'analThreeTv\'");
        view = (View)finder.findRequiredView(source, R.id.anal_three_line, "field \'analThreeLine\'");
        target.analThreeLine = view;
        view = (View)finder.findRequiredView(source, R.id.anal_three_li, "field \'analThreeLi\' and method \'onClick\'");
        target.analThreeLi = (LinearLayout)finder.castView(view, R.id.anal_three_li, "field \'analThreeLi\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The container's id differs from its field name. The activity adds its tab fragments into
        // this same id.
        view = (View)finder.findRequiredView(source, R.id.page_data_anal_fl, "field \'contentLayout\'");
        target.contentLayout = (FrameLayout)finder.castView(view, R.id.page_data_anal_fl, "field \'contentLayout\'");
    }

    /**
     * Drops the references set in bind so the activity no longer holds its views. The listeners
     * attached in bind are not removed and stay on the views themselves.
     */
    public void unbind(T target) {
        target.backImg = null;
        target.titlenameTv = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.analOneTv = null;
        target.analOneLine = null;
        target.analOneLi = null;
        target.analTwoTv = null;
        target.analTwoLine = null;
        target.analTwoLi = null;
        target.analThreeTv = null;
        target.analThreeLine = null;
        target.analThreeLi = null;
        target.contentLayout = null;
    }
}
