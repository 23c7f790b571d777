/*
 * Lets the user place a location task on an AMap map, choose a radius and target audience, and
 * save or run it through HTTP calls. initView binds the layout and registers with EventBus;
 * initData forwards onCreate to the MapView, reads the edit flag, then calls initStartView and
 * init once coarse location is granted, either at once or after the permission and settings
 * dialogs. A map drag, a location fix and a search pick all go through addMyMarker, which stores
 * the coordinates and starts a reverse geocode whose reply fills the address label. Save and run
 * send the form through MyHttpClient, and resultOk branches on request id 1 (account check), 2
 * (create) or 3 (edit).
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.LocalTaskListBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.GooleMapUtils;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.TimePickerViewUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.MapContainer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationAddTaskActivity extends BaseActivity implements AMap.OnCameraChangeListener, MyHttpResult, TextWatcher, GeocodeSearch.OnGeocodeSearchListener {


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
    private Marker mLocMarker;
    private AMap mAMap;
    private CameraUpdate mUpdata;
    private MyLocationStyle myLocationStyle;
    private AMapLocation mLoc;
    /**
     * Chosen point; loaded from the edited task in initStartView, overwritten by every addMyMarker
     * call, and sent by both create and edit.
     */
    private double locLatitude;
    private double locLongitude;
    /**
     * Radius read from the edited task; the requests send radiusMeters instead.
     */
    private int locRadius;
    private String locTaskName;
    private String locAddress;
    /**
     * Audience sent with create and edit: one of the three sexListData entries once picked,
     * otherwise the label text checkState copied.
     */
    private String tagFilter;
    private String helloMsg;
    /**
     * Read from SPUtils at start; a wechat_success event with id "1" replaces it.
     */
    private String wechatNumber;
    /**
     * Set only from the data field of a successful account check (request 1) and passed to both
     * create and edit.
     */
    private String deviceSid;
    /**
     * Set in initData from the "edit" extra before initStartView and init read it.
     */
    private boolean isEdit;
    /**
     * Id of the edited task; only save sends it.
     */
    private int id;
    /**
     * 0 when the save button is used, 1 when the run button is; set just before the request that
     * carries it.
     */
    private int status;
    private LocalTaskListBean.DataBean.PageDataBean.ListBean bean;
    private GeocodeSearch geocoderSearch;
    private List<String> sexListData;
    private PoiItem searchPonItem;

    /**
     * Must run before initData, which uses the bound views; the EventBus registration made here is
     * undone in onDestroy.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_loca_add_task);
        ButterKnife.bind(this);
        // 注册eventbus
        EventBus.getDefault().register(this);
    }

    /**
     * Must run before init: in edit mode it loads locLatitude and locLongitude from the "info"
     * extra, and init then marks that point.
     */
    private void initStartView() {
        // With no key listener the search field takes no typing; a tap opens LocalQueryActivity
        // through onClick.
        editQuery.setKeyListener(null);
        mapContaine.setScrollView(localScro);
        sexListData = new ArrayList<>();
        seekbar.setOnSeekBarChangeListener(barListener);
        sexListData.add("男");
        sexListData.add("女");
        sexListData.add("全部");
        // Default radius for a new task; the first seek bar change replaces it with progress * 20.
        radiusMeters = 1000;

        // The watchers are attached before the edit-mode setText calls below, so those calls
        // already run afterTextChanged and checkBtn, enabling save when name, verification text
        // and object are all filled.
        localNameEt.addTextChangedListener(this);
        localVerifyEt.addTextChangedListener(this);
        wechatNumber = SPUtils.getString(this, "wechatNumber");
        if (isEdit) {
            // Edit mode expects the caller to put the task under "info".
            bean = (LocalTaskListBean.DataBean.PageDataBean.ListBean) getIntent().getSerializableExtra("info");

            localNameEt.setText(bean.getLocTaskName());
            localPointEt.setText(bean.getLocAddress());

            locLatitude = bean.getLocLatitude();
            locLongitude = bean.getLocLongitude();
            locRadius = bean.getLocRadius();
            tagFilter = bean.getTagFitler();

            // Coordinates shown as "lat,lng", the same format addMyMarker writes.
            localNameTv.setText(locLatitude + "," + locLongitude);
            localObjectTv.setText(bean.getTagFitler());
            localVerifyEt.setText(bean.getHelloMsg());
            localPointEt.setText(bean.getLocAddress());
            if (locRadius != 0) {
                // The seek bar listener is already attached, so this call also sets radiusMeters to
                // progress * 20 and rewrites the label.
                seekbar.setProgress(TextShowUitls.preResult(bean.getLocRadius(), 2000));
                seekNumTv.setText(bean.getLocRadius() + "米");
            } else {
                // A zero radius puts the bar at its start and labels it 0米.
                seekbar.setProgress(0);
                seekNumTv.setText(bean.getLocRadius() + "米");
            }
            // Reassigned after setProgress so the exact stored radius is sent rather than the
            // progress * 20 value; e.g. a stored radius of 0 sends 0 even if the listener never
            // ran and the 1000 default was left.
            radiusMeters = bean.getLocRadius();
            id = bean.getId();
            LogUtils.i("ID为===" + id);

        }
        // In edit mode tagFilter becomes the label text just set; in add mode it takes whatever
        // the label starts with.
        checkState();
    }

    //权限对话框

    private void showDialogTipUserRequestPermission() {

        // Confirm asks the system for the permission; cancel closes the activity, as there is no
        // other path into the map without it.
        new AlarmDialog(this).builder()
                .setTitle("提示")
                .setMsg("需要开启定位权限")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startRequestPermission();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();

    }


    // 开始提交请求权限
    private void startRequestPermission() {
        // Request code 1 is the one onRequestPermissionsResult acts on.
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only for request 1 on API 23+ with a non-empty result; an empty result array does
        // nothing.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && grantResults.length > 0) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // False after a denial means the system prompt will not appear again, so the user
                // is sent toward settings; true is a plain denial and the screen closes.
                boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                if (!showRequestPermission) {//用户选择了拒绝并且不再提示我
                    showDialogTipUserGoToAppSettting();
                    LogUtils.e("APP", "等于  true");
                } else
                    finish();
            } else {//用户同意了权限申请
                // Same start-up as the granted path in initData.
                initStartView();
                init();
                LogUtils.e("APP", "不等于");
            }
        }

    }


    private void showDialogTipUserGoToAppSettting() {
        new AlarmDialog(this).builder()
                .setTitle("提示")
                .setMsg("需要手动开启定位权限")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();

    }

    // 跳转到设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 123 makes onActivityResult recheck the permission when the user comes back
        // from settings.
        startActivityForResult(intent, 123);
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        // The MapView needs onCreate before the map is used by init.
        map.onCreate(savedInstanceState);
        isEdit = getIntent().getBooleanExtra("edit", false);
        if (isEdit) {
            titlenameTv.setText("编辑任务");
            // Edit mode hides the run button, so only add mode reaches the right_tv branch of
            // onClick.
            rightTv.setVisibility(View.GONE);
            rightImg.setVisibility(View.GONE);
        } else {
            titlenameTv.setText("添加任务");
            rightTv.setText("执行任务");
            rightTv.setVisibility(View.VISIBLE);
            rightImg.setVisibility(View.GONE);
        }
        // Only coarse location is checked and requested.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showDialogTipUserRequestPermission();
        } else {
            initStartView();
            init();
        }
    }

    private void init() {

        // init can run more than once after a later grant; this check applies map settings once,
        // while a new GeocodeSearch and listeners are installed on every call.
        if (mAMap == null) {
            mAMap = map.getMap();
            mAMap.getUiSettings().setZoomGesturesEnabled(true);  // 设置地图是否可以手势缩放大小
            mAMap.getUiSettings().setScrollGesturesEnabled(true);
            mAMap.getUiSettings().setLogoPosition(2);
            mAMap.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示
            mAMap.getUiSettings().setZoomControlsEnabled(false);  //缩放
            mAMap.getUiSettings().setCompassEnabled(false); //指南针
        }
        // geocoderSearch must exist before addMyMarker below, which calls getAddress on it.
        geocoderSearch = new GeocodeSearch(this);
        mAMap.setOnCameraChangeListener(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        if (isEdit) {
            // Edit mode shows the stored point at zoom 18, the same zoom used when a new task's
            // location fix arrives.
            mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            addMyMarker(new LatLng(locLatitude, locLongitude));
        } else {
            // A new task starts at the device's position.
            location();
        }
    }

    //地图定位
    private void location() {
        GooleMapUtils.getInstence().init(this, new GooleMapUtils.GetGooleMapListener() {
            @Override
            public void onMapListener(String citycode, AMapLocation aMapLocation, boolean autoLocation) {
                // A fix lacking a city code or road is ignored and the camera stays where it was.
                if (!TextUtils.isEmpty(aMapLocation.getCityCode()) && !TextUtils.isEmpty(aMapLocation.getRoad())) {
                    mAMap.moveCamera(CameraUpdateFactory.zoomTo(18));
                    addMyMarker(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 is LocalQueryActivity from onClick; only resultCode 6 counts as a pick, and
        // it must carry a "poiItem" parcelable. addMyMarker needs init to have run.
        if (requestCode == 100 && resultCode == 6) {
            searchPonItem = data.getParcelableExtra("poiItem");
            LatLonPoint latLonPoint = searchPonItem.getLatLonPoint();
            addMyMarker(new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude()));
            // The reverse geocode started by addMyMarker replies later and, if it finds POIs, sets
            // this label to the first POI's title instead.
            localPointEt.setText(searchPonItem.getTitle());
            editQuery.setText(searchPonItem.getTitle());
        } else if (requestCode == 123 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Back from settings: still denied shows the request dialog again, granted runs the
            // normal start-up.
            int checkResult = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            if (checkResult != PackageManager.PERMISSION_GRANTED) {
                showDialogTipUserRequestPermission();
            } else {
                initStartView();
                init();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Copies latitude and longitude unchanged from the map type to the search-service type
     * RegeocodeQuery takes.
     */
    public LatLonPoint convertToLatLonPoint(LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }


    @OnClick({R.id.edit_query, R.id.map_location_iv, R.id.local_object_et, R.id.local_save_tv, R.id.back_img, R.id.right_tv, R.id.map_mark_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_query:
                // Request code 100 routes the picked place to onActivityResult.
                startActivityForResult(new Intent(this, LocalQueryActivity.class), 100);
                break;
            case R.id.map_location_iv:
                location();
                break;
            case R.id.local_object_et:
                // The callback uses only the first column index, e.g. options1 = 2 sets the label
                // and tagFilter to 全部.
                TimePickerViewUtil.getInstancei().getStringCityName(sexListData, this, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        localObjectTv.setText(sexListData.get(options1));
                        tagFilter = sexListData.get(options1);
                        checkBtn();
                    }
                });
                // Runs as the picker opens, before any choice; the callback runs checkBtn again
                // after a pick.
                checkBtn();
                break;

            case R.id.local_save_tv:
                // Save creates in add mode and updates task id in edit mode, without an account
                // check first, so deviceSid holds whatever an earlier check stored.
                status = 0;
                if (!isEdit) {
                    postAddTask();
                } else {
                    save();
                }
                break;
            case R.id.back_img:
                finish();
                break;


            case R.id.right_tv:
                // status 1 is sent later by postAddTask, once resultOk sees a successful account
                // check.
                status = 1;
                // Same three fields checkBtn tests; on failure a toast names the first empty one.
                if (!TextUtils.isEmpty(localNameEt.getText().toString()) && !TextUtils.isEmpty(localVerifyEt.getText().toString()) && !TextUtils.isEmpty(localObjectTv.getText().toString())) {
                    if (!TextUtils.isEmpty(wechatNumber)) {
                        // Account check tagged 1; resultOk stores deviceSid and then creates the
                        // task.
                        MyHttpClient.wechatAccount(this, wechatNumber, 1);
                    } else {
                        // With no stored number the user authorises first; a wechat_success event
                        // then starts the check.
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

    /**
     * Radius in meters sent with create and edit; the bar maps progress p to p * 20, so progress
     * 50 gives 1000.
     */
    int radiusMeters;
    //拖动进度条获取对象值
    SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // Label and value stay in step, e.g. progress 7 shows 140米 and sends 140.
            seekNumTv.setText(progress * 20 + "米");
            radiusMeters = progress * 20;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }

    };

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must follow the activity's resume and pause.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the MapView, the location helper, the view bindings and the EventBus
        // registration from initView.
        super.onDestroy();

        if (map != null)
            map.onDestroy();
        GooleMapUtils.getInstence().destory();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // When a drag or zoom settles, the map centre becomes the task point and a new address
        // lookup starts.
        LatLng curLatlng = cameraPosition.target;
        addMyMarker(curLatlng);
    }


    /**
     * 设置标记
     */

    private void addMyMarker(LatLng latlng) {
        if (mLocMarker != null) {
            mLocMarker.remove();
        }
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(latlng));

        locLatitude = latlng.latitude;
        locLongitude = latlng.longitude;

        localNameTv.setText(latlng.latitude + "," + latlng.longitude);
        getAddress(latlng);

    }


    /**
     * Delivered on the main thread; only "wechat_success" is handled. Id "1" carries a new number,
     * and any id then reruns the account check with the stored number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageSuccess(Event event) {
        if (event.getMsg().equals("wechat_success")) {
            if (event.getId().equals("1")) {
                wechatNumber = event.getName();
            }
            MyHttpClient.wechatAccount(this, wechatNumber, 1);
        }

    }

    @Override
    public void resultOk(String result, int requestId) {
        if (requestId == 1) {
            LogUtils.e("验证登录===" + result);
            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
            // Status 200 means authorised and data holds the device sid; any other status sends
            // the user to authorise.
            int code = jsonObject.get("status").getAsInt();
            if (code == 200) {
                deviceSid = jsonObject.get("data").getAsString();
                // Only add mode creates after a check; in edit mode the check just refreshes
                // deviceSid.
                if (!isEdit) {
                    postAddTask();
                }

            } else {
                Intent intent = new Intent(this, WechatAuthorityActivity.class);
                intent.putExtra("other_line", true);
                intent.putExtra("number", 1);
                startActivity(intent);
            }
        } else if (requestId == 2) {
            LogUtils.i("执行任务返回的是====" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            // Both 200 and 409 count as done: the message shows, listeners get "add_lock_success"
            // and the screen closes; 4001 sends the user to authorise.
            if (successData.getCode() == 200 || successData.getCode() == 409) {
                ToastUtil.showToast(this, successData.getMsg());
                EventBus.getDefault().post(new Event("add_lock_success"));
                finish();
            } else if (successData.getCode() == 4001) {
                Intent intent = new Intent(this, WechatAuthorityActivity.class);
                intent.putExtra("other_line", true);
                intent.putExtra("number", 1);
                startActivity(intent);
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }

        } else if (requestId == 3) {
            LogUtils.i("编辑暂存====" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            // Only 200 counts as a successful edit; anything else shows the server message and
            // keeps the screen open.
            if (successData.getCode() == 200) {
                ToastUtil.showToast(this, successData.getMsg());
                EventBus.getDefault().post(new Event("add_lock_success"));
                finish();
            } else
                ToastUtil.showToast(this, successData.getMsg());
        }
    }

    //执行任务
    private void postAddTask() {
        // Sends the current form: verification text, address label, coordinates, radiusMeters,
        // name, status and tagFilter, tagged 2 for resultOk.
        MyHttpClient.localNewTask(this, deviceSid, localVerifyEt.getText().toString(), localPointEt.getText().toString(), locLatitude, locLongitude, radiusMeters, localNameEt.getText().toString(), status, tagFilter, 2);
    }

    @Override
    public void failed(Exception e, int requestId) {
        // Any failed request, whatever its id, only shows a toast, so the user can retry from the
        // same screen.
        ToastUtil.showToast(this, "网络请求失败，请稍后重试");
    }

    //编辑任务
    private void save() {
        // Same values as create plus the edited task id, tagged 3 for resultOk.
        MyHttpClient.localEditTask(this, deviceSid, localVerifyEt.getText().toString(), localPointEt.getText().toString(), locLatitude, locLongitude, radiusMeters, localNameEt.getText().toString(), status, tagFilter, id, 3);
    }


    /**
     * Copies the current form text into fields.
     */
    private void checkState() {
        locTaskName = localNameEt.getText().toString();
        locAddress = localPointEt.getText().toString();
        tagFilter = localObjectTv.getText().toString();
        helloMsg = localVerifyEt.getText().toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called for changes in both the name and the verification fields.
        checkBtn();
    }

    private void checkBtn() {
        // Save is enabled only when name, verification text and object label are all non-empty;
        // the background switches along with the enabled state.
        if (!TextUtils.isEmpty(localNameEt.getText().toString()) && !TextUtils.isEmpty(localVerifyEt.getText().toString()) && !TextUtils.isEmpty(localObjectTv.getText().toString())) {
            localSaveTv.setBackgroundResource(R.drawable.button_bg);
            localSaveTv.setEnabled(true);
        } else {
            localSaveTv.setBackgroundResource(R.drawable.button_cancel);
            localSaveTv.setEnabled(false);
        }

    }

    //地图查询到地址
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code; any other code, or a reply with no formatted address, only
        // logs.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                List<PoiItem> poiList = regeocodeAddress.getPois();
                // The loop only logs each POI's details.
                for (int i = 0; i < poiList.size(); i++) {
                    PoiItem poiItem = poiList.get(i);
                    //获取POI点的名称
                    String poiName = poiItem.getTitle();
                    String distance = poiItem.getDistance() + "";
                    String adName = poiItem.getAdName();
                    String tel = poiItem.getTel();
                    String businessArea = poiItem.getBusinessArea();
                    String snippet = poiItem.getSnippet();
                    String outDoorDirection = poiItem.getDirection();
                    String typdDes = poiItem.getTypeDes();


                    LogUtils.d("APP", "Title=" + poiName + ",Distance=" + distance + ",AdName=" + adName + ",Tel" + tel
                            + ",BusinessArea=" + businessArea + ",Snippet=" + snippet + ",Direction" + outDoorDirection + ",TypeDes" + typdDes);

                }
                // An empty POI list keeps the previous address label.
                if (!poiList.isEmpty()) {
                    localPointEt.setText(poiList.get(0).getTitle());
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

    /**
     * Starts an asynchronous reverse geocode within 200 meters of the point using AMap
     * coordinates; the reply arrives in onRegeocodeSearched.
     */
    public void getAddress(final LatLng latLonPoint) {

        // 质点，以及获取附近的范围。i:数字范围，float
        RegeocodeQuery query = new RegeocodeQuery(convertToLatLonPoint(latLonPoint), 200, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);

    }

}
