/*
 * Shows one customer's sale stage, type, source, groups and tags, and lets the user change the
 * stage and type through wheel pickers. initdate reads the customer id and edit permission, asks
 * the presenter for the details and loads groups over HTTP. The presenter answers through the
 * CustomerView callbacks, chiefly getCustomerInfoAttribute, which fills the labels, the type
 * options and the tag views. The details are reloaded after a result code of 300, a tag-saved
 * event, or any resume once the manual-add event has been seen.
 */
package com.fenrono.oem.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.NewCustomerGroupSelectActivity;
import com.fenrono.oem.activity.TagSetActivity;
import com.fenrono.oem.base.BaseNormalFragment;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.event.TagSetSuccessEvent;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.m.NewCustomerdetatilModel;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CustomerData;
import com.fenrono.oem.model.CustomerGroupAttr;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.EventObj;
import com.fenrono.oem.model.NewCustEventBean;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.p.NewCustomerDetailPresenter;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.v.NewCustomerDetailContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Of the CustomerView callbacks, only details, stage list, stage update and type update do work
 * here; the rest are empty bodies.
 */
public class NewCustomerAttrubteFragment extends BaseNormalFragment<NewCustomerDetailPresenter, NewCustomerdetatilModel> implements NewCustomerDetailContract.CustomerView {

    /**
     * These fields stay package-visible because the generated ViewBinder assigns them directly.
     * They are null before bind and after onDestroyView.
     */
    @Bind(R.id.customer_stage_txt_id)
    TextView customerStageTxtId;
    @Bind(R.id.customer_stage_lay)
    RelativeLayout customerStageLay;
    @Bind(R.id.customer_type_txt_id)
    TextView customerTypeTxtId;
    @Bind(R.id.customer_type_lay)
    RelativeLayout customerTypeLay;
    @Bind(R.id.customer_source_txt_id)
    TextView customerSourceTxtId;
    @Bind(R.id.customer_source_lay)
    RelativeLayout customerSourceLay;
    @Bind(R.id.hkdwdetailk_tv)
    TextView hkdwdetailkTv;
    @Bind(R.id.customer_lable_contain_lay)
    FlexboxLayout customerLableContainLay;
    @Bind(R.id.hkdwdetail_tv_no_lable_txt)
    TextView hkdwdetailTvNoLableTxt;
    @Bind(R.id.customer_group_txt_id)
    TextView customerGroupTxtId;
    @Bind(R.id.customer_group_lay)
    RelativeLayout customerGroupLay;
    @Bind(R.id.new_attribute_sale_iv)
    ImageView newAttributeSaleIv;
    @Bind(R.id.new_attribute_customer_iv)
    ImageView newAttributeCustomerIv;
    /**
     * Holds attribute keys, paired by index with newCustomerDataList: entry i here is the key for
     * value i there. Both lists are appended to on every details load.
     */
    private List<String> newCustomerList = new ArrayList<>();
    private List<String> newCustomerDataList = new ArrayList<>();
    private List<String> newCustomerType = new ArrayList<>();
    /**
     * The last stage list from the server. Its names feed the stage picker.
     */
    private List<CusQuerySaleStageBean.DataBean.StageListBean> stageListBeanList;
    /**
     * Comma-joined group names with a trailing comma, rebuilt by getGroupAttr. For groups A and B
     * it holds "A,B,".
     */
    private StringBuffer groupNames = new StringBuffer();
    /**
     * Group names in server order. They are sent to the group select screen as "listok".
     */
    private ArrayList<String> mGrouplist = new ArrayList<>();
    /**
     * Starts at 1. The manual-add event sets it to 2, and from then on onResume reloads the
     * details.
     */
    private int flagUpdate = 1;
    /**
     * Options for the type picker, split from the "type" attribute's value on ';'.
     */
    private List<String> customerType = new ArrayList<>();
    private String s;
    private boolean isWei = false;
    private CustomerListBean.DataBean.PageDataBean.ListBean mCustomer;
    /**
     * The customer id sent with every request. It falls back to 99999999 when the arguments lack
     * "id".
     */
    private int id;
    private String custTypeStr;//客户类型

    private List<String> groupList;
    private textValueCall mtextValueCall;
    private boolean canEditCust;//是否有修改客户信息的权限

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        //初始化黄油刀控件绑定框架
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields, which is why the group callback checks
        // customerGroupTxtId for null before writing.
        ButterKnife.unbind(this);
    }

    public void setTextValueCall(textValueCall mtextValueCall) {
        this.mtextValueCall = mtextValueCall;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_customer_attrubte;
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

        // 获取传过来的参数
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so this fragment expects to be created with
        // a Bundle.
        mCustomer = bundle.getParcelable("bean");
        id = bundle.getInt("id", 99999999);
        canEditCust = bundle.getBoolean("canEditCust",true);//是否有修改客户信息的权限
        showLoading();
        // customTagList is cleared before each details request because getCustomerInfoAttribute
        // appends to it.
        customTagList.clear();
        mPresenter.getCustomerAttribute("http://crm.example/user-app-apis/app/cust/showDetails.action", id, 1);
        // Without edit rights, both edit icons are hidden. The click handler also checks the same
        // flag, so the rows stay locked.
        if (!canEditCust){
            newAttributeSaleIv.setVisibility(View.GONE);
            newAttributeCustomerIv.setVisibility(View.GONE);
        }
        // The group request runs alongside the details request, so its label may be filled before
        // or after the details arrive.
        getGroupAttr();
    }

    /**
     * Reloads the customer's groups for id. It rebuilds three things: mGrouplist, the " / "
     * separated label and groupNames, a comma separated copy.
     */
    private void getGroupAttr() {
        // Sends id with type 2. failed is empty, so a network error leaves the group label and
        // lists unchanged.
        MyHttpClient.getGroupAttr(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                LogUtils.e("attr.....json ==== " + json);
                CustomerGroupAttr attr = new Gson().fromJson(json, CustomerGroupAttr.class);
                if (attr != null) {
                    if (attr.getCode() == 200) {
                        // Skips the work when the fragment is no longer attached to an activity,
                        // so a late reply touches no views.
                        if (getActivity() != null) {
                            StringBuffer sb = new StringBuffer();
                            // groupNames and mGrouplist are replaced rather than appended, because
                            // this runs again on every "Group_Atrr_modify" event.
                            groupNames = new StringBuffer();
                            mGrouplist.clear();
                            List<CustomerGroupAttr.DataBeanX.DataBean> beanGroupList = attr.getData().getData();

                            // If the group list is null, the label keeps its old text even though
                            // mGrouplist and groupNames have already been emptied.
                            if (beanGroupList != null) {
                                int size = beanGroupList.size();
                                if (size != 0 ) {
                                    for (CustomerGroupAttr.DataBeanX.DataBean mdata : beanGroupList) {
                                        mGrouplist.add(mdata.getGroupName());
                                        sb.append(mdata.getGroupName()).append(" / ");
                                        groupNames.append(mdata.getGroupName()).append(",");

                                    }
                                    // Cuts the last two characters. Groups A and B give "A / B /
                                    // ", which becomes "A / B " with one trailing space left.
                                    if (customerGroupTxtId != null)
                                        customerGroupTxtId.setText(sb.substring(0, sb.length() - 2));
                                } else {
                                    // 客户所在群组为空
                                    if (customerGroupTxtId != null)
                                        customerGroupTxtId.setText("");
                                }

                            }
                        }
                    }
                }


            }

            @Override
            public void failed(Exception e, int type) {

            }
        }, id, 2);
    }

    @Override
    public void getCustomerInfoAttribute(CustomerData mCustomerData) {
        // Ignores the reply if the fragment has left its activity. Loading is dismissed only on
        // this attached path.
        if (getActivity() != null) {
            customerType.clear();
            dissmissLoading();
            customerStageTxtId.setText(mCustomerData.getData().getStageName());
            if (mCustomerData.getData().getUncommonAttrList() != null) {
                if (mCustomerData.getData().getUncommonAttrList().size() != 0) {
                    // Uncommon attributes are added before common ones, so in the scan below a
                    // common "source" or "type" entry comes later than an uncommon one.
                    for (int i = 0; i < mCustomerData.getData().getUncommonAttrList().size(); i++) {
                        newCustomerList.add(mCustomerData.getData().getUncommonAttrList().get(i).getAttrKey());
                        newCustomerDataList.add(mCustomerData.getData().getUncommonAttrList().get(i).getContentvalue());
                    }
                }
            }

            if (mCustomerData.getData().getCommonAttrList() != null) {
                if (mCustomerData.getData().getCommonAttrList().size() != 0) {
                    for (int i = 0; i < mCustomerData.getData().getCommonAttrList().size(); i++) {
                        newCustomerList.add(mCustomerData.getData().getCommonAttrList().get(i).getAttrKey());
                        newCustomerDataList.add(mCustomerData.getData().getCommonAttrList().get(i).getContentvalue());

                    }
                }
            }
            // The scan runs to the end of the list and does not stop at the first match. For each
            // of "source" and "type", the last matching entry sets the label.
            if (newCustomerList.size() != 0) {
                for (int i = 0; i < newCustomerList.size(); i++) {
                    if ("source".equals(newCustomerList.get(i))) {
                        customerSourceTxtId.setText(newCustomerDataList.get(i));
                    } else if ("type".equals(newCustomerList.get(i))) {
                        customerTypeTxtId.setText(newCustomerDataList.get(i));
                    }
                }
            }
            // Looks for the common attribute keyed "type". custTypeStr keeps its previous value if
            // this reply has none.
            if (mCustomerData.getData().getCommonAttrList() != null) {
                if (mCustomerData.getData().getCommonAttrList().size() != 0) {
                    for (int i = 0; i < mCustomerData.getData().getCommonAttrList().size(); i++) {
                        if ("type".equals(mCustomerData.getData().getCommonAttrList().get(i).getAttrKey())) {
                            custTypeStr = mCustomerData.getData().getCommonAttrList().get(i).getAttrVal();
                        }
                    }
                    if (!TextUtils.isEmpty(custTypeStr)) {
                        // A value like "A;B" gives the picker options "A" and "B". customerType
                        // was cleared at the top of this method, so options do not pile up across
                        // loads.
                        String[] custTypeStrOk = custTypeStr.split(";");
                        for (int i = 0; i < custTypeStrOk.length; i++) {
                            customerType.add(custTypeStrOk[i]);
                        }
                    }
                }
            }

            // Existing tag views are removed first, so a reload redraws the tags instead of adding
            // duplicates.
            customerLableContainLay.removeAllViews();

            // The "no tags" text is shown only when both tag lists are empty. Both lists are read
            // without null checks.
            if (mCustomerData.getData().getCustomTagList().size() == 0 && mCustomerData.getData().getHkdwTaglist().size() == 0) {
                hkdwdetailTvNoLableTxt.setVisibility(View.VISIBLE);
                customerLableContainLay.setVisibility(View.GONE);

            } else {
                hkdwdetailTvNoLableTxt.setVisibility(View.GONE);
                customerLableContainLay.setVisibility(View.VISIBLE);


            }


            // These tags come first and use the hkdwtag_cust layout. They are shown but not copied
            // into customTagList.
            if (mCustomerData.getData().getHkdwTaglist().size() != 0) {

                for (int i = 0; i < mCustomerData.getData().getHkdwTaglist().size(); i++) {
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, null, false);
                    textView.setText(mCustomerData.getData().getHkdwTaglist().get(i));
                    customerLableContainLay.addView(textView);

                    ViewGroup.LayoutParams params =
                            textView.getLayoutParams();

                    // 设置标签的外边距
                    if (params instanceof FlexboxLayout.LayoutParams) {
                        FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) params;
                        // After addView the container holds FlexboxLayout params. The margins
                        // (left 0, top 9, right 9, bottom 8) are plain pixels, not dp.
                        flexboxLayoutParams.setMargins(0, 9, 9, 8);
                    }
                }
            }

            // Custom tags use the tag_cust layout. They are copied into customTagList, which the
            // tag editor receives on click.
            if (mCustomerData.getData().getCustomTagList().size() != 0) {
                for (int i = 0; i < mCustomerData.getData().getCustomTagList().size(); i++) {
                    customTagList.add(mCustomerData.getData().getCustomTagList().get(i));
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, null, false);
                    textView.setText(mCustomerData.getData().getCustomTagList().get(i));
                    customerLableContainLay.addView(textView);

                    ViewGroup.LayoutParams params =
                            textView.getLayoutParams();

                    // 设置标签的外边距
                    if (params instanceof FlexboxLayout.LayoutParams) {
                        FlexboxLayout.LayoutParams flexboxLayoutParams = (FlexboxLayout.LayoutParams) params;
                        flexboxLayoutParams.setMargins(0, 9, 9, 8);
                    }
                }
            }

        }


    }

    @Override
    public void getCustomerInfoAttributeFail() {
        if (getActivity() != null) {
            dissmissLoading();
            showMsg("加载失败");
        }
    }

    @Override
    public void getCustomerStageSus(CusQuerySaleStageBean cusQuerySaleStageBean) {
        // Only code 200 is handled. Any other code shows no picker and no message.
        if (cusQuerySaleStageBean.getCode() == 200) {
            stageListBeanList = cusQuerySaleStageBean.getData().getStageList();
            List<String> stageListnew = new ArrayList<>();
            final ArrayMap<String, Integer> stagemap = new ArrayMap<>();
            for (int i = 0; i < stageListBeanList.size(); i++) {

                stageListnew.add(stageListBeanList.get(i).getName());
                // Maps each stage name to its id so the picked label can be turned back into an
                // id. With duplicate names the last id wins.
                stagemap.put(stageListBeanList.get(i).getName(), stageListBeanList.get(i).getId());

            }

            OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {

                //options1为第一项选择 option2为第二项 options3为第三项
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    customerStageTxtId.setText(stageListnew.get(options1));
                    // The stage id is looked up from the label text just set. The label changes
                    // before the update reply, and it is not reverted if the update fails.
                    mPresenter.updateCustomerState("http://crm.example/user-app-apis/app/cust/updateStage.action", stagemap.get(customerStageTxtId.getText()), id, 4);
                }
            }).setTitleText("请选择").setContentTextSize(20)//设置滚轮文字大小
                    .setDividerColor(Color.parseColor("#666666"))//设置分割线的颜色
                    .setSelectOptions(0, 1)//设置默认选中项
                    .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                    .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setCancelColor(Color.parseColor("#6B88F1"))//取消按钮文字颜色
                    .setSubmitColor(Color.parseColor("#6B88F1"))//确定按钮文字颜色
                    .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                    .build();

            // The options are set before the emptiness check; an empty list shows a toast instead
            // of the picker.
            pvOptions.setPicker(stageListnew);

            if (stageListnew == null || stageListnew.size() == 0) {
                ToastUtil.showToast(MyApplication.getAppContext(), "暂无可选择数据");
            } else {
                pvOptions.show();
            }
        }
    }

    @Override
    public void updateCustomerStageSus(SuccessData mSuccessData) {
        showMessage(mSuccessData);

    }

    private void showMessage(SuccessData mSuccessData) {
        // Only code 200 counts as success; any other code shows the failure text.
        if (mSuccessData.getCode() == 200)
            showMsg("修改成功");
        else
            showMsg("修改失败");
    }

    @Override
    public void getCustomerRecordSus(NewCustEventBean mNewCustEventBean) {

    }

    @Override
    public void updateCustomerType(SuccessData mSuccessData) {
        showMessage(mSuccessData);
    }

    @Override
    public void getPhoneResult(String mobile) {

    }

    @Override
    public void flashMesTestMarketResult() {

    }

    @Override
    public void callPhoneResult(boolean isSucceed, final String uuid, final String callTime, int time) {


    }

    @Override
    public void getFlashCardListResult(List<SelectData.DataBeanX.DataBean> mDatas) {

    }

    @OnClick({R.id.customer_stage_lay, R.id.customer_type_lay, R.id.tag_set_ll,R.id.customer_group_lay})
    public void onViewClicked(View view) {
        // Handles the four views wired in the binder; other ids fall through with no action.
        switch (view.getId()) {
            case R.id.customer_stage_lay:
                // 防止重复点击
                if (throttleDelay(view, 500)) {
                    break;
                }
                // The stage picker appears later, in getCustomerStageSus, once the presenter
                // returns the stage list.
                if (canEditCust) {
                    mPresenter.getCustomerStage("http://crm.example/user-app-apis/common/stageSelect.action", 3);
                }else{
                    ToastUtil.showToast(mContext,"您没有操作权限");
                }
                break;
            case R.id.customer_type_lay:
                if (canEditCust) {

                    selectCustomerTpte();
                }else{
                    ToastUtil.showToast(mContext,"您没有操作权限");

                }
                break;
            // 标签编辑
            case R.id.tag_set_ll:
                // The editor gets only the custom tags, not the other tag list.
                Intent tagIntent = new Intent(mContext, TagSetActivity.class);
                tagIntent.putStringArrayListExtra("customTagList", customTagList);
                tagIntent.putExtra("custId", id);
                startActivity(tagIntent);
                break;
            // 客户群组
            case R.id.customer_group_lay:

                Intent groupIntent = new Intent(getActivity(), NewCustomerGroupSelectActivity.class);
                // Drops the trailing comma: "A,B," is sent as "A,B". With no groups, an empty
                // string is sent.
                if (groupNames.length() == 0) {
                    groupIntent.putExtra("groupname", "");

                } else {
                    groupIntent.putExtra("groupname", groupNames.substring(0, groupNames.length() - 1));

                }
                groupIntent.putExtra("customerid", id);
                groupIntent.putStringArrayListExtra("listok", mGrouplist);
                // Request code 300. onActivityResult below tests the result code, not this request
                // code.
                startActivityForResult(groupIntent, 300);
                break;
        }
    }

    private boolean isClicked;

    /**
     * Returns false and starts a window on the first call. It returns true for every call until
     * the posted runnable clears isClicked after Delay ms. For example, with 500, taps at 0 ms and
     * 200 ms give false then true, and a tap at 600 ms gives false again.
     */
    private boolean throttleDelay(View view, int Delay) {
        boolean result = true;
        if (!isClicked) {
            isClicked = true;
            view.postDelayed(new Runnable() {

                @Override
                public void run() {
                    isClicked = false;
                }
            }, Delay);
            result = false;
        }
        return result;

    }

    // 客户类型
    private void selectCustomerTpte() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {

            //options1为第一项选择 option2为第二项 options3为第三项
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                customerTypeTxtId.setText(customerType.get(options1));
                // The label is set before the request, and the same label text, trimmed, is what
                // gets sent as the new type.
                mPresenter.updateCustomerType("http://crm.example/user-app-apis/app/cust/updateType.action", id, customerTypeTxtId.getText().toString().trim(), 5);

            }
        }).setTitleText("请选择").setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.parseColor("#666666"))//设置分割线的颜色
                .setSelectOptions(0, 1)//设置默认选中项
                .setBgColor(Color.WHITE)//滚轮背景颜色 Night mode
                .setTitleBgColor(Color.WHITE)//标题背景颜色 Night mode
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setCancelColor(Color.parseColor("#6B88F1"))//取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#6B88F1"))//确定按钮文字颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .build();

        // The option list comes from the last details load. Before any load it is empty, and a
        // toast is shown instead.
        pvOptions.setPicker(customerType);
        if (customerType == null || customerType.size() == 0) {
            ToastUtil.showToast(MyApplication.getAppContext(), "暂无可选择数据");
        } else {
            pvOptions.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any activity returning result code 300 triggers a full details reload, whatever the
        // request code was.
        if (resultCode == 300) {
            showLoading();
            customTagList.clear();
            mPresenter.getCustomerAttribute("http://crm.example/user-app-apis/app/cust/showDetails.action", id, 1);
        }
    }

    public interface textValueCall {
        void setText(String text);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObj event) {

        // Only sets the flag. The reload itself happens in onResume, when this fragment comes back
        // into view.
        if (event.getName().equals("BackCustomDetailFromAddCustomManual")) {
            flagUpdate = 2;

        } else if (event.getName().equals("Group_Atrr_modify")) {
            // A group change elsewhere rebuilds only the group label and lists; the other details
            // are not reloaded.
            getGroupAttr();
        }
    }


    // 标签修改成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagSetSuccessEvent event) {
        // Reloads the details without calling showLoading, so no loading view appears for this
        // refresh.
        customTagList.clear();
        mPresenter.getCustomerAttribute("http://crm.example/user-app-apis/app/cust/showDetails.action", id, 1);
    }

    /**
     * Tags sent to TagSetActivity, filled from the custom tag list on each details load.
     */
    private ArrayList<String> customTagList = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();

        // Nothing here sets flagUpdate back to 1, so after the manual-add event every later resume
        // reloads the details.
        if (flagUpdate == 2) {
            customTagList.clear();
            mPresenter.getCustomerAttribute("http://crm.example/user-app-apis/app/cust/showDetails.action", id, 1);
        }


    }
}
