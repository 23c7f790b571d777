/*
 * Shows a customer's attributes and activity figures for the "id" passed in the launching Intent.
 * initView sets up the header and a loading dialog. initData sends an attribute request (type 1)
 * and a liveness request (type 2), and resultOk and failed branch on that type to fill the two
 * attribute grids, the name and the liveness counts. An EventBus "AddCustomerData" message
 * re-sends both requests; the EventBus registration made in initView is undone in onDestroy. The
 * header's right-hand text opens an edit screen, and the more-info row toggles a second grid.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CustomerInfoAdapter;
import com.fenrono.oem.adapter.CustomerUncommonAttrListAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CustomerData;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.MyGridView;
import com.fenrono.oem.view.SweetAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
    private Intent intent;
    /**
     * Loading dialog shown in initView; only a type 1 response or a type 1 failure dismisses it.
     */
    private SweetAlertDialog sweetAlertDialog;
    private CustomerInfoAdapter infoAdapter;
    private CustomerUncommonAttrListAdapter customerUncommonAttrListAdapter;
    private CustomerData customerData;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<FunctionPermissionData.DataBeanX.DataBean>();
    /**
     * true while the extra-attributes grid is hidden; the next tap on the more-info row shows the
     * grid and flips this to false.
     */
    private boolean isVisible;
    private List<CustomerData.DataBean.CommonAttrListBean> commonAttrList = new ArrayList<>();
    private List<CustomerData.DataBean.UncommonAttrListBean> unCommonAttrList = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_detailinfo);
        ButterKnife.bind(this);
        // Registration lets onMessageEvent receive posts; onDestroy unregisters, and the two calls
        // must stay paired.
        EventBus.getDefault().register(this);

        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        // The edit text is shown only when the permission level for "cust" is 2 or lower; any
        // higher value hides it.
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
        sweetAlertDialog = new SweetAlertDialog(this);
        sweetAlertDialog.setTitleText("请稍后");
        sweetAlertDialog.show();
        intent = getIntent();
        // Loads the head image URL extra, falling back to the customer_client drawable while
        // loading or on error.
        Glide.with(mContext).load(intent.getStringExtra("weixinHeadImgUrl"))
                .placeholder(R.drawable.customer_client).error(R.drawable.customer_client).into(personImg);
        isVisible = true;
        downUpImg.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_down));
        detailMoreinfoGv.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both requests use the same "id" extra, which is 0 when absent; the last argument is the
        // type that resultOk and failed switch on.
        MyHttpClient.CustomerAttribute(this, intent.getIntExtra("id", 0), 1);//详细信息
        MyHttpClient.CustomerLiveness(this, intent.getIntExtra("id", 0), 2);//活跃度

    }

    @OnClick({R.id.back_img, R.id.right_tv, R.id.detail_moreinfo_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                // Posts an Event carrying "AddCustomerDatas" on the default bus after calling
                // finish.
                EventBus.getDefault().post(new Event("AddCustomerDatas"));
                break;
            case R.id.right_tv:
                Intent intents = new Intent(this, AddorEditCustomerActivity.class);
                intents.putExtra("id", intent.getIntExtra("id", 0));
                // Hands the customer id and status 2 to AddorEditCustomerActivity.
                intents.putExtra("status", 2);
                startActivity(intents);
                break;
            case R.id.detail_moreinfo_rl:
                if (isVisible) {
                    downUpImg.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_up));
                    detailMoreinfoGv.setVisibility(View.VISIBLE);
                    isVisible = false;
                } else if (isVisible == false) {
                    downUpImg.setImageDrawable(getResources().getDrawable(R.drawable.customer_arrow_down));
                    detailMoreinfoGv.setVisibility(View.GONE);
                    isVisible = true;
                }
                break;
        }
    }

    @Override
    public void resultOk(String json, int type) {
        // Both response types are parsed into CustomerData and stored in customerData, so a type 2
        // response replaces whatever a type 1 response left there.
        customerData = new Gson().fromJson(json, CustomerData.class);
        if (type == 1) {
            LogUtils.e("详情展示：" + json);
            if (customerData.getCode() == 200) {
                sweetAlertDialog.dismiss();
                unCommonAttrList = customerData.getData().getUncommonAttrList();
                commonAttrList = customerData.getData().getCommonAttrList();
                // Sets nameTv from the "name" entry and drops both "name" and "wx_head_img_uri" so
                // the grid lists neither; e.g. [name, wx_head_img_uri, phone] loses index 0 twice,
                // then keeps phone at index 0.
                for (int i = 0; i < commonAttrList.size(); i++) {
                    if (commonAttrList.get(i).getAttrKey().equals("name")) {
                        nameTv.setText(commonAttrList.get(i).getContentvalue());
                    }
                    if (commonAttrList.get(i).getAttrKey().equals("name") || commonAttrList.get(i).getAttrKey().equals("wx_head_img_uri")) {
                        commonAttrList.remove(i);
                        // re-check the element that moved into this index
                        i--;
                    }
                }
                // Applies the same filtering to the uncommon list; a "name" entry here overwrites
                // the name set from the common list.
                for (int i = 0; i < unCommonAttrList.size(); i++) {
                    if (unCommonAttrList.get(i).getAttrKey().equals("name")) {
                        nameTv.setText(unCommonAttrList.get(i).getContentvalue());
                    }
                    if (unCommonAttrList.get(i).getAttrKey().equals("name") || unCommonAttrList.get(i).getAttrKey().equals("wx_head_img_uri")) {
                        unCommonAttrList.remove(i);
                        // re-check the element that moved into this index
                        i--;
                    }
                }

                // New adapters are built on every successful load, so a reload replaces what the
                // grids show.
                infoAdapter = new CustomerInfoAdapter(this, commonAttrList);
                detailInfoGv.setAdapter(infoAdapter);

                customerUncommonAttrListAdapter = new CustomerUncommonAttrListAdapter(this, unCommonAttrList);
                detailMoreinfoGv.setAdapter(customerUncommonAttrListAdapter);
            } else {
                // A non-200 code closes the dialog and shows the server's message.
                sweetAlertDialog.dismiss();
                ToastUtil.showToast(this, customerData.getMsg());
            }

        } else if (type == 2) {
            LogUtils.e("活跃度展示：" + json);
            // The liveness figures are set only when the response carries data; otherwise the
            // views keep their current text.
            if (customerData.getData() != null) {
                vitalityNumberTv.setText(customerData.getData().getThirtyLiveness());
                dayTv.setText(customerData.getData().getLiveness());

            }

        }

    }

    @Override
    public void failed(Exception e, int type) {
        // Only the attribute request dismisses the dialog and shows a network error toast; a
        // failed liveness request leaves the screen unchanged.
        if (type == 1) {
            sweetAlertDialog.dismiss();
            ToastUtil.showToast(this, "网络异常，请稍后重试");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Runs on the main thread and matches only the exact string "AddCustomerData"; it then
        // empties both lists and sends the same two requests as initData.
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
        // Unbinding clears the view fields, and unregistering stops further EventBus deliveries to
        // this activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }
}
