/*
 * Shows a home dashboard of customer counts, three rows of new-item totals, three rows of send and
 * success counts, and a connection status bar. The presenter's getHomeDataInfo request returns its
 * reply through getHomeDataResult. That method writes numbers into views that ButterKnife binds in
 * onCreateView and releases in onDestroyView. A reload starts on each resume while flag is still
 * 1, and again each time the fragment is shown after being hidden. Two EventBus handlers run on
 * the main thread: one switches the connection bar between connected, failed and connecting, and
 * the other sets flag to 2, so later resumes no longer reload.
 */
package com.fenrono.windtalker.fragment;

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

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.addwei.CoreServiceCheck;
import com.fenrono.windtalker.base.BaseNormalFragment;
import com.fenrono.windtalker.event.WebConnectEvent;
import com.fenrono.windtalker.m.NewHomeFragmentSecondModel;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.HomeDataBean;
import com.fenrono.windtalker.p.NewHomeFragmentSecondPresenter;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.NewHomeFragmentSecondContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the contract's HomeView, it receives results only through getHomeDataResult; mPresenter,
 * inherited from the base fragment, issues the request.
 */
public class NewHomeFragmentSecond extends BaseNormalFragment<NewHomeFragmentSecondPresenter, NewHomeFragmentSecondModel>implements NewHomeFragmentSecondContract.HomeView {



    //标题
    @Bind(R.id.main_title_left)
    TextView mainTitleLeft;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.main_img_right)
    RelativeLayout mainImgRight;






    /**
     * These four counts are also summed into this total.
     */
    @Bind(R.id.total_count_user_txt)
    TextView totalCountUserTxt;     //共计 用户数
    @Bind(R.id.custome_count_txt_id)
    TextView customeCountTxtId;     //客户数
    @Bind(R.id.custome_total_txt_id)
    TextView customeTotalTxtId;     //联系数
    @Bind(R.id.custome_intention_txt_id)
    TextView customeIntentionTxtId; //意向数
    @Bind(R.id.custome_sucess_txt_id)
    TextView customeSucessTxtId;   //成交数

    /**
     * These rows are filled from getNewCounts entries 0, 1 and 2 in that order; a row whose entry
     * is missing keeps its previous text.
     */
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
    TextView smsSendCountTxt;       //短信   发送
    @Bind(R.id.sms_suc_count_txt)
    TextView smsSucCountTxt;        //短信   成功
    @Bind(R.id.tx_send_count_txt)
    TextView txSendCountTxt;        //通信   发送
    @Bind(R.id.tx_suc_count_txt)
    TextView txSucCountTxt;        //通信   成功
    @Bind(R.id.wh_send_count_txt)
    TextView whSendCountTxt;        //网电  发送
    @Bind(R.id.wh_suc_count_txt)
    TextView whSucCountTxt;        //网电   成功

    /**
     * The connection bar views change together in onMessageEvent(WebConnectEvent). webConnectTv is
     * the retry control: it is hidden in the connected and connecting states and shown in the
     * failed state.
     */
    @Bind(R.id.web_connect_iv)
    ImageView webConnectIv;     //网络连接
    @Bind(R.id.web_connect_state_tv)
    TextView webConnectStateTv; //网络连接状态
    @Bind(R.id.web_connect_tv)
    TextView webConnectTv;      //网络连接重连
    @Bind(R.id.web_connect_ll)
    LinearLayout webConnectLl;

    /**
     * The value 1 lets onResume reload the dashboard. The "消息切换" event sets it to 2, and nothing
     * in this class sets it back, so from then on only onHiddenChanged starts loads.
     */
    private int flag = 1;





    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home_second;
    }

    @Override
    public void initView() {
        //右边的图标隐藏
        mainImgRight.setVisibility(View.GONE);
        mainTitleLeft.setText("数聚通");
        //左边的标题图标隐藏
        mainTitleLeft.setVisibility(View.GONE);
        // When the check returns false, the connection bar is made visible and its retry text gets
        // a click listener. When it returns true, the bar keeps its inflated visibility and no
        // listener is attached.
        boolean isWei = CoreServiceCheck.get().checkCoreService();
        if(!isWei){
            webConnectLl.setVisibility(View.VISIBLE);
            webConnectTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting state 2 first makes this fragment's own handler switch the bar to
                    // connecting at once. The second post carries the reconnect request, which
                    // this fragment's Event handler ignores because it reacts only to "消息切换".
                    EventBus.getDefault().post(new WebConnectEvent(2));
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
        // Always true. The @Subscribe handlers in this class receive EventBus posts only while the
        // fragment is registered.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // While flag is 1, every resume shows the loading indicator and requests the home data;
        // getHomeDataResult dismisses the indicator again.
        if(flag ==1){
            showLoading();
            mPresenter.getHomeDataInfo("http://203.0.113.10/app/page/index.action", 1);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WebConnectEvent event) {
        // The states map as 0 connected, 1 failed and 2 connecting; any other value leaves the bar
        // unchanged. Only the failed state shows the retry text, so a reconnect can be started
        // only from there.
        if(event.getConnectState() ==0 ){
            //连接成功
            LogUtils.e("连接成功");
            webConnectIv.setImageResource(R.drawable.web_connected);
            webConnectStateTv.setText(R.string.web_connect_success);
            webConnectTv.setVisibility(View.GONE);
        }else if(event.getConnectState() ==1){
            //连接失败
            LogUtils.e("连接失败");
            webConnectIv.setImageResource(R.drawable.web_not_connect);
            webConnectStateTv.setText(R.string.web_connect_fail);
            webConnectTv.setVisibility(View.VISIBLE);
        }else if(event.getConnectState() ==2){
            //连接中..
            LogUtils.e("连接中.........");
            webConnectIv.setImageResource(R.drawable.web_connecting);
            webConnectStateTv.setText(R.string.web_connect_ing);
            webConnectTv.setVisibility(View.GONE);
        }


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs on show and hide switches rather than on first display. It reloads whenever
        // the fragment becomes visible, whatever the value of flag.
        if(!hidden){
            showLoading();
            mPresenter.getHomeDataInfo("http://203.0.113.10/app/page/index.action", 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event e) {
        // Putting the constant first keeps a null message from throwing; every other message is
        // ignored.
        if("消息切换".equals(e.getMsg())){
            flag =2;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getHomeDataResult(HomeDataBean mHomeDataBean) {
        // The indicator is dismissed before the code is checked, so it closes for both success and
        // error replies.
        dissmissLoading();
        // A code other than 200 shows the server's message. A 200 whose data or inner data is null
        // updates nothing.
        if(mHomeDataBean.getCode() ==200){
            if(mHomeDataBean.getData() !=null &&mHomeDataBean.getData().getData() !=null){
                //设置客户数总数
                HomeDataBean.DataBeanX.DataBean.CustCountBean mCustCountBean = mHomeDataBean.getData().getData().getCustCount();
                if(mCustCountBean != null){
                    customeCountTxtId.setText(String.valueOf(mCustCountBean.getNewCount()));
                    customeTotalTxtId.setText(String.valueOf(mCustCountBean.getContact()));
                    customeIntentionTxtId.setText(String.valueOf(mCustCountBean.getIntention()));
                    customeSucessTxtId.setText(String.valueOf(mCustCountBean.getDeal()));
                    // Example: newCount 3, contact 5, intention 2 and deal 1 give 11, shown as
                    // 共计：11人. The sum is a plain int addition.
                    int totlalCus = mCustCountBean.getNewCount()+mCustCountBean.getContact()+mCustCountBean.getIntention()+mCustCountBean.getDeal();
                    totalCountUserTxt.setText("共计："+String.valueOf(totlalCus)+"人");
                }
                if(mHomeDataBean.getData().getData().getNewCounts() !=null ){
                    List<HomeDataBean.DataBeanX.DataBean.NewCountsBean>  newCustomer = mHomeDataBean.getData().getData().getNewCounts();
                    // Entries are read by position: 0 fills the hk row, 1 the activie row and 2
                    // the custome row. Each row shows 今天： plus the total, and the bare count. A
                    // list of two entries updates only the first two rows, and entries past index
                    // 2 are ignored.
                    if(newCustomer.size()>0){
                        hkTotalTxt.setText("今天："+String.valueOf(newCustomer.get(0).getTotal()));
                        hkFiveAddTxt.setText(String.valueOf(newCustomer.get(0).getCount()));

                        if(newCustomer.size()>1){
                            activieTotalTxt.setText("今天："+String.valueOf(newCustomer.get(1).getTotal()));
                            sevenAddTxt.setText(String.valueOf(newCustomer.get(1).getCount()));
                        }

                        if(newCustomer.size()>2){
                            customeTotalTxt.setText("今天："+String.valueOf(newCustomer.get(2).getTotal()));
                            customeSevenAddTxt.setText(String.valueOf(newCustomer.get(2).getCount()));
                        }
                    }
                }


                //短信通信网电
                if(mHomeDataBean.getData().getData().getTouchs() !=null ){
                    List<HomeDataBean.DataBeanX.DataBean.TouchsBean> touchList = mHomeDataBean.getData().getData().getTouchs();
                    // Touches use the same positional scheme: 0 is sms, 1 is tx and 2 is wh. The
                    // wh row prefixes its total with 拨打次数： instead of 发送：.
                    if(touchList.size()>0){
                        smsSendCountTxt.setText("发送："+String.valueOf(touchList.get(0).getTotal()));
                        smsSucCountTxt.setText(String.valueOf(touchList.get(0).getCount()));

                        if(touchList.size()>1){
                            txSendCountTxt.setText("发送："+String.valueOf(touchList.get(1).getTotal()));
                            txSucCountTxt.setText(String.valueOf(touchList.get(1).getCount()));
                        }

                        if(touchList.size()>2){
                            whSendCountTxt.setText("拨打次数："+String.valueOf(touchList.get(2).getTotal()));
                            whSucCountTxt.setText(String.valueOf(touchList.get(2).getCount()));
                        }
                    }
                }

            }

        }else{
            showMsg(mHomeDataBean.getMsg());
        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding right after the base class inflates the root fills the @Bind fields; any code
        // that touches them must run after this point.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null again, and code that reads them must wait until a
        // new view is created and bound.
        ButterKnife.unbind(this);
    }
}
