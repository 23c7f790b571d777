/*
 * Screen for creating or editing a location task: the user places a point on a map and enters a
 * name, a message, a target group and a radius. initData reads the edit flag and checks the
 * coarse-location permission, looping through dialogs or the settings screen until it is granted.
 * Only then does initStartView fill the form and init set up the map, centring on the saved task
 * or the current position. Every later map stop or search pick goes through addMyMarker, which
 * stores the coordinates and starts a reverse geocode whose first POI fills the address. Saving
 * and executing send HTTP requests whose replies come back to resultOk, keyed by the type numbers
 * 1, 2 and 3; a successful reply posts an EventBus event and closes the screen.
 */
package com.fenrono.windtalker.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapOptions;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.LocalTaskListBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.GooleMapUtils;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.TimePickerViewUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.MapContainer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @className：LocationAddTaskActivity
 * @fuction:地图打点创建任务页面
 */

public class LocationAddTaskActivity extends BaseActivity implements AMap.OnCameraChangeListener, MyHttpResult, TextWatcher, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Fields filled by the generated ViewBinder; none may be used before ButterKnife.bind in
     * initView.
     */
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.title_right_quertv)
    TextView titleRightQuertv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.edit_query)
    EditText editQuery;
    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;
    @Bind(R.id.map_map)
    MapView map;
    @Bind(R.id.map_containe)
    MapContainer mapContaine;
    @Bind(R.id.local_name_et)
    EditText localNameEt;
    @Bind(R.id.local_point_tv)
    TextView localPointEt;
    @Bind(R.id.local_name_tv)
    EditText localNameTv;
    @Bind(R.id.seekbar)
    SeekBar seekbar;
    @Bind(R.id.local_object_et)
    TextView localObjectTv;
    @Bind(R.id.local_verify_et)
    EditText localVerifyEt;
    @Bind(R.id.local_scro)
    ScrollView localScro;
    @Bind(R.id.local_save_tv)
    TextView localSaveTv;
    @Bind(R.id.seek_num_tv)
    TextView seekNumTv;
    @Bind(R.id.map_mark_iv)
    ImageView mapIv;
    @Bind(R.id.map_location_iv)
    ImageView mapLocationIv;

    //地图
    private AMap mAMap;
    private MyLocationStyle myLocationStyle;
    private AMapLocation mLoc;//当前位置
    private Marker mLocMarker; //定位覆盖物
    private GeocodeSearch geocoderSearch;
    private List<String> sexListData;
    private String helloMsg;//验证信息
    private String locAddress;
    private String locTaskName;
    private String deviceSid;
    /**
     * 0 for a plain save, 1 for execute; it is set in onClick just before the request that sends
     * it.
     */
    private int status;
    //现在地图的位置，经度维度
    private double locLatitud;
    private double locLongitug;
    private int locRadius;//范围
    private CameraUpdate mUpdata;
    private String tagFilter;//对象
    /**
     * Last POI returned by the search screen; only its coordinates and title are used, right when
     * it arrives.
     */
    private PoiItem searchPonItem;//poiItem经纬度地址详细位置
    //编辑的时候
    private boolean isEdit;
    private LocalTaskListBean.DataBean.PageDataBean.ListBean bean;
    /**
     * Task id from the edited item, sent by save so the server updates that task.
     */
    private int id;
    private String wechatNumber;

    /**
     * Binding must come first because the other setup methods read the bound views; the EventBus
     * registration is undone in onDestroy.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_loca_add_task);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化表单控件，编辑时回填任务数据
     */

    private void initStartView() {
        // Removing the key listener stops keyboard input, so this field only acts as a button that
        // opens the search screen through onClick.
        editQuery.setKeyListener(null);
        mapContaine.setScrollView(localScro);
        sexListData = new ArrayList<String>();
        //给范围seekbar设置监听
        seekbar.setOnSeekBarChangeListener(barListener);
        //列表数据赋值初始化
        sexListData.add("男");
        sexListData.add("女");
        sexListData.add("全部");
        //默认范围1000，编辑时使用任务的范围
        showNumTv = 1000;
        localNameEt.addTextChangedListener(this);
        localVerifyEt.addTextChangedListener(this);
        wechatNumber = SPUtils.getString(this, "wechatNumber");
        // Edit mode expects a ListBean in the "info" extra; its coordinates must be copied here
        // because init reads locLatitud and locLongitug right after this method.
        if (isEdit) {
            bean = (LocalTaskListBean.DataBean.PageDataBean.ListBean) getIntent().getSerializableExtra("info");
            localNameEt.setText(bean.getLocTaskName());
            localPointEt.setText(bean.getLocAddress());
            locLatitud = bean.getLocLatitude();
            locLongitug = bean.getLocLongitude();
            locRadius = bean.getLocRadius();

            tagFilter = bean.getTagFitler();
            // Coordinates are shown as "latitude,longitude", the same format addMyMarker writes.
            localNameTv.setText(locLatitud + "," + locLongitug);
            localObjectTv.setText(bean.getTagFitler());
            localVerifyEt.setText(bean.getHelloMsg());
            localPointEt.setText(bean.getLocAddress());
            // setProgress can fire barListener, which overwrites showNumTv with progress*20; the
            // assignment below then puts back the exact saved radius.
            if (locRadius != 0) {
                seekbar.setProgress(TextShowUitls.preResult(bean.getLocRadius(), 2000));
                seekNumTv.setText(bean.getLocRadius() + "米");
            } else {
                seekbar.setProgress(0);
                seekNumTv.setText(bean.getLocRadius() + "米");
            }
            //如果编辑进来的时候，获取到了数据，就去赋值显示
            showNumTv = bean.getLocRadius();
            id = bean.getId();
            LogUtils.i("ID为===" + id);
        }
        //记录四个输入项的当前值
        checkState();
    }

    /**
     * 显示权限提示对话框
     */
    private void showDialogTipUserRequestPermission() {
        // The positive button asks the system again; the negative one closes the screen, since it
        // needs location to work.
        new AlarmDialog(this).builder().setTitle("提示").setMsg("需要开启定位权限").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRequestPermission();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    //开始请求权限
    private void startRequestPermission() {
        // Request code 1 is the value onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    //处理权限请求结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //requestCode为请求定位权限时设置的1
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // shouldShowRequestPermissionRationale returns false once the user has chosen not
                // to be asked again, so only the settings screen can grant it; a plain denial
                // returns true and just closes the screen.
                boolean b = shouldShowRequestPermissionRationale(permissions[0]);
                if (!b) {
                    // 提示用户去应用设置界面手动开启权限
                    showDialogTipUserGoToAppSettting();
                    LogUtils.e("APP", "等于  true");
                } else {
                    finish();
                }
            } else {
                // Once granted, the same setup as initData runs, form first and then the map.
                initStartView();
                init();
                LogUtils.e("APP", "不等于");
            }
        }
    }

    //提示用户去应用设置界面手动开启权限
    private void showDialogTipUserGoToAppSettting() {
        new AlarmDialog(this).builder().setTitle("提示").setMsg("需要手动开启定位权限").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAppSetting();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).show();
    }

    //跳转到当前应用的设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 makes onActivityResult check the permission again when the user returns
        // from settings.
        startActivityForResult(intent, 123);
    }

    /**
     * 初始化标题并检查定位权限
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // The map view must receive the saved state before init calls getMap on it.
        map.onCreate(savedInstanceState);
        // Read before the permission check because initStartView and init both branch on it;
        // adding shows the execute button and editing hides it.
        isEdit = getIntent().getBooleanExtra("edit", false);
        if (isEdit) {
            titlenameTv.setText("编辑任务");
            rightTv.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
        } else {
            titlenameTv.setText("添加任务");
            rightTv.setText("执行任务");
            rightTv.setVisibility(View.VISIBLE);
            rightImg.setVisibility(View.GONE);
        }
        // Without the permission the form and map stay uninitialised until a dialog, the
        // permission result or the settings return completes setup.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showDialogTipUserRequestPermission();
        } else {
            initStartView();
            init();
        }
    }

    /**
     * 初始化地图 判断是新增还是编辑
     */
    private void init() {
        // The guard applies map settings only once, since init can run again from the permission
        // and settings paths; the geocoder and camera listener are set up again on every call.
        if (mAMap == null) {
            mAMap = map.getMap();
            mAMap.getUiSettings().setZoomGesturesEnabled(true);//设置手势缩放
            mAMap.getUiSettings().setScrollGesturesEnabled(true);//设置滑动手势
            mAMap.getUiSettings().setLogoPosition(AMapOptions.LOGO_POSITION_BOTTOM_RIGHT);
            mAMap.getUiSettings().setMyLocationButtonEnabled(false);
            mAMap.getUiSettings().setZoomControlsEnabled(false);
            mAMap.getUiSettings().setCompassEnabled(false);//指南针

        }
        geocoderSearch = new GeocodeSearch(this);
        mAMap.setOnCameraChangeListener(this);//开启手势监听
        geocoderSearch.setOnGeocodeSearchListener(this);//开启地图启动缩放点转换地址
        // Edit mode centres on the task coordinates loaded by initStartView at zoom 18; adding a
        // task asks for the current location instead.
        if (isEdit) {
            //新定位点经纬度,定位，改变图片的位置
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            addMyMarker(new LatLng(locLatitud, locLongitug));//添加大头针
        } else {
            location();
        }
    }

    private void location() {
        GooleMapUtils.getInstence().init(this, new GooleMapUtils.GetGooleMapListener() {
            @Override
            public void onMapListener(String cityName, AMapLocation aMapLocation, boolean location) {
                // Only a fix with both a city code and a road moves the map; any other callback
                // leaves the pin where it is.
                if (!TextUtils.isEmpty(aMapLocation.getCityCode()) && !TextUtils.isEmpty(aMapLocation.getRoad())) {
                    //新定位点经纬度,定位，改变图片的位置
                    mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                    addMyMarker(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));//添加大头针
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 100 is the search screen opened from edit_query; result code 6 carries the chosen
        // POI in the "poiItem" extra, so data must be present.
        if (requestCode == 100) {
            if (resultCode == 6) {
                searchPonItem = data.getParcelableExtra("poiItem");
                LatLonPoint latLonPoint = searchPonItem.getLatLonPoint();
                addMyMarker(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
                localPointEt.setText(searchPonItem.getTitle());
                editQuery.setText(searchPonItem.getTitle());
            }
        } else if (requestCode == 123) {
            //从设置界面返回
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //判断是否已经获取到权限
                int checkAccessPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                // Until the permission is granted, each return from settings shows the request
                // dialog again.
                if (checkAccessPermission != PackageManager.PERMISSION_GRANTED) {
                    //不等于0，继续请求
                    showDialogTipUserRequestPermission();
                } else {
                    initStartView();
                    init();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * LatLng转化为LatLonPoint
     *
     * @param latlon 传入一个LatLng变量
     * @return 返回一个LatLonPoint
     */
    public LatLonPoint convertToLatLonPoint(LatLng latlon) {
        // Only the latitude and longitude are copied across, so the geocoder can take a map point.
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    /**
     * These ids match the listeners the ViewBinder sets, so each click arrives here debounced and
     * is routed by view id.
     */
    @OnClick({R.id.edit_query, R.id.map_location_iv, R.id.local_object_et, R.id.local_save_tv, R.id.back_img, R.id.right_tv, R.id.map_mark_iv})
    //给UI控件设置点击事件
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_query:
                startActivityForResult(new Intent(this, LocalQueryActivity.class), 100);
                break;
            case R.id.map_location_iv:
                location();
                break;

            // The options picker lists the three labels from sexListData; a choice stores the
            // label both on screen and in tagFilter, then rechecks the save button.
            case R.id.local_object_et:
                //按钮是否高亮改变
                TimePickerViewUtil.getInstancei().getStringCityName(sexListData, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        localObjectTv.setText(sexListData.get(options1));
                        tagFilter = sexListData.get(options1);
                        checkBtn();
                    }
                });
                // Also runs right after the picker opens, before any choice has been made.
                checkBtn();
                break;
            case R.id.local_save_tv:
                //保存，不执行任务
                status = 0;
                if (!isEdit) {
                    postAddTask();
                } else {
                    save();
                }
                break;
            case R.id.back_img:
                finish();
                //后退
                break;
            case R.id.right_tv:
                //执行任务
                status = 1;
                // Checks the same three fields as checkBtn; if more than one is empty, only the
                // first missing one in the order name, message, group gets a toast.
                if (!TextUtils.isEmpty(localNameEt.getText().toString()) && !TextUtils.isEmpty(localVerifyEt.getText().toString()) && !TextUtils.isEmpty(localObjectTv.getText().toString())) {
                    // With a stored account number the account is checked first (reply type 1) and
                    // the task is posted only on success; otherwise the authorisation screen
                    // opens, and its EventBus event resumes the flow.
                    if (!TextUtils.isEmpty(wechatNumber)) {
                        MyHttpClient.wechatAccount(this, wechatNumber, 1);
                    } else {
                        Intent intent = new Intent(this, WechatAuthorityActivity.class);
                        intent.putExtra("other_line", true);
                        intent.putExtra("number", 1);
                        startActivity(intent);
                    }
                } else if (TextUtils.isEmpty(localNameEt.getText().toString())) {
                    ToastUtil.showToast(this, "请输入任务名称");
                } else if (TextUtils.isEmpty(localVerifyEt.getText().toString())) {
                    ToastUtil.showToast(this, "请输入验证信息");
                } else if (TextUtils.isEmpty(localObjectTv.getText().toString())) {
                    ToastUtil.showToast(this, "请选择对象");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (map != null) {
            map.onDestroy();
        }
        // Releases the location helper that location() started, together with the map and the
        // EventBus registration.
        GooleMapUtils.getInstence().destory();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    //点开始移动的时候
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    //移动结束时的位置
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Each time the camera comes to rest after a pan or zoom, the pin moves to the new centre
        // and its address is looked up again.
        LatLng target = cameraPosition.target;
        //移动结束后，最终的位置
        addMyMarker(target);//添加大头针

    }

    /**
     * 移动地图中心到指定点并查询地址
     */
    private void addMyMarker(LatLng latlng) {
        // Removes any earlier marker before the map is centred on the new point.
        if (mLocMarker != null) {
            mLocMarker.remove();
        }
        //移动到中心点的位置
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));
        //新定位点经纬度,定位，改变图片的位置
        locLatitud = latlng.latitude;
        locLongitug = latlng.longitude;
        // The coordinate text and the stored fields change together, so what is shown matches what
        // is sent.
        localNameTv.setText(latlng.latitude + "," + latlng.longitude);
        getAddress(latlng);//赋值地址
    }

    /**
     * Runs on the main thread because the handler goes on to start a request from this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSuccess(Event event) {
        //验证success
        if (event.getMsg().equals("wechat_success")) {
            // Only an event with id "1" replaces the stored account number; any "wechat_success"
            // event still repeats the account check with the current number.
            if (event.getId().equals("1")) {
                wechatNumber = event.getName();
            }
            MyHttpClient.wechatAccount(this, wechatNumber, 1);
        }
    }

    @Override
    public void resultOk(String result, int type) {
        if (type == 1) {
            LogUtils.e("验证登录===" + result);
            // Expects a JSON object with an integer "status" and, on 200, a string "data" holding
            // the device sid that later requests send.
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
            int status = jsonObject.get("status").getAsInt();
            if (status == 200) {
                //保存设备sid并提交任务
                deviceSid = jsonObject.get("data").getAsString();
                // In edit mode a successful check only stores the sid; no request follows.
                if (!isEdit) {
                    postAddTask();
                }
            } else {
                Intent intent = new Intent(this, WechatAuthorityActivity.class);
                intent.putExtra("other_line", true);
                intent.putExtra("number", 1);
                startActivity(intent);
            }

        } else if (type == 2) {
            LogUtils.i("执行任务返回的是====" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            // Both 200 and 409 count as success: the server message is shown, subscribers get
            // "add_lock_success" and the screen closes.
            if (successData.getCode() == 200 || successData.getCode() == 409) {
                //添加成功
                ToastUtil.showToast(this, successData.getMsg());
                EventBus.getDefault().post(new Event("add_lock_success"));
                finish();
            } else {
                // Code 4001 sends the user to authorisation; any other code only shows the server
                // message and keeps the form open.
                if (successData.getCode() == 4001) {
                    //跳转微信授权
                    Intent intent = new Intent(this, WechatAuthorityActivity.class);
                    intent.putExtra("other_line", true);
                    intent.putExtra("number", 1);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(this, successData.getMsg());
                }
            }
        } else if (type == 3) {
            LogUtils.i("编辑暂存====" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            // For an edit only 200 counts as success; 409 just shows the message.
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, successData.getMsg());
                EventBus.getDefault().post(new Event("add_lock_success"));
                finish();
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        }

    }

    /**
     * Failed requests of any type are ignored here, so the screen stays as it was without a
     * message.
     */
    @Override
    public void failed(Exception ex, int type) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the name and message fields are watched, so typing in either re-evaluates the save
        // button; the group field is rechecked by the picker.
        checkBtn();
    }

    /**
     * 执行任务
     */
    private void postAddTask() {
        // The reply comes back to resultOk with type 2; showNumTv is the radius in metres and
        // status tells the server whether to run the task.
        MyHttpClient.localNewTask(this, deviceSid, localVerifyEt.getText().toString(), localPointEt.getText().toString(),
                locLatitud, locLongitug, showNumTv, localNameEt.getText().toString(), status, tagFilter, 2);
    }

    /**
     * 编辑修改并保存
     */
    private void save() {
        // Same fields as postAddTask plus the task id; the reply is handled as type 3.
        MyHttpClient.localEditTask(this, deviceSid, localVerifyEt.getText().toString(), localPointEt.getText().toString(),
                locLatitud, locLongitug, showNumTv, localNameEt.getText().toString(), status, tagFilter, id, 3);
    }

    /**
     * Radius in metres that is sent with the task; written by barListener, the edit-mode setup and
     * the default of 1000.
     */
    int showNumTv;//存储显示的值

    /**
     * Created with the activity, so it already exists when initStartView attaches it.
     */
    SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Each progress step is 20 metres: progress 50 shows "1000米" and sets the radius to
            // 1000.
            seekNumTv.setText(progress * 20 + "米");
            showNumTv = progress * 20;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };


    /**
     * 读取四个输入项的当前值
     */

    private void checkState() {
        // Runs after the edit-mode fill, so in edit mode tagFilter gets the label text that was
        // set from the task's own filter.
        locTaskName = localNameEt.getText().toString();
        locAddress = localPointEt.getText().toString();
        tagFilter = localObjectTv.getText().toString();
        helloMsg = localVerifyEt.getText().toString();
    }

    private void checkBtn() {
        // The save button is enabled only when name, message and group are all non-empty; the
        // address and coordinates are not checked.
        if (!TextUtils.isEmpty(localNameEt.getText().toString()) && !TextUtils.isEmpty(localVerifyEt.getText().toString()) && !TextUtils.isEmpty(localObjectTv.getText().toString())) {
            localSaveTv.setBackgroundResource(R.drawable.button_bg);
            localSaveTv.setEnabled(true);
        } else {
            localSaveTv.setBackgroundResource(R.drawable.button_cancel);
            localSaveTv.setEnabled(false);
        }
    }

    /**
     * 逆地理编码，经纬度转换为中文使用，根据经纬度获取上面的位置名字，我的位置
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {
        // Only result code 1000 is treated as an answer; every other code is just logged.
        if (i == 1000) {
            if (result != null && result.getRegeocodeAddress() != null &&
                    result.getRegeocodeAddress().getFormatAddress() != null) {

                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                List<PoiItem> poiItems = regeocodeAddress.getPois();
                // Logs the details of each POI returned near the point.
                for (int j = 0; j < poiItems.size(); j++) {
                    PoiItem poiItem = poiItems.get(j);
                    LogUtils.d("APP", "Title=" + poiItem.getTitle() + ","
                            + "Distance=" + poiItem.getDistance() + ","
                            + "AdName=" + poiItem.getAdName() + ","
                            + "Tel" + poiItem.getTel() + ","
                            + "BusinessArea=" + poiItem.getBusinessArea() + ","
                            + "Snippet=" + poiItem.getSnippet() + ","
                            + "Direction" + poiItem.getDirection() + ","
                            + "TypeDes" + poiItem.getTypeDes());
                }

                // The first POI's title becomes the address; with no POIs the previous address
                // text stays.
                if (!poiItems.isEmpty()) {
                    localPointEt.setText(poiItems.get(0).getTitle());
                }
            } else {
                LogUtils.e("APP", "查不到地址");
            }
        } else {
            LogUtils.e("APP", "查不到地址不等于1000");
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }


    public void getAddress(final LatLng latLonPoint) {
        // Asks for addresses within a 200-metre radius, using AMap coordinates; the call is
        // asynchronous and the answer comes to onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(convertToLatLonPoint(latLonPoint), 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 异步逆地理编码请求

    }
}
