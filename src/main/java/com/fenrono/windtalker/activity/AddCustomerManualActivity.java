/*
 * Shows a list of customer attribute rows for adding or editing a customer, and hands the result
 * to a presenter. Startup binds views, reads status and id from the intent, loads a
 * province/city/area tree from an asset, and asks the presenter for the form. The form arrives
 * through notifyList, setRelativeList, setSpecialPosition and invokeListener. Row clicks open
 * pickers that write into commonAttrList, which is shared with the adapter. Saving swaps stage and
 * user names for ids, flattens the rows into requestMap and calls add or edit; failure swaps the
 * ids back.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.AddCustomerNameSecondEditionAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.base.MyApplication;
import com.fenrono.windtalker.m.AddCustomerManualModel;
import com.fenrono.windtalker.model.AddCustomerNameData;
import com.fenrono.windtalker.model.CityInfoBean;
import com.fenrono.windtalker.model.CustomerListBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.EventObj;
import com.fenrono.windtalker.p.AddCustomerManualPresenter;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.UiUtils;
import com.fenrono.windtalker.v.AddCustomermanualContract;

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
 * Serves as the view of the add/edit contract and as the adapter's text-change listener; the
 * fields below hold form state that the callbacks read and change in place.
 */
public class AddCustomerManualActivity extends BaseActivity<AddCustomerManualPresenter, AddCustomerManualModel>
        implements View.OnClickListener, AddCustomermanualContract.View, AddCustomerNameSecondEditionAdapter.OnItemEditTextChangedListener {
    @Bind(R.id.main_title_left)
    TextView main_title_left;
    @Bind(R.id.rl_left)
    RelativeLayout rl_left;
    private TextView customerUncommonattrTv;
    private RelativeLayout customer_more_rl;
    private TextView moreTv;
    private View footerView;
    /**
     * Keyed by attrKey and filled by commitData; it is never cleared here, so keys from an earlier
     * save remain for a later one.
     */
    private HashMap<String, String> requestMap = new HashMap<>();
    private AddCustomerNameSecondEditionAdapter adapter;
    private CityInfoBean cityInfoBean;
    private JSONObject jsonObject;
    private String attrVal;
    /**
     * Options of the last clicked row, split from its attrVal on ';'. updateGender expects the
     * male value at index 0 and the female value at index 1.
     */
    private List<String> attrValList = new ArrayList<>();
    /**
     * Province names in the same order as cityInfoBean.getCitylist(), so one provPosition indexes
     * both.
     */
    private List<String> provList = new ArrayList<>();
    /**
     * Index of the chosen province; it becomes -1 in notifyList when the saved province is not in
     * provList.
     */
    private int provPosition;
    /**
     * Picker options rebuilt by getCity and getArea for the currently chosen province and city.
     */
    private List<String> cityLists = new ArrayList<>();
    private List<String> areaList = new ArrayList<>();
    private List<String> allparamList = new ArrayList<>();
    /**
     * areaPosition and cityPosition are row indices supplied by setSpecialPosition; the province
     * picker empties those two rows.
     */
    private int areaPosition;
    private int cityPosition;
    private int userPosition;
    /**
     * Default equals the text updateGender writes for the male choice; transmitInfo sends it to
     * the detail screen.
     */
    private String customerGender = "男";
    /**
     * This one instance is handed to the adapter and to customerNameData, and this class only
     * clears and refills it, never reassigns it.
     */
    private List<AddCustomerNameData.DataBean.CommonAttrListBean> commonAttrList = new ArrayList<>();
    private List<AddCustomerNameData.DataBean.UncommonAttrListBean> unCommonAttrList = new ArrayList<>();  //单独放置不常用属性集合
    /**
     * stageNameList and stageIdList are matched to getStageList() by index when converting between
     * stage names and ids.
     */
    private List<String> stageNameList = new ArrayList<>();
    private List<String> stageIdList = new ArrayList<>();
    private Map<String, String> stageIdMap = new HashMap<>();
    private Map<Integer, String> userNameIdMap = new HashMap<>();
    private List<String> userNameList = new ArrayList<>();
    private List<String> userFromList = new ArrayList<>();
    private HashMap<Integer, String> userFromMap = new HashMap<>();
    @Bind(R.id.tv_title_center)
    TextView tv_title_center;
    @Bind(R.id.main_img_right)
    RelativeLayout main_img_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;

    private int status;  //1 为添加客户，否则为编辑客户
    private String customerName;  //客户名称
    private String mobile;        //手机号码
    private String telephone;      //电话号码
    private int id;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private LayoutInflater mLayoutInflater;
    private String customerFrom;
    private AddCustomerNameData customerNameData;
    /**
     * Row index of the last item click; picker callbacks write to this row when they fire.
     */
    private int mPosition;
    private String allValueName;
    private String allparamName;
    /**
     * The select_name view of the last clicked row; picker callbacks set its text directly.
     */
    private TextView tv;
    private String stageId;
    private String stageName;
    private int stagePosition;
    private int userFromId;
    private int userId;
    private boolean isVisible;
    private boolean isWei;
    /**
     * Rebuilt on each save from commonAttrList, leaving out rows with itemType 1 or an empty
     * attrKey.
     */
    private List<AddCustomerNameData.DataBean.CommonAttrListBean> allCustomerDataList = new ArrayList<>();
    private String userfrom;

    /**
     * Sets up the title bar, reads the launch extras and binds the adapter to commonAttrList.
     * Without a bundle, status stays 0, which shows the edit title.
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
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing status gives -1, which is also treated as edit; only 1 means add.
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

        //初始化Recycleview
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(manager);
        // The adapter works on commonAttrList itself, so later in-place changes to the list appear
        // after a notify call.
        adapter = new AddCustomerNameSecondEditionAdapter(commonAttrList);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Uses the adapter and views created in initView, then requests the form from the presenter.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        adapter.setListener(this);
        // Loads the city JSON before initDatas parses it; jsonObject stays null if loading fails.
        initJsonData();
        showLoading();
        // An add request passes id 0, and an edit passes the id from the intent.
        if (1 == status) {
            mPresenter.customerDetail("http://203.0.113.10/app/cust/selectById.action", 0);
        } else {
            mPresenter.editCustomerDetail("http://203.0.113.10/app/cust/selectById.action", id, 0);
        }
        initDatas();
    }

    /**
     * Reads the whole city.json asset as GB2312 text and parses it into jsonObject; any error is
     * only logged.
     */
    private void initJsonData() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream inputStream = getAssets().open("city.json");
            // Each read appends only the len bytes actually read into the buffer.
            byte[] buffer = new byte[inputStream.available()];
            int len = -1;
            while ((len = inputStream.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, len, "gb2312")); //gb2312
            }
            inputStream.close();
            jsonObject = new JSONObject(sb.toString());
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    /**
     * Maps the city JSON onto CityInfoBean and collects the province names in list order, the
     * order provPosition depends on.
     */
    private void initDatas() {
        cityInfoBean = new Gson().fromJson(jsonObject.toString(), CityInfoBean.class);
        for (CityInfoBean.CitylistBean cityBean : cityInfoBean.getCitylist()) {
            provList.add(cityBean.getP());
        }
    }

    /**
     * The left area closes the screen. The right area starts a save; the success or fail callback
     * dismisses the loading dialog.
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
        }
    }

    /**
     * 将客户信息回传给客户详情页
     */
    private void transmitInfo() {
        CustomerListBean.DataBean.PageDataBean.ListBean bean = new CustomerListBean.DataBean.PageDataBean.ListBean(1);
        // mobile and telephone come from the last commitData; name, gender and source come from
        // notifyList, the pickers and text edits.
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

    /**
     * Stage and user rows hold display names while the user edits; here they are switched to ids.
     * Each kept row then becomes one attrKey-to-contentvalue entry of requestMap before the add or
     * edit call.
     */
    private void commitData() {
        for (int stage = 0; stage < commonAttrList.size(); stage++) {
            if (commonAttrList.get(stage).getAttrKey().equals("stage_id")) {
                // A stage row with no value is set to "1". Otherwise the name at index m of
                // stageNameList is replaced by the id of stage m, so both lists must share one
                // order. With an empty stageNameList the row is left unchanged.
                for (int m = 0; m < stageNameList.size(); m++) {
                    if (commonAttrList.get(stage).getContentvalue() == null) {
                        commonAttrList.get(stage).setContentvalue("1");
                        continue;
                    }
                    if (commonAttrList.get(stage).getContentvalue().equals(stageNameList.get(m))) {
                        commonAttrList.get(stage).setContentvalue(customerNameData.getData().getStageList().get(m).getId() + "");
                    }

                }
            }
        }
        for (int user = 0; user < commonAttrList.size(); user++) {
            if (commonAttrList.get(user).getAttrKey().equals("user_name")) {
                // A user name found in the user list is replaced by that user's id. A value equal
                // to the saved login name is replaced by the saved login id.
                for (int x = 0; x < customerNameData.getData().getUserlist().size(); x++) {
                    if (customerNameData.getData().getUserlist().get(x).getUserName().equals(commonAttrList.get(user).getContentvalue())) {
                        commonAttrList.get(user).setContentvalue(customerNameData.getData().getUserlist().get(x).getId() + "");
                    } else if (TextUtils.equals(SPUtils.getString(MyApplication.getAppContext(), "LoginUserName"), commonAttrList.get(user).getContentvalue())) {
                        commonAttrList.get(user).setContentvalue(SPUtils.getString(MyApplication.getAppContext(), "LoginId"));
                    }
                }
            }
        }
        for (int phoneNum = 0; phoneNum < commonAttrList.size(); phoneNum++) {
            if (commonAttrList.get(phoneNum).getAttrKey().equals("mobile")) {
                commonAttrList.get(phoneNum).setContentvalue((commonAttrList.get(phoneNum).getContentvalue()));
            }
        }
        if (allCustomerDataList == null) {
            allCustomerDataList = new ArrayList<>();
        }
        if (allCustomerDataList != null && allCustomerDataList.size() != 0) {
            allCustomerDataList.clear();
        }

        // Rows with itemType 1 and rows without an attrKey are left out of the request.
        for (int a = 0; a < commonAttrList.size(); a++) {
            if (commonAttrList.get(a).getItemType() == 1 || TextUtils.isEmpty(commonAttrList.get(a).getAttrKey())) {
                continue;
            }
            allCustomerDataList.add(commonAttrList.get(a));
        }

        for (int c = 0; c < allCustomerDataList.size(); c++) {
            allValueName = allCustomerDataList.get(c).getContentvalue();
            allparamName = allCustomerDataList.get(c).getAttrKey();
            // A later row with the same attrKey overwrites an earlier one.
            requestMap.put(allparamName, allValueName);
        }

        // Kept for transmitInfo, which runs only after the save succeeds.
        mobile = requestMap.get("mobile");
        telephone = requestMap.get("telephone");
        if (1 == status) {
            mPresenter.addCustomer("http://203.0.113.10/app/cust/insert.action", requestMap, 1);
        } else {
            mPresenter.editCustomer("http://203.0.113.10/app/cust/update.action", id, requestMap, 1);
        }
    }

    /**
     * Only status 2 sends the edited values back to the detail screen; any status other than 1
     * still shows the edit message.
     */
    @Override
    public void addCustomerSucceedResult() {
        dissmissLoading();
        if (status == 2) {
            transmitInfo();
        }
        if (1 == status) {
            showMsg("添加成功");
        } else {
            showMsg("修改成功");
        }
        finish();
        // Posted on every successful save, for add and edit alike.
        EventBus.getDefault().post(new Event("AddCustomerData"));
    }

    /**
     * Reverses the id conversion in commitData, so the rows show names again and a later save can
     * convert them once more. User rows whose id is not in the user list keep their value.
     */
    @Override
    public void addCustomerFailResult() {
        dissmissLoading();             //当添加失败时将状态id转换为状态名显示;
        for (int stage = 0; stage < commonAttrList.size(); stage++) {
            if (commonAttrList.get(stage).getAttrKey().equals("stage_id")) {
                for (int m = 0; m < stageIdList.size(); m++) {
                    // A stage id found at index m of stageIdList is shown as the name of stage m.
                    if (commonAttrList.get(stage).getContentvalue().equals(stageIdList.get(m))) {
                        commonAttrList.get(stage).setContentvalue(customerNameData.getData().getStageList().get(m).getName());
                    }
                }
            }
        }
        for (int user = 0; user < commonAttrList.size(); user++) {
            if (commonAttrList.get(user).getAttrKey().equals("user_name")) {
                for (int x = 0; x < customerNameData.getData().getUserlist().size(); x++) {
                    if ((customerNameData.getData().getUserlist().get(x).getId() + "").equals(commonAttrList.get(user).getContentvalue())) {
                        commonAttrList.get(user).setContentvalue(customerNameData.getData().getUserlist().get(x).getUserName());
                    }
                }
            }
        }
    }

    /**
     * 获取某些条件的特殊位置
     *
     * @param cityPosition
     * @param areaPosition
     * @param userPosition
     */
    @Override
    public void setSpecialPosition(int cityPosition, int areaPosition, int userPosition, int stagePosition) {
        // Stores the row indices that the province and city pickers use to empty dependent rows.
        this.cityPosition = cityPosition;
        this.areaPosition = areaPosition;
        this.userPosition = userPosition;
        this.stagePosition = stagePosition;
    }

    /**
     * 和添加客户名称页相关的集合
     *
     * @param userFromList
     * @param userNameList
     * @param stageNameList
     * @param allparamList
     * @param stageIdList
     */
    @Override
    public void setRelativeList(List<String> userFromList, List<String> userNameList, List<String> stageNameList, List<String> allparamList, List<String> stageIdList) {
        // Copies each list into this activity's own instance instead of keeping the caller's, so
        // the picker lists keep their identity across reloads.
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

    /**
     * Puts commonAttrList into the presenter's data and registers a child-click handler on the
     * RecyclerView; each call adds one more handler.
     */
    @Override
    public void invokeListener(final AddCustomerNameData customerNameData) {
        customerNameData.getData().setCommonAttrList(commonAttrList);
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the latest data for the pickers and for the id conversions in commitData
                // and addCustomerFailResult.
                AddCustomerManualActivity.this.customerNameData = customerNameData;
                // Rows of itemType 1 ignore clicks; commitData also leaves these rows out of the
                // request.
                if (1 == commonAttrList.get(position).getItemType()) {
                    return;
                }
                UiUtils.hideSoftKeyboard(AddCustomerManualActivity.this);
                mPosition = position;
                attrVal = commonAttrList.get(position).getAttrVal();
                // For example, an attrVal of "A;B;C" gives the options A, B and C.
                String[] attrValString = attrVal.split(";");
                if (attrValList.size() != 0) {
                    attrValList.clear();
                }
                for (int m = 0; m < attrValString.length; m++) {
                    attrValList.add(attrValString[m]);
                }
                switch (view.getId()) {
                    case R.id.rl_unKnow:
                        updateGender(R.id.rl_unKnow);
                        break;
                    case R.id.rl_female:
                        updateGender(R.id.rl_female);
                        break;
                    case R.id.rl_male:
                        updateGender(R.id.rl_male);
                        break;
                    // Both the arrow and the value text open a picker chosen by the row's attrKey;
                    // tv is taken from the clicked view.
                    case R.id.rl_arrow:
                    case R.id.select_name:
                        tv = (TextView) view.findViewById(R.id.select_name);
                        getCustomerName();
                        AddCustomerManualActivity.this.customerNameData.getData().setCommonAttrList(commonAttrList);
                        // The rows go back to the presenter as soon as the picker opens. The
                        // picker's choice reaches commonAttrList later, when its callback fires.
                        mPresenter.notifyCustomerNameData(AddCustomerManualActivity.this.customerNameData);
                        break;
                }
            }
        });
    }

    /**
     * 刷新列表数据
     *
     * @param list
     * @param customerNameData
     */
    @Override
    public void notifyList(List<AddCustomerNameData.DataBean.CommonAttrListBean> list, AddCustomerNameData customerNameData) {
        // Refills commonAttrList in place, so the adapter and customerNameData keep the same list.
        // It drops timestamp and source rows, then reads the name, gender and source from the
        // adapter.
        this.customerNameData = customerNameData;
        commonAttrList.clear();
        commonAttrList.addAll(list);
        deleteCreateAndUpdateTimeData();
        adapter.setNewData(commonAttrList);
        /**
         * 设置客户详情信息
         */
        if (TextUtils.isEmpty(customerName)) {
            // A name passed in the intent takes precedence over the one in the rows.
            customerName = commonAttrList.get(adapter.getCustomerNamePosition()).getContentvalue();
        }
        customerGender = adapter.getCustomerGender();
        customerFrom = adapter.getCustomerFrom();
        /**
         * 设置省市区的选择位置
         */
        for (AddCustomerNameData.DataBean.CommonAttrListBean commonAttrBean : commonAttrList) {
            // Rebuilds the city and area options for the saved province and city. The city branch
            // uses cityLists as filled by the province branch, so it applies only when the
            // province row comes before the city row.
            if ("province".equals(commonAttrBean.getAttrKey())) {
                String provinceValue = commonAttrBean.getContentvalue();
                if (!TextUtils.isEmpty(provinceValue)) {
                    provPosition = provList.indexOf(provinceValue);
                    // -1 means the saved province is not in the city file, and no city list is
                    // built.
                    if (provPosition != -1) {
                        getCity(cityInfoBean.getCitylist().get(provPosition));
                    }
                }
            }
            if ("city".equals(commonAttrBean.getAttrKey())) {
                String cityValue = commonAttrBean.getContentvalue();
                if (!TextUtils.isEmpty(cityValue) && cityLists != null && cityLists.size() > 0) {
                    int cityPosition = cityLists.indexOf(cityValue);
                    if (cityPosition != -1) {
                        // For example, province index 3 and city index 0 give
                        // getArea(getCitylist().get(3).getC().get(0)).
                        getArea(cityInfoBean.getCitylist().get(provPosition).getC().get(cityPosition));
                    }
                }
            }
        }
    }

    /**
     * Removes the create_time, update_time and source rows before the adapter sees the list.
     */
    private void deleteCreateAndUpdateTimeData() {
        Iterator<AddCustomerNameData.DataBean.CommonAttrListBean> iterator = commonAttrList.iterator();
        // Removing through the iterator allows changes while walking the list; removing inside a
        // for-each loop would throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            AddCustomerNameData.DataBean.CommonAttrListBean commonAttrListBean = iterator.next();
            if ("create_time".equals(commonAttrListBean.getAttrKey()) || "update_time".equals(commonAttrListBean.getAttrKey()) || "source".equals(commonAttrListBean.getAttrKey())) {
                iterator.remove();
            }
        }
    }

    /**
     * Updates the adapter's gender display, then the gender text and the row value. Unknown writes
     * an empty string, female writes option 1 and male writes option 0; for example, attrVal "X;Y"
     * stores "Y" for female.
     */
    private void updateGender(int id) {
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
        }
        adapter.notifyItemChanged(mPosition);
        customerNameData.getData().setCommonAttrList(commonAttrList);
        // Sends the changed rows back to the presenter.
        mPresenter.notifyCustomerNameData(customerNameData);
    }

    /**
     * Opens the picker that matches the clicked row's attrKey. Each callback runs later, on
     * selection, and writes into the row at mPosition.
     */
    private void getCustomerName() {
        if (commonAttrList.get(mPosition).getAttrKey().equals("province")) {
            TimePickerViewUtil.getInstancei().getStringCityName(provList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Choosing a province rebuilds cityLists and empties the city and area rows,
                    // because their old values belong to the previous province.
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
                    // Builds areaList from entry options1 of the current province's getC(), then
                    // empties the area row.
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
                    // The row stores the custFrom value of the chosen source while tv shows its
                    // display name; customerFrom keeps the display name for transmitInfo.
                    commonAttrList.get(mPosition).setContentvalue(customerNameData.getData().getConfCustSourceList().get(options1).getCustFrom());
                    tv.setText(userFromList.get(options1));
                    customerFrom = userFromList.get(options1);
                }
            });
        } else if (commonAttrList.get(mPosition).getAttrKey().equals("stage_id")) {
            TimePickerViewUtil.getInstancei().getStringCityName(stageNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Stores the stage name; commitData later turns it into the stage id.
                    commonAttrList.get(mPosition).setContentvalue(customerNameData.getData().getStageList().get(options1).getName());
                    tv.setText(stageNameList.get(options1));
                }
            });
        } else if (commonAttrList.get(mPosition).getAttrKey().equals("update_time")) {

            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // TimeUtil.format turns the chosen date into the text stored in the row and
                    // shown in tv.
                    commonAttrList.get(mPosition).setContentvalue(TimeUtil.format(date));
                    tv.setText(TimeUtil.format(date));
                }
            });

        } else if (commonAttrList.get(mPosition).getAttrKey().equals("birthday")) {
            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    commonAttrList.get(mPosition).setContentvalue(TimeUtil.format(date));
                    tv.setText(TimeUtil.format(date));
                }
            });
        } else if (commonAttrList.get(mPosition).getAttrKey().equals("user_name")) {
            TimePickerViewUtil.getInstancei().getStringCityName(userNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Stores the user name; commitData later swaps it for the user id.
                    commonAttrList.get(mPosition).setContentvalue(customerNameData.getData().getUserlist().get(options1).getUserName());
                    LogUtils.e("客戶id:" + customerNameData.getData().getUserlist().get(options1).getId());
                    tv.setText(userNameList.get(options1));
                }
            });
        } else {
            // Any other key uses the row's own attrVal options; the chosen text is stored as-is,
            // and the callback returns null.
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
     * Entries with their own area list become cities. Entries without one become areas, and the
     * province name is then added once as a city. For example, entries X and Y with no areas give
     * cityLists [P] and areaList [X, Y]; X without and Y with areas give cityLists [Y, P] and
     * areaList [X].
     */
    private void getCity(CityInfoBean.CitylistBean citylistBean) {
        areaList.clear();
        cityLists.clear();
        // The set keeps the province name from being added once per area-less entry.
        Set<String> citySet = new HashSet<>();
        for (CityInfoBean.CitylistBean.CBean cBean : citylistBean.getC()) {
            if (cBean.getA() == null) {
                LogUtils.e("city", "直辖市");
                areaList.add(cBean.getN());
                citySet.add(citylistBean.getP());
                continue;
            }
            LogUtils.e("city", "正常省市");
            cityLists.add(cBean.getN());
        }
        for (String s : citySet) {
            cityLists.add(s);
        }
    }

    /**
     * Replaces areaList with the entry's area names. An entry without an area list leaves areaList
     * as getCity built it, which keeps the province's own areas.
     */
    private void getArea(CityInfoBean.CitylistBean.CBean cBean) {

        if (cBean.getA() != null) {
            areaList.clear();
            for (CityInfoBean.CitylistBean.CBean.ABean aBean : cBean.getA()) {
                areaList.add(aBean.getS());
            }
        }
    }

    /**
     * Called by the adapter after text changes in a row. The text is saved to that row, and when
     * pPos equals the row index it also becomes customerName for transmitInfo.
     */
    @Override
    public void onEditTextAfterTextChanged(Editable editable, int pPos, int position) {
        commonAttrList.get(position).setContentvalue(editable.toString());
        if (pPos == position) {
            customerName = commonAttrList.get(position).getContentvalue();
        }
    }
}
