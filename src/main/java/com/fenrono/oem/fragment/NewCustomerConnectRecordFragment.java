/*
 * Shows a customer's contact-event timeline, filterable by a category chosen from a fixed
 * five-entry list. On start it restores the last chosen category saved under "conditionStr", maps
 * "全部" or an empty value to an empty filter, and asks the presenter for events. The presenter
 * answers through getCustomerRecordSus, which fills the expandable list or shows the no-data
 * panel. Tapping the query row swaps the timeline for the category list, and picking a category
 * saves it, refetches and swaps back. Once an EventObj for returning from a manual customer add
 * arrives, every later onResume refetches with the current filter.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.NewConditionSelectAdapter;
import com.fenrono.oem.adapter.NewCustTimeLineAdapter;
import com.fenrono.oem.base.BaseNormalFragment;
import com.fenrono.oem.m.NewCustomerdetatilModel;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CustomerData;
import com.fenrono.oem.model.EventObj;
import com.fenrono.oem.model.NewCustEventBean;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.model.TagData;
import com.fenrono.oem.p.NewCustomerDetailPresenter;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.v.NewCustomerDetailContract;
import com.fenrono.oem.view.CustomExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCustomerConnectRecordFragment extends BaseNormalFragment<NewCustomerDetailPresenter, NewCustomerdetatilModel> implements NewCustomerDetailContract.CustomerView {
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
    private NewCustTimeLineAdapter mNewCustTimeLineAdapter;
    /**
     * "全部" is matched by string in initdate and in the item click handler and is sent as an empty
     * filter; the other four labels are sent as they are.
     */
    private String[] condition = {"全部", "客户生命周期", "外呼", "短信", "自有渠道事件"};
    /**
     * True while the category list is shown in place of the timeline.
     */
    private boolean isCondition;
    private int id;
    /**
     * Filter sent with each request; an empty string means no filter.
     */
    private String conditionName;
    /**
     * Becomes 2 when the return-from-manual-add event arrives, which makes onResume refetch;
     * nothing here sets it back to 1.
     */
    private int flagUpdate=1;

    @Override
    public int getLayoutId() {


        return R.layout.fragment_new_customer_connect_record;
    }

    @Override
    public void initView() {

    }

    @Override
    public boolean isRegister() {
        return true;
    }

    @Override
    protected void initdate(Bundle savedInstanceState) {

        // Falls back to 99999999 when the arguments hold no "id"; getArguments() must not be null
        // here.
        id = getArguments().getInt("id", 99999999);

        // An empty or "全部" saved value gives an empty filter with the label "全部"; any other saved
        // label is shown and sent as is.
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

        // Passing null hides the default expand/collapse arrow of the expandable list.
        cusEventElv.setGroupIndicator(null);
        getDataFromService(conditionName);
    }

    private void getDataFromService(String conditionName) {
        // The loading view is dismissed in getCustomerRecordSus, and only while the fragment is
        // attached.
        showLoading();
        // The request carries the customer id and the filter; its result arrives in
        // getCustomerRecordSus.
        mPresenter.getCustomerRecordInfo("http://api.example/user-app-apis/app/cust/getCustEvent.action", id, conditionName, 10);
    }


    /**
     * This and the next eight CustomerView callbacks are left empty; this fragment reacts only to
     * getCustomerRecordSus.
     */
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
    public void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> list) {

    }

    @Override
    public void getCustomerRecordSus(NewCustEventBean mNewCustEventBean) {

        // A response that arrives after the fragment is detached is dropped, and the loading state
        // is left as it is.
        if (getActivity() != null) {
            dissmissLoading();

            // A null group list changes nothing beyond dismissing the loading view; the previous
            // timeline or no-data panel stays.
            if (mNewCustEventBean.getData().getEventByTimeGroup() != null) {
                if (mNewCustEventBean.getData().getEventByTimeGroup().size() > 0) {

                    List<NewCustEventBean.DataBean.EventByTimeGroupBean> mCustEventList = mNewCustEventBean.getData().getEventByTimeGroup();
                    // A new adapter is built for every non-empty response instead of refreshing
                    // the old one.
                    mNewCustTimeLineAdapter = new NewCustTimeLineAdapter(mCustEventList, getActivity());
                    cusEventElv.setAdapter(mNewCustTimeLineAdapter);


                    if (noData != null) {
                        noData.setVisibility(View.GONE);
                    }

                } else {
                    // An empty result shows the no-data panel and clears any timeline left by an
                    // earlier filter.
                    noData.setVisibility(View.VISIBLE);
                    tvToast.setText(R.string.have_none_dynamic);
                    if (mNewCustTimeLineAdapter != null) {
                        mNewCustTimeLineAdapter.clearData();
                    }

                }
            }
        }
    }


    @OnClick(R.id.query_lay)
    public void onViewClicked() {
        // Each tap toggles between the category list and the timeline; opening the list rebuilds
        // it, so no entry appears selected.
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


    /**
     * 获取条件列表
     */
    private void getQueryCondition() {

        List<TagData.ListBean> conditionList = new ArrayList<>();
        listRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        for (int i = 0; i < condition.length; i++) {
            // All five entries start unselected, in the order of condition.
            conditionList.add(new TagData.ListBean(condition[i], false));
        }
        final NewConditionSelectAdapter mNewConditionSelectAdapter = new NewConditionSelectAdapter(R.layout.new_select_custmomer, conditionList);
        listRv.setAdapter(mNewConditionSelectAdapter);
        mNewConditionSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String okEventStr = mNewConditionSelectAdapter.getData().get(position).getName();


                // The raw label, including "全部", is saved so initdate can restore it next time;
                // only the request uses the empty-string form.
                SPUtils.put(getActivity(), "conditionStr", okEventStr);
                eventRcTv.setText(okEventStr);
                if (okEventStr.equals("全部")) {
                    okEventStr = "";
                    getDataFromService(okEventStr);
                } else {
                    getDataFromService(okEventStr);
                }
                // conditionName holds the mapped value, so onResume refetches with the same filter
                // that was just requested.
                conditionName = okEventStr;


                isCondition = false;
                li.setVisibility(View.GONE);
                cusEventElv.setVisibility(View.VISIBLE);

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObj event) {
        // Only this event name sets flagUpdate; any other EventObj is ignored.
        if (event.getName().equals("BackCustomDetailFromAddCustomManual")) {
            flagUpdate=2;

        }
    }

    @Override
    public void onResume() {
        super.onResume();


        // Calls the presenter directly without showLoading, so no loading view appears for this
        // reload, though getCustomerRecordSus still calls dissmissLoading.
        if (flagUpdate==2) {
            mPresenter.getCustomerRecordInfo("http://api.example/user-app-apis/app/cust/getCustEvent.action", id, conditionName, 10);

        }
    }
}
