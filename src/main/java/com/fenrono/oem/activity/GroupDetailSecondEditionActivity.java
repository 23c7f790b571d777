/*
 * Shows the customers of one group as a paged, pull-to-refresh list with a keyword search and a
 * batch bar for removing customers from the group or sending them messages. initView reads groupId
 * and groupName from the intent and builds the list, initData applies the stored permissions,
 * wires the clicks and requests page 1, and the presenter answers through groupDetailCusListResult
 * and removeCustResult. Each list request goes either to groupDetailCusList or, when the search
 * box holds text, to filterCustomer, which sends the keyword as a Gson-serialised condition tree.
 * Selection state is split across isSelect, the per-row select flags and selectCount, which also
 * keeps checkName and the count label current. EventBus links this screen to the group list in
 * both directions.
 */
package com.fenrono.oem.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.GroupCustomListMultiAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.m.GroupDetailSecondEditionModel;
import com.fenrono.oem.model.CustomerListBean;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.GroupConditionBean;
import com.fenrono.oem.model.GroupDetailCustomeBean;
import com.fenrono.oem.p.GroupDetailSecondEditionPresenter;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.TextShowUitls;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.v.GroupDetailSecondEditionContract;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.HorizontalItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDetailSecondEditionActivity extends BaseActivity<GroupDetailSecondEditionPresenter, GroupDetailSecondEditionModel> implements GroupDetailSecondEditionContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Hidden in initData when the matching permission is missing: tvLineDelete together with the
     * remove button, tvLineSendSms together with tv_sendTanXin.
     */
    @Bind(R.id.tv_lineDelete)
    View tvLineDelete;
    @Bind(R.id.tv_lineSendSms)
    View tvLineSendSms;
    /**
     * selectCount writes the selected count into this label and hides it when the count is 0.
     */
    @Bind(R.id.select_num_tv)
    TextView selectNumTv;

    /**
     * Used by selectCount while it scans, so that checkName takes only the first selected row's
     * name.
     */
    private boolean isOne;
    /**
     * Name of the first selected customer in batch mode, or of the tapped row otherwise; it goes
     * before the count in the removal prompt and in the name extra passed to the batch activities.
     */
    private String checkName;
    /**
     * Last condition tree built by createBean; it is rebuilt before every filter, removal or batch
     * hand-off so that it carries the keyword last read from the search box.
     */
    private GroupConditionBean filterBean;
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
    /**
     * A single shared row object; each time a row is opened it is overwritten with that customer's
     * fields and sent as the bean parcel.
     */
    private CustomerListBean.DataBean.PageDataBean.ListBean listNewBean;

    /**
     * Everything here after the header setup runs only when the network is available; offline,
     * only the network-error layout is shown, and groupId, the refresh listener and adapterMulti
     * stay unset, although initData and the list callbacks use adapterMulti.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_group_detail_second_edition);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        main_title_left.setVisibility(View.GONE);
        rl_left.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.nav_newlbuild_w);
        tv_title_right.setVisibility(View.GONE);
        iv_left.setImageResource(R.drawable.nav_return_g);
        tv_title_center.setVisibility(View.VISIBLE);
        tv_delete.setText(R.string.remove);
        listNewBean=new CustomerListBean.DataBean.PageDataBean.ListBean(1);//客户列表样式对象
        if (NetUtil.isNetworkAvalible(this)) {
            //初始化控件
            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            Intent intent = getIntent();
            // groupId falls back to 0 when the extra is absent; it is sent with every list, filter
            // and removal request.
            groupId = intent.getIntExtra("groupId", 0);
            groupName = intent.getStringExtra("groupName");
            tv_title_center.setText(groupName);
            // A one-column grid lays the rows out as a plain vertical list.
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            recyclerview.setLayoutManager(manager);
            // The adapter is given listBean itself, so the later clear and addAll calls on
            // listBean change what the adapter shows.
            adapterMulti = new GroupCustomListMultiAdapter(listBean);
            adapterMulti.setOnLoadMoreListener(this);
            adapterMulti.openLoadAnimation(BaseQuickAdapter.SCALEIN);
            recyclerview.setAdapter(adapterMulti);
            recyclerview.addItemDecoration(new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14));
        } else {
            ll_content.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hides or disables the actions the stored permissions do not allow. When no permission
        // list was saved, every action stays visible and the click handlers let it through. It
        // ends by requesting page 1 of the group's customers.
        functionPermissionList= SavePerMissionDataUtil.getList(this,"functionPermissionDataList");
        if(functionPermissionList!=null){
            // The add button is hidden only when the group level is above 3 and the cust level
            // above 4: for example, 4 and 5 hide it, while 3 and 5 keep it. onClick repeats the
            // same test for main_img_right.
            if(PermissionUtil.getFunctionPermission("group",functionPermissionList)>3&&
                    PermissionUtil.getFunctionPermission("cust",functionPermissionList)>4){
                main_img_right.setVisibility(View.GONE);
            }
            if(!PermissionUtil.getOtherPermission("sms","SEND",functionPermissionList)){
                tv_sendSms.setVisibility(View.GONE);
                tv_sendSms.setClickable(false);
            }
            if(!PermissionUtil.getOtherPermission("flash","SEND",functionPermissionList)){
                tv_sendTanXin.setVisibility(View.GONE);
                tv_sendTanXin.setClickable(false);
                tvLineSendSms.setVisibility(View.GONE);
            }
            // Remove uses a lower group threshold: group above 1 with cust above 4 hides it, so
            // group 2 with cust 5 hides remove but keeps the add button.
            if(PermissionUtil.getFunctionPermission("group",functionPermissionList)>1&&
                    PermissionUtil.getFunctionPermission("cust",functionPermissionList)>4){
               tv_delete.setVisibility(View.GONE);
                tvLineDelete.setVisibility(View.GONE);
            }
        }
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        rl_selectAll.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_sendSms.setOnClickListener(this);
        tv_sendTanXin.setOnClickListener(this);

        //找到适配器recyclerView中的点击事件
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener() {
            // The tapped position is stored in mPosition first, because selectCount and selectIds
            // read it outside batch mode.
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String imgurl;


                mPosition = position;
                switch (view.getId()) {
                    case R.id.customer_rl:
                        // A non-empty stored head image path gets the image host put in front of
                        // it; an empty or null one is passed on unchanged.
                        imgurl = adapterMulti.getData().get(position).getWxHeadImgUri();
                        if (!TextUtils.isEmpty(imgurl)) {
                            imgurl = "http://img.example" + imgurl;
                        }
                        Intent intent = new Intent(GroupDetailSecondEditionActivity.this, NewCustomerDetailActivity.class);
                        intent.putExtra("id", adapterMulti.getData().get(position).getId());
                        intent.putExtra("name", adapterMulti.getData().get(position).getName());
                        intent.putExtra("weixinHeadImgUrl", imgurl);
                        // Copies the tapped row's fields into the shared listNewBean; the
                        // telephone is turned into text with + "" before it is stored.
                        listNewBean.setMobile(adapterMulti.getData().get(position).getMobile());
                        listNewBean.setTelephone(adapterMulti.getData().get(position).getTelephone() + "");
                        listNewBean.setName(adapterMulti.getData().get(position).getName());
                        listNewBean.setSex(adapterMulti.getData().get(position).getSex());
                        listNewBean.setSource(adapterMulti.getData().get(position).getSource());//客户来源
                        listNewBean.setDecodeMobile(adapterMulti.getData().get(position).getDecodeMobile());//手机号
                        listNewBean.setThirtyLiveness(adapterMulti.getData().get(position).getThirtyLiveness());//活跃度
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("bean", listNewBean);
                        intent.putExtras(bundle);
                        LogUtils.e("name==="+adapterMulti.getData().get(position).getCustomTagList().size());
                        startActivity(intent);
                        break;
                    case R.id.rl_selectItem:
                        // Tapping a row's select area toggles only that row, and only while
                        // isSelect is false; once select-all is on, single rows cannot be toggled
                        // until select-all is turned off again.
                        if (!isSelect) {
                            if (adapterMulti.getData().get(position).isSelect()) {
                                adapterMulti.getData().get(position).setSelect(false);
                            } else {
                                adapterMulti.getData().get(position).setSelect(true);
                            }
                            adapterMulti.notifyDataSetChanged();
                            isOne = false;
                            selectCount();
                        }
                        break;
                }
            }
        });
        // The search box starts unfocusable so the keyboard stays closed on entry. The first tap
        // makes it focusable and toggles the soft keyboard; later taps add nothing.
        edit_query.setFocusable(false);
        edit_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edit_query.isFocusable()) {
                    LogUtils.e("focus.........................");
                    edit_query.setFocusable(true);
                    edit_query.setFocusableInTouchMode(true);
                    edit_query.requestFocus();
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        // Every editor action is consumed by returning true, but only the search action starts a
        // search.
        edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                }
                return true;
            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch();

            }
        });

        //请求第一页数据

        showLoading();
        // Asks for page 1 with pageSize 10; the reply arrives in groupDetailCusListResult.
        mPresenter.groupDetailCusList("http://api.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);


    }

    /**
     * Clears startGetCustomer whenever a message is shown, so searching and paging can start again
     * afterwards; the local "select a customer" message takes this path too.
     */
    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
        startGetCustomer = false;
    }

    /**
     * Ignored while startGetCustomer is set, so pressing search twice sends only one request.
     * Otherwise it restarts at page 1 and picks the filtered or the plain request from the current
     * text in the search box.
     */
    private void startSearch() {
        if (!startGetCustomer) {
            startGetCustomer = true;
            pageIndex = 1;
            showLoading();
            if (isFilterMethod()) {
                filterCustomer();
            } else {
                mPresenter.groupDetailCusList("http://api.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
            }
        }
    }


    /**
     * Builds a tree with one group holding one item: scope searchKey, an empty op, a date-typed
     * term with empty cd and name, and queryName as the only value. It uses queryName as
     * isFilterMethod last read it, and the group and the root carry the same expr value.
     */
    private GroupConditionBean createBean() {
        List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();

        GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();//关键字的条件
        inputTermBean.setAttrType("date");
        inputTermBean.setCd("");
        inputTermBean.setName("");

        GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();

        itemBean.setTerm(inputTermBean);

        itemBean.setScope("searchKey");
        itemBean.setOp("");
        String[] arr = {queryName};
        // Arrays.asList returns a fixed-size list backed by arr, so nothing can be added to this
        // value list later.
        List<String> valList = Arrays.asList(arr);
        itemBean.setVal(valList);
        groupConditionBeanList.add(itemBean);


        //最终add到大条件集合里
        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
        itemsBean.setExpr("且");
        itemsBean.setItem(groupConditionBeanList);
        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();

        itemsBeanList.add(itemsBean);

        GroupConditionBean groupConditionBean = new GroupConditionBean();
        groupConditionBean.setItems(itemsBeanList);
        groupConditionBean.setExpr("且");

        return groupConditionBean;

    }

    /**
     * Each action button repeats its permission test from initData, so a click that still reaches
     * a refused action only shows a toast. With no stored permissions, every action goes ahead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Select-all flips isSelect and gives every loaded row, row 0 included, the same flag;
            // rows loaded later are marked selected in groupDetailCusListResult while isSelect
            // holds.
            case R.id.rl_selectAll:
                int size = adapterMulti.getData().size();
                if (!isSelect) {

                    cust_frag_select_iv.setImageResource(R.drawable.customer_chosen);
                    isSelect = true;
                    for (int i = 0; i < size; i++) {
                        adapterMulti.getData().get(i).setSelect(true);
                    }

                } else {
                    cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
                    isSelect = false;
                    for (int i = 0; i < size; i++) {
                        adapterMulti.getData().get(i).setSelect(false);
                    }
                }
                adapterMulti.notifyDataSetChanged();
                selectCount();
                break;
            case R.id.tv_sendSms:
                //批量短信
                if(functionPermissionList!=null&&!PermissionUtil.getOtherPermission("sms","SEND",functionPermissionList)){
                    ToastUtil.showToast(getApplicationContext(),"您没有操作权限");
                }else {
                    sendBatchSms();
                }
                break;
            case R.id.tv_sendTanXin:
                if(functionPermissionList!=null&&!PermissionUtil.getOtherPermission("flash","SEND",functionPermissionList)){
                    ToastUtil.showToast(getApplicationContext(),"您没有操作权限");
                }else {
                    sendTanXinMethod();
                }

                break;
            case R.id.tv_delete:
                if(functionPermissionList!=null&&PermissionUtil.getFunctionPermission("group",functionPermissionList)>1&&
                        PermissionUtil.getFunctionPermission("cust",functionPermissionList)>4){
                    ToastUtil.showToast(getApplicationContext(),"您没有操作权限");
                }else {
                    deleteCustomer();
                }

                break;
            // The title-bar back button tells the group list to update before closing; the
            // hardware back key does the same in onKeyUp.
            case R.id.rl_left:
                notifyUpdateGroupItem();
                finish();
                break;
            case R.id.main_img_right:
                if(functionPermissionList!=null&&PermissionUtil.getFunctionPermission("group",functionPermissionList)>3&&
                        PermissionUtil.getFunctionPermission("cust",functionPermissionList)>4){
                    ToastUtil.showToast(getApplicationContext(),"您没有操作权限");
                }else {
                    // Opens the customer list with direction 1 and this group's id as
                    // addCustGroupId; an AddCustomUnderGroup event later reloads page 1 in
                    // onMessageEvent.
                    Intent intent = new Intent(GroupDetailSecondEditionActivity.this, MyCustomerActivity.class);
                    intent.putExtra("direction", 1);
                    intent.putExtra("addCustGroupId", groupId);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Has the side effect of storing the trimmed search text in queryName, which createBean and
     * directToActivityUnderBatch then read. Text made only of spaces counts as empty, so "  "
     * gives the plain list.
     */
    private boolean isFilterMethod() {
        queryName = edit_query.getText().toString().trim();
        if (TextUtils.isEmpty(queryName)) {
            return false;
        } else {

            return true;
        }
    }

    private void sendTanXinMethod() {
        directToActivityUnderBatch(SelectBaseFuzeListActivity.class);
    }

    private void sendBatchSms() {
        directToActivityUnderBatch(SelectSmsListActivity.class);
    }

    /**
     * Outside batch mode, selectCount returns 1 for the tapped row, so the prompt opens. In batch
     * mode, a count of 0 shows a message instead. On confirmation, removeCus gets the selected
     * ids, isSelect and the serialised keyword filter, and the reply comes back in
     * removeCustResult.
     */
    private void deleteCustomer() {
        if (selectCount() != 0) {
            new AlarmDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("确认移除" + checkName + "等" + selectCount() + "个客户")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            showLoading();
                            filterBean = createBean();
                            mPresenter.removeCus("http://api.example/user-app-apis/app/newCust/batchRemoveOutGroup.action", groupId, selectIds(), 1, isSelect, new Gson().toJson(filterBean));
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            }).show();
        } else {
            showMsg("请选择客户");
        }


    }


    /**
     * In batch mode, joins the ids of the selected rows from index 1 on, so row 0 is never
     * included; otherwise returns the id of the row at mPosition. For example, with rows 0 to 3
     * and rows 0, 2 and 3 selected, it gives the ids of rows 2 and 3.
     */
    private String selectIds() {
        String ids;
        if (batch_layout.getVisibility() == View.VISIBLE) {


            List<String> list = new ArrayList<>();
            int size = adapterMulti.getData().size();
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    if (adapterMulti.getData().get(i).isSelect()) {
                        list.add("" + adapterMulti.getData().get(i).getId());
                    }

                }
            }
            ids = TextShowUitls.getString(list);
        } else {
            ids = "" + adapterMulti.getData().get(mPosition).getId();
        }


        return ids;
    }

    /**
     * Returns how many customers the next action covers and updates checkName, isSelect, the
     * select-all icon and the count label. Outside batch mode, or before binding, it counts 1 and
     * names the row at mPosition, so a loaded row must exist there. In batch mode it counts the
     * selected rows from index 1, and when all of them are selected it returns the server total.
     * For example, with 4 rows, rows 1 to 3 selected and a total of 25, count 3 equals rowCount-1,
     * isSelect turns true and 25 is returned.
     */
    private int selectCount() {
        int count;
        if (batch_layout == null || batch_layout.getVisibility() != View.VISIBLE) {
            count = 1;
            checkName = adapterMulti.getData().get(mPosition).getName();
        } else {
            count = 0;
            isOne = false;
            int rowCount = adapterMulti.getData().size();
            for (int i = 0; i < rowCount; i++) {
                if (i != 0) {
                    if (adapterMulti.getData().get(i).isSelect()) {
                        if (!isOne) {
                            checkName = adapterMulti.getData().get(i).getName();
                            isOne = true;
                        }
                        count++;
                    }
                }
            }

            // rowCount-1 is used because row 0 is never counted; an empty list gives -1, which a
            // count of 0 never equals, so select-all is switched off.
            if (count == rowCount - 1) {
                cust_frag_select_iv.setImageResource(R.drawable.customer_chosen);
                isSelect = true;
            } else {
                cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
                isSelect = false;
            }
            if (isSelect) {
                count = total;
            }
            selectNumTv.setText("已选中" + count + "个");
            if (count == 0) {
                selectNumTv.setVisibility(View.GONE);
            } else {
                selectNumTv.setVisibility(View.VISIBLE);
            }

        }
        return count;
    }


    private int groupId;
    private String groupName = "";

    //集合
    private List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBean = new ArrayList<>();

    private GroupCustomListMultiAdapter adapterMulti;


    //基本初始化操作
    private String queryName = "";
    /**
     * 1-based page of the last request; refresh, search, removal and the add event reset it to 1,
     * and load-more raises it.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * True while select-all is on; then every row flag is set and selectCount reports the server
     * total rather than the loaded rows.
     */
    private boolean isSelect;
    /**
     * Customer total from the last list reply; selectCount returns it while select-all is on.
     */
    private int total;
    /**
     * Page count from the last list reply; load-more stops once pageIndex reaches it.
     */
    private int allPage;
    private int mPosition;// adapter 中的点击position
    private boolean preFilterState = false;

    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;


    /**
     * A refresh replaces listBean with the new page and turns load-more back on; any other reply
     * is appended and ends the load-more spinner. While select-all is on, incoming rows are marked
     * selected first so that they join the batch.
     */
    @Override
    public void groupDetailCusListResult(boolean isRefresh, List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> list, int allPage, int total) {
        startGetCustomer = false;
        this.total = total;
        this.allPage = allPage;
        if (isSelect) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                list.get(i).setSelect(true);
            }
        }
        if (isRefresh) {
            if(!isSelect){
            }
                adapterMulti.setEnableLoadMore(true);
                listBean.clear();
                listBean.addAll(list);
                adapterMulti.setNewData(listBean);

            // A refreshed page of one row or none is cleared and the no-data view is shown; for
            // example, a reply with a single row leaves the list empty.
            if (list.size() <= 1) {
                listBean.clear();
                adapterMulti.setNewData(listBean);
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_nodata, null);
                adapterMulti.setEmptyView(view);
                adapterMulti.notifyDataSetChanged();

            }
        } else {
            listBean.addAll(list);
            adapterMulti.notifyDataSetChanged();
            adapterMulti.loadMoreComplete();
        }
        // Rerun so that the label and the select-all icon follow the new rows.
        selectCount();
    }

    /**
     * Clears select-all, posts RemoveAllCustomerOfGroup for the group list, and reloads page 1,
     * filtered by the keyword when there is one.
     */
    @Override
    public void removeCustResult() {
        pageIndex = 1;
        cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
        isSelect = false;
        //展示给分组列表用

        EventBus.getDefault().post(new Event("RemoveAllCustomerOfGroup"));
        if (isFilterMethod()) {
            //有搜索关键字时按条件过滤
            filterCustomer();
        } else {
            mPresenter.groupDetailCusList("http://api.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
        }
    }

    /**
     * Uses the same list address as the plain request but sends the keyword tree as JSON, with 2
     * as the last argument where plain requests send 0. The caller must set pageIndex first.
     */
    private void filterCustomer() {
        filterBean = createBean();
        mPresenter.customerFilterListData("http://api.example/user-app-apis/app/newCust/list.action", groupId, new Gson().toJson(filterBean), pageIndex, pageSize, 2);
    }

    /**
     * Sends the same event as a removal so the group list updates, then closes the screen.
     */
    @Override
    public void groupDeleteGroupResult() {
        //展示给分组列表用
        EventBus.getDefault().post(new Event("RemoveAllCustomerOfGroup"));
        finish();
    }

    /**
     * Delays refresh and load-more by 100 ms on the main thread; onDestroy removes its pending
     * callbacks so that they do not run after the screen is gone.
     */
    private Handler handler = new Handler();

    /**
     * The spinner is stopped as soon as the request is sent, not when the reply arrives, and this
     * path does not check startGetCustomer.
     */
    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                //拿到请求列表数据
                if (isFilterMethod()) {
                    //有搜索关键字时按条件过滤
                    filterCustomer();
                } else {
                    mPresenter.groupDetailCusList("http://api.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
                }
                swipe_refresh.setRefreshing(false);
            }
        }, 100);
    }

    /**
     * Set when a search or load-more request starts and cleared by a list reply or by showMsg;
     * while it is set, further searches and page requests are ignored.
     */
    private boolean startGetCustomer = false;

    /**
     * For example, with allPage 3, pageIndex 3 ends loading, while pageIndex 2 becomes 3 and
     * requests that page. The flag check keeps a second trigger from skipping a page before the
     * first reply arrives.
     */
    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex >= allPage) {
                    adapterMulti.loadMoreEnd();
                } else {
                    if (!startGetCustomer) {
                        startGetCustomer = true;
                        pageIndex++;
                        if (isFilterMethod()) {
                            filterCustomer();
                        } else {
                            mPresenter.groupDetailCusList("http://api.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
                        }
                    }
                }

            }
        }, 100);

    }

    // 在主线程接收事件总线的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Only AddCustomUnderGroup is handled: it clears select-all and reloads page 1, filtered
        // when a keyword is present. Other messages are ignored. It runs on the main thread
        // because of the subscription mode, so views can be changed here.
        if (event.getMsg().equals("AddCustomUnderGroup")) {
            //添加客户到分组
            //获取最新一页数据
            pageIndex = 1;

            showLoading();
            cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);
            isSelect = false;

            if (isFilterMethod()) {
                filterCustomer();
            } else {
                mPresenter.groupDetailCusList("http://api.example/user-app-apis/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
            }

        }
    }

    /**
     * Starts aClass with the selection: the name-and-count label, is_select, the ids from
     * selectIds, queryName, and the keyword tree as fifsion. When select-all is off, sendStatus
     * and groupId are both 100; when it is on, sendStatus is 1 and the real groupId is passed.
     * With no selection, it shows a message and starts nothing.
     */
    public void directToActivityUnderBatch(Class aClass) {
        Intent intent = new Intent(GroupDetailSecondEditionActivity.this, aClass);
        intent.putExtra("queryName", queryName);
        filterBean = createBean();
        if (selectCount() != 0) {
            if (!isSelect) {
                intent.putExtra("sendStatus", 100);
                intent.putExtra("groupId", 100);
                intent.putExtra("name", checkName + "等" + selectCount() + "个客户");
                intent.putExtra("is_select", isSelect);
                intent.putExtra("custIdList", selectIds());
                intent.putExtra("fifsion", filterBean);
            } else {
                intent.putExtra("sendStatus", 1);
                intent.putExtra("groupId", groupId);
                intent.putExtra("name", checkName + "等" + selectCount() + "个客户");
                intent.putExtra("is_select", isSelect);
                intent.putExtra("custIdList", selectIds());
                intent.putExtra("fifsion", filterBean);
            }
            startActivity(intent);
        } else {
            showMsg("请选择客户");
        }
    }

    /**
     * Posts UpdateGroupItem so that the group list can refresh this group's entry.
     */
    public void notifyUpdateGroupItem() {
        //通知分组列表更新
        EventBus.getDefault().post(new Event("UpdateGroupItem"));
    }

    /**
     * Posts the update event when the back key is released and still lets the base class handle
     * the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            notifyUpdateGroupItem();
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Unregisters from EventBus to match the registration in initView; otherwise the bus would
     * keep a reference to the finished activity and deliver events to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * These header, list and batch-bar views are set by ButterKnife binding and are null before
     * binding and after unbind.
     */
    @Bind(R.id.main_title_left)
    TextView main_title_left;
    @Bind(R.id.rl_left)
    RelativeLayout rl_left;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.tv_title_center)
    TextView tv_title_center;
    @Bind(R.id.main_img_right)
    RelativeLayout main_img_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.tv_title_right)
    TextView tv_title_right;
    @Bind(R.id.iv_search)
    ImageView iv_search;
    @Bind(R.id.edit_query)
    EditText edit_query;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Its visibility decides batch mode: selectCount and selectIds treat VISIBLE as batch and
     * anything else as the single row at mPosition.
     */
    @Bind(R.id.batch_layout)
    View batch_layout;
    @Bind(R.id.rl_selectAll)
    RelativeLayout rl_selectAll;
    @Bind(R.id.cust_frag_select_iv)
    ImageView cust_frag_select_iv;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.tv_sendTanXin)
    TextView tv_sendTanXin;@Bind(R.id.tv_sendSms)
    TextView tv_sendSms;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    /**
     * Binds the fields after the base class has created the activity; initView binds again after
     * setting the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
