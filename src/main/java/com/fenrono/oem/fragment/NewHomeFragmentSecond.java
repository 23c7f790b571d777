/*
 * Home dashboard that loads summary counts from the presenter and shows them in bound text views.
 * A load starts on onResume while flag is 1 and whenever the fragment is shown again;
 * getHomeDataResult ends the spinner and fills the customer stage counts, three new-count rows and
 * three touch rows. An Event whose message is "消息切换" sets flag to 2, which stops later onResume
 * loads. A connection banner, made visible only when CoreServiceCheck reports false, follows
 * WebConnectEvent states, and its button asks for a reconnect. Views are bound in onCreateView and
 * unbound in onDestroyView.
 */
package com.fenrono.oem.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenrono.oem.R;
import com.fenrono.oem.addwei.CoreServiceCheck;
import com.fenrono.oem.base.BaseNormalFragment;
import com.fenrono.oem.event.WebConnectEvent;
import com.fenrono.oem.m.NewHomeFragmentSecondModel;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.HomeDataBean;
import com.fenrono.oem.p.NewHomeFragmentSecondPresenter;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.NewHomeFragmentSecondContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewHomeFragmentSecond extends BaseNormalFragment<NewHomeFragmentSecondPresenter, NewHomeFragmentSecondModel> implements NewHomeFragmentSecondContract.HomeView {
    @Bind(R.id.main_title_left)
    TextView mainTitleLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.main_img_right)
    RelativeLayout mainImgRight;
    @Bind(R.id.total_count_user_txt)
    TextView totalCountUserTxt;
    @Bind(R.id.custome_count_txt_id)
    TextView customeCountTxtId;
    @Bind(R.id.custome_total_txt_id)
    TextView customeTotalTxtId;
    @Bind(R.id.custome_intention_txt_id)
    TextView customeIntentionTxtId;
    @Bind(R.id.custome_sucess_txt_id)
    TextView customeSucessTxtId;

    @Bind(R.id.hk_total_txt)
    TextView hkTotalTxt;
    @Bind(R.id.hk_five_add_txt)
    TextView hkFiveAddTxt;
    @Bind(R.id.activie_total_txt)
    TextView activieTotalTxt;
    @Bind(R.id.seven_add_txt)
    TextView sevenAddTxt;
    @Bind(R.id.custome_total_txt)
    TextView customeTotalTxt;
    @Bind(R.id.custome_seven_add_txt)
    TextView customeSevenAddTxt;

    @Bind(R.id.sms_send_count_txt)
    TextView smsSendCountTxt;
    @Bind(R.id.sms_suc_count_txt)
    TextView smsSucCountTxt;
    @Bind(R.id.tx_send_count_txt)
    TextView txSendCountTxt;
    @Bind(R.id.tx_suc_count_txt)
    TextView txSucCountTxt;
    @Bind(R.id.wh_send_count_txt)
    TextView whSendCountTxt;
    @Bind(R.id.wh_suc_count_txt)
    TextView whSucCountTxt;

    @Bind(R.id.web_connect_iv)
    ImageView webConnectIv;
    @Bind(R.id.web_connect_state_tv)
    TextView webConnectStateTv;
    @Bind(R.id.web_connect_tv)
    TextView webConnectTv;
    @Bind(R.id.web_connect_ll)
    LinearLayout webConnectLl;

    /**
     * 1 lets onResume load data; onMessageEvent sets it to 2 and nothing here resets it, so after
     * that only onHiddenChanged reloads.
     */
    private int flag = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_second;
    }

    @Override
    public void initView() {
        // Hides the right icon container and the left title; the title text is still set but stays
        // hidden.
        mainImgRight.setVisibility(View.GONE);
        mainTitleLeft.setText("数聚通");
        mainTitleLeft.setVisibility(View.GONE);

        // The banner is made visible and the retry listener attached only when the check returns
        // false; otherwise both keep what the layout gives them.
        boolean isWei = CoreServiceCheck.get().checkCoreService();
        if (!isWei) {
            webConnectLl.setVisibility(View.VISIBLE);
            // Posts connecting (state 2) before the reconnect request, so the banner switches to
            // connecting before any reconnect result can arrive.
            webConnectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //连接中
                    EventBus.getDefault().post(new WebConnectEvent(2));
                    //通知连接
                    EventBus.getDefault().post(new Event("Notify_Net_Reconnect"));
                }
            });
        }
    }

    @Override
    protected void initdate(Bundle savedInstanceState) {

    }

    @Override
    public boolean isRegister() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments switched by hide and show do not get onResume, so onHiddenChanged covers those
        // switches while this path covers returning to the host.
        if (flag == 1) {
            showLoading();
            mPresenter.getHomeDataInfo("http://crm.example/user-app-apis/app/page/index.action", 1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible, with no check of flag.
        if (!hidden) {
            showLoading();
            mPresenter.getHomeDataInfo("http://crm.example/user-app-apis/app/page/index.action", 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event e) {
        // Only this exact message changes flag; other Event messages are ignored.
        if ("消息切换".equals(e.getMsg()) ) {
            flag = 2;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebConnectEvent event) {
        // State 0 is connected and 2 is connecting, both hiding the retry button; state 1 is
        // failed and shows it. Any other value leaves the banner unchanged.
        if (event.getConnectState() == 0) {
            //连接成功
            LogUtils.e("连接成功");
            webConnectIv.setImageResource(R.drawable.web_connected);
            webConnectStateTv.setText(R.string.web_connect_success);
            webConnectTv.setVisibility(View.GONE);
        } else if (event.getConnectState() == 1) {
            //连接失败
            LogUtils.e("连接失败");
            webConnectIv.setImageResource(R.drawable.web_not_connect);
            webConnectStateTv.setText(R.string.web_connect_fail);
            webConnectTv.setVisibility(View.VISIBLE);
        }  else if (event.getConnectState() == 2) {
            //连接中
            LogUtils.e("连接中.........");
            webConnectIv.setImageResource(R.drawable.web_connecting);
            webConnectStateTv.setText(R.string.web_connect_ing);
            webConnectTv.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getHomeDataResult(HomeDataBean mHomeDataBean) {
        // The spinner is dismissed before the null check, so it ends even when the reply is
        // dropped.
        dissmissLoading();
        if (customeCountTxtId == null) {
            return; // the view is gone: a reply that arrives after it is dropped
        }
        // Any code other than 200 only shows the server message and leaves the views as they were.
        if (mHomeDataBean.getCode() == 200) {
            if (mHomeDataBean.getData() != null && mHomeDataBean.getData().getData() != null) {
                HomeDataBean.DataBeanX.DataBean.CustCountBean mCustCountBean = mHomeDataBean.getData().getData().getCustCount();
                if (mCustCountBean != null) {
                    customeCountTxtId.setText(String.valueOf(mCustCountBean.getNewCount()));//新增客户
                    customeTotalTxtId.setText(String.valueOf(mCustCountBean.getContact()));//联系
                    customeIntentionTxtId.setText(String.valueOf(mCustCountBean.getIntention()));//意向
                    customeSucessTxtId.setText(String.valueOf(mCustCountBean.getDeal()));//成交
                    // The total is the sum of the four stage counts; for example 3 new, 5
                    // contacted, 2 intent and 1 deal give "共计：11人".
                    int totlalCus = mCustCountBean.getNewCount() + mCustCountBean.getContact() + mCustCountBean.getIntention() + mCustCountBean.getDeal();
                    totalCountUserTxt.setText("共计：" + String.valueOf(totlalCus) + "人");
                }

                if (mHomeDataBean.getData().getData().getNewCounts() != null) {
                    List<HomeDataBean.DataBeanX.DataBean.NewCountsBean> newCustomer = mHomeDataBean.getData().getData().getNewCounts();
                    // Rows are read by fixed position: 0 feeds the hk row, 1 the active row and 2
                    // the customer row. A row is filled only when its entry is present.
                    if (newCustomer.size() > 0) {
                        hkTotalTxt.setText("今天：" + String.valueOf(newCustomer.get(0).getTotal()));
                        hkFiveAddTxt.setText(String.valueOf(newCustomer.get(0).getCount()));
                    }
                    if (newCustomer.size() > 1) {
                        activieTotalTxt.setText("今天：" + String.valueOf(newCustomer.get(1).getTotal()));
                        sevenAddTxt.setText(String.valueOf(newCustomer.get(1).getCount()));
                    }
                    if (newCustomer.size() > 2) {
                        customeTotalTxt.setText("今天：" + String.valueOf(newCustomer.get(2).getTotal()));
                        customeSevenAddTxt.setText(String.valueOf(newCustomer.get(2).getCount()));
                    }
                }

                if (mHomeDataBean.getData().getData().getTouchs() != null) {
                    List<HomeDataBean.DataBeanX.DataBean.TouchsBean> touchList = mHomeDataBean.getData().getData().getTouchs();
                    // Same fixed order as the new-count rows: 0 is SMS, 1 is 铁信 and 2 is 微话. The
                    // rows are filled only when their entries are present.
                    if (touchList.size() > 0) {
                        smsSendCountTxt.setText("发送：" + String.valueOf(touchList.get(0).getTotal()));//短信
                        smsSucCountTxt.setText(String.valueOf(touchList.get(0).getCount()));
                    }
                    if (touchList.size() > 1) {
                        txSendCountTxt.setText("发送：" + String.valueOf(touchList.get(1).getTotal()));//铁信
                        txSucCountTxt.setText(String.valueOf(touchList.get(1).getCount()));
                    }
                    if (touchList.size() > 2) {
                        // The third touch row labels its total as a call count rather than as
                        // sends.
                        whSendCountTxt.setText("拨打次数：" + String.valueOf(touchList.get(2).getTotal()));//微话
                        whSucCountTxt.setText(String.valueOf(touchList.get(2).getCount()));
                    }
                }
            }
        } else {
            showMsg(mHomeDataBean.getMsg());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after the base class has inflated the root, so the bound fields are usable
        // from here until onDestroyView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why getHomeDataResult returns early when
        // customeCountTxtId is null.
        ButterKnife.unbind(this);
    }
}
