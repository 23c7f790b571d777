/*
 * Hosts a three-tab screen whose tabs switch between three child fragments stacked in one
 * FrameLayout, and uses EventBus to tell other components which toolbar control to show.
 * onCreateView inflates the layout, binds the views, sets the tab labels and selects tab 0. Each
 * tab click calls select, which resets the label colours, looks up any children the child
 * FragmentManager already holds, hides all of them, and then shows or adds the chosen one in a
 * single transaction. The static indexCode records the current tab and is read by onHiddenChanged
 * and onResume, which post events only while tab 0 is current.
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
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class MarketTelFragment extends Fragment {
    /**
     * Cached child fragments, each null until select either finds it by its class-name tag or
     * creates it. They let hide and show reuse existing instances instead of adding duplicates.
     */
    TelCalloutRecodeFragment modelFragment;
    TelCusCallinFragment cardFragment;
    TelUnkonwFragment sendFragment;
    @Bind(R.id.include_top)
    View include_top;
    @Bind(R.id.center_line)
    View center_line;
    @Bind(R.id.left_line)
    View left_line;
    @Bind(R.id.right_line)
    View right_line;
    @Bind(R.id.market_falsh_model_tv)
    TextView marketFalshModelTv;
    @Bind(R.id.market_falsh_model_ll)
    LinearLayout marketFalshModelLl;
    @Bind(R.id.market_falsh_card_tv)
    TextView marketFalshCardTv;
    @Bind(R.id.market_falsh_card_ll)
    LinearLayout marketFalshCardLl;
    @Bind(R.id.market_falsh_send_tv)
    TextView marketFalshSendTv;
    @Bind(R.id.market_falsh_send_ll)
    LinearLayout marketFalshSendLl;
    @Bind(R.id.market_flash_content)
    FrameLayout marketFlashContent;

    /**
     * Because it is static, this value is shared by every instance of this fragment and outlives
     * any one instance. initText resets it to 0 and select sets it to the chosen tab.
     */
    public static int indexCode;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_flash_fragment, container, false);
        ButterKnife.bind(this, view);
        initText();

        // Tab 0 is selected on every view creation, so the first tab is the default page.
        select(0);
        return view;
    }

    /**
     * Besides hiding the top include and setting the three labels, this resets indexCode before
     * the first select runs.
     */
    private void initText() {
        indexCode = 0;
        include_top.setVisibility(View.GONE);
        marketFalshModelTv.setText("呼出记录");
        marketFalshCardTv.setText("客户呼入");
        marketFalshSendTv.setText("未知电话");
    }

    private void select(int index) {
        clearState();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        // After a restore, the child FragmentManager can already hold these fragments while the
        // fields are still null. Looking them up by the same tag that add uses keeps select from
        // adding a second copy to the container.
        if (modelFragment == null) modelFragment = (TelCalloutRecodeFragment) manager.findFragmentByTag(TelCalloutRecodeFragment.class.getName());
        if (cardFragment == null) cardFragment = (TelCusCallinFragment) manager.findFragmentByTag(TelCusCallinFragment.class.getName());
        if (sendFragment == null) sendFragment = (TelUnkonwFragment) manager.findFragmentByTag(TelUnkonwFragment.class.getName());
        // Every known child is hidden first, so after commit only the chosen one is visible. An
        // index outside 0 to 2 falls to default and commits with every child hidden and no label
        // highlighted.
        hide(trans);

        switch (index) {
            case 0:
                selectIndex(0);
                indexCode = 0;
                marketFalshModelTv.setTextColor(Color.parseColor("#6b88f1"));
                // The first visit to a tab adds the fragment under its class-name tag; later
                // visits only show the instance kept in the field, without recreating it.
                if (modelFragment == null) {
                    modelFragment = new TelCalloutRecodeFragment();
                    trans.add(R.id.market_flash_content, modelFragment, TelCalloutRecodeFragment.class.getName());
                } else {
                    trans.show(modelFragment);
                }
                break;
            case 1:
                selectIndex(1);
                indexCode = 1;
                marketFalshCardTv.setTextColor(Color.parseColor("#6b88f1"));
                if (cardFragment == null) {
                    cardFragment = new TelCusCallinFragment();
                    trans.add(R.id.market_flash_content, cardFragment, TelCusCallinFragment.class.getName());
                } else {
                    trans.show(cardFragment);
                }
                break;
            case 2:
                selectIndex(2);
                indexCode = 2;
                marketFalshSendTv.setTextColor(Color.parseColor("#6b88f1"));
                if (sendFragment == null) {
                    sendFragment = new TelUnkonwFragment();
                    trans.add(R.id.market_flash_content, sendFragment, TelUnkonwFragment.class.getName());
                } else {
                    trans.show(sendFragment);
                }
                break;
            default:
                break;
        }
        // The hide, show and add calls queued above all take effect in this one commit.
        trans.commit();
    }

    /**
     * Shows the underline of the chosen tab and makes the other two INVISIBLE, which keeps their
     * space in the layout. For example, index 1 leaves only center_line visible. Any other index
     * changes nothing.
     */
    private void selectIndex(int index) {
        if (index == 0) {
            left_line.setVisibility(View.VISIBLE);
            center_line.setVisibility(View.INVISIBLE);
            right_line.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            left_line.setVisibility(View.INVISIBLE);
            center_line.setVisibility(View.VISIBLE);
            right_line.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            left_line.setVisibility(View.INVISIBLE);
            center_line.setVisibility(View.INVISIBLE);
            right_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the bound view fields are cleared; the child fragment fields and indexCode keep
        // their values.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.market_falsh_model_ll, R.id.market_falsh_card_ll, R.id.market_falsh_send_ll})
    public void onClick(View view) {
        // Maps each tab row id to its index; clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.market_falsh_model_ll:
                select(0);
                break;
            case R.id.market_falsh_card_ll:
                select(1);
                break;
            case R.id.market_falsh_send_ll:
                select(2);
                break;
            default:
                break;
        }
    }

    // 恢复按钮的文字颜色
    private void clearState() {
        marketFalshModelTv.setTextColor(Color.parseColor("#373d41"));
        marketFalshCardTv.setTextColor(Color.parseColor("#373d41"));
        marketFalshSendTv.setTextColor(Color.parseColor("#373d41"));
    }

    // 隐藏全部的Fragment
    private void hide(FragmentTransaction trans) {
        // Null fields are skipped because a child that was never created or found has nothing to
        // hide.
        if (cardFragment != null) {
            trans.hide(cardFragment);
        }
        if (modelFragment != null) {
            trans.hide(modelFragment);
        }
        if (sendFragment != null) {
            trans.hide(sendFragment);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When hidden, listeners are told to drop the query icon. When shown again, an event is
        // posted only if tab 0 is current: show_reset_tv if the static
        // TelCalloutRecodeFragment.isShowReset flag is set, otherwise show_query_iv. On tabs 1 and
        // 2 nothing is posted.
        if (hidden) {
            Event eventTwo = new Event("no_show_query_iv");
            EventBus.getDefault().post(eventTwo);
        } else {
            if (indexCode == 0) {
                if (TelCalloutRecodeFragment.isShowReset) {
                    Event eventTwo = new Event("show_reset_tv");
                    EventBus.getDefault().post(eventTwo);
                } else {
                    Event eventTwo = new Event("show_query_iv");
                    EventBus.getDefault().post(eventTwo);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isHidden check keeps this fragment from posting while it is hidden. When it is
        // visible, it repeats the tab 0 logic of onHiddenChanged.
        if (!isHidden()) {
            LogUtils.e("onResume...........");
            if (indexCode == 0) {
                if (TelCalloutRecodeFragment.isShowReset) {
                    Event eventTwo = new Event("show_reset_tv");
                    EventBus.getDefault().post(eventTwo);
                } else {
                    Event eventTwo = new Event("show_query_iv");
                    EventBus.getDefault().post(eventTwo);
                }
            }
        }
    }
}
