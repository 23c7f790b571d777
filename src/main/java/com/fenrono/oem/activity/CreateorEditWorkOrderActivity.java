/*
 * Screen for creating or editing a data-requirement work order. initView reads the workStatus and
 * id extras and sets the title, and initData requests the selectable condition lists and, when
 * editing, the stored record. Replies arrive in resultOk keyed by a type code (1 save, 2 stored
 * record, 3 condition lists) and fill the form and lists. Need conditions return from a child
 * screen via onActivityResult, output labels via the EventBus handler getMessage; both are held as
 * lists of maps and serialized with Gson when the form is sent as a draft or a submission.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.ClueNeedConditionData;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.EventTwo;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.model.TagOldDetailData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.TimeUtil;
import com.fenrono.oem.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单---创建/编辑工单
 */
public class CreateorEditWorkOrderActivity extends BaseActivity implements MyHttpResult {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.workorder_theme_name_tv)
    EditText workorderThemeNameTv;
    @Bind(R.id.datanumLimit_ed)
    EditText datanumLimitEd;
    @Bind(R.id.starttime_ed)
    TextView starttimeEd;
    @Bind(R.id.day_ed)
    EditText dayEd;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.need_condition_rl)
    RelativeLayout needConditionRl;
    @Bind(R.id.output_label_rl)
    RelativeLayout outputLabelRl;
    @Bind(R.id.workorder_outvalue_tv)
    TextView workorderOutvalueTv;
    @Bind(R.id.condition_content_ed)
    EditText conditionContentEd;
    @Bind(R.id.tagbase_ok_bt)
    RelativeLayout tagbaseOkBt;
    @Bind(R.id.data_time_horizon_ed)
    EditText dataTimeHorizonEd;
    private Map<String, String> tagbaseMap = new HashMap<String, String>();
    private String customTagContent;
    /**
     * Start time as returned by TimeUtil.parseStringToTimestamp. The date picker sets it, but
     * every send recomputes it from starttimeEd's text.
     */
    private long startTimestamp;
    /**
     * 1 means edit the record whose id is in tagBaseId; any other value, including the default 0
     * when the extra is absent, means create.
     */
    private int workStatus;
    /**
     * Read only on the edit paths, so it may be null when creating.
     */
    private String tagBaseId;
    /**
     * Choices for the need-condition and output-label screens, replaced by the type 3 reply. Until
     * that reply arrives they stay empty lists and are passed to the child screens as such.
     */
    private List<ClueNeedConditionData.DataBean.InListBean> needConditionList = new ArrayList<>();
    private List<ClueNeedConditionData.DataBean.OutListBean> outConditionList = new ArrayList<>();
    /**
     * Raw JSON text of the stored record's conditions and output fields, kept from the type 2
     * reply.
     */
    private String needConditionContent;
    private String outConditionContent;
    /**
     * Selected need conditions, one map per condition with key, value and label. Gson turns the
     * list into a JSON array with one object per map for the request.
     */
    private List<HashMap<Object, Object>> needConditionMap = new ArrayList<>();
    /**
     * Selected output labels, one map per label with key, type and label. getMessage rebuilds it,
     * and the type 2 reply appends to it.
     */
    private List<HashMap<Object, Object>> allOutConditionMap = new ArrayList<>();

    @Override
    public void initView() {
        setContentView( R.layout.activity_createoredit_workorder );
        // Binding must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind( this );
        rightTv.setText( "暂存" );
        rightImg.setVisibility( View.GONE );
        // Registered here and unregistered in onDestroy, so getMessage only receives events
        // between the two.
        EventBus.getDefault().register( this );
        Intent inten = getIntent();
        workStatus = inten.getIntExtra( "workStatus", 0 );/******1编辑，其他为新建******/
        tagBaseId = inten.getStringExtra( "id" );
        LogUtils.e( "tagBaseId:" + tagBaseId );
        if (workStatus == 1) {
            titlenameTv.setText( "编辑需求" );
        } else {
            titlenameTv.setText( "新建需求" );
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Relies on workStatus already set by initView. In edit mode both requests go out back to
        // back and neither reply handler waits for the other: type 2 fills the form and the
        // selection maps, type 3 fills the choice lists.
        if (workStatus == 1){
            MyHttpClient.editIagBaseOldData( this, tagBaseId, 2 );
        }
        MyHttpClient.getNeedCondition( this, 3 );
    }


    @OnClick({R.id.starttime_ed, R.id.tagbase_ok_bt, R.id.back_img, R.id.right_tv, R.id.need_condition_rl, R.id.output_label_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.starttime_ed:        //开始时间
                // The picker callback sets both the shown date and startTimestamp. The timestamp
                // kept here is replaced when a send re-parses the shown text.
                TimePickerViewUtil.getInstancei().getDateTime( this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        starttimeEd.setText( TimeUtil.getDate( date ) );
                        startTimestamp = TimeUtil.parseStringToTimestamp( TimeUtil.format( date ) );
                        LogUtils.e( "时间戳：" + startTimestamp );
                    }
                } );
                break;
            case R.id.need_condition_rl:       //数据需求条件
                Intent needConditionIntent = new Intent();
                Bundle bundle = new Bundle();
                LogUtils.e( "needConditionList:" + needConditionList );
                // Both the choice list and the current selections go to the child screen. Request
                // code 10 is passed, but onActivityResult switches on the result code, so the
                // child's result code 100 is what brings the edited selections back.
                bundle.putSerializable( "needConditionList", (Serializable) needConditionList );
                needConditionIntent.setClass( this, AddorEditNeedConditionActivity.class );
                needConditionIntent.putExtra( "needConditionMap", (Serializable) needConditionMap );
                needConditionIntent.putExtras( bundle );
                startActivityForResult( needConditionIntent, 10 );
                break;
            case R.id.output_label_rl:     //输出标签
                Intent intent = new Intent();
                Bundle bundles = new Bundle();
                LogUtils.e( "outConditionList:" + outConditionList );
                bundles.putSerializable( "outConditionList", (Serializable) outConditionList );
                // The current label text travels with the choices. startActivity expects no
                // result, so a new selection reaches this screen only through getMessage.
                bundles.putString( "workorderOutvalue", workorderOutvalueTv.getText().toString() );
                intent.setClass( this, AddorEditOutConditionActivity.class );
                intent.putExtras( bundles );
                startActivity( intent );
                break;
            case R.id.tagbase_ok_bt:  /**添加**/
                // Submit sends the form with flag 1, while the right_tv text button below saves a
                // draft with flag 0.
                addIagBaseData();
                break;
            case R.id.back_img:         //返回
                finish();
                break;
            case R.id.right_tv:        //暂存
                LogUtils.e( "needConditionMap:" + needConditionMap + "allOutConditionMap:" + allOutConditionMap );
                // Draft save; it sends the same fields as the submit button except for the flag.
                editIagBaseData();
                break;


        }
    }



    /**
     * 暂存需求
     */
    private void editIagBaseData() {
        // The remark is trimmed and the other fields are sent as typed. The only check is a
        // non-empty title, so other empty fields are sent as they are.
        customTagContent = conditionContentEd.getText().toString().trim();
        if (starttimeEd.getText().toString() != null) {
            // Re-reading the shown date means a start time filled in by the type 2 echo is sent
            // even if the picker was never opened.
            startTimestamp = TimeUtil.parseStringToTimestamp( starttimeEd.getText().toString() );
        }
        if (TextUtils.isEmpty( workorderThemeNameTv.getText().toString() )) {
            ToastUtil.showToast( this, "请输入需求标题" );
        } else if (workStatus == 1){
            // The edit path sends tagBaseId so the reply refers to that record. The 0 marks the
            // send as a draft, and the final 1 makes the reply arrive in resultOk as type 1.
            MyHttpClient.editIagBaseData( this,
                    dataTimeHorizonEd.getText().toString(), datanumLimitEd.getText().toString(), startTimestamp,
                    dayEd.getText().toString(), new Gson().toJson( needConditionMap ), customTagContent, tagBaseId,
                    0, workorderThemeNameTv.getText().toString(),
                    new Gson().toJson( allOutConditionMap ), 1 );
        } else {
            // The create path takes the same arguments without the id.
            MyHttpClient.addIagBaseData( this,
                    dataTimeHorizonEd.getText().toString(), datanumLimitEd.getText().toString(), startTimestamp,
                    dayEd.getText().toString(), new Gson().toJson( needConditionMap ), customTagContent,
                    0, workorderThemeNameTv.getText().toString(),
                    new Gson().toJson( allOutConditionMap ), 1 );
        }
    }

    /**
     * 提交需求
     */
    private void addIagBaseData() {
        customTagContent = conditionContentEd.getText().toString().trim();
        if (starttimeEd.getText().toString() != null) {
            startTimestamp = TimeUtil.parseStringToTimestamp( starttimeEd.getText().toString() );
        }
        if (TextUtils.isEmpty( workorderThemeNameTv.getText().toString() )) {
            ToastUtil.showToast( this, "请输入需求标题" );
        } else if (workStatus == 1){
            // Identical to the draft path in editIagBaseData apart from the flag 1 before the
            // title.
            MyHttpClient.editIagBaseData( this,
                    dataTimeHorizonEd.getText().toString(), datanumLimitEd.getText().toString(), startTimestamp,
                    dayEd.getText().toString(), new Gson().toJson( needConditionMap ), customTagContent, tagBaseId,
                    1, workorderThemeNameTv.getText().toString(),
                    new Gson().toJson( allOutConditionMap ), 1 );
        } else {
            MyHttpClient.addIagBaseData( this,
                    dataTimeHorizonEd.getText().toString(), datanumLimitEd.getText().toString(), startTimestamp,
                    dayEd.getText().toString(), new Gson().toJson( needConditionMap ), customTagContent,
                    1, workorderThemeNameTv.getText().toString(),
                    new Gson().toJson( allOutConditionMap ), 1 );
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the result code the child set, not on requestCode. 100 replaces the
        // need-condition selections wholesale with the returned list, and 200 fills the title. Any
        // other code, such as a cancelled return, changes nothing and never reads data.
        switch (resultCode) {
            case 100:
                needConditionMap = (List<HashMap<Object, Object>>) data.getExtras().get( "needConditionMap" );
                LogUtils.e( "数据需求条件中回传needConditionMap:" + new Gson().toJson( needConditionMap ) );
                break;
            case 200:
                String theme = data.getExtras().getString( "theme" );
                workorderThemeNameTv.setText( theme );
                break;
        }
    }

    @Subscribe
    public void getMessage(EventTwo eventTwo) {
        // Only events titled selectOutValue_data are handled; their name carries the chosen labels
        // joined by the 、 character.
        if (eventTwo.getTitle().equals( "selectOutValue_data" )) {
            workorderOutvalueTv.setText( eventTwo.getName() );
            String[] outConditionArry = eventTwo.getName().split( "、" );        //按顿号拆分
            // The list is rebuilt from scratch, so labels loaded by the type 2 echo are discarded
            // once a new selection arrives.
            if (allOutConditionMap != null) {
                allOutConditionMap.clear();
            } else {
                allOutConditionMap = new ArrayList<>();
            }
            // Matches each label to a choice by attrName. The order follows outConditionList, not
            // the text, and a label with no matching choice is dropped. Example: name "B、A" with
            // choices [A, B, C] gives maps for A then B; a label repeated in the text adds two
            // maps.
            for (int i = 0; i < outConditionList.size(); i++) {
                for (int j = 0; j < outConditionArry.length; j++) {
                    if (outConditionArry[j].equals( outConditionList.get( i ).getAttrName() )) {
                        Map<Object, Object> outConditionMap = new HashMap<>();
                        outConditionMap.put( "key", outConditionList.get( i ).getAttrKey() );
                        outConditionMap.put( "type", outConditionList.get( i ).getType() );
                        outConditionMap.put( "label", outConditionList.get( i ).getAttrName() );
                        allOutConditionMap.add( (HashMap<Object, Object>) outConditionMap );
                    }
                }
            }
            LogUtils.e( "输出标签:" + new Gson().toJson( allOutConditionMap ) );
        }
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {    /**添加/修改需求**/
            LogUtils.e( "添加/修改需求：" + json );
            // A code of 200 posts the AddworkOrderData event to other subscribers and closes the
            // screen. Any other code keeps the form open and shows the server's message.
            SuccessData successData = new Gson().fromJson( json, SuccessData.class );
            if (successData.getCode() == 200) {
                if (workStatus == 1){
                    ToastUtil.showToast( this, "修改成功" );
                } else {
                    ToastUtil.showToast( this, "添加成功" );
                }
                EventBus.getDefault().post( new Event( "AddworkOrderData" ) );
                finish();
            } else {
                ToastUtil.showToast( this, successData.getMsg() );
            }
        } else if (type == 2) {   /**编辑需求回显**/
            LogUtils.e( "需求回显：" + json );
            TagOldDetailData tagOldDetailData = new Gson().fromJson( json, TagOldDetailData.class );
            // Only a 200 reply fills the form. Numbers become text by appending "", and the start
            // time is formatted for display, so a later send parses it back from that text.
            if (tagOldDetailData.getCode() == 200) {
                workorderThemeNameTv.setText( tagOldDetailData.getData().getWorkOrder().getTitle() );
                datanumLimitEd.setText( tagOldDetailData.getData().getWorkOrder().getDataNumLimit() + "" );
                starttimeEd.setText( TimeUtil.getDateToString( tagOldDetailData.getData().getWorkOrder().getStartTime() ) + "" );
                dayEd.setText( tagOldDetailData.getData().getWorkOrder().getDayNum() + "" );
                // A null remark becomes an empty field rather than the text "null".
                conditionContentEd.setText( tagOldDetailData.getData().getWorkOrder().getRemark() == null ? "" : tagOldDetailData.getData().getWorkOrder().getRemark() + "" );
                dataTimeHorizonEd.setText( tagOldDetailData.getData().getWorkOrder().getDateRange() );
                /**输出标签**/
                outConditionContent = tagOldDetailData.getData().getWorkOrder().getOutputField();
                StringBuffer sb = new StringBuffer();
                JSONArray jsonArrayoutConditionContent;
                try {
                    // The output field is a JSON array of objects with label, key and type. Each
                    // object becomes one map appended to allOutConditionMap and one label in the
                    // shown text.
                    jsonArrayoutConditionContent = new JSONArray( outConditionContent );
                    for (int i = 0; i < jsonArrayoutConditionContent.length(); i++) {
                        JSONObject object = (JSONObject) jsonArrayoutConditionContent.get( i );
                        String label;
                        if (object.optString( "label" ) == null) {
                            label = "";
                        } else {
                            label = object.optString( "label" ).toString();
                        }
                        String key;
                        if (object.optString( "key" ) == null) {
                            key = "";
                        } else {
                            key = object.optString( "key" ).toString();
                        }
                        String outType;
                        if (object.optString( "type" ) == null) {
                            outType = "";
                        } else {
                            outType = object.optString( "type" ).toString();
                        }
                        sb.append( label );
                        sb.append( "、" );
                        Map<Object, Object> outMap = new HashMap<>();
                        outMap.put( "key", key );
                        outMap.put( "type", outType );
                        outMap.put( "label", label );
                        allOutConditionMap.add( (HashMap<Object, Object>) outMap );
                    }
                    // Every label is followed by 、, so the last character is cut. Example: labels
                    // X and Y build "X、Y、", which becomes "X、Y". With no entries, or with one
                    // empty label (just "、", length 1), the text is left as it was.
                    if (sb.length() > 1) {
                        workorderOutvalueTv.setText( sb.substring( 0, sb.length() - 1 ) );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                /**需求条件**/
                needConditionContent = tagOldDetailData.getData().getWorkOrder().getContent();
                JSONArray jsonArrayConditionContent;
                try {
                    // Same shape with key, value and label. The maps are appended to
                    // needConditionMap, which is what the need-condition screen receives and what
                    // a send serializes.
                    jsonArrayConditionContent = new JSONArray( needConditionContent );
                    for (int j = 0; j < jsonArrayConditionContent.length(); j++) {
                        JSONObject object = (JSONObject) jsonArrayConditionContent.get( j );
                        String needKey;
                        if (object.optString( "key" ) == null) {
                            needKey = "";
                        } else {
                            needKey = object.optString( "key" ).toString();
                        }
                        String needlabel;
                        if (object.optString( "label" ) == null) {
                            needlabel = "";
                        } else {
                            needlabel = object.optString( "label" ).toString();
                        }
                        String needValue;
                        if (object.optString( "value" ) == null) {
                            needValue = "";
                        } else {
                            needValue = object.optString( "value" ).toString();
                        }
                        Map<Object, Object> needMap = new HashMap<>();
                        needMap.put( "key", needKey );
                        needMap.put( "value", needValue );
                        needMap.put( "label", needlabel );
                        needConditionMap.add( (HashMap<Object, Object>) needMap );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if (type == 3) {   /***数据需求条件+输出条件***/
            LogUtils.e( "线索需求条件+输出条件：" + json );
            ClueNeedConditionData clueNeedConditionData = new Gson().fromJson( json, ClueNeedConditionData.class );
            if (clueNeedConditionData.getCode() == 200) {
                // Both lists are swapped in together on a 200 reply. Any other code leaves the
                // empty lists, and the child screens then get no choices.
                needConditionList = clueNeedConditionData.getData().getInList();
                outConditionList = clueNeedConditionData.getData().getOutList();
            }
        }
    }

    @Override
    public void failed(Exception exception, int type) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus delivering getMessage to a screen
        // that is being torn down.
        EventBus.getDefault().unregister( this );
        super.onDestroy();
    }
}
