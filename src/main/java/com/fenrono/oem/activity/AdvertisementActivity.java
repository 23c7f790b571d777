/*
 * Hosts a two-tab advertisement screen: a title bar with back and add buttons, and a container
 * that shows one of two fragments at a time. initView sets the layout, binds views, registers with
 * EventBus and loads the stored function-permission list; initData then adds the first fragment.
 * onViewClicked switches tabs by hiding the current fragment and showing the chosen one, adding it
 * on first use. It keeps powderTabIndex, mFragments and the tab selection state at the same index.
 * An "adId" event closes the screen, and onDestroy undoes both the view binding and the EventBus
 * registration.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.fragment.AllAdvertisementFragment;
import com.fenrono.oem.fragment.MyAdvertisementFragment;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdvertisementActivity extends BaseActivity {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind({R.id.powder_addtask_tv, R.id.powder_peoplenearby_tv})
    List<TextView> powderTab_tv;
    @Bind(R.id.addpowder_content)
    FrameLayout addpowderContent;


    /**
     * Index of the visible tab, used for both mFragments and powderTab_tv. It starts at 0, which
     * matches the fragment that initData adds and the tab it selects.
     */
    private int powderTabIndex;

    // 用于记录不同 Tab 的 fragment
    private final Fragment[] mFragments = {new MyAdvertisementFragment(), new AllAdvertisementFragment()};

    /**
     * Loaded once in initView and read only when the add image is tapped.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_addpowder);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy. Without it, onMessageEvent
        // would never receive the "adId" event.
        EventBus.getDefault().register(this);
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        rightImg.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.GONE);
        titlenameTv.setText("广告");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // After a restore, the fragment manager already holds re-created fragments. They are
        // detached and removed in the same transaction that adds the fresh mFragments[0], so the
        // container ends up holding only that one.
        if (savedInstanceState != null) {
            // 移除保存的Fragment
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            for (Fragment f : fragments) {
                transaction.detach(f);
                transaction.remove(f);

            }
        }
        // Tab 0 is marked selected to match powderTabIndex's starting value of 0.
        powderTab_tv.get(0).setSelected(true);
        // 默认显示第一页
        transaction.add(R.id.addpowder_content, mFragments[0]).commit();
    }

    @OnClick({R.id.back_img, R.id.right_img, R.id.powder_addtask_tv, R.id.powder_peoplenearby_tv})
    public void onViewClicked(View view) {
        // index starts as the current tab, so back, add, and a tap on the tab already shown leave
        // it unchanged and skip the switch below.
        int index = powderTabIndex;
        switch (view.getId()) {
            case R.id.powder_addtask_tv:
                // The add image is shown only while tab 0 is active. Tab 1 hides it.
                rightImg.setVisibility(View.VISIBLE);
                index = 0;
                break;
            case R.id.powder_peoplenearby_tv:
                rightImg.setVisibility(View.GONE);
                index = 1;
                break;
            case R.id.right_img:
                // The add screen opens only for a permission value of 3 or less. For example, 2
                // opens it, while 4 does nothing and the tap is ignored.
                if (PermissionUtil.getFunctionPermission("advert", functionPermissionList) <= 3) {
                    Intent intent = new Intent();
                    intent.setClass(AdvertisementActivity.this, AddorEditAdverstementActivity.class);
                    intent.putExtra("AddadverstementStatus", 1);
                    startActivity(intent);
                }

                break;
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
        // Example: on tab 0, tapping the people-nearby tab gives index 1. Fragment 0 is hidden,
        // fragment 1 is added because it is not added yet, and then it is shown. Tab selection
        // then moves and powderTabIndex becomes 1. Later switches only hide and show, because both
        // fragments stay added and so keep their state.
        if (index != powderTabIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mFragments[powderTabIndex]);
            if (!mFragments[index].isAdded()) {
                transaction.add(R.id.addpowder_content, mFragments[index]);
            }
            transaction.show(mFragments[index]).commit();

            // 切换标签选中状态
            powderTab_tv.get(powderTabIndex).setSelected(false);
            powderTab_tv.get(index).setSelected(true);

            // This is updated last because the lines above still need the old index to hide its
            // fragment and deselect its tab.
            powderTabIndex = index;
        }

    }

    // 收到 "adId" 事件时关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Only the message "adId" closes the screen. Any other event message is ignored.
        if (event.getMsg().equals("adId")) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering here mirror the bind and register calls in initView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
