/*
 * Contract for choosing a group for customers. The presenter side loads group pages by groupType
 * and updates a group with customer ids. The Model takes an OkGo AbsCallback for each request. The
 * View gets a GroupOkBean list or a SuccessData.
 */
package com.fenrono.windtalker.v;

import com.fenrono.windtalker.base.BaseModel;
import com.fenrono.windtalker.base.BasePresenter;
import com.fenrono.windtalker.base.BaseView;
import com.fenrono.windtalker.model.GroupOkBean;
import com.fenrono.windtalker.model.SuccessData;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

public interface NewCusGroupSelectContract {
    abstract class NewCusGroupSelectPresent extends BasePresenter<NewCusGroupSelModel,NewCusGroupSelView>{
        public abstract void getCusGroupSelAllInfo(String token,int groupType,int pageNum,int pageSize);
        public abstract void updateCustomerGroup(String token,int groupId,String cusIds,int workId);
    }

    interface NewCusGroupSelModel extends BaseModel{
        void getCusGroupAllInfo(AbsCallback superCallBack,String token,int groupType,int pageNum);
        /**
         * workId is a String here but an int on the Presenter, and this method takes no cusIds
         * argument.
         */
        void updateCustomerGroup(AbsCallback superCallBack,String token,int cusGroupId,String workId);
    }

    interface NewCusGroupSelView extends BaseView{
        void getCusGroupAllInfoSus(List<GroupOkBean> listBean);
        void updateCustomerGroupSus(SuccessData bean);
    }
}
