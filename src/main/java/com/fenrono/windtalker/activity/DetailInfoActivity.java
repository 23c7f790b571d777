/*
 * Shows one customer's attributes and activity figures for the id passed in the "id" intent extra,
 * with the avatar loaded from the "weixinHeadImgUrl" extra. initView builds the header, shows the
 * edit button only when the stored "cust" function permission level is 2 or lower, and opens a
 * wait dialog. initData then sends two requests whose answers share resultOk and are told apart by
 * type: 1 for attributes, 2 for activity figures. Attributes fill a main grid and a collapsible
 * "more" grid, after the name has been shown and the name and head-image entries removed. An
 * "AddCustomerData" EventBus message reloads both requests.
 */
package com.fenrono.windtalker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.CustomerInfoAdapter;
import com.fenrono.windtalker.adapter.CustomerUncommonAttrListAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CustomerData;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.MyGridView;
import com.fenrono.windtalker.view.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:详细信息
 */

public class DetailInfoActivity extends BaseActivity implements MyHttpResult {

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
    @Bind(R.id.person_img)
    ImageView personImg;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.vitality_tv)
    TextView vitalityTv;
    @Bind(R.id.vitality_number_tv)
    TextView vitalityNumberTv;
    @Bind(R.id.vitality_day_tv)
    TextView vitalityDayTv;
    @Bind(R.id.day_tv)
    TextView dayTv;
    @Bind(R.id.detail_info_gv)
    MyGridView detailInfoGv;
    @Bind(R.id.down_up_img)
    ImageView downUpImg;
    @Bind(R.id.detail_moreinfo_rl)
    RelativeLayout detailMoreinfoRl;
    @Bind(R.id.detail_moreinfo_gv)
    MyGridView detailMoreinfoGv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    /**
     * Kept so that every request, including reloads from the event handler, reads the same "id"
     * extra.
     */
    private Intent intent;
    /**
     * Overwritten by every response of either type, so it only ever holds the latest one.
     */
    private CustomerData customerData;
    private List<CustomerData.DataBean.CommonAttrListBean> commonAttrList;
    private List<CustomerData.DataBean.UncommonAttrListBean> unCommonAttrList;
    /**
     * True while the "more" grid is hidden and the arrow points down; each tap on the row flips
     * it.
     */
    private boolean isVisible;
    private CustomerInfoAdapter infoAdapter;
    private CustomerUncommonAttrListAdapter customerUncommonAttrListAdapter;
    private SweetAlertDialog sweetAlertDialog;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_detailinfo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        commonAttrList = new ArrayList<>();
        unCommonAttrList = new ArrayList<>();
        functionPermissionList = new ArrayList<>();
        // The empty list created just above is replaced at once by the list stored under
        // "functionPermissionDataList".
        functionPermissionList = com.fenrono.windtalker.util.SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        // A level of 2 or lower for "cust" shows the edit text; any higher level removes it from
        // the layout.
        if (PermissionUtil.getFunctionPermission("cust", functionPermissionList) <= 2) {
            rightTv.setText("编辑");
        } else {
            rightTv.setVisibility(View.GONE);
        }
        rightImg.setVisibility(View.GONE);
        titlenameTv.setText("详细信息");
        allReLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        backImg.setImageResource(R.drawable.nav_return_w);
        titlenameTv.setTextColor(getResources().getColor(R.color.white));
        rightTv.setTextColor(getResources().getColor(R.color.white));


        vitalityTv.setText("最近30天活跃度:");
        vitalityDayTv.setText("累计活跃度:");

        // The dialog is dismissed when the type 1 response arrives, whatever its code, or when the
        // type 1 request fails.
        sweetAlertDialog = new SweetAlertDialog(this);
        sweetAlertDialog.setTitleText("请稍后");
        sweetAlertDialog.show();
        intent = getIntent();

        // The placeholder is shown while the image loads, and the same drawable is used if the
        // load fails.
        Glide.with((Context) mContext).load(intent.getStringExtra("weixinHeadImgUrl"))
                .placeholder(R.drawable.customer_client)
                .error(R.drawable.customer_client)
                .into(personImg);

        // The screen opens with the extra attributes collapsed.
        isVisible = true;
        downUpImg.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_down));
        detailMoreinfoGv.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both requests report to this activity; the types 1 and 2 tell resultOk how to read each
        // answer, and they may arrive in either order.
        MyHttpClient.CustomerAttribute(this, intent.getIntExtra("id", 0), 1);
        MyHttpClient.CustomerLiveness(this, intent.getIntExtra("id", 0), 2);
    }

    @OnClick({R.id.back_img, R.id.right_tv, R.id.detail_moreinfo_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                // This message, "AddCustomerDatas", is for other subscribers; this activity's own
                // handler only reacts to "AddCustomerData".
                EventBus.getDefault().post(new Event("AddCustomerDatas"));
                break;
            case R.id.right_tv:
                // Status 2 is passed with the same customer id when opening the add-or-edit
                // screen.
                Intent intents = new Intent(DetailInfoActivity.this, AddorEditCustomerActivity.class);
                intents.putExtra("id", intent.getIntExtra("id", 0));
                intents.putExtra("status", 2);
                startActivity(intents);
                break;
            //显示或隐藏更多信息栏
            case R.id.detail_moreinfo_rl:
                if (isVisible) {
                    downUpImg.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_up));
                    detailMoreinfoGv.setVisibility(View.VISIBLE);
                    isVisible = false;
                } else if (!isVisible) {
                    downUpImg.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_down));
                    detailMoreinfoGv.setVisibility(View.GONE);
                    isVisible = true;
                }
                break;
        }
    }

    @Override
    public void resultOk(String json, int type) {
        // Both response types are parsed into the same CustomerData class before type is checked.
        customerData = new Gson().fromJson(json, CustomerData.class);
        if (type == 1) {
            LogUtils.e("详情展示：" + json);
            if (customerData.getCode() == 200) {
                sweetAlertDialog.dismiss();
                unCommonAttrList = customerData.getData().getUncommonAttrList();
                commonAttrList = customerData.getData().getCommonAttrList();
                // Items are removed during the loop, so j is stepped back to check the item that
                // moved into the freed slot. For example, with [name, phone], name is shown and
                // removed, j becomes -1 and then 0, and phone is checked next.
                for (int j = 0; j < commonAttrList.size(); j++) {
                    if (commonAttrList.get(j).getAttrKey().equals("name")) {
                        nameTv.setText(commonAttrList.get(j).getContentvalue());
                    }
                    if (commonAttrList.get(j).getAttrKey().equals("name") || commonAttrList.get(j).getAttrKey().equals("wx_head_img_uri")) {
                        commonAttrList.remove(j);
                        j--;
                    }

                }
                // Same removal walk over the extra attributes; a name found here overwrites one
                // set from the common list.
                for (int k = 0; k < unCommonAttrList.size(); k++) {
                    if (unCommonAttrList.get(k).getAttrKey().equals("name")) {
                        nameTv.setText(unCommonAttrList.get(k).getContentvalue());
                    }
                    if (unCommonAttrList.get(k).getAttrKey().equals("name") || unCommonAttrList.get(k).getAttrKey().equals("wx_head_img_uri")) {
                        unCommonAttrList.remove(k);
                        k--;
                    }
                }
                // New adapters are made on every successful answer, so a reload replaces both
                // grids' contents.
                infoAdapter = new CustomerInfoAdapter(this, commonAttrList);
                detailInfoGv.setAdapter(infoAdapter);
                customerUncommonAttrListAdapter = new CustomerUncommonAttrListAdapter(this, unCommonAttrList);
                detailMoreinfoGv.setAdapter(customerUncommonAttrListAdapter);
            } else {
                sweetAlertDialog.dismiss();
                ToastUtil.showToast(this, customerData.getMsg());
            }
        } else
            // 2是活跃度显示
            if (type == 2) {
                LogUtils.e("活跃度展示：" + json);
                // Activity figures are only shown when the answer carries a data object; otherwise
                // the text views keep their old values.
                if (customerData.getData() != null) {
                    vitalityNumberTv.setText(customerData.getData().getThirtyLiveness());
                    dayTv.setText(customerData.getData().getLiveness());
                }
            }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only attribute failures close the dialog and show a toast; a failed activity request
        // leaves the screen unchanged.
        if (type == 1) {
            sweetAlertDialog.dismiss();
            ToastUtil.showToast(this, "加载失败");
        }
    }


    //这里是更新顾客详情
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Empties the lists the grids currently show, then sends both requests again; resultOk
        // later installs fresh lists and adapters.
        if (event.getMsg().equals("AddCustomerData")) {
            if (unCommonAttrList.size() != 0) {
                unCommonAttrList.clear();
            }
            if (commonAttrList.size() != 0) {
                commonAttrList.clear();
            }

            MyHttpClient.CustomerAttribute(this, intent.getIntExtra("id", 0), 1);
            MyHttpClient.CustomerLiveness(this, intent.getIntExtra("id", 0), 2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
