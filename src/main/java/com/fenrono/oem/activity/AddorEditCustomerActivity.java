/*
 * Shows a list of customer attributes that are either filled in for a new customer or loaded from
 * an existing one, and sends the edited values to the server. initView reads the mode and customer
 * id from the intent, sets up the main list with a footer that holds a collapsible second list,
 * and loads a region table from assets. initData then requests the attribute data. Its reply,
 * handled in resultOk, fills both lists, builds the stage, source and user lists the pickers use,
 * and replaces stored stage and user ids with display names. Row taps open pickers and typing goes
 * through the adapter callbacks; both write into customerNameData. The save button turns names
 * back into ids, pairs each value with its attribute key by position and posts the map, and the
 * save reply either closes the screen or restores the names.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.AddCustomerNameAdapter;
import com.fenrono.oem.adapter.AddMoreCustomerNameAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.AddCustomerNameData;
import com.fenrono.oem.model.CityInfoBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 添加/编辑客户界面
 */

public class AddorEditCustomerActivity extends BaseActivity implements MyHttpResult,
        AddCustomerNameAdapter.OnItemEditTextChangedListener, AddMoreCustomerNameAdapter.OnItemEditTextChangedMoreListener {
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.customer_commonattrlist)
    RecyclerView customerCommonattrlist;
    private AddCustomerNameAdapter addCustomerNameAdapter;
    private AddMoreCustomerNameAdapter addMoreCustomerNameAdapter;
    private TextView more_tv, customerCommonattrTv;
    /**
     * True while the footer's second list is collapsed, so the next footer tap expands it; each
     * tap flips the flag.
     */
    private boolean isVisible;
    /**
     * attrVal holds the tapped row's option string. attrValList holds that string split on ';' for
     * the generic picker; for example "A;B;C" gives three choices.
     */
    private String attrVal;
    private List<String> attrValList = new ArrayList<>();
    /**
     * Picker sources for region rows. provList is filled once from the assets table; cityLists and
     * areaList are rebuilt by getCity and getArea each time a higher level is picked.
     */
    private List<String> provList = new ArrayList<>();
    private List<String> cityLists = new ArrayList<>();
    private List<String> areaList = new ArrayList<>();
    /**
     * Attribute keys, common list first and then uncommon list. On save, the i-th collected value
     * is paired with the i-th key in this list, so both must be built in the same order.
     */
    private List<String> allparamList = new ArrayList<>();
    private CityInfoBean cityInfoBean;
    /**
     * Parsed region table from the assets file; it stays null if reading or parsing throws.
     */
    private JSONObject jsonObject;
    private LayoutInflater mLayoutInflater;
    private RelativeLayout customer_more_rl;
    /**
     * Scratch values that the loops in resultOk and onClick overwrite on every pass; they carry
     * nothing from one call to the next.
     */
    private String stageName, stageId, userName, userfrom, allValueName, allparamName;
    private TextView customerUncommonattrTv;
    private int userFromId, userId;
    /**
     * stageNameList and stageIdList are filled from the same stage entries in server order. A
     * picker index is also used directly on getStageList(), so both lists must keep that order.
     */
    private List<String> stageNameList = new ArrayList<>();
    private List<String> stageIdList = new ArrayList<>();
    private List<String> userNameList = new ArrayList<>();
    private List<String> userFromList = new ArrayList<>();
    /**
     * Rebuilt on every save; it ends up holding the same values as allCustomerDataList, in the
     * same order.
     */
    private List<String> isEditList = new ArrayList<>();
    /**
     * Id-to-name lookups filled next to the lists in resultOk.
     */
    private Map<String, String> stageIdMap = new HashMap<>();
    private Map<Integer, String> userNameIdMap = new HashMap<>();
    private HashMap<String, String> requestMap = new HashMap<>();
    private HashMap<Integer, String> userFromMap = new HashMap<>();
    private ImageView more_down_up_img;
    private View footerView;
    private RecyclerView customerUncommonattrlist;
    /**
     * Values gathered on save, common rows first and then uncommon rows, matching the key order in
     * allparamList.
     */
    private List<String> allCustomerDataList = new ArrayList<>();
    /**
     * mPosition and morePosition hold the last tapped row in each list for the picker callbacks.
     * provPosition is the last index picked from provList. cityPosition, areaPosition,
     * userPosition and stagePosition are row indexes found in resultOk and stay 0 when the key is
     * absent.
     */
    private int mPosition, morePosition, provPosition, cityPosition, areaPosition, stagePosition, userPosition;
    /**
     * status 1 means adding; any other value, including the default 0, means editing. id is the
     * customer id sent with edit requests.
     */
    private int status, id;
    /**
     * Reply of the attribute load. Pickers, text callbacks and save all read and write row values
     * through it. Save does nothing while it is null or its code is not 200.
     */
    private AddCustomerNameData customerNameData;
    private List<AddCustomerNameData.DataBean.CommonAttrListBean> commonAttrList = new ArrayList<>();
    private List<AddCustomerNameData.DataBean.UncommonAttrListBean> unCommonAttrList = new ArrayList<>();

    /**
     * Must run before initData, which reads status and relies on the region table loaded at the
     * end of this method.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_addcustomer);
        // ButterKnife searches the activity's content view, so setContentView has to come first or
        // the required lookups fail.
        ButterKnife.bind(AddorEditCustomerActivity.this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        customerCommonattrlist.setLayoutManager(new LinearLayoutManager(this));
        //获取添加客户或者编辑客户传过来的状态1为添加0为编辑
        Intent intent = getIntent();
        // Missing extras default to 0, so a start without "status" opens in edit mode, and without
        // "id" it edits id 0.
        status = intent.getIntExtra("status", 0);
        id = intent.getIntExtra("id", 0);
        LogUtils.e("id0====" + id);
        if (status == 1) {
            titlenameTv.setText("新建客户");
        } else {
            titlenameTv.setText("编辑客户");
        }
        mLayoutInflater = LayoutInflater.from(this);
        // addFooterView uses mLayoutInflater and the bound list's parent, so it has to run after
        // both exist and before the adapter attaches footerView.
        addFooterView();
        // The adapter starts on the still-empty commonAttrList; resultOk hands it the server rows
        // later through setNewData.
        addCustomerNameAdapter = new AddCustomerNameAdapter(R.layout.activity_addcustomer_item, commonAttrList);
        addCustomerNameAdapter.setListener(this);
        addCustomerNameAdapter.addFooterView(footerView);
        customerCommonattrlist.setAdapter(addCustomerNameAdapter);
        // initData calls initDatas right after this, and initDatas parses jsonObject, so the table
        // must be loaded here.
        initJsonData();
    }


    /**
     * 添加footView
     */
    private void addFooterView() {
        // Inflating against the list's parent with attachToRoot false gives the footer layout
        // params without adding it to any view; the adapter adds it as its footer.
        footerView = mLayoutInflater.inflate(R.layout.activity_customerinfo_more, (ViewGroup) customerCommonattrlist.getParent(), false);
        customer_more_rl = footerView.findViewById(R.id.customer_more_rl);
        customerUncommonattrlist = footerView.findViewById(R.id.customer_uncommonattrlist);
        more_down_up_img = footerView.findViewById(R.id.more_down_up_img);
        more_tv = footerView.findViewById(R.id.more_tv);
        // The nested list gets its layout manager now, but its adapter is created only when the
        // footer is first expanded.
        customerUncommonattrlist.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Request type 1 is the attribute load, and its reply comes back to resultOk with type 1. In
     * edit mode the customer id is sent so that the rows come back with their stored values.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (status == 1) {
            //客户属性展示
            MyHttpClient.customerDetail(this, 1);
        } else {
            //编辑客户展示
            MyHttpClient.editCustomerDetail(this, id, 1);
        }
        // The region table is parsed synchronously here, before the attribute reply arrives.
        initDatas();
    }

    /**
     * Handles both replies. Type 1 is the attribute load; any other type is treated as the save
     * reply, which onClick requests with type 3.
     */
    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.e("客户属性展示：" + json);
            customerNameData = new Gson().fromJson(json, AddCustomerNameData.class);
            // A code other than 200 skips all setup below, leaving the lists empty, but itemOnClik
            // still runs.
            if (customerNameData.getCode() == 200) {
                commonAttrList = customerNameData.getData().getCommonAttrList();
                unCommonAttrList = customerNameData.getData().getUncommonAttrList();
                //去除基本资料里的wx_head_img_uri和id
                for (int i = 0; i < commonAttrList.size(); i++) {
                    if (commonAttrList.get(i).getAttrKey().equals("wx_head_img_uri")
                            || commonAttrList.get(i).getAttrKey().equals("id")) {
                        // Stepping i back after a removal makes the loop check the element that
                        // shifted into slot i. For example, keys [id, wx_head_img_uri, name] end
                        // as [name].
                        commonAttrList.remove(i--);
                    }
                }
                //去除更多资料里的wx_head_img_uri和id
                for (int i = 0; i < unCommonAttrList.size(); i++) {
                    if (unCommonAttrList.get(i).getAttrKey().equals("wx_head_img_uri")
                            || unCommonAttrList.get(i).getAttrKey().equals("id")) {
                        unCommonAttrList.remove(i--);
                    }
                }
                // The adapter now shows the filtered common rows. The id-to-name swaps further
                // down edit these row objects in place without another setNewData.
                addCustomerNameAdapter.setNewData(commonAttrList);
                //获取基础属性的attrKey
                for (int i = 0; i < commonAttrList.size(); i++) {
                    allparamList.add(commonAttrList.get(i).getAttrKey());
                }
                //获取更多属性的attrKey
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    // Keys are appended common first, then uncommon. onClick gathers values in the
                    // same order and pairs them by index, so the two loops must stay aligned.
                    allparamList.add(customerNameData.getData().getUncommonAttrList().get(i).getAttrKey());
                }
                //获取客户阶段名和id
                for (int i = 0; i < customerNameData.getData().getStageList().size(); i++) {
                    // Each stage fills stageIdMap, stageNameList and stageIdList in server order,
                    // so a picker index over stageNameList also indexes getStageList().
                    stageId = customerNameData.getData().getStageList().get(i).getId();
                    stageName = customerNameData.getData().getStageList().get(i).getName();
                    //按id和名字对应存入map集合
                    stageIdMap.put(stageId, stageName);
                    stageNameList.add(stageName);
                    stageIdList.add(stageId);
                }
                //获取客户来源id和name
                for (int i = 0; i < customerNameData.getData().getConfCustSourceList().size(); i++) {
                    // Sources are appended in server order, so an index into userFromList also
                    // indexes getConfCustSourceList().
                    userFromId = customerNameData.getData().getConfCustSourceList().get(i).getId();
                    userfrom = customerNameData.getData().getConfCustSourceList().get(i).getCustFrom();
                    userFromList.add(userfrom);
                    userFromMap.put(userFromId, userfrom);
                }
                //获取员工id和name
                for (int i = 0; i < customerNameData.getData().getUserlist().size(); i++) {
                    // Users are appended in server order; the user picker relies on the same index
                    // matching getUserlist().
                    userId = customerNameData.getData().getUserlist().get(i).getId();
                    userName = customerNameData.getData().getUserlist().get(i).getUserName();
                    userNameList.add(userName);
                    userNameIdMap.put(userId, userName);
                }
                //获取城市、地区、阶段、责任人在list的位置
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                    // When a key occurs more than once, the last row with that key wins; a key
                    // that never occurs leaves its position at 0.
                    if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("city")) {
                        cityPosition = i;
                    } else if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("county")) {
                        areaPosition = i;
                    } else if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                        userPosition = i;
                    } else if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                        stagePosition = i;
                    }
                }
                //设置阶段信息
                for (int j = 0; j < customerNameData.getData().getCommonAttrList().size(); j++) {
                    // Replaces a stage row's stored id with the matching stage name so that the
                    // row shows a name. onClick reverses this before sending.
                    if (customerNameData.getData().getCommonAttrList().get(j).getAttrKey().equals("stage_id")) {
                        for (int i = 0; i < customerNameData.getData().getStageList().size(); i++) {
                            if (customerNameData.getData().getStageList().get(i).getId().equals(customerNameData.getData().getCommonAttrList().get(j).getContentvalue())) {
                                customerNameData.getData().getCommonAttrList().get(j).setContentvalue(customerNameData.getData().getStageList().get(i).getName());
                            }
                        }
                    }
                }
                //设置阶段信息
                for (int j = 0; j < customerNameData.getData().getUncommonAttrList().size(); j++) {
                    if (customerNameData.getData().getUncommonAttrList().get(j).getAttrKey().equals("stage_id")) {
                        for (int i = 0; i < customerNameData.getData().getStageList().size(); i++) {
                            if (customerNameData.getData().getStageList().get(i).getId().equals(customerNameData.getData().getUncommonAttrList().get(j).getContentvalue())) {
                                customerNameData.getData().getUncommonAttrList().get(j).setContentvalue(customerNameData.getData().getStageList().get(i).getName());
                            }
                        }
                    }
                }
                //设置目前负责人信息
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    // A user row is matched by comparing the id as text, so the id 12 matches the
                    // value "12", and the value is replaced by that user's name.
                    if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("user_name")) {
                        for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                            if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue())) {
                                customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                            }
                        }
                    }
                }
                //设置目前负责人信息
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                    if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                        for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                            if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                            }
                        }
                    }
                }
                //设置负责人信息，为空时默认为当前登录用户
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    // After the swaps above, a row that already holds a name matches no id and is
                    // left alone. Only a null value is filled from SPUtils under "LoginUserName".
                    if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("user_name")) {
                        if (customerNameData.getData().getUncommonAttrList().get(i).getContentvalue() != null) {
                            for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                                if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue())) {
                                    customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                                }
                            }
                        } else {
                            customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(SPUtils.getString(this, "LoginUserName"));
                        }
                    }
                }
                //设置负责人信息，为空时默认为当前登录用户
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                    if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                        if (customerNameData.getData().getCommonAttrList().get(i).getContentvalue() != null) {
                            for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                                if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                    customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                                }
                            }
                        } else {
                            customerNameData.getData().getCommonAttrList().get(i).setContentvalue(SPUtils.getString(this, "LoginUserName"));
                        }
                    }
                }
                // The footer starts collapsed with the down arrow, and isVisible true means the
                // next tap expands it.
                isVisible = true;
                more_tv.setText("更多");
                more_down_up_img.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_down));
                customer_more_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isVisible) {
                            more_down_up_img.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_up));
                            customerUncommonattrlist.setVisibility(View.VISIBLE);
                            // Every expand builds a new adapter over the current uncommon list, so
                            // values changed while the list was collapsed show on reopening. The
                            // edit listener sends typed text back into that list.
                            addMoreCustomerNameAdapter = new AddMoreCustomerNameAdapter(R.layout.activity_addmorecustomer_item, customerNameData.getData().getUncommonAttrList());
                            addMoreCustomerNameAdapter.setEditListener(AddorEditCustomerActivity.this);
                            customerUncommonattrlist.setAdapter(addMoreCustomerNameAdapter);
                            addMoreCustomerNameAdapter.setNewData(customerNameData.getData().getUncommonAttrList());
                            isVisible = false;
                            more_tv.setText("收起");
                        } else if (!isVisible) {
                            more_down_up_img.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_down));
                            // Collapsing only hides the list; values already entered stay in
                            // customerNameData and are still sent on save.
                            customerUncommonattrlist.setVisibility(View.GONE);
                            more_tv.setText("更多");
                            isVisible = true;
                        }
                    }
                });
            }
            // itemOnClik runs for any type-1 reply, whatever its code.
            itemOnClik();
        } else {
            LogUtils.e("添加客户：" + json);
            // Reached for any type other than 1; the body is read as a save result.
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                if (status == 1) {
                    ToastUtil.showToast(this, "添加成功");
                } else {
                    ToastUtil.showToast(this, "修改成功");
                }
                // The screen closes and then posts "AddCustomerData" on the default EventBus, so
                // that subscribers elsewhere can refresh their data.
                finish();
                EventBus.getDefault().post(new Event("AddCustomerData"));
            } else {
                // On failure the ids that onClick wrote are turned back into names, so the form
                // shows what the user picked and a retry runs the name-to-id mapping again.
                resetData();
                ToastUtil.showToast(this, successData.getMsg());
            }
        }
    }

    //将阶段id ，目前负载人 id还原成阶段名称和姓名
    private void resetData() {
        //设置阶段信息
        for (int j = 0; j < customerNameData.getData().getUncommonAttrList().size(); j++) {
            // Stage ids are matched against stageIdList. Because that list was filled in the same
            // loop as getStageList(), index i gives the name at getStageList().get(i).
            if (customerNameData.getData().getUncommonAttrList().get(j).getAttrKey().equals(
                    "stage_id")) {
                for (int i = 0; i < stageIdList.size(); i++) {
                    if (customerNameData.getData().getUncommonAttrList().get(j).getContentvalue().equals(stageIdList.get(i))) {
                        customerNameData.getData().getUncommonAttrList().get(j).setContentvalue(customerNameData.getData().getStageList().get(i).getName());
                    }
                }
            }
        }
        //设置阶段信息
        for (int j = 0; j < customerNameData.getData().getCommonAttrList().size(); j++) {
            if (customerNameData.getData().getCommonAttrList().get(j).getAttrKey().equals("stage_id")) {
                for (int i = 0; i < stageIdList.size(); i++) {
                    if (customerNameData.getData().getCommonAttrList().get(j).getContentvalue().equals(stageIdList.get(i))) {
                        customerNameData.getData().getCommonAttrList().get(j).setContentvalue(customerNameData.getData().getStageList().get(i).getName());
                    }
                }
            }
        }
        //设置目前负责人信息
        for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
            // User ids are matched as text against each user's id; for example "12" maps back to
            // the name of the user whose id is 12.
            if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("user_name")) {
                for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                    if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue())) {
                        customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                    }
                }
            }
        }
        //设置目前负责人信息
        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                    if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                        customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                    }
                }
            }
        }
    }

    //解析json地址
    private void initJsonData() {
        try {
            // The file bytes are decoded as GB2312 and appended to the buffer, then parsed as one
            // JSON object.
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("city.json");
            // The buffer size comes from available(). The loop appends whatever each read returns
            // and stops when read returns -1.
            byte[] buf = new byte[is.available()];
            int len = -1;
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "gb2312"));
            }
            is.close();
            // Any failure while reading or parsing is only logged, which leaves jsonObject null.
            jsonObject = new JSONObject(sb.toString());
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    //省级省份
    private void initDatas() {
        // Gson maps the region JSON onto CityInfoBean. Each getCitylist() entry adds its getP() to
        // provList in list order, so a pick from provList also indexes getCitylist().
        cityInfoBean = new Gson().fromJson(jsonObject.toString(), CityInfoBean.class);
        for (CityInfoBean.CitylistBean p : cityInfoBean.getCitylist()
                ) {
            provList.add(p.getP());
        }
    }

    /**
     * Rebuilds cityLists and areaList for one getCitylist() entry. Clearing both first keeps
     * choices from an earlier pick out of the new lists.
     */
    private void getCity(CityInfoBean.CitylistBean citylistBean) {
        areaList.clear();
        cityLists.clear();
        Set<String> citySet = new HashSet<>();
        for (CityInfoBean.CitylistBean.CBean c : citylistBean.getC()
                ) {
            // A getC() entry with null getA() puts its getN() into areaList and the parent's
            // getP() into the set; other entries put getN() into cityLists. For example, two
            // entries with null getA() give areaList [n1, n2] and cityLists [p].
            if (c.getA() == null) {
                LogUtils.e("city", "直辖市");
                areaList.add(c.getN());
                citySet.add(citylistBean.getP());
            } else {
                LogUtils.e("city", "正常省市");
                cityLists.add(c.getN());
            }
        }
        // The set only ever holds the parent's getP(), so it is appended once, after the other
        // entries, and only when some entry had null getA().
        Iterator it = citySet.iterator();
        while (it.hasNext()) {
            cityLists.add((String) it.next());
        }
    }

    //地级城市
    private void getArea(CityInfoBean.CitylistBean.CBean cBean) {
        // An entry with null getA() leaves areaList as getCity built it. Otherwise areaList is
        // replaced by each getA() element's getS(), in order.
        if (cBean.getA() != null) {
            areaList.clear();
            for (CityInfoBean.CitylistBean.CBean.ABean a : cBean.getA()
                    ) {
                areaList.add(a.getS());
            }
        }
    }

    private void itemOnClik() {
        //基础属性的点击事件
        customerCommonattrlist.addOnItemTouchListener(new OnItemChildClickListener() {
            // Records the tapped common row and loads its options before choosing a picker. The
            // callbacks later read mPosition when they fire.
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                attrVal = customerNameData.getData().getCommonAttrList().get(position).getAttrVal();
                // Java's split drops trailing empty strings, so "A;B;" gives [A, B]; attrValList
                // is cleared first so that choices from the previous row don't carry over.
                String[] attrValString = attrVal.split(";");
                if (attrValList.size() != 0) {
                    attrValList.clear();
                }
                for (int j = 0; j < attrValString.length; j++) {
                    attrValList.add(attrValString[j]);
                }
                switch (view.getId()) {
                    case R.id.select_name:
                        // Keeps the tapped text view so that some picker callbacks can write the
                        // choice straight into it without rebinding the row.
                        customerCommonattrTv = view.findViewById(R.id.select_name);
                        getCustomerName();
                        break;
                    default:
                        break;
                }
            }
        });
        //更多属性的点击事件
        customerUncommonattrlist.addOnItemTouchListener(new OnItemChildClickListener() {
            // Same handling as for the common list, but for the footer list. It stores
            // morePosition and fills customerUncommonattrTv for getMoreCustomerName.
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                morePosition = position;
                attrVal = customerNameData.getData().getUncommonAttrList().get(position).getAttrVal();
                String[] attrValString = attrVal.split(";");
                if (attrValList.size() != 0) {
                    attrValList.clear();
                }
                for (int j = 0; j < attrValString.length; j++) {
                    attrValList.add(attrValString[j]);
                }
                switch (view.getId()) {
                    case R.id.select_name:
                        customerUncommonattrTv = view.findViewById(R.id.select_name);
                        getMoreCustomerName();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //基础属性弹框选择数据
    private void getCustomerName() {
        // Chooses a picker by the tapped row's attrKey. Each callback writes the choice into
        // getCommonAttrList() at mPosition; keys not listed fall through to the generic picker
        // over attrValList.
        if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("province")) {
            TimePickerViewUtil.getInstancei().getStringCityName(provList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // provPosition is saved so that a later city pick can find this province's
                    // getC() list.
                    provPosition = options1;
                    getCity(cityInfoBean.getCitylist().get(options1));
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(provList.get(options1));
                    // The city and county rows, found by cityPosition and areaPosition from
                    // resultOk, are emptied and refreshed so that they must be picked again under
                    // the new province.
                    customerNameData.getData().getCommonAttrList().get(cityPosition).setContentvalue("");//选择省之后，城市和地级城市是空
                    customerNameData.getData().getCommonAttrList().get(areaPosition).setContentvalue("");
                    addCustomerNameAdapter.notifyItemChanged(cityPosition);
                    addCustomerNameAdapter.notifyItemChanged(areaPosition);
                    addCustomerNameAdapter.notifyItemChanged(mPosition);
                }
            });

        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("city")) {
            TimePickerViewUtil.getInstancei().getStringCityName(cityLists, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes cityLists and is also used on getC() of the province saved
                    // in provPosition; getArea then refills areaList for the county picker.
                    getArea(cityInfoBean.getCitylist().get(provPosition).getC().get(options1));
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(cityLists.get(options1));
                    addCustomerNameAdapter.notifyItemChanged(mPosition);
                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("county")) {
            TimePickerViewUtil.getInstancei().getStringCityName(areaList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The county picker shows areaList as the last getCity or getArea call left
                    // it.
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(areaList.get(options1));
                    addCustomerNameAdapter.notifyItemChanged(mPosition);
                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("source")) {
            TimePickerViewUtil.getInstancei().getStringCityName(userFromList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Stores the source name at the same index in getConfCustSourceList(), which
                    // matches userFromList order. The row text is set directly instead of through
                    // notifyItemChanged.
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(customerNameData.getData().getConfCustSourceList().get(options1).getCustFrom());
                    customerCommonattrTv.setText(userFromList.get(options1));
                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("stage_id")) {
            TimePickerViewUtil.getInstancei().getStringCityName(stageNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Stage rows hold the stage name while editing; onClick maps it back to an id
                    // on save.
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(customerNameData.getData().getStageList().get(options1).getName());
                    customerCommonattrTv.setText(stageNameList.get(options1));
                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("update_time")) {
            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Both date keys store TimeUtil.format(date) as the value and show the same
                    // text in the tapped view.
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(TimeUtil.format(date));
                    customerCommonattrTv.setText(TimeUtil.format(date));
                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("birthday")) {
            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(TimeUtil.format(date));
                    customerCommonattrTv.setText(TimeUtil.format(date));
                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("user_name")) {
            TimePickerViewUtil.getInstancei().getStringCityName(userNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // User rows hold the user name while editing; onClick maps it back to an id,
                    // or to the saved "LoginId" for the login name.
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(customerNameData.getData().getUserlist().get(options1).getUserName());
                    LogUtils.e("客戶id:" + customerNameData.getData().getUserlist().get(options1).getId());
                    customerCommonattrTv.setText(userNameList.get(options1));
                }
            });
        } else {
            // Other keys use the generic list picker over attrValList. The callback receives the
            // chosen string, stores it and refreshes the row, and returns null.
            TimePickerViewUtil.getInstancei().getName(attrValList, this, new TimePickerViewUtil.Position() {
                @Override
                public String getPosition(String position) {
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(position);
                    addCustomerNameAdapter.notifyItemChanged(mPosition);
                    return null;
                }
            });
        }
    }


    //更多属性弹框选择数据
    private void getMoreCustomerName() {
        // Chooses a picker the same way as getCustomerName, but for getUncommonAttrList() at
        // morePosition, refreshing addMoreCustomerNameAdapter, which is set once the footer has
        // been expanded.
        if (customerNameData.getData().getUncommonAttrList().get(morePosition).getAttrKey().equals("province")) {
            TimePickerViewUtil.getInstancei().getStringCityName(provList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    provPosition = options1;
                    getCity(cityInfoBean.getCitylist().get(options1));
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(provList.get(options1));
                    // The city and county rows are found here by scanning the uncommon list for
                    // their keys, because cityPosition and areaPosition index the common list.
                    for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                        String key = customerNameData.getData().getUncommonAttrList().get(i).getAttrKey();
                        if (key.equals("city") || key.equals("county")) {
                            customerNameData.getData().getUncommonAttrList().get(i).setContentvalue("");//选择省之后，城市和地级城市是空
                            addMoreCustomerNameAdapter.notifyItemChanged(i);
                        }
                    }
                    addMoreCustomerNameAdapter.notifyItemChanged(morePosition);
                }
            });

        } else if (customerNameData.getData().getUncommonAttrList().get(morePosition).getAttrKey().equals("city")) {
            TimePickerViewUtil.getInstancei().getStringCityName(cityLists, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // As in the common list, options1 picks from cityLists and also indexes getC()
                    // of the province at provPosition.
                    getArea(cityInfoBean.getCitylist().get(provPosition).getC().get(options1));
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(cityLists.get(options1));
                    addMoreCustomerNameAdapter.notifyItemChanged(morePosition);
                }
            });
        } else if (customerNameData.getData().getUncommonAttrList().get(morePosition).getAttrKey().equals("county")) {
            TimePickerViewUtil.getInstancei().getStringCityName(areaList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(areaList.get(options1));
                    addMoreCustomerNameAdapter.notifyItemChanged(morePosition);
                }
            });
        } else if (customerNameData.getData().getUncommonAttrList().get(morePosition).getAttrKey().equals("source")) {
            TimePickerViewUtil.getInstancei().getStringCityName(userFromList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Stores the source name from getConfCustSourceList() at the picked index and
                    // sets the tapped view's text directly.
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(customerNameData.getData().getConfCustSourceList().get(options1).getCustFrom());
                    customerUncommonattrTv.setText(userFromList.get(options1));
                }
            });
        } else if (customerNameData.getData().getUncommonAttrList().get(morePosition).getAttrKey().equals("stage_id")) {
            TimePickerViewUtil.getInstancei().getStringCityName(stageNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(customerNameData.getData().getStageList().get(options1).getName());
                    customerUncommonattrTv.setText(stageNameList.get(options1));
                }
            });
        } else if (customerNameData.getData().getUncommonAttrList().get(morePosition).getAttrKey().equals("update_time")) {
            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Both date keys store TimeUtil.format(date) and show it in the tapped view.
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(TimeUtil.format(date));
                    customerUncommonattrTv.setText(TimeUtil.format(date));
                }
            });
        } else if (customerNameData.getData().getUncommonAttrList().get(morePosition).getAttrKey().equals("birthday")) {
            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(TimeUtil.format(date));
                    customerUncommonattrTv.setText(TimeUtil.format(date));
                }
            });
        } else if (customerNameData.getData().getUncommonAttrList().get(morePosition).getAttrKey().equals("user_name")) {
            TimePickerViewUtil.getInstancei().getStringCityName(userNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The user name is stored and shown; save later maps it to an id.
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(customerNameData.getData().getUserlist().get(options1).getUserName());
                    LogUtils.e("客戶id:" + customerNameData.getData().getUserlist().get(options1).getId());
                    customerUncommonattrTv.setText(userNameList.get(options1));
                }
            });
        } else {
            // The generic picker stores the chosen string in the uncommon row and refreshes that
            // item.
            TimePickerViewUtil.getInstancei().getName(attrValList, this, new TimePickerViewUtil.Position() {
                @Override
                public String getPosition(String position) {
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(position);
                    addMoreCustomerNameAdapter.notifyItemChanged(morePosition);
                    return null;
                }
            });
        }
    }

    @Override
    public void failed(Exception e, int type) {

    }

    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                // Nothing is sent until a successful attribute load has set customerNameData with
                // code 200.
                if (customerNameData == null || customerNameData.getCode() != 200) {
                    break;
                }
                if (isEditList != null) {
                    if (isEditList.size() != 0) {
                        isEditList.clear();
                    }
                }
                //设置阶段信息
                for (int j = 0; j < customerNameData.getData().getCommonAttrList().size(); j++) {
                    // A null stage value becomes "1". Otherwise the value equal to
                    // stageNameList.get(i) is replaced by getStageList().get(i).getId(), relying
                    // on the two lists sharing order.
                    if (customerNameData.getData().getCommonAttrList().get(j).getAttrKey().equals("stage_id")) {
                        for (int i = 0; i < stageNameList.size(); i++) {
                            if (customerNameData.getData().getCommonAttrList().get(j).getContentvalue() == null) {
                                customerNameData.getData().getCommonAttrList().get(j).setContentvalue("1");
                            } else if (customerNameData.getData().getCommonAttrList().get(j).getContentvalue().equals(stageNameList.get(i))) {
                                customerNameData.getData().getCommonAttrList().get(j).setContentvalue(customerNameData.getData().getStageList().get(i).getId() + "");
                            }
                        }
                    }
                }
                // Same stage name-to-id mapping for rows in the uncommon list.
                for (int j = 0; j < customerNameData.getData().getUncommonAttrList().size(); j++) {
                    if (customerNameData.getData().getUncommonAttrList().get(j).getAttrKey().equals("stage_id")) {
                        for (int i = 0; i < stageNameList.size(); i++) {
                            if (customerNameData.getData().getUncommonAttrList().get(j).getContentvalue() == null) {
                                customerNameData.getData().getUncommonAttrList().get(j).setContentvalue("1");
                            } else if (customerNameData.getData().getUncommonAttrList().get(j).getContentvalue().equals(stageNameList.get(i))) {
                                customerNameData.getData().getUncommonAttrList().get(j).setContentvalue(customerNameData.getData().getStageList().get(i).getId() + "");
                            }
                        }
                    }
                }
                //设置目前负责人信息
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                    // A user name is replaced by that user's id. If the value instead equals the
                    // saved "LoginUserName", it becomes the saved "LoginId". An empty user list
                    // leaves the value unchanged.
                    if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                        for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                            if (customerNameData.getData().getUserlist().get(j).getUserName().equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getId() + "");
                            } else if (SPUtils.getString(this, "LoginUserName").equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                customerNameData.getData().getCommonAttrList().get(i).setContentvalue(SPUtils.getString(this, "LoginId"));
                            }
                        }
                    }
                }
                //设置目前负责人信息
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    // Same user mapping for the uncommon list, so a user_name row in either list
                    // is sent as an id.
                    if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("user_name")) {
                        for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                            if (customerNameData.getData().getUserlist().get(j).getUserName().equals(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue())) {
                                customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getId() + "");
                            } else if (SPUtils.getString(this, "LoginUserName").equals(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue())) {
                                customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(SPUtils.getString(this, "LoginId"));
                            }
                        }
                    }
                }
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                    if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("mobile")) {
                        customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getCommonAttrList().get(i).getContentvalue());
                    }
                }
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("mobile")) {
                        customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue());
                    }
                }
                // allCustomerDataList is emptied before gathering, so each save starts from an
                // empty list.
                if (allCustomerDataList == null) {
                    allCustomerDataList = new ArrayList<>();
                }
                if (allCustomerDataList != null) {
                    if (allCustomerDataList.size() != 0) {
                        allCustomerDataList.clear();
                    }
                }
                // Values are gathered common first, then uncommon, the same order in which
                // resultOk built allparamList, giving one value per key.
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                    allCustomerDataList.add(customerNameData.getData().getCommonAttrList().get(i).getContentvalue());
                }
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    allCustomerDataList.add(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue());
                }
                //按属性key和内容组装请求参数
                for (int i = 0; i < allCustomerDataList.size(); i++) {
                    // Pairs value i with key i; for example keys [name, mobile] and values [a, b]
                    // give {name=a, mobile=b}. A repeated key keeps the later value, and
                    // requestMap is not cleared here.
                    isEditList.add(allCustomerDataList.get(i));
                    allValueName = isEditList.get(i);
                    allparamName = allparamList.get(i);
                    requestMap.put(allparamName, allValueName);
                }
                // Both requests use type 3, so the reply goes to the non-type-1 branch of
                // resultOk; the edit call also sends id.
                if (status == 1) {
                    LogUtils.e("requestMap:" + requestMap);
                    MyHttpClient.addCustomer(this, requestMap, 3);
                } else {
                    LogUtils.e("编辑requestMap:" + requestMap);
                    MyHttpClient.editCustomer(this, id, requestMap, 3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by AddCustomerNameAdapter as the user types. position is used directly as an index
     * into getCommonAttrList(), and customerNameData must already be set by resultOk.
     */
    @Override
    public void onEditTextAfterTextChanged(Editable editable, int position) {
        customerNameData.getData().getCommonAttrList().get(position).
                setContentvalue(editable.toString());
    }

    /**
     * Called by AddMoreCustomerNameAdapter. position indexes getUncommonAttrList(), the list that
     * the footer adapter was built on.
     */
    @Override
    public void onEditTextAfterTextChangedMore(Editable editable, int position) {
        customerNameData.getData().getUncommonAttrList().get(position).setContentvalue(editable.toString());
    }
}
