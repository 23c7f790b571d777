/*
 * Hosts two child fragments in one content frame and switches between them with two tabs: index 0
 * shows ThreeMessageModelFragment and index 1 ThreeMessageSendFragment. Each switch goes through
 * setSelect. It resets both tab texts to the plain color and hides whichever children exist, then
 * highlights the chosen tab, moves the underline and adds or shows the chosen child, all in one
 * transaction. Each child is created the first time its tab is chosen and reused after that, so it
 * keeps its state across switches.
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

public class MarketMessageFragment extends Fragment {
    @Bind(R.id.left_line)
    View left_line;
    @Bind(R.id.right_line)
    View right_line;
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
     * Null until first needed. setSelect also fills these by tag from the child fragment manager,
     * so a child the manager already holds under that tag is reused rather than added a second
     * time.
     */
    ThreeMessageModelFragment modelFragment;
    ThreeMessageSendFragment sendFragment;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.market_three_fragment, container, false);
        ButterKnife.bind(this, view);

        // The first tab is selected when the view is created.
        setSelect(0);
        return view;

    }
    //定义一个选中某个index的方法
    private void setSelect(int index) {
        clearState();
        FragmentManager fm =getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The tag lookups come before hide, so children found by tag are hidden as well.
        if (modelFragment == null) {
            modelFragment = (ThreeMessageModelFragment) fm.findFragmentByTag("model");
        }
        if (sendFragment == null) {
            sendFragment = (ThreeMessageSendFragment) fm.findFragmentByTag("send");
        }
        hide(transaction);
        //通过判断点击的是哪一个来定义
        switch (index) {
            case 0:
                selectIndex(0);
                marketThreeModelTv.setTextColor(Color.parseColor("#6b88f1"));
                if (modelFragment == null) {
                    modelFragment = new ThreeMessageModelFragment();
                    // Adding under a tag lets the lookup above find this child on later calls.
                    transaction.add(R.id.market_three_content, modelFragment, "model");
                } else {
                    transaction.show(modelFragment);
                }
                break;

            case 1:
                selectIndex(1);
                marketThreeSendTv.setTextColor(Color.parseColor("#6b88f1"));
                if (sendFragment == null) {
                    sendFragment = new ThreeMessageSendFragment();
                    transaction.add(R.id.market_three_content, sendFragment, "send");
                } else {
                    transaction.show(sendFragment);
                }
                break;
        }
        // The hide, add and show steps are committed together, so afterwards only the chosen child
        // is visible.
        transaction.commit();
    }
    /**
     * Shows the underline under the chosen tab and sets the other INVISIBLE, which keeps its space
     * in the layout.
     */
    private void selectIndex(int index) {
        switch (index) {
            case 0:
                left_line.setVisibility(View.VISIBLE);
                right_line.setVisibility(View.INVISIBLE);
                break;
            case 1:
                left_line.setVisibility(View.INVISIBLE);
                right_line.setVisibility(View.VISIBLE);
                break;
        }
    }
    //隐藏所有Fragment,避免fragment混乱
    private void hide(FragmentTransaction transaction) {
        if (modelFragment != null) {
            transaction.hide(modelFragment);
        }
        if (sendFragment != null) {
            transaction.hide(sendFragment);
        }
    }
    /**
     * Both tabs get the plain color first, so only the one chosen in setSelect ends up
     * highlighted.
     */
    private void clearState() {
        marketThreeModelTv.setTextColor(Color.parseColor("#373d41"));//灰色
        marketThreeSendTv.setTextColor(Color.parseColor("#373d41"));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.market_three_model_ll,R.id.market_three_send_ll})
    public void onClick(View view) {
        // Each tab container maps to one index of setSelect. Tapping the tab already shown just
        // hides and re-shows the same child.
        switch (view.getId()) {
            case R.id.market_three_model_ll://模板
                setSelect(0);
                break;
            case R.id.market_three_send_ll://群发
                setSelect(1);
                break;

        }
    }

}
