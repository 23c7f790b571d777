/*
 * Turns the server's customer-detail reply into the lists and row positions the add/edit customer
 * form needs, and reports the outcome of add or edit requests. onAttached must run first because
 * it builds the single PostCallback that every request method hands to the model after stamping it
 * with a type. resultOk then uses that type to parse either an AddCustomerNameData or a
 * SuccessData. For a detail reply it merges the uncommon attributes into the common list and drops
 * the wx_head_img_uri and id keys. It then builds the stage, source and user lists, locates the
 * special rows, and rewrites stored ids into display names before handing everything to the view.
 */
package com.fenrono.windtalker.p;

import com.google.gson.Gson;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.http.PostCallback;
import com.fenrono.windtalker.model.AddCustomerNameData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.v.AddCustomermanualContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增客户
 */

public class AddCustomerManualPresenter extends AddCustomermanualContract.Presenter {


    /**
     * Type codes stamped on postCallback; resultOk compares the returned type against these two
     * values to decide how the reply is parsed, so callers must pass one of them.
     */
    public static final int ADD_CUSTOMER_TYPE = 1;
    public static final int CUSTOMER_DETAIL_TYPE = 0;
    private AddCustomerNameData customerNameData;
    private PostCallback postCallback;//回调
    /**
     * Attribute keys of the final common list in display order, passed to the view; each detail
     * reply appends to it and nothing here clears it.
     */
    private List<String> allparamList = new ArrayList<>();
    private List<String> stageNameList = new ArrayList<>();
    private List<String> stageIdList = new ArrayList<>();
    private List<String> userNameList = new ArrayList<>();
    private List<String> userFromList = new ArrayList<>();
    /**
     * Id-to-name lookups for stages, customer sources and users; when an id repeats, HashMap.put
     * keeps the last name.
     */
    private Map<String, String> stageIdMap = new HashMap<>();
    private HashMap<Integer, String> userFromMap = new HashMap<>();
    private Map<Integer, String> userNameIdMap = new HashMap<>();
    //遍历循环需要
    private String stageId;//阶段id
    private String stageName;//阶段名字
    private String userName;//用户名
    private int userId; //用户id
    private int userFromId;//用户来源id
    private String userfrom;//用户来源string
    private String allparamName;
    //第二个参数的集合
    private List<AddCustomerNameData.DataBean.CommonAttrListBean> commonAttrList = new ArrayList<>();
    //第二个参数的集合2
    private List<AddCustomerNameData.DataBean.UncommonAttrListBean> unCommonAttrList = new ArrayList<>();
    private int preCommonSize;

    private String allValueName;
    private int cityPosition;//市的位置
    private int areaPosition;//区的位置
    private int userPosition;//用户的位置
    private int stagePosition;//阶段的位置
    private int id;

    @Override
    public void onAttached() {
        // postCallback is created only here, so any request method called before onAttached would
        // call setType on null.
        postCallback = new PostCallback<AddCustomermanualContract.View>(mView) {
            @Override
            public void resultOk(String result, int type) {

                if (type == CUSTOMER_DETAIL_TYPE) {
                    customerNameData = new Gson().fromJson(result, AddCustomerNameData.class);
                    // Any code other than 200 leaves the view untouched.
                    if (customerNameData.getCode() == 200) {
                        //先把所有的参数合并呀
                        unCommonAttrList = customerNameData.getData().getUncommonAttrList();

                        //如果unCommon里面有微信头像的地址或id的话 就删除掉 如果添加了数据设置进去是没用的
                        for (int i = 0; i < unCommonAttrList.size(); i++) {
                            // Stepping i back after a removal keeps the next element from being
                            // skipped: with keys [id, wx_head_img_uri, phone], i=0 removes id and
                            // returns to 0, the second pass removes wx_head_img_uri, and phone is
                            // kept.
                            if (unCommonAttrList.get(i).getAttrKey().equals("wx_head_img_uri") || unCommonAttrList.get(i).getAttrKey().equals("id")) {
                                unCommonAttrList.remove(i);
                                i--;
                            }
                        }

                        for (int i = 0; i < unCommonAttrList.size(); i++) {
                            // Each remaining uncommon attribute is copied into a new common-list
                            // bean and appended, so the merged list holds the common entries first
                            // and the uncommon ones after them.
                            AddCustomerNameData.DataBean.CommonAttrListBean commonAttrListBean = new AddCustomerNameData.DataBean.CommonAttrListBean();
                            commonAttrListBean.setItemType(4);
                            commonAttrListBean.setAttrKey(customerNameData.getData().getUncommonAttrList().get(i).getAttrKey());
                            commonAttrListBean.setAttrName(customerNameData.getData().getUncommonAttrList().get(i).getAttrName());
                            commonAttrListBean.setAttrType(customerNameData.getData().getUncommonAttrList().get(i).getAttrType());
                            commonAttrListBean.setAttrVal(customerNameData.getData().getUncommonAttrList().get(i).getAttrVal());
                            commonAttrListBean.setContentvalue(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue());
                            customerNameData.getData().getCommonAttrList().add(commonAttrListBean);
                        }

                        commonAttrList = customerNameData.getData().getCommonAttrList();
                        for (int i = 0; i < commonAttrList.size(); i++) {
                            // The filter runs again after merging because the common entries
                            // themselves may also carry these two keys.
                            if (commonAttrList.get(i).getAttrKey().equals("wx_head_img_uri") || commonAttrList.get(i).getAttrKey().equals("id")) {
                                commonAttrList.remove(i);
                                i--;
                            }
                        }
                        for (int i = 0; i < commonAttrList.size(); i++) {
                            // Every entry, including the ones just tagged 4, ends up with item
                            // type 2 here; only the sex row is changed again further below.
                            commonAttrList.get(i).setItemType(2);
                            allparamList.add(commonAttrList.get(i).getAttrKey());
                        }
                        //阶段的列表
                        for (int i = 0; i < customerNameData.getData().getStageList().size(); i++) {
                            // Stage names and ids are appended in the same order, so index k of
                            // stageNameList and stageIdList describes the same stage.
                            stageId = customerNameData.getData().getStageList().get(i).getId();
                            stageName = customerNameData.getData().getStageList().get(i).getName();
                            stageIdMap.put(stageId, stageName);
                            stageNameList.add(stageName);
                            stageIdList.add(stageId);
                        }
                        //用户来源
                        for (int i = 0; i < customerNameData.getData().getConfCustSourceList().size(); i++) {
                            userFromId = customerNameData.getData().getConfCustSourceList().get(i).getId();
                            userfrom = customerNameData.getData().getConfCustSourceList().get(i).getCustFrom();
                            userFromList.add(userfrom);
                            userFromMap.put(userFromId, userfrom);
                        }
                        //用户名列表
                        for (int i = 0; i < customerNameData.getData().getUserlist().size(); i++) {
                            userId = customerNameData.getData().getUserlist().get(i).getId();
                            userName = customerNameData.getData().getUserlist().get(i).getUserName();
                            userNameList.add(userName);
                            userNameIdMap.put(userId, userName);
                        }

                        //找到市 区 用户 阶段的位置
                        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("city")) {
                                // Positions are the row's index in the filtered, merged list plus
                                // two; for example, city at index 3 is reported as 5. A key that
                                // is absent leaves the earlier value, which is 0 on the first
                                // reply.
                                cityPosition = i + 2;
                            } else if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("county")) {
                                areaPosition = i + 2;
                            } else if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                                userPosition = i + 2;
                            } else if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                                stagePosition = i + 2;
                            }
                        }

                        // The view receives the lists and positions before the sex, stage and user
                        // rewrites below; those rewrites change only item types and contentvalue,
                        // not order, so the positions stay valid.
                        mView.setRelativeList(userFromList, userNameList, stageNameList, allparamList, stageIdList);
                        mView.setSpecialPosition(cityPosition, areaPosition, userPosition, stagePosition);
                        //修改性别的类型
                        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("sex")) {
                                // The sex row alone gets item type 3, so the view can render it
                                // differently from the type-2 rows.
                                customerNameData.getData().getCommonAttrList().get(i).setItemType(3);
                            }
                        }
                        //遍历是为了跳转阶段id的名字
                        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                                for (int j = 0; j < customerNameData.getData().getStageList().size(); j++) {
                                    // A stage_id row stores a stage id as its value; when that
                                    // value equals a stage's id, it is replaced by that stage's
                                    // name.
                                    if (customerNameData.getData().getStageList().get(j).getId().equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                        customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getStageList().get(j).getName());
                                    }
                                }
                            }
                        }
                        //遍历是为了让客户详情的姓名跳转
                        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                                for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                                    // User ids are ints, so each one is turned into a string
                                    // before it is compared with the stored value; on a match, the
                                    // id is replaced by the user name.
                                    if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                        customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                                    }
                                }
                            }
                        }
                        //遍历是为了让客户详情里面的客服跳转
                        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                                // A user_name row with no value is filled with the name SPUtils
                                // stores under "LoginUserName", so the row shows the logged-in
                                // user instead of staying null.
                                if (customerNameData.getData().getCommonAttrList().get(i).getContentvalue() != null) {
                                    for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                                        if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                            customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                                        }
                                    }
                                } else {
                                    customerNameData.getData().getCommonAttrList().get(i).setContentvalue(SPUtils.getString(MyApplication.getAppContext(), "LoginUserName"));
                                }
                            }
                        }
                        // notifyList gets the list after every rewrite above, and invokeListener
                        // then receives the whole reply.
                        mView.notifyList(commonAttrList, customerNameData);
                        mView.invokeListener(customerNameData);
                    }

                } else if (ADD_CUSTOMER_TYPE == type) {
                    SuccessData successData = new Gson().fromJson(result, SuccessData.class);
                    // Only code 200 counts as success; any other code reports failure and shows
                    // the server's message.
                    if (successData.getCode() == 200) {
                        mView.addCustomerSucceedResult();
                    } else {
                        mView.addCustomerFailResult();
                        mView.showMsg(successData.getMsg());
                    }
                }


            }
        };

    }

    //通知ListData 然后把数据原先的数据给带过来
    @Override
    public void notifyCustomerNameData(AddCustomerNameData customerNameData) {

        // Replaces the held reply; the next detail response overwrites it again in resultOk.
        this.customerNameData = customerNameData;
    }

    //客户详情
    @Override
    public void customerDetail(String url, int type) {
        // The type set here is what resultOk receives, so detail requests should pass
        // CUSTOMER_DETAIL_TYPE to reach the parsing branch.
        postCallback.setType(type);
        mModel.customerDetail(postCallback, url);

    }

    //修改客户详情
    @Override
    public void editCustomerDetail(String url, int id, int type) {
        // Loads an existing customer by id through the same callback; with CUSTOMER_DETAIL_TYPE,
        // its reply goes through the same detail parsing.
        postCallback.setType(type);
        mModel.editCustomerDetail(postCallback, url, id);
    }

    //新增客户
    @Override
    public void addCustomer(String url, HashMap<String, String> requestMap, int type) {
        // With ADD_CUSTOMER_TYPE, the reply is routed to the success or failure branch of
        // resultOk.
        postCallback.setType(type);
        mModel.addCustomer(postCallback, url, requestMap);
    }

    //修改客户
    @Override
    public void editCustomer(String url, int id, HashMap<String, String> requestMap, int type) {
        // Sends the edited fields for the given id; with ADD_CUSTOMER_TYPE, the reply is judged
        // the same way as an add.
        postCallback.setType(type);
        mModel.editCustomer(postCallback, url, id, requestMap);
    }
}
