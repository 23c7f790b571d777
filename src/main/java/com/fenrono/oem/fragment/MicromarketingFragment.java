/*
 * Shows a two-tab screen whose tabs each host a child fragment in one container, and lets the user
 * open a tab only if the saved function permissions allow it. onCreateView binds the views, loads
 * the permission list and picks the opening tab. setSelect then greys both labels, hides every
 * cached child and shows or adds the chosen one in a single transaction. Clicks recheck permission
 * before switching. The forward tab also sets IsFragment, which makes onResume and onHiddenChanged
 * post add_micro_forward again while that tab is the last one clicked.
 */
package com.fenrono.oem.fragment;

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

import com.fenrono.oem.R;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 営銷
 */

public class MicromarketingFragment extends Fragment {

    @Bind(R.id.market_three_model_tv)
    TextView marketThreeModelTv;
    @Bind(R.id.market_three_model_ll)
    LinearLayout marketThreeModelLl;
    @Bind(R.id.market_three_send_tv)
    TextView marketThreeSendTv;
    @Bind(R.id.market_three_send_ll)
    LinearLayout marketThreeSendLl;
    @Bind(R.id.market_three_content)
    FrameLayout marketThreeContent;
    /**
     * Cached child fragments. setSelect first refills them from the child FragmentManager by tag,
     * so a restored instance is reused rather than added a second time.
     */
    MarketMicroPageFragment marketMicroPageFragment;
    MicroForwardFragment microForwardFragment;
    /**
     * Opening tab chosen in onCreateView: 0, 1 or -1. Later clicks do not update it.
     */
    private int commitCode;
    /**
     * True only after the forward tab was picked by a click. onCreateView and a page-tab click
     * reset it, so a forward tab opened by permission alone posts no event.
     */
    private boolean IsFragment;
    /**
     * 功能权限列表
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.market_three_fragment, container, false);
        ButterKnife.bind(this, view);
        marketThreeModelTv.setText("微页面");
        marketThreeSendTv.setText("微转发");

        // Permission levels come from the list saved under this key. A level of 4 or below passes,
        // so 3 passes and 5 is refused.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        // The opening tab follows permission. If "page" is at level 4 or below, tab 0 opens;
        // otherwise if "forward" is, tab 1 opens. If neither passes, commitCode is set to -1 and
        // no tab is shown.
        IsFragment = false;
        if (PermissionUtil.getFunctionPermission("page", functionPermissionList) <= 4) {
            commitCode = 0;
        } else if (PermissionUtil.getFunctionPermission("forward", functionPermissionList) <= 4) {
            commitCode = 1;
        } else {
            commitCode = -1;
        }

        setSelect(commitCode);
        return view;
    }

    private void setSelect(int i) {
        //清除颜色
        clearState();
        //拿到fragment管理者
        FragmentManager fragmentManager = getChildFragmentManager();
        // These tags must match the ones passed to add below; otherwise a recreated fragment would
        // get a second child in the same container.
        if (marketMicroPageFragment == null) marketMicroPageFragment = (MarketMicroPageFragment) fragmentManager.findFragmentByTag("micro_page");
        if (microForwardFragment == null) microForwardFragment = (MicroForwardFragment) fragmentManager.findFragmentByTag("micro_forward");

        //开启事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //隐藏所有的fragment
        hide(transaction);
        // With i = 1 and both children cached, the transaction hides both and then shows the
        // forward one. Any other value, such as -1, leaves everything hidden.
        switch (i) {
            case 0:

                marketThreeModelTv.setTextColor(Color.parseColor("#43538c"));
                //如果fragment为空 则新建一个添加
                //如果不为空，直接显示出来
                if (marketMicroPageFragment == null) {
                    // A child created here was null when hide ran, so it is only added, never
                    // hidden in the same transaction.
                    marketMicroPageFragment = new MarketMicroPageFragment();
                    transaction.add(R.id.market_three_content, marketMicroPageFragment, "micro_page");
                } else {
                    transaction.show(marketMicroPageFragment);
                }
                break;

            case 1:

                marketThreeSendTv.setTextColor(Color.parseColor("#43538c"));

                if (microForwardFragment == null) {
                    microForwardFragment = new MicroForwardFragment();
                    transaction.add(R.id.market_three_content, microForwardFragment, "micro_forward");
                } else {
                    transaction.show(microForwardFragment);
                }
                break;

            default: {
                break;
            }
        }
        // 事务是一系列的 不提交不会生效
        transaction.commit();
    }

    /**
     * Only children that already exist are hidden; null ones are skipped, so no missing fragment
     * is passed to the transaction.
     */
    private void hide(FragmentTransaction transaction) {
        if (marketMicroPageFragment != null) {
            transaction.hide(marketMicroPageFragment);
        }
        if (microForwardFragment != null) {
            transaction.hide(microForwardFragment);
        }

    }

    /**
     * 清除字体的颜色
     */
    private void clearState() {
        // Both labels revert to grey, and setSelect then recolours only the selected one.
        marketThreeModelTv.setTextColor(Color.parseColor("#636363"));
        marketThreeSendTv.setTextColor(Color.parseColor("#636363"));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, because the view tree is gone while the fragment itself
        // may live on.
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.market_three_model_ll, R.id.market_three_send_ll})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.market_three_model_ll:
                // Permission is checked again on each click. A refused tab shows a toast and the
                // current tab stays as it is.
                if (PermissionUtil.getFunctionPermission("page", functionPermissionList) <= 4) {
                    IsFragment = false;
                    setSelect(0);
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;

            case R.id.market_three_send_ll:
                if (PermissionUtil.getFunctionPermission("forward", functionPermissionList) <= 4) {
                    IsFragment = true;
                    setSelect(1);

                    // Posted after the forward tab is shown, for whatever subscribes on the
                    // default bus.
                    EventBus.getDefault().post(new Event("add_micro_forward"));

                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            default: {

                break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming repeats the event only when the forward tab was the last one clicked.
        if (IsFragment) {

            EventBus.getDefault().post(new Event("add_micro_forward"));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being hidden by the parent sends Is_add_micro_forward. Being shown again re-sends
        // add_micro_forward under the same IsFragment rule as onResume.
        if (hidden) {
            EventBus.getDefault().post(new Event("Is_add_micro_forward"));
        } else {
            if (IsFragment) {

                EventBus.getDefault().post(new Event("add_micro_forward"));
            }
        }

    }
}
