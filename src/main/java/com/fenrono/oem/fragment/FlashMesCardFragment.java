/*
 * Shows a paged list of flash-message card templates with pull-to-refresh and load-more, and lets
 * the user verify, open, test, send or delete a template. Every server call goes through
 * MyHttpClient with this fragment as the callback and a numeric reply type, and resultOk or failed
 * branch on that type. Before sending a request, the code stores the row it refers to in a field,
 * so the reply handler knows which row to update. Paging state is shared by initData,
 * onLoadMoreRequested, onRefresh and failed. onCreateView must bind the views and load permissions
 * before init runs.
 */
package com.fenrono.oem.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.MarketFlashContentActivity;
import com.fenrono.oem.adapter.MarketFlashMesCardAdapter;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.FlashMesModelBean;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.GroupListBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.AlarmEditDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlashMesCardFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeDeleteInterface {

    /**
     * The 1-based page number of the next list request. Load-more adds one, a failed list request
     * takes one back, and refresh resets it to 1.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * The total item count the server reports. It is compared with the number of rows loaded, not
     * with a page count.
     */
    private int pageTotal;
    MarketFlashMesCardAdapter adapter;
    /**
     * At first this is the same list the adapter was built with. After each list reply it refers
     * only to the newest page's list, while adapter.getData() holds every loaded row.
     */
    private List<FlashMesModelBean.DataBean.PageDataBean.ListBean> listBeanList;
    private int pageShowNumber;
    private FlashMesModelBean.DataBean.PageDataBean.PageBean pageBean;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    // adapter position of the item the current request refers to
    private int clickedPosition;
    private int verifyPosition;
    private int deletePosition;
    /**
     * Group names in the order of the last group reply. groupMap maps group id to name and is
     * never cleared, so it keeps entries from earlier replies.
     */
    private List<String> groupList=new ArrayList<>();
    private HashMap<Integer, String> groupMap = new HashMap();
    private int groupId;
    private Context context;
    AlarmEditDialog editDialog;
    private String telPhone;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    /**
     * Passed to the adapter. init sets it to false when the flash permission level is above 1.
     */
    private boolean canDeleteFlash = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Must run before init, because init uses swipeLayout and mircoPageRv.
        ButterKnife.bind(this, view);
        // Loaded before init and itemClick, because both read the permission list.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        init();
        initData();
        itemClick();

        return view;
    }

    private void init() {

        context = getActivity();

        listBeanList = new ArrayList<>();
        pageBean = new FlashMesModelBean.DataBean.PageDataBean.PageBean();
        // The first request asks for page 1 with 10 rows.
        pageIndex = 1;
        pageSize = 10;

        swipeLayout.setOnRefreshListener(this);

        adapter = new MarketFlashMesCardAdapter(R.layout.market_falsh_card_item, listBeanList);

        initAdapter();
        // For example, a level of 2 turns deletion off in the adapter. click() checks the level
        // separately and deletes only when it is exactly 1.
        if(PermissionUtil.getFunctionPermission("flash",functionPermissionList)>1){
            canDeleteFlash=false;
        }
        adapter.setCanDeleteFlash(canDeleteFlash);
    }


    private void itemClick() {
        // The listener gets the adapter position of the row whose child view was tapped.
        // view.getId() tells which child it was.
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseadapter, View view, int position) {
                // Saved for the send picker; the verify reply uses verifyPosition instead, so a
                // second tap before the reply arrives does not change its row.
                clickedPosition = position;
                adapter.getItem(position).getDisplayStatus();
                switch (view.getId()) {
                    // Verifying needs the VERIFY permission; without it only a toast is shown.
                    case R.id.market_model_test_tv:
                        if (PermissionUtil.getOtherPermission("flash", "VERIFY", functionPermissionList)) {
                            verifyMessage(position);
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;

                    case R.id.email_content_ll:
                        // Opens the template's content screen with its content, the type "card"
                        // and its id.
                        Intent contentIntent = new Intent(getActivity(), MarketFlashContentActivity.class);
                        contentIntent.putExtra("content", adapter.getData().get(position).getContent());
                        contentIntent.putExtra("type", "card");
                        contentIntent.putExtra("id", adapter.getData().get(position).getId());
                        getActivity().startActivity(contentIntent);
                        break;

                }
            }
        });
    }

    private void initData() {
        // The last argument is the reply type, so the reply arrives in resultOk as type 1.
        MyHttpClient.showFlashMesListMarket(this, 1, pageIndex, pageSize, 1);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Sets the bound views to null. This is why the delayed refresh task checks swipeLayout
        // for null before using it.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.li_network)
    public void onClick() {
    }

    // type: 1 list, 2 delete, 3 verify, 4 test, 5 groups, 6 send
    @Override
    public void resultOk(String json, int type) {

        LogUtils.i("APP", "营销弹信模板列表==" + json);
        if (type == 1) {
            FlashMesModelBean flashMesModelBean = new Gson().fromJson(json, FlashMesModelBean.class);
            // A list reply other than 200 is handled as a failed load.
            if (flashMesModelBean.getCode() == 200) {
                listBeanList = flashMesModelBean.getData().getPageData().getList();
                pageBean = flashMesModelBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();


                // Appends the page, then counts all rows loaded. For example, with a total of 23,
                // pages of 10 give 10, 20, then 23 rows, and 23 >= 23 ends load-more.
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // The empty view is shown only when no row is loaded at all and the fragment is
                // still attached to an activity.
                if (adapter.getData().size() == 0 && getActivity() != null) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    ((TextView)view.findViewById(R.id.tv_toast)).setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();

                }
            } else {
                failed(null, type);
            }
        } else if (type == 3) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // Only the local status text of the verified row changes; the list is not
                // reloaded.
                adapter.getData().get(verifyPosition).setDisplayStatus("审核中");
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), successData.getMsg());
            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 4) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            ToastUtil.showToast(getActivity(), successData.getMsg());
        } else if (type == 2) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes the row at deletePosition, which deleteItem sets just before sending the
                // request.
                adapter.getData().remove(deletePosition);
                adapter.notifyDataSetChanged();

            }

        } else if (type == 5) {
            // A group reply without data or pageData returns without any message.
            GroupListBean groupListBean = new Gson().fromJson(json, GroupListBean.class);
            if (groupListBean.getCode() == 200) {
                if (groupListBean.getData()==null || groupListBean.getData().getPageData()==null ) {
                    return;
                } else {
                    List<GroupListBean.DataBean.PageDataBean.ListBean> groupBeanList = groupListBean.getData().getPageData().getList();
                    int size = groupBeanList.size();
                    // The name list is refilled from this reply. A picker opens only if it has at
                    // least one name; otherwise a toast says the group list is empty.
                    if (groupList != null)
                    {
                        groupList.clear();
                    } else
                    {
                        groupList = new ArrayList<String>();
                    }
                    if (size != 0) {
                        for (int i = 0; i < size; i++) {
                            groupMap.put(groupBeanList.get(i).getId(), groupBeanList.get(i).getGroupName());
                            groupList.add(groupBeanList.get(i).getGroupName());
                        }
                        pickSelect();
                    } else {
                        ToastUtil.showToast(getActivity(), "群组为空");
                    }
                }

            } else {
                ToastUtil.showToast(getActivity(), groupListBean.getMsg());
            }
        } else if (type == 6) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            ToastUtil.showToast(getActivity(), successData.getMsg());
        }

    }

    @Override
    public void failed(Exception e, int type) {
        // Taking back the page number lets the next load-more ask for the same page again. For
        // example, pageIndex 3 fails, drops to 2, then load-more raises it to 3 again. It never
        // drops below 1. Failures of other types are ignored.
        if (type == 1) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms later on the thread that created the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                // The shown list is emptied and page 1 is requested again. The spinner stops right
                // away, not when the reply arrives.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                swipeLayout.setRefreshing(false);
            }
        }, 1000);


    }


    /**
     * The reply comes back as type 6 and is shown as a toast.
     */
    private void sendMessage(int GroupId, int id) {
        MyHttpClient.flashMesSendMarket(this, GroupId, id, 6);
    }

    private void getGroup() {
        // The reply comes back as type 5, and a non-empty group list opens the picker.
        MyHttpClient.getMarketGroup(this, 5);
    }

    private void verifyMessage(int position) {
        // Stored before the request so the type 3 reply updates this row.
        verifyPosition = position;
        MyHttpClient.flashMesVirifyMarket(this, adapter.getItem(position).getId(), 3);
    }

    private void testMessage(int position) {
        editDialog = new AlarmEditDialog(getActivity())
                .builder();
        editDialog.setTitle("测试")
                .setHintMsg("请输入电话号码");
        editDialog.setPositiveButton("确定", testListener)
                .show();
    }

    /**
     * Reads the phone number typed into the dialog and sends a test for the row at
     * clickedPosition, with reply type 4.
     */
    View.OnClickListener testListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            telPhone = editDialog.getInputName();

            testMessage(telPhone, clickedPosition);
        }
    };

    private void testMessage(String number, int pos) {
        // Sends the test with reply type 4. pos is an adapter position.
        MyHttpClient.flashMesTestMarket(FlashMesCardFragment.this, adapter.getItem(pos).getId(), number, 4);
    }

    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        // Load-more is tied to this RecyclerView. The swipe-delete callback comes back through
        // click().
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setSwipeDeleteInterface(this);
    }
    private void pickSelect() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, picckListern)
                .setTitleText("请选择")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setSelectOptions(0, 1)
                .setTextColorCenter(Color.BLACK)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#6B88F1"))
                .setSubmitColor(Color.parseColor("#6B88F1"))
                .build();
        // The picker's first option indexes into groupList.
        pvOptions.setPicker(groupList);
        pvOptions.show();
    }

    OptionsPickerView.OnOptionsSelectListener picckListern = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // The group id is found by scanning groupMap for the chosen name. Each entry with that
            // name sends once, so two ids with the same name send twice.
            String groupName = groupList.get(options1);
            Iterator<Map.Entry<Integer, String>> ite = groupMap.entrySet().iterator();
            while (ite.hasNext()) {
                Map.Entry<Integer, String> it = ite.next();
                if (groupName.equals(it.getValue())) {
                    groupId = Integer.parseInt(String.valueOf(it.getKey()));
                    // clickedPosition is an adapter position, but it is used here as an index into
                    // listBeanList.
                    sendMessage(groupId, listBeanList.get(clickedPosition).getId());
                }
            }
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // After a 1000 ms delay, the next page number is requested; failed() takes it back if the
        // request fails.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                initData();
            }
        }, 1000);

    }

    @Override
    public void click(final int position) {
        // Deleting needs a flash permission level of exactly 1. The confirm dialog names the
        // template, and only the positive button deletes.
        if(PermissionUtil.getFunctionPermission("flash",functionPermissionList)==1)
        {
            new AlarmDialog(getActivity())
                    .builder()
                    .setTitle("提示")
                    .setMsg("确认删除" + adapter.getData().get(position).getFlashName() + "客户吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteItem(position);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
        else
        {
            ToastUtil.showToast(getActivity(),"您没有操作权限");
        }
    }
    /**
     * Stores the row and sends the delete request for its id with reply type 2.
     */
    private void deleteItem(int index) {
        // Must be set before the request, because the type 2 reply removes the row at deletePosition.
        clickedPosition = index;
        deletePosition = index;
        MyHttpClient.flashMesDeleteMarket(this, adapter.getItem(index).getId(), 2);
    }
}
