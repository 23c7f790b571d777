/*
 * Hosts MarketMicroPageFragment and MicroForwardFragment as child fragments in one container and
 * picks which one to show from a stored function-permission list. onCreateView binds the views,
 * loads the list and selects the first permitted tab. setSelect hides every child already created,
 * then shows or adds the chosen one and recolors the two labels. The IsFragment flag records
 * whether the forward tab was last picked by a click, so onResume and onHiddenChanged can post
 * add_micro_forward again on the default EventBus.
 */
package com.fenrono.windtalker.fragment;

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

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 微营销tab下的微页面、微转发fragment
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
    MarketMicroPageFragment marketMicroPageFragment;
    @Bind(R.id.market_three_content)
    FrameLayout marketThreeContent;
    MicroForwardFragment microForwardFragment;
    /**
     * Set to true only by a click on the forward row. onResume and onHiddenChanged read it before
     * posting add_micro_forward.
     */
    private boolean IsFragment;
    /**
     * Tab index for setSelect at startup: 0 selects MarketMicroPageFragment and 1 selects
     * MicroForwardFragment.
     */
    private int commitCode;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList=new ArrayList<FunctionPermissionData.DataBeanX.DataBean>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_three_fragment, container, false);
        ButterKnife.bind(this, view);
        marketThreeModelTv.setText("微页面");
        marketThreeSendTv.setText("微转发");
        // Every permission check, here and in onClick, reads this list.
        functionPermissionList= SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");
        IsFragment = false;
        //微页面
        if (PermissionUtil.getFunctionPermission("page", functionPermissionList) <= 4) {
            commitCode = 0;
        } else if (PermissionUtil.getFunctionPermission("forward", functionPermissionList) <= 4) {
            commitCode = 1;
        }
        setSelect(commitCode);
        return view;

}

    private void setSelect(int i) {
        clearState();
        // The child fragment manager places the tabs inside this fragment's market_three_content
        // container.
        android.support.v4.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hiding both children first leaves only the chosen one visible. Each child is added once,
        // on its first selection, and is only shown after that, so the same instance is reused
        // across tab switches.
        hide(transaction);
        switch (i) {
            case 0:
                marketThreeModelTv.setTextColor(Color.parseColor("#43538c"));
                if (marketMicroPageFragment == null) {
                    marketMicroPageFragment = new MarketMicroPageFragment();
                    transaction.add(R.id.market_three_content, marketMicroPageFragment);
                } else {
                    transaction.show(marketMicroPageFragment);
                }
                break;
            case 1:
                marketThreeSendTv.setTextColor(Color.parseColor("#43538c"));
                if (microForwardFragment == null) {
                    microForwardFragment = new MicroForwardFragment();
                    transaction.add(R.id.market_three_content, microForwardFragment);
                } else {
                    transaction.show(microForwardFragment);
                }
                break;
        }
        // A single commit applies the hide, add and show steps together.
        transaction.commit();
    }

    private void hide(android.support.v4.app.FragmentTransaction transaction) {
        if (marketMicroPageFragment != null) {
            transaction.hide(marketMicroPageFragment);
        }
        if (microForwardFragment != null) {
            transaction.hide(microForwardFragment);
        }
    }

    /**
     * Sets both labels to #636363 so that setSelect recolors only the selected one.
     */
    private void clearState() {
        marketThreeModelTv.setTextColor(Color.parseColor("#636363"));
        marketThreeSendTv.setTextColor(Color.parseColor("#636363"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.market_three_model_ll, R.id.market_three_send_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.market_three_model_ll:
                // Permission is checked again on every click. When it is refused, the current tab
                // stays and only a toast is shown.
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
                    // Posted on every click of the forward row, even when that tab is already
                    // selected.
                    Event eventTwo = new Event("add_micro_forward");
                    EventBus.getDefault().post(eventTwo);
                } else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }

                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the event again on resume only when forward was the last tab picked by a click.
        if (IsFragment) {
            Event eventTwo = new Event("add_micro_forward");
            EventBus.getDefault().post(eventTwo);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding always posts Is_add_micro_forward, whichever tab is selected. Showing again posts
        // add_micro_forward only when IsFragment is set, as onResume does.
        if (hidden) {
            Event eventTwo = new Event("Is_add_micro_forward");
            EventBus.getDefault().post(eventTwo);
        } else {
            if (IsFragment) {
                Event eventTwo = new Event("add_micro_forward");
                EventBus.getDefault().post(eventTwo);
            }
        }
    }
}
