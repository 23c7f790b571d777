/*
 * Hosts the marketing task screen: a tab strip for SMS, call and flash tasks, one child fragment
 * per tab inside market_content, and a header with query, reset and add buttons. onCreateView adds
 * only the tabs that the user's menu permissions allow, shows a no-network layout instead when
 * offline, and otherwise opens the first tab. Selecting a tab updates the static commitCode.
 * setTabSelector then hides every child page, shows or creates the page for commitCode and resets
 * the header buttons. After that the shown page drives the header through EventBus messages
 * handled in onMessageEvent, and the header buttons act on whichever page commitCode names.
 */
package com.fenrono.windtalker.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.AddMicroForwardActivity;
import com.fenrono.windtalker.activity.LocationAddTaskActivity;
import com.fenrono.windtalker.activity.MarketFlashQueryActivity;
import com.fenrono.windtalker.activity.MarketTelQueryActivity;
import com.fenrono.windtalker.base.BaseFragment;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description：营销中心--任务  营销中心--营销中心  二版等 <br>
 */
public class MarketingSecondEditionFragment extends BaseFragment implements XTabLayout.OnTabSelectedListener {
    @Bind(R.id.market_tel_query_iv)
    ImageView telQueryIv;//查询按钮
    @Bind(R.id.market_tel_reset_tv)
    TextView marketResetTv;//重置按钮
    @Bind(R.id.add_micro_forward)
    TextView addMicroForward;
    @Bind(R.id.market_fra)
    FrameLayout marketFra;//主页面
    @Bind(R.id.task_tab)
    XTabLayout taskTab;
    @Bind(R.id.market_content)
    FrameLayout marketContent;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;//内容布局等
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;//点击屏幕重新加载网络的按钮
    @Bind(R.id.li_network)
    LinearLayout liNetwork;//网络异常时所属布局
    Method method;
    /**
     * Passed as the "code" extra to the query activities. onCreateView sets it to 0, and nothing
     * in this class changes it afterwards.
     */
    private int code;
    /**
     * True while the location page (commitCode 3) is shown. While it is true, onMessageEvent
     * ignores all header messages, and setTabSelector labels the add button "+任务".
     */
    private boolean isLocal;//初始状态不是位置
    private View view;
    /**
     * Permission entries read from local storage in onCreateView and passed to
     * PermissionUtil.getFunctionPermission for the page, forward and wxLocfrd checks.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * Number of tabs actually added. Zero means no tab was permitted, and the content area is just
     * painted white.
     */
    private int maxCount = 0;
    /**
     * Fixed title order. A tab's index in this list, not its position in the strip, is the page
     * code used by setTabSelector. Example: with SMS denied, the call tab sits at position 0 but
     * maps to code 1.
     */
    private ArrayList<String> tabTitleList = new ArrayList<>();
    /**
     * Child pages, created lazily by setTabSelector or recovered from the child FragmentManager by
     * their tags.
     */
    private MarketMessageFragment messageFragment;//短信Tab页面
    private MarketTelFragment marketTelFragment;//电话
    private MarketFlashMesragment marketFlashMesragment;//弹信
    private MarketLocationFragment marketLocationFragment;//微信位置
    private int index;
    /**
     * Static, so its value is shared by every instance and outlives this fragment's view. The
     * values 0 to 3 select the SMS, call, flash and location pages in setTabSelector.
     */
    public static int commitCode;//即将要显示的页面


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_marketing_second_edition, container, false);
        ButterKnife.bind(this, view);//初始化黄油刀
        // Registered here and unregistered in onDestroyView, so header messages only arrive while
        // this view exists.
        EventBus.getDefault().register(this);//初始化线程的通信者
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");//获取本地权限的list的方法
        tabTitleList.add("短信");
        tabTitleList.add("电话");
        tabTitleList.add("弹信");
        // Each tab is added only if its menu permission is granted, always in the order of
        // tabTitleList, and maxCount counts the tabs added.
        if (PermissionUtil.getAllMenuPermission("sms")) {
            taskTab.addTab(taskTab.newTab().setText(tabTitleList.get(0)));
            maxCount += 1;
        }
        if (PermissionUtil.getAllMenuPermission("call")) {
            taskTab.addTab(taskTab.newTab().setText(tabTitleList.get(1)));
            maxCount += 1;
        }
        if (PermissionUtil.getAllMenuPermission("flash")) {
            taskTab.addTab(taskTab.newTab().setText(tabTitleList.get(2)));
            maxCount += 1;
        }
        // The listener is set after the tabs are added, so no selection made while adding them
        // reaches onTabSelected.
        taskTab.setOnTabSelectedListener(this);
        // Offline: the content is swapped for the retry layout, and the method returns before any
        // tab page is shown or commitCode is chosen from the tabs.
        if (!NetUtil.isNetworkAvalible(getActivity())) {//判断网络
            ll_content.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));//设置文字颜色
            return view;
        }
        // When both the page and forward permission values exceed 4, commitCode is picked from the
        // first granted menu in the order sms, call, flash, wxLocfrd. A grant for email or
        // wechatGroup leaves it unchanged.
        if (PermissionUtil.getFunctionPermission("page", functionPermissionList) > 4
                && PermissionUtil.getFunctionPermission("forward", functionPermissionList) > 4) {
            if (PermissionUtil.getAllMenuPermission("sms")) {
                commitCode = 0;
            } else if (PermissionUtil.getAllMenuPermission("email") || PermissionUtil.getAllMenuPermission("wechatGroup")) {
            } else {
                if (PermissionUtil.getAllMenuPermission("call")) {
                    commitCode = 1;
                } else {
                    if (PermissionUtil.getAllMenuPermission("flash")) {
                        commitCode = 2;
                    } else {
                        if (PermissionUtil.getAllMenuPermission("wxLocfrd")) {
                            commitCode = 3;
                        }
                    }
                }
            }
        }
        // When any tab exists, this overrides the choice above: commitCode becomes the first tab's
        // index in tabTitleList, so the page shown matches the leftmost tab. Example: with only
        // call and flash granted, the first tab's text is "电话", at index 1, so MarketTelFragment
        // is shown.
        if(maxCount!=0){
            commitCode = tabTitleList.indexOf(taskTab.getTabAt(0).getText().toString());//根据切换过来的code设置选中的页面
            setTabSelector(commitCode);//设置Tad页选中的布局，
            taskTab.getTabAt(0).select();//选中某个Tab
        }else {
            marketContent.setBackgroundColor(Color.WHITE);
        }
        code = 0;
        String code = "触达";
        LogUtils.e("fr&&&：=====" + code + "view====" + view.toString());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Handles the three header buttons wired by the view binder. What each button does depends on
     * commitCode, the page currently shown.
     */
    @OnClick({R.id.market_tel_query_iv, R.id.add_micro_forward, R.id.market_tel_reset_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.market_tel_query_iv://查询
                // Only the call (1) and flash (2) pages have a query screen; on any other page the
                // tap does nothing.
                if (commitCode == 1) {
                    Intent intent = new Intent(getActivity(), MarketTelQueryActivity.class);
                    intent.putExtra("code", code);//传递触达、结果标识
                    getActivity().startActivity(intent);
                } else if (commitCode == 2) {
                    Intent intent = new Intent(getActivity(), MarketFlashQueryActivity.class);
                    intent.putExtra("code", code);//传递触达、结果标识
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.add_micro_forward://添加按钮
                // Any commitCode other than 3 takes the micro-forward path.
                if (commitCode!=3) {//微转发
                    // A function permission value of 3 or less allows adding. A higher value only
                    // shows the no-permission toast.
                    if (PermissionUtil.getFunctionPermission("forward", functionPermissionList) <= 3) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), AddMicroForwardActivity.class);
                        intent.putExtra("microForwardStatus", 1);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }
                } else {//微信位置 +任务
                    if (PermissionUtil.getFunctionPermission("wxLocfrd", functionPermissionList) <= 3) {
                        startActivity(new Intent(getActivity(), LocationAddTaskActivity.class));
                    } else {
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }
                }
                break;
            case R.id.market_tel_reset_tv://重置按钮--根据标识编辑重置
                // The reset is broadcast on EventBus so that the subscribed call or flash page can
                // handle it. The button is then hidden until a "show_reset_tv" message shows it
                // again. On the call page, the static isShowReset flag is also cleared.
                if (commitCode == 1) {
                    Event eventTwo = new Event("tel_reset_tv");
                    EventBus.getDefault().post(eventTwo);//将重置按钮发送给另一个界面
                    marketResetTv.setVisibility(View.INVISIBLE);//隐藏重置按钮
                    TelCalloutRecodeFragment.isShowReset = false;
                } else if (commitCode == 2) {
                    Event eventTwo = new Event("flash_reset");
                    EventBus.getDefault().post(eventTwo);//将重置按钮发送给另一个界面
                    marketResetTv.setVisibility(View.INVISIBLE);//隐藏重置按钮
                }
                break;
        }
    }

    /**
     * 根据位置显示对应的fragment
     *
     * @param code
     */
    private void setTabSelector(int code) {
        //开启一个Fragmentmanager
        FragmentManager fm = getChildFragmentManager();
        //开启一个事务
        FragmentTransaction transaction = fm.beginTransaction();
        // Pages are first looked up by tag, so child fragments that the FragmentManager already
        // holds, for example after it restores state, are reused rather than added a second time.
        if (messageFragment == null) messageFragment = (MarketMessageFragment) fm.findFragmentByTag("market_message");
        if (marketTelFragment == null) marketTelFragment = (MarketTelFragment) fm.findFragmentByTag("market_tel");
        if (marketFlashMesragment == null) marketFlashMesragment = (MarketFlashMesragment) fm.findFragmentByTag("market_flash");
        if (marketLocationFragment == null) marketLocationFragment = (MarketLocationFragment) fm.findFragmentByTag("market_location");
        //隐藏所有的fragment
        hideFragment(transaction);
        // One page is added or shown per call, after every known page has been hidden. An unknown
        // code adds nothing and leaves all pages hidden.
        switch (code) {
            case 0:
                if (messageFragment == null) {
                    messageFragment = new MarketMessageFragment();
                    transaction.add(R.id.market_content, messageFragment, "market_message");
                } else {
                    transaction.show(messageFragment);
                }
                isLocal = false;
                break;
            case 1:
                if (marketTelFragment == null) {
                    marketTelFragment = new MarketTelFragment();
                    transaction.add(R.id.market_content, marketTelFragment, "market_tel");
                } else {
                    transaction.show(marketTelFragment);
                }
                isLocal = false;
                break;
            case 2:
                if (marketFlashMesragment == null) {
                    marketFlashMesragment = new MarketFlashMesragment();
                    transaction.add(R.id.market_content, marketFlashMesragment, "market_flash");
                } else {
                    transaction.show(marketFlashMesragment);
                }
                isLocal = false;
                break;
            case 3:
                if (marketLocationFragment == null) {
                    marketLocationFragment = new MarketLocationFragment();
                    transaction.add(R.id.market_content, marketLocationFragment, "market_location");
                } else {
                    transaction.show(marketLocationFragment);
                }
                isLocal = true;
                break;
        }
        //别忘了提交
        transaction.commit();
        // The header buttons are reset on every switch. The location page shows the "+任务" add
        // button. Other pages start with all three buttons hidden or invisible and wait for
        // EventBus messages from the page being shown.
        if (isLocal) {//位置的显示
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
     * 设置fragment全都隐藏
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only pages that already exist are hidden; the caller commits the transaction.
        if (messageFragment != null) {
            transaction.hide(messageFragment);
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

    @Override
    public void onTabSelected(XTabLayout.Tab tab) {//点击某个页面的监听事件
        // The page code comes from the tab's title, not its position. A denied permission only
        // shows a toast and leaves commitCode unchanged, so setTabSelector below shows the
        // previous page again.
        int postion = tabTitleList.indexOf(tab.getText().toString());
        switch (postion) {
            case 0:
                if (PermissionUtil.getAllMenuPermission("sms")) {
                    commitCode = 0;
                } else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
                break;
            case 1:
                if (PermissionUtil.getAllMenuPermission("call")) {
                    commitCode = 1;
                    telQueryIv.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
                break;
            case 2:
                if (PermissionUtil.getAllMenuPermission("flash")) {
                    commitCode = 2;
                } else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
                break;
            case 3:
                if (PermissionUtil.getAllMenuPermission("wxLocfrd")) {
                    commitCode = 3;
                } else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
                addMicroForward.setText("+任务");
                break;
        }
        taskTab.getTabAt(tab.getPosition()).select();
        // Runs for every branch, including the denied ones, so the header buttons are reset each
        // time a tab is selected.
        setTabSelector(commitCode);
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    /**
     * Event事件处理
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // ThreadMode.MAIN delivers the event on the main thread, so view visibility can be changed
        // directly. While the location page is shown, all messages are ignored. Otherwise each
        // known message sets the query, reset and add buttons together, and an unknown message
        // changes nothing.
        String mess = event.getMsg();
        LogUtils.e("..onMessageEvent ======== " + mess);
        if (!isLocal) {//非位置页面时处理
            if (mess.equals("show_query_iv")) {//查询显示
                telQueryIv.setVisibility(View.VISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("no_show_query_iv")) {//查询隐藏
                telQueryIv.setVisibility(View.INVISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("show_reset_tv")) {//重置显示
                telQueryIv.setVisibility(View.VISIBLE);
                marketResetTv.setVisibility(View.VISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("hide_reset_tv")) {//重置隐藏
                marketResetTv.setVisibility(View.INVISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("Is_add_micro_forward")) {//添加微转发隐藏
                addMicroForward.setVisibility(View.GONE);
                telQueryIv.setVisibility(View.INVISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE);
            } else if (mess.equals("add_micro_forward")) {//添加微转发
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
        // Unbinding nulls the view fields, and unregistering stops onMessageEvent, which would
        // otherwise write to those fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * 超类中的隐藏显示方法
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // The superclass is told only when the fragment becomes visible; hiding is not passed on.
        if (!hidden) {
            super.onHiddenChanged(hidden);
        }
    }

}
