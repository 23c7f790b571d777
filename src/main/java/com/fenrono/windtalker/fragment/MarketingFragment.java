/*
 * Hosts a tabbed marketing screen with seven tabs in an XTabLayout, each mapped by index to a
 * child fragment that is created on first use and shown in market_content. commitCode holds the
 * index of the tab currently shown. onCreateView binds views, registers on the EventBus, builds
 * the tabs and picks the opening tab from stored function permissions. onTabSelected checks the
 * permission for a tapped tab and either switches to it or goes back to the previous tab.
 * setTabSelector swaps the visible child and resets the header buttons, while onMessageEvent lets
 * bus events toggle those buttons outside the location tab.
 */
package com.fenrono.windtalker.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.AddMicroForwardActivity;
import com.fenrono.windtalker.activity.LocationAddTaskActivity;
import com.fenrono.windtalker.activity.MarketTelQueryActivity;
import com.fenrono.windtalker.base.BaseFragment;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketingFragment extends BaseFragment implements XTabLayout.OnTabSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView, so these are only usable between those calls.
     */
    @Bind(R.id.market_tel_query_iv)
    ImageView telQueryIv;
    @Bind(R.id.market_tel_reset_tv)
    TextView marketResetTv;
    @Bind(R.id.add_micro_forward)
    TextView addMicroForward;
    @Bind(R.id.market_fra)
    FrameLayout marketFra;
    @Bind(R.id.task_tab)
    XTabLayout taskTab;
    @Bind(R.id.market_content)
    FrameLayout marketContent;

    private View view;
    /**
     * Each child stays null until its tab is first shown, then is kept and only hidden or shown,
     * so its state survives tab switches.
     */
    private MicromarketingFragment micromarketingFragment;//微营销
    private MarketMessageFragment messageFragment;//短信
    private MarketEmailFragment emailFragment;//邮件
    private MarketWeChatGroupFragment weChatGroupFragment;//微信群
    private MarketTelFragment marketTelFragment;//电话
    private MarketFlashMesragment marketFlashMesragment;//弹信
    private MarketLocationFragment marketLocationFragment;//定位加粉

    /**
     * Index 0 to 6 of the shown tab, matching tab positions and the cases in setTabSelector and
     * onTabSelected. A value of 6 also makes the add button open the location task screen.
     */
    private int commitCode = 0;
    /**
     * Replaced in onCreateView with the list stored under "functionPermissionDataList". Until then
     * it is empty, and all permission lookups read from it.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    Method m1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before taskTab is used below. The bus registration here is paired
        // with the unregister in onDestroyView.
        view = inflater.inflate(R.layout.fragment_marketing, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        // The order of these tabs fixes the index each one has, and those indexes must line up
        // with commitCode and both switch statements.
        taskTab.addTab(taskTab.newTab().setText("微营销"));
        taskTab.addTab(taskTab.newTab().setText("短信"));
        taskTab.addTab(taskTab.newTab().setText("邮件"));
        taskTab.addTab(taskTab.newTab().setText("微信群"));
        taskTab.addTab(taskTab.newTab().setText("电话"));
        taskTab.addTab(taskTab.newTab().setText("弹信"));
        taskTab.addTab(taskTab.newTab().setText("定位加粉"));

        taskTab.setOnTabSelectedListener(this);

        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        int microSitePermission = PermissionUtil.getFunctionPermission("page", functionPermissionList).intValue();
        int microMessagePermission = PermissionUtil.getFunctionPermission("forward", functionPermissionList).intValue();
        // Tab 0 is skipped when both the page and forward values exceed 4. The first granted menu
        // permission then picks the tab: for example page=5, forward=6, sms denied and email
        // granted gives commitCode 2. If no menu permission is granted, commitCode keeps its
        // current value, which is 0 on first creation.
        if (microSitePermission > 4 && microMessagePermission > 4) {
            if (PermissionUtil.getAllMenuPermission("sms")) {
                commitCode = 1;
            } else if (PermissionUtil.getAllMenuPermission("email")) {
                commitCode = 2;
            } else if (PermissionUtil.getAllMenuPermission("wechatGroup")) {
                commitCode = 3;
            } else if (PermissionUtil.getAllMenuPermission("call")) {
                commitCode = 4;
            } else if (PermissionUtil.getAllMenuPermission("flash")) {
                commitCode = 5;
            } else if (PermissionUtil.getAllMenuPermission("wxLocfrd")) {
                commitCode = 6;
            }
        } else {
            commitCode = 0;
        }
        // The child fragment is added or shown first, and then the matching tab is highlighted.
        setTabSelector(commitCode);
        taskTab.getTabAt(commitCode).select();


        // Sets the int field code to 0. The String declared next shadows it and is only logged, so
        // onClick sends the int field as its "code" extra.
        this.code = 0;
        String code = "触达";
        LogUtils.e("fr&&&：=====" + code + "view====" + view.toString());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * True only while the location tab (6) is shown. setTabSelector sets it, and it decides both
     * the header layout and whether onMessageEvent reacts.
     */
    private boolean isLocal;

    @OnClick({R.id.market_tel_query_iv, R.id.add_micro_forward, R.id.market_tel_reset_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.market_tel_query_iv:
                Intent intent = new Intent(getActivity(), MarketTelQueryActivity.class);
                intent.putExtra("code", code);
                getActivity().startActivity(intent);
                break;
            case R.id.add_micro_forward://新建微转发 定位加粉新建任务标识码为6
                // On the location tab, a "wxLocfrd" value of 3 or less opens
                // LocationAddTaskActivity. On any other tab, the "forward" value decides instead:
                // for example forward=2 opens AddMicroForwardActivity with microForwardStatus 1,
                // while forward=5 shows a no-permission toast.
                if (commitCode == 6) {
                    int locationPermission = PermissionUtil.getFunctionPermission("wxLocfrd", functionPermissionList).intValue();
                    if (locationPermission <= 3) {
                        startActivity(new Intent(getActivity(), LocationAddTaskActivity.class));
                    } else {
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }
                } else {
                    int microForwardPermission = PermissionUtil.getFunctionPermission("forward", functionPermissionList).intValue();
                    if (microForwardPermission <= 3) {
                        Intent intent1 = new Intent();
                        intent1.setClass(getActivity(), AddMicroForwardActivity.class);
                        intent1.putExtra("microForwardStatus", 1);//新建微转发
                        startActivity(intent1);
                    } else {
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }
                }

                break;
            case R.id.market_tel_reset_tv:
                // The event goes to every subscriber on the default bus. This fragment's own
                // onMessageEvent also gets it, but no branch there matches "tel_reset_tv", so the
                // reset button is hidden directly below.
                Event eventTwo = new Event("tel_reset_tv");
                EventBus.getDefault().post(eventTwo);
                marketResetTv.setVisibility(View.INVISIBLE);

                break;
        }
    }

    /**
     * One transaction hides every existing child, then adds the chosen fragment on first use or
     * shows the instance already created. A code outside 0 to 6 matches no case, so every child
     * stays hidden and isLocal keeps its previous value.
     */
    private void setTabSelector(int code) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideFragment(ft);
        switch (code) {
            case 0://微营销
                if (micromarketingFragment == null) {
                    micromarketingFragment = new MicromarketingFragment();
                    ft.add(R.id.market_content, micromarketingFragment);
                } else {
                    ft.show(micromarketingFragment);
                }
                isLocal = false;
                break;
            case 1://短信
                if (messageFragment == null) {
                    messageFragment = new MarketMessageFragment();
                    ft.add(R.id.market_content, messageFragment);
                } else {
                    ft.show(messageFragment);
                }
                isLocal = false;
                break;
            case 2://邮件
                if (emailFragment == null) {
                    emailFragment = new MarketEmailFragment();
                    ft.add(R.id.market_content, emailFragment);
                } else {
                    ft.show(emailFragment);
                }
                isLocal = false;
                break;
            case 3://微信群
                if (weChatGroupFragment == null) {
                    weChatGroupFragment = new MarketWeChatGroupFragment();
                    ft.add(R.id.market_content, weChatGroupFragment);
                } else {
                    ft.show(weChatGroupFragment);
                }
                isLocal = false;
                break;
            case 4://电话
                if (marketTelFragment == null) {
                    marketTelFragment = new MarketTelFragment();
                    ft.add(R.id.market_content, marketTelFragment);
                } else {
                    ft.show(marketTelFragment);
                }
                isLocal = false;
                break;
            case 5://弹信
                if (marketFlashMesragment == null) {
                    marketFlashMesragment = new MarketFlashMesragment();
                    ft.add(R.id.market_content, marketFlashMesragment);
                } else {
                    ft.show(marketFlashMesragment);
                }
                isLocal = false;
                break;
            case 6://定位加粉
                if (marketLocationFragment == null) {
                    marketLocationFragment = new MarketLocationFragment();
                    ft.add(R.id.market_content, marketLocationFragment);
                } else {
                    ft.show(marketLocationFragment);
                }
                isLocal = true;
                break;
        }

        // After the commit the header is reset: the location tab shows the add button labelled
        // "+任务", and every other tab hides it. The query icon and the reset button start hidden in
        // both cases, and later bus events can show them again.
        ft.commit();
        if (isLocal) {
            addMicroForward.setText("+任务");
            addMicroForward.setVisibility(View.VISIBLE);
            telQueryIv.setVisibility(View.GONE);
            marketResetTv.setVisibility(View.INVISIBLE);
        } else {
            addMicroForward.setText("+微转发");
            addMicroForward.setVisibility(View.GONE);
            telQueryIv.setVisibility(View.GONE);
            marketResetTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Children that are still null were never added, so only the ones already created are hidden.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (micromarketingFragment != null) {
            fragmentTransaction.hide(micromarketingFragment);
        }
        if (messageFragment != null) {
            fragmentTransaction.hide(messageFragment);
        }
        if (emailFragment != null) {
            fragmentTransaction.hide(emailFragment);
        }
        if (weChatGroupFragment != null) {
            fragmentTransaction.hide(weChatGroupFragment);
        }
        if (marketTelFragment != null) {
            fragmentTransaction.hide(marketTelFragment);
        }
        if (marketFlashMesragment != null) {
            fragmentTransaction.hide(marketFlashMesragment);
        }
        if (marketLocationFragment != null) {
            fragmentTransaction.hide(marketLocationFragment);
        }
    }

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {

        switch (tab.getPosition()) {
            case 0:
                int microSitePermission = PermissionUtil.getFunctionPermission("page", functionPermissionList).intValue();
                int microMessagePermission = PermissionUtil.getFunctionPermission("forward", functionPermissionList).intValue();
                // Tab 0 uses the same rule as the opening choice: it is refused only when both the
                // page and forward values exceed 4.
                if (microSitePermission > 4 && microMessagePermission > 4) {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                } else {
                    commitCode = 0;
                }
                break;
            case 1:
                if (PermissionUtil.getAllMenuPermission("sms")) {
                    commitCode = 1;
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case 2:
                if (PermissionUtil.getAllMenuPermission("email")) {
                    commitCode = 2;
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case 3:
                if (PermissionUtil.getAllMenuPermission("wechatGroup")) {
                    commitCode = 3;
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case 4:
                if (PermissionUtil.getAllMenuPermission("call")) {
                    commitCode = 4;
                    telQueryIv.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case 5:
                if (PermissionUtil.getAllMenuPermission("flash")) {
                    commitCode = 5;
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case 6:
                if (PermissionUtil.getAllMenuPermission("wxLocfrd")) {
                    commitCode = 6;
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                addMicroForward.setText("+任务");
                break;
        }
        taskTab.getTabAt(commitCode).select();
        setTabSelector(commitCode);
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }


    /**
     * Runs on the main thread, so it can change views directly. While isLocal is true every event
     * is ignored, which keeps the location tab's header as setTabSelector left it. Each recognised
     * message sets a fixed visibility combination: for example "show_reset_tv" shows the query
     * icon and the reset button and hides the add button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String mess = event.getMsg();
        if (!isLocal) {
            if (mess.equals("show_query_iv")) {
                telQueryIv.setVisibility(View.VISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("no_show_query_iv")) {
                telQueryIv.setVisibility(View.INVISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("show_reset_tv")) {
                telQueryIv.setVisibility(View.VISIBLE);
                marketResetTv.setVisibility(View.VISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("hide_reset_tv")) {
                marketResetTv.setVisibility(View.INVISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("Is_add_micro_forward")) {
                addMicroForward.setVisibility(View.GONE);
                telQueryIv.setVisibility(View.INVISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE);
            } else if (mess.equals("add_micro_forward")) {
                addMicroForward.setText("+微转发");
                addMicroForward.setVisibility(View.VISIBLE);
                telQueryIv.setVisibility(View.INVISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE);
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Int field read by onClick as the "code" extra. onCreateView sets it to 0.
     */
    private int code;

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            super.onHiddenChanged(hidden);
        }
    }

}
