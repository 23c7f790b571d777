/*
 * Runs a four-tab screen that swaps four child fragments inside one FrameLayout. onCreateView
 * inflates the layout, binds the views, sets the first tab's label and selects tab 0. Each tab
 * click goes through onClick to setSelect. setSelect greys all labels, recovers any children the
 * child FragmentManager already holds by their short tags, and hides them all. It then highlights
 * the chosen label and shows or adds that tab's fragment in one committed transaction. No
 * current-tab index is stored; the highlighted label and the visible child are the only record of
 * it.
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

public class MarketWeChatGroupFragment extends Fragment {
    /**
     * Cached children, each null until setSelect finds it by tag or creates it. hide and the show
     * branches use these fields to reuse instances.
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
    @Bind(R.id.market_four_content)
    FrameLayout marketThreeContent;
    @Bind(R.id.market_four_group_tv)
    TextView marketFourGroupTv;
    @Bind(R.id.market_four_group_ll)
    LinearLayout marketFourGroupLl;
    @Bind(R.id.market_four_friend_tv)
    TextView marketFourFriendTv;
    @Bind(R.id.market_four_friend_ll)
    LinearLayout marketFourFriendLl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_four_fragment, container, false);
        ButterKnife.bind(this, view);

        init();
        // Tab 0 is selected on every view creation.
        setSelect(0);
        return view;
    }

    /**
     * Only the first tab's label is set in code; the other three keep whatever text the layout
     * gives them.
     */
    private void init() {
        marketThreeModelTv.setText("信息模板");
    }

    private void setSelect(int index) {
        // Every label is greyed before the chosen one is coloured, so the previously highlighted
        // label does not stay highlighted.
        clearState();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The tags model, send, group and friend must match the ones passed to add below.
        // Otherwise a fragment that the child FragmentManager kept across a restore would not be
        // found, and a second copy would be added to the container.
        if (modelFragment == null) {
            modelFragment = (ThreeWeChatModelFragment) manager.findFragmentByTag("model");
        }
        if (sendFragment == null) {
            sendFragment = (ThreeWechatSendFragment) manager.findFragmentByTag("send");
        }
        if (groupFragment == null) {
            groupFragment = (MarketChatGroupFragment) manager.findFragmentByTag("group");
        }
        if (friendFragment == null) {
            friendFragment = (MarketChatFriendFragment) manager.findFragmentByTag("friend");
        }
        // All known children are hidden before the switch, so only the selected one is visible
        // after commit. An index above 3 leaves every child hidden and every label grey.
        hide(transaction);
        switch (index) {
            case 0:
                marketThreeModelTv.setTextColor(Color.parseColor("#43538c"));
                // The first visit creates the fragment and adds it with its tag; later visits show
                // the cached instance without recreating it.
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
            default:
                break;
        }
        // The hide, show and add calls queued above all take effect in this single commit.
        transaction.commit();
    }

    // 隐藏所有的fragment
    private void hide(FragmentTransaction transaction) {
        // Null checks skip children that were never created or found.
        if (modelFragment != null) {
            transaction.hide(modelFragment);
        }
        if (sendFragment != null) {
            transaction.hide(sendFragment);
        }
        if (groupFragment != null) {
            transaction.hide(groupFragment);
        }
        if (friendFragment != null) {
            transaction.hide(friendFragment);
        }
    }

    // 清除控件样式
    private void clearState() {
        marketThreeModelTv.setTextColor(Color.parseColor("#636363"));
        marketThreeSendTv.setTextColor(Color.parseColor("#636363"));
        marketFourGroupTv.setTextColor(Color.parseColor("#636363"));
        marketFourFriendTv.setTextColor(Color.parseColor("#636363"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached child fragment fields are not cleared, so a later setSelect takes the show
        // branch for any child already created.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.market_four_mes_ll, R.id.market_four_send_ll, R.id.market_four_group_ll, R.id.market_four_friend_ll})
    public void onClick(View view) {
        // Maps the four row ids to indexes 0 to 3; clicks from any other id are ignored.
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
            default:
                break;
        }
    }
}
