/*
 * Shows and edits a customer's attributes: sales stage, type, source, group and tags. initdate
 * reads the customer id and edit flag from the arguments, asks the presenter for the details, and
 * separately fetches group names through MyHttpClient. The presenter answers through the
 * CustomerView callbacks, chiefly getCustomerInfoAttribute, which fills the text views and the tag
 * flexbox. Taps on the stage and type rows open pickers whose choice is sent through the
 * presenter, while the tag and group rows launch other activities. Results from those activities,
 * EventBus events and onResume trigger a reload with the same id, so id must be set before any of
 * these run.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.NewCustomerGroupSelectActivity;
import com.fenrono.windtalker.activity.TagSetActivity;
import com.fenrono.windtalker.base.BaseNormalFragment;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.event.TagSetSuccessEvent;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.m.NewCustomerdetatilModel;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CustomerData;
import com.fenrono.windtalker.model.CustomerGroupAttr;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.EventObj;
import com.fenrono.windtalker.model.NewCustEventBean;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.p.NewCustomerDetailPresenter;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.v.NewCustomerDetailContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The generic arguments tie the fragment to NewCustomerDetailPresenter, used as mPresenter, and
 * implementing CustomerView lets that presenter deliver results here.
 */
public class NewCustomerAttrubteFragment extends BaseNormalFragment<NewCustomerDetailPresenter, NewCustomerdetatilModel> implements NewCustomerDetailContract.CustomerView {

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
    /**
     * Filled by getCustomerStageSus from the stage query response.
     */
    private List<CusQuerySaleStageBean.DataBean.StageListBean> stageListBeanList;
    /**
     * newCustomerList and newCustomerDataList are parallel: index i of the first is an attribute
     * key, and index i of the second is its display value.
     */
    private List<String> newCustomerList = new ArrayList<>();
    private List<String> newCustomerDataList = new ArrayList<>();
    private List<String> newCustomerType = new ArrayList<>();
    private String s;
    /**
     * Group names joined with trailing commas, e.g. "A,B,"; rebuilt in getGroupAttr and passed on
     * without its last comma when the group row is tapped.
     */
    private StringBuffer sbb = new StringBuffer();
    /**
     * Current group names, rebuilt in getGroupAttr and handed to the group selection activity.
     */
    private ArrayList<String> mGrouplist = new ArrayList<>();
    private List<String> groupList;
    /**
     * Customer id from the arguments; every presenter and HTTP call in this class sends it.
     */
    private int id;
    private CustomerListBean.DataBean.PageDataBean.ListBean mCustomer;
    /**
     * Set to 2 by the BackCustomDetailFromAddCustomManual event; onResume reloads only while it
     * equals 2.
     */
    private int flagUpdate = 1;
    /**
     * Lock for throttleDelay: true for 500 ms after an accepted stage tap.
     */
    private boolean isClicked;
    /**
     * Raw value of the common "type" attribute; customerType holds its ';'-separated parts, which
     * become the options of the type picker.
     */
    private String custTypeStr;
    private List<String> customerType = new ArrayList<String>();
    private boolean isWei = false;
    @Bind(R.id.new_attribute_sale_iv)
    ImageView newAttributeSaleIv;
    @Bind(R.id.new_attribute_customer_iv)
    ImageView newAttributeCustomerIv;
    /**
     * From the arguments, default true; when false the two edit icons are hidden and stage and
     * type taps show a no-permission toast.
     */
    private boolean canEditCust;
    /**
     * Custom tag texts from the last details response, passed to TagSetActivity so it starts from
     * the current tags.
     */
    private ArrayList<String> customTagList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Unbinds after the base teardown, so the fields no longer hold the destroyed views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    public void setTextValueCall(textValueCall mtextValueCall) {
        this.mtextValueCall = mtextValueCall;
    }

    private textValueCall mtextValueCall;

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
        // Reads the customer row ("bean"), the customer id ("id", with a fixed fallback when the
        // key is absent) and the edit permission ("canEditCust", default true).
        Bundle bd = getArguments();
        mCustomer = (CustomerListBean.DataBean.PageDataBean.ListBean) bd.getParcelable("bean");

        id = bd.getInt("id", 99999999);
        canEditCust = bd.getBoolean("canEditCust", true);
        // The loading indicator opened here is closed in getCustomerInfoAttribute when the details
        // arrive.
        showLoading();
        // Cleared before the request so the list holds only tags from the coming response.
        customTagList.clear();
        // Tag 1 marks this details request; the same call is repeated wherever the details need a
        // reload.
        mPresenter.getCustomerAttribute("http://203.0.113.10/app/cust/showDetails.action", id, 1);
        // Read-only customers lose the edit icons, and the click handlers check the same flag.
        if (!canEditCust) {
            newAttributeSaleIv.setVisibility(View.GONE);
            newAttributeCustomerIv.setVisibility(View.GONE);
        }
        // Group names come from a separate request and are written to the group row independently
        // of the details response.
        getGroupAttr();
    }

    /**
     * Fetches the customer's groups (tag 2) and renders them. A missing body or any code other
     * than 200 changes nothing. Otherwise sbb and mGrouplist are rebuilt, and the row text joins
     * names with " / ": for groups A and B, sb is "A / B / " (8 chars), and substring(0, 6) yields
     * "A / B ". An empty list clears the text, while a null list leaves the old text but an
     * emptied mGrouplist and sbb.
     */
    private void getGroupAttr() {
        MyHttpClient.getGroupAttr(new MyHttpResult() {
                                      @Override
                                      public void resultOk(String json, int type) {
                                          LogUtils.e("attr.....json ==== " + json);
                                          CustomerGroupAttr attr = new Gson().fromJson(json, CustomerGroupAttr.class);
                                          if (attr == null || attr.getCode() != 200) {
                                              return;
                                          }
                                          // The callback can arrive after the fragment has
                                          // detached; all view updates are skipped then.
                                          if (getActivity() != null) {
                                              StringBuffer sb = new StringBuffer();
                                              sbb = new StringBuffer();
                                              mGrouplist.clear();

                                              final List<CustomerGroupAttr.DataBeanX.DataBean> beanGroupList = attr.getData().getData();
                                              if (beanGroupList != null) {
                                                  int size = beanGroupList.size();
                                                  if (size == 0) {
                                                      // The field is null after unbind, so each write to
                                                      // it checks for null first.
                                                      if (customerGroupTxtId != null) {
                                                          customerGroupTxtId.setText("");
                                                      }
                                                  } else {
                                                      for (CustomerGroupAttr.DataBeanX.DataBean dataBean : beanGroupList) {
                                                          mGrouplist.add(dataBean.getGroupName());
                                                          sb.append(dataBean.getGroupName()).append(" / ");
                                                          sbb.append(dataBean.getGroupName()).append(",");
                                                      }
                                                      if (customerGroupTxtId != null) {
                                                          customerGroupTxtId.setText(sb.substring(0, sb.length() - 2));
                                                      }
                                                  }
                                              }
                                          }
                                      }

                                      @Override
                                      public void failed(Exception e, int type) {

                                      }
                                  }

                , id, 2);
    }

    /**
     * Renders the details response, but only while attached. Key/value pairs from the uncommon
     * list, then the common list, are appended to the parallel lists. The scan over them lets a
     * later "source" or "type" entry overwrite an earlier one, so a common entry wins over an
     * uncommon one. The type picker options come from the common "type" value split on ';', so
     * "a;b" gives options a and b. The tag flexbox is emptied, then refilled with the hkdw tags
     * followed by the custom tags.
     */
    @Override
    public void getCustomerInfoAttribute(CustomerData mCustomerData) {
        if (getActivity() != null) {
            // Both lists are rebuilt from this response; without clearing, a reload would
            // duplicate the picker options and tags.
            customerType.clear();
            customTagList.clear();
            dissmissLoading();
            customerStageTxtId.setText(mCustomerData.getData().getStageName());
            if (mCustomerData.getData().getUncommonAttrList() != null && mCustomerData.getData().getUncommonAttrList().size() != 0) {
                for (int i = 0; i < mCustomerData.getData().getUncommonAttrList().size(); i++) {
                    // The text views show getContentvalue, while the type picker below uses
                    // getAttrVal instead.
                    newCustomerList.add(mCustomerData.getData().getUncommonAttrList().get(i).getAttrKey());
                    newCustomerDataList.add(mCustomerData.getData().getUncommonAttrList().get(i).getContentvalue());
                }
            }


            if (mCustomerData.getData().getCommonAttrList() != null && mCustomerData.getData().getCommonAttrList().size() != 0) {
                for (int i = 0; i < mCustomerData.getData().getCommonAttrList().size(); i++) {
                    newCustomerList.add(mCustomerData.getData().getCommonAttrList().get(i).getAttrKey());
                    newCustomerDataList.add(mCustomerData.getData().getCommonAttrList().get(i).getContentvalue());
                }
            }
            if (newCustomerList.size() != 0) {
                for (int i = 0; i < newCustomerList.size(); i++) {
                    if ("source".equals(newCustomerList.get(i))) {
                        customerSourceTxtId.setText(newCustomerDataList.get(i));
                    } else if ("type".equals(newCustomerList.get(i))) {
                        customerTypeTxtId.setText(newCustomerDataList.get(i));
                    }
                }
            }


            if (mCustomerData.getData().getCommonAttrList() != null && mCustomerData.getData().getCommonAttrList().size() != 0) {

                for (int i = 0; i < mCustomerData.getData().getCommonAttrList().size(); i++) {
                    if ("type".equals(mCustomerData.getData().getCommonAttrList().get(i).getAttrKey())) {
                        // If several common entries have the key "type", the last one is kept.
                        custTypeStr = mCustomerData.getData().getCommonAttrList().get(i).getAttrVal();
                    }
                }

                // custTypeStr is a field, so when this response has no "type" entry, the options
                // are rebuilt from the value of an earlier response.
                if (!TextUtils.isEmpty(custTypeStr)) {
                    String[] custTypeStrOk = custTypeStr.split(";");
                    for (int i = 0; i < custTypeStrOk.length; i++) {
                        customerType.add(custTypeStrOk[i]);
                    }
                }
            }

            // Cleared before re-adding, so a reload does not stack a second copy of every tag
            // chip.
            customerLableContainLay.removeAllViews();
            // With no tags of either kind, the placeholder text is shown in place of the flexbox.
            if (mCustomerData.getData().getCustomTagList().size() == 0 && mCustomerData.getData().getHkdwTaglist().size() == 0) {
                hkdwdetailTvNoLableTxt.setVisibility(View.VISIBLE);
                customerLableContainLay.setVisibility(View.GONE);
            } else {
                hkdwdetailTvNoLableTxt.setVisibility(View.GONE);
                customerLableContainLay.setVisibility(View.VISIBLE);
            }
            if (mCustomerData.getData().getHkdwTaglist().size() != 0) {
                for (int i = 0; i < mCustomerData.getData().getHkdwTaglist().size(); i++) {
                    // Inflated with a null parent, so the chip gets FlexboxLayout params only when
                    // addView assigns defaults; the margins are then changed on those params in
                    // place.
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.hkdwtag_cust, null,
                            false);
                    textView.setText(mCustomerData.getData().getHkdwTaglist().get(i));
                    customerLableContainLay.addView(textView);
                    ViewGroup.LayoutParams params = textView.getLayoutParams();
                    if (params instanceof FlexboxLayout.LayoutParams) {
                        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) params;
                        // Margins are in pixels: left 0, top 9, right 9, bottom 8.
                        layoutParams.setMargins(0, 9, 9, 8);
                    }
                }
            }
            if (mCustomerData.getData().getCustomTagList().size() != 0) {
                for (int i = 0; i < mCustomerData.getData().getCustomTagList().size(); i++) {
                    // Only custom tags are copied to customTagList; hkdw tags use the hkdwtag_cust
                    // layout and are not passed to TagSetActivity.
                    customTagList.add(mCustomerData.getData().getCustomTagList().get(i));
                    TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tag_cust, null,
                            false);
                    textView.setText(mCustomerData.getData().getCustomTagList().get(i));
                    customerLableContainLay.addView(textView);
                    ViewGroup.LayoutParams params = textView.getLayoutParams();
                    if (params instanceof FlexboxLayout.LayoutParams) {
                        FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) params;
                        layoutParams.setMargins(0, 9, 9, 8);
                    }
                }
            }
        }

    }

    @Override
    public void getCustomerInfoAttributeFail() {

    }

    /**
     * Shows the stage picker for a stage query response (tag 3); any code other than 200 shows
     * nothing. Stage names fill the picker, and stagemap maps each name to its id, so if two
     * stages share a name the later id replaces the earlier one. Choosing an option shows its name
     * and sends the mapped id with the customer id to the presenter (tag 4).
     */
    @Override
    public void getCustomerStageSus(CusQuerySaleStageBean cusQuerySaleStageBean) {
        if (cusQuerySaleStageBean.getCode() == 200) {
            stageListBeanList = cusQuerySaleStageBean.getData().getStageList();
            final List<String> stageListnew = new ArrayList<>();
            final ArrayMap<String, Integer> stagemap = new ArrayMap<>();
            for (int i = 0; i < stageListBeanList.size(); i++) {
                stageListnew.add(stageListBeanList.get(i).getName());
                stagemap.put(stageListBeanList.get(i).getName(), stageListBeanList.get(i).getId());
            }
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {


                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 is the index in stageListnew, the only picker level that is set.
                    String tx = stageListnew.get(options1);
                    customerStageTxtId.setText(tx);
                    mPresenter.updateCustomerState("http://203.0.113.10/app/cust/updateStage.action",
                            stagemap.get(customerStageTxtId.getText()), id, 4);
                }

            }).setTitleText("请选择")
                    .setContentTextSize(20)
                    .setDividerColor(Color.parseColor("#666666"))
                    .setSelectOptions(0, 1)
                    .setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleColor(Color.BLACK).setCancelColor
                            (Color.parseColor("#6B88F1")).setSubmitColor(Color.parseColor("#6B88F1")).setTextColorCenter(Color.BLACK).build();
            pvOptions.setPicker(stageListnew);//一级选择器
            // An empty stage list gives a toast in place of an empty picker.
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

    /**
     * Any code other than 200 is reported as a failure.
     */
    private void showMessage(SuccessData mSuccessData) {
        if (mSuccessData.getCode() == 200) {
            showMsg("修改成功");
        } else {
            showMsg("修改失败");
        }
    }

    @Override
    public void updateCustomerType(SuccessData mSuccessData) {
        showMessage(mSuccessData);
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

    }

    /**
     * Handles taps on the stage, type, tag-set and group rows, dispatched by view id. Stage and
     * type edits require canEditCust. Only the stage tap is throttled, so repeated taps within 500
     * ms send a single stage query (tag 3).
     */
    @OnClick({R.id.customer_stage_lay, R.id.customer_type_lay, R.id.tag_set_ll, R.id.customer_group_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.customer_stage_lay:
                if (throttleDelay(view, 500)) {
                    return;
                }
                if (canEditCust) {
                    mPresenter.getCustomerStage("http://203.0.113.10/common/stageSelect.action", 3);
                } else {
                    ToastUtil.showToast(mContext, "您没有操作权限");
                }

                break;

            case R.id.customer_type_lay:
                if (canEditCust) {
                    selectCustomerTpte();
                } else {
                    ToastUtil.showToast(mContext, "您没有操作权限");
                }

                break;
            case R.id.tag_set_ll:

                // Passes the current custom tags and the customer id; a later TagSetSuccessEvent
                // triggers a reload here.
                Intent tagIntent = new Intent(mContext, TagSetActivity.class);
                tagIntent.putStringArrayListExtra("customTagList", customTagList);
                tagIntent.putExtra("custId", id);
                startActivity(tagIntent);

                break;
            case R.id.customer_group_lay:
                Intent it = new Intent(getActivity(), NewCustomerGroupSelectActivity.class);
                // sbb ends with a comma when it is non-empty, so the last character is dropped:
                // "A,B," becomes "A,B".
                if (sbb.length() == 0) {
                    it.putExtra("groupname", "");
                } else {
                    it.putExtra("groupname", sbb.substring(0, sbb.length() - 1));
                }
                it.putExtra("customerid", id);
                it.putStringArrayListExtra("listok", mGrouplist);
                // Request code 300; onActivityResult reloads the details when the result code is
                // 300.
                startActivityForResult(it, 300);

                break;
        }
    }

    /**
     * Returns false and locks for Delay ms on the first call, and true for any call while locked.
     * With Delay 500, taps at 0 ms and 200 ms give false, then true, and a tap at 600 ms gives
     * false again. The unlock is posted to the view, so it runs on the main thread.
     */
    private boolean throttleDelay(View view, int Delay) {
        if (!isClicked) {
            isClicked = true;
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isClicked = false;
                }
            }, Delay);
            return false;
        }

        return true;
    }

    /**
     * Builds a single-level picker over customerType; the chosen option is shown, and its trimmed
     * text is sent with the customer id (tag 5). An empty option list gives a toast in place of
     * the picker.
     */
    private void selectCustomerTpte() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView
                .OnOptionsSelectListener() {


            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes customerType as it stood when the picker was built; a later
                // details response rebuilds that list.
                String tx = customerType.get(options1);
                customerTypeTxtId.setText(tx);
                mPresenter.updateCustomerType("http://203.0.113.10/app/cust/updateType.action", id, customerTypeTxtId
                        .getText()
                        .toString()
                        .trim(), 5);

            }

        }).setTitleText("请选择")
                .setContentTextSize(20)
                .setDividerColor(Color.parseColor("#666666"))
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleColor(Color.BLACK).setCancelColor
                        (Color.parseColor("#6B88F1")).setSubmitColor(Color.parseColor("#6B88F1")).setTextColorCenter(Color.BLACK).build();
        pvOptions.setPicker(customerType);//一级选择器
        if (customerType == null || customerType.size() == 0) {
            ToastUtil.showToast(MyApplication.getAppContext(), "暂无可选择数据");
        } else {
            pvOptions.show();
        }
    }

    /**
     * Only the result code is checked, so any launched activity returning 300 triggers the reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 300) {
            showLoading();
            mPresenter.getCustomerAttribute("http://203.0.113.10/app/cust/showDetails.action", id, 1);
        }
    }

    /**
     * Returning from the manual add screen only marks a reload for onResume, while a group change
     * refetches the groups at once; other event names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObj event) {
        if (event.getName().equals("BackCustomDetailFromAddCustomManual")) {
            // 标记后在 onResume 中重新请求客户属性
            flagUpdate = 2;
        } else if (event.getName().equals("Group_Atrr_modify")) {
            getGroupAttr();
        }
    }

    /**
     * A tag edit reloads the whole details response, which redraws the chips and refills
     * customTagList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TagSetSuccessEvent event) {
        customTagList.clear();
        mPresenter.getCustomerAttribute("http://203.0.113.10/app/cust/showDetails.action", id, 1);
    }

    /**
     * Reloads the details on each resume while flagUpdate equals 2.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (flagUpdate == 2) {
            mPresenter.getCustomerAttribute("http://203.0.113.10/app/cust/showDetails.action", id, 1);
        }
    }

    /**
     * Listener type stored by setTextValueCall.
     */
    public interface textValueCall {
        void setText(String type);
    }
}
