/*
 * Hosts a seven-tab marketing screen: tab positions 0 to 6 on an XTabLayout map to child fragments
 * placed in market_content, and commitCode records the position whose child is shown. Each tab
 * change first passes a permission check through PermissionUtil against the saved permission list;
 * a denied tab shows a toast and the previous position is selected again. setTabSelector then
 * finds or creates that child, hides the rest in one transaction and resets the header's query
 * icon, reset text and add button. Children adjust those controls by posting EventBus messages,
 * and clicks on them lead by commitCode to a query screen, an add screen or a reset event.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.AddMicroForwardActivity;
import com.fenrono.oem.activity.LocationAddTaskActivity;
import com.fenrono.oem.activity.MarketFlashQueryActivity;
import com.fenrono.oem.activity.MarketTelQueryActivity;
import com.fenrono.oem.base.BaseFragment;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketingFragment extends BaseFragment implements XTabLayout.OnTabSelectedListener {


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
    /**
     * Cached child fragments, one per tab; each is null until its tab is first shown or until
     * setTabSelector finds a restored child by its tag.
     */
    private MicromarketingFragment micromarketingFragment;
    private View view;
    /**
     * Position of the tab whose child is shown, 0 to 6; it also picks what the header buttons do
     * in onClick and stays unchanged when a tab is denied.
     */
    private int commitCode;

    private MarketMessageFragment messageFragment;
    private MarketFlashMesragment marketFlashMesragment;
    private MarketTelFragment marketTelFragment;
    private MarketEmailFragment emailFragment;
    private MarketWeChatGroupFragment weChatGroupFragment;
    private MarketLocationFragment marketLocationFragment;

    /**
     * True only while the location tab (6) is shown; it switches the header to the '+任务' button
     * and makes onMessageEvent ignore events.
     */
    private boolean isLocal;

    public MarketingFragment() {
    }

    /**
     * Per-function permission data, replaced in onCreateView with the list saved under
     * 'functionPermissionDataList' and passed to every getFunctionPermission check in this class.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * Sent as the 'code' extra by the query button; onCreateView sets it to 0.
     */
    private int code;

    private int index;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_marketing, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        // Tab order must match the positions 0 to 6 used by setTabSelector, onTabSelected and
        // commitCode.
        taskTab.addTab(taskTab.newTab().setText("微营销"));
        taskTab.addTab(taskTab.newTab().setText("短信"));
        taskTab.addTab(taskTab.newTab().setText("邮件"));
        taskTab.addTab(taskTab.newTab().setText("微信群"));
        taskTab.addTab(taskTab.newTab().setText("电话"));
        taskTab.addTab(taskTab.newTab().setText("弹信"));
        taskTab.addTab(taskTab.newTab().setText("定位加粉"));
        taskTab.setOnTabSelectedListener(this);


        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");

        // Without permission for the micro marketing tab, start on the first other tab that is allowed
        if (PermissionUtil.getFunctionPermission("page", functionPermissionList) > 4 && PermissionUtil.getFunctionPermission("forward", functionPermissionList) > 4) {
            // Example: if both checks above return 5, sms is not allowed and email is, commitCode
            // becomes 2 and the email tab opens first; if none of the six menus is allowed,
            // commitCode keeps its current value, 0 in a new fragment.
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

        // setTabSelector shows the chosen child directly; the select call after it moves the tab
        // highlight to the same position.
        setTabSelector(commitCode);
        taskTab.getTabAt(commitCode).select();

        code = 0;
        LogUtils.e("fr&&&：=====触达" + "view====" + view.toString());
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.market_tel_query_iv, R.id.add_micro_forward, R.id.market_tel_reset_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.market_tel_query_iv:
                // 弹信 (5) searches its send records; the other tabs open the call query.
                Intent intent = new Intent(getActivity(), commitCode == 5 ? MarketFlashQueryActivity.class : MarketTelQueryActivity.class);
                intent.putExtra("code", code);
                getActivity().startActivity(intent);
                break;
            case R.id.add_micro_forward:
                // On the location tab the button reads '+任务' and opens task creation; a wxLocfrd
                // permission value of 3 or less is required, so 4 or more only shows the toast.
                if (commitCode == 6) {
                    if (PermissionUtil.getFunctionPermission("wxLocfrd", functionPermissionList) <= 3) {
                        Intent addTaskIntent = new Intent(getActivity(), LocationAddTaskActivity.class);
                        startActivity(addTaskIntent);
                    } else {
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }
                } else {
                    // Elsewhere the button opens the micro-forward editor with microForwardStatus
                    // 1; the thresholds differ, so a forward value of 4 still lets tab 0 open in
                    // onTabSelected (blocked only above 4) but denies this action.
                    if (PermissionUtil.getFunctionPermission("forward", functionPermissionList) <= 3) {
                        Intent forwardIntent = new Intent();
                        forwardIntent.setClass(getActivity(), AddMicroForwardActivity.class);
                        forwardIntent.putExtra("microForwardStatus", 1);
                        startActivity(forwardIntent);
                    } else {
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }
                }

                break;
            case R.id.market_tel_reset_tv:
                // The reset event name depends on the shown tab: 5 posts 'flash_reset', any other
                // tab 'tel_reset_tv'; the reset text is hidden at once rather than waiting for a
                // child's 'hide_reset_tv' event, and INVISIBLE keeps its layout space.
                EventBus.getDefault().post(new Event(commitCode == 5 ? "flash_reset" : "tel_reset_tv"));
                marketResetTv.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * tab栏选中
     *
     * @param position 选中的位置
     */
    private void setTabSelector(int position) {
        // Children are added to this fragment's own child manager, not the activity's, so their
        // lifecycle follows this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Children restored by the child manager after recreation are looked up again by tag.
        if (micromarketingFragment == null) micromarketingFragment = (MicromarketingFragment) fragmentManager.findFragmentByTag("market_tab_0");
        if (messageFragment == null) messageFragment = (MarketMessageFragment) fragmentManager.findFragmentByTag("market_tab_1");
        if (emailFragment == null) emailFragment = (MarketEmailFragment) fragmentManager.findFragmentByTag("market_tab_2");
        if (weChatGroupFragment == null) weChatGroupFragment = (MarketWeChatGroupFragment) fragmentManager.findFragmentByTag("market_tab_3");
        if (marketTelFragment == null) marketTelFragment = (MarketTelFragment) fragmentManager.findFragmentByTag("market_tab_4");
        if (marketFlashMesragment == null) marketFlashMesragment = (MarketFlashMesragment) fragmentManager.findFragmentByTag("market_tab_5");
        if (marketLocationFragment == null) marketLocationFragment = (MarketLocationFragment) fragmentManager.findFragmentByTag("market_tab_6");
        // Hiding runs after the tag lookups so restored children are hidden too, leaving only the
        // child shown below visible once the transaction commits.
        hideFragment(transaction);
        // Each case adds its child on the first visit under the tag 'market_tab_N' that the
        // lookups above expect, and only shows it on later visits; a position outside 0 to 6 adds
        // nothing and leaves every child hidden.
        switch (position) {
            case 0:
                if (micromarketingFragment == null) {
                    micromarketingFragment = new MicromarketingFragment();
                    transaction.add(R.id.market_content, micromarketingFragment, "market_tab_0");
                } else {
                    transaction.show(micromarketingFragment);
                }
                isLocal = false;
                break;
            case 1:
                if (messageFragment == null) {
                    messageFragment = new MarketMessageFragment();
                    transaction.add(R.id.market_content, messageFragment, "market_tab_1");
                } else {
                    transaction.show(messageFragment);
                }
                isLocal = false;
                break;
            case 2:
                if (emailFragment == null) {
                    emailFragment = new MarketEmailFragment();
                    transaction.add(R.id.market_content, emailFragment, "market_tab_2");
                } else {
                    transaction.show(emailFragment);
                }
                isLocal = false;
                break;
            case 3:
                if (weChatGroupFragment == null) {
                    weChatGroupFragment = new MarketWeChatGroupFragment();
                    transaction.add(R.id.market_content, weChatGroupFragment, "market_tab_3");
                } else {
                    transaction.show(weChatGroupFragment);
                }
                isLocal = false;

                break;
            case 4:
                if (marketTelFragment == null) {
                    marketTelFragment = new MarketTelFragment();
                    transaction.add(R.id.market_content, marketTelFragment, "market_tab_4");
                } else {
                    transaction.show(marketTelFragment);
                }
                isLocal = false;
                break;
            case 5:
                if (marketFlashMesragment == null) {
                    marketFlashMesragment = new MarketFlashMesragment();
                    transaction.add(R.id.market_content, marketFlashMesragment, "market_tab_5");
                } else {
                    transaction.show(marketFlashMesragment);
                }
                isLocal = false;
                break;
            case 6:
                if (marketLocationFragment == null) {
                    marketLocationFragment = new MarketLocationFragment();
                    transaction.add(R.id.market_content, marketLocationFragment, "market_tab_6");
                } else {
                    transaction.show(marketLocationFragment);
                }
                isLocal = true;

                break;
        }
        // commit schedules the transaction on the main thread instead of running it immediately,
        // so the child is not yet attached when this method returns.
        transaction.commit();

        // The header is reset on every switch: the location tab gets a visible '+任务' button, and
        // any other tab starts with all three controls hidden until its child posts an event
        // handled by onMessageEvent.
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
     * 隐藏Fragment
     *
     * @param transaction 操作
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Null fields are children never created, so nothing is hidden for them; every created
        // child is hidden, including the one about to be shown again.
        if (micromarketingFragment != null) {
            transaction.hide(micromarketingFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (emailFragment != null) {
            transaction.hide(emailFragment);
        }
        if (weChatGroupFragment != null) {
            transaction.hide(weChatGroupFragment);
        }
        if (marketTelFragment != null) {
            transaction.hide(marketTelFragment);
        }
        if (marketFlashMesragment != null) {
            transaction.hide(marketFlashMesragment);
        }
        if (marketLocationFragment != null) {
            transaction.hide(marketLocationFragment);
        }
    }

    /**
     * Example: with commitCode 1 (短信) shown, tapping 邮件 when email is not allowed shows the toast,
     * keeps commitCode at 1, selects tab 1 again and reshows the SMS child; tab 0 uses the same
     * page/forward rule as onCreateView.
     */
    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                if (PermissionUtil.getFunctionPermission("page", functionPermissionList) > 4 && PermissionUtil.getFunctionPermission("forward", functionPermissionList) > 4) {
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
        // Re-selecting commitCode's tab moves the highlight back after a denied tap, so the
        // highlighted tab and the shown child stay the same.
        taskTab.getTabAt(commitCode).select();
        setTabSelector(commitCode);

    }

    /**
     * No action: all switching runs through onTabSelected.
     */
    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields through the generated ViewBinder before the event
        // registration from onCreateView is removed.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 消息接收
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // ThreadMode.MAIN delivers events on the main thread, so views can be changed directly;
        // the message must not be null, since equals is called on it.
        String mess = event.getMsg();
        // While the location tab is shown, events from other children are ignored so its '+任务'
        // button stays as setTabSelector left it.
        if (!isLocal) {
            // Each message sets a fixed header state: 'show_query_iv' shows only the query icon,
            // 'show_reset_tv' shows it with the reset text, 'no_show_query_iv' hides the icon and
            // reset text, and 'hide_reset_tv' hides only the reset text and add button; unknown
            // messages change nothing.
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
                // 'Is_add_micro_forward' hides all three controls, while 'add_micro_forward' below
                // shows only the add button and sets its '+微转发' label.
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

    Method m1;

    /**
     * Only a change to visible is passed on to the superclass; hide notifications stop here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            super.onHiddenChanged(hidden);
        }
    }
}
