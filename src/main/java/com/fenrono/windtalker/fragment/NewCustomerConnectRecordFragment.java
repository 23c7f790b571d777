/*
 * Shows one customer's contact-event timeline in an expandable list, filtered by an event
 * category. The filter is saved in SPUtils under "conditionStr", so it carries over to later
 * instances. initdate reads the customer id and the saved filter, then asks the presenter for
 * events. The presenter answers through getCustomerRecordSus, the only view callback shown here
 * that does any work. Tapping the query bar swaps the timeline for a category picker, and a pick
 * saves the filter and reloads. After a "BackCustomDetailFromAddCustomManual" event, every later
 * onResume fetches the events again.
 */
package com.fenrono.windtalker.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.NewConditionSelectAdapter;
import com.fenrono.windtalker.adapter.NewCustTimeLineAdapter;
import com.fenrono.windtalker.base.BaseNormalFragment;
import com.fenrono.windtalker.m.NewCustomerdetatilModel;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CustomerData;
import com.fenrono.windtalker.model.EventObj;
import com.fenrono.windtalker.model.NewCustEventBean;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.model.TagData;
import com.fenrono.windtalker.p.NewCustomerDetailPresenter;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.v.NewCustomerDetailContract;
import com.fenrono.windtalker.view.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//客户详情--联系记录
public class NewCustomerConnectRecordFragment extends BaseNormalFragment<NewCustomerDetailPresenter, NewCustomerdetatilModel> implements NewCustomerDetailContract.CustomerView  {

    @Bind(R.id.event_rc_iv)
    ImageView eventRcIv;
    @Bind(R.id.event_rc_tv)
    TextView eventRcTv;
    @Bind(R.id.event_rc_show)
    ImageView eventRcShow;
    @Bind(R.id.query_lay)
    RelativeLayout queryLay;
    @Bind(R.id.no_dataimg)
    ImageView noDataimg;
    @Bind(R.id.tv_toast)
    TextView tvToast;
    @Bind(R.id.no_data)
    LinearLayout noData;
    @Bind(R.id.cus_event_elv)
    CustomExpandableListView cusEventElv;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.li)
    LinearLayout li;



    /**
     * Picker labels. Choosing "全部" is sent to the server as an empty filter, meaning all events.
     */
    private String[] condition = new String[]{ "全部", "客户生命周期", "外呼", "短信", "自有渠道事件"};

    /**
     * True while the category picker is shown in place of the timeline.
     */
    private boolean isCondition;

    /**
     * Customer id from the fragment arguments, defaulting to 99999999 when absent.
     */
    private int id;

    private NewCustTimeLineAdapter mNewCustTimeLineAdapter;
    /**
     * Nothing resets it to 1, so once set to 2 every following onResume refetches.
     */
    private int flagUpdate = 1;//客户详情传过来的数据自动显示，新增加联系记录进行刷新
    /**
     * Filter sent with each request; the empty string stands for "全部".
     */
    private String conditionName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_customer_connect_record;
    }
    @Override
    public void initView() {}
    @Override
    protected void initdate(Bundle savedInstanceState) {
        id = getArguments().getInt("id", 99999999);
        // An empty saved filter or a saved "全部" both give an empty conditionName and the label
        // "全部". Any other value is shown and sent as is; for example, a saved "外呼" becomes both
        // the label and the filter.
        if (TextUtils.isEmpty(SPUtils.getString(getActivity(), "conditionStr"))) {
            conditionName = "";
            eventRcTv.setText("全部");
        } else {
            if ("全部".equals(SPUtils.getString(getActivity(), "conditionStr"))) {
                conditionName = "";

                eventRcTv.setText("全部");
            } else {


                eventRcTv.setText(SPUtils.getString(getActivity(), "conditionStr"));
                conditionName = SPUtils.getString(getActivity(), "conditionStr");

            }

        }
        // Removes the default group expand arrow from the timeline.
        cusEventElv.setGroupIndicator(null);
        getDataFromService(conditionName);
    }
    private void getDataFromService(String eventName) {
        // The loading indicator shown here is dismissed in getCustomerRecordSus.
        showLoading();
        mPresenter.getCustomerRecordInfo("http://203.0.113.10/app/cust/getCustEvent.action", id, eventName, 10);

    }
    @Override
    public boolean isRegister() {
        return true;
    }

    @Override
    public void getCustomerInfoAttribute(CustomerData mCustomerData) {

    }

    @Override
    public void getCustomerStageSus(CusQuerySaleStageBean cusQuerySaleStageBean) {

    }

    @Override
    public void updateCustomerStageSus(SuccessData mSuccessData) {

    }

    @Override
    public void updateCustomerType(SuccessData mSuccessData) {

    }

    @Override
    public void getCustomerInfoAttributeFail() {

    }

    @Override
    public void flashMesTestMarketResult() {

    }

    @Override
    public void getPhoneResult(String mobile) {

    }

    @Override
    public void callPhoneResult(boolean isSucceed, String uuid, String callTime, int id) {

    }

    @Override
    public void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> mDataBeanX) {

    }
    @Override
    public void getCustomerRecordSus(NewCustEventBean mNewCustEventBean) {
        // With no activity, the callback returns before touching any views, leaving the loading
        // indicator undismissed.
        if(getActivity()==null){
            return;
        }
        dissmissLoading();
        // A null group list changes nothing beyond dismissing loading. A non-empty list gets a
        // fresh adapter each time, and an empty one shows the noData panel and clears the previous
        // adapter's data.
        if (mNewCustEventBean.getData().getEventByTimeGroup() != null) {
            if (mNewCustEventBean.getData().getEventByTimeGroup().size() > 0) {
                List<NewCustEventBean.DataBean.EventByTimeGroupBean> mCustEventList = mNewCustEventBean.getData().getEventByTimeGroup();
                mNewCustTimeLineAdapter = new NewCustTimeLineAdapter(mCustEventList, getActivity());
                cusEventElv.setAdapter(mNewCustTimeLineAdapter);

                if (noData != null) {
                    noData.setVisibility(View.GONE);
                }
            } else {
                noData.setVisibility(View.VISIBLE);
                tvToast.setText(R.string.have_none_dynamic);
                if (mNewCustTimeLineAdapter != null) {
                    mNewCustTimeLineAdapter.clearData();
                }
            }
        }
    }

    //筛选条件
    @OnClick(R.id.query_lay)
    public void onViewClicked() {

        // Toggles between the picker and the timeline; only opening the picker rebuilds its list.
        if (!isCondition) {
            isCondition = true;
            li.setVisibility(View.VISIBLE);
            cusEventElv.setVisibility(View.GONE);
            getQueryCondition();
        } else {
            isCondition = false;
            li.setVisibility(View.GONE);
            cusEventElv.setVisibility(View.VISIBLE);
        }


    }

    private void getQueryCondition() {
        // Built fresh on each opening, so every option starts unselected.
        List<TagData.ListBean> conditionList = new ArrayList<>();
        listRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        for (int i = 0; i < condition.length; i++) {

            conditionList.add(new TagData.ListBean(condition[i], false));
        }


        final NewConditionSelectAdapter mNewConditionSelectAdapter = new NewConditionSelectAdapter(R.layout.new_select_custmomer, conditionList);
        listRv.setAdapter(mNewConditionSelectAdapter);
        mNewConditionSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The raw label, including "全部", is saved before being mapped to the empty filter,
                // and initdate maps it back the same way.
                String okEventStr = mNewConditionSelectAdapter.getData().get(position).getName();
                SPUtils.put(getActivity(), "conditionStr", okEventStr);
                eventRcTv.setText(okEventStr);



                if (okEventStr.equals("全部")) {
                    okEventStr = "";
                    getDataFromService(okEventStr);
                } else {
                    getDataFromService(okEventStr);
                }

                // Kept so that the refetch in onResume uses the same filter.
                conditionName = okEventStr;

                isCondition = false;
                li.setVisibility(View.GONE);
                cusEventElv.setVisibility(View.VISIBLE);
            }
        });

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObj event) {
        // Any other event name is ignored.
        if (event.getName().equals("BackCustomDetailFromAddCustomManual")) {
            flagUpdate = 2;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike getDataFromService, this refetch shows no loading indicator; getCustomerRecordSus
        // dismisses it anyway.
        if (flagUpdate == 2) {
            // Uses conditionName as set in initdate or by the click handler in getQueryCondition.
            mPresenter.getCustomerRecordInfo("http://203.0.113.10/app/cust/getCustEvent.action", id, conditionName, 10);
        }
    }

}
