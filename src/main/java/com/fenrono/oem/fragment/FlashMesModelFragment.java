/*
 * Shows a paged list of flash-message templates in a pull-to-refresh RecyclerView and lets the
 * user view, submit for review, test, send or delete each one. Each server call goes through
 * MyHttpClient with this fragment as the callback and a trailing numeric code. resultOk branches
 * on that code: 1 list page, 2 delete, 3 verify, 4 test, 5 group list, 6 send. Row actions store
 * the row index in a field before the request or dialog, and the reply or dialog listener reads it
 * back. Permissions loaded in onCreateView are passed to the adapter and checked again before
 * actions run.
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
import com.fenrono.oem.adapter.MarketFlashMesModelAdapter;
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
import java.util.List;

public class FlashMesModelFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeDeleteInterface {

    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;

    private List<FlashMesModelBean.DataBean.PageDataBean.ListBean> listBeanList;
    /**
     * The 1-based page to request next. onLoadMoreRequested increments it, and failed on a list
     * request steps it back, but not below 1.
     */
    private int pageIndex;
    /**
     * Total item count reported by the server. resultOk compares it with the number of rows the
     * adapter holds to decide whether more pages exist.
     */
    private int pageTotal;
    private int pageShowNumber;
    private int pageSize; //每一页总共返回多少条数据
    private int groupId; //群组id
    MarketFlashMesModelAdapter adapter;
    private Context context;
    private FlashMesModelBean.DataBean.PageDataBean.PageBean pageBean;
    /**
     * Row index of the last clicked or deleted item. The test action acts on whatever row this
     * holds when its dialog returns.
     */
    private int clickedPosition;
    /**
     * Row indexes kept across asynchronous steps: verifyPosition for the code 3 reply,
     * deletePosition for the code 2 reply, and sendPosition for the group picker that opens after
     * the code 5 reply.
     */
    private int verifyPosition;
    private int deletePosition;
    private int sendPosition;
    private List<Integer> groupIdList = new ArrayList<>();
    private List<String> groupList = new ArrayList<String>();
    private List<HashMap<Integer, String>> groupHashList = new ArrayList<>();
    /**
     * Loaded from saved data under "functionPermissionDataList" in onCreateView and read by every
     * PermissionUtil check in this class.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    /**
     * All three flags start true and are cleared only in init, from the saved permission list.
     * They are then handed to the adapter.
     */
    private boolean canDeleteFlash = true; // 是否有删除的权限，默认有
    private boolean canVerifySms = true; // 是否有审核短信的权限，默认有
    private boolean canSendSms = true; //  是否有发送短信的权限，默认有
    AlarmEditDialog editDialog;
    private String telPhone;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);
        // The permission list must be loaded before init, because init reads it to set the
        // adapter's permission flags.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");
        // init creates and attaches the adapter before initData sends the first request, so the
        // list reply has an adapter to append to.
        init();
        initData();
        itemClick();
        return view;
    }

    private void init() {
        context = getActivity();
        listBeanList = new ArrayList<>();
        pageBean = new FlashMesModelBean.DataBean.PageDataBean.PageBean();
        // Paging starts at page 1 with 10 rows per request. onRefresh restores these same values.
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        adapter = new MarketFlashMesModelAdapter(R.layout.market_three_model_item, listBeanList);
        initAdapter();
        //删除权限是否开启
        if (PermissionUtil.getFunctionPermission("flash", functionPermissionList)>1){
            canDeleteFlash=false;
        }
        adapter.setCanDeleteFlash(canDeleteFlash);

        //验证短信和发送短信权限是否开启
        if (!PermissionUtil.getOtherPermission("flash","VERIFY",functionPermissionList)){
            canVerifySms=false;
        }
        if (!PermissionUtil.getOtherPermission("flash","SEND",functionPermissionList)){
            canSendSms=false;
        }
        adapter.setCanVerifySms(canVerifySms);
        adapter.setCanSendSms(canSendSms);
    }

    private void itemClick() {
        // One item-touch listener serves the child views of every row. The child's id picks the
        // action and the row's display status picks the branch.
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseadapter, View view, int position) {
                clickedPosition = position;

                // Each branch compares this string with fixed status literals. A row whose status
                // matches none of them does nothing on the test or commit buttons.
                String displayStatus = adapter.getItem(position).getDisplayStatus();

                switch (view.getId()) {
                    // Tapping the content area opens MarketFlashContentActivity with the
                    // template's content, its id and the type "model".
                    case R.id.email_content_ll:
                        Intent sharedIntent = new Intent(getActivity(), MarketFlashContentActivity.class);
                        sharedIntent.putExtra("content", adapter.getData().get(position).getContent());
                        sharedIntent.putExtra("type", "model");
                        sharedIntent.putExtra("id", adapter.getData().get(position).getId());
                        getActivity().startActivity(sharedIntent);
                        break;
                    // The test button acts by status: "审核通过" opens the phone-number test dialog,
                    // "未审核" submits the row for review, and "审核中" opens the content screen as the
                    // content area does.
                    case R.id.market_model_test_tv:
                        if (displayStatus.equals("审核通过")){
                            testMessage(position);
                        } else  {
                            if (displayStatus.equals("未审核")){
                                //提交审核
                                verifyMessage(position);
                            } else if (displayStatus.equals("审核中")){
                                //跳转到内容页面
                                Intent sharedIntent1 = new Intent(getActivity(), MarketFlashContentActivity.class);
                                sharedIntent1.putExtra("content", adapter.getData().get(position).getContent());
                                sharedIntent1.putExtra("type", "model");
                                sharedIntent1.putExtra("id", adapter.getData().get(position).getId());
                                getActivity().startActivity(sharedIntent1);
                            }
                        }
                        break;
                    // The commit button checks the permission list again before acting. "未审核" and
                    // "审核拒绝" submit for review under VERIFY, and "审核通过" fetches the groups under
                    // SEND.
                    case R.id.market_model_comit_tv:
                        if (displayStatus.equals("未审核")){
                         if (PermissionUtil.getOtherPermission("flash","VERIFY",functionPermissionList)){
                             verifyMessage(position);
                         }else {
                             ToastUtil.showToast(getActivity(),"您没有操作权限");
                         }
                        } else if (displayStatus.equals("审核通过")) {
                          if (PermissionUtil.getOtherPermission("flash","SEND",functionPermissionList)){
                              // The row is saved now because the send request fires only after the
                              // group list returns and the user picks a group.
                              sendPosition = position;
                              getGroup();
                          }else {
                              ToastUtil.showToast(getActivity(),"您没有操作权限");
                          }
                        }else if (displayStatus.equals("审核拒绝")) {
                          if (PermissionUtil.getOtherPermission("flash","VERIFY",functionPermissionList)){
                              verifyMessage(position);
                          }else {
                              ToastUtil.showToast(getActivity(),"您没有操作权限");
                          }
                        }
                        break;
                }
            }
        });
    }

    private void initData() {
        // Requests page pageIndex with pageSize rows. The trailing 1 is the code handled by
        // resultOk's list branch.
        MyHttpClient.showFlashMesListMarket(this, 2, pageIndex, pageSize, 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields. onRefresh's delayed task checks swipeLayout for null so
        // it stops once this has happened.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.li_network)
    public void onClick() {

    }

    @Override
    public void resultOk(String result, int code) {
        LogUtils.i("APP", "营销弹信模板列表==" + result);
        if (code == 1) {
            FlashMesModelBean flashMesModelBean = new Gson().fromJson(result, FlashMesModelBean.class);
            if (flashMesModelBean.getCode() == 200) {
                // listBeanList is reassigned to the page just received, so it holds only the
                // latest page, while addData appends that page to the adapter's rows.
                listBeanList = flashMesModelBean.getData().getPageData().getList();
                pageBean = flashMesModelBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                // With a total of 23 and 10 rows per page, the shown count goes 10, 20, 23. Only
                // after the third page does shown >= total, which ends load-more.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // The empty view is installed only when no rows have loaded at all, and only while
                // the fragment is attached, because getActivity() is needed to inflate it.
                if (adapter.getData().size() == 0 && getActivity() != null) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView toast_tv = view.findViewById(R.id.tv_toast);
                    toast_tv.setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A non-200 list body goes to failed with a null exception, which steps pageIndex
                // back and marks load-more as failed.
                failed(null, code);
            }
        } else if (code == 3) {
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                // On success the row is marked "审核中" in place instead of reloading the list.
                // verifyPosition is the row that verifyMessage saved.
                adapter.getData().get(verifyPosition).setDisplayStatus("审核中");
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        }else if (code==4){
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            // The test send's result message is shown whatever the body code is.
            ToastUtil.showToast(getActivity(), successData.getMsg());
        } else if (code == 2) {
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes by stored index, so the row must still be at deletePosition when the
                // response arrives.
                adapter.getData().remove(deletePosition);
                adapter.notifyDataSetChanged();
            }

        } else if (code == 5) {
            LogUtils.i("APP", "群组====" + result);
            GroupListBean groupListBean = new Gson().fromJson(result, GroupListBean.class);
            if (groupListBean.getCode() == 200) {
                if (groupListBean.getData() != null) {
                    if (groupListBean.getData().getPageData() != null) {
                        List<GroupListBean.DataBean.PageDataBean.ListBean> groupBeanList = null;
                        groupBeanList = groupListBean.getData().getPageData().getList();
                        // groupList and groupIdList are rebuilt on each fetch.
                        int size = groupBeanList.size();
                        groupIdList.clear();
                        if (groupList != null) {
                            groupList.clear();
                        } else {
                            groupList = new ArrayList<String>();
                        }
                        // An empty group list shows a toast instead of opening the picker, so no
                        // send can start.
                        if (size != 0) {
                            for (int i = 0; i < size; i++) {
                                groupList.add(groupBeanList.get(i).getGroupName());
                                groupIdList.add(groupBeanList.get(i).getId());
                            }
                            // The picker opens only after both lists are rebuilt, so picker row i
                            // matches index i of each list.
                            pickSelect();
                        } else {
                            ToastUtil.showToast(getActivity(), "群组为空");
                        }
                    }
                }
            } else {
                ToastUtil.showToast(getActivity(), groupListBean.getMsg());
            }

        } else if (code == 6) {
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData != null) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }

        }
    }

    @Override
    public void failed(Exception e, int code) {
        // Only list requests are handled here. A failed page 3 leaves pageIndex at 2, and the next
        // load-more increments it back to 3 to retry. Failures with other codes take no action.
        if (code == 1) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // The reset runs one second later, through a new Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout == null) {
                    return;
                }

                // Paging is reset and the shared list cleared before setNewData, so the adapter
                // restarts empty and the request fetches page 1 again.
                pageIndex = 1;
                pageSize = 10;
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                // The refresh spinner stops when the request is sent, not when its reply arrives.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    private void sendMessage(int GroupId, int id) {
        // Sends template id to the chosen group. Code 6 routes the reply to the branch that shows
        // its message.
        MyHttpClient.flashMesSendMarket(this, GroupId, id, 6);
    }

    //获取群组
    private void getGroup() {
        MyHttpClient.getMarketGroup(this, 5);
    }

    private void verifyMessage(int position) {
        // The index is stored before the request because the code 3 branch updates the row at
        // verifyPosition.
        verifyPosition = position;
        MyHttpClient.flashMesVirifyMarket(this, adapter.getItem(position).getId(), 3);
    }

    //弹出输入电话号码的测试对话框
    private void testMessage(int position) {
        // A new dialog is built on each call and kept in editDialog, so testListener can read the
        // number that was entered.
        editDialog = new AlarmEditDialog(getActivity()).builder();
        editDialog.setTitle("测试").setHintMsg("请输入电话号码");
        editDialog.setPositiveButton("确定", testListener).setNegativeButton("取消", null)
                .show();
    }

    View.OnClickListener testListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the test to the row stored in clickedPosition when the dialog was opened.
            telPhone = editDialog.getInputName();
            testMessage(telPhone, clickedPosition);
        }
    };

    private void testMessage(String phone, int position) {
        // The phone number is passed exactly as typed in the dialog. The code 4 reply only shows
        // its message.
        MyHttpClient.flashMesTestMarket(this, adapter.getItem(position).getId(), phone, 4);
    }

    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        // Registering with the RecyclerView lets the adapter call onLoadMoreRequested when the
        // list scrolls to its end.
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Hands this fragment to the adapter as the receiver of click(position) for swipe-delete
        // taps.
        adapter.setSwipeDeleteInterface(this);
    }

    private void pickSelect() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, picckListern).setTitleText("请选择").setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setTextColorCenter(Color.BLACK).setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleColor(Color.BLACK).setCancelColor(Color.parseColor("#6B88F1")).setSubmitColor(Color.parseColor("#6B88F1")).build();

        // A single column is set, so options1 in picckListern is the index into groupList.
        pvOptions.setPicker(groupList);
        pvOptions.show();
    }

    OptionsPickerView.OnOptionsSelectListener picckListern = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // options1 indexes groupList and groupIdList alike.
            groupId = groupIdList.get(options1);
            // sendPosition picks the template row saved when the commit button was tapped.
            sendMessage(groupId,adapter.getItem(sendPosition).getId());
        }
    };

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // pageIndex advances before the request so that it names the page being fetched.
                // failed steps it back if that request fails.
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    @Override
    public void click(final int position) {
        // Deleting requires the flash permission level to be exactly 1. The dialog shows the row's
        // flash name, and only its positive button starts the delete.
        if (PermissionUtil.getFunctionPermission("flash", functionPermissionList) == 1){
            new AlarmDialog(getActivity()).builder().setTitle("提示")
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
        }else {
            ToastUtil.showToast(getActivity(),"您没有操作权限");
        }
    }

    private void deleteItem(int position) {
        // 删除成功后按此位置移除列表项
        clickedPosition = position;
        deletePosition = position;
        // Code 2 routes the reply to resultOk's delete branch, which removes the row at
        // deletePosition after a 200.
        MyHttpClient.flashMesDeleteMarket(this, adapter.getItem(position).getId(), 2);
    }
}
