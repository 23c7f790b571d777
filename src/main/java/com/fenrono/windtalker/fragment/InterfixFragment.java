/*
 * Shows one customer's latest call record, latest order and tags. onCreateView inflates the
 * layout, binds the views, loads the stored function-permission list, hides the order section when
 * the permission level is too high, and then sends three requests for the customer id taken from
 * the arguments, tagged with the type codes 1, 2 and 3. The HTTP layer calls back into
 * resultOk(json, type), which picks a branch by type and fills the matching views. Failures are
 * ignored. The three "more" rows start detail activities and pass along the same id.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.CallRecordsActivity;
import com.fenrono.windtalker.activity.CustomerOrderActivity;
import com.fenrono.windtalker.activity.DetailInfoActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CustomerData;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.view.MyLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class InterfixFragment extends Fragment implements MyHttpResult {
    /**
     * Holds the inflated root so onCreateView can return it after binding and setup.
     */
    private View view;
    @Bind(R.id.tab_group)
    TagFlowLayout tabGroup;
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
    /**
     * This inflater is created in onCreateView and used later by the group-tag adapter to build
     * one TextView per tag.
     */
    private LayoutInflater mFrom;
    /**
     * This list is replaced by the type-3 response and may become null there. The tag adapter
     * reads it by position.
     */
    private List<String> groupList = new ArrayList<String>();
    @Bind(R.id.hkdwtag_li)
    MyLinearLayout hkdwtagLi;
    @Bind(R.id.makingtag_li)
    MyLinearLayout makingtagLi;
    private CustomerData.DataBean.CustOrderBean custOrder;
    private CustomerData.DataBean.EventCallLogvoBean callLogvo;
    /**
     * The customer id, copied from the "id" argument in initData. It stays 0 when there are no
     * arguments, and is forwarded to every activity started from onClick.
     */
    private int id;
    private String name;
    /**
     * The stored permission list replaces this empty list in onCreateView. The replacement has to
     * happen before initView checks it.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();//权限数据
    @Bind(R.id.order_rl)
    RelativeLayout orderRl;
    @Bind(R.id.swipe_refresh)
    RelativeLayout swipeRefresh;

    /**
     * The order of steps matters. Binding must come first because initView and the callbacks use
     * the bound fields. mFrom and the permission list must be ready before initView and before any
     * response arrives.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_interfix_item, container, false);
        ButterKnife.bind(this, view);
        mFrom = LayoutInflater.from(getActivity());
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");//获取权限数据列表
        initView();
        initData();
        return view;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Any level above 4 hides both the order row and the swipe container. At 4 or below, both
        // keep their layout visibility.
        if (PermissionUtil.getFunctionPermission("order", functionPermissionList) > 4) {
            orderRl.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.GONE);
        }
    }

    /**
     * 获取数据，并更新ui上
     */
    private void initData() {
        // Without arguments no request is sent, so every view keeps its layout defaults and id
        // stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            id = bundle.getInt("id");
            name = bundle.getString("name");
            // The last argument is the type code that resultOk switches on: 1 for the call record,
            // 2 for the order, 3 for the tags. The three requests are independent, so their
            // responses may arrive in any order.
            MyHttpClient.CustomerOneCall(this,bundle.getInt("id"), 1);
            MyHttpClient.CustomerOneOrder(this,bundle.getInt("id"), 2);
            MyHttpClient.CustomerAttribute(this,bundle.getInt("id"), 3);
        }


    }

    /**
     * After unbind, every bound field is null. A response that arrives later is stopped by the
     * tabGroup check in resultOk.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void resultOk(String json, int type) {
        // tabGroup is one of the fields cleared by unbind, so a null value here means the view is
        // gone, and writing to the other fields would fail.
        if (tabGroup == null) {//视图已销毁
            return;
        }

        // All three responses are parsed into the same CustomerData class. Each branch then reads
        // only the part of the data that belongs to its type.
        CustomerData customerData = new Gson().fromJson(json, CustomerData.class);
        if (type == 1) {
            LogUtils.e("单个拨打记录===" + json);
            // Any code other than 200 leaves the call-record views unchanged.
            if (customerData.getCode() == 200) {
                callLogvo = customerData.getData().getEventCallLogvo();
                // The row is only ever hidden, never made visible again. Once isMores() returns
                // false, the row stays gone for the life of this view.
                if (!customerData.getData().isMores()) {//判断是否显示更多按钮
                    callrecordMoreLi.setVisibility(View.GONE);
                }
                if (callLogvo != null) {
                    if (callLogvo.getDisplayCreateTime() != null)
                        callDateTv.setText(callLogvo.getDisplayCreateTime());//沟通时间
                    if (callLogvo.getResultResponseName() != null)
                        communicateStatusTv.setText(callLogvo.getResultResponseName());//沟通状态
                    if (callLogvo.getRemark() != null)
                        remarkTv.setText(callLogvo.getRemark());//沟通备注
                }
            }
        } else if (type == 2) {
            LogUtils.e("单个订单===" + json);
            if (customerData.getCode() == 200) {
                // If data is null, custOrder stays null, the "more" row keeps its visibility and
                // none of the order fields are written.
                custOrder = customerData.getData() == null ? null : customerData.getData().getCustOrder();
                if (customerData.getData() != null) {
                    if (!customerData.getData().isMore()) {//判断是否显示更多按钮
                        orderMoreLi.setVisibility(View.GONE);
                    }
                }
                if (custOrder != null) {
                    orderCodeTv.setText(custOrder.getOrderId());//订单号
                    payNumTv.setText(custOrder.getGoodsNum());//支付件数
                    unitPriceTv.setText(custOrder.getGoodsPrice());//单价
                    totalPriceTv.setText(custOrder.getGoodsTotal());//订单总金额
                    orderCreattimeTv.setText(custOrder.getShowCreateTime());//下单时间
                    purchasingChannelsTv.setText(custOrder.getBuyChannel());//购买渠道
                    codenameTv.setText(custOrder.getGoodsName());//商品名称
                }
            }
        } else if (type == 3) {
            LogUtils.e("标签："+json);
            if (customerData.getCode() == 200) {
                // A null tag array hides the flow layout and shows groupdetailTv in its place.
                groupList = customerData.getData().getGroupTagArray()==null?null:customerData.getData().getGroupTagArray();//分组标签
                if (groupList != null) {
                    if(tabGroup!=null){
                        // getView is called once for each position, and the adapter reads
                        // groupList when each tag is drawn.
                        tabGroup.setAdapter(new TagAdapter<String>(groupList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) mFrom.inflate(R.layout.tab_textview,
                                        tabGroup, false);
                                tv.setText(groupList.get(position));
                                return tv;
                            }
                        });
                    }
                } else {
                   if(tabGroup!=null){
                       tabGroup.setVisibility(View.GONE);
                   }
                    groupdetailTv.setVisibility(View.VISIBLE);
                }

                // The customer-tag row is replaced by its placeholder text only when both lists
                // are empty. If either list has entries, the row stays.
                if (customerData.getData().getCustomTagList().size() == 0 && customerData.getData().getHkdwTaglist().size() == 0) {
                    hkdwtagLi.setVisibility(View.GONE);
                    hkdwdetailTv.setVisibility(View.VISIBLE);
                }

                // The hkdw tags go into hkdwtagLi first. The custom tags below are appended to the
                // same container, so they appear after them.
                if (customerData.getData().getHkdwTaglist().size() != 0) {
                    for (int i = 0; i < customerData.getData().getHkdwTaglist().size(); i++) {
                        TextView hkdwText = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.hkdwtag_textview, hkdwtagLi, false);
                        hkdwText.setText(customerData.getData().getHkdwTaglist().get(i));
                        // addView appends to whatever children the container already holds.
                        hkdwtagLi.addView(hkdwText);
                    }
                }

                if (customerData.getData().getCustomTagList().size() != 0) {
                    for (int i = 0; i < customerData.getData().getCustomTagList().size(); i++) {//自定义标签
                        // Custom tags use their own item layout but share hkdwtagLi with the hkdw
                        // tags.
                        TextView zdytabText = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.zdytab_textview, hkdwtagLi, false);
                        zdytabText.setText(customerData.getData().getCustomTagList().get(i));
                        hkdwtagLi.addView(zdytabText);
                    }
                }

                // An empty making-tag list hides makingtagLi and shows custtagdetailTv in its
                // place.
                if (customerData.getData().getMakingTagList().size() != 0) {
                    for (int i = 0; i < customerData.getData().getMakingTagList().size(); i++) {//用户标签（制作标签）
                        TextView makingText = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.makingtab_textview, makingtagLi, false);
                        makingText.setText(customerData.getData().getMakingTagList().get(i));
                        makingtagLi.addView(makingText);
                    }
                } else {
                    makingtagLi.setVisibility(View.GONE);
                    custtagdetailTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Failures are ignored for every type, so the affected section keeps its layout defaults.
     */
    @Override
    public void failed(Exception e, int type) {

    }

    /**
     * Each case passes the id read in initData. Only the detail activity also receives name, which
     * is null when there were no arguments.
     */
    @OnClick({R.id.callrecord_more_li, R.id.detailinfo_more_li, R.id.order_more_li})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.callrecord_more_li://更多沟通记录
                Intent intent=new Intent(getActivity(), CallRecordsActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.detailinfo_more_li://更多客户详情
                Intent intentd=new Intent(getActivity(), DetailInfoActivity.class);
                intentd.putExtra("id", id);
                intentd.putExtra("name", name);
                startActivity(intentd);
                break;
            case R.id.order_more_li://更多订单
                Intent intents=new Intent(getActivity(), CustomerOrderActivity.class);
                intents.putExtra("id",id);
                startActivity(intents);
                break;
            default:
                break;
        }
    }


}
