/*
 * Screen for creating a customer (status extra 1) or editing one (any other status, using the id
 * extra), shown as a form of attribute rows split into a common list and a collapsible footer list
 * of less common ones. initView builds the views and loads the bundled province, city and county
 * JSON; initData then asks for the attribute definitions as request type 1 and builds the province
 * list. resultOk fills both lists and the stage, source and user pick lists, and swaps stored IDs
 * for display names. Pickers and text edits write values back into the parsed reply. Saving turns
 * names back into IDs, pairs each value with its attribute key by position and submits them as
 * request type 3; that reply either closes the screen or restores the display names.
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.AddCustomerNameAdapter;
import com.fenrono.windtalker.adapter.AddMoreCustomerNameAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.AddCustomerNameData;
import com.fenrono.windtalker.model.CityInfoBean;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.TimeUtil;
import com.fenrono.windtalker.util.ToastUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Gets network replies through MyHttpResult and free-text edits from both row adapters; the form
 * state lives in customerNameData, the parsed type-1 reply, whose attribute lists are edited in
 * place and read back when saving.
 */
public class AddorEditCustomerActivity extends BaseActivity implements MyHttpResult, AddCustomerNameAdapter.OnItemEditTextChangedListener,AddMoreCustomerNameAdapter.OnItemEditTextChangedMoreListener{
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
    private LayoutInflater mLayoutInflater;
    private CityInfoBean cityInfoBean;
    private JSONObject jsonObject;
    /**
     * 1 means create a new customer; any other value, including the default 0 when the extra is
     * missing, means edit the customer given by id.
     */
    private int status;
    private int id;
    /**
     * Row index of the last clicked common attribute; picker callbacks read it when a selection is
     * made, not when the picker opens.
     */
    private int mPosition;
    /**
     * Same as mPosition, but for the uncommon attribute list in the footer.
     */
    private int morePosition;
    /**
     * Index into provList and the city JSON of the most recently picked province; the city pickers
     * use it to find that province's city entries, and it stays 0 until a province is picked.
     */
    private int provPosition;
    /**
     * Indices of the city, county, owner and stage rows in the common list, found once per type-1
     * reply; a key that is absent leaves its index at 0.
     */
    private int cityPosition;
    private int areaPosition;
    private int userPosition;
    private int stagePosition;
    private AddCustomerNameAdapter addCustomerNameAdapter;
    private AddMoreCustomerNameAdapter addMoreCustomerNameAdapter;
    /**
     * The value view of the common row being picked; the source, stage, owner and date callbacks
     * set its text directly instead of notifying the adapter.
     */
    private TextView tv;
    /**
     * Choices for the generic picker, rebuilt on each row click by splitting that row's attrVal on
     * semicolons.
     */
    private List<String> attrValList = new ArrayList<>();
    private List<String> provList = new ArrayList<>();
    /**
     * City names for the city picker; areaList holds county names for the county picker. getCity
     * and getArea rebuild both after a province or city pick.
     */
    private List<String> cityLists = new ArrayList<>();
    private List<String> areaList = new ArrayList<>();
    /**
     * Attribute keys in request order, common rows first and then uncommon rows; the save step
     * pairs them by index with the row values.
     */
    private List<String> allparamList = new ArrayList<>();
    private List<String> stageNameList = new ArrayList<>();
    /**
     * Stage IDs in the same order as stageNameList and the reply's stage list, so index j in any
     * of the three refers to the same stage.
     */
    private List<String> stageIdList = new ArrayList<>();
    private List<String> userNameList = new ArrayList<>();
    private List<String> userFromList = new ArrayList<>();
    /**
     * Copy of the values collected at save time, cleared at the start of each save.
     */
    private List<String> isEditList = new ArrayList<>();
    private Map<String, String> stageIdMap = new HashMap<>();
    private Map<Integer, String> userNameIdMap = new HashMap<>();
    /**
     * Key-to-value payload sent on save; it is not cleared between saves, so each save overwrites
     * keys but never removes one.
     */
    private HashMap<String, String> requestMap = new HashMap<>();
    private HashMap<Integer, String> userFromMap = new HashMap<>();
    private List<String> allCustomerDataList = new ArrayList<>();
    private TextView customerUncommonattrTv;
    private String attrVal;
    private RecyclerView customerUncommonattrlist;
    private View footerView;
    private RelativeLayout customer_more_rl;
    /**
     * True while the uncommon list is collapsed, so the next tap on the footer header expands it.
     */
    private boolean isVisible;
    private AddCustomerNameData customerNameData;
    private List<AddCustomerNameData.DataBean.CommonAttrListBean> commonAttrList = new ArrayList<>();
    private List<AddCustomerNameData.DataBean.UncommonAttrListBean> unCommonAttrList = new ArrayList<>();
    private String stageId;
    private String stageName;
    private int userFromId;
    private String userfrom;
    private int userId;
    private String userName;
    private String allValueName;
    private String allparamName;
    private ImageView more_down_up_img;
    private TextView moreTv;


    @Override
    public void initView() {
        setContentView(R.layout.activity_addcustomer);
        ButterKnife.bind(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        customerCommonattrlist.setLayoutManager(new LinearLayoutManager(this));
        Intent intent = getIntent();
        // initData reads status and id to choose which request to send and which customer to name.
        status = intent.getIntExtra("status", 0);
        id = intent.getIntExtra("id", 0);
        LogUtils.e("id0====" + id);
        if (status == 1) {
            titlenameTv.setText("新建客户");
        } else {
            titlenameTv.setText("编辑客户");
        }
        mLayoutInflater = LayoutInflater.from(this);
        // The footer is inflated before the adapter is created so it can be attached below the
        // common rows; it holds the expand toggle and the uncommon list.
        addFooterView();
        addCustomerNameAdapter = new AddCustomerNameAdapter(R.layout.activity_addcustomer_item, commonAttrList);
        addCustomerNameAdapter.setListener(this);
        addCustomerNameAdapter.addFooterView(footerView);
        customerCommonattrlist.setAdapter(addCustomerNameAdapter);
        // Loads the city JSON into jsonObject; initDatas, called from initData, parses that
        // object.
        initJsonData();
    }

    private void addFooterView() {
        // Inflated against the list's parent without attaching, so its layout params fit that
        // parent while the adapter decides where the footer goes.
        footerView = mLayoutInflater.inflate(R.layout.activity_customerinfo_more, (ViewGroup) customerCommonattrlist.getParent(), false);
        customer_more_rl = footerView.findViewById(R.id.customer_more_rl);
        customerUncommonattrlist = footerView.findViewById(R.id.customer_uncommonattrlist);
        more_down_up_img = footerView.findViewById(R.id.more_down_up_img);
        moreTv = footerView.findViewById(R.id.more_tv);
        customerUncommonattrlist.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both requests are tagged type 1, so resultOk handles either reply in the same branch;
        // editing also sends the customer id.
        if (status == 1) {
            MyHttpClient.customerDetail(this, 1);//获取客户属性展示
        } else {
            MyHttpClient.editCustomerDetail(this, id, 1);
        }
        // Runs right after the request is sent rather than after its reply, since it needs only
        // the local city JSON.
        initDatas();
    }

    /**
     * 从服务器获取的数据
     */
    @Override
    public void resultOk(String json, int type) {
        // Type 1 is the attribute-definition reply; any other type is treated as the reply to a
        // save, sent as type 3.
        if (type == 1) {//成功获取客户属性字段
            LogUtils.e("客户属性展示：" + json);
            customerNameData = new Gson().fromJson(json, AddCustomerNameData.class);
            if (customerNameData.getCode() == 200) {//如果数据成功拿到
                commonAttrList = customerNameData.getData().getCommonAttrList();
                unCommonAttrList = customerNameData.getData().getUncommonAttrList();
                // Drops the head-image and id rows so they are neither shown nor sent. The i--
                // after each removal rechecks the element that shifted into slot i: for keys [id,
                // wx_head_img_uri, name], both leading rows are removed and name ends at index 0.
                for (int i = 0; i < commonAttrList.size(); i++) {
                    if (commonAttrList.get(i).getAttrKey().equals("wx_head_img_uri")) {
                        commonAttrList.remove(i--);
                    } else if (commonAttrList.get(i).getAttrKey().equals("id")) {
                        commonAttrList.remove(i--);
                    }
                }
                for (int i = 0; i < unCommonAttrList.size(); i++) {
                    if (unCommonAttrList.get(i).getAttrKey().equals("wx_head_img_uri")) {
                        unCommonAttrList.remove(i--);
                    } else if (unCommonAttrList.get(i).getAttrKey().equals("id")) {
                        unCommonAttrList.remove(i--);
                    }
                }

                // The adapter shows one row per attribute of the filtered list; row indices used
                // in the pickers and text listeners refer to this order.
                addCustomerNameAdapter.setNewData(commonAttrList);//加载属性名称
                // allparamList is built from the filtered lists with common keys first, and its
                // order must match the value order assembled in onClick.
                for (int i = 0; i < commonAttrList.size(); i++) {
                    allparamList.add(commonAttrList.get(i).getAttrKey());//参数
                }
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    allparamList.add(customerNameData.getData().getUncommonAttrList().get(i).getAttrKey());
                }
                // Builds parallel stage lists. Index j in stageNameList, stageIdList and the
                // reply's stage list means the same stage, which the pickers, resetData and
                // onClick rely on.
                for (int i = 0; i < customerNameData.getData().getStageList().size(); i++) {
                    stageId = customerNameData.getData().getStageList().get(i).getId();
                    stageName = customerNameData.getData().getStageList().get(i).getName();
                    stageIdMap.put(stageId, stageName);
                    stageNameList.add(stageName);
                    stageIdList.add(stageId);//这里是为了下面为了获取阶段ID而获取到的阶段ID集合
                }
                // Source names for the source picker, in the same order as getConfCustSourceList,
                // so the picked index also finds the custFrom value to store.
                for (int i = 0; i < customerNameData.getData().getConfCustSourceList().size(); i++) {
                    userFromId = customerNameData.getData().getConfCustSourceList().get(i).getId();
                    userfrom = customerNameData.getData().getConfCustSourceList().get(i).getCustFrom();
                    userFromList.add(userfrom);
                    userFromMap.put(userFromId, userfrom);
                }
                // Owner names for the owner picker, in reply order, so the picked index maps back
                // to getUserlist.
                for (int i = 0; i < customerNameData.getData().getUserlist().size(); i++) {
                    userId = customerNameData.getData().getUserlist().get(i).getId();
                    userName = customerNameData.getData().getUserlist().get(i).getUserName();
                    userNameList.add(userName);
                    userNameIdMap.put(userId, userName);

                }


                // Records where the city, county, owner and stage rows sit in the common list; the
                // province picker clears the city and county rows through these indices.
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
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
                //下面为了让信息显示阶段名称而不是阶段ID
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                    // Swaps each stored stage ID for its name so the row shows a name; onClick
                    // turns it back into an ID before saving. For example, stages [(3, A), (5, B)]
                    // turn a stored 5 into B.
                    if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                        for (int j = 0; j < customerNameData.getData().getStageList().size(); j++) {
                            if (customerNameData.getData().getStageList().get(j).getId().equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getStageList().get(j).getName());
                            }
                        }
                    }
                }
                //下面为了让不常用信息显示阶段名称而不是阶段ID
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    // Same stage ID-to-name swap for the footer rows.
                    if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                        for (int j = 0; j < customerNameData.getData().getStageList().size(); j++) {
                            if (customerNameData.getData().getStageList().get(j).getId().equals(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue())) {
                                customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getStageList().get(j).getName());
                            }
                        }
                    }
                }
                // Owner rows store a user's numeric id as text, so the id is compared as a string:
                // a stored "12" becomes the name of the user whose id is 12.
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("user_name")) {
                        for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                            if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue())) {
                                customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                            }
                        }
                    }
                }
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                    if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("user_name")) {
                        for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                            if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getCommonAttrList().get(i).getContentvalue())) {
                                customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                            }
                        }
                    }
                }
                // Repeats the owner swap and also fills an empty owner with the logged-in user's
                // name from SPUtils, so a row with no owner shows the current user; onClick maps
                // that name back to the stored LoginId.
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("user_name")) {
                        if (customerNameData.getData().getUncommonAttrList().get(i).getContentvalue() != null) {
                            for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                                if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue())) {
                                    customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                                }
                            }
                        } else {
                                customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(SPUtils.getString(this,"LoginUserName") );
                        }
                    }
                }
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
                // The uncommon list starts collapsed; isVisible = true means the next tap expands
                // it.
                isVisible = true;
                moreTv.setText("更多");
                more_down_up_img.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_down));
                //展开或收起不常用属性
                customer_more_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Expanding builds a new adapter over the same uncommon list each time, so
                        // values edited earlier are shown again from customerNameData.
                        if (isVisible == true) {
                            more_down_up_img.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_up));
                            customerUncommonattrlist.setVisibility(View.VISIBLE);
                            addMoreCustomerNameAdapter = new AddMoreCustomerNameAdapter(R.layout.activity_addmorecustomer_item, customerNameData.getData().getUncommonAttrList());
                            addMoreCustomerNameAdapter.setEditListener(AddorEditCustomerActivity.this);
                            customerUncommonattrlist.setAdapter(addMoreCustomerNameAdapter);
                            addMoreCustomerNameAdapter.setNewData(customerNameData.getData().getUncommonAttrList());//加载属性名称
                            isVisible = false;
                            moreTv.setText("收起");
                        } else if (isVisible == false) {
                            more_down_up_img.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_down));
                            customerUncommonattrlist.setVisibility(View.GONE);
                            moreTv.setText("更多");
                            isVisible = true;
                        }

                    }
                });
            }
            // Row click listeners are registered only after a type-1 reply, because their handlers
            // read customerNameData.
            itemOnClik();
        } else {
            LogUtils.e("添加客户：" + json);
            // Save reply: on code 200 the screen closes and an AddCustomerData event is posted on
            // the default EventBus for any subscriber.
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                if (status == 1) {
                    ToastUtil.showToast(this, "添加成功");
                } else {
                    ToastUtil.showToast(this, "修改成功");
                }
                finish();
                EventBus.getDefault().post(new Event("AddCustomerData"));
            } else {
                // On failure the form stays open, so the IDs written by onClick are turned back
                // into names before the rows are seen again.
                resetData();
                ToastUtil.showToast(this, successData.getMsg());
            }
        }
    }

    /**
     * Reverses onClick's name-to-ID step after a failed save. A stage row matching stageIdList at
     * index j takes the name of stage j, and an owner row matching a user id as text takes that
     * user's name. Stage rows must hold non-null values here, because equals is called on them.
     */
    private void resetData() {
        for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
            if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                for (int j = 0; j < stageIdList.size(); j++) {
                    if (customerNameData.getData().getUncommonAttrList().get(i).getContentvalue().equals(stageIdList.get(j))) {
                        customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getStageList().get(j).getName());
                    }
                }
            }
        }
        for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
            if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                for (int j = 0; j < stageIdList.size(); j++) {
                    if (customerNameData.getData().getCommonAttrList().get(i).getContentvalue().equals(stageIdList.get(j))) {
                        customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getStageList().get(j).getName());
                    }
                }
            }
        }
        for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
            if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("user_name")) {
                for (int j = 0; j < customerNameData.getData().getUserlist().size(); j++) {
                    if ((customerNameData.getData().getUserlist().get(j).getId() + "").equals(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue())) {
                        customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getUserlist().get(j).getUserName());
                    }
                }
            }
        }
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

    /**
     * Failures of either request are ignored. After a failed type-1 request customerNameData stays
     * null, so saving does nothing and no row click listeners are registered.
     */
    @Override
    public void failed(Exception e, int type) {

    }
    /****************************************************
     **这里主要是为了下面选择需要填写的客户信息
     ****************************************************/
    //读取JSON城市信息
    private void initJsonData() {//解析数据
        //获取assets目录下的json文件数据
        try {
            // Reads the bundled city.json into jsonObject, decoding it as GB2312; on any exception
            // the error is logged and jsonObject stays null.
            StringBuffer sb = new StringBuffer();
            InputStream inputStream = getAssets().open("city.json");
            // The buffer is sized by available(), and the loop keeps reading into it until end of
            // stream, appending each chunk.
            byte[] bytes = new byte[inputStream.available()];
            while (true) {
                int len = inputStream.read(bytes);
                if (len == -1) {
                    break;
                }
                sb.append(new String(bytes, 0, len, "gb2312"));
            }
            inputStream.close();
            jsonObject = new JSONObject(sb.toString());// 创建JSONObject对象
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Maps the city JSON onto CityInfoBean and collects province names, so provList index i is the
     * same province as getCitylist().get(i). jsonObject must already be filled by initJsonData.
     */
    private void initDatas() {//初始化 省市区
        cityInfoBean = new Gson().fromJson(jsonObject.toString(), CityInfoBean.class);
        for (CityInfoBean.CitylistBean provinceBean : cityInfoBean.getCitylist()) {
            provList.add(provinceBean.getP());
        }
    }

    /**
     * Rebuilds the city and county choices for one province. An entry with no area list is treated
     * as a district of a municipality: its name goes straight into areaList and the province name
     * becomes the only city. A province P whose entries X and Y have no areas yields cityLists [P]
     * and areaList [X, Y]; a province whose entries all have areas yields one city per entry and
     * an empty areaList.
     */
    private void getCity(CityInfoBean.CitylistBean citylistBean) {
        areaList.clear();
        cityLists.clear();
        Set<String> citySet = new HashSet<>();
        for (CityInfoBean.CitylistBean.CBean cityBean : citylistBean.getC()) {
            if (cityBean.getA() == null) {
                LogUtils.e("city", "直辖市");
                areaList.add(cityBean.getN());
                citySet.add(citylistBean.getP());
            } else {
                LogUtils.e("city", "正常省市");
                cityLists.add(cityBean.getN());
            }
        }
        // citySet holds at most the one province name, so a municipality appears once however many
        // districts it has.
        for (String city : citySet) {//直辖市
            cityLists.add(city);
        }
    }

    /**
     * Replaces areaList with the picked city's areas. For a municipality entry getA() is null, so
     * the district list built by getCity is kept: picking P at index 0 looks up entry 0 of P,
     * which has no areas, and [X, Y] stays.
     */
    private void getArea(CityInfoBean.CitylistBean.CBean cBean) {
        if (cBean.getA() != null) {
            areaList.clear();
            for (CityInfoBean.CitylistBean.CBean.ABean area : cBean.getA()) {
                areaList.add(area.getS());
            }
        }
    }

    //item子控件点击监听,返回位置
    private void itemOnClik() {

        // Only a click on the select_name child opens a picker; any child click still updates
        // mPosition and rebuilds attrValList.
        customerCommonattrlist.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                mPosition = position;
                // attrVal is split on semicolons into the generic picker's choices, so "a;b;c"
                // gives [a, b, c]; it must be non-null for any row that can be clicked.
                attrVal = customerNameData.getData().getCommonAttrList().get(position).getAttrVal();
                String[] attrValString = attrVal.split(";");
                if (attrValList.size() != 0) {
                    attrValList.clear();
                }
                for (int i = 0; i < attrValString.length; i++) {
                    attrValList.add(attrValString[i]);
                }
                switch (view.getId()) {
                    case R.id.select_name:
                        // findViewById on the clicked view returns that view itself; it is kept so
                        // picker callbacks can set its text without a rebind.
                        tv = (TextView) view.findViewById(R.id.select_name);

                        //下面才是弹出相应信息的集合
                        getCustomerName();
                        break;
                }
            }
        });
        // Same handling for the footer list, tracked by morePosition and customerUncommonattrTv,
        // so a pick in one list never writes into the other.
        customerUncommonattrlist.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                morePosition = position;
                attrVal = customerNameData.getData().getUncommonAttrList().get(position).getAttrVal();
                String[] attrValString = attrVal.split(";");
                if (attrValList.size() != 0) {
                    attrValList.clear();
                }
                for (int i = 0; i < attrValString.length; i++) {
                    attrValList.add(attrValString[i]);
                }
                switch (view.getId()) {
                    case R.id.select_name:
                        customerUncommonattrTv = (TextView) view.findViewById(R.id.select_name);
                        //下面才是弹出相应信息的集合
                        getMoreCustomerName();
                        break;
                }
            }
        });
    }

    //这是显示选择客户属性信息集合
    private void getCustomerName() {
        // Chooses a picker by the clicked row's attribute key; every callback writes into the
        // common row at mPosition.
        if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("province")) {
            TimePickerViewUtil.getInstancei().getStringCityName(provList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Remembers the province and rebuilds the city and county choices for it, then
                    // blanks the city and county rows so a city from the previous province does
                    // not stay selected.
                    provPosition = options1;
                    getCity(cityInfoBean.getCitylist().get(options1));
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(provList.get(options1));
                    customerNameData.getData().getCommonAttrList().get(cityPosition).setContentvalue("");
                    customerNameData.getData().getCommonAttrList().get(areaPosition).setContentvalue("");
                    addCustomerNameAdapter.notifyItemChanged(cityPosition);
                    addCustomerNameAdapter.notifyItemChanged(areaPosition);
                    addCustomerNameAdapter.notifyItemChanged(mPosition);

                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("city")) {
            // cityLists is filled only by a province pick on this screen, so before one the city
            // picker has no choices.
            TimePickerViewUtil.getInstancei().getStringCityName(cityLists, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The picked index is applied to the raw entry list of the province at
                    // provPosition, which is what getArea receives.
                    getArea(cityInfoBean.getCitylist().get(provPosition).getC().get(options1));
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(cityLists.get(options1));
                    addCustomerNameAdapter.notifyItemChanged(mPosition);
                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("county")) {
            TimePickerViewUtil.getInstancei().getStringCityName(areaList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(areaList.get(options1));
                    addCustomerNameAdapter.notifyItemChanged(mPosition);
                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("source")) {
            // Stores the custFrom of source entry options1; userFromList has the same order, so
            // the shown text and the stored value agree.
            TimePickerViewUtil.getInstancei().getStringCityName(userFromList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(customerNameData.getData().getConfCustSourceList().get(options1).getCustFrom());
                    tv.setText(userFromList.get(options1));
                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("stage_id")) {
            // Stores the stage name, not its ID; onClick turns it into the ID when saving.
            TimePickerViewUtil.getInstancei().getStringCityName(stageNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {


                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(customerNameData.getData().getStageList().get(options1).getName());

                    tv.setText(stageNameList.get(options1));
                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("update_time")) {
            // Both date rows store TimeUtil.format(date), the same text that is shown.
            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(TimeUtil.format(date));
                    tv.setText(TimeUtil.format(date));

                }
            });
        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("birthday")) {
            TimePickerViewUtil.getInstancei().getDateTime(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {

                    customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(TimeUtil.format(date));
                    tv.setText(TimeUtil.format(date));
                }
            });

        } else if (customerNameData.getData().getCommonAttrList().get(mPosition).getAttrKey().equals("user_name")) {
            // Stores the user name; onClick maps it back to that user's id, or to LoginId when it
            // equals the stored login name.
            TimePickerViewUtil.getInstancei().getStringCityName(userNameList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                  customerNameData.getData().getCommonAttrList().get(mPosition).setContentvalue(customerNameData.getData().getUserlist().get(options1).getUserName());
                    LogUtils.e("客戶id:" + customerNameData.getData().getUserlist().get(options1).getId());
                    tv.setText(userNameList.get(options1));

                }
            });

        } else {
            // Any other key gets a generic picker over the row's semicolon-separated choices; the
            // chosen string is stored as it is and the row is redrawn.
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

    //这是显示选择客户不常用属性信息集合

    private void getMoreCustomerName() {
        // Mirrors getCustomerName for the footer list. It writes to the row at morePosition and
        // refreshes through addMoreCustomerNameAdapter, which exists only once the footer has been
        // expanded.
        if (customerNameData.getData().getUncommonAttrList().get(morePosition).getAttrKey().equals("province")) {
            TimePickerViewUtil.getInstancei().getStringCityName(provList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    provPosition = options1;
                    getCity(cityInfoBean.getCitylist().get(options1));
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(provList.get(options1));
                    // Unlike the common list, city and county rows are found by scanning keys, so
                    // every city or county row in the footer is blanked.
                    for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                        String key = customerNameData.getData().getUncommonAttrList().get(i).getAttrKey();
                        if (key.equals("city") || key.equals("county")) {
                            customerNameData.getData().getUncommonAttrList().get(i).setContentvalue("");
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
            // Source, stage, owner and date picks set the clicked view's text directly, as in the
            // common list.
            TimePickerViewUtil.getInstancei().getStringCityName(userFromList, this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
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
                    customerNameData.getData().getUncommonAttrList().get(morePosition).setContentvalue(customerNameData.getData().getUserlist().get(options1).getUserName());
                    LogUtils.e("客戶id:" + customerNameData.getData().getUserlist().get(options1).getId());
                    customerUncommonattrTv.setText(userNameList.get(options1));

                }
            });

        } else {
            // The generic choice is stored as it is and the footer row is redrawn.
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

    /**
     * back_img closes the screen without saving. right_tv runs the save: it rewrites display names
     * to IDs in place, builds requestMap and sends request type 3.
     */
    @OnClick({R.id.back_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                //保存的方法
                if (customerNameData == null) {
                    // Nothing is saved until the type-1 reply has been parsed.
                    break;
                }
                if (isEditList != null && isEditList.size() != 0) {
                    isEditList.clear();
                }


                // Stage names back to IDs: the name at index j in stageNameList maps to stage j's
                // id, so stages [(3, A), (5, B)] turn B into "5". A null stage becomes "1", but
                // only when at least one stage exists, since the check sits inside the loop.
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                    if (customerNameData.getData().getCommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                        for (int j = 0; j < stageNameList.size(); j++) {
                            if (customerNameData.getData().getCommonAttrList().get(i).getContentvalue() == null) {
                                customerNameData.getData().getCommonAttrList().get(i).setContentvalue("1");
                            } else {
                                if (customerNameData.getData().getCommonAttrList().get(i).getContentvalue().equals(stageNameList.get(j))) {
                                    customerNameData.getData().getCommonAttrList().get(i).setContentvalue(customerNameData.getData().getStageList().get(j).getId() + "");
                                }

                            }
                        }
                    }
                }
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    if (customerNameData.getData().getUncommonAttrList().get(i).getAttrKey().equals("stage_id")) {
                        for (int j = 0; j < stageNameList.size(); j++) {
                            if (customerNameData.getData().getUncommonAttrList().get(i).getContentvalue() == null) {
                                customerNameData.getData().getUncommonAttrList().get(i).setContentvalue("1");
                            } else {
                                if (customerNameData.getData().getUncommonAttrList().get(i).getContentvalue().equals(stageNameList.get(j))) {
                                    customerNameData.getData().getUncommonAttrList().get(i).setContentvalue(customerNameData.getData().getStageList().get(j).getId() + "");
                                }
                            }
                        }
                    }
                }
                // Owner names back to ids. The value changes inside the loop, so the first branch
                // to match wins. With users [(1, "a"), (2, "b")] and "b" also the stored login
                // name, j = 0 misses "a", matches the login name and writes LoginId before j = 1
                // is reached.
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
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
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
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

                // Values are collected in the same order as allparamList, common rows and then
                // uncommon rows, so index i pairs each key with its row's value.
                if (allCustomerDataList == null) {
                    allCustomerDataList = new ArrayList<>();
                }

                if (allCustomerDataList != null && allCustomerDataList.size() != 0) {
                    allCustomerDataList.clear();
                }
                for (int i = 0; i < customerNameData.getData().getCommonAttrList().size(); i++) {
                    allCustomerDataList.add(customerNameData.getData().getCommonAttrList().get(i).getContentvalue());
                }
                for (int i = 0; i < customerNameData.getData().getUncommonAttrList().size(); i++) {
                    allCustomerDataList.add(customerNameData.getData().getUncommonAttrList().get(i).getContentvalue());
                }

                // Pairs key i with value i, so allparamList must have at least as many entries as
                // there are rows: keys [name, mobile] with values [x, 123] put name=x and
                // mobile=123. Null values are put as null.
                for (int i = 0; i < allCustomerDataList.size(); i++) {
                    isEditList.add(allCustomerDataList.get(i));
                    allValueName = isEditList.get(i);
                    allparamName = allparamList.get(i);
                    requestMap.put(allparamName, allValueName);
                }
                // Both requests are tagged type 3, so their reply goes to the save branch of
                // resultOk.
                if (status == 1) {
                    LogUtils.e("requestMap:" + requestMap);
                    MyHttpClient.addCustomer(this, requestMap, 3);
                } else {
                    LogUtils.e("编辑requestMap:" + requestMap);
                    MyHttpClient.editCustomer(this, id, requestMap, 3);//编辑客户提交
                }
                break;

        }
    }

    /**
     * Free-text rows write each change straight into the common row at that adapter position, so
     * saving reads the latest text without touching the views.
     */
    @Override
    public void onEditTextAfterTextChanged(Editable editable, int position) {
        customerNameData.getData().getCommonAttrList().get(position).setContentvalue(editable.toString());
    }

    /**
     * Same for footer rows, written into the uncommon list.
     */
    @Override
    public void onEditTextAfterTextChangedMore(Editable editable, int position) {
        customerNameData.getData().getUncommonAttrList().get(position).setContentvalue(editable.toString());
    }
}
