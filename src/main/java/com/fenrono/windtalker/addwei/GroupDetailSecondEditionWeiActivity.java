/*
 * Shows the customers of one group as a paged, selectable list and returns the chosen customers to
 * an earlier screen through EventBus. initView sets up the title bar and, only when a network is
 * present, the RecyclerView and its multi adapter. initData wires the clicks and asks the
 * presenter for page 1, and the presenter replies through groupDetailCusListResult. Search text,
 * refresh and load-more all reset or advance pageIndex and then call either the plain list request
 * or filterCustomer. A select-all flag (isSelect) changes how counts, new pages and item taps
 * behave. Confirming collects names, mobiles and ids of the checked items and posts them before
 * finishing.
 */
package com.fenrono.windtalker.addwei;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.SelectBaseFuzeListActivity;
import com.fenrono.windtalker.activity.SelectSmsListActivity;
import com.fenrono.windtalker.adapter.GroupCustomListMultiAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.m.GroupDetailSecondEditionModel;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.GroupConditionBean;
import com.fenrono.windtalker.model.GroupDetailCustomeBean;
import com.fenrono.windtalker.p.GroupDetailSecondEditionPresenter;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.TextShowUitls;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.v.GroupDetailSecondEditionContract;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.HorizontalItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupDetailSecondEditionWeiActivity extends BaseActivity<GroupDetailSecondEditionPresenter, GroupDetailSecondEditionModel>  implements GroupDetailSecondEditionContract.View, View.OnClickListener,SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Stays null when there was no network at initView, which is why groupDetailCusListResult and
     * the confirm button check it first.
     */
    private GroupCustomListMultiAdapter adapterMulti;
    private GroupConditionBean filterBean;
    private int groupId;
    private String checkName;
    /**
     * Adapter position of the last item tapped; selectCount and selectIds use it when the batch
     * layout is not visible.
     */
    private int mPosition;
    /**
     * Set once the first selected name has been copied into checkName, so later items in the same
     * pass do not overwrite it; cleared before a recount.
     */
    private boolean isOne;
    private List<GroupConditionBean.ItemsBean.ItemBean> groupConditionBeanList = new ArrayList<>();
    /**
     * Backing list given to the adapter; a refresh clears and refills this same list.
     */
    private List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> listBean = new ArrayList<>();
    private String groupName = "";
    /*页码，页尺寸*/
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Page count from the last server reply; onLoadMoreRequested stops paging once pageIndex
     * reaches it.
     */
    private int allPage;
    /**
     * Select-all mode: every loaded and later-loaded item is marked selected, single taps are
     * ignored, and the count shown is total instead of the loaded count.
     */
    private boolean isSelect;
    /**
     * Filled by isFilterMethod from the search box and read by createBean and
     * directToActivityUnderBatch.
     */
    private String queryName="";
    private boolean preFilterState=false;
    /**
     * Main-thread handler for the 100 ms delayed refresh and load-more work; its callbacks are
     * removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Server-side total for the current query, used as the count in select-all mode.
     */
    private int total;

    @Bind(R.id.include_top)
    RelativeLayout rlContainer;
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
    @Bind(R.id.batch_layout)
            View batch_layout;

    @Bind(R.id.batch_number_tv)
    TextView tv_selectTitle;

    @Bind(R.id.rl_selectAll_w)
    RelativeLayout rl_selectAll;

    @Bind(R.id.cust_frag_select_iv_w)
    ImageView cust_frag_select_iv;

    @Bind(R.id.ll_content)
    LinearLayout ll_content;

    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;

    @Bind(R.id.li_network)
    LinearLayout liNetwork;

    @Bind(R.id.collaps)
    CollapsingToolbarLayout collaps;

    @Bind(R.id.title_layout)
    RelativeLayout titleLayout;

    @Bind(R.id.rl_search)
    RelativeLayout rlSearch;

    @Bind(R.id.appbar)
    AppBarLayout appbar;

    @Bind(R.id.wei_batch_view)
    View weiBatchView;

    @Bind(R.id.batch_show_tv)
    TextView batchShowTv;

    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;

    /**
     * personList, phoneList and weiIDList are filled in parallel by getBackMessage, one entry each
     * per selected customer, so the same index refers to the same customer.
     */
    List<String> personList = new ArrayList<>();
    List<String> phoneList = new ArrayList<>();
    List<String> weiIDList = new ArrayList<>();

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the ids up in the
        // current view tree.
        setContentView(R.layout.activity_group_detail_second_edition_w);
        ButterKnife.bind(this);
        setWeiStatusBarColor();
        rlContainer.setBackgroundColor(Color.parseColor("#6b88f1"));
        main_title_left.setVisibility(View.GONE);
        rl_left.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title_right.setTextColor(Color.parseColor("#ffffff"));

        tv_title_right.setText("确定");
        iv_left.setImageResource(R.drawable.nav_return_w);
        tv_title_center.setVisibility(View.VISIBLE);
        tv_title_center.setTextColor(Color.parseColor("#ffffff"));
        // Without a network the content area is swapped for the no-network view and the adapter,
        // refresh listener and groupId are never set up.
        if (!NetUtil.isNetworkAvalible(this)) {//无网
            ll_content.setVisibility(View.GONE);
            liNetwork.setVisibility(View.VISIBLE);
            emptyOnclickTv.setTextColor(getResources().getColor(R.color.net_color));

        } else {

            swipe_refresh.setOnRefreshListener(this);
            swipe_refresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
            cust_frag_select_iv.setOnClickListener(this);
            Intent intent = getIntent();
            // groupId defaults to 0 when the extra is missing, and that 0 is sent to the presenter
            // as is.
            groupId = intent.getIntExtra("groupId", 0);
            groupName = intent.getStringExtra("groupName");
            tv_title_center.setText(groupName);

            // A GridLayoutManager with one span lays items out as a single vertical list.
            GridLayoutManager manager = new GridLayoutManager(this, 1);
            recyclerview.setLayoutManager(manager);
            adapterMulti = new GroupCustomListMultiAdapter(listBean);
            // Registers the activity as the load-more listener, so scrolling to the end calls
            // onLoadMoreRequested.
            adapterMulti.setOnLoadMoreListener(this);
            adapterMulti.openLoadAnimation(2);
            recyclerview.setAdapter(adapterMulti);
            recyclerview.addItemDecoration(new HorizontalItemDecoration(mContext, R.drawable.divide_line_left14));
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        rl_left.setOnClickListener(this);
        main_img_right.setOnClickListener(this);
        rl_selectAll.setOnClickListener(this);

        // Handles taps on the per-row select area. A tap flips that item's select flag only when
        // select-all is off, then resets isOne so selectCount picks checkName again from the first
        // selected item.
        recyclerview.addOnItemTouchListener(new OnItemChildClickListener(){
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mPosition = position;
                switch (view.getId()){
                    case R.id.rl_selectItem:
                        if(!isSelect){

                            isOne=false;


                            if(adapterMulti.getData().get(position).isSelect()){
                                adapterMulti.getData().get(position).setSelect(false);

                            }else{
                                adapterMulti.getData().get(position).setSelect(true);

                            }
                            adapterMulti.notifyDataSetChanged();
                            isOne=false;
                            selectCount();

                        }


                        break;

                }


            }
        });

        // The search box starts unfocusable so the keyboard does not open on entry; the click
        // listener below turns focus on at the first tap.
        edit_query.setFocusable(false);

        edit_query.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!edit_query.isFocusable()) {
                    LogUtils.e("focus.........................");
                    edit_query.setFocusable(true);
                    edit_query.setFocusableInTouchMode(true);
                    edit_query.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput shows the keyboard here because it was hidden; calling it
                    // while the keyboard is up would hide it, which is why it runs only on the
                    // first tap.
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);    //弹出键盘
                }
            }


        });



        // Only the keyboard's search action starts a query, but returning true consumes every
        // editor action.
        edit_query.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searching always restarts from page 1. isFilterMethod must run before
                    // filterCustomer because it stores the trimmed text in queryName, which
                    // createBean reads.
                    pageIndex = 1;
                    showLoading();
                    if (isFilterMethod()) {
                        filterCustomer();
                    } else {
                        mPresenter.groupDetailCusList("http://203.0.113.1/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
                    }
                }

                return true;
            }
        });

        //使用搜索按钮进行查询
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                showLoading();
                if (isFilterMethod()) {
                    filterCustomer();
                } else {
                    mPresenter.groupDetailCusList("http://203.0.113.1/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
                }


            }
        });

        // Initial load of page 1 without a filter, even if the box already holds text.
        showLoading();
        mPresenter.groupDetailCusList("http://203.0.113.1/app/newCust/list.action", groupId, pageIndex, pageSize, 0);

    }

    /**
     * Builds a one-condition filter whose single value is the current queryName, for example
     * ["Li"]. It is wrapped as one item list inside one ItemsBean, both joined by the same expr
     * string, and filterCustomer serialises it with Gson.
     */
    private GroupConditionBean createBean() {

        List<GroupConditionBean.ItemsBean.ItemBean> itemBeanList = new ArrayList<>();
        GroupConditionBean.ItemsBean.ItemBean.TermBean inputTermBean = new GroupConditionBean.ItemsBean.ItemBean.TermBean();
        inputTermBean.setAttrType("date");
        inputTermBean.setCd("");
        inputTermBean.setName("");
        GroupConditionBean.ItemsBean.ItemBean itemBean = new GroupConditionBean.ItemsBean.ItemBean();
        itemBean.setTerm(inputTermBean);

        itemBean.setScope("searchKey");
        itemBean.setOp("");
        String[] arr={queryName};
        itemBean.setVal(Arrays.asList(arr));
        itemBeanList.add(itemBean);

        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
        itemsBean.setExpr("且");
        itemsBean.setItem(itemBeanList);

        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
        itemsBeanList.add(itemsBean);

        GroupConditionBean filterBean = new GroupConditionBean();
        filterBean.setItems(itemsBeanList);
        filterBean.setExpr("且");
        return filterBean;
    }

    /*点击事件的编写*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles select-all. The icon, isSelect and the select flag of every loaded item move
            // together, and selectCount then updates the header text, which shows total while
            // select-all is on.
            case R.id.cust_frag_select_iv_w:



                int number = adapterMulti.getData().size();

                if(!isSelect){
                    cust_frag_select_iv.setImageResource(R.drawable.customer_chosen);

                    isSelect=true;


                    for(int i=0;i<number;i++){
                        adapterMulti.getData().get(i).setSelect(true);

                    }


                }else{
                    cust_frag_select_iv.setImageResource(R.drawable.customer_unchecked);

                    isSelect=false;

                    for(int i=0;i<number;i++){
                        adapterMulti.getData().get(i).setSelect(false);

                    }

                }

                adapterMulti.notifyDataSetChanged();
                selectCount();


                break;

            case R.id.rl_left:
                // Tells other screens to refresh the group before closing, the same as the back
                // key in onKeyUp.
                notifyUpdateGroupItem();
                finish();
                break;



            case R.id.main_img_right:



                if(adapterMulti==null){
                    break;
                }

                // selectCount is non-zero either when something is checked or when the batch
                // layout is hidden, where it always returns 1. Only then are the lists gathered,
                // joined by TextShowUitls.getString and posted under "Finsh_Wei_View" to the
                // subscriber that consumes the choice.
                if(selectCount()!=0){
                    getBackMessage();

                    WeiMessageBean messageBean = new WeiMessageBean();
                    messageBean.setMsg("Finsh_Wei_View");
                    messageBean.setNumber(TextShowUitls.getString(phoneList));
                    messageBean.setName(TextShowUitls.getString(personList));
                    messageBean.setId(TextShowUitls.getString(weiIDList));

                    EventBus.getDefault().post(new Event("Finsh_Wei_View",messageBean));

                    finish();

                }else{

                    ToastUtil.showToast(this,"请至少选择一个");

                }


                break;
        }
    }

    /**
     * Appends, for each selected item that has a non-empty decoded mobile, its name, mobile and id
     * to the three parallel lists. Items without a mobile are left out of all three, so the lists
     * stay the same length.
     */
    private void getBackMessage(){

        int number = adapterMulti.getData().size();

        for(int i=0;i<number;i++){

            if(adapterMulti.getData().get(i).isSelect()){


                if(!TextUtils.isEmpty(adapterMulti.getData().get(i).getUserId()+"")){

                    if(!TextUtils.isEmpty(adapterMulti.getData().get(i).getDecodeMobile())){

                        personList.add(adapterMulti.getData().get(i).getName());
                        phoneList.add(adapterMulti.getData().get(i).getDecodeMobile());
                        weiIDList.add(adapterMulti.getData().get(i).getId()+"");
                    }



                }


            }


        }

    }


    //查找的总方法
    private boolean isFilterMethod() {
        // Trimmed, so a box holding only spaces counts as empty and leads to the unfiltered list
        // request.
        queryName = edit_query.getText().toString().trim();
        if (!TextUtils.isEmpty(queryName)) {
            return true;
        }
        return false;
    }

    private void sendTanXinMethod() {
        directToActivityUnderBatch(SelectBaseFuzeListActivity.class);

    }

    private void sendBatchSms() {
        directToActivityUnderBatch(SelectSmsListActivity.class);

    }

    private void deleteCustomer() {
        if (selectCount() != 0) {
            new AlarmDialog(this).builder()
                    .setTitle("提示")
                    .setMsg("确认移除" + checkName + "等" + (selectCount()) + "个客户")
                    .setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除组内所选客户
                    showLoading();
                    mPresenter.removeCus("http://203.0.113.1/app/newCust/batchRemoveOutGroup.action", groupId, selectIds(), 1, isSelect,"");

                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).
                    show();
        } else {
            showMsg("请选择客户");
        }
    }

    /**
     * Counts checked items and returns the count. When the batch layout is visible, the loop
     * starts at index 1, so the item at index 0 is never counted, and checkName becomes the name
     * of the first checked item found while isOne is false. In select-all mode the count is
     * replaced by total: with total 57 and 10 items loaded the header reads 57. When the batch
     * layout is hidden, the method returns 1 and names the item at mPosition.
     */
    private int selectCount() {
        int j = 0;
        if (batch_layout.getVisibility() == View.VISIBLE) {


            int number= adapterMulti.getData().size();

            for(int i = 0; i < number; i++){

                if(i!=0){

                    if(adapterMulti.getData().get(i).isSelect()){

                        if(!isOne){
                            checkName = adapterMulti.getData().get(i).getName();

                            isOne=true;
                        }

                        j++;
                    }

                }

            }

            if (isSelect) {
                j=total;

            }

            tv_selectTitle.setText("已选中" + j + "个");
        } else {
            j = 1;
            checkName = adapterMulti.getData().get(mPosition).getName();

        }
        return j;
    }

    /**
     * Follows the same rules as selectCount: in batch mode it joins the ids of checked items from
     * index 1 on, and otherwise it returns the id of the item at mPosition alone.
     */
    private String selectIds() {
        String custIds = "";
        if (batch_layout.getVisibility() == View.VISIBLE) {


            List<String> list = new ArrayList<String>();
            int number= adapterMulti.getData().size();


            for(int i = 0; i < number; i++){

                if(i!=0){

                    if(adapterMulti.getData().get(i).isSelect()){

                        list.add(adapterMulti.getData().get(i).getId()+"");
                    }

                }

            }

            custIds=TextShowUitls.getString(list);

        } else {
            custIds = adapterMulti.getData().get(mPosition).getId()+"";
        }
        return custIds;
    }


    @Override
    public void groupDetailCusListResult(boolean isRefresh, List<GroupDetailCustomeBean.DataBean.PageDataBean.ListBean> list, int allPageNum, int total) {

        // total and allPage are stored before the null-adapter check so paging limits stay current
        // even without an adapter.
        this.total = total;

        this.allPage = allPageNum;

        if (adapterMulti == null) {
            return;
        }

        // In select-all mode each incoming page is marked selected before display, so items loaded
        // later also count as chosen.
        if (isSelect) {

            int number =list.size();

            for(int i = 0; i < number; i++){

                list.get(i).setSelect(true);

            }

        }

        if (isRefresh) {

            if(!isSelect){
                tv_selectTitle.setText("已选中");

            }



            // A refresh re-enables load more, which may have been switched off by loadMoreEnd on
            // the previous query.
            adapterMulti.setEnableLoadMore(true);
            listBean.clear();

            listBean.addAll(list);

            adapterMulti.setNewData(listBean);
            // A page of zero or one entries is treated as empty: the list is cleared and the
            // no-data view is shown, which matches index 0 never being counted as a customer.
            if (list.size() <= 1) {
                listBean.clear();
                adapterMulti.setNewData(listBean);

                View emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_nodata, null);
                adapterMulti.setEmptyView(emptyView);
                adapterMulti.notifyDataSetChanged();

            }
        } else {

            // Later pages are appended, and loadMoreComplete lets the adapter ask for the next
            // page again.
            adapterMulti.addData(list);
            adapterMulti.loadMoreComplete();
        }

        selectCount();

    }

    @Override
    public void removeCustResult() {
        // After customers are removed, other screens are told and the list reloads from page 1
        // without the search filter.
        showLoading();
        pageIndex = 1;

        EventBus.getDefault().post(new Event("RemoveAllCustomerOfGroup"));

        mPresenter.groupDetailCusList("http://203.0.113.1/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
    }

    @Override
    public void groupDeleteGroupResult() {
        EventBus.getDefault().post(new Event("RemoveAllCustomerOfGroup"));
        finish();
    }

    @Override
    public void onRefresh() {
        // The reload runs 100 ms later on the handler. The spinner is turned off right after the
        // request is sent, not when the reply arrives.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex = 1;
                if (isFilterMethod()) {
                    filterCustomer();
                } else {
                    mPresenter.groupDetailCusList("http://203.0.113.1/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
                }

                swipe_refresh.setRefreshing(false);
            }
        }, 100);

    }


    @Override
    public void onLoadMoreRequested() {
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // With allPage 3, a request at pageIndex 3 ends paging, and at pageIndex 2
                        // it advances to 3 and fetches. The query rule matches the search, so a
                        // filtered list keeps loading filtered pages.
                        if (pageIndex >= allPage) {
                            adapterMulti.loadMoreEnd();
                        } else {
                            pageIndex++;
                            if (isFilterMethod()) {
                                filterCustomer();
                            } else {
                                mPresenter.groupDetailCusList("http://203.0.113.1/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
                            }


                        }
                    }
                }, 100);

    }

    /**
     * Runs on the main thread. An "AddCustomUnderGroup" event reloads page 1, keeping the current
     * search text as a filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event messageEvent) {
        if (messageEvent.getMsg().equals("AddCustomUnderGroup")) {
            pageIndex = 1;
            showLoading();
            if (isFilterMethod()) {
                filterCustomer();
            } else {
                mPresenter.groupDetailCusList("http://203.0.113.1/app/newCust/list.action", groupId, pageIndex, pageSize, 0);
            }

        }


    }

    private void filterCustomer() {

        filterBean=createBean();
        // Sends the Gson form of the search filter with the same paging values the plain list
        // request uses.
        mPresenter.customerFilterListData("http://203.0.113.1/app/newCust/list.action", groupId, new Gson().toJson(filterBean), pageIndex, pageSize, 2);
    }



    /**
     * Opens aClass with the search text and, when selectCount is non-zero, the selection: the
     * display name, the select-all flag, the ids from selectIds and a filter built from
     * groupConditionBeanList. selectCount is called twice here, and each call recomputes checkName
     * before the name string is built.
     */
    public void directToActivityUnderBatch(Class aClass) {


        GroupConditionBean.ItemsBean itemsBean = new GroupConditionBean.ItemsBean();
        itemsBean.setExpr("且");
        itemsBean.setItem(groupConditionBeanList);

        List<GroupConditionBean.ItemsBean> itemsBeanList = new ArrayList<>();
        itemsBeanList.add(itemsBean);

        GroupConditionBean filterBean = new GroupConditionBean();
        filterBean.setItems(itemsBeanList);

        filterBean.setExpr("且");

        Intent intent = new Intent(this, aClass);
        intent.putExtra("queryName",queryName);
        if (selectCount() != 0) {
            intent.putExtra("sendStatus", 100);
            intent.putExtra("groupId", 100);
            intent.putExtra("name", checkName + "等" + (selectCount()) + "个客户");
            intent.putExtra("is_select", isSelect);
            intent.putExtra("custIdList", selectIds());
            intent.putExtra("fifsion", filterBean);
            startActivity(intent);


        } else {
            showMsg("请选择客户");
        }
    }

    //跳出当前页面需要使用的方法，首页更新的方法
    public void notifyUpdateGroupItem() {
        EventBus.getDefault().post(new Event("UpdateGroupItem"));
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Posts the update event on back key release, then lets the default handling close the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            notifyUpdateGroupItem();
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks stops a pending refresh or load-more from touching the presenter
        // or views after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding again here fills the same fields from the same ids as the bind in initView.
        ButterKnife.bind(this);
    }
}
