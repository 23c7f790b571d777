package com.fenrono.oem.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class WechatAuthorityActivity$$ViewBinder<T extends WechatAuthorityActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = (ImageView) finder.castView(view, R.id.back_img, "field 'backImg'");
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
        view = (View) finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
        target.titleRightQuertv = (TextView) finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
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
        view = (View) finder.findRequiredView(source, R.id.auth_wechat_number_et, "field 'authWechatNumberEt'");
        target.authWechatNumberEt = (EditText) finder.castView(view, R.id.auth_wechat_number_et, "field 'authWechatNumberEt'");
        view = (View) finder.findRequiredView(source, R.id.auth_password_et, "field 'authPasswordEt'");
        target.authPasswordEt = (EditText) finder.castView(view, R.id.auth_password_et, "field 'authPasswordEt'");
        view = (View) finder.findRequiredView(source, R.id.auth_commit_btn, "field 'authCommitBtn' and method 'onClick'");
        target.authCommitBtn = (RelativeLayout) finder.castView(view, R.id.auth_commit_btn, "field 'authCommitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.wechat_two_tv, "field 'twoTv'");
        target.twoTv = (TextView) finder.castView(view, R.id.wechat_two_tv, "field 'twoTv'");
        view = (View) finder.findRequiredView(source, R.id.wechat_one_tv, "field 'oneTv'");
        target.oneTv = (TextView) finder.castView(view, R.id.wechat_one_tv, "field 'oneTv'");
    }

    @Override
    public void unbind(final T target) {
        target.backImg = null;
        target.titlenameTv = null;
        target.groupQueryImg = null;
        target.titleRightQuertv = null;
        target.rightImg = null;
        target.rightTv = null;
        target.allReLayout = null;
        target.authWechatNumberEt = null;
        target.authPasswordEt = null;
        target.authCommitBtn = null;
        target.twoTv = null;
        target.oneTv = null;
    }
}
