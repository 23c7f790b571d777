package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.addwei.CustomerWeiFragment;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.fragment.AnalysisFragment;
import com.fenrono.oem.fragment.CustomerFragmentSecondEdition;
import com.fenrono.oem.fragment.MarketingFragment;
import com.fenrono.oem.fragment.MineFragment;
import com.fenrono.oem.fragment.NewHomeFragmentSecond;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.PersonInfoData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.receiver.WebsocketService;
import com.fenrono.oem.util.ActivityManager;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Main screen with the five tabs 首页, 客户, 营销, 分析 and 我的, switched by showing and hiding
 * their fragments. It starts the websocket service, loads the permission data that PermissionUtil
 * reads, and answers the events nothing else answers ("goLogin", "Notify_Toast_Fault").
 * On a micro-phone the customer tab is CustomerWeiFragment, a platform fragment.
 */
public class MainActivity extends BaseActivity implements MyHttpResult, RadioGroup.OnCheckedChangeListener {
    /** Request types handed to MyHttpClient. */
    private static final int TYPE_PERSON = 1;
    private static final int TYPE_FUNCTION = 2;
    private static final int TYPE_SWITCH = 3;

    @Bind(R.id.main_tab_group)
    RadioGroup mainTabGroup;

    private final Fragment[] tabs = new Fragment[5];
    private CustomerWeiFragment customerWeiFragment;
    private boolean isWei;
    private int current = -1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MyApplication.getInstance().isMainActivityExist = true;
        EventBus.getDefault().register(this);
        isWei = CoreServiceCheck.get().checkCoreService();
        mainTabGroup.setOnCheckedChangeListener(this);
        startService(new Intent(this, WebsocketService.class));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyHttpClient.getIsPermission(this, TYPE_SWITCH);
        MyHttpClient.getPersonDetail(this, TYPE_PERSON);
        MyHttpClient.getPermissionManage(this, TYPE_FUNCTION);
        mainTabGroup.check(R.id.main_tab_home);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int[] ids = {R.id.main_tab_home, R.id.main_tab_customer, R.id.main_tab_marketing, R.id.main_tab_analysis, R.id.main_tab_mine};
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == current) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == null) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        for (Fragment tab : tabs) {
            if (tab != null) {
                ft.hide(tab);
            }
        }
        android.app.FragmentTransaction weiFt = getFragmentManager().beginTransaction();
        if (customerWeiFragment == null) {
            customerWeiFragment = (CustomerWeiFragment) getFragmentManager().findFragmentByTag("tabWei");
        }
        if (customerWeiFragment != null) {
            weiFt.hide(customerWeiFragment);
        }
        if (index == 1 && isWei) {
            if (customerWeiFragment == null) {
                customerWeiFragment = new CustomerWeiFragment();
                weiFt.add(R.id.main_fragment_container, customerWeiFragment, "tabWei");
            } else {
                weiFt.show(customerWeiFragment);
            }
        } else if (tabs[index] == null) {
            tabs[index] = newTab(index);
            ft.add(R.id.main_fragment_container, tabs[index], "tab" + index);
        } else {
            ft.show(tabs[index]);
        }
        ft.commitAllowingStateLoss();
        weiFt.commitAllowingStateLoss();
        current = index;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new NewHomeFragmentSecond();
            case 1:
                return new CustomerFragmentSecondEdition();
            case 2:
                return new MarketingFragment();
            case 3:
                return new AnalysisFragment();
            default:
                return new MineFragment();
        }
    }

    @Override
    public void resultOk(String json, int type) {
        Gson gson = new Gson();
        if (type == TYPE_PERSON) {
            PersonInfoData personInfoData = gson.fromJson(json, PersonInfoData.class);
            if (personInfoData.getCode() == 200) {
                SPUtils.put(this, "isAdmin", personInfoData.getData().getObj().getIsAdmin());
                SavePerMissionDataUtil.saveList(this, "permissList", personInfoData.getData().getSysResList());
            }
        } else if (type == TYPE_FUNCTION) {
            FunctionPermissionData functionPermissionData = gson.fromJson(json, FunctionPermissionData.class);
            if (functionPermissionData.getCode() == 200) {
                SavePerMissionDataUtil.saveList(this, "functionPermissionDataList", functionPermissionData.getData().getData());
            }
        } else if (type == TYPE_SWITCH) {
            // data: true when the permission rules are on
            SuccessData successData = gson.fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                SPUtils.put(this, "isPermissionStatus", Boolean.TRUE.equals(successData.getData()));
            }
        }
    }

    @Override
    public void failed(Exception e, int type) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if ("goLogin".equals(event.getMsg())) {
            // The session has expired: the stored token goes, so the next start does not reuse it.
            SPUtils.clearKey(this, "token");
            MyHttpClient.removeAuthToken();
            stopService(new Intent(this, WebsocketService.class));
            ActivityManager.getInstance().finishAllActivity();
            startActivity(LoginActivity.class);
        } else if ("Notify_Toast_Fault".equals(event.getMsg())) {
            ToastUtil.showToast(this, event.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().isMainActivityExist = false;
        EventBus.getDefault().unregister(this);
    }
}
