/*
 * Declares the view, model and presenter roles for adding or editing a customer by hand. Each
 * Model method takes an OkGo AbsCallback first, then a url and the request values. The Presenter
 * methods take the same values without the callback, so whoever implements the Presenter must
 * supply one when forwarding to the Model. Results reach the View through notifyList,
 * invokeListener and the add success or fail pair.
 */
package com.fenrono.oem.v;

import com.fenrono.oem.base.BaseModel;
import com.fenrono.oem.base.BasePresenter;
import com.fenrono.oem.base.BaseView;
import com.fenrono.oem.model.AddCustomerNameData;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.List;

public interface AddCustomermanualContract {
    interface View extends BaseView {
        //设置需要校验的功能
        void setSpecialPosition(int cityPosition, int areaPosition, int userPosition, int stagePosition);
        //设置一些相关联的列表
        void setRelativeList(List<String> userFromList, List<String> userNameList, List<String> stageNameList, List<String> allparamList, List<String> stageIdList);
        /**
         * 通知更新列表数据
         */
        void notifyList(List<AddCustomerNameData.DataBean.CommonAttrListBean> list, AddCustomerNameData addCustomeName);

        /**
         * 当全部数据更新完后反馈结果
         *
         * @param data 客户属性数据
         */
        void invokeListener(AddCustomerNameData data);

        /**
         * Takes no argument, so success is signalled without any response data.
         */
        void addCustomerSucceedResult();

        void addCustomerFailResult();


    }

    interface Model extends BaseModel {
        void addCustomer(AbsCallback absCallback, String url, HashMap<String, String> map);

        /**
         * detail_id sits between url and map here, in the same order as the Presenter's
         * editCustomer.
         */
        void editCustomer(AbsCallback absCallback, String url, int detail_id, HashMap<String, String> map);

        void customerDetail(AbsCallback absCallback, String url);

        /**
         * Unlike customerDetail, which takes only the url, this adds detail_id for the record
         * being edited.
         */
        void editCustomerDetail(AbsCallback absCallback, String url, int detail_id);


    }

    public abstract class Presenter extends BasePresenter<AddCustomermanualContract.Model, AddCustomermanualContract.View>{
        /**
         * The trailing type has no counterpart in Model.addCustomer; url and map pass through in
         * the same order.
         */
        public abstract void addCustomer(String url, HashMap<String, String> map, int type);


        public abstract void editCustomer(String url, int detail_id, HashMap<String, String> map, int type);

        public abstract void customerDetail(String url, int type);

        public abstract void editCustomerDetail(String url, int detail_id, int type);

        /**
         * Takes no url or type, only the AddCustomerNameData that notifyList and invokeListener
         * also hand to the View.
         */
        public abstract void notifyCustomerNameData(AddCustomerNameData addCustomeName);
    }
}
