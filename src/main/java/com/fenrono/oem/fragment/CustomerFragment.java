/*
 * Hosts a two-tab customer screen under a collapsing app bar, with CustomerModuleFragment in one
 * tab and GroupFragment in the other, both placed in custom_content. onCreateView binds the views,
 * builds the plus-icon menu, links pull-to-refresh to the app bar state and then picks the
 * starting tab from the menu permissions. initData runs last because it uses the bound tab views.
 * onClick switches tabs by hiding the shown child fragment and showing the chosen one, adding it
 * on first use, and it opens the create actions from the plus icon. index, status and
 * customerTabIndex carry the tab choice between these calls. Refresh and batch requests reach
 * other code only as EventBus events.
 */
package com.fenrono.oem.fragment;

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

import com.fenrono.oem.R;
import com.fenrono.oem.activity.AddAddressbookActivity;
import com.fenrono.oem.activity.AddorEditCustomerActivity;
import com.fenrono.oem.activity.AddorEditGroupActivity;
import com.fenrono.oem.activity.CusLowQueryActivity;
import com.fenrono.oem.base.BaseFragment;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.PersonInfoData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AppBarStateChangeListener;
import com.fenrono.oem.view.TitlePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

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

    @Bind({R.id.customer_li, R.id.group_li})
    List<LinearLayout> mLinearLayout;
    private View view;
    /**
     * The tab whose fragment is currently shown. onClick compares the requested index against it
     * to decide whether a fragment transaction is needed.
     */
    private int customerTabIndex;
    /**
     * The two child fragments are created once per instance and reused on every switch. Array
     * position matches index and the order of mLinearLayout.
     */
    private final Fragment[] mCustomerFragments = new Fragment[]{
            new CustomerModuleFragment(),
            new GroupFragment(),
    };
    /**
     * The requested tab, where 0 is customer and 1 is group. onRefresh also reads it to choose
     * which reload event to post.
     */
    private int index;
    /**
     * Set together with index whenever a tab is chosen. The plus icon reads it to choose between
     * the customer popup and the group create screen.
     */
    private int status;
    private List<PersonInfoData.DataBean.SysResListBean> permissionList = new ArrayList<PersonInfoData.DataBean.SysResListBean>();
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<FunctionPermissionData.DataBeanX.DataBean>();
    private TitlePopup titlePopup;
    private View addCustomerPopupView;
    private PopupWindow addCustomerPopup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept so that onDestroyView can remove it from its parent.
        view = inflater.inflate(R.layout.fragment_customer, container, false);
        ButterKnife.bind(this, view);
        // These calls come after ButterKnife.bind because initView and initData use the bound
        // views.
        initPopView();
        initView();
        initData(savedInstanceState);
        LogUtils.e("fr&&&：=====客户" + "view====" + view.toString());
        return view;
    }

    /**
     * 顶部加号的弹出项
     */
    private void initPopView() {
        // Item positions follow the addAction order: 0 is create customer, 1 is customer query and
        // 2 is batch operation.
        titlePopup = new TitlePopup(getActivity(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 给标题栏弹窗添加子类
        titlePopup.addAction("创建客户");
        titlePopup.addAction("客户查询");
        titlePopup.addAction("批量操作");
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
                    case 2:
                        // Batch mode is signalled with a batchOperation event for whichever
                        // subscriber handles it. Collapsing the app bar also disables
                        // pull-to-refresh through the state listener in initView.
                        EventBus.getDefault().post(new Event("batchOperation"));
                        appbar.setExpanded(false);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        // Pull-to-refresh is enabled only while the app bar is fully expanded. The collapsed and
        // in-between states both disable it, so a drag while the bar is partly open does not start
        // a refresh.
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//展开状态
                    swipeRefresh.setEnabled(true);

                } else if (state == State.COLLAPSED) {//折叠状态
                    swipeRefresh.setEnabled(false);
                } else {//中间状态
                    swipeRefresh.setEnabled(false);
                }
            }
        });
    }

    /**
     * 初始化数据源
     *
     * @param savedInstanceState
     */
    private void initData(Bundle savedInstanceState) {
        //---------Fragment复用----------
        //初始化Fragment并设置显示的第几个tab
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // After a restore, the child manager may already hold fragments rebuilt from saved state.
        // They are detached and removed in the same transaction that adds this instance's
        // fragment, so two copies do not stack in custom_content.
        if (savedInstanceState != null) {  //删除恢复重新创建时候重叠的Fragment标识：savedInstanceState不为空
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment f : fragments) {
                transaction.detach(f);
                transaction.remove(f);
            }
        }

        //---------权限判断----------
        permissionList = SavePerMissionDataUtil.getList(getActivity(), "permissList");
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        // Customer permission wins when both are granted. With neither, index and status keep
        // their current values, which are 0 on a new instance, so the customer tab is used.
        if (PermissionUtil.getAllMenuPermission("cust")) {
            index = 0;//客户
            status = 0;
        } else if (PermissionUtil.getAllMenuPermission("group")) {
            index = 1;//群录组
            status = 1;
        }
        //---------权限判断----------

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
        // Only the starting fragment is added here; the other one is added on its first switch in
        // onClick. customerTabIndex then records which fragment is shown.
        transaction.add(R.id.custom_content, mCustomerFragments[index]).commit();
        customerTabIndex = index;

    }

    @OnClick({R.id.customer_li, R.id.group_li, R.id.addinfo_img, R.id.Addpowder_li})
    public void onClick(View view) {
        // Starting from the shown tab means a denied tab click, a plus-icon click, or an
        // Addpowder_li click (which has no case) leaves index unchanged, so the switch below is
        // skipped.
        index = customerTabIndex;
        switch (view.getId()) {
            case R.id.customer_li:
                if (PermissionUtil.getAllMenuPermission("cust")) {
                    index = 0;//客户
                    status = 0;
                    customerTv.setTextColor(getResources().getColor(R.color.white));
                    groupTv.setTextColor(getResources().getColor(R.color.noselect_color));
                    customerLine.setVisibility(View.VISIBLE);
                    groupLine.setVisibility(View.GONE);
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case R.id.group_li:
                if (PermissionUtil.getAllMenuPermission("group")) {
                    index = 1;//群录组
                    status = 1;
                    customerTv.setTextColor(getResources().getColor(R.color.noselect_color));
                    groupTv.setTextColor(getResources().getColor(R.color.white));
                    customerLine.setVisibility(View.GONE);
                    groupLine.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case R.id.addinfo_img:
                if (status == 0) {
                    titlePopup.show(view);
                } else if (status == 1) {
                    // Group creation opens with status 1 only when the group function permission
                    // value is at most 4. Otherwise a no-permission toast is shown.
                    if (PermissionUtil.getFunctionPermission("group", functionPermissionList) <= 4) {
                        Intent intent = new Intent(getActivity(), AddorEditGroupActivity.class);
                        intent.putExtra("status", 1);
                        startActivity(intent);
                    } else {
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }
                }
                break;
        }
        // Example: with the customer tab shown (customerTabIndex 0) and a permitted group_li
        // click, index becomes 1. Fragment 0 is hidden, not removed, and GroupFragment is added on
        // its first showing and then shown. The selected state moves from customer_li to group_li,
        // and customerTabIndex becomes 1.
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
        //注销绑定
        ButterKnife.unbind(this);
        // Unbinding nulls the bound fields. The kept root view is then taken off its parent before
        // the base class tears the view down.
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // The reload runs 100 ms later on a Handler for the current thread. Which event it posts
        // depends on the tab selected when the refresh starts.
        if (index == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCustomerListData();
                }
            }, 100);
        } else if (index == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getGroupListData();
                }
            }, 100);
        }
    }

    /**
     * 群组列表刷新
     */
    private void getGroupListData() {
        // The list reloads in whichever subscriber handles group_success. The spinner stops right
        // after the post, not when that reload ends. The null check covers a view that was unbound
        // during the 100 ms delay.
        EventBus.getDefault().post(new Event("group_success"));
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 客户列表刷新
     */
    private void getCustomerListData() {
        // Same pattern as getGroupListData, but with the AddCustomerData event.
        EventBus.getDefault().post(new Event("AddCustomerData"));
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * This class issues no requests of its own, so both result callbacks are empty.
     */
    @Override
    public void resultOk(String json, int type) {

    }

    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * 创建客户PopWindow
     */
    private void addCustomer() {
        // A new popup view and window are built on every call. Height is half the screen: on a
        // 1920-pixel-high display the popup is 960 pixels high and full width.
        addCustomerPopupView = getActivity().getLayoutInflater().inflate(R.layout.addcustomer_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        addCustomerPopup = new PopupWindow(addCustomerPopupView, ViewGroup.LayoutParams.MATCH_PARENT, (height / 2), true);
        addCustomerPopup.setContentView(addCustomerPopupView);
        // A BitmapDrawable with no bitmap draws nothing, leaving the window transparent behind the
        // popup's content.
        addCustomerPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        addCustomerPopup.setTouchable(true);
        addCustomerPopup.setOnDismissListener(this);
        addCustomerPopup.setFocusable(true);
        addCustomerPopup.setOutsideTouchable(true);
        // The activity window is dimmed to 0.7 alpha while the popup is open. onDismiss, set as
        // the listener above, restores it to 1 however the popup closes.
        backgroundAlpha(0.7f);
        addCustomerPopup.showAtLocation(addCustomerPopupView, Gravity.CENTER, 0, 0);
        addCustomerPopup.setAnimationStyle(R.style.popwin_anim_style);
        LinearLayout add_customer_li = addCustomerPopupView.findViewById(R.id.add_customer_li);
        LinearLayout add_contacts_li = addCustomerPopupView.findViewById(R.id.add_contacts_li);
        LinearLayout selectDismiss = addCustomerPopupView.findViewById(R.id.li_dismiss);
        add_customer_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both items need a customer function permission value of at most 3. The popup is
                // dismissed only when the check passes, so a denied tap leaves it open and shows a
                // toast.
                if (PermissionUtil.getFunctionPermission("cust", functionPermissionList) <= 3) {
                    addCustomerPopup.dismiss();
                    //创建客户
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
            public void onClick(View v) {
                if (PermissionUtil.getFunctionPermission("cust", functionPermissionList) <= 3) {
                    addCustomerPopup.dismiss();
                    // The contacts permission is only checked, not requested. Without it a toast
                    // asks the user to enable it and no screen opens.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                            != PackageManager.PERMISSION_GRANTED) {
                        ToastUtil.showToast(getActivity(), "请开启读取联系人权限");
                    } else {
                        Intent intent = new Intent(getActivity(), AddAddressbookActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                //创建联系人
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCustomerPopup.dismiss();
            }
        });

    }

    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * 让屏幕变暗
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window, so everything behind the popup fades; 1f is
        // fully opaque.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销绑定
        ButterKnife.unbind(getActivity());
    }
}
