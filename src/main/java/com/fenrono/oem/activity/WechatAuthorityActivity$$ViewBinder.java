package com.fenrono.oem.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenrono.oem.R;

public class WechatAuthorityActivity$$ViewBinder<T extends WechatAuthorityActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = finder.castView(view, R.id.back_img, "field 'backImg'");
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
        view = finder.findRequiredView(source, R.id.title_right_quertv, "field 'titleRightQuertv'");
        target.titleRightQuertv = finder.castView(view, R.id.title_right_quertv, "field 'titleRightQuertv'");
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
        view = finder.findRequiredView(source, R.id.auth_wechat_number_et, "field 'authWechatNumberEt'");
        target.authWechatNumberEt = finder.castView(view, R.id.auth_wechat_number_et, "field 'authWechatNumberEt'");
        view = finder.findRequiredView(source, R.id.auth_password_et, "field 'authPasswordEt'");
        target.authPasswordEt = finder.castView(view, R.id.auth_password_et, "field 'authPasswordEt'");
        view = finder.findRequiredView(source, R.id.auth_commit_btn, "field 'authCommitBtn' and method 'onClick'");
        target.authCommitBtn = finder.castView(view, R.id.auth_commit_btn, "field 'authCommitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.wechat_two_tv, "field 'twoTv'");
        target.twoTv = finder.castView(view, R.id.wechat_two_tv, "field 'twoTv'");
        view = finder.findRequiredView(source, R.id.wechat_one_tv, "field 'oneTv'");
        target.oneTv = finder.castView(view, R.id.wechat_one_tv, "field 'oneTv'");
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
