/*
 * Screen that either adds a new customer or edits an existing one through a list of attribute
 * rows. initView reads the launch extras and gives the adapter the commonAttrList instance, and
 * initData loads the bundled city table and asks the presenter for the customer's rows. The
 * contract callbacks notifyList, setRelativeList, setSpecialPosition and invokeListener then fill
 * that list, the picker option lists and the row indices. Tapping a row opens a picker that writes
 * into the row, and typed text arrives through onEditTextAfterTextChanged. commitData turns stage
 * and follower names into ids and sends keyed rows as request parameters, and the result callbacks
 * either close the screen and post events or map the ids back to names.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.AddCustomerNameSecondEditionAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.base.MyApplication;
import com.fenrono.oem.m.AddCustomerManualModel;
import com.fenrono.oem.model.AddCustomerNameData;
import com.fenrono.oem.model.CityInfoBean;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.EventObj;
import com.fenrono.oem.p.AddCustomerManualPresenter;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.UiUtils;
import com.fenrono.oem.v.AddCustomermanualContract;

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
 * 添加自定义字段客户
 */

public class AddCustomerManualActivity extends BaseActivity<AddCustomerManualPresenter, AddCustomerManualModel> implements View.OnClickListener, AddCustomermanualContract.View,
        AddCustomerNameSecondEditionAdapter.OnItemEditTextChangedListener {

    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private RelativeLayout customer_more_rl;
    private TextView moreTv;
    private boolean isVisible;  //是否可见
    private TextView customerUncommonattrTv;
    /**
     * Holds commonAttrList itself rather than a copy, so changes to that list, followed by a
     * notify call, are what the screen shows.
     */
    private AddCustomerNameSecondEditionAdapter adapter;
    private String attrVal;
    /**
     * Options of the row tapped last, split from its attrVal on ';'. updateGender reads index 0 as
     * the male value and index 1 as the female value.
     */
    private List<String> attrValList = new ArrayList<>();
    private String mobile;
    private String telephone;
    /**
     * Province, city and area tree parsed from assets/city.json by initDatas. The picker indices
     * below all point into it.
     */
    private CityInfoBean cityInfoBean;
    /**
     * Province names in city.json order, so picker option i matches
     * cityInfoBean.getCitylist().get(i).
     */
    private List<String> provList = new ArrayList<>();
    /**
     * Rebuilt by getCity for the current province and shown by the city picker.
     */
    private List<String> cityLists = new ArrayList<>();
    /**
     * County options, refilled by getCity and getArea and shown by the county picker.
     */
    private List<String> areaList = new ArrayList<>();
    private TextView customerCommonattrTv;
    /**
     * Index into commonAttrList of the row tapped last. Every picker callback writes to the row at
     * this index, so it is set before the picker opens.
     */
    private int mPosition;
    private List<String> allparamList = new ArrayList<>();
    private List<String> stageNameList = new ArrayList<>();
    private List<String> stageIdList = new ArrayList<>();
    private List<String> userNameList = new ArrayList<>();
    private List<String> userFromList = new ArrayList<>();
    private JSONObject jsonObject;
    private String allValueName;
    private String allparamName;
    /**
     * Detail data delivered through notifyList and invokeListener. commitData and
     * addCustomerFailResult look up stage and user ids in it by index.
     */
    private AddCustomerNameData customerNameData;
    /**
     * Id of the customer being edited, taken from the extras, with 0 when the extra is absent.
     */
    private int id;
    /**
     * Index of the chosen province in provList. The city picker and notifyList use it to find that
     * province's cities.
     */
    private int provPosition;
    /**
     * Row indices (not option indices) of the city and county rows, set by setSpecialPosition. The
     * province picker clears those rows.
     */
    private int cityPosition;
    private int areaPosition;
    private Map<String, String> stageIdMap = new HashMap<>();
    private Map<Integer, String> userNameIdMap = new HashMap<>();
    /**
     * Request parameters keyed by attrKey and sent to the insert or update call.
     */
    private HashMap<String, String> requestMap = new HashMap<>();
    /**
     * A value of 1 means add, and any other value, including -1 when the extra is missing, means
     * edit. A value of 2 also posts the saved fields back through transmitInfo.
     */
    private int status;
    private boolean isWei;
    private String customerName;
    //选择营销身份存储的值
    private String customerFrom;
    @Bind(R.id.main_title_left)
    TextView main_title_left;
    @Bind(R.id.rl_left)
    RelativeLayout rl_left;
    @Bind(R.id.tv_title_center)
    TextView tv_title_center;
    @Bind(R.id.main_img_right)
    RelativeLayout main_img_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    private String stageId;
    private String stageName;
    private String userfrom;
    private int userId;
    private int userFromId;
    /**
     * Starts as the male value. updateGender and notifyList overwrite it, and transmitInfo sends
     * it.
     */
    private String customerGender = "男";
    private HashMap<Integer, String> userFromMap = new HashMap<>();
    /**
     * Backing list shared by the adapter and by customerNameData. Pickers, text edits and
     * commitData all change its rows in place.
     */
    private List<AddCustomerNameData.DataBean.CommonAttrListBean> commonAttrList = new ArrayList<>();
    private List<AddCustomerNameData.DataBean.UncommonAttrListBean> unCommonAttrList = new ArrayList<>();
    /**
     * Rows of the current save that carry an attrKey. It is rebuilt on each commitData call.
     */
    private List<AddCustomerNameData.DataBean.CommonAttrListBean> allCustomerDataList = new ArrayList<>();
    private int morePosition;
    private View footerView;
    private LayoutInflater mLayoutInflater;
    private int userPosition;
    private int stagePosition;

    /**
     * Extras are read here because initData chooses the add or edit request from status. With no
     * extras, status stays 0, which counts as edit.
     */
    @Override
    public void initView() {

        setContentView(R.layout.activity_add_customer_manual);
        ButterKnife.bind(this);
        iv_right.setVisibility(View.GONE);
        main_title_left.setVisibility(View.GONE);
        rl_left.setVisibility(View.VISIBLE);
        tv_title_center.setVisibility(View.VISIBLE);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setText(R.string.save);
        //打开当前页面的标志
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            status = bundle.getInt("status", -1);
            id = bundle.getInt("id", 0);
            isWei = bundle.getBoolean("wei_phone", false);
            customerName = bundle.getString("customerName", "");
        }
        if (status == 1) {
            tv_title_center.setText(R.string.add_customer);
        } else {
            tv_title_center.setText(R.string.edit_customer);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        // commonAttrList is still empty at this point and is filled in place later by notifyList.
        adapter = new AddCustomerNameSecondEditionAdapter(commonAttrList);
        recyclerview.setAdapter(adapter);

    }

    /**
     * initJsonData has to run before initDatas, which parses jsonObject. The trailing 0 passed
     * with the detail request and the 1 passed with the save request are handed straight to the
     * presenter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        adapter.setListener(this);
        initJsonData();
        showLoading();
        // Add mode requests the detail without an id, while edit mode passes the customer id from
        // the extras.
        if (1 == status) {
            mPresenter.customerDetail("http://app.example/user-app-apis/app/cust/selectById.action", 0);
        } else {
            mPresenter.editCustomerDetail("http://app.example/user-app-apis/app/cust/selectById.action", id, 0);
        }
        initDatas();
    }

    /**
     * Reads assets/city.json, decoding it as GB2312 text, into jsonObject. Any exception is only
     * logged.
     */
    private void initJsonData() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("city.json");
            int len = -1;
            // The buffer is sized from is.available(), and each read appends only the len bytes
            // actually read.
            byte[] buf = new byte[is.available()];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "gb2312"));
            }
            is.close();
            jsonObject = new JSONObject(sb.toString());
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Builds provList from the parsed table in file order, which keeps picker indices aligned with
     * getCitylist().
     */
    private void initDatas() {
        cityInfoBean = new Gson().fromJson(jsonObject.toString(), CityInfoBean.class);
        for (CityInfoBean.CitylistBean province : cityInfoBean.getCitylist()) {
            provList.add(province.getP());
        }
    }

    /**
     * The left area closes the screen without saving. The right area shows the loading indicator
     * and saves, and the result callbacks dismiss that indicator.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.main_img_right:
                showLoading();
                commitData();
                break;
            default:
                break;
        }
    }

    /*
        *通过EventBus 传递客户名字和电话信息
        */
    private void transmitInfo() {
        // Built from the fields that commitData and notifyList last set, so it runs only after a
        // save has filled mobile and telephone. The result is posted on the default EventBus under
        // the name BackCustomDetailFromAddCustomManual.
        CustomerListBean.DataBean.PageDataBean.ListBean bean = new CustomerListBean.DataBean.PageDataBean.ListBean(1);
        bean.setSex(customerGender);
        bean.setName(customerName);
        bean.setSource(customerFrom);
        bean.setTelephone(telephone);
        bean.setMobile(mobile);
        EventObj eventObj = new EventObj();
        eventObj.setName("BackCustomDetailFromAddCustomManual");
        eventObj.setObject(bean);
        EventBus.getDefault().post(eventObj);
    }

    //提交添加客户的数据
    private void commitData() {
        //获取跟进阶段id
        for (int i = 0; i < commonAttrList.size(); i++) {
            //返回商机阶段id
            if (commonAttrList.get(i).getAttrKey().equals("stage_id")) {
                // For the stage row, a null value becomes "1". Otherwise a value equal to
                // stageNameList[j] is replaced by the id at index j of the stage list, so both
                // lists must share the same order. Example: names [A, B] with ids [5, 7] turn "B"
                // into "7".
                for (int j = 0; j < stageNameList.size(); j++) {
                    if (commonAttrList.get(i).getContentvalue()==null) {
                        commonAttrList.get(i).setContentvalue("1");
                    } else if (commonAttrList.get(i).getContentvalue().equals(stageNameList.get(j))) {
                        commonAttrList.get(i).setContentvalue(customerNameData.getData().getStageList().get(j).getId() + "");
                    }
                }
            }
        }
        //获取跟进人id
        for (int i = 0; i < commonAttrList.size(); i++) {
            // For the follower row, a value equal to a loaded user's name becomes that user's id.
            // A value equal to the stored LoginUserName becomes the stored LoginId.
            if (commonAttrList.get(i).getAttrKey().equals("user_name")) {
                for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                    if (customerNameData.getData().getUserlist().get(j).getUserName().equals(commonAttrList.get(i).getContentvalue())) {
                        commonAttrList.get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getId() + "");
                    } else if (TextUtils.equals(SPUtils.getString(MyApplication.getAppContext(), "LoginUserName"), commonAttrList.get(i).getContentvalue())) {
                        commonAttrList.get(i).setContentvalue(SPUtils.getString(MyApplication.getAppContext(), "LoginId"));
                    }
                }
            }
        }
        for (int i = 0; i < commonAttrList.size(); i++) {
            if (commonAttrList.get(i).getAttrKey().equals("mobile")) {
                commonAttrList.get(i).setContentvalue(commonAttrList.get(i).getContentvalue());
            }
        }
        // Cleared so that rows gathered by an earlier save attempt are not added a second time.
        if (allCustomerDataList == null) {
            allCustomerDataList = new ArrayList<>();
        }
        if (allCustomerDataList != null && allCustomerDataList.size() != 0) {
            allCustomerDataList.clear();
        }
        //收集有attrKey的字段
        for (int i = 0; i < commonAttrList.size(); i++) {

            if (commonAttrList.get(i).getItemType() != 1) {//排除掉标题栏
                String key = commonAttrList.get(i).getAttrKey();
                // Rows with an empty attrKey have no request parameter name, so they are left out.
                if (!TextUtils.isEmpty(key)) {
                    allCustomerDataList.add(commonAttrList.get(i));
                }
            }
        }
        //构造网络请求的参数
        for (int j = 0; j < allCustomerDataList.size(); j++) {
            allValueName = allCustomerDataList.get(j).getContentvalue();
            allparamName = allCustomerDataList.get(j).getAttrKey();
            // If two rows share a key, the later row's value replaces the earlier one.
            requestMap.put(allparamName, allValueName);
        }
        //返回有效的电话
        mobile = requestMap.get("mobile");
        telephone = requestMap.get("telephone");
        // Status 1 inserts a new customer, and any other status updates the customer with the
        // given id.
        if (1 == status) {
            mPresenter.addCustomer("http://app.example/user-app-apis/app/cust/insert.action", requestMap, 1);
        } else {
            mPresenter.editCustomer("http://app.example/user-app-apis/app/cust/update.action", id, requestMap, 1);
        }
    }

    //添加客户成功时返回数据
    @Override
    public void addCustomerSucceedResult() {
        dissmissLoading();
        // Only status 2 sends the saved name, gender, source and phones to EventBus listeners.
        if (status == 2) {
            transmitInfo();
        }
        if (1 == status) {
            showMsg("添加成功");
        } else {
            showMsg("修改成功");
        }
        // Posted after finish so that subscribers learn a customer was saved.
        finish();
        EventBus.getDefault().post(new Event("AddCustomerData"));

    }

    //添加客户失败时返回数据
    @Override
    public void addCustomerFailResult() {
        dissmissLoading();
        // Undoes commitData's conversion so the rows show names again for another try. A stage id
        // found at index i of stageIdList becomes the name at index i of the stage list, and a
        // user id becomes that user's name.
        for (int j = 0; j < commonAttrList.size(); j++) {
            if (commonAttrList.get(j).getAttrKey().equals("stage_id")) {
                for (int i = 0; i < stageIdList.size(); i++) {
                    if (commonAttrList.get(j).getContentvalue().equals(stageIdList.get(i))) {
                        commonAttrList.get(j).setContentvalue(customerNameData.getData().getStageList().get(i).getName());
                    }
                }
            }
        }
        for (int j = 0; j < commonAttrList.size(); j++) {
            if (commonAttrList.get(j).getAttrKey().equals("user_name")) {
                for (int i = 0; i < customerNameData.getData().getUserlist().size(); i++) {
                    if ((customerNameData.getData().getUserlist().get(i).getId() + "").equals(commonAttrList.get(j).getContentvalue())) {
                        commonAttrList.get(j).setContentvalue(customerNameData.getData().getUserlist().get(i).getUserName());
                    }
                }
            }
        }
    }

    /**
     * Stores the row indices of the city, county, follower and stage rows. The province and city
     * pickers use the first two to clear and redraw the dependent rows.
     */
    @Override
    public void setSpecialPosition(int cityPosition, int areaPosition, int userPosition, int stagePosition) {
        this.cityPosition = cityPosition;
        this.areaPosition = areaPosition;
        this.userPosition = userPosition;
        this.stagePosition = stagePosition;
    }

    /**
     * Copies each list's elements into the activity's own lists, so the pickers keep using the
     * same list instances and do not follow later changes to the caller's lists.
     */
    @Override
    public void setRelativeList(List<String> userFromList, List<String> userNameList, List<String> stageNameList, List<String> allparamList, List<String> stageIdList) {
        this.userFromList.clear();
        this.userFromList.addAll(userFromList);
        this.userNameList.clear();
        this.userNameList.addAll(userNameList);
        this.stageNameList.clear();
        this.stageNameList.addAll(stageNameList);
        this.allparamList.clear();
        this.allparamList.addAll(allparamList);
        this.stageIdList.clear();
        this.stageIdList.addAll(stageIdList);
    }

    @Override
    public void invokeListener(AddCustomerNameData customerNameData) {
        // Ties the data's attribute list to the shared commonAttrList, so the data handed back to
        // the presenter carries the edited rows.
        customerNameData.getData().setCommonAttrList(commonAttrList);
        // Row clicks are handled through a touch listener on the RecyclerView. Each click stores
        // the captured data into the field, so the pickers and a later save use it.
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddCustomerManualActivity.this.customerNameData = customerNameData;
                //隐藏键盘
                if (commonAttrList.get(position).getItemType() != 1) {
                    UiUtils.hideSoftKeyboard(AddCustomerManualActivity.this);
                    mPosition = position;
                    attrVal = commonAttrList.get(position).getAttrVal();
                    // The row's options come from attrVal split on ';'. For example, "a;b" gives
                    // [a, b].
                    String[] attrValString = attrVal.split(";");
                    if (attrValList.size() != 0) {
                        attrValList.clear();
                    }
                    for (int i = 0; i < attrValString.length; i++) {
                        attrValList.add(attrValString[i]);
                    }
                    // Both the select text and the arrow open the picker that matches the row's
                    // key, while the three gender areas set the gender directly.
                    switch (view.getId()) {
                        case R.id.select_name:
                        case R.id.rl_arrow:
                            // The tapped text view is kept so that picker callbacks can write the
                            // chosen label into it directly.
                            customerCommonattrTv = view.findViewById(R.id.select_name);
                            getCustomerName();
                            // The list is handed to the presenter as soon as the picker opens,
                            // before any choice has been made.
                            customerNameData.getData().setCommonAttrList(commonAttrList);
                            mPresenter.notifyCustomerNameData(customerNameData);
                            break;
                        case R.id.rl_unKnow:
                            updateGender(R.id.rl_unKnow);
                            break;
                        case R.id.rl_female:
                            updateGender(R.id.rl_female);
                            break;
                        case R.id.rl_male:
                            updateGender(R.id.rl_male);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void notifyList(List<AddCustomerNameData.DataBean.CommonAttrListBean> list, AddCustomerNameData customerNameData) {
        // Copies the rows into the existing commonAttrList instance because the adapter holds that
        // instance. The create time, update time and source rows are then dropped before the list
        // is shown.
        this.customerNameData = customerNameData;
        commonAttrList.clear();
        commonAttrList.addAll(list);
        deleteCreateAndUpdateTimeData();
        adapter.setNewData(commonAttrList);
        // A name passed in the extras takes priority over the value in the loaded name row.
        if (TextUtils.isEmpty(customerName)) {
            customerName = commonAttrList.get(adapter.getCustomerNamePosition()).getContentvalue();
        }
        // Gender and source are read from the adapter after it has received the new rows.
        customerGender = adapter.getCustomerGender();
        customerFrom = adapter.getCustomerFrom();
        // The city branch depends on cityLists, which the province branch fills, so the province
        // row must come before the city row for areas to load.
        for (AddCustomerNameData.DataBean.CommonAttrListBean commonAttr : commonAttrList) {
            if ("province".equals(commonAttr.getAttrKey())) {
                String provinceValue = commonAttr.getContentvalue();
                if (!TextUtils.isEmpty(provinceValue)) {
                    // Rebuilds cityLists and areaList for a saved province so the pickers open
                    // with matching options. A province missing from provList is skipped.
                    int index = provList.indexOf(provinceValue);
                    if (index != -1) {
                        provPosition = index;
                        getCity(cityInfoBean.getCitylist().get(provPosition));
                    }
                }
            }
            if ("city".equals(commonAttr.getAttrKey())) {
                String cityValue = commonAttr.getContentvalue();
                if (!TextUtils.isEmpty(cityValue) && (cityLists != null && cityLists.size() > 0)) {
                    // This local index is an option index within cityLists, separate from the
                    // cityPosition field, which holds a row index.
                    int cityPosition = cityLists.indexOf(cityValue);
                    if (cityPosition != -1) {
                        getArea(cityInfoBean.getCitylist().get(provPosition).getC().get(cityPosition));
                    }
                }
            }
        }
    }


    /**
     * 删除新增时跟进时间、创建时间和来源的数据
     */
    private void deleteCreateAndUpdateTimeData() {
        // The iterator allows rows to be removed while walking the list without skipping any
        // element.
        Iterator<AddCustomerNameData.DataBean.CommonAttrListBean> iter = commonAttrList.iterator();
        while (iter.hasNext()) {
            AddCustomerNameData.DataBean.CommonAttrListBean item = iter.next();
            if ("create_time".equals(item.getAttrKey()) || "update_time".equals(item.getAttrKey()) || "source".equals(item.getAttrKey())) {
                iter.remove();
            }
        }
    }


    //更改性别状态
    private void updateGender(int id) {
        // The adapter redraws the gender controls first. The row then stores the option text, with
        // male at index 0 and female at index 1 of attrValList, or an empty value for unknown.
        adapter.changeGender(id);
        switch (id) {
            case R.id.rl_unKnow:
                customerGender = "";
                commonAttrList.get(mPosition).setContentvalue("");
                break;
            case R.id.rl_female:
                customerGender = "女";
                commonAttrList.get(mPosition).setContentvalue(attrValList.get(1));
                break;
            case R.id.rl_male:
                customerGender = "男";
                commonAttrList.get(mPosition).setContentvalue(attrValList.get(0));
                break;
            default:
                break;
        }
        adapter.notifyItemChanged(mPosition);
        // The changed list goes back to the presenter through the same call that invokeListener
        // uses.
        customerNameData.getData().setCommonAttrList(commonAttrList);
        mPresenter.notifyCustomerNameData(customerNameData);
    }

    /**
     * Opens the picker that matches the attrKey of the row at mPosition. Each callback writes the
     * chosen value into that row.
     */
    private void getCustomerName() {
        if (commonAttrList.get(mPosition).getAttrKey().equals("province")) {
            TimePickerViewUtil.getInstancei().getStringCityName(provList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // provPosition is kept for later city picks. The city and county rows are
                    // emptied because their options now belong to a different province.
                    provPosition = options1;
                    getCity(cityInfoBean.getCitylist().get(options1));
                    commonAttrList.get(mPosition).setContentvalue(provList.get(options1));
                    commonAttrList.get(cityPosition).setContentvalue("");
                    commonAttrList.get(areaPosition).setContentvalue("");
                    adapter.notifyItemChanged(cityPosition);
                    adapter.notifyItemChanged(areaPosition);
                    adapter.notifyItemChanged(mPosition);
                }
            });
        } else if (commonAttrList.get(mPosition).getAttrKey().equals("city")) {
            TimePickerViewUtil.getInstancei().getStringCityName(cityLists, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Rebuilds areaList from the city at this option index of the current
                    // province, then empties the county row.
                    getArea(cityInfoBean.getCitylist().get(provPosition).getC().get(options1));
                    commonAttrList.get(mPosition).setContentvalue(cityLists.get(options1));
                    adapter.notifyItemChanged(mPosition);
                    commonAttrList.get(areaPosition).setContentvalue("");
                    adapter.notifyItemChanged(areaPosition);
                }
            });
        } else if (commonAttrList.get(mPosition).getAttrKey().equals("county")) {
            TimePickerViewUtil.getInstancei().getStringCityName(areaList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    commonAttrList.get(mPosition).setContentvalue(areaList.get(options1));
                    adapter.notifyItemChanged(mPosition);
                }
            });
        } else if (commonAttrList.get(mPosition).getAttrKey().equals("source")) {
            TimePickerViewUtil.getInstancei().getStringCityName(userFromList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    // The row stores the source's custFrom value from the config list, while the
                    // text view shows the label at the same index, so userFromList has to follow
                    // that list's order.
                    commonAttrList.get(mPosition).setContentvalue(customerNameData.getData().getConfCustSourceList().get(options1).getCustFrom());
                    customerCommonattrTv.setText(userFromList.get(options1));
                    customerFrom = userFromList.get(options1);
                }
            });

        } else if (commonAttrList.get(mPosition).getAttrKey().equals("stage_id")) {
            TimePickerViewUtil.getInstancei().getStringCityName(stageNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {

                    // The stage row keeps the stage name for now, and commitData later swaps it
                    // for the stage id.
                    commonAttrList.get(mPosition).setContentvalue(customerNameData.getData().getStageList().get(options1).getName());
                    customerCommonattrTv.setText(stageNameList.get(options1));


                }
            });
        } else if (commonAttrList.get(mPosition).getAttrKey().equals("update_time")) {
            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    // Both the update time and birthday pickers store and show the date in
                    // TimeUtil's format.
                    commonAttrList.get(mPosition).setContentvalue(TimeUtil.format(date));
                    customerCommonattrTv.setText(TimeUtil.format(date));
                }
            });
        } else if (commonAttrList.get(mPosition).getAttrKey().equals("birthday")) {
            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    commonAttrList.get(mPosition).setContentvalue(TimeUtil.format(date));
                    customerCommonattrTv.setText(TimeUtil.format(date));
                }
            });
        } else if (commonAttrList.get(mPosition).getAttrKey().equals("user_name")) {
            TimePickerViewUtil.getInstancei().getStringCityName(userNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {

                    // The follower row keeps the user's name for now, and commitData later
                    // converts it to the user id.
                    commonAttrList.get(mPosition).setContentvalue(customerNameData.getData().getUserlist().get(options1).getUserName());
                    LogUtils.e("\u5ba2\u6236id:" + customerNameData.getData().getUserlist().get(options1).getId());
                    customerCommonattrTv.setText(userNameList.get(options1));

                }
            });
        } else {
            // Rows of any other key pick from the options split out of attrVal, and the chosen
            // text becomes the row's value.
            TimePickerViewUtil.getInstancei().getName(attrValList, this, new TimePickerViewUtil.Position() {

                @Override
                public String getPosition(String position) {

                    commonAttrList.get(mPosition).setContentvalue(position);
                    adapter.notifyItemChanged(mPosition);
                    return null;
                }
            });
        }


    }

    /**
     * Rebuilds cityLists and areaList for one province. Entries without an area list go straight
     * into areaList, and the province name is then added once, through the set, at the end of
     * cityLists. Example: province P with X (has areas), Y and Z (no areas) gives cityLists [X, P]
     * and areaList [Y, Z].
     */
    private void getCity(CityInfoBean.CitylistBean citylistBean) {
        areaList.clear();
        cityLists.clear();
        Set<String> citySet = new HashSet<>();
        List<CityInfoBean.CitylistBean.CBean> cBeenList = citylistBean.getC();
        for (CityInfoBean.CitylistBean.CBean cBean : cBeenList) {
            if (cBean.getA() == null) {
                LogUtils.e("city", "直辖市");
                areaList.add(cBean.getN());
                citySet.add(citylistBean.getP());
            } else {
                LogUtils.e("city", "正常省市");
                cityLists.add(cBean.getN());
            }
        }
        Iterator<String> it = citySet.iterator();
        while (it.hasNext()) {
            cityLists.add(it.next());
        }
    }

    /**
     * Replaces areaList with the chosen city's area names. A city with no area list leaves
     * areaList as it was.
     */
    private void getArea(CityInfoBean.CitylistBean.CBean cBean) {
        if (cBean.getA() != null) {
            areaList.clear();
            for (CityInfoBean.CitylistBean.CBean.ABean aBean : cBean.getA()) {
                areaList.add(aBean.getS());
            }
        }
    }

    @Override
    public void onEditTextAfterTextChanged(Editable editable, int purposePosition, int position) {
        // Typed text goes straight into the row's value, so a save sends it without any further
        // step.
        commonAttrList.get(position).setContentvalue(editable.toString());
        // When the edited row is at purposePosition, customerName is updated to follow that row's
        // text.
        if (purposePosition == position) {
            customerName = commonAttrList.get(position).getContentvalue();
        }
    }

}
