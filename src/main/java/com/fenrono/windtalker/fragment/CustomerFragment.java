/*
 * Hosts the customer screen: two tabs, customers and groups, each backed by a child fragment shown
 * in the custom_content container, plus a collapsing app bar, pull-to-refresh and an add button
 * whose menu depends on the active tab. onCreateView inflates and binds the layout, builds the
 * title menu, ties refresh to the app bar state, and then picks the first tab the user's menu
 * permissions allow. Tab switches go through onClick, which keeps index, status and
 * customerTabIndex in step with a hide/show transaction. Refreshes and batch mode are not handled
 * here; they are announced as EventBus events.
 */
package com.fenrono.windtalker.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.AddAddressbookActivity;
import com.fenrono.windtalker.activity.AddorEditCustomerActivity;
import com.fenrono.windtalker.activity.AddorEditGroupActivity;
import com.fenrono.windtalker.activity.CusLowQueryActivity;
import com.fenrono.windtalker.base.BaseFragment;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.PersonInfoData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AppBarStateChangeListener;
import com.fenrono.windtalker.view.TitlePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 客户
 */
public class CustomerFragment extends BaseFragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, PopupWindow.OnDismissListener {
    @Bind(R.id.logo_img)
    ImageView logoImg;
    @Bind(R.id.addinfo_img)
    ImageView addinfoImg;
    @Bind(R.id.collaps)
    CollapsingToolbarLayout collaps;
    @Bind(R.id.customer_line)
    View customerLine;
    @Bind(R.id.group_line)
    View groupLine;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.customer_tv)
    TextView customerTv;
    @Bind(R.id.group_tv)
    TextView groupTv;
    @Bind(R.id.Addpowder_li)
    LinearLayout AddpowderLi;
    @Bind(R.id.customer_li)
    LinearLayout customerLi;
    @Bind(R.id.group_li)
    LinearLayout groupLi;
    @Bind(R.id.custom_content)
    FrameLayout customContent;
    /**
     * index is the tab being switched to, with 0 for customers and 1 for groups; onRefresh also
     * reads it to choose which list to reload.
     */
    private int index;
    /**
     * status mirrors index but drives the add icon: 0 opens the customer menu, 1 opens the
     * add-group screen.
     */
    private int status;
    private View view;
    private View addCustomerPopupView;
    private PopupWindow addCustomerPopup;
    private TitlePopup titlePopup;
    @Bind({R.id.customer_li, R.id.group_li})
    List<LinearLayout> mLinearLayout;
    /**
     * Created once together with this fragment, so the same child instances are reused when the
     * view is recreated; their positions must match the tab indexes and the order of
     * mLinearLayout.
     */
    private final Fragment[] mCustomerFragments = {new CustomerModuleFragment(), new GroupFragment()};
    /**
     * The tab currently shown; onClick compares index against it to decide whether a transaction
     * is needed.
     */
    private int customerTabIndex;
    private List<PersonInfoData.DataBean.SysResListBean> permissionList=new ArrayList<>();
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList=new ArrayList<>();
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come first because initPopView, initView and initData all use the bound
        // views.
        view = inflater.inflate(R.layout.fragment_customer, container, false);
        //绑定控件
        ButterKnife.bind(this, view);
        initPopView();
        initView();
        initData(savedInstanceState);
        // code only labels the log line below.
        String code="客户";
        LogUtils.e("fr&&&："+"====="+code +"view===="+ view.toString());
        return view;
    }
    /**
     * PopView
     */
    private void initPopView() {
        titlePopup = new TitlePopup(getActivity(), WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction("创建客户");
        titlePopup.addAction("客户查询");
        titlePopup.addAction("批量操作");
        // Position 0 opens the add-customer popup, 1 starts the customer query screen, and 2
        // broadcasts a batch-operation event and collapses the app bar.
        titlePopup.setItemOnClickListener(new TitlePopup.OnPopItemOnClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                switch (position) {
                    case 0:
                        addCustomer();
                        break;
                    case 1:
                        getActivity().startActivity(new Intent(getActivity(), CusLowQueryActivity.class));
                        break;
                    case 2://批量操作
                        EventBus.getDefault().post(new Event("batchOperation"));
                        appbar.setExpanded(false);
                        break;
                }
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.selectedcolor,R.color.default_color,R.color.colorAccent);
        //同时检测列表是否展开
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state== AppBarStateChangeListener.State.EXPANDED)
                {
                    //展开状态
                    swipeRefresh.setEnabled(true);

                }else if(state==AppBarStateChangeListener.State.COLLAPSED){
                    //折叠状态
                    swipeRefresh.setEnabled(false);
                }else
                {
                    //中间状态
                    swipeRefresh.setEnabled(false);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData(Bundle savedInstanceState) {
        // One transaction gathers the removal of restored children and the add/show of the chosen
        // tab, and it is committed once at the end.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // 恢复状态时移除旧的子Fragment
        if (savedInstanceState != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                transaction.detach(f);
                transaction.remove(f);
            }
        }
        // Both lists are read from stored data under these keys; functionPermissionList is later
        // passed to the per-action level checks.
        permissionList = SavePerMissionDataUtil.getList(getActivity(),"permissList");
        functionPermissionList =SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");
        //客户管理
        if (PermissionUtil.getAllMenuPermission("cust")) {
            index = 0;
            status =0;
        }
        //客户-分组管理
        else if (PermissionUtil.getAllMenuPermission("group")) {

            index = 1;
            status =1;
        }


        if (index == 0) {
            customerTv.setTextColor(getResources().getColor(R.color.white));
            groupTv.setTextColor(getResources().getColor(R.color.noselect_color));
            customerLine.setVisibility(View.VISIBLE);
            groupLine.setVisibility(View.GONE);

        } else if (index == 1) {
            groupTv.setTextColor(getResources().getColor(R.color.white));
            customerTv.setTextColor(getResources().getColor(R.color.noselect_color));
            groupLine.setVisibility(View.VISIBLE);
            customerLine.setVisibility(View.GONE);

        }
        // On a first creation the child is added. If it is already added and another tab was
        // showing, the old child is hidden and this one is shown.
        if (!mCustomerFragments[index].isAdded()) {
            transaction.add(R.id.custom_content, mCustomerFragments[index]);
        } else if (index != customerTabIndex) {
            transaction.hide(mCustomerFragments[customerTabIndex]).show(mCustomerFragments[index]);
        }
        transaction.commit();
        customerTabIndex = index;

    }


    @OnClick({R.id.customer_li, R.id.group_li,R.id.addinfo_img,R.id.Addpowder_li})
    public void onClick(View view) {
        // Starting from the current tab means any click that does not switch tabs leaves index
        // equal to customerTabIndex, and the transaction at the bottom is then skipped. This
        // covers the add icon, Addpowder_li (which has no case) and a denied tab.
        index = customerTabIndex;
        switch (view.getId()) {
            case R.id.customer_li:
                if (PermissionUtil.getAllMenuPermission("cust")) {
                    index = 0;
                    status =0;
                    customerTv.setTextColor(getResources().getColor(R.color.white));
                    groupTv.setTextColor(getResources().getColor(R.color.noselect_color));
                    customerLine.setVisibility(View.VISIBLE);
                    groupLine.setVisibility(View.GONE);

                }else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
                break;
            case R.id.group_li:
                if (PermissionUtil.getAllMenuPermission("group")) {
                    index = 1;
                    status =1;
                    customerTv.setTextColor(getResources().getColor(R.color.noselect_color));
                    groupTv.setTextColor(getResources().getColor(R.color.white));
                    customerLine.setVisibility(View.GONE);
                    groupLine.setVisibility(View.VISIBLE);

                }else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
                break;
            case R.id.addinfo_img:
                if (status ==0) {
                    // On the customer tab, the title menu drops down from the tapped icon.
                    titlePopup.show(view);
                }else if (status ==1) {
                    //添加分组
                    if (PermissionUtil.getFunctionPermission("cust",functionPermissionList)<=4) {
                        Intent intent=new Intent(getActivity(),AddorEditGroupActivity.class);
                        intent.putExtra("status",1);
                        startActivity(intent);
                    }else {
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }
                }
                break;
        }
        // For example, on the customer tab (customerTabIndex 0) with group permission, tapping
        // group_li sets index to 1. The customer child is hidden, the group child is added on
        // first use and shown, and the row selection moves from mLinearLayout entry 0 to entry 1.
        if (index != customerTabIndex) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.hide(mCustomerFragments[customerTabIndex]);
            if (!mCustomerFragments[index].isAdded()) {
                transaction.add(R.id.custom_content, mCustomerFragments[index]);
            }
            transaction.show(mCustomerFragments[index]).commit();
            mLinearLayout.get(customerTabIndex).setSelected(false);
            mLinearLayout.get(index).setSelected(true);
            customerTabIndex = index;
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, which is why the delayed refresh runnables check
        // swipeRefresh before using it.
        ButterKnife.unbind(this);
        // Detaches the inflated root from its parent container.
        if (null != view) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        super.onDestroyView();

    }

    /**
     * Empty: nothing in this fragment issues a request with itself as the callback.
     */
    @Override
    public void resultOk(String json, int type) {

    }

    @Override
    public void failed(Exception e, int type) {

    }
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The reload is posted through a Handler with a 100 ms delay. Index 0 reloads customers,
        // index 1 reloads groups, and any other value posts nothing.
        if (index == 0) {
            new Handler().postDelayed(new Runnable() {//刷新客户列表数据
                @Override
                public void run() {
                    getCustomerListData();
                }
            }, 100);
        } else if (index == 1) {
            new Handler().postDelayed(new Runnable() {//刷新客户分组列表数据
                @Override
                public void run() {
                    getGroupListData();
                }
            }, 100);
        }


    }


    private void getGroupListData() {
        // Only broadcasts the reload request; the spinner is stopped right away, not when the data
        // arrives.
        EventBus.getDefault().post(new Event("group_success"));
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    private void getCustomerListData() {
        EventBus.getDefault().post(new Event("AddCustomerData"));
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }


    /**
     * 添加客户
     */
    private void addCustomer() {
        // Each call inflates a new popup view and window, and the click handlers below are bound
        // to those fresh views.
        addCustomerPopupView = getActivity().getLayoutInflater().inflate(R.layout.addcustomer_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        //设置显示组件高
        addCustomerPopup = new PopupWindow(addCustomerPopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        addCustomerPopup.setContentView(addCustomerPopupView);
        // Giving the popup a background drawable, even an empty one, lets outside touches and the
        // back key dismiss it.
        addCustomerPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        addCustomerPopup.setTouchable(true);//设置PopupWindow可触摸
        addCustomerPopup.setOnDismissListener(this);
        addCustomerPopup.setFocusable(true);
        addCustomerPopup.setOutsideTouchable(true);
        // Dims the activity window to 0.7 while the popup is open; onDismiss restores it to 1.0
        // through the listener set above.
        backgroundAlpha(0.7f);
        addCustomerPopup.setAnimationStyle(R.style.popwin_anim_style);
        addCustomerPopup.showAtLocation(addCustomerPopupView, Gravity.CENTER, 0, 0);//居中显示

        LinearLayout add_customer_li = (LinearLayout) addCustomerPopupView.findViewById(R.id.add_customer_li);
        LinearLayout add_contacts_li = (LinearLayout) addCustomerPopupView.findViewById(R.id.add_contacts_li);
        LinearLayout selectDismiss = (LinearLayout) addCustomerPopupView.findViewById(R.id.li_dismiss);
        add_customer_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adding a customer needs a "cust" level of 3 or below.
                if (PermissionUtil.getFunctionPermission("cust",functionPermissionList)<=3) {
                    addCustomerPopup.dismiss();
                    //添加客户
                    Intent intent = new Intent(getActivity(), AddorEditCustomerActivity.class);
                    intent.putExtra("status", 1);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
            }
        });
        add_contacts_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PermissionUtil.getFunctionPermission("cust",functionPermissionList)<=3) {
                    addCustomerPopup.dismiss();
                    // If the system contacts permission is missing, the user is only told to grant
                    // it; no permission request is made here.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showToast(getActivity(), "请开启读取联系人权限");
                    } else {
                        //添加联系人
                        Intent intent = new Intent(getActivity(), AddAddressbookActivity.class);
                        startActivity(intent);
                    }
                }else {
                    ToastUtil.showToast(getActivity(),"您没有操作权限");
                }
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCustomerPopup.dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether from a row, the dismiss area, an outside tap or the
        // back key.
        backgroundAlpha(1.0f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // The window alpha ranges from 0.0 to 1.0 and takes effect only once the modified
        // attributes are set back on the window.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(getActivity());
    }
}
