/*
 * Hosts the analysis screen as four tabs over one content frame that holds one child fragment per
 * tab; each tab is a label, an underline and a clickable container. onCreateView binds the views
 * and picks the first tab whose menu permission is granted, and onClick checks the permission
 * again before switching. Every switch goes through select, which resets all tab styles, recovers
 * child fragments by tag, hides them all, then adds or shows the chosen one, so only one child is
 * visible. The indexes 0–3 and the tags analysis0–analysis3 must stay in step between select and
 * findChildren.
 */
package com.fenrono.windtalker.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.PersonInfoData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.List;

/**
 * 数据分析fragment
 */

public class AnalysisFragment extends Fragment {
    /**
     * Filled by the generated view binder during ButterKnife.bind and set back to null by
     * ButterKnife.unbind in onDestroyView; each label, underline and container trio makes up one
     * tab.
     */
    @Bind(R.id.anal_micro_page_tv)
    TextView analMicroPageTv;
    @Bind(R.id.anal_micro_page_line)
    View analMicroPageLine;
    @Bind(R.id.anal_micro_page_li)
    LinearLayout analMicroPageLi;
    @Bind(R.id.anal_message_tv)
    TextView analMessageTv;
    @Bind(R.id.anal_message_line)
    View analMessageLine;
    @Bind(R.id.anal_message_li)
    LinearLayout analMessageLi;
    @Bind(R.id.anal_email_tv)
    TextView analEmailTv;
    @Bind(R.id.anal_email_line)
    View analEmailLine;
    @Bind(R.id.anal_email_li)
    LinearLayout analEmailLi;
    @Bind(R.id.analysic_content)
    FrameLayout analysicContent;
    @Bind(R.id.anal_advertisement_tv)
    TextView analAdvertisementTv;
    @Bind(R.id.anal_advertisement_line)
    View analAdvertisementLine;
    @Bind(R.id.anal_advertisement_li)
    LinearLayout analAdvertisementLi;

    /**
     * Child fragments created on demand, one per tab index; each stays null until its tab is first
     * selected or findChildren finds it by tag.
     */
    private AnalysisMircoPageFragment mircoPageFragment;
    private AnalysisEmailFragment emailFragment;
    private AnalysisAdvertisingFragment analysisAdvertisingFragment;
    private AnalysisMessageFragment messageFragment;
    /**
     * Tab index chosen at view creation; as a field it starts at 0 and is only overwritten when
     * one of the permission checks succeeds.
     */
    private int commitCode;
    private List<PersonInfoData.DataBean.SysResListBean> permissionList;
    /**
     * Kept so onDestroyView can detach the inflated layout from its parent.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_analysis,container,false);
        ButterKnife.bind(this,view);
        initData();
        permissionList = SavePerMissionDataUtil.getList(getActivity(),"permissList");
        // Checks run in tab order, so the first granted one wins: a user with only smsAnaly and
        // advertAnaly gets commitCode 1. If none is granted, commitCode keeps its previous value,
        // which is 0 on first creation, so the micro-page tab is selected.
        if (PermissionUtil.getAllMenuPermission("pageAnaly")) {
            commitCode=0;
        }else if (PermissionUtil.getAllMenuPermission("smsAnaly")) {
            commitCode=1;
        }else if (PermissionUtil.getAllMenuPermission("emailAnaly")) {
            commitCode=2;
        }else if (PermissionUtil.getAllMenuPermission("advertAnaly")) {
            commitCode=3;
        }
        select(commitCode);
        return view;
    }
    /**
     * 选择使用哪个Fragment
     *
     * @param commitCode
     */
    private void select(int commitCode) {
        // Order matters: styles are reset before the chosen tab is highlighted, and children are
        // recovered before hide. A fragment restored by the manager is then hidden and reused, not
        // left visible beside a second instance.
        clearState();
        findChildren();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        hide(transaction);
        // An index outside 0–3 matches no case, which leaves every tab unhighlighted and every
        // child hidden, and the transaction is still committed.
        switch (commitCode) {
            case 0:  //微页面分析
                analMicroPageTv.setTextColor(Color.WHITE);
                analMicroPageLine.setVisibility(View.VISIBLE);
                // The first visit adds the child under its tag; later visits only show the
                // instance already added, so that child keeps its state while hidden.
                if (mircoPageFragment == null) {
                    LogUtils.e("fragment=====："+commitCode);
                    mircoPageFragment = new AnalysisMircoPageFragment();
                    transaction.add(R.id.analysic_content, mircoPageFragment, "analysis0");
                } else {
                    LogUtils.e("fragment=====："+commitCode);
                    transaction.show(mircoPageFragment);
                }
                break;
            case 1:  //短信分析
                analMessageTv.setTextColor(Color.WHITE);
                analMessageLine.setVisibility(View.VISIBLE);
                if (messageFragment == null) {
                    LogUtils.e("fragment=====："+commitCode);
                    messageFragment = new AnalysisMessageFragment();
                    transaction.add(R.id.analysic_content, messageFragment, "analysis1");
                } else {
                    LogUtils.e("fragment=====："+commitCode+"0");
                    transaction.show(messageFragment);
                }
                break;
            case 2://邮件分析
                analEmailTv.setTextColor(Color.WHITE);
                analEmailLine.setVisibility(View.VISIBLE);
                if (emailFragment == null) {
                    LogUtils.e("fragment=====："+commitCode);
                    emailFragment = new AnalysisEmailFragment();
                    transaction.add(R.id.analysic_content, emailFragment, "analysis2");
                } else {
                    LogUtils.e("fragment=====："+commitCode+"0");
                    transaction.show(emailFragment);
                }
                break;
            case 3://广告分析
                analAdvertisementTv.setTextColor(Color.WHITE);
                analAdvertisementLine.setVisibility(View.VISIBLE);
                if (analysisAdvertisingFragment == null) {
                    analysisAdvertisingFragment = new AnalysisAdvertisingFragment();
                    transaction.add(R.id.analysic_content, analysisAdvertisingFragment, "analysis3");
                } else {
                    transaction.show(analysisAdvertisingFragment);
                }
                break;
        }
        // commit schedules the transaction on the fragment manager rather than applying it
        // immediately.
        transaction.commit();
    }

    private void initData() {
    }

    /**
     * Looks up a child only where its field is still null, such as after recreation, when the
     * child manager has restored children added earlier under analysis0–analysis3; fields that are
     * already set are left alone.
     */
    private void findChildren() {
        FragmentManager fm = getChildFragmentManager();
        if (mircoPageFragment == null) {
            mircoPageFragment = (AnalysisMircoPageFragment) fm.findFragmentByTag("analysis0");
        }
        if (messageFragment == null) {
            messageFragment = (AnalysisMessageFragment) fm.findFragmentByTag("analysis1");
        }
        if (emailFragment == null) {
            emailFragment = (AnalysisEmailFragment) fm.findFragmentByTag("analysis2");
        }
        if (analysisAdvertisingFragment == null) {
            analysisAdvertisingFragment = (AnalysisAdvertisingFragment) fm.findFragmentByTag("analysis3");
        }
    }

    /**
     * 隐藏Fragment
     */
    private void hide(FragmentTransaction transaction) {
        // The null checks skip tabs that were never opened or found by tag.
        if (mircoPageFragment != null) {
            transaction.hide(mircoPageFragment);
        }
        if (emailFragment != null) {
            transaction.hide(emailFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (analysisAdvertisingFragment != null) {
            transaction.hide(analysisAdvertisingFragment);
        }
    }

    /**
     * 清除所有选中状态
     */
    private void clearState() {
        // All four tabs share the same unselected color and a hidden underline; select then turns
        // the chosen label white and shows its underline.
        analMicroPageTv.setTextColor(Color.parseColor("#8d95c0"));
        analMicroPageLine.setVisibility(View.INVISIBLE);
        analMessageTv.setTextColor(Color.parseColor("#8d95c0"));
        analMessageLine.setVisibility(View.INVISIBLE);
        analEmailTv.setTextColor(Color.parseColor("#8d95c0"));
        analEmailLine.setVisibility(View.INVISIBLE);
        analAdvertisementTv.setTextColor(Color.parseColor("#8d95c0"));
        analAdvertisementLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound view fields, so select must not run again until onCreateView
        // binds a new layout.
        ButterKnife.unbind(this);
        // Detaches the inflated layout from its parent container; the view field itself is kept.
        if(view!=null){
            ((ViewGroup)view.getParent()).removeView(view);
        }
        super.onDestroyView();
    }

    @OnClick({R.id.anal_micro_page_li, R.id.anal_message_li, R.id.anal_email_li, R.id.anal_advertisement_li})
    public void onClick(View view) {
        // Reached through the listeners set by the view binder. Each container uses the same
        // permission key and index as onCreateView; a denied check shows a toast and leaves the
        // current tab unchanged.
        switch (view.getId()) {
            case R.id.anal_micro_page_li:
                if(PermissionUtil.getAllMenuPermission("pageAnaly")) {
                    select(0);
                }else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
                break;
            case R.id.anal_message_li:
                if(PermissionUtil.getAllMenuPermission("smsAnaly")) {
                    select(1);
                }else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
                break;
            case R.id.anal_email_li:
                if(PermissionUtil.getAllMenuPermission("emailAnaly")) {
                    select(2);
                }else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
                break;
            case R.id.anal_advertisement_li:
                if(PermissionUtil.getAllMenuPermission("advertAnaly")) {
                    select(3);
                }else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
                break;
        }
    }
}
