/*
 * Hosts three child fragments (model, card and send) inside one FrameLayout and switches among
 * them like tabs. Both the initial setup and each tab click end in setSelect. It resets the label
 * colours, picks up any children the child manager already holds, hides all of them, then
 * highlights the chosen label and adds or shows its fragment in one transaction. selectIndex moves
 * the underline and records the tab in indexCode. onHiddenChanged reads indexCode and the static
 * FlashMesSendFragment.isShowReset to decide which event to post on EventBus.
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

import org.greenrobot.eventbus.EventBus;

public class MarketFlashMesragment extends Fragment {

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
     * Each child is created on its first selection and is later found by its tag, so these fields
     * stay null until that tab has been chosen or restored.
     */
    FlashMesCardFragment cardFragment;
    FlashMesModelFragment modelFragment;
    FlashMesSendFragment sendFragment;

    /**
     * Holds the last tab passed to selectIndex (0 model, 1 card, 2 send). onHiddenChanged reads
     * it.
     */
    private int indexCode=0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        view = inflater.inflate(R.layout.market_flash_fragment, container, false);
        // Binding must come before setSelect, since setSelect and the methods it calls write to
        // the bound views.
        ButterKnife.bind(this, view);
        setSelect(0);
        return view;
    }

    /**
     * Changes the visible tab. For example, after the card tab has been opened once, setSelect(1)
     * hides all existing children and shows cardFragment again rather than adding a second copy.
     * An argument outside 0 to 2 resets the colours and hides every child, but shows nothing and
     * leaves indexCode unchanged.
     */
    private void setSelect(int i) {
        clearState();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // After a restore the child manager already holds the children; pick them up again.
        if (modelFragment == null)
            modelFragment = (FlashMesModelFragment) getChildFragmentManager().findFragmentByTag("flash_model");
        if (cardFragment == null)
            cardFragment = (FlashMesCardFragment) getChildFragmentManager().findFragmentByTag("flash_card");
        if (sendFragment == null)
            sendFragment = (FlashMesSendFragment) getChildFragmentManager().findFragmentByTag("flash_send");
        // Hiding every existing child first leaves only the one shown below visible when the
        // transaction commits.
        hide(fragmentTransaction);
        switch (i) {
            case 0:
                selectIndex(0);
                marketFalshModelTv.setTextColor(Color.parseColor("#6b88f1"));
                if (modelFragment == null) {
                    modelFragment = new FlashMesModelFragment();
                    // The tag passed here is the one the lookups above use to find this child
                    // again.
                    fragmentTransaction.add(R.id.market_flash_content, modelFragment, "flash_model");
                } else {
                    fragmentTransaction.show(modelFragment);
                }
                break;
            case 1:
                selectIndex(1);
                marketFalshCardTv.setTextColor(Color.parseColor("#6b88f1"));
                if (cardFragment == null) {
                    cardFragment = new FlashMesCardFragment();
                    fragmentTransaction.add(R.id.market_flash_content, cardFragment, "flash_card");
                } else {
                    fragmentTransaction.show(cardFragment);
                }
                break;
            case 2:
                selectIndex(2);
                marketFalshSendTv.setTextColor(Color.parseColor("#6b88f1"));
                if (sendFragment == null) {
                    sendFragment = new FlashMesSendFragment();
                    fragmentTransaction.add(R.id.market_flash_content, sendFragment, "flash_send");
                } else {
                    fragmentTransaction.show(sendFragment);
                }
                break;
        }
        // commit schedules the hide, show and add operations to run together later, so the content
        // area never shows two children at once.
        fragmentTransaction.commit();
    }

    /**
     * Each null check skips a child that has not been created yet.
     */
    private void hide(FragmentTransaction fragmentTransaction) {
        if (cardFragment != null)
            fragmentTransaction.hide(cardFragment);
        if (modelFragment != null)
            fragmentTransaction.hide(modelFragment);
        if (sendFragment != null)
            fragmentTransaction.hide(sendFragment);
    }

    /**
     * Shows only the underline under the chosen tab. Any value other than 0 to 2 is still stored
     * in indexCode but leaves the underlines unchanged.
     */
    private void selectIndex(int i){
        indexCode=i;
        if (i==0){
            left_line.setVisibility(View.VISIBLE);
            center_line.setVisibility(View.INVISIBLE);
            right_line.setVisibility(View.INVISIBLE);
        }else if(i==1){
            left_line.setVisibility(View.INVISIBLE);
            center_line.setVisibility(View.VISIBLE);
            right_line.setVisibility(View.INVISIBLE);
        }else if(i==2){
            left_line.setVisibility(View.INVISIBLE);
            center_line.setVisibility(View.INVISIBLE);
            right_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls all the view fields, so setSelect cannot run until onCreateView binds a new
        // view.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.market_falsh_model_ll, R.id.market_falsh_card_ll, R.id.market_falsh_send_ll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.market_falsh_model_ll:
                setSelect(0);
                break;
            case R.id.market_falsh_card_ll:
                setSelect(1);
                break;
            case R.id.market_falsh_send_ll:
                setSelect(2);
                break;
        }
    }

    private void clearState() {
        // Gives every tab label the unselected colour. setSelect then recolours only the chosen
        // label, so exactly one label stands out.
        marketFalshModelTv.setTextColor(Color.parseColor("#373d41"));
        marketFalshCardTv.setTextColor(Color.parseColor("#373d41"));
        marketFalshSendTv.setTextColor(Color.parseColor("#373d41"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden){
            Event eventTwo=new Event("no_show_query_iv");
            EventBus.getDefault().post(eventTwo);
        }else {
            if (indexCode==2){
                if (FlashMesSendFragment.isShowReset){
                    Event eventTwo=new Event("show_reset_tv");
                    EventBus.getDefault().post(eventTwo);
                }else {
                    Event eventTwo=new Event("show_query_iv");
                    EventBus.getDefault().post(eventTwo);
                }
            }
        }
    }
}
