/*
 * Shows one customer's details: a header with avatar, name and activity figures, an attribute
 * list, and a three-page pager of fragments for interaction, events and tasks. initView inflates
 * and binds the layout, creates the three fragments and attaches the pager. initData then reads
 * the intent and starts two requests: type 1 for attributes and type 2 for liveness. Replies come
 * back through resultOk or failed and are told apart by that type number. The tab rows and pager
 * swipes both update the same selection state, and the header action's text decides what tapping
 * it does. An EventBus message re-runs both requests, and onDestroy unbinds the views and
 * unregisters from EventBus.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.CustomerDetailsAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.fragment.EventFragment;
import com.fenrono.oem.fragment.InterfixFragment;
import com.fenrono.oem.fragment.TaskFragment;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.CustomerData;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.PersonInfoData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.SweetAlertDialog;
import com.liji.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户详情界面
 */

public class CustomerDeatilsActivity extends BaseActivity implements MyHttpResult, ViewPager.OnPageChangeListener {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.customer_view_page)
    ViewPager customerViewPager;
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
    TextView cusInterfixTv;
    @Bind(R.id.cus_interfix_rl)
    RelativeLayout cusInterfixRl;
    @Bind(R.id.cus_event_tv)
    TextView cusEventTv;
    @Bind(R.id.cus_event_rl)
    RelativeLayout cusEventRl;
    @Bind(R.id.cus_task_tv)
    TextView cusTaskTv;
    @Bind(R.id.cus_task_rl)
    RelativeLayout cusTaskRl;
    @Bind(R.id.correlation_view)
    View correlationView;
    @Bind(R.id.event_view)
    View eventView;
    @Bind(R.id.task_view)
    View taskView;
    @Bind(R.id.customersex_tv)
    TextView customersexTv;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.customerage_tv)
    TextView customerageTv;
    @Bind(R.id.age_tv)
    TextView ageTv;
    @Bind(R.id.customerstage_tv)
    TextView customerstageTv;
    @Bind(R.id.stage_tv)
    TextView stageTv;
    @Bind(R.id.customerfrom_tv)
    TextView customerfromTv;
    @Bind(R.id.from_tv)
    TextView fromTv;
    @Bind(R.id.customertype_tv)
    TextView customertypeTv;
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.customertouch_tv)
    TextView customertouchTv;
    @Bind(R.id.touch_tv)
    TextView touchTv;
    @Bind(R.id.customerphone_tv)
    TextView customerphoneTv;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.customerweixin_tv)
    TextView customerweixinTv;
    @Bind(R.id.weixin_tv)
    TextView weixinTv;
    @Bind(R.id.customerweix_name_tv)
    TextView customerweixNameTv;
    @Bind(R.id.weix_name_tv)
    TextView weixNameTv;
    @Bind(R.id.customerqq_tv)
    TextView customerqqTv;
    @Bind(R.id.qq_tv)
    TextView qqTv;
    @Bind(R.id.customeremail_tv)
    TextView customeremailTv;
    @Bind(R.id.email_tv)
    TextView emailTv;
    @Bind(R.id.cust_moreInfo_img)
    ImageView custMoreInfoImg;
    @Bind(R.id.collaps)
    CollapsingToolbarLayout collaps;


    /**======================================= 业务参数 ↓ =======================================*/

    CustomerDetailsAdapter detailsAdapter;        //Fragment适配器
    /**
     * List positions 0, 1 and 2 are the pager pages used by onClick, onPageSelected and
     * getIntentData. Reordering the fragments means changing all three places.
     */
    ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    FragmentManager fragmentManager;                //Fragment管理器
    /**
     * The value is 0 when the intent carries no "id" extra. It is passed to both requests, to all
     * three fragments and to every screen this activity starts.
     */
    private int id;                                 //客户id
    private String name;                            //客户姓名
    /**
     * Shown by initData while the first requests run. It is dismissed only on a type 1 reply or
     * failure.
     */
    private SweetAlertDialog sweetAlertDialog;
    private CustomerData customerData;

    //功能点权限集合
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();


    /**
     * Loaded in initView from SavePerMissionDataUtil under the key "permissList". Nothing else in
     * this class reads it.
     */
    private List<PersonInfoData.DataBean.SysResListBean> permissionList = new ArrayList<>();
    private int initDataCount;

    /**
     * newCustomerList holds attribute keys and newCustomerDataList holds their values. Index i in
     * one matches index i in the other. Both only ever grow: each type 1 reply appends its entries
     * after those of earlier replies.
     */
    private List<String> newCustomerList = new ArrayList<>();
    private List<String> newCustomerDataList = new ArrayList<>();
    private String weixinHeadImgUrl;


    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it. Registering with EventBus here is matched by the unregister call in onDestroy.
        setContentView(R.layout.customer_details_activity);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        //头部传值
        titlenameTv.setText("客户详情");
        backImg.setImageResource(R.drawable.nav_return_w);
        titlenameTv.setTextColor(getResources().getColor(R.color.white));
        allReLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));


        //底部传值
        cusInterfixTv.setSelected(true);                  //客户互动
        cusEventTv.setSelected(false);                    //关联事件
        cusTaskTv.setSelected(false);                     //任务



        // The right image is hidden and rightTv acts as the header action. Its text is what
        // onClick compares to pick the action, so it is set to page 0's label here.
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setTextColor(getResources().getColor(R.color.white));
        rightTv.setText("客户画像");


        //Fragment管理
        fragmentArrayList.add(new InterfixFragment());
        fragmentArrayList.add(new EventFragment());
        fragmentArrayList.add(new TaskFragment());


        permissionList = SavePerMissionDataUtil.getList(this, "permissList");
        // This list feeds the getFunctionPermission checks in onClick's right_tv branch.
        functionPermissionList = SavePerMissionDataUtil.getList(this, "functionPermissionDataList");
        fragmentManager = getSupportFragmentManager();
        // The adapter gets the same list object, so the fragment order above is the page order.
        detailsAdapter = new CustomerDetailsAdapter(fragmentManager, fragmentArrayList);

        //适配器
        customerViewPager.setCurrentItem(0);
        // With this listener, a swipe goes through onPageSelected and updates the tabs and header
        // action just as tapping a tab row does.
        customerViewPager.setOnPageChangeListener(this);
        customerViewPager.setAdapter(detailsAdapter);              //customerViewPager是Fragment页面展示

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Runs first so that id is read before the two requests below use it. It also relies on
        // initView having already created the three fragments and bound personImg.
        getIntentData();

        vitalityTv.setText("最近30天活跃度:");  //活跃度
        vitalityDayTv.setText("累计活跃度:");  //累计活跃度
        // Only the type 1 reply, in resultOk or failed, dismisses this dialog.
        sweetAlertDialog = new SweetAlertDialog(this);
        sweetAlertDialog.setTitleText("请稍后");
        sweetAlertDialog.show();
        // The trailing 2 and 1 are the type values echoed back to resultOk and failed. The two
        // replies may arrive in either order. Each reply overwrites customerData.
        MyHttpClient.CustomerLiveness(this, id, 2);     //刷新活跃度

        //客户详情
        MyHttpClient.CustomerAttribute(this, id, 1);

        initDataCount++;

    }


    /**
     * 接收传值
     */
    public void getIntentData() {
        // Reads id, name and the head image URL, shows the avatar, and passes id and name to the
        // three fragments.
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        id = intent.getIntExtra("id", 0);
        weixinHeadImgUrl = intent.getStringExtra("weixinHeadImgUrl");
        // Glide shows the customer_client drawable while loading and also if the load fails, for
        // example when the URL extra is missing.
        Glide.with(mContext).load(weixinHeadImgUrl)
                .placeholder(R.drawable.customer_client)
                .error(R.drawable.customer_client)
                .into(personImg);

        // All three fragments share one Bundle. Indexing 0 to 2 throws if initView has not yet
        // filled fragmentArrayList.
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("name", name);

        fragmentArrayList.get(0).setArguments(bundle);
        fragmentArrayList.get(1).setArguments(bundle);
        fragmentArrayList.get(2).setArguments(bundle);
    }

    @OnClick({R.id.right_tv, R.id.cus_interfix_rl, R.id.cus_event_rl, R.id.cus_task_rl, R.id.cust_moreInfo_img, R.id.back_img})
    public void onClick(View view) {
        // Dispatches on the tapped view's id. The three tab cases set the same state
        // onPageSelected sets for their page. The right_tv case acts on whatever label the current
        // page left in rightTv.
        switch (view.getId()) {


            case R.id.cust_moreInfo_img:
                Intent detailIntent = new Intent(this, DetailInfoActivity.class);
                detailIntent.putExtra("id", id);
                detailIntent.putExtra("name", name);
                detailIntent.putExtra("weixinHeadImgUrl", weixinHeadImgUrl);
                startActivity(detailIntent);
                break;
            //客户互动
            case R.id.cus_interfix_rl:
                // setCurrentItem also fires onPageSelected when the page actually changes, so the
                // state is set twice. When the page is unchanged, only the lines below update the
                // tabs.
                customerViewPager.setCurrentItem(0);
                cusInterfixTv.setSelected(true);                  //客户互动
                cusEventTv.setSelected(false);                    //关联事件
                cusTaskTv.setSelected(false);                     //任务

                correlationView.setVisibility(View.VISIBLE);
                eventView.setVisibility(View.GONE);
                taskView.setVisibility(View.GONE);

                rightTv.setVisibility(View.VISIBLE);
                rightTv.setTextColor(getResources().getColor(R.color.white));
                rightTv.setText("客户画像");
                break;
            //关联事件
            case R.id.cus_event_rl:
                customerViewPager.setCurrentItem(1);
                cusEventTv.setSelected(true);                  //关联事件
                cusInterfixTv.setSelected(false);                    //客户互动
                cusTaskTv.setSelected(false);                     //任务

                correlationView.setVisibility(View.GONE);
                eventView.setVisibility(View.VISIBLE);
                taskView.setVisibility(View.GONE);

                rightTv.setVisibility(View.VISIBLE);
                rightTv.setTextColor(getResources().getColor(R.color.white));
                rightTv.setText("关联事件");
                break;
            //任务
            case R.id.cus_task_rl:
                // Without the "task" menu permission only a toast is shown. The page, tab state
                // and rightTv label stay as they were.
                if (PermissionUtil.getAllMenuPermission("task")) {
                    customerViewPager.setCurrentItem(2);
                    cusInterfixTv.setSelected(false);                  //客户互动
                    cusEventTv.setSelected(false);                    //关联事件
                    cusTaskTv.setSelected(true);                     //任务

                    correlationView.setVisibility(View.GONE);
                    eventView.setVisibility(View.GONE);
                    taskView.setVisibility(View.VISIBLE);

                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setTextColor(getResources().getColor(R.color.white));
                    rightTv.setText("新建任务");
                } else {

                    ToastUtil.showToast(CustomerDeatilsActivity.this, "您没有操作权限");
                }
                break;

            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:

                // The label is the one the current page set, so the action follows the page. For
                // example, after page 1 is selected the label is the page 1 text, and a tap opens
                // AddEventActivity with the customer id.
                String label = rightTv.getText().toString();
                //客户画像
                if (label.equals("客户画像")) {
                    //客户画像的权利控制
                    if (PermissionUtil.getFunctionPermission("custPortrait", functionPermissionList) <= 4) {
                        //只有id在1到27之间的客户可查看客户画像
                        if (id >= 1 && id <= 27) {
                            Intent intent = new Intent(this, CustPortrayalActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(CustomerDeatilsActivity.this, "暂无客户画像");
                        }

                    } else {

                        ToastUtil.showToast(CustomerDeatilsActivity.this, "您没有操作权限");
                    }


                    //跳转新增事件界面
                } else if (label.equals("关联事件")) {
                    Intent intent = new Intent(this, AddEventActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);

                    //跳转新增任务界面
                } else if (label.equals("新建任务")) {

                    // This gate uses a lower limit of 3. A level of 4 is enough for the portrait
                    // action above but not for this one.
                    if (PermissionUtil.getFunctionPermission("task", functionPermissionList) <= 3) {
                        Intent intent = new Intent(this, AddTaskActivity.class);
                        // The new task opens with type 1 and status 2, and is pre-filled with this
                        // customer's name and id.
                        intent.putExtra("taskType", 1);  //任务类型
                        intent.putExtra("status", 2);        //任务状态
                        intent.putExtra("taskCustomer", name);  //客户名称
                        intent.putExtra("taskCustId", id);   //客户id
                        startActivity(intent);

                    } else {

                        ToastUtil.showToast(CustomerDeatilsActivity.this, "您没有操作权限");
                    }

                }

                break;
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Mirrors the tab branches in onClick, returning to page 1 when the task permission is
     * missing. The labels here must match
     * those compared in onClick. Positions outside 0 to 2 change nothing.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0) {

            correlationView.setVisibility(View.VISIBLE);
            eventView.setVisibility(View.GONE);
            taskView.setVisibility(View.GONE);

            cusInterfixTv.setSelected(true);                  //客户互动
            cusEventTv.setSelected(false);                    //关联事件
            cusTaskTv.setSelected(false);                     //任务

            rightTv.setVisibility(View.VISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.white));
            rightTv.setText("客户画像");
        } else if (position == 1) {

            correlationView.setVisibility(View.GONE);
            eventView.setVisibility(View.VISIBLE);
            taskView.setVisibility(View.GONE);

            cusInterfixTv.setSelected(false);                  //客户互动
            cusEventTv.setSelected(true);                    //关联事件
            cusTaskTv.setSelected(false);                     //任务

            rightTv.setVisibility(View.VISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.white));
            rightTv.setText("关联事件");
        } else if (position == 2) {
            // This check repeats the one in onClick so that swiping cannot reach the task page
            // without permission. Jumping to page 1 fires onPageSelected(1), which sets the tabs
            // and label for that page. The return keeps the task state from being applied.
            if (!PermissionUtil.getAllMenuPermission("task")) {
                ToastUtil.showToast(CustomerDeatilsActivity.this, "您没有操作权限");
                customerViewPager.setCurrentItem(1);
                return;
            }

            correlationView.setVisibility(View.GONE);
            eventView.setVisibility(View.GONE);
            taskView.setVisibility(View.VISIBLE);

            cusInterfixTv.setSelected(false);                  //客户互动
            cusEventTv.setSelected(false);                    //关联事件
            cusTaskTv.setSelected(true);                     //任务

            rightTv.setVisibility(View.VISIBLE);
            rightTv.setTextColor(getResources().getColor(R.color.white));
            rightTv.setText("新建任务");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Every reply is parsed as CustomerData whatever its type. Type 1 fills the name and attribute
     * views, and type 2 fills the two liveness numbers.
     */
    @Override
    public void resultOk(String result, int type) {
        Gson gson = new Gson();
        customerData = gson.fromJson(result, CustomerData.class);
        if (type == 1) {
            LogUtils.e("详情展示：" + result);
            // Only code 200 fills the views. Any other code dismisses the dialog and shows the
            // server's msg.
            if (customerData.getCode() == 200) {
                sweetAlertDialog.dismiss();


                // Uncommon attributes are added before common ones, and the loop below writes each
                // view once per matching key. So for a key present in both lists, the common value
                // is the one left shown. Likewise, after a refresh the newest reply's values
                // overwrite older ones.
                for (int i = 0; i < customerData.getData().getUncommonAttrList().size(); i++) {                  //特殊
                    newCustomerList.add(customerData.getData().getUncommonAttrList().get(i).getAttrKey());
                    newCustomerDataList.add(customerData.getData().getUncommonAttrList().get(i).getContentvalue());
                }
                for (int i = 0; i < customerData.getData().getCommonAttrList().size(); i++) {                  //通用
                    newCustomerList.add(customerData.getData().getCommonAttrList().get(i).getAttrKey());
                    newCustomerDataList.add(customerData.getData().getCommonAttrList().get(i).getContentvalue());
                }

                for (int i = 0; i < newCustomerList.size(); i++) {

                    // This is a separate if rather than part of the else-if chain, so a "name" key
                    // sets nameTv without affecting the branches below.
                    if (newCustomerList.get(i).equals("name")) {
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
                        // A null mobile value leaves phoneTv unchanged. A value containing '*',
                        // such as one with masked middle digits, is replaced by the fixed
                        // masked-number label.
                        if (newCustomerDataList.get(i) != null) {
                            if (newCustomerDataList.get(i).contains("*")) {
                                phoneTv.setText("已加密");
                            } else {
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


                stageTv.setText(customerData.getData().getStageName());     //阶段
                // Without a last event, touchTv keeps its previous text.
                if (customerData.getData().getLastEvent() != null) {
                    touchTv.setText(customerData.getData().getLastEvent().getShowEventTime());   //最后联系时间
                }


            } else {
                sweetAlertDialog.dismiss();
                ToastUtil.showToast(CustomerDeatilsActivity.this, customerData.getMsg());
            }

            //活跃度展示
        } else if (type == 2) {
            LogUtils.e("活跃度展示：" + result);
            // A type 2 reply without data leaves both liveness views as they were.
            if (customerData.getData() != null) {
                vitalityNumberTv.setText(customerData.getData().getThirtyLiveness());      //活跃度
                dayTv.setText(customerData.getData().getLiveness());         //累计活跃度
            }
        }
    }


    /**
     * A failed attribute request closes the loading dialog and shows a toast. The views keep what
     * they already show.
     */
    @Override
    public void failed(Exception e, int type) {
        // Only a failed attribute request is reported. A failed liveness request is silently
        // ignored.
        if (type == 1) {
            sweetAlertDialog.dismiss();
            ToastUtil.showToast(CustomerDeatilsActivity.this, "网络请求失败");
        }
    }

    /**
     * EventBus订阅事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        //添加客户相关资料完成后，刷新客户阶段，客户活跃度和客户属性列表
        if (event.getMsg().equals("AddCustomerDatas")) {
            MyHttpClient.CustomerLiveness(this, id, 2);     //刷新活跃度
            MyHttpClient.CustomerAttribute(this, id, 1);
        }

    }


    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // ButterKnife.unbind nulls every bound view field. EventBus.unregister pairs with the
        // register call in initView, so no onMessageEvent reaches this instance afterwards.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
