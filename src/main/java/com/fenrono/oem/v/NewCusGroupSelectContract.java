package com.fenrono.oem.v;

import com.fenrono.oem.base.BaseModel;
import com.fenrono.oem.base.BasePresenter;
import com.fenrono.oem.base.BaseView;
import com.fenrono.oem.model.GroupOkBean;
import com.fenrono.oem.model.SuccessData;
import com.lzy.okgo.callback.AbsCallback;

import java.util.List;

public interface NewCusGroupSelectContract {

    /*
    * 获取新客户分组信息
    * */
    public interface NewCusGroupSelModel extends BaseModel{
        /**
         * Paged by pageNo and dataCount. The batch update below takes all group ids as one
         * String, so joining several ids is left to the caller.
         */
        void getCusGroupAllInfo(AbsCallback callback,String url,int pageNo,int dataCount);
        /*
        * 批量新客户分组接口
        * */
        void updateCustomerGroup(AbsCallback callback, String url, int customerId, String groupIds);
    }

    /**
     * The View gets a parsed List<GroupOkBean> rather than the raw response, and no failure method
     * is declared.
     */
    public interface NewCusGroupSelView extends BaseView{

        /*
        * 获取分组信息返回值接口
        * */
        void getCusGroupAllInfoSus(List<GroupOkBean> groupListBeans);

        /*
        * 修改分组信息成功
        * */
        void updateCustomerGroupSus(SuccessData successData);
    }

    /*
    * 此类就是方法，外部调用进行方法使用
    *
    * */
    public abstract class NewCusGroupSelectPresent extends BasePresenter<NewCusGroupSelModel,NewCusGroupSelView>{


        /*
        * 获取分组信息
        * */
       public abstract void getCusGroupSelAllInfo(String url,int pageNo,int dataCount,int type);


        /*
        * 批量修改客户分组
        * */
        public abstract void updateCustomerGroup(String url, int customerId, String groupIds,int type);
    }
}
