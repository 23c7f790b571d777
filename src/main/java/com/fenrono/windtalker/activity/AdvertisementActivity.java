/*
 * Shows two advertisement fragments as tabs in one container and switches between them by hiding
 * the current fragment and showing the chosen one. initView sets the layout, binds the views,
 * registers for EventBus events and loads the saved function-permission list. initData then
 * attaches the first fragment, and onViewClicked uses powderTabIndex to track which fragment and
 * which tab label are current. The add button opens the add/edit screen only when the "advert"
 * permission rank passes a check, and an "adId" event closes the activity.
 */
package com.fenrono.windtalker.activity;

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

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.fragment.AllAdvertisementFragment;
import com.fenrono.windtalker.fragment.MyAdvertisementFragment;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;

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
    @Bind(R.id.addpowder_content)
    FrameLayout addpowderContent;
    @Bind({R.id.powder_addtask_tv, R.id.powder_peoplenearby_tv})
    List<TextView> powderTab_tv;
    /**
     * Index into both mFragments and powderTab_tv of the visible tab; it starts at 0, matching the
     * fragment that initData adds.
     */
    private int powderTabIndex;
    /**
     * Both fragments are created along with the activity; index 0 is added in initData, and index
     * 1 is added only the first time it is selected.
     */
    private Fragment[] mFragments = {
            new MyAdvertisementFragment(), new AllAdvertisementFragment()
    };
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_addpowder);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Permission data is read once here, and the add button's check uses this snapshot for as
        // long as the activity lives.
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        rightImg.setVisibility(View.VISIBLE);
        rightTv.setVisibility(View.GONE);
        titlenameTv.setText("广告");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (savedInstanceState != null) {
            List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
            for (Fragment fragment : fragmentList) {
                transaction.detach(fragment);
                transaction.remove(fragment);
            }
        }
        // Marks tab 0 as selected so the label agrees with powderTabIndex starting at 0.
        powderTab_tv.get(0).setSelected(true);
        transaction.add(R.id.addpowder_content, mFragments[0]).
                commit();
    }

    @OnClick({R.id.powder_addtask_tv, R.id.powder_peoplenearby_tv, R.id.back_img,R.id.right_img})
    public void onViewClicked(View view) {
        // Starting from the current index means that back, the add button and a tap on the already
        // selected tab leave index unchanged, so the switch below is skipped.
        int index = powderTabIndex;
        switch (view.getId()) {
            case R.id.powder_addtask_tv:
                index = 0;
                // The add button is visible only while the first tab is shown.
                rightImg.setVisibility(View.VISIBLE);
                break;
            case R.id.powder_peoplenearby_tv:
                index = 1;
                rightImg.setVisibility(View.GONE);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.right_img:
                //添加广告单页
                int advertRank = PermissionUtil.getFunctionPermission("advert", functionPermissionList);
                // The add page opens only when the rank returned for "advert" is 3 or less; any
                // higher rank makes the tap do nothing.
                if (advertRank <=3){
                    Intent intent = new Intent();
                    intent.setClass(AdvertisementActivity.this, AddorEditAdverstementActivity.class);
                    // Status 1 is passed to the add/edit screen with the key
                    // "AddadverstementStatus".
                    intent.putExtra("AddadverstementStatus", 1);
                    startActivity(intent);
                }
                break;
        }
        // The old fragment is hidden rather than removed, so each fragment keeps its state, and a
        // fragment is added only the first time it is chosen. Example: on tab 0, tapping
        // people-nearby hides fragment 0, adds and shows fragment 1, moves the selected state from
        // label 0 to label 1 and sets powderTabIndex to 1.
        if ( index != powderTabIndex) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mFragments[powderTabIndex]);
            if (!mFragments[index].isAdded()) {
                transaction.add(R.id.addpowder_content, mFragments[index]);
            }
            transaction.show(mFragments[index]).commit();
            powderTab_tv.get(powderTabIndex).setSelected(false);
            powderTab_tv.get(index).setSelected(true);
            powderTabIndex = index;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Runs on the main thread, and any event whose message equals "adId" closes this screen.
        if (event.getMsg().equals("adId")) {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        // Unbinding nulls the view fields, and unregistering stops EventBus from delivering events
        // to this destroyed activity.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
