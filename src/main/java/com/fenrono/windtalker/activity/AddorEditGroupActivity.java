/*
 * Screen for creating or editing a customer group defined by filter conditions, previewing the
 * customers that match and saving the group. initView reads the mode and the stored group from the
 * intent and builds the header, footer and customer adapter; initData relies on those header and
 * footer views when it attaches the condition adapter. Conditions arrive as GroupConditionBean
 * events, and the on-screen list plus the header switch are written back into groupConditionBean
 * before it is sent as JSON. Every network reply comes through resultOk or failed, told apart by
 * request type 2 (new), 3 (edit) or 5 (preview page).
 */
package com.fenrono.windtalker.activity;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.GroupCustomerAdapter;
import com.fenrono.windtalker.adapter.GroupTermoAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.GroupDetailCustomeBean;
import com.fenrono.windtalker.model.GroupDetailData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.SweetAlertDialog;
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

    private LinearLayout add_termo_li;//添加筛选条件
    private LayoutInflater mLayoutInflater;
    private GroupTermoAdapter groupTermoAdapter;
    private GroupCustomerAdapter groupCustomerAdapter;

    private View headView, footerView;
    /**
     * True while the header with the switch is shown; save and preview treat it as the sign that
     * at least one condition exists.
     */
    private boolean isHasHead;
    private SwitchButton switch_bt;
    /**
     * Condition list given to the condition adapter; in edit mode it is replaced by the first item
     * group's conditions parsed from the stored filter.
     */
    private List<GroupConditionBean.ItemsBean.ItemBean> data = new ArrayList<>();
    private SweetAlertDialog dialog;
    /**
     * Whole filter sent to the server; only items[0] is read or changed on this screen.
     */
    private GroupConditionBean groupConditionBean;
    private boolean isFirst;
    private GroupDetailData groupDetailData;
    private int status;
    /**
     * Id of the group being edited, sent with groupEdit; it stays 0 for a new group.
     */
    private int sendGroupID;

    /**
     * page is 1-based and is stepped by load more; pageSize fixes ten rows per preview request.
     */
    private int page, pageSize;
    List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBean;
    /**
     * 1 for a fresh preview and 2 for load more; it decides append versus replace in resultOk and
     * whether a failure rolls back page.
     */
    private int refreshstatus;
    /**
     * pageIndex and pageTotal come from the last successful preview reply; load more stops once
     * they are equal.
     */
    private int pageIndex;
    private int pageTotal;
    private int pageShowNumber;


    @Override
    public void initView() {
        setContentView(R.layout.activity_addoredit_group);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        rightTv.setText("保存");
        rightImg.setVisibility(View.GONE);
        dialog = new SweetAlertDialog(this);
        //status 标识新建或者编辑，0是编辑，1是新建
        status = getIntent().getIntExtra("status", 0);
        if (status == 1) {
            titlenameTv.setText("新建群组");
        } else {
            titlenameTv.setText("编辑群组");
            // Edit mode expects a serialized GroupDetailData under "BOOK" whose filterExpr holds a
            // GroupConditionBean as JSON.
            groupDetailData = (GroupDetailData) getIntent().getSerializableExtra("BOOK");
            LogUtils.i("编辑群组 id返回的是===" + groupDetailData.getData().getData().getId());
            groupConditionBean = new Gson().fromJson(groupDetailData.getData().getData().getFilterExpr(), GroupConditionBean.class);
            data = groupConditionBean.getItems().get(0).getItem();
            groupNameTv.setText(groupDetailData.getData().getData().getGroupName());
            sendGroupID = groupDetailData.getData().getData().getId();
        }
        groupQueryImg.setVisibility(View.VISIBLE);
        mLayoutInflater = LayoutInflater.from(this);
        groupTermoList.setLayoutManager(new LinearLayoutManager(this));
        // A new group starts with no conditions, so the header is only built in edit mode;
        // helloEventBus adds it once the first condition arrives.
        if (status != 1) {
            addHead();
        }
        addFooter();
        itemClick();
        page = 1;
        pageSize = 10;
        groupCutomerList.setLayoutManager(new LinearLayoutManager(this));
        // listBean is not assigned yet, so the customer list starts with no rows until the first
        // preview reply.
        groupCustomerAdapter = new GroupCustomerAdapter(R.layout.group_customerlist_item, listBean);
        groupCutomerList.setAdapter(groupCustomerAdapter);
        groupCustomerAdapter.setOnLoadMoreListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops helloEventBus from being delivered to a destroyed screen.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    //接收筛选条件传递过来的数据。
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void helloEventBus(GroupConditionBean message) {
        isFirst = true;
        // An empty list means the header was never added or was removed with the last condition,
        // so it is rebuilt and re-added before appending; for a new group the first received
        // condition therefore brings the switch header back.
        if (groupTermoAdapter.getData().size() == 0) {
            addHead();
            groupTermoAdapter.addHeaderView(headView);
        }
        // groupDetailData is only set in edit mode, so a new group adopts the received bean as its
        // filter, while an edited group keeps its stored bean and only gains conditions.
        if (groupDetailData == null) {
            groupConditionBean = message;
            LogUtils.e("message====" + new Gson().toJson(message));
        }
        groupTermoAdapter.addData(message.getItems().get(0).getItem());
        groupTermoAdapter.notifyDataSetChanged();
    }


    private void addFooter() {
        // Inflating against the list's parent gives the footer layout params without attaching it;
        // the adapter attaches it as a footer.
        footerView = mLayoutInflater.inflate(R.layout.group_termo_footer, (ViewGroup) groupTermoList.getParent(), false);
        add_termo_li = (LinearLayout) footerView.findViewById(R.id.add_termo_li);
        //添加筛选条件
        add_termo_li.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GroupConditionActivity.class);
            }
        });
    }

    private void addHead() {
        headView = mLayoutInflater.inflate(R.layout.group_termo_heads, (ViewGroup) groupTermoList.getParent(), false);
        switch_bt = (SwitchButton) headView.findViewById(R.id.switch_bt);
        isHasHead = true;
        if (status != 1) {
            // Restores the switch from the stored expression: checked for "且", unchecked for
            // anything else. In new mode the switch keeps its layout default.
            if (groupConditionBean.getItems().get(0).getExpr().equals("且")) {
                switch_bt.setChecked(true);
            } else {
                switch_bt.setChecked(false);
            }

        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter works on the data list itself, so deletions and additions made on screen are
        // what save and preview read back through getData.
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
                        // Deleting the last condition drops the header and clears isHasHead, so
                        // save and preview show the incomplete-conditions toast until a condition
                        // is added again.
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

    @OnClick({R.id.back_img, R.id.right_tv, R.id.group_query_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_tv:
                String groupName = groupNameTv.getText().toString();
                if (isHasHead) {
                    dialog.show();
                    String expr[] = new String[1];
                    // Copies the current on-screen conditions and the switch state into
                    // groupConditionBean so the JSON sent reflects the edits, not the filter as it
                    // was loaded.
                    groupConditionBean.getItems().get(0).setItem(groupTermoAdapter.getData());
                    if (switch_bt.isChecked()) {
                        expr[0] = "且";
                        groupConditionBean.getItems().get(0).setExpr("且");
                    } else {
                        expr[0] = "或";
                        groupConditionBean.getItems().get(0).setExpr("或");
                    }
                    // Mode 1 calls groupNew with request type 2; otherwise groupEdit also sends
                    // the group id with type 3. Both replies are handled in resultOk.
                    if (status == 1) {
                        MyHttpClient.groupNew(this, new Gson().toJson(groupConditionBean), groupName, 2);
                    } else {
                        MyHttpClient.groupEdit(this, new Gson().toJson(groupConditionBean), sendGroupID, groupName, 3);
                    }
                } else {
                    ToastUtil.showToast(this, "筛选条件不完整");
                }
                break;
            case R.id.group_query_img:
                // Marks a fresh preview so the reply replaces the list; page is reset to 1 below
                // because a changed filter must start from its first page.
                refreshstatus = 1;
                if (isHasHead) {
                    groupConditionBean.getItems().get(0).setItem(groupTermoAdapter.getData());
                    String expr[] = new String[1];
                    if (switch_bt.isChecked()) {
                        expr[0] = "且";
                        groupConditionBean.getItems().get(0).setExpr("且");
                    } else {
                        expr[0] = "或";
                        groupConditionBean.getItems().get(0).setExpr("或");
                    }
                    page = 1;
                    queryCustData();
                } else {
                    ToastUtil.showToast(this, "筛选条件不完整");
                }
                break;

        }
    }

    //上传筛选条件，查询群组客户数据
    private void queryCustData() {
        // The dialog is dismissed again in resultOk or failed.
        dialog.show();
        MyHttpClient.groupCusList(this, new Gson().toJson(groupConditionBean), page, pageSize, 5);
    }

    @Override
    public void resultOk(String str, int type) {
        // New and edit saves are handled the same way: code 200 posts a "group_success" Event and
        // closes the screen, any other code shows the server's message.
        if (type == 2) {
            LogUtils.i("新建群组保存返回的是===" + str);
            dialog.dismiss();
            SuccessData successData = new Gson().fromJson(str, SuccessData.class);
            if (successData.getCode() == 200) {
                Event event = new Event("group_success");
                EventBus.getDefault().post(event);
                finish();
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 3) {
            LogUtils.i("编辑群组保存返回的是===" + str);
            dialog.dismiss();
            SuccessData successData = new Gson().fromJson(str, SuccessData.class);
            if (successData.getCode() == 200) {
                Event event = new Event("group_success");
                EventBus.getDefault().post(event);
                finish();
            } else {
                ToastUtil.showToast(this, successData.getMsg());
            }
        } else if (type == 5) {
            LogUtils.i("APP", "预览返回的是===" + str);
            dialog.dismiss();
            GroupDetailCustomeBean groupDetailCustomeBeanclean = new Gson().fromJson(str, GroupDetailCustomeBean.class);
            if (groupDetailCustomeBeanclean.getCode() == 200) {
                // The page position is kept so onLoadMoreRequested can tell whether another page
                // exists.
                listBean = groupDetailCustomeBeanclean.getData().getPageData().getList();
                pageIndex = groupDetailCustomeBeanclean.getData().getPageData().getPage().getPageIndex();//当前页
                pageTotal = groupDetailCustomeBeanclean.getData().getPageData().getPage().getPages();//总页数
                //refreshstatus=2表示加载更多
                if (refreshstatus == 2) {
                    groupCustomerAdapter.addData(listBean);
                    groupCustomerAdapter.loadMoreComplete();
                } else {
                    if (listBean != null) {
                        groupCustomerAdapter.getData().clear();
                    }
                    groupCustomerAdapter.setNewData(listBean);
                }
                // Reached after either path, so the empty view appears whenever the list holds no
                // rows, including an empty first page.
                if (groupCustomerAdapter.getData().size() == 0) {
                    View emptyView = getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView tv = (TextView) emptyView.findViewById(R.id.tv_toast);
                    tv.setText("暂无数据");
                    groupCustomerAdapter.setEmptyView(emptyView);
                    groupCustomerAdapter.notifyDataSetChanged();
                }
            } else {
                //请求失败
                ToastUtil.showToast(this, groupDetailCustomeBeanclean.getMsg());
                // Undoing the increment makes the next load more retry the same page: if page 3
                // fails, page returns to 2 and the next attempt requests 3 again.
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
        dialog.dismiss();
        // The rollback applies only to a preview page requested by load more; save failures just
        // dismiss the dialog and show the toast.
        if (type == 5 && refreshstatus == 2) {
            page--;
            groupCustomerAdapter.loadMoreFail();
        }
        ToastUtil.showToast(this, "网络请求失败");
    }

    @Override
    public void onLoadMoreRequested() {
        // Marks the request as load more before the delayed check, so the reply is appended and a
        // failure rolls back page.
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Equal values mean the last reply was the final page, for example pageIndex 3 of
                // pageTotal 3 ends loading; otherwise page goes from 3 to 4 and that page is
                // requested.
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
