/*
 * Shows a customer's attributes in two vertical lists, a common list and an uncommon list.
 * initdate reads the customer id from the arguments and asks the presenter for the details, and
 * the result arrives in getCustomerInfoAttribute, which filters each attribute list and installs
 * an adapter for it. An EventBus event marks the data stale through flagUpdate, and the next
 * onResume requests the details again with the same id. The other view callbacks are empty here.
 */
package com.fenrono.windtalker.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CommonTypeAdapter;
import com.fenrono.windtalker.adapter.UnCommonTypeAdapter;
import com.fenrono.windtalker.base.BaseNormalFragment;
import com.fenrono.windtalker.m.NewCustomerdetatilModel;
import com.fenrono.windtalker.model.CusQuerySaleStageBean;
import com.fenrono.windtalker.model.CustomerData;
import com.fenrono.windtalker.model.EventObj;
import com.fenrono.windtalker.model.NewCustEventBean;
import com.fenrono.windtalker.model.SelectData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.p.NewCustomerDetailPresenter;
import com.fenrono.windtalker.v.NewCustomerDetailContract;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCustomerInfoFragment extends BaseNormalFragment<NewCustomerDetailPresenter, NewCustomerdetatilModel> implements NewCustomerDetailContract.CustomerView {
    @Bind(R.id.common_type_list_id)
    RecyclerView commonTypeListId;
    @Bind(R.id.uncommon_type_list_id)
    RecyclerView uncommonTypeListId;
    private int id;
    private int flagUpdate = 1;  //1代表刷新获取   2代表onResume的时候重新刷新获取

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_customer_info;
    }

    @Override
    public void initView() {
        commonTypeListId.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        uncommonTypeListId.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public boolean isRegister() {
        return true;
    }

    @Override
    protected void initdate(Bundle savedInstanceState) {
        // The id is kept in a field because onResume reuses it for the repeat request; the default
        // is used when the argument is missing.
        id = getArguments().getInt("id", 99999999);
        showLoading();
        mPresenter.getCustomerAttribute("http://203.0.113.10/app/cust/showDetails.action", id, 1);
    }

    @Override
    public void getCustomerInfoAttribute(CustomerData mCustomerData) {
        dissmissLoading();
        // Each list is handled only when it is non-null and non-empty; otherwise its RecyclerView
        // keeps whatever adapter it had, if any.
        if (mCustomerData.getData().getCommonAttrList() != null && mCustomerData.getData().getCommonAttrList().size() != 0) {
            List<CustomerData.DataBean.CommonAttrListBean> commonAttrList = mCustomerData.getData().getCommonAttrList();
            //过滤掉内容为空和不需要显示的字段
            List<CustomerData.DataBean.CommonAttrListBean> newcommonAttrList = new ArrayList<>();
            for (int i = 0; i < commonAttrList.size(); i++) {
                String attrKey = commonAttrList.get(i).getAttrKey();
                // An entry is kept when its value is non-empty and its key is none of type,
                // wx_head_img_uri, source or stage_id; for example, entries name with value A,
                // phone with an empty value and type with value 1 leave only the name entry.
                if (!TextUtils.isEmpty(commonAttrList.get(i).getContentvalue()) && !"type".equals(attrKey) && !"wx_head_img_uri".equals(attrKey) && !"source".equals(attrKey) && !"stage_id".equals(attrKey))
                    newcommonAttrList.add(commonAttrList.get(i));
            }
            CommonTypeAdapter mCommonTypeAdapter = new CommonTypeAdapter(R.layout.common_item, newcommonAttrList);
            // The field is null after unbind, so a response that arrives once the view is gone is
            // dropped instead of being set on a null list.
            if (commonTypeListId != null)
                commonTypeListId.setAdapter(mCommonTypeAdapter);
        }
        if (mCustomerData.getData().getUncommonAttrList() != null && mCustomerData.getData().getUncommonAttrList().size() != 0) {
            //如果所有的value都为空的时候,不显示
            List<CustomerData.DataBean.UncommonAttrListBean> newunCommonAttrList = new ArrayList<>();
            List<CustomerData.DataBean.UncommonAttrListBean> unCommonAttrList = mCustomerData.getData().getUncommonAttrList();
            //移除不需要显示的字段
            for (int i = 0; i < unCommonAttrList.size(); i++) {
                if (unCommonAttrList.get(i).getAttrKey().equals("name")) {
                }
                String attrKey = unCommonAttrList.get(i).getAttrKey();
                // Unlike the common list, hidden keys are removed in place from the response's own
                // list, and i-- makes the next pass recheck index i, which now holds the shifted
                // element: for keys type, source, name, type goes, source moves to index 0 and
                // goes, and name stays.
                if ("wx_head_img_uri".equals(attrKey) || "type".equals(attrKey) || "source".equals(attrKey) || "stage_id".equals(attrKey)) {
                    unCommonAttrList.remove(i);
                    i--;
                }
            }
            // A second pass then keeps only the remaining entries that have a non-empty value.
            for (int i = 0; i < unCommonAttrList.size(); i++) {
                if (!TextUtils.isEmpty(unCommonAttrList.get(i).getContentvalue())) {
                    newunCommonAttrList.add(unCommonAttrList.get(i));
                }
            }
            UnCommonTypeAdapter mUnCommonTypeAdapter = new UnCommonTypeAdapter(R.layout.common_item, newunCommonAttrList);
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

    //刷新监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventObj event) {
        // Only this event name marks the data for a refetch; any other event name leaves
        // flagUpdate unchanged.
        if (event.getName().equals("BackCustomDetailFromAddCustomManual")) {//通过msg来确定是否需要更新客户信息页面;
            flagUpdate = 2; //更新信息需要判断是从哪个页面返回的,如果是从添加客户
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // flagUpdate is not reset here, so after the event each later resume repeats the request;
        // unlike initdate, no loading indicator is shown.
        if (flagUpdate == 2) { //判断是否需要重新获取客户信息
            mPresenter.getCustomerAttribute("http://203.0.113.10/app/cust/showDetails.action", id, 1);
        }
    }
}
