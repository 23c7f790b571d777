/*
 * Loads the customer group list for a group picker and submits a customer's group change, both
 * through one PostCallback created in onAttached. Each request sets the caller's type on the
 * callback before calling the model. resultOk acts only on type 1 (group list) and type 2 (group
 * update), so callers must pass those values.
 */
package com.fenrono.windtalker.p;

import com.google.gson.Gson;
import com.fenrono.windtalker.http.PostCallback;
import com.fenrono.windtalker.model.GroupListBean;
import com.fenrono.windtalker.model.GroupOkBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.v.NewCusGroupSelectContract;

import java.util.ArrayList;
import java.util.List;

public class NewCusGroupSelectPresent extends NewCusGroupSelectContract.NewCusGroupSelectPresent {

    private static final int GROUPALLINFOLISTFLAG = 1;
    private static final int UPDATECUSTOMERGROUPFLAG = 2;
    private PostCallback mPostCallback;

    @Override
    public void onAttached() {
        mPostCallback = new PostCallback<NewCusGroupSelectContract.NewCusGroupSelView>(mView) {
            @Override
            public void resultOk(String result, int type) {
                if (type == GROUPALLINFOLISTFLAG) {
                    GroupListBean mGroupListBean = new Gson().fromJson(result, GroupListBean.class);
                    if(mGroupListBean.getCode()==200) {
                        // Nothing reaches the view when the code is not 200 or the list is null.
                        if (mGroupListBean.getData().getPageData().getList()!=null) {
                            List<GroupListBean.DataBean.PageDataBean.ListBean> mGroupList = mGroupListBean.getData().getPageData().getList();
                            LogUtils.e("集合大小-------"+mGroupList.size());
                            if (mGroupList!=null) {
                                // Each server group is copied into a GroupOkBean with only its id
                                // and name, and check set to false so every group starts
                                // unselected.
                                List<GroupOkBean> mOkGroupList = new ArrayList<>();
                                for (int i = 0; i < mGroupList.size(); i++) {
                                    GroupOkBean mGroupOkBean = new GroupOkBean();
                                    mGroupOkBean.setId(mGroupList.get(i).getId());
                                    mGroupOkBean.setCheck(false);
                                    mGroupOkBean.setGroupName(mGroupList.get(i).getGroupName());
                                    mOkGroupList.add(mGroupOkBean);
                                }

                                mView.getCusGroupAllInfoSus(mOkGroupList);
                            }
                        }
                    }
                }else if (type == UPDATECUSTOMERGROUPFLAG){
                    // The parsed result goes to the view whatever its code, leaving success
                    // handling to the view.
                    SuccessData mSuccessData = new Gson().fromJson(result,SuccessData.class);
                    mView.updateCustomerGroupSus(mSuccessData);
                }
            }

            @Override
            public void resultFail(String resultCode, int type) {
                super.resultFail(resultCode, type);
            }
        };
    }

    @Override
    public void getCusGroupSelAllInfo(String access_token, int pageIndex, int pageSize, int type) {
        mPostCallback.setType(type);
        mModel.getCusGroupAllInfo(mPostCallback, access_token, pageIndex, pageSize);
    }

    @Override
    public void updateCustomerGroup(String access_token, int custid, String customerGroup, int type) {
        mPostCallback.setType(type);
        mModel.updateCustomerGroup(mPostCallback, access_token, custid, customerGroup);
    }
}
