/*
 * Hosts the marketing page: a strip of SMS, call and flash-message tabs, each added only when its
 * menu permission is granted, above a container that holds one child fragment per tab.
 * onCreateView builds the tabs and picks a start tab. onTabSelected and setTabSelector swap the
 * child with hide and show in one transaction, and onClick routes the header buttons by the static
 * commitCode. Child fragments drive the header buttons by posting EventBus messages to
 * onMessageEvent, and the reset button posts events back to them.
 */
package com.fenrono.oem.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.AddMicroForwardActivity;
import com.fenrono.oem.activity.LocationAddTaskActivity;
import com.fenrono.oem.activity.MarketFlashQueryActivity;
import com.fenrono.oem.activity.MarketTelQueryActivity;
import com.fenrono.oem.base.BaseFragment;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 营销页fragment
 */
public class MarketingSecondEditionFragment extends BaseFragment implements XTabLayout.OnTabSelectedListener {
    /**
     * Filled by the generated binder and set to null again when onDestroyView unbinds.
     */
    @Bind(R.id.market_tel_query_iv)
    ImageView telQueryIv;
    @Bind(R.id.market_tel_reset_tv)
    TextView marketResetTv;
    @Bind(R.id.add_micro_forward)
    TextView addMicroForward;
    @Bind(R.id.market_fra)
    FrameLayout marketFra;
    @Bind(R.id.task_tab)
    XTabLayout taskTab;
    @Bind(R.id.market_content)
    FrameLayout marketContent;
    @Bind(R.id.ll_content)
    LinearLayout  ll_content;
    @Bind(R.id.empty_onclick_tv)
    TextView      emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout  liNetwork;

    /**
     * Permission entries loaded from saved data in onCreateView; getFunctionPermission reads
     * levels from this list.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    private View          view;
    /**
     * Number of tabs added; zero means no tab and no child fragment.
     */
    private int           maxCount = 0;
    /**
     * Titles in a fixed order whose index is the tab code; a tab's title is mapped back to its
     * index with indexOf, so tab titles must match these strings exactly.
     */
    private ArrayList<String> tabTitleList = new ArrayList<>();
    /**
     * True while the location child is shown; onMessageEvent ignores header events then.
     */
    private boolean       isLocal;
    private MarketMessageFragment messageFragment;
    private MarketTelFragment     marketTelFragment;
    private MarketFlashMesragment marketFlashMesragment;
    private MarketLocationFragment marketLocationFragment;
    /**
     * Set only to 0, in onCreateView, and passed as the "code" extra to the query screens.
     */
    private  int code;
    Method m1;
    /**
     * Current tab code: 0 SMS, 1 call, 2 flash, 3 location. Being static, it is shared by every
     * instance and outlives the view; onClick reads it to choose an action.
     */
    public static int     commitCode;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_marketing_second_edition, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView; the offline early return below still
        // keeps the registration, which onDestroyView balances.
        EventBus.getDefault().register(this);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity() , "functionPermissionDataList");
        // indexOf returns the first match, so tab codes stay 0 to 2 even if these titles are
        // appended again when the view is recreated.
        tabTitleList.add("短信");
        tabTitleList.add("电话");
        tabTitleList.add("弹信");
        // Tabs are added in SMS, call, flash order, skipping any without menu permission; with
        // only call and flash granted, tab 0 is 电话 and tab 1 is 弹信.
        if(PermissionUtil.getAllMenuPermission("sms")){
            taskTab.addTab(taskTab.newTab().setText(tabTitleList.get(0)));
            maxCount++;
        }
        if(PermissionUtil.getAllMenuPermission("call")){
            taskTab.addTab(taskTab.newTab().setText(tabTitleList.get(1)));
            maxCount++;
        }
        if(PermissionUtil.getAllMenuPermission("flash")){
            taskTab.addTab(taskTab.newTab().setText(tabTitleList.get(2)));
            maxCount++;
        }
        // Set after the tabs are added, so no selection made while adding them reaches
        // onTabSelected.
        taskTab.setOnTabSelectedListener(this);

        // Offline: hide the content, show the network notice and return before any child fragment
        // is attached, leaving commitCode as it was.
        if(!NetUtil.isNetworkAvalible(getActivity())){
            ll_content.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
            return view;
        }else{
            // Only when both the page and forward levels exceed 4 does this chain take a code from
            // the first granted menu; an email or wechatGroup grant ahead of call leaves
            // commitCode unchanged.
            if(PermissionUtil.getFunctionPermission("page" ,functionPermissionList)>4
                    &&PermissionUtil.getFunctionPermission("forward" ,functionPermissionList)>4
                    ){
                if(PermissionUtil.getAllMenuPermission("sms")){
                    commitCode=0;
                }else if(PermissionUtil.getAllMenuPermission("email")
                        ||PermissionUtil.getAllMenuPermission("wechatGroup")){

                }else if(PermissionUtil.getAllMenuPermission("call")){
                    commitCode=1;
                }else if(PermissionUtil.getAllMenuPermission("flash")){
                    commitCode=2;
                }else if(PermissionUtil.getAllMenuPermission("wxLocfrd")){
                    commitCode=3;
                }
            }
            // With any tab present, commitCode is overwritten by the first tab's title index, so
            // the chain above decides the code only when no tab was added. Example: with only
            // flash granted, tab 0 is 弹信, indexOf gives 2 and the flash child is shown.
            if(maxCount!=0){
                commitCode = tabTitleList.indexOf(taskTab.getTabAt(0).getText().toString());
                setTabSelector(commitCode);
                taskTab.getTabAt(0).select();//默认选中
            }else{
                // No permitted tab: no child fragment is attached and the container is only
                // painted white.
                marketContent.setBackgroundColor(Color.WHITE);
            }
            code=0;
            LogUtils.e("fr&&&：=====触达"+"view===="+view.toString());
            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * The query icon opens the call or flash query screen for codes 1 and 2 and does nothing for
     * other codes.
     */
    @OnClick({R.id.market_tel_query_iv, R.id.add_micro_forward, R.id.market_tel_reset_tv})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.market_tel_query_iv:
                if(commitCode==1){
                    intent = new Intent(getActivity(), MarketTelQueryActivity.class);//电话查询
                    intent.putExtra("code" , code);
                    getActivity().startActivity(intent);
                } else if (commitCode==2) {
                    intent = new Intent(getActivity(), MarketFlashQueryActivity.class);//弹信查询
                    intent.putExtra("code" , code);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.add_micro_forward:
                // Only a commitCode of 3 goes to the location-task screen. Every other value
                // checks the "forward" level.
                if(commitCode!=3){
                    // A level above 3 is refused with a toast; otherwise the add screen opens with
                    // microForwardStatus 1.
                    if(PermissionUtil.getFunctionPermission("forward",functionPermissionList)>3){
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }else{
                        intent = new Intent();
                        intent.setClass(getActivity(), AddMicroForwardActivity.class);//添加微转发
                        intent.putExtra("microForwardStatus", 1);
                        startActivity(intent);
                    }
                }else{
                    if(PermissionUtil.getFunctionPermission("wxLocfrd" ,functionPermissionList)>3){
                        ToastUtil.showToast(getActivity(), "您没有操作权限");
                    }else{
                        startActivity(new Intent(getActivity(), LocationAddTaskActivity.class));
                    }
                }
                break;
            case R.id.market_tel_reset_tv:
                // Reset tells the call or flash child to reset through an event and hides itself;
                // the call case also clears TelCalloutRecodeFragment.isShowReset. Other codes do
                // nothing.
                if(commitCode==1){
                    EventBus.getDefault().post(new Event("tel_reset_tv"));
                    marketResetTv.setVisibility(View.INVISIBLE);
                    TelCalloutRecodeFragment.isShowReset=false;
                } else if (commitCode==2) {
                    EventBus.getDefault().post(new Event("flash_reset"));
                    marketResetTv.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Shows the child for position in market_content and hides the others, creating each child the
     * first time it is needed. Children are first looked up by tag, so ones the child manager
     * restored after recreation are reused rather than added twice. An unknown position only hides
     * everything. Afterwards the header is reset: code 3 shows the '+任务' button, and every other
     * code hides all three buttons until a child posts an event.
     */
    private void setTabSelector(int position) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (messageFragment == null) messageFragment = (MarketMessageFragment) fm.findFragmentByTag("market_message");
        if (marketTelFragment == null) marketTelFragment = (MarketTelFragment) fm.findFragmentByTag("market_tel");
        if (marketFlashMesragment == null) marketFlashMesragment = (MarketFlashMesragment) fm.findFragmentByTag("market_flash");
        if (marketLocationFragment == null) marketLocationFragment = (MarketLocationFragment) fm.findFragmentByTag("market_location");
        // Hiding runs before show or add in the same transaction, so only the chosen child is
        // visible after commit.
        hideFragment(ft);
        switch (position){
            case 0:
                if (messageFragment == null) {
                    messageFragment = new MarketMessageFragment();
                    ft.add(R.id.market_content,messageFragment, "market_message");
                } else {
                    ft.show(messageFragment);
                }
                isLocal=false;
                break;
            case 1:
                if (marketTelFragment == null) {
                    marketTelFragment = new MarketTelFragment();
                    ft.add(R.id.market_content, marketTelFragment, "market_tel");
                } else {
                    ft.show(marketTelFragment);
                }
                isLocal=false;
                break;
            case 2:
                if (marketFlashMesragment == null) {
                    marketFlashMesragment = new MarketFlashMesragment();
                    ft.add(R.id.market_content, marketFlashMesragment, "market_flash");
                } else {
                    ft.show(marketFlashMesragment);
                }
                isLocal=false;
                break;
            case 3:
                if (marketLocationFragment == null) {
                    marketLocationFragment = new MarketLocationFragment();
                    ft.add(R.id.market_content,marketLocationFragment, "market_location");
                } else {
                    ft.show(marketLocationFragment);
                }
                isLocal=true;
                break; 
            default:
                break;
        }
        // commit is asynchronous, so a newly added child may not be attached yet when this method
        // returns.
        ft.commit();
        if(isLocal){
            addMicroForward.setText("+任务");
            addMicroForward.setVisibility(View.VISIBLE);
            telQueryIv.setVisibility(View.GONE);
            marketResetTv.setVisibility(View.INVISIBLE);
        }else{
            addMicroForward.setText("+微转发");
            addMicroForward.setVisibility(View.GONE);
            telQueryIv.setVisibility(View.GONE);
            marketResetTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Null fields are skipped, since a child exists only after its tab was first shown or it was
     * found by tag.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (marketTelFragment != null) {
            transaction.hide(marketTelFragment);
        }
        if (marketFlashMesragment != null) {
            transaction.hide(marketFlashMesragment);
        }
        if (marketLocationFragment != null) {
            transaction.hide(marketLocationFragment);
        }
    }
    /**
     * Maps the tab's title back to its code, sets commitCode if the menu permission still holds,
     * then shows the child for commitCode. If permission is refused, or the title is unknown and
     * indexOf gives -1, commitCode keeps its old value, so the previously shown child is shown
     * again.
     */
    @Override
    public void onTabSelected(XTabLayout.Tab tab) {
        int postion = tabTitleList.indexOf(tab.getText().toString());
        switch (postion) {
            case 0:
                if(PermissionUtil.getAllMenuPermission("sms")){
                    commitCode=0;
                }else{
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case 1:
                if(PermissionUtil.getAllMenuPermission("call")){
                    commitCode=1; 
                    telQueryIv.setVisibility(View.VISIBLE);
                }else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case 2:
                if(PermissionUtil.getAllMenuPermission("flash")){
                    commitCode=2;
                }else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                break;
            case 3:
                if(PermissionUtil.getAllMenuPermission("wxLocfrd")){
                    commitCode=3;
                }else {
                    ToastUtil.showToast(getActivity(), "您没有操作权限");
                }
                addMicroForward.setText("+任务");
                break;
            default:
                break;
        }
        taskTab.getTabAt(tab.getPosition()).select();
        setTabSelector(commitCode);
    }

    @Override
    public void onTabUnselected(XTabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(XTabLayout.Tab tab) {

    }

    /**
     * Unbinding nulls the bound views, and unregistering stops events from reaching a fragment
     * whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread, so it can update views. Events are ignored while the location child
     * is shown, and unknown messages change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        String mess = event.getMsg();
        LogUtils.e("..onMessageEvent ======== " + mess);
        if (!isLocal) {
            // Each message sets the buttons it names; for example, show_reset_tv shows both the
            // query icon and the reset text and hides the add button.
            if (mess.equals("show_query_iv")) {
                telQueryIv.setVisibility(View.VISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("no_show_query_iv")) {
                telQueryIv.setVisibility(View.INVISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE); 
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("show_reset_tv")) {
                telQueryIv.setVisibility(View.VISIBLE);
                marketResetTv.setVisibility(View.VISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("hide_reset_tv")) {
                marketResetTv.setVisibility(View.INVISIBLE);
                addMicroForward.setVisibility(View.GONE);
            } else if (mess.equals("Is_add_micro_forward")) {
                addMicroForward.setVisibility(View.GONE);
                telQueryIv.setVisibility(View.INVISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE);
            } else if (mess.equals("add_micro_forward")) {
                addMicroForward.setText("+微转发");
                addMicroForward.setVisibility(View.VISIBLE);
                telQueryIv.setVisibility(View.INVISIBLE);
                marketResetTv.setVisibility(View.INVISIBLE);
            }
        }
    }
    /**
     * super is called only when the fragment becomes visible; hiding it skips the base handling.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if(!hidden){
            super.onHiddenChanged(hidden);
        }
    }
}
