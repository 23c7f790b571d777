/*
 * Shows a three-tab telephone section. Tapping a header swaps which child fragment is visible
 * inside market_flash_content, recolors the header labels and moves an underline indicator.
 * onCreateView inflates and binds the layout, labels the tabs and opens tab 0, and every later
 * switch goes from onClick into select. Child fragments are created lazily, added once under a
 * class-name tag and afterwards only hidden or shown. The static indexCode records the open tab,
 * so onHiddenChanged and onResume can post EventBus events for tab 0 based on
 * TelCalloutRecodeFragment.isShowReset.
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
import com.fenrono.oem.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class MarketTelFragment extends Fragment {


    /**
     * Child fragments for tabs 0, 1 and 2. Each stays null until its tab is first opened or it is
     * found again by tag in the child fragment manager.
     */
    TelCalloutRecodeFragment modelFragment;
    TelCusCallinFragment cardFragment;
    TelUnkonwFragment sendFragment;
    @Bind(R.id.include_top)
    View include_top;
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
    @Bind(R.id.left_line)
    View left_line;
    @Bind(R.id.center_line)
    View center_line;
    @Bind(R.id.right_line)
    View right_line;
    @Bind(R.id.market_flash_content)
    FrameLayout marketFlashContent;
    /**
     * Because it is static, it is shared by every instance of this fragment and outlives view
     * recreation. initText resets it to 0, and select sets it to the tab being opened.
     */
    public static int indexCode = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.market_flash_fragment, container, false);
        // Binding must come before initText and select, which both use the bound views.
        ButterKnife.bind(this, view);
        initText();
        select(0);
        return view;
    }

    private void initText() {
        // Keeps indexCode in step with the select(0) that follows, since the static value may
        // still hold a tab from an earlier view.
        indexCode = 0;
        include_top.setVisibility(View.GONE);
        // Tab labels for outgoing call records, customer incoming calls and unknown calls, in tab
        // order 0, 1, 2.
        marketFalshModelTv.setText("呼出记录");
        marketFalshCardTv.setText("客户呼入");
        marketFalshSendTv.setText("未知电话");
    }

    private void select(int index) {
        // Resets all three labels to the default colour before one is highlighted below.
        clearState();
        FragmentManager fm = getChildFragmentManager();
        // After recreation the child manager may already hold fragments restored under their
        // class-name tags. Looking them up first means they are shown instead of a second copy
        // being added.
        if (modelFragment == null) {
            modelFragment = (TelCalloutRecodeFragment) fm.findFragmentByTag(TelCalloutRecodeFragment.class.getName());
        }
        if (cardFragment == null) {
            cardFragment = (TelCusCallinFragment) fm.findFragmentByTag(TelCusCallinFragment.class.getName());
        }
        if (sendFragment == null) {
            sendFragment = (TelUnkonwFragment) fm.findFragmentByTag(TelUnkonwFragment.class.getName());
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // Hides every known child so only the chosen one is visible after commit. For example,
        // select(0) on a fresh view adds the callout fragment, a later select(1) hides it and adds
        // the call-in fragment, and select(0) again hides call-in and shows the existing callout
        // fragment.
        hide(transaction);
        selectIndex(index);

        // An index outside 0 to 2 matches no case. The transaction then commits with every child
        // hidden, no label highlighted, the indicator lines unchanged and indexCode untouched.
        switch (index) {
            case 0:
                indexCode = 0;
                marketFalshModelTv.setTextColor(Color.parseColor("#6b88f1"));
                if (modelFragment == null) {
                    modelFragment = new TelCalloutRecodeFragment();
                    transaction.add(R.id.market_flash_content, modelFragment, TelCalloutRecodeFragment.class.getName());
                } else {
                    transaction.show(modelFragment);
                }
                break;
            case 1:
                indexCode = 1;
                marketFalshCardTv.setTextColor(Color.parseColor("#6b88f1"));
                if (cardFragment == null) {
                    cardFragment = new TelCusCallinFragment();
                    transaction.add(R.id.market_flash_content, cardFragment, TelCusCallinFragment.class.getName());
                } else {
                    transaction.show(cardFragment);
                }
                break;
            case 2:
                indexCode = 2;
                marketFalshSendTv.setTextColor(Color.parseColor("#6b88f1"));
                if (sendFragment == null) {
                    sendFragment = new TelUnkonwFragment();
                    transaction.add(R.id.market_flash_content, sendFragment, TelUnkonwFragment.class.getName());
                } else {
                    transaction.show(sendFragment);
                }
                break;
        }
        // commit schedules the transaction, so the switch takes effect asynchronously rather than
        // before select returns.
        transaction.commit();
    }

    /**
     * Makes exactly one of the three indicator lines visible under the chosen tab. INVISIBLE keeps
     * each hidden line's layout space, unlike GONE.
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
        // Clears the bound view fields. The child fragment fields are not cleared, so select
        // reuses them when the view is created again.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.market_falsh_model_ll, R.id.market_falsh_card_ll, R.id.market_falsh_send_ll})
    public void onClick(View view) {
        // Each header container maps to its tab index. The click arrives through the debounced
        // listener attached when the view is bound.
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
        }
    }

    private void clearState() {
        marketFalshModelTv.setTextColor(Color.parseColor("#373d41"));
        marketFalshCardTv.setTextColor(Color.parseColor("#373d41"));
        marketFalshSendTv.setTextColor(Color.parseColor("#373d41"));
    }

    private void hide(FragmentTransaction trans) {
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

    /**
     * Posts no_show_query_iv whenever this fragment is hidden. When it is shown again, it posts
     * only if tab 0 is open, choosing show_reset_tv or show_query_iv from
     * TelCalloutRecodeFragment.isShowReset. Tabs 1 and 2 post nothing on reveal.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            EventBus.getDefault().post(new Event("no_show_query_iv"));
        } else {
            if (indexCode == 0) {
                if (TelCalloutRecodeFragment.isShowReset) {
                    EventBus.getDefault().post(new Event("show_reset_tv"));
                } else {

                    EventBus.getDefault().post(new Event("show_query_iv"));
                }
            }
        }
    }

    /**
     * Repeats the shown branch of onHiddenChanged when a visible fragment returns to the
     * foreground. A hidden fragment posts nothing here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            LogUtils.e("onResume...........");
            if (indexCode == 0) {
                if (TelCalloutRecodeFragment.isShowReset) {
                    EventBus.getDefault().post(new Event("show_reset_tv"));
                } else {
                    EventBus.getDefault().post(new Event("show_query_iv"));
                }
            }
        }
    }
}
