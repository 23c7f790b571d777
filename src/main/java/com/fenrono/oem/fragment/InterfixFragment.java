/*
 * Shows one customer's latest call record, latest order and tag groups. onCreateView binds the
 * views and loads the saved function permissions, which decide whether the order section is shown.
 * It then reads the customer id and name from the arguments and starts three requests, whose
 * replies return through resultOk with type 1, 2 or 3. resultOk parses each reply into
 * CustomerData and fills the matching section, or hides it or shows placeholder text when the
 * reply has nothing for it. The three "more" rows open full-list activities carrying the same id.
 */
package com.fenrono.oem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.CallRecordsActivity;
import com.fenrono.oem.activity.CustomerOrderActivity;
import com.fenrono.oem.activity.DetailInfoActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CustomerData;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.view.MyLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own MyHttpResult callback, so every request it starts reports back here,
 * told apart only by the type number it was sent with.
 */
public class InterfixFragment extends Fragment implements MyHttpResult {
    @Bind(R.id.tab_group)
    TagFlowLayout tabGroup;
    /**
     * Replaced by the type 3 reply and read by the tag adapter each time it builds a view, so it
     * becomes null when the reply has no group tags.
     */
    private List<String> groupList = new ArrayList<>();

    /**
     * Kept for the tag adapter, which inflates one TextView per group tag.
     */
    private LayoutInflater mFrom;
    @Bind(R.id.callrecord_more_li)
    LinearLayout callrecordMoreLi;
    @Bind(R.id.call_date_tv)
    TextView callDateTv;
    @Bind(R.id.communicate_status_tv)
    TextView communicateStatusTv;
    @Bind(R.id.remark_tv)
    TextView remarkTv;
    @Bind(R.id.detailinfo_more_li)
    LinearLayout detailinfoMoreLi;
    @Bind(R.id.order_more_li)
    LinearLayout orderMoreLi;
    @Bind(R.id.order_code_tv)
    TextView orderCodeTv;
    @Bind(R.id.unit_price_tv)
    TextView unitPriceTv;
    @Bind(R.id.pay_num_tv)
    TextView payNumTv;
    @Bind(R.id.total_price_tv)
    TextView totalPriceTv;
    @Bind(R.id.order_creattime_tv)
    TextView orderCreattimeTv;
    @Bind(R.id.purchasing_channels_tv)
    TextView purchasingChannelsTv;
    @Bind(R.id.codename_tv)
    TextView codenameTv;
    @Bind(R.id.groupdetail_tv)
    TextView groupdetailTv;
    @Bind(R.id.hkdwdetail_tv)
    TextView hkdwdetailTv;
    @Bind(R.id.custtagdetail_tv)
    TextView custtagdetailTv;

    @Bind(R.id.hkdwtag_li)
    MyLinearLayout hkdwtagLi;
    @Bind(R.id.makingtag_li)
    MyLinearLayout makingtagLi;
    private CustomerData.DataBean.EventCallLogvoBean callLogvo;
    private CustomerData.DataBean.CustOrderBean custOrder;
    @Bind(R.id.order_rl)
    RelativeLayout orderRl;
    @Bind(R.id.swipe_refresh)
    RelativeLayout swipeRefresh;


    private View view;
    private String name;
    /**
     * Stays 0 when there are no arguments. Every branch of onClick sends it as the "id" extra,
     * while name goes only to DetailInfoActivity.
     */
    private int id;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_interfix_item, container, false);
        // Binding must come before initView and any reply, since both use the bound fields. The
        // permission list must be loaded before initView reads it.
        ButterKnife.bind(this, view);
        mFrom=  LayoutInflater.from(getActivity());
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");
        initView();
        initData();
        return view;
    }

    private void initView() {
        // A level above 4 for "order" hides both order containers: a returned 5 hides them, 4
        // keeps them visible. initData still requests the order, so its reply fills views that
        // stay hidden.
        if (PermissionUtil.getFunctionPermission("order",functionPermissionList)>4 ){
            orderRl.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);

        }
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments nothing is requested, and every section keeps its layout defaults.
        if (bundle != null) {
            id = bundle.getInt("id");
            name = bundle.getString("name");
            // The last argument is echoed back to resultOk as its type. Nothing here orders the
            // three replies, so each type is handled on its own.
            MyHttpClient.CustomerOneCall(this, bundle.getInt("id"), 1);
            MyHttpClient.CustomerOneOrder(this, bundle.getInt("id"), 2);
            MyHttpClient.CustomerAttribute(this, bundle.getInt("id"), 3);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound fields here is what lets the view checks in resultOk ignore replies
        // that arrive after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        // Every type is parsed into the same CustomerData shape, and each branch reads only its
        // own part. Nothing is updated unless the code is 200.
        CustomerData customerData = new Gson().fromJson(json, CustomerData.class);
        // Each branch checks one of its views because a reply can arrive after unbind has nulled
        // the fields.
        if (type == 1 && callrecordMoreLi != null) {
            LogUtils.e("单个拨打记录===" + json);
            if (customerData.getCode() == 200) {
                callLogvo = customerData.getData().getEventCallLogvo();
                if (!customerData.getData().isMores()) {
                    callrecordMoreLi.setVisibility(View.GONE);
                }
                // Each text is set only when present, so a missing value leaves the layout's
                // default text in place.
                if (callLogvo != null) {
                    if (callLogvo.getDisplayCreateTime() != null) {
                        callDateTv.setText(callLogvo.getDisplayCreateTime());
                    }
                    if (callLogvo.getResultResponseName() != null) {
                        communicateStatusTv.setText(callLogvo.getResultResponseName());
                    }
                    if (callLogvo.getRemark() != null) {
                        remarkTv.setText(callLogvo.getRemark());
                    }
                }

            }

        } else if (type == 2 && orderMoreLi != null) {
            LogUtils.e("单个订单===" + json);
            if (customerData.getCode() == 200) {
                // Unlike type 1, this branch tolerates a missing data object: custOrder becomes
                // null and the "more" row stays as it is.
                custOrder = customerData.getData() == null ? null : customerData.getData().getCustOrder();
                if (customerData.getData()!=null&&!customerData.getData().isMore()) {
                    orderMoreLi.setVisibility(View.GONE);
                }
                if (custOrder != null) {
                    orderCodeTv.setText(custOrder.getOrderId());
                    payNumTv.setText(custOrder.getGoodsNum());
                    unitPriceTv.setText(custOrder.getGoodsPrice());
                    totalPriceTv.setText(custOrder.getGoodsTotal());
                    orderCreattimeTv.setText(custOrder.getShowCreateTime());
                    purchasingChannelsTv.setText(custOrder.getBuyChannel());
                    codenameTv.setText(custOrder.getGoodsName());
                }
            }
        } else if (type == 3 && hkdwtagLi != null) {
            LogUtils.e("标签：" + json);
            if (customerData.getCode() == 200) {
                groupList = customerData.getData().getGroupTagArray() == null ? null : customerData.getData().getGroupTagArray();
                // A null list hides the flow layout and shows groupdetailTv instead.
                if (groupList != null) {
                    if (tabGroup != null)
                        tabGroup.setAdapter(new TagAdapter<String>(groupList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String o) {
                                TextView tv = (TextView) mFrom.inflate(R.layout.tab_textview,
                                        tabGroup, false);

                                tv.setText(groupList.get(position));
                                return tv;
                            }
                        });
                } else {
                    if(tabGroup!=null){
                        tabGroup.setVisibility(View.GONE);
                    }
                    groupdetailTv.setVisibility(View.VISIBLE);

                }
                // The hkdw and custom lists both feed hkdwtagLi, so it is hidden only when both
                // are empty. For example, 0 hkdw tags and 2 custom tags keep it visible with two
                // views.
                if (customerData.getData().getCustomTagList().size() == 0 && customerData.getData().getHkdwTaglist().size() == 0) {//没有绑定
                    hkdwtagLi.setVisibility(View.GONE);
                    hkdwdetailTv.setVisibility(View.VISIBLE);
                }
                // New views are appended after any existing children: hkdw tags first, then custom
                // tags, each kind with its own item layout.
                if (customerData.getData().getHkdwTaglist().size() != 0) {
                    for (int i = 0; i < customerData.getData().getHkdwTaglist().size(); i++) {
                        TextView textView = (TextView) LayoutInflater.from(getActivity())
                                .inflate(R.layout.hkdwtag_textview, hkdwtagLi, false);
                        textView.setText(customerData.getData().getHkdwTaglist().get(i));
                        hkdwtagLi.addView(textView);
                    }
                }
                if (customerData.getData().getCustomTagList().size() != 0) {
                    for (int i = 0; i < customerData.getData().getCustomTagList().size(); i++) {
                        TextView textView = (TextView) LayoutInflater.from(getActivity())
                                .inflate(R.layout.zdytab_textview, hkdwtagLi, false);
                        textView.setText(customerData.getData().getCustomTagList().get(i));
                        hkdwtagLi.addView(textView);
                    }
                }
                // Making tags fill their own container; an empty list hides it and shows
                // custtagdetailTv instead.
                if (customerData.getData().getMakingTagList().size() != 0) {
                    for (int i = 0; i < customerData.getData().getMakingTagList().size(); i++) {
                        TextView textView = (TextView) LayoutInflater.from(getActivity())
                                .inflate(R.layout.makingtab_textview, makingtagLi, false);
                        textView.setText(customerData.getData().getMakingTagList().get(i));
                        makingtagLi.addView(textView);
                    }
                } else {
                    makingtagLi.setVisibility(View.GONE);
                    custtagdetailTv.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void failed(Exception ex, int type) {

    }

    /**
     * The view id decides which activity opens. Each carries the customer id stored by initData,
     * or 0 if the fragment had no arguments.
     */
    @OnClick({R.id.callrecord_more_li, R.id.detailinfo_more_li, R.id.order_more_li})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callrecord_more_li://所有通话记录
                Intent intent = new Intent(getActivity(), CallRecordsActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.detailinfo_more_li://所有个人信息
                Intent intentd = new Intent(getActivity(), DetailInfoActivity.class);
                intentd.putExtra("id", id);
                intentd.putExtra("name", name);
                startActivity(intentd);
                break;
            case R.id.order_more_li://所有订单
                Intent intents = new Intent(getActivity(), CustomerOrderActivity.class);
                intents.putExtra("id", id);
                startActivity(intents);
                break;
        }
    }
}
