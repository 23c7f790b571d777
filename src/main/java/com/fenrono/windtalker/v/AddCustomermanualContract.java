/*
 * Contract for adding or editing a customer by hand. The abstract Presenter is bound to this
 * file's Model and View through BasePresenter. Each Model call takes an OkGo AbsCallback first to
 * receive the reply. The View receives picker data, linked option lists and the success or failure
 * of a save. Presenter write methods carry an int codeParams that their Model counterparts have no
 * slot for.
 */
package com.fenrono.windtalker.v;

import com.fenrono.windtalker.base.BaseModel;
import com.fenrono.windtalker.base.BasePresenter;
import com.fenrono.windtalker.base.BaseView;
import com.fenrono.windtalker.model.AddCustomerNameData;
import com.lzy.okgo.callback.AbsCallback;

import java.util.HashMap;
import java.util.List;

public interface AddCustomermanualContract {
    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void customerDetail(String token, int customerId);

        /**
         * Model.addCustomer takes the same token and params map but not codeParams.
         */
        public abstract void addCustomer(String token, HashMap<String, String> params, int codeParams);

        public abstract void editCustomer(String token, int customerId, HashMap<String, String> params, int codeParams);

        /**
         * Differs from customerDetail by also taking codeParams. Model.editCustomerDetail takes
         * the customerId but not codeParams.
         */
        public abstract void editCustomerDetail(String token, int customerId, int codeParams);

        //构建选择器数据
        public abstract void notifyCustomerNameData(AddCustomerNameData data);

    }


    interface Model extends BaseModel {
        void customerDetail(AbsCallback superCallBack,String token);

        void addCustomer(AbsCallback superCallBack,String token, HashMap<String, String> params);

        void editCustomer(AbsCallback superCallBack,String token, int customerId, HashMap<String, String> params);

        void editCustomerDetail(AbsCallback superCallBack,String token, int customerId);
    }

    interface View extends BaseView {

        //设置选择器数据
        void notifyList(List<AddCustomerNameData.DataBean.CommonAttrListBean> data,AddCustomerNameData result);

        //设置联动关系入口
        void setRelativeList(List<String> timeList, List<String> timeHour, List<String> timeMin, List<String> recreateList, List<String> sourceList);

        void addCustomerSucceedResult();

        void addCustomerFailResult();

        //处理相关关联选项
        void invokeListener(AddCustomerNameData data);

        void setSpecialPosition(int productSelPosition,int giftPosition,int tinaSelPosition,int endSelPosition);

    }
}
