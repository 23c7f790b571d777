/*
 * Hosts the email marketing section as two tabs, each one a child fragment placed in the
 * market_three_content container. onCreateView binds the views, sets the first tab's label and
 * selects tab 0, and clicks on either tab row call setSelect with 0 or 1. setSelect resets both
 * label colors, hides each child it knows about, then adds the chosen child on first use or shows
 * it afterwards. Each child is created once and kept hidden while the other one is visible.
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

/**
 * 描述：市场营销--邮件
 */

public class MarketEmailFragment extends Fragment {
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
     * Stays null until it is first shown or recovered by its tag from the child fragment manager
     * in setSelect.
     */
    ThreeEmailModelFragment modelFragment;
    ThreeEmailSendFragment sendFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.market_three_fragment,container,false);
        ButterKnife.bind(this, view);
        init();
        setSelect(0);
        return view;
    }

    private void init() {
        marketThreeModelTv.setText("全部邮件");
    }


    @OnClick({R.id.market_three_model_ll, R.id.market_three_send_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.market_three_model_ll:
                setSelect(0);
                break;
            case R.id.market_three_send_ll:
                setSelect(1);
                break;
            default:
                break;
        }
    }



    private void setSelect(int i) {
        //清空状态
        clearState();
        //fragmentManager
        FragmentManager manager = getChildFragmentManager();
        // After the view is rebuilt, the child manager may still hold children added earlier;
        // looking them up by the same tags used in add avoids adding a second copy.
        if (modelFragment == null) {
            modelFragment = (ThreeEmailModelFragment) manager.findFragmentByTag("model");
        }
        if (sendFragment == null) {
            sendFragment = (ThreeEmailSendFragment) manager.findFragmentByTag("send");
        }
        //fragment事务
        FragmentTransaction transaction = manager.beginTransaction();
        //先hide掉所有的fragment
        hide(transaction);
        //根据i来选择要显示那种fragment
        switch (i) {
            case 0:
                marketThreeModelTv.setTextColor(Color.parseColor("#43538c"));
                // The first selection adds the child under its tag; later selections only show it
                // again, since hide left it in the container.
                if (modelFragment == null) {
                    modelFragment = new ThreeEmailModelFragment();
                    transaction.add(R.id.market_three_content, modelFragment, "model");
                } else {
                    transaction.show(modelFragment);
                }
                break;
            case 1:
                marketThreeSendTv.setTextColor(Color.parseColor("#43538c"));
                if (sendFragment == null) {
                    sendFragment = new ThreeEmailSendFragment();
                    transaction.add(R.id.market_three_content, sendFragment, "send");
                } else {
                    transaction.show(sendFragment);
                }
                break;
            // Any other index leaves both children hidden and both labels in the neutral color.
            default:
                break;

        }
        // commit schedules the transaction instead of running it at once, so the chosen child
        // appears a little later.
        transaction.commit();
    }

    private void hide(FragmentTransaction transaction) {
        if (modelFragment != null) {
            transaction.hide(modelFragment);
        }
        if (sendFragment != null) {
            transaction.hide(sendFragment);
        }


    }

    /**
     * Both labels go back to the neutral color so that only the tab picked in setSelect is
     * highlighted afterwards.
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
}
