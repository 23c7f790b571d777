/*
 * Shows an analysis screen with four tabs, each backed by a child fragment placed in one shared
 * container, and switches between them according to menu permissions. onCreateView binds the
 * views, recovers any child fragments the child fragment manager already holds under their tags,
 * picks the first permitted tab and calls select. select resets every tab's label and underline,
 * hides every existing child, then either shows the chosen child or creates and adds it under its
 * tag, all in one transaction. Tab taps route through onClick, which checks the permission again
 * before switching.
 */
package com.fenrono.oem.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

import com.fenrono.oem.R;
import com.fenrono.oem.model.PersonInfoData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;

import java.util.List;

public class AnalysisFragment extends Fragment {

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
     * Root view from onCreateView, kept so onDestroyView can detach it from its parent.
     */
    private View view;
    /**
     * Index of the tab opened on creation: 0 to 3 match the cases in select, and -1 means no tab
     * is permitted.
     */
    private int commitCode;

    /**
     * Child pages, created lazily by select and kept afterwards so switching tabs shows and hides
     * them instead of recreating them; each is null until first shown or recovered by tag.
     */
    private AnalysisMircoPageFragment mircoPageFragment;
    private AnalysisMessageFragment messageFragment;
    private AnalysisEmailFragment emailFragment;
    private AnalysisAdvertisingFragment analysisAdvertisingFragment;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_analysis, container, false);
        // Binding must come before select, which writes to the bound labels and underlines.
        ButterKnife.bind(this, view);
        initData();
        permissionList = SavePerMissionDataUtil.getList(getActivity(), "permissList");
        // The child fragment manager can still hold pages added earlier, for example after the
        // view is recreated or state is restored; looking them up by the same tags select uses
        // keeps a second copy from being added on top.
        mircoPageFragment = (AnalysisMircoPageFragment) getChildFragmentManager().findFragmentByTag("mircoPage");
        messageFragment = (AnalysisMessageFragment) getChildFragmentManager().findFragmentByTag("message");
        emailFragment = (AnalysisEmailFragment) getChildFragmentManager().findFragmentByTag("email");
        analysisAdvertisingFragment = (AnalysisAdvertisingFragment) getChildFragmentManager().findFragmentByTag("advertising");
        // The first granted permission in this order picks the opening tab. If none is granted,
        // commitCode is -1 and no page is shown.
        if (PermissionUtil.getAllMenuPermission("pageAnaly")) {
            commitCode = 0;
        } else
            if(PermissionUtil.getAllMenuPermission("smsAnaly")) {
            commitCode = 1;
        } else
            if(PermissionUtil.getAllMenuPermission("emailAnaly")){
            commitCode = 2;
        }else if(PermissionUtil.getAllMenuPermission("advertAnaly")){
                commitCode = 3;
            } else {
                commitCode = -1;
            }
        select(commitCode);
        return view;
    }

    /**
     * Example: select(2) when only the message page exists hides the message page, finds
     * emailFragment null, and adds a new email page tagged email, so after commit it is the only
     * visible child. Any value outside 0 to 3, such as -1, leaves every tab unhighlighted and
     * every child hidden.
     */
    private void select(int i) {
        // clearState must run first because each case below only sets its own tab to the selected
        // look.
        clearState();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Hiding all existing pages first is what keeps a single page visible, since show and add
        // leave the other pages as they are.
        hide(fragmentTransaction);
        switch (i) {
            case 0:
                analMicroPageTv.setTextColor(Color.WHITE);
                analMicroPageLine.setVisibility(View.VISIBLE);
                if (mircoPageFragment == null) {
                    LogUtils.e("fragment=====：" + 0);
                    mircoPageFragment = new AnalysisMircoPageFragment();
                    fragmentTransaction.add(R.id.analysic_content, mircoPageFragment, "mircoPage");
                } else {
                    LogUtils.e("fragment=====：" + 00);
                    fragmentTransaction.show(mircoPageFragment);
                }
                break;
            case 1:
                analMessageTv.setTextColor(Color.WHITE);
                analMessageLine.setVisibility(View.VISIBLE);
                if (messageFragment == null) {
                    LogUtils.e("fragment=====：" + 1);
                    messageFragment = new AnalysisMessageFragment();
                    fragmentTransaction.add(R.id.analysic_content, messageFragment, "message");
                } else {
                    LogUtils.e("fragment=====：" + 10);
                    fragmentTransaction.show(messageFragment);
                }

                break;
            case 2:
                analEmailTv.setTextColor(Color.WHITE);
                analEmailLine.setVisibility(View.VISIBLE);
                if (emailFragment == null) {
                    LogUtils.e("fragment=====：" + 2);
                    emailFragment = new AnalysisEmailFragment();
                    fragmentTransaction.add(R.id.analysic_content, emailFragment, "email");
                } else {
                    LogUtils.e("fragment=====：" + 20);
                    fragmentTransaction.show(emailFragment);
                }
                break;
            case 3:
                analAdvertisementTv.setTextColor(Color.WHITE);
                analAdvertisementLine.setVisibility(View.VISIBLE);
                if (analysisAdvertisingFragment == null) {
                    analysisAdvertisingFragment = new AnalysisAdvertisingFragment();
                    fragmentTransaction.add(R.id.analysic_content, analysisAdvertisingFragment, "advertising");
                } else {
                    fragmentTransaction.show(analysisAdvertisingFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    private void initData() {

    }

    /**
     * Each page is hidden only if it exists; the order does not matter because all hides land in
     * the same transaction.
     */
    private void hide(FragmentTransaction fragmentTransaction) {
        if (mircoPageFragment != null) {
            fragmentTransaction.hide(mircoPageFragment);
        }
        if (emailFragment != null) {
            fragmentTransaction.hide(emailFragment);
        }
        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment);
        }
        if (analysisAdvertisingFragment != null) {
            fragmentTransaction.hide(analysisAdvertisingFragment);
        }
    }

    /**
     * Puts all four tabs back to the unselected look: the shared unselected label color and hidden
     * underlines. INVISIBLE rather than GONE keeps each underline's space, so the tab row does not
     * shift when the selection changes.
     */
    private void clearState() {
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
        // Unbinding clears the bound view fields, so nothing after this point may use them.
        ButterKnife.unbind(this);
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        super.onDestroyView();
    }

    private List<PersonInfoData.DataBean.SysResListBean> permissionList;

    /**
     * One handler serves all four tab rows, told apart by view id. Permission is checked on each
     * tap, not just at creation, so tapping a tab without its menu permission only shows a
     * no-permission toast and the current page stays.
     */
    @OnClick({R.id.anal_micro_page_li, R.id.anal_message_li, R.id.anal_email_li, R.id.anal_advertisement_li})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anal_micro_page_li:

                if (PermissionUtil.getAllMenuPermission("pageAnaly")) {

                    select(0);
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case R.id.anal_message_li:
                if (PermissionUtil.getAllMenuPermission("smsAnaly")) {
                    select(1);
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case R.id.anal_email_li:
                if (PermissionUtil.getAllMenuPermission("emailAnaly")) {

                    select(2);
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case R.id.anal_advertisement_li:
                if (PermissionUtil.getAllMenuPermission("advertAnaly")) {

                    select(3);
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
        }
    }
}
