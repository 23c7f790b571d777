/*
 * Presenter for choosing customer groups. onAttached builds one PostCallback, and both request
 * methods set its type flag before calling the model, so each reply is routed to the matching
 * branch. A group list reply becomes a list of GroupOkBean items carrying only id and name, each
 * unchecked. An update reply is handed to the view as parsed. onAttached must run before either
 * request method.
 */
package com.fenrono.oem.p;

import com.google.gson.Gson;
import com.fenrono.oem.http.PostCallback;
import com.fenrono.oem.model.GroupListBean;
import com.fenrono.oem.model.GroupOkBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.v.NewCusGroupSelectContract;

import java.util.ArrayList;
import java.util.List;

public class NewCusGroupSelectPresent extends NewCusGroupSelectContract.NewCusGroupSelectPresent {
    //分组列表
    private static final int GROUPALLINFOLISTFLAG = 0x001;
    //更新客户的组
    private static final int UPDATECUSTOMERGROUPFLAG = 0x002;
    
    /**
     * Created in onAttached and shared by both request methods.
     */
    private PostCallback mPostCallback;

    @Override
    public void onAttached() {
        mPostCallback = new PostCallback<NewCusGroupSelectContract.NewCusGroupSelView>(mView) {
            @Override
            public void resultOk(String json, int type) {
                if (type == GROUPALLINFOLISTFLAG) {
                    GroupListBean mGroupListBean = new Gson().fromJson(json, GroupListBean.class);
                    // Code and list are checked together. getData() and getPageData() are
                    // dereferenced without checks, so a 200 reply must carry both, and any other
                    // reply leaves the view without a result.
                    if (mGroupListBean.getCode() == 200
                            && mGroupListBean.getData().getPageData().getList() != null){
                        List<GroupListBean.DataBean.PageDataBean.ListBean> mGroupList = mGroupListBean.getData().getPageData().getList();
                        LogUtils.e("集合大小-------"+mGroupList.size());
                        if(mGroupList != null){
                            // Each server group becomes a GroupOkBean with the same id and name
                            // and check set to false, in the server's order.
                            List<GroupOkBean> mOkGroupList = new ArrayList<>();
                            for (int i = 0; i <mGroupList.size(); i++) {
                                GroupOkBean mGroupOkBean = new GroupOkBean();
                                mGroupOkBean.setId(mGroupList.get(i).getId());
                                mGroupOkBean.setCheck(false);
                                mGroupOkBean.setGroupName(mGroupList.get(i).getGroupName());
                                mOkGroupList.add(mGroupOkBean);
                            }
                            mView.getCusGroupAllInfoSus(mOkGroupList);
                        }
                    }
                }else if(type == UPDATECUSTOMERGROUPFLAG){
                     // Parsed and passed to the view whatever its code, so the view must check for
                     // success itself.
                     SuccessData mSuccessData = new Gson().fromJson(json, SuccessData.class);
                     mView.updateCustomerGroupSus(mSuccessData);
                }
            }

            @Override
            public void resultFail(String json, int type) {
                // Only delegates, so failures are handled entirely by the base class.
                super.resultFail(json, type);
            }
        };
    }

    @Override
    public void getCusGroupSelAllInfo(String url, int page, int limit, int flag) {
        mPostCallback.setType(flag);
        mModel.getCusGroupAllInfo(mPostCallback, url, page, limit);
    }

    @Override
    public void updateCustomerGroup(String rul,int id,String groupIds,int flag){
        mPostCallback.setType(flag);
        mModel.updateCustomerGroup(mPostCallback,rul,id,groupIds);
    }


}
