/*
 * Shows a four-tab section in which a header tap swaps which child fragment is visible in
 * market_four_content and highlights that header's label. onCreateView inflates and binds the
 * layout, sets the first label's text and opens tab 0, and later switches go from onClick into
 * setSelect. Each child fragment is created only when its tab is first opened, added under a fixed
 * tag and afterwards just hidden or shown, so its state is kept while another tab is open.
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

public class MarketWeChatGroupFragment extends Fragment {

    /**
     * Child fragments for tabs 0 to 3, tagged model, send, group and friend. Each is null until
     * its tab is first opened or it is found by tag.
     */
    ThreeWeChatModelFragment modelFragment;
    ThreeWechatSendFragment sendFragment;
    MarketChatGroupFragment groupFragment;
    MarketChatFriendFragment friendFragment;
    @Bind(R.id.market_four_mes_tv)
    TextView marketThreeModelTv;
    @Bind(R.id.market_four_mes_ll)
    LinearLayout marketThreeModelLl;
    @Bind(R.id.market_four_send_tv)
    TextView marketThreeSendTv;
    @Bind(R.id.market_four_send_ll)
    LinearLayout marketThreeSendLl;
    @Bind(R.id.market_four_group_tv)
    TextView marketFourGroupTv;
    @Bind(R.id.market_four_group_ll)
    LinearLayout marketFourGroupLl;
    @Bind(R.id.market_four_friend_tv)
    TextView marketFourFriendTv;
    @Bind(R.id.market_four_friend_ll)
    LinearLayout marketFourFriendLl;
    @Bind(R.id.market_four_content)
    FrameLayout marketThreeContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_four_fragment, container, false);
        ButterKnife.bind(this, view);
        // Binding comes first because init and setSelect both use the bound views.
        init();
        setSelect(0);
        return view;
    }

    private void init() {

        // Only tab 0's label text is set in code. The other three labels are not set here.
        marketThreeModelTv.setText("信息模板");
    }

    private void setSelect(int i) {
        // Resets all four labels to the default colour, so only the tab chosen below ends up
        // highlighted.
        clearState();
        FragmentManager fm = getChildFragmentManager();
        // The tag lookup picks up fragments the child manager already holds, for instance after
        // the view is recreated, so they are shown rather than added a second time.
        if (modelFragment == null) {
            modelFragment = (ThreeWeChatModelFragment) fm.findFragmentByTag("model");
        }
        if (sendFragment == null) {
            sendFragment = (ThreeWechatSendFragment) fm.findFragmentByTag("send");
        }
        if (groupFragment == null) {
            groupFragment = (MarketChatGroupFragment) fm.findFragmentByTag("group");
        }
        if (friendFragment == null) {
            friendFragment = (MarketChatFriendFragment) fm.findFragmentByTag("friend");
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Hides every existing child first. For example, setSelect(2) after tab 0 hides the model
        // fragment, creates the group fragment and adds it under group. A later setSelect(0) hides
        // group and shows model again.
        hide(transaction);
        // Any i other than 0 to 3 matches no case, leaving every child hidden and every label in
        // the default colour once the transaction commits.
        switch (i) {
            case 0:

                marketThreeModelTv.setTextColor(Color.parseColor("#43538c"));
                if (modelFragment == null) {
                    modelFragment = new ThreeWeChatModelFragment();
                    transaction.add(R.id.market_four_content, modelFragment, "model");
                } else {
                    transaction.show(modelFragment);
                }

                break;
            case 1:

                marketThreeSendTv.setTextColor(Color.parseColor("#43538c"));
                if (sendFragment == null) {
                    sendFragment = new ThreeWechatSendFragment();
                    transaction.add(R.id.market_four_content, sendFragment, "send");
                } else {
                    transaction.show(sendFragment);
                }

                break;
            case 2:
                marketFourGroupTv.setTextColor(Color.parseColor("#43538c"));
                if (groupFragment == null) {
                    groupFragment = new MarketChatGroupFragment();
                    transaction.add(R.id.market_four_content, groupFragment, "group");
                } else {
                    transaction.show(groupFragment);
                }


                break;
            case 3:
                marketFourFriendTv.setTextColor(Color.parseColor("#43538c"));
                if (friendFragment == null) {
                    friendFragment = new MarketChatFriendFragment();
                    transaction.add(R.id.market_four_content, friendFragment, "friend");
                } else {
                    transaction.show(friendFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hide(FragmentTransaction trans) {

        if (modelFragment != null) {
            trans.hide(modelFragment);
        }
        if (sendFragment != null) {
            trans.hide(sendFragment);
        }
        if (groupFragment != null) {
            trans.hide(groupFragment);
        }
        if (friendFragment != null) {
            trans.hide(friendFragment);
        }

    }

    private void clearState() {
        marketThreeModelTv.setTextColor(Color.parseColor("#636363"));
        marketThreeSendTv.setTextColor(Color.parseColor("#636363"));
        marketFourGroupTv.setTextColor(Color.parseColor("#636363"));
        marketFourFriendTv.setTextColor(Color.parseColor("#636363"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view references. The child fragment fields survive, so setSelect reuses
        // them when the view is created again.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.market_four_mes_ll, R.id.market_four_send_ll, R.id.market_four_group_ll, R.id.market_four_friend_ll})
    public void onClick(View view) {
        // Maps each header container to its tab index: message template 0, send 1, group 2, friend
        // 3.
        switch (view.getId()) {
            case R.id.market_four_mes_ll:
                setSelect(0);
                break;
            case R.id.market_four_send_ll:
                setSelect(1);
                break;
            case R.id.market_four_group_ll:
                setSelect(2);
                break;
            case R.id.market_four_friend_ll:
                setSelect(3);
                break;
        }
    }
}
