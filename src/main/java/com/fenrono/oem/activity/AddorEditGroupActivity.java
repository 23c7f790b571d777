/*
 * Screen for creating or editing a customer group that is defined by a list of filter conditions,
 * with a paged preview of the matching customers. The intent's status picks the mode: 1 builds a
 * new group, and any other value loads an existing group and parses its filter expression JSON
 * into groupConditionBean. Conditions arrive from GroupConditionActivity as EventBus events and
 * are appended to the condition list, whose header row holds a switch for how the conditions
 * combine. Preview and save write the list and the switch state back into groupConditionBean,
 * serialize it with Gson and send it through MyHttpClient. The replies come back to resultOk
 * tagged 2 (new), 3 (edit) or 5 (preview).
 */
package com.fenrono.oem.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.GroupCustomerAdapter;
import com.fenrono.oem.adapter.GroupTermoAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.GroupDetailCustomeBean;
import com.fenrono.oem.model.GroupDetailData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.SweetAlertDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddorEditGroupActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener {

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
    @Bind(R.id.group_name_tv)
    EditText groupNameTv;
    @Bind(R.id.group_termo_list)
    RecyclerView groupTermoList;
    @Bind(R.id.group_cutomer_list)
    RecyclerView groupCutomerList;

    private GroupTermoAdapter groupTermoAdapter;
    private GroupCustomerAdapter groupCustomerAdapter;

    private List<GroupConditionBean.ItemsBean.ItemBean> data = new ArrayList<>();
    private View footerView;
    private View headView;
    private LinearLayout add_termo_li;
    private LayoutInflater mLayoutInflater;
    /**
     * Page number and page count from the last preview reply; onLoadMoreRequested stops loading
     * when they are equal.
     */
    private int pageIndex;
    private int pageTotal;
    private int pageShowNumber;
    private int pageSize;
    private int page;
    private int status;  //0表示编辑，1表示新建
    private GroupDetailData groupDetailData;
    private GroupConditionBean groupConditionBean;
    /**
     * True while the condition list shows its header. Preview and save require it, and it also
     * means addHead has set switch_bt.
     */
    private boolean isHasHead = false;
    private int sendGroupID;

    /**
     * Set to 1 for a fresh preview and 2 for a load-more page; resultOk and failed use it to
     * choose between replacing and appending.
     */
    private int refreshstatus;//刷新判断
    private boolean isFirst = false;

    private SweetAlertDialog dialog;
    private SwitchButton switch_bt;


    List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBean;



    @Override
    public void initView() {
        setContentView(R.layout.activity_addoredit_group);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        dialog = new SweetAlertDialog(this);

        //是什么状态的
        status = getIntent().getIntExtra("status", 0);
        // The status extra defaults to 0 when absent, so the screen opens in edit mode unless the
        // caller passes 1.
        if (status == 1) {
            titlenameTv.setText("新建群组");
        } else {
            titlenameTv.setText("编辑群组");
            groupDetailData = (GroupDetailData) getIntent().getSerializableExtra("BOOK");
            LogUtils.i("编辑群组 id返回的是===" + groupDetailData.getData().getData().getId());
            Gson gson = new Gson();
            // The stored filterExpr is JSON for GroupConditionBean; this screen reads and edits
            // only the first entry of its items.
            groupConditionBean = gson.fromJson(groupDetailData.getData().getData().getFilterExpr(), GroupConditionBean.class);
            data = groupConditionBean.getItems().get(0).getItem();

            groupNameTv.setText(groupDetailData.getData().getData().getGroupName());
            // Kept so that a save in edit mode sends this id to groupEdit.
            sendGroupID = groupDetailData.getData().getData().getId();
        }
        groupQueryImg.setVisibility(View.VISIBLE);

        mLayoutInflater = LayoutInflater.from(this);

        groupTermoList.setLayoutManager(new LinearLayoutManager(this));
        //如果是0编辑状态
        if (status != 1) {
            // The header carries the combine switch, so edit mode needs it from the start; new
            // mode builds it only when the first condition arrives.
            addHead();
        }

        addFooter();
        itemClick();

        page = 1;
        pageSize = 10;
        groupCutomerList.setLayoutManager(new LinearLayoutManager(this));
        // The customer list is filled by preview replies in resultOk, and its load-more callbacks
        // go to onLoadMoreRequested.
        groupCustomerAdapter = new GroupCustomerAdapter(R.layout.group_customerlist_item, listBean);
        groupCutomerList.setAdapter(groupCustomerAdapter);
        groupCustomerAdapter.setOnLoadMoreListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs headView and footerView from initView, so it must run after it. The adapter gets
        // the conditions parsed in edit mode, or the empty list in new mode.
        groupTermoAdapter = new GroupTermoAdapter(R.layout.activity_group_termo_item, data);
        if (status != 1) {
            groupTermoAdapter.addHeaderView(headView);
        }

        groupTermoAdapter.addFooterView(footerView);
        groupTermoList.setAdapter(groupTermoAdapter);

    }

    private void itemClick() {
        groupTermoList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.group_delete_rl:

                        groupTermoAdapter.getData().remove(position);
                        // Deleting the last condition also drops the header and clears isHasHead,
                        // so preview and save refuse until a new condition is added.
                        if (groupTermoAdapter.getData().size() == 0) {
                            groupTermoAdapter.removeHeaderView(headView);
                            isHasHead = false;
                        }
                        groupTermoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    //接收数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(GroupConditionBean message) {
        isFirst = true;
        // An empty list means no header is shown, either in new mode or after every condition was
        // deleted, so a fresh header is built and attached before adding.
        if (groupTermoAdapter.getData().size() == 0) {
            addHead();
            groupTermoAdapter.addHeaderView(headView);
        }


        // In new mode the latest event's bean becomes the template that preview and save fill in.
        // In edit mode the parsed bean is kept and only the items are added.
        if (groupDetailData == null) {
            groupConditionBean = message;
            LogUtils.e("message====" + new Gson().toJson(message));

        }

        // Only the first items entry of the event is appended.
        groupTermoAdapter.addData(message.getItems().get(0).getItem());
        groupTermoAdapter.notifyDataSetChanged();

    }

    private void addFooter() {
        // Inflating against the list's parent with attachToRoot false gives the layout its params
        // without attaching it; initData hands it to the adapter as footer.
        footerView = mLayoutInflater.inflate(R.layout.group_termo_footer, (ViewGroup) groupTermoList.getParent(), false);
        add_termo_li = footerView.findViewById(R.id.add_termo_li);
        add_termo_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chosen condition comes back through helloEventBus.
                startActivity(GroupConditionActivity.class);

            }
        });

    }

    private void addHead() {
        headView = mLayoutInflater.inflate(R.layout.group_termo_heads, (ViewGroup) groupTermoList.getParent(), false);
        // switch_bt is replaced with each new header, so preview and save read the switch of the
        // current header.
        switch_bt = headView.findViewById(R.id.switch_bt);
        isHasHead = true;
        if (status != 1) {
            // In edit mode the switch starts checked when the saved expression is "且", and
            // unchecked for any other value.
            if (groupConditionBean.getItems().get(0).getExpr().equals("且")) {
                switch_bt.setChecked(true);
            } else {
                switch_bt.setChecked(false);
            }
        }
    }


    @OnClick({R.id.back_img, R.id.group_query_img, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.group_query_img:
                //预览数据---先传回来数据，然后将数据传给adapter
                //最后预览接口需要分分页
                refreshstatus=1;
                if (isHasHead) {
                    //有的时候才可以请求
                    //先将termoadpter里面的数据初始化
                    groupConditionBean.getItems().get(0).setItem(groupTermoAdapter.getData());
                    String[] expr = new String[1];
                    if (switch_bt.isChecked()) {
                        expr[0] = "且";
                        groupConditionBean.getItems().get(0).setExpr("且");
                    } else {

                        expr[0] = "或";
                        groupConditionBean.getItems().get(0).setExpr("或");
                    }
                    // A new preview restarts at page 1 with refreshstatus 1, so resultOk replaces
                    // the list instead of appending.
                    page = 1;
                    queryCustData();
                } else {
                    ToastUtil.showToast(this, "筛选条件不完整");
                }
                break;
            case R.id.right_tv:


                String groupName = groupNameTv.getText().toString();

                if (isHasHead) {
                    dialog.show();

                    String[] expr = new String[1];

                    groupConditionBean.getItems().get(0).setItem(groupTermoAdapter.getData());
                    if (switch_bt.isChecked()) {
                        expr[0] = "且";
                        groupConditionBean.getItems().get(0).setExpr("且");
                    } else {

                        expr[0] = "或";
                        groupConditionBean.getItems().get(0).setExpr("或");
                    }
                    // Status 1 creates the group with request type 2; otherwise groupEdit sends
                    // sendGroupID with type 3.
                    if (status == 1) {
                        MyHttpClient.groupNew(this, new Gson().toJson(groupConditionBean), groupName, 2);
                    } else {
                        MyHttpClient.groupEdit(this, new Gson().toJson(groupConditionBean), sendGroupID,groupName, 3);
                    }
                } else {
                    ToastUtil.showToast(this, "筛选条件不完整");
                }

                break;
        }
    }


    /**
     * Shows the progress dialog, which resultOk or failed dismisses, and requests the current page
     * of customers matching groupConditionBean as type 5.
     */
    private void queryCustData() {
        dialog.show();
        MyHttpClient.groupCusList(this, new Gson().toJson(groupConditionBean), page, pageSize, 5);
    }


    @Override
    public void resultOk(String strResult, int type) {

        // Types 2 and 3 handle save replies the same way: code 200 posts group_success for other
        // subscribers and closes this screen, and any other code shows the server message.
        if (type == 2) {
            LogUtils.i("新建群组保存返回的是===" + strResult);
            dialog.dismiss();
            SuccessData newData = new Gson().fromJson(strResult, SuccessData.class);
            if (newData.getCode() == 200) {
                EventBus.getDefault().post(new Event("group_success"));
                finish();
            } else {
                ToastUtil.showToast(this, newData.getMsg());
            }

        } else if (type == 3) {
            LogUtils.i("编辑群组保存返回的是===" + strResult);
            dialog.dismiss();
            SuccessData editData = new Gson().fromJson(strResult, SuccessData.class);
            if (editData.getCode() == 200) {
                EventBus.getDefault().post(new Event("group_success"));
                finish();
            } else {
                ToastUtil.showToast(this, editData.getMsg());
            }

        } else if (type == 5) {
            LogUtils.i("APP", "预览返回的是===" + strResult);
            dialog.dismiss();
            GroupDetailCustomeBean customeBean = new Gson().fromJson(strResult, GroupDetailCustomeBean.class);
            if (customeBean.getCode() == 200) {
                listBean = customeBean.getData().getPageData().getList();
                pageIndex = customeBean.getData().getPageData().getPage().getPageIndex();
                pageTotal = customeBean.getData().getPageData().getPage().getPages();
                // A load-more reply is appended and the footer's loading state is finished; any
                // other reply replaces the list with this page.
                if (refreshstatus == 2) {
                    groupCustomerAdapter.addData(listBean);
                    groupCustomerAdapter.loadMoreComplete();
                } else {
                    if (listBean != null) {
                        groupCustomerAdapter.getData().clear();

                    }
                    groupCustomerAdapter.setNewData(listBean);
                }
                // If the adapter still holds no rows, an empty view with a no-data message is
                // shown.
                if (groupCustomerAdapter.getData().size() == 0) {
                    View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView textView = view.findViewById(R.id.tv_toast);
                    textView.setText("暂无数据");
                    groupCustomerAdapter.setEmptyView(view);
                    groupCustomerAdapter.notifyDataSetChanged();
                }

            } else {
                ToastUtil.showToast(this, customeBean.getMsg());
                // A non-200 later page keeps the loaded rows. A non-200 new preview clears the
                // earlier results so they are not shown for the new conditions.
                if (refreshstatus == 2) {
                    page--;
                    groupCustomerAdapter.loadMoreFail();
                } else if (groupCustomerAdapter != null) {
                    groupCustomerAdapter.getData().clear();
                    groupCustomerAdapter.notifyDataSetChanged();
                }

            }

        }
    }

    @Override
    public void failed(Exception e, int type) {
        // The dialog is dismissed for every failed request. Only a failed load-more page rolls
        // page back: a failed request for page 3 leaves page at 2, so the next load-more asks for
        // 3 again.
        dialog.dismiss();
        if (type == 5 && refreshstatus == 2) {
            page--;
            groupCustomerAdapter.loadMoreFail();
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Marks the coming reply as a later page so that resultOk appends it.
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageIndex and pageTotal come from the previous reply. At page 3 of 3 loading
                // ends; at page 2 of 3, page moves to 3 and that page is requested.
                if (pageIndex == pageTotal) {
                    groupCustomerAdapter.loadMoreEnd();
                } else {
                    page++;
                    queryCustData();
                }
            }
        }, 100);
    }
}
