/*
 * Shows one customer's attributes in two vertical lists. initdate reads the customer id from the
 * arguments, shows a spinner and asks the presenter for details. The presenter answers through
 * getCustomerInfoAttribute, which filters the common and uncommon attribute lists and installs one
 * adapter per list. An EventBus event named "BackCustomDetailFromAddCustomManual" sets flagUpdate
 * to 2, after which onResume repeats the request with the same id. The other contract callbacks
 * have empty bodies here.
 */
package com.fenrono.oem.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CommonTypeAdapter;
import com.fenrono.oem.adapter.UnCommonTypeAdapter;
import com.fenrono.oem.base.BaseNormalFragment;
import com.fenrono.oem.m.NewCustomerdetatilModel;
import com.fenrono.oem.model.CusQuerySaleStageBean;
import com.fenrono.oem.model.CustomerData;
import com.fenrono.oem.model.EventObj;
import com.fenrono.oem.model.NewCustEventBean;
import com.fenrono.oem.model.SelectData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.p.NewCustomerDetailPresenter;
import com.fenrono.oem.v.NewCustomerDetailContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCustomerInfoFragment extends BaseNormalFragment<NewCustomerDetailPresenter, NewCustomerdetatilModel> implements NewCustomerDetailContract.CustomerView{
    @Bind(R.id.common_type_list_id)
    RecyclerView commonTypeListId;
    @Bind(R.id.uncommon_type_list_id)
    RecyclerView uncommonTypeListId;

    /**
     * Starts at 1 and becomes 2 only in onMessageEvent; nothing here sets it back, so once set
     * every later onResume reloads.
     */
    private int flagUpdate = 1;//2 修改了数据，需要刷新
    /**
     * Customer id from the arguments, kept so the onResume reload asks for the same customer.
     */
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_customer_info;
    }

    @Override
    public void initView() {
        // Both lists scroll vertically and are not reversed; the layout managers have to be in
        // place before the adapters set later can lay out rows.
        commonTypeListId.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        uncommonTypeListId.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
    }

    @Override
    public boolean isRegister() {
        return true;
    }

    @Override
    protected void initdate(Bundle savedInstanceState) {
        // Needs an arguments Bundle; when it has no "id" entry the request is sent with 99999999.
        id=getArguments().getInt("id",99999999);
        showLoading();
        mPresenter.getCustomerAttribute("http://crm.example/user-app-apis/app/cust/showDetails.action",id,1);
    }

    @Override
    public void getCustomerInfoAttribute(CustomerData mCustomerData) {
        dissmissLoading();
        // The common list is rebuilt only when the reply has at least one entry; a null or empty
        // list leaves whatever adapter the view already has.
        if (mCustomerData.getData().getCommonAttrList()!=null&&mCustomerData.getData().getCommonAttrList().size()!=0){
            List<CustomerData.DataBean.CommonAttrListBean> commonAttrList =  mCustomerData.getData().getCommonAttrList();
            List<CustomerData.DataBean.CommonAttrListBean> newcommonAttrList = new ArrayList<>();

            for (int i = 0; i < commonAttrList.size(); i++) {
                String attrKey = commonAttrList.get(i).getAttrKey();
                // Keeps an entry only when its content is non-empty and its key is none of type,
                // wx_head_img_uri, source or stage_id. Example: [name="Li", type="2", phone=""]
                // gives [name].
                if (!TextUtils.isEmpty(commonAttrList.get(i).getContentvalue())&&!"type".equals(attrKey)&&!"wx_head_img_uri".equals(attrKey)&&!"source".equals(attrKey)&&!"stage_id".equals(attrKey)) {
                    newcommonAttrList.add(commonAttrList.get(i));
                }
            }
            CommonTypeAdapter mCommonTypeAdapter = new CommonTypeAdapter(R.layout.common_item,newcommonAttrList);
            // The reply can arrive after unbind has cleared the field, so the adapter is set only
            // while the view still exists.
            if (commonTypeListId!=null)
            commonTypeListId.setAdapter(mCommonTypeAdapter);
        }
        // Uncommon attributes take two passes: the first removes the excluded keys from the
        // reply's own list in place, the second copies the entries with non-empty content into a
        // new list.
        if (mCustomerData.getData().getUncommonAttrList()!=null&&mCustomerData.getData().getUncommonAttrList().size()!=0){
            List<CustomerData.DataBean.UncommonAttrListBean> newunCommonAttrList = new ArrayList<>();
            List<CustomerData.DataBean.UncommonAttrListBean> unCommonAttrList = mCustomerData.getData().getUncommonAttrList();
            for (int i = 0; i < unCommonAttrList.size(); i++) {
                if (unCommonAttrList.get(i).getAttrKey().equals("name")) {
                }
                String attrKey = unCommonAttrList.get(i).getAttrKey();
                if("wx_head_img_uri".equals(attrKey)||"type".equals(attrKey)||"source".equals(attrKey)||"stage_id".equals(attrKey)) {
                    // Trace for [type, source, name]: at i=0 type is removed and i drops to -1,
                    // the loop brings it back to 0, source is removed the same way, and name is
                    // then kept.
                    unCommonAttrList.remove(i);
                    // the next element has moved into slot i
                    i--;
                }
            }
            for (int i = 0; i < unCommonAttrList.size(); i++) {
                if (!TextUtils.isEmpty(unCommonAttrList.get(i).getContentvalue())){
                    newunCommonAttrList.add(unCommonAttrList.get(i));
                }
            }

            UnCommonTypeAdapter mUnCommonTypeAdapter = new UnCommonTypeAdapter(R.layout.common_item,newunCommonAttrList);
            if (uncommonTypeListId != null)
                uncommonTypeListId.setAdapter(mUnCommonTypeAdapter);
        }
    }

    @Override
    public void getCustomerInfoAttributeFail() {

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObj event) {
        // Only this exact name marks the data as changed; any other EventObj is ignored.
        if(event.getName().equals("BackCustomDetailFromAddCustomManual")) {
            flagUpdate = 2;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The reload shows no spinner, unlike the first load in initdate.
        if(flagUpdate==2){
            mPresenter.getCustomerAttribute("http://crm.example/user-app-apis/app/cust/showDetails.action", id,1);
        }
    }
}
