/*
 * Shows one customer's details: a header with avatar and two activity figures, a set of attribute
 * rows, and three tab pages held in a ViewPager. initView binds views, registers with EventBus and
 * builds the pager with its three fragments. initData then reads the customer id, name and avatar
 * URL from the launching Intent, passes them to the fragments and starts two requests whose
 * results resultOk and failed tell apart by code 1 (CustomerAttribute) and 2 (CustomerLiveness).
 * Tab state is held in three places that onClick and onPageSelected keep in step: the pager page,
 * the selected tab text with its indicator view, and the right button's label, which onClick reads
 * back to decide what that button opens. An "AddCustomerDatas" event repeats both requests, and
 * onDestroy unbinds, unregisters and closes the dialog.
 */
package com.fenrono.windtalker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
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
import com.fenrono.windtalker.adapter.CustomerDetailsAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.fragment.EventFragment;
import com.fenrono.windtalker.fragment.InterfixFragment;
import com.fenrono.windtalker.fragment.TaskFragment;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.CustomerData;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.PersonInfoData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.SweetAlertDialog;
import com.liji.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MyHttpResult to receive both request callbacks, and OnPageChangeListener so that
 * swipes update the same tab state as taps.
 */
public class CustomerDeatilsActivity extends BaseActivity implements MyHttpResult,ViewPager.OnPageChangeListener {


    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.customer_view_page)
    ViewPager customerViewPager;//客户详情viewPager
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.person_img)
    CircleImageView personImg;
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
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.cus_interfix_tv)
    TextView cusInterfixTv;//客户关联 文本
    @Bind(R.id.cus_interfix_rl)
    RelativeLayout cusInterfixRl;//客户关联
    @Bind(R.id.cus_event_tv)
    TextView cusEventTv;//客户动态 文本
    @Bind(R.id.cus_event_rl)
    RelativeLayout cusEventRl;//客户动态
    @Bind(R.id.cus_task_tv)
    TextView cusTaskTv;//客户任务 文本
    @Bind(R.id.cus_task_rl)
    RelativeLayout cusTaskRl;//客户任务
    /**
     * One indicator view per tab. After each tab change in onClick or onPageSelected, exactly one
     * of the three is VISIBLE.
     */
    @Bind(R.id.correlation_view)
    View correlationView;
    @Bind(R.id.event_view)
    View eventView;
    @Bind(R.id.task_view)
    View taskView;

    /**
     * Page order is fixed by insertion in initView: index 0 is InterfixFragment, 1 is
     * EventFragment and 2 is TaskFragment. The page numbers used in onClick, onPageSelected and
     * getIntentData all rely on this order.
     */
    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();//客户详情fragment
    FragmentManager fragmentManager;//客户详情fragment管理
    CustomerDetailsAdapter detailsAdapter;//客户详情适配器

    /**
     * 自定义字段名称
     */
    private List<String> newCustomerList = new ArrayList<>();
    /**
     * 自定义字段数据
     */
    private List<String> newCustomerDataList = new ArrayList<>();
    /**
     * name, id and weixinHeadImgUrl are read from the launching Intent in getIntentData and passed
     * on to the screens opened from onClick.
     */
    private String name;
    private int id;
    private String weixinHeadImgUrl;
    private int jj;
    /**
     * Holds whichever response was parsed last, attribute or liveness, because resultOk reassigns
     * it on every callback.
     */
    private CustomerData customerData;
    /**
     * The loading dialog is shown in initData. Any tag-1 outcome (success, error code or failure)
     * dismisses it, and onDestroy dismisses it if it is still showing.
     */
    private SweetAlertDialog sweetAlertDialog;
    /**
     * Both permission lists are replaced in initView by lists read through SavePerMissionDataUtil.
     * The right-button checks in onClick are evaluated against functionPermissionList.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    private List<PersonInfoData.DataBean.SysResListBean> permissionList = new ArrayList<>();

    /**
     * Binding must come before every view access below, and the fragments must be added here
     * before getIntentData sets their arguments by index, so this has to run before initData.
     */
    @Override
    public void initView() {
        setContentView(R.layout.customer_details_activity);
        ButterKnife.bind(this);
        // This registration is paired with unregister in onDestroy, so onMessageEvent stops
        // receiving events once the screen is destroyed.
        EventBus.getDefault().register(this);
        titlenameTv.setText("客户详情");
        backImg.setImageResource(R.drawable.nav_return_w);
        titlenameTv.setTextColor(getResources().getColor(R.color.white));
        allReLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Starts with the first tab selected and the right button labelled for page 0, matching
        // the pager's starting page.
        cusInterfixTv.setSelected(true);
        cusEventTv.setSelected(false);
        cusTaskTv.setSelected(false);
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(getResources().getColor(R.color.white));
        rightTv.setText("客户画像");
        fragmentArrayList.add(new InterfixFragment());
        fragmentArrayList.add(new EventFragment());
        fragmentArrayList.add(new TaskFragment());
        // Each list is looked up under its own key; the two keys differ.
        permissionList = SavePerMissionDataUtil.getList(this, "permissList");
        functionPermissionList = SavePerMissionDataUtil.getList(this,"functionPermissionDataList");
        fragmentManager = getSupportFragmentManager();
        // The adapter gets the same list object, so its pages are exactly the three fragments
        // added above.
        detailsAdapter = new CustomerDetailsAdapter(fragmentManager, fragmentArrayList);
        customerViewPager.setCurrentItem(0);
        customerViewPager.setOnPageChangeListener(this);
        customerViewPager.setAdapter(detailsAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The Intent is read first because both requests need id. Without an "id" extra, the
        // default 0 is sent.
        getIntentData();
        vitalityTv.setText("最近30天活跃度:");
        vitalityDayTv.setText("累计活跃度:");
        // The dialog is created and shown before the requests start, so a tag-1 result or failure
        // always finds a dialog to dismiss.
        sweetAlertDialog = new SweetAlertDialog(this);
        sweetAlertDialog.setTitleText("请稍后");
        sweetAlertDialog.show();
        // The last argument of each call is the value resultOk and failed branch on: 2 for
        // CustomerLiveness and 1 for CustomerAttribute.
        MyHttpClient.CustomerLiveness(this, id, 2);
        MyHttpClient.CustomerAttribute(this, id, 1);
        jj++;
    }

    /**
     * Besides storing the extras, this starts the avatar load and gives the same id and name to
     * all three fragments. It therefore needs personImg bound and fragmentArrayList filled.
     */
    public void getIntentData() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getIntExtra("id", 0);
        weixinHeadImgUrl = intent.getStringExtra("weixinHeadImgUrl");
        // Glide shows the customer_client drawable while the avatar loads and also when the load
        // fails.
        Glide.with((Context) mContext)
                .load(weixinHeadImgUrl)
                .placeholder(R.drawable.customer_client)
                .error(R.drawable.customer_client)
                .into(personImg);

        // One Bundle carrying id and name is shared by the fragments at indices 0, 1 and 2.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name",name);

        fragmentArrayList.get(0).setArguments(bundle);
        fragmentArrayList.get(1).setArguments(bundle);
        fragmentArrayList.get(2).setArguments(bundle);
    }

    @Override
    public void resultOk(String result, int code) {
        // Both responses are parsed into CustomerData before code is checked, so both response
        // shapes have to fit that class.
        customerData = new Gson().fromJson(result, CustomerData.class);
        if (code == 1) {
            LogUtils.e("详情展示：" + result);
            // Only a body with code 200 fills the attribute views. Any other code dismisses the
            // dialog and shows the server's msg as a toast.
            if (customerData.getCode() == 200) {
                sweetAlertDialog.dismiss();
                // Uncommon attributes are appended before common ones. Each key goes into
                // newCustomerList and its value goes into newCustomerDataList at the same index,
                // so the two lists stay index-aligned.
                for(int i=0;i<customerData.getData().getUncommonAttrList().size();i++){
                    newCustomerList.add(customerData.getData().getUncommonAttrList().get(i).getAttrKey());
                    newCustomerDataList.add(customerData.getData().getUncommonAttrList().get(i).getContentvalue());
                }
                for(int i=0;i<customerData.getData().getCommonAttrList().size();i++){
                    newCustomerList.add(customerData.getData().getCommonAttrList().get(i).getAttrKey());
                    newCustomerDataList.add(customerData.getData().getCommonAttrList().get(i).getContentvalue());
                }
                // Each recognised key writes its view, and the scan runs in list order. A key
                // present in both groups therefore ends up showing the later, common value: sex=A
                // in uncommon and sex=B in common leaves sexTv showing B. Unrecognised keys are
                // skipped.
                for (int i = 0; i < newCustomerList.size(); i++) {
                    // The name check is a separate if rather than part of the chain below. Since
                    // "name" equals none of the later keys, the outcome is the same.
                    if (newCustomerList.get(i).equals("name")){
                        nameTv.setText(newCustomerDataList.get(i));
                    }
                    if (newCustomerList.get(i).equals("sex")) {
                        sexTv.setText(newCustomerDataList.get(i));
                    } else if (newCustomerList.get(i).equals("age_group")) {
                        ageTv.setText(newCustomerDataList.get(i));
                    } else if (newCustomerList.get(i).equals("source")) {
                        fromTv.setText(newCustomerDataList.get(i));
                    } else if (newCustomerList.get(i).equals("type")) {
                        typeTv.setText(newCustomerDataList.get(i));
                    } else if (newCustomerList.get(i).equals("mobile")) {
                        // A null mobile leaves phoneTv unchanged. A value containing '*', such as
                        // 138****0000, shows the fixed label instead of the digits.
                        if (newCustomerDataList.get(i) != null) {
                            if (newCustomerDataList.get(i).contains("*")){
                                phoneTv.setText("已加密");
                            }else {
                                phoneTv.setText(newCustomerDataList.get(i));
                            }

                        }
                    } else if (newCustomerList.get(i).equals("weixin_id")) {
                        weixinTv.setText(newCustomerDataList.get(i));
                    } else if (newCustomerList.get(i).equals("weixin_nice_name")) {
                        weixNameTv.setText(newCustomerDataList.get(i));
                    } else if (newCustomerList.get(i).equals("qq")) {
                        qqTv.setText(newCustomerDataList.get(i));
                    } else if (newCustomerList.get(i).equals("email")) {
                        emailTv.setText(newCustomerDataList.get(i));
                    }
                }
                // Stage and last-touch time come from their own fields rather than from the
                // attribute lists. With no last event, touchTv keeps its previous text.
                stageTv.setText(customerData.getData().getStageName());
                if (customerData.getData().getLastEvent() != null) {
                    touchTv.setText(customerData.getData().getLastEvent().getShowEventTime());
                }

            } else {
                sweetAlertDialog.dismiss();
                ToastUtil.showToast(this, customerData.getMsg());
            }
        } else if (code == 2) {
            // For tag 2 the two activity figures are written whenever data is present. This branch
            // never touches the dialog.
            LogUtils.e("活跃度展示：" + result);
            if (customerData.getData() != null) {
                vitalityNumberTv.setText(customerData.getData().getThirtyLiveness());
                dayTv.setText(customerData.getData().getLiveness());

            }
        }
    }

    @Override
    public void failed(Exception e, int code) {
        // Only the attribute request (code 1) owns the loading dialog; a liveness failure alone
        // shows nothing, so one lost connection gives one toast.
        if (code == 1) {
            sweetAlertDialog.dismiss();
            ToastUtil.showToast(this, "网络请求失败");
        }

    }

    /**
     * These six ids match the listeners set by the view binder, and the switch tells them apart by
     * view.getId().
     */
    @OnClick({R.id.cust_moreInfo_img,R.id.cus_interfix_rl, R.id.cus_event_rl, R.id.cus_task_rl, R.id.back_img,R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cust_moreInfo_img://更多信息
                // Opens DetailInfoActivity with the same three extras this screen received.
                Intent detailIntent = new Intent(this, DetailInfoActivity.class);
                detailIntent.putExtra("id", id);
                detailIntent.putExtra("name", name);
                detailIntent.putExtra("weixinHeadImgUrl", weixinHeadImgUrl);
                startActivity(detailIntent);
                break;
            case R.id.cus_interfix_rl:
                // When the page actually changes, setCurrentItem also fires onPageSelected, which
                // repeats this UI update. Both paths must set the same state for each page.
                customerViewPager.setCurrentItem(0);
                cusInterfixTv.setSelected(true);
                cusEventTv.setSelected(false);
                cusTaskTv.setSelected(false);
                correlationView.setVisibility(View.VISIBLE);
                eventView.setVisibility(View.GONE);
                taskView.setVisibility(View.GONE);
                rightTv.setVisibility(View.VISIBLE);
                rightTv.setTextColor(getResources().getColor(R.color.white));
                rightTv.setText("客户画像");
                break;
            case R.id.cus_event_rl:
                customerViewPager.setCurrentItem(1);
                cusEventTv.setSelected(true);
                cusInterfixTv.setSelected(false);
                cusTaskTv.setSelected(false);
                correlationView.setVisibility(View.GONE);
                eventView.setVisibility(View.VISIBLE);
                taskView.setVisibility(View.GONE);
                rightTv.setVisibility(View.VISIBLE);
                rightTv.setTextColor(getResources().getColor(R.color.white));
                rightTv.setText("关联事件");
                break;
            case R.id.cus_task_rl:
                // The task tab needs the "task" menu permission. Without it the pager stays on its
                // page and only a toast is shown.
                if (PermissionUtil.getAllMenuPermission("task")){
                    customerViewPager.setCurrentItem(2);
                    cusInterfixTv.setSelected(false);
                    cusEventTv.setSelected(false);
                    cusTaskTv.setSelected(true);
                    correlationView.setVisibility(View.GONE);
                    eventView.setVisibility(View.GONE);
                    taskView.setVisibility(View.VISIBLE);
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setTextColor(getResources().getColor(R.color.white));
                    rightTv.setText("新建任务");
                }else {
                    ToastUtil.showToast(this,"您没有操作权限");
                }
                break;
            case R.id.back_img:
                // Closing the screen leads to onDestroy, which does the cleanup.
                finish();
                break;
            case R.id.right_tv:
                // The right button has no state of its own; its current text, set by the tab code,
                // decides the action. The strings compared here must match exactly those assigned
                // in initView, onClick and onPageSelected.
                String s = rightTv.getText().toString();
                if (s.equals("客户画像")) {
                    // The portrait screen opens only when getFunctionPermission returns at most 4
                    // for "custPortrait" and id lies in 1..27. For example, id 5 opens it, while
                    // id 30 or the default 0 shows a toast.
                    if (PermissionUtil.getFunctionPermission("custPortrait", functionPermissionList)<=4){
                        if (id >= 1 && id <= 27) {
                            Intent intent = new Intent(this, CustPortrayalActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(this, "暂无客户画像");
                        }
                    }else {
                        ToastUtil.showToast(this,"您没有操作权限");
                    }

                } else if (s.equals("关联事件")) {
                    // Opening AddEventActivity has no permission check here; only the customer id
                    // is passed.
                    Intent intent = new Intent(this, AddEventActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }else if (s.equals("新建任务")){
                    // Creating a task needs a "task" function value of at most 3. The new task is
                    // pre-filled with this customer's name and id, plus taskType 1 and status 2.
                    if (PermissionUtil.getFunctionPermission("task", functionPermissionList)<=3){
                        Intent intent = new Intent(this, AddTaskActivity.class);
                        intent.putExtra("taskType", 1);
                        intent.putExtra("status", 2);
                        intent.putExtra("taskCustomer", name);
                        intent.putExtra("taskCustId", id);
                        startActivity(intent);
                    }else {
                        ToastUtil.showToast(this,"您没有操作权限");
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Runs for swipes as well as for setCurrentItem calls that change the page, keeping
     * indicators, tab selection and the right button label in step with the page.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            correlationView.setVisibility(View.VISIBLE);
            eventView.setVisibility(View.GONE);
            taskView.setVisibility(View.GONE);
            cusInterfixTv.setSelected(true);
            cusEventTv.setSelected(false);
            cusTaskTv.setSelected(false);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.white));
            rightTv.setText("客户画像");
        } else if (position == 1) {
            correlationView.setVisibility(View.GONE);
            eventView.setVisibility(View.VISIBLE);
            taskView.setVisibility(View.GONE);
            cusInterfixTv.setSelected(false);
            cusEventTv.setSelected(true);
            cusTaskTv.setSelected(false);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.white));
            rightTv.setText("关联事件");
        } else if (position == 2 && !PermissionUtil.getAllMenuPermission("task")) {
            ToastUtil.showToast(this,"您没有操作权限");
            customerViewPager.setCurrentItem(1);
        } else if (position == 2) {
            correlationView.setVisibility(View.GONE);
            eventView.setVisibility(View.GONE);
            taskView.setVisibility(View.VISIBLE);
            cusInterfixTv.setSelected(false);
            cusEventTv.setSelected(false);
            cusTaskTv.setSelected(true);
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.white));
            rightTv.setText("新建任务");
        }
    }


    /**
     * MAIN delivery keeps this handler on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Unlike initData, this refresh shows no loading dialog. A tag-1 result still calls
        // dismiss on the dialog created earlier.
        if (event.getMsg().equals("AddCustomerDatas")) {
            //刷新客户数据
            MyHttpClient.CustomerLiveness(this, id, 2);
            MyHttpClient.CustomerAttribute(this, id, 1);
        }
    }

    /**
     * 客户详情字段
     */
    @Bind(R.id.sex_tv)
    TextView sexTv;
    /**
     * sexTv through emailTv receive attribute values in resultOk, while stageTv and touchTv are
     * filled from separate fields of the same response.
     */
    @Bind(R.id.age_tv)
    TextView ageTv;
    @Bind(R.id.stage_tv)
    TextView stageTv;
    @Bind(R.id.from_tv)
    TextView fromTv;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.touch_tv)
    TextView touchTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.weixin_tv)
    TextView weixinTv;
    @Bind(R.id.weix_name_tv)
    TextView weixNameTv;
    @Bind(R.id.qq_tv)
    TextView qqTv;
    @Bind(R.id.email_tv)
    TextView emailTv;
    @Bind(R.id.customersex_tv)
    TextView customersexTv;
    @Bind(R.id.customerage_tv)
    TextView customerageTv;
    @Bind(R.id.customerstage_tv)
    TextView customerstageTv;
    @Bind(R.id.customerfrom_tv)
    TextView customerfromTv;
    @Bind(R.id.customertype_tv)
    TextView customertypeTv;
    @Bind(R.id.customertouch_tv)
    TextView customertouchTv;
    @Bind(R.id.customerphone_tv)
    TextView customerphoneTv;
    @Bind(R.id.customerweixin_tv)
    TextView customerweixinTv;
    @Bind(R.id.customerweix_name_tv)
    TextView customerweixNameTv;
    @Bind(R.id.customerqq_tv)
    TextView customerqqTv;
    @Bind(R.id.customeremail_tv)
    TextView customeremailTv;
    @Bind(R.id.cust_moreInfo_img)
    ImageView custMoreInfoImg;
    @Bind(R.id.collaps)
    CollapsingToolbarLayout collaps;



    @Override
    protected void onDestroy() {
        // super.onDestroy() runs first. Then the views are unbound and the EventBus registration
        // made in initView is removed.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // The dialog is dismissed if it is still showing, for example when the screen closes
        // before the attribute request returns.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
    }
}
