/*
 * A two-tab container: tapping a header row calls setSelect, which recolors the headers, moves the
 * underline and shows one of two child fragments in market_three_content. Each child is created
 * the first time its tab is selected and is added with the tag "model" or "send". Later selections
 * hide and show the children instead of replacing them, so their state survives tab switches.
 */
package com.fenrono.windtalker.fragment;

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

import com.fenrono.windtalker.R;

public class MarketMessageFragment extends Fragment {

    @Bind(R.id.market_three_model_tv)
    TextView marketThreeModelTv;
    @Bind(R.id.market_three_model_ll)
    LinearLayout marketThreeModelLl;
    @Bind(R.id.market_three_send_tv)
    TextView marketThreeSendTv;
    @Bind(R.id.left_line)
    View left_line;
    @Bind(R.id.right_line)
    View right_line;
    @Bind(R.id.market_three_send_ll)
    LinearLayout marketThreeSendLl;
    @Bind(R.id.market_three_content)
    FrameLayout marketThreeContent;
    /**
     * Created lazily in setSelect, or recovered from the child manager by tag.
     */
    ThreeMessageModelFragment modelFragment;
    ThreeMessageSendFragment sendFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_three_fragment, container, false);
        ButterKnife.bind(this, view);
        // The view opens on the model tab.
        setSelect(0);
        return view;
    }

    private void setSelect(int i) {
        // Both headers go back to the gray color before the selected one is highlighted.
        clearState();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After a restore the child manager already holds the children; pick them up again.
        if (modelFragment == null)
            modelFragment = (ThreeMessageModelFragment) fragmentManager.findFragmentByTag("model");
        if (sendFragment == null)
            sendFragment = (ThreeMessageSendFragment) fragmentManager.findFragmentByTag("send");
        // Both existing children are hidden first, so only the selected one is visible after the
        // commit.
        hide(transaction);
        switch (i) {
            case 0:
                selectIndex(0);
                marketThreeModelTv.setTextColor(Color.parseColor("#6b88f1"));
                // The first visit adds the child with its tag, so findFragmentByTag can recover it
                // later. Later visits only show it.
                if (modelFragment == null) {
                    modelFragment = new ThreeMessageModelFragment();
                    transaction.add(R.id.market_three_content, modelFragment, "model");
                } else
                    transaction.show(modelFragment);
                break;
            case 1:
                selectIndex(1);
                marketThreeSendTv.setTextColor(Color.parseColor("#6b88f1"));
                if (sendFragment == null) {
                    sendFragment = new ThreeMessageSendFragment();
                    transaction.add(R.id.market_three_content, sendFragment, "send");
                } else
                    transaction.show(sendFragment);
                break;
        }
        // Hide, add or show, all in one transaction.
        transaction.commit();
    }

    /**
     * 选择指示器
     */
    private void selectIndex(int index) {
        // INVISIBLE keeps the line's space in the layout, so the headers do not shift when the
        // tabs switch.
        if (index == 0) {
            left_line.setVisibility(View.VISIBLE);
            right_line.setVisibility(View.INVISIBLE);
        } else {
            left_line.setVisibility(View.INVISIBLE);
            right_line.setVisibility(View.VISIBLE);
        }
    }

    private void hide(FragmentTransaction transaction) {
        if (modelFragment != null)
            transaction.hide(modelFragment);
        if (sendFragment != null)
            transaction.hide(sendFragment);

    }

    private void clearState() {
        marketThreeModelTv.setTextColor(Color.parseColor("#373d41"));
        marketThreeSendTv.setTextColor(Color.parseColor("#373d41"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Both header rows route here, and each selects its own tab.
     */
    @OnClick({R.id.market_three_model_ll, R.id.market_three_send_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.market_three_model_ll:
                setSelect(0);
                break;
            case R.id.market_three_send_ll:
                setSelect(1);
                break;

        }
    }

}
