/*
 * Loads the customer form's detail data and sends add and edit requests, turning the server's JSON
 * into the rows, picker lists and row positions the view needs. onAttached builds one PostCallback
 * that all four request methods reuse: each method sets the callback's type to the caller's value
 * and passes the callback to the model, and resultOk branches on that type. A detail response
 * (type 0) merges the uncommon attributes into the common list and drops the id and
 * wx_head_img_uri rows. It then rebuilds the stage, source and user lists and replaces stored ids
 * with display names before handing everything to the view. A save response (type 1) reports
 * success, or reports failure and shows the server's message.
 */
package com.fenrono.oem.p;

import com.google.gson.Gson;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.http.PostCallback;
import com.fenrono.oem.model.AddCustomerNameData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.v.AddCustomermanualContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCustomerManualPresenter extends AddCustomermanualContract.Presenter {

    /**
     * These type values come in through the request methods and are compared in resultOk; a
     * response with any other type is ignored by the callback.
     */
    public static final int CUSTOMER_DETAIL_TYPE = 0;
    public static final int ADD_CUSTOMER_TYPE = 1;
    /**
     * Created in onAttached and shared by every request method, so onAttached must run before any
     * request or the setType call throws a NullPointerException.
     */
    private PostCallback postCallback;
    /**
     * Holds the attribute keys of the merged common rows in row order, rebuilt on each successful
     * detail response.
     */
    private List<String> allparamList = new ArrayList<>();
    /**
     * Stage names and stage ids are kept index-aligned: entry k of each list comes from stage k of
     * the response.
     */
    private List<String> stageNameList = new ArrayList<>();
    private List<String> stageIdList = new ArrayList<>();
    private List<String> userNameList = new ArrayList<>();
    private List<String> userFromList = new ArrayList<>();

    private String allparamName;
    private String stageId;
    private String stageName;
    private String userfrom;
    private String userName;
    private String allValueName;
    private int userFromId;
    private int userId;
    private int id;

    /**
     * These id-to-name maps are never cleared, unlike the lists, so ids from an earlier response
     * stay in them and a repeated id keeps the newest name.
     */
    private Map<String, String> stageIdMap = new HashMap<>();
    private HashMap<Integer, String> userFromMap = new HashMap<>();
    private Map<Integer, String> userNameIdMap = new HashMap<>();
    private AddCustomerNameData customerNameData;

    private int cityPosition;
    private int areaPosition;
    private int userPosition;
    private int stagePosition;

    /**
     * After a detail response this holds the same list object as the response's common attribute
     * list, so changes made through either reference show in both.
     */
    private List<AddCustomerNameData.DataBean.CommonAttrListBean> commonAttrList = new ArrayList<>();
    private List<AddCustomerNameData.DataBean.UncommonAttrListBean> unCommonAttrList = new ArrayList<>();
    private int preCommonSize;

    @Override
    public void onAttached() {
        // The callback is bound to mView so the result handlers can call back into the attached
        // view.
        postCallback = new PostCallback<AddCustomermanualContract.View>(mView) {
            @Override
            public void resultOk(String result, int type) {
                if (CUSTOMER_DETAIL_TYPE == type) {
                    customerNameData = new Gson().fromJson(result, AddCustomerNameData.class);
                    // A non-200 code leaves the lists, the positions and the view untouched.
                    if (customerNameData.getCode() == 200) {
                        unCommonAttrList = customerNameData.getData().getUncommonAttrList();
                        //去除冗余项
                        for (int i = 0; i < unCommonAttrList.size(); i++) {
                            if (unCommonAttrList.get(i).getAttrKey().equals("wx_head_img_uri") || unCommonAttrList.get(i).getAttrKey().equals("id")) {
                                unCommonAttrList.remove(i);
                            }
                        }
                        // Each remaining uncommon attribute is copied into a new common-row bean
                        // tagged item type 4 and appended, so both kinds end up in one list.
                        for (int i = 0; i < unCommonAttrList.size(); i++) {
                            AddCustomerNameData.DataBean.CommonAttrListBean commonAttrList = new AddCustomerNameData.DataBean.CommonAttrListBean();
                            commonAttrList.setItemType(4);
                            commonAttrList.setAttrKey(customerNameData.getData().getUncommonAttrList().get(i).getAttrKey());
                            commonAttrList.setAttrName(customerNameData.getData().getUncommonAttrList().get(i).getAttrName());
                            commonAttrList.setAttrType(customerNameData.getData().getUncommonAttrList().get(i).getAttrType());
                            commonAttrList.setAttrVal(customerNameData.getData().getUncommonAttrList().get(i).getAttrVal());
                            commonAttrList.setContentvalue(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue());
                            customerNameData.getData().getCommonAttrList().add(commonAttrList);
                        }
                        // From here the field refers to the response's common list, which now also
                        // holds the appended copies.
                        commonAttrList = customerNameData.getData().getCommonAttrList();
                        //去除冗余项id wx_head_img_uri
                        for (int i = 0; i < commonAttrList.size(); i++) {
                            // Decrementing i after a removal makes the loop check again the
                            // element that slid into the freed index.
                            if (commonAttrList.get(i).getAttrKey().equals("wx_head_img_uri") || commonAttrList.get(i).getAttrKey().equals("id"))
                                commonAttrList.remove(i--);
                        }
                        // The five lists are cleared so that repeated detail responses do not
                        // stack entries.
                        allparamList.clear();
                        stageNameList.clear();
                        stageIdList.clear();
                        userFromList.clear();
                        userNameList.clear();
                        for (int i = 0; i < commonAttrList.size(); i++) {
                            // Every row is set to item type 2 here, including the copies tagged 4
                            // above; rows keyed sex are retagged 3 further down.
                            commonAttrList.get(i).setItemType(2);
                            allparamList.add(commonAttrList.get(i).getAttrKey());

                        }
                        // The order of stages in the response fixes the index order of
                        // stageNameList and stageIdList.
                        for (int i = 0; i < customerNameData.getData().getStageList().size(); i++) {
                            stageId = customerNameData.getData().getStageList().get(i).getId();
                            stageName = customerNameData.getData().getStageList().get(i).getName();
                            stageIdMap.put(stageId, stageName);
                            stageNameList.add(stageName);
                            stageIdList.add(stageId);
                        }
                        // Source entries fill userFromList in response order and map each numeric
                        // id to its source text.
                        for (int i = 0; i < customerNameData.getData().getConfCustSourceList().size(); i++) {
                            userFromId = customerNameData.getData().getConfCustSourceList().get(i).getId();
                            userfrom = customerNameData.getData().getConfCustSourceList().get(i).getCustFrom();
                            userFromList.add(userfrom);
                            userFromMap.put(userFromId, userfrom);
                        }
                        // Users fill userNameList in response order and map each numeric user id
                        // to its user name.
                        for (int i = 0; i < customerNameData.getData().getUserlist().size(); i++) {
                            userId = customerNameData.getData().getUserlist().get(i).getId();
                            userName = customerNameData.getData().getUserlist().get(i).getUserName();
                            userNameList.add(userName);
                            userNameIdMap.put(userId, userName);
                        }
                        // City and county positions are row indexes in the list the screen shows,
                        // which leaves out the create_time, update_time and source rows; user and
                        // stage positions are row index plus 2. A key that is absent keeps the
                        // position's previous value, 0 at first.
                        int hidden = 0;
                        // For keys name, create_time, city, county, user_name, stage_id: city is
                        // at i 2 after one hidden row, so cityPosition is 1; county gives 2;
                        // user_name at i 4 gives 6; stage_id at i 5 gives 7. matches tests the
                        // whole key, so a key such as source_x is not counted as hidden.
                        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("city")) {
                                cityPosition = i - hidden;
                            } else if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("county")) {
                                areaPosition = i - hidden;
                            } else if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                                userPosition = i + 2;
                            } else if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                                stagePosition = i + 2;
                            } else if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().matches("create_time|update_time|source")) {
                                hidden++;
                            }
                        }
                        // The view receives the lists and positions before the display-name
                        // replacements below are applied to the rows.
                        mView.setRelativeList(userFromList, userNameList, stageNameList, allparamList, stageIdList);
                        mView.setSpecialPosition(cityPosition, areaPosition, userPosition, stagePosition);
                        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("sex")) {
                                customerNameData.getData().getCommonAttrList().get(i).setItemType(3);
                            }
                        }
                        // The stage row's stored stage id is replaced by the matching stage name;
                        // if no stage id matches, the id text stays.
                        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                                for (int j = 0; j < customerNameData.getData().getStageList().size(); j++) {
                                    if (customerNameData.getData().getStageList().get(j).getId().equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                        customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getStageList().get(j).getName());
                                    }
                                }
                            }
                        }
                        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                                for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                                    // Each user id is turned into a string with "" + id so it can
                                    // be compared with the row's stored text value.
                                    if (("" + customerNameData.getData().getUserlist().get(j).getId()).equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                        customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                                    }
                                }
                            }
                        }
                        // A user_name row with a null value is filled with the name stored under
                        // LoginUserName through SPUtils; otherwise the id match is run again
                        // against the row's current value.
                        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                                if (customerNameData.getData().getCommonAttrList().get(i).getContentvalue() != null) {
                                    for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                                        if (("" + customerNameData.getData().getUserlist().get(j).getId()).equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                            customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                                        }
                                    }
                                } else {
                                    customerNameData.getData().getCommonAttrList().get(i).setContentvalue(SPUtils.getString(MyApplication.getAppContext(), "LoginUserName"));
                                }
                            }
                        }

                        // notifyList receives the same common list that customerNameData holds,
                        // with item types and display names already applied.
                        mView.notifyList(commonAttrList, customerNameData);
                        mView.invokeListener(customerNameData);
                    }
                } else if (ADD_CUSTOMER_TYPE == type) {
                    SuccessData successData = new Gson().fromJson(result, SuccessData.class);
                    // A 200 code reports success; any other code reports failure and shows the
                    // server's msg text.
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

    @Override
    public void notifyCustomerNameData(AddCustomerNameData customerNameData) {
        // Replaces the held response data; the next successful detail response overwrites it
        // again.
        this.customerNameData = customerNameData;
    }

    @Override
    public void customerDetail(String url, int type) {
        // Setting the shared callback's type just before the model call lets resultOk decide how
        // to parse the reply.
        postCallback.setType(type);
        mModel.customerDetail(postCallback, url);
    }

    @Override
    public void editCustomerDetail(String url, int id, int type) {
        // Edit requests reuse the same callback; the caller's type decides whether the reply is
        // handled as detail data (0), as a save result (1), or ignored.
        postCallback.setType(type);
        mModel.editCustomerDetail(postCallback, url, id);
    }

    @Override
    public void addCustomer(String url, HashMap<String, String> requestMap, int type) {
        postCallback.setType(type);
        mModel.addCustomer(postCallback, url, requestMap);
    }

    @Override
    public void editCustomer(String url, int id, HashMap<String, String> requestMap, int type) {
        postCallback.setType(type);
        mModel.editCustomer(postCallback, url, id, requestMap);
    }
}
