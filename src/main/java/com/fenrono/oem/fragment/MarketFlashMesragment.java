/*
 * Shows a three-tab screen whose tabs switch between the model, card and send child fragments
 * inside one FrameLayout. onCreateView binds the views and opens tab 0. Each row click goes
 * through onClick to setSelect, which greys every tab title and finds any children the child
 * manager has restored by tag. It then hides all the children, adds or shows the chosen one,
 * highlights its title and commits. selectIndex records the current tab in indexCode, which
 * onHiddenChanged later reads to decide which EventBus event to post when this fragment is shown
 * again.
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

import org.greenrobot.eventbus.EventBus;

public class MarketFlashMesragment extends Fragment{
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
     * The children are created lazily; each stays null until its tab is first opened or it is
     * recovered from the child manager by its tag.
     */
    FlashMesCardFragment cardFragment;
    FlashMesModelFragment modelFragment;
    FlashMesSendFragment sendFragment;

    /**
     * 0 means model, 1 card, 2 send; only the value 2 changes behaviour, in onHiddenChanged.
     */
    private int indexCode = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.market_flash_fragment, container, false);
        ButterKnife.bind(this, view);
        // This runs after binding because setSelect writes to the bound text views and underlines;
        // it reopens tab 0 each time the view is created.
        setSelect(0);
        return view;
    }
    /**
     * i is expected to be 0, 1 or 2; any other value still clears the colours, hides every child
     * and commits, so nothing is left visible.
     */
    private void setSelect(int i){
        // 清除之前的选择
        clearState();
        // 开启一个Fragment事务
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // After the fragment is recreated, the child manager has already restored its children.
        if(modelFragment==null){
            // The lookup tags must match the tags passed to add below, or a restored child would
            // be missed and a second copy added on top of it.
            modelFragment = (FlashMesModelFragment) fragmentManager.findFragmentByTag("flash_model");
        }
        if(cardFragment==null){
            cardFragment = (FlashMesCardFragment) fragmentManager.findFragmentByTag("flash_card");
        }
        if(sendFragment==null){
            sendFragment = (FlashMesSendFragment) fragmentManager.findFragmentByTag("flash_send");
        }
        //隐藏所有fragment
        hide(transaction);
        // For example, tapping the card row for the first time finds cardFragment null, so a new
        // card fragment is added under "flash_card" while the model fragment stays hidden.
        switch (i){
            case 0:
                selectIndex(0);
                marketFalshModelTv.setTextColor(Color.parseColor("#6b88f1"));
                if(modelFragment==null){
                    modelFragment = new FlashMesModelFragment();
                    transaction.add(R.id.market_flash_content, modelFragment, "flash_model");
                }else{
                    transaction.show(modelFragment);
                }
                break;
            case 1:
                selectIndex(1);
                marketFalshCardTv.setTextColor(Color.parseColor("#6b88f1"));
                if(cardFragment==null){
                    cardFragment = new FlashMesCardFragment();
                    transaction.add(R.id.market_flash_content, cardFragment, "flash_card");
                }else{
                    transaction.show(cardFragment);
                }
                break;
            case 2:
                selectIndex(2);
                marketFalshSendTv.setTextColor(Color.parseColor("#6b88f1"));
                if(sendFragment==null){
                    sendFragment = new FlashMesSendFragment();
                    transaction.add(R.id.market_flash_content, sendFragment, "flash_send");
                }else{
                    transaction.show(sendFragment);
                }
                break;
        }
        // commit only schedules the transaction, so the children change on a later pass of the
        // main thread, not before this method returns.
        transaction.commit();
    }
    //隐藏所有fragment
    private void hide(FragmentTransaction transaction) {
        if(cardFragment!=null){
            transaction.hide(cardFragment);
        }
        if(modelFragment!=null){
            transaction.hide(modelFragment);
        }
        if(sendFragment!=null){
            transaction.hide(sendFragment);
        }
    }
    /**
     * Exactly one underline is visible for tabs 0 to 2; any other index updates indexCode but
     * leaves the underlines as they were.
     */
    private void selectIndex(int index){
        indexCode = index;
        if(index == 0){
            left_line.setVisibility(View.VISIBLE);
            center_line.setVisibility(View.INVISIBLE);
            right_line.setVisibility(View.INVISIBLE);
        } else if(index == 1){
            left_line.setVisibility(View.INVISIBLE);
            center_line.setVisibility(View.VISIBLE);
            right_line.setVisibility(View.INVISIBLE);
        }else if(index == 2){
            left_line.setVisibility(View.INVISIBLE);
            center_line.setVisibility(View.INVISIBLE);
            right_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so setSelect, clearState and selectIndex must only
        // run while the view exists.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.market_falsh_model_ll, R.id.market_falsh_card_ll, R.id.market_falsh_send_ll})
    public void onClick(View view) {
        switch (view.getId()){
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

    /**
     * All three titles go back to the unselected colour, so that setSelect only has to colour the
     * chosen one.
     */
    private void clearState() {
        marketFalshModelTv.setTextColor(Color.parseColor("#373d41"));
        marketFalshCardTv.setTextColor(Color.parseColor("#373d41"));
        marketFalshSendTv.setTextColor(Color.parseColor("#373d41"));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){//隐藏query
            EventBus.getDefault().post(new Event("no_show_query_iv"));
        }else{
            if(indexCode == 2){//只在推的页面显示
                if(FlashMesSendFragment.isShowReset){
                    EventBus.getDefault().post(new Event("show_reset_tv"));
                }else{
                    EventBus.getDefault().post(new Event("show_query_iv"));
                }
            }
        }

    }

}
