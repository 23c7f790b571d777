/*
 * Switches the content frame between two child fragments, one for each of the two clickable rows,
 * like a two-tab bar. onCreateView binds the views and selects the first tab. Each tap runs
 * setSelect, which greys both labels, hides every existing child, then shows or adds the chosen
 * one and highlights its label in a single transaction. A child is created only when neither its
 * field nor a tag lookup finds it.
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
     * These stay null until their tab is first shown or a tag lookup in setSelect finds them.
     */
    ThreeEmailModelFragment modelFragment;
    ThreeEmailSendFragment sendFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_three_fragment, container, false);
        ButterKnife.bind(this, view);
        init();
        // Index 0 shows the model child; this runs on every view creation, after init has set the
        // first label's text.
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
        }
    }

    private void setSelect(int i) {
        clearState();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After the fragment is recreated these fields start null while the child manager may
        // still hold the old children, so looking them up by tag keeps a second copy from being
        // added.
        if (modelFragment == null) {
            modelFragment = (ThreeEmailModelFragment) fragmentManager.findFragmentByTag("model");
        }
        if (sendFragment == null) {
            sendFragment = (ThreeEmailSendFragment) fragmentManager.findFragmentByTag("send");
        }
        // Hiding both first means only the chosen child is left visible once the transaction
        // commits.
        hide(transaction);
        switch (i) {
            case 0:
                marketThreeModelTv.setTextColor(Color.parseColor("#43538c"));
                if (modelFragment == null) {
                    modelFragment = new ThreeEmailModelFragment();
                    // The tag given here is the one the lookup above searches for.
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
        }
        // commit is asynchronous, so the switch shows up when the main thread runs the
        // transaction.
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
