/*
 * Shows a paged list of SMS templates and drives their review, test send, group send and delete
 * actions through MyHttpClient. Every request passes this fragment, or a wrapper around it for
 * review, as the MyHttpResult callback with an integer tag. resultOk and failed branch on that
 * tag: 1 list page, 2 delete, 3 review, 4 test, 5 group list, 6 group send. Row taps and the
 * swipe-delete callback save the row being acted on in clickedPosition, deleteBean or verifyBean,
 * so a later dialog, picker or reply knows which row it concerns. Paging state is shared by the
 * load-more, refresh and list-reply paths, and onCreateView must bind views before init wires the
 * adapter and page 1 is fetched.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.oem.R;
import com.fenrono.oem.activity.MessageShowActivity;
import com.fenrono.oem.adapter.MarketMessageAdapter;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.GroupListBean;
import com.fenrono.oem.model.MarketMessageBean;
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

/**
 * 短信模块信息显示列表
 */

public class ThreeMessageModelFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    private int groupId;//需要发送的群组的id,默认为0
    private int clickedPosition;
    /**
     * The 1-based page number sent with each list request. Load-more increments it, refresh resets
     * it to 1, and a failed load-more rolls it back.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * The total item count reported by the server. It is compared with the number of loaded rows
     * to decide whether more pages remain.
     */
    private int pageTotal;
    private int pageShowNumber;
    private MarketMessageBean.DataBean.PageDataBean.ListBean deleteBean;
    private MarketMessageBean.DataBean.PageDataBean.ListBean verifyBean;
    /**
     * groupIdList and groupList are parallel: index i of each describes the same group, as filled
     * in by the tag-5 reply.
     */
    private List<Integer> groupIdList = new ArrayList<>();
    private MarketMessageBean.DataBean.PageDataBean.PageBean pageBean;
    /**
     * Starts as the list handed to the adapter. After a list reply it refers only to the latest
     * page, while the adapter holds all accumulated rows; refresh clears it and hands it back to
     * the adapter as the new data.
     */
    private List<MarketMessageBean.DataBean.PageDataBean.ListBean> listBeanList;
    MarketMessageAdapter adapter;
    private List<String> groupList = new ArrayList<>();//群组集合
    private List<HashMap<Integer, String>> groupHashList = new ArrayList<>();
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    private Context context;
    /**
     * These permission flags default to allowed, are only turned off in init, and are then passed
     * to the adapter.
     */
    private boolean canDeleteMess = true;
    private boolean canVerifySms = true;
    private boolean canSendSms = true;
    private String telPhone;

    /**
     * Binding must come first because init uses mircoPageRv and swipeLayout. The permission list
     * is read before init because init derives the adapter's flags from it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        init();
        initData();
        itemClick();
        return view;
    }

    /**
     * Resets paging to page 1 of 10 rows, builds the adapter over the empty listBeanList, attaches
     * it through initAdapter, and then pushes the permission flags into the adapter.
     */
    private void init() {
        context = getActivity();
        listBeanList = new ArrayList<>();
        pageBean = new MarketMessageBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        adapter = new MarketMessageAdapter(R.layout.market_three_model_item, listBeanList);

        initAdapter();

        // An sms function-permission level above 1 turns off deletion in the adapter. The
        // swipe-delete handler click separately requires a level of exactly 1.
        if (PermissionUtil.getFunctionPermission("sms", functionPermissionList) > 1) {
            canDeleteMess = false;
        }
        // VERIFY and SEND are checked here for the adapter's display, and checked again at tap
        // time in itemClick.
        if (!PermissionUtil.getOtherPermission("sms", "VERIFY", functionPermissionList)) {
            canVerifySms = false;
        }
        if (!PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
            canSendSms = false;
        }
        adapter.setCanDeleteMess(canDeleteMess);
        adapter.setCanVerifySms(canVerifySms);
        adapter.setCanSendSms(canSendSms);
    }

    /**
     * Requests page pageIndex with pageSize rows under tag 1. The reply appends to the adapter, so
     * callers reset pageIndex and clear the list first when they want a fresh start.
     */
    private void initData() {
        MyHttpClient.getTelMessageList(this, pageIndex, pageSize, 1);
    }

    /**
     * Dispatches child-view taps by view id, and for the two action buttons by the row's status
     * string: approved, under review, not reviewed or rejected.
     */
    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept for the group send (tag 6) and for the test dialog, which both act on this
                // row.
                clickedPosition = position;
                String displayStatus = ThreeMessageModelFragment.this.adapter.getItem(position).getDisplayStatus();
                switch (view.getId()) {
                    // The content area opens MessageShowActivity with the row's id, idea tag and
                    // content (as the url extra) and type message.
                    case R.id.email_content_ll:
                        Intent sharedIntent = new Intent(getActivity(), MessageShowActivity.class);
                        sharedIntent.putExtra("id", ThreeMessageModelFragment.this.adapter.getData().get(position).getId());
                        sharedIntent.putExtra("ideaTag", ThreeMessageModelFragment.this.adapter.getData().get(position).getIdeaTag());
                        sharedIntent.putExtra("url", ThreeMessageModelFragment.this.adapter.getData().get(position).getContent());
                        sharedIntent.putExtra("type", "message");
                        getActivity().startActivity(sharedIntent);
                        break;
                    // On the test button, an approved row opens the test-number dialog. A row
                    // under review opens the same preview as the content area, and other statuses
                    // do nothing.
                    case R.id.market_model_test_tv:
                        if (displayStatus.equals("审核通过")) {
                            testMessage(position);
                        } else if ("审核中".equals(displayStatus)) {
                            sharedIntent = new Intent(getActivity(), MessageShowActivity.class);
                            sharedIntent.putExtra("id", ThreeMessageModelFragment.this.adapter.getData().get(position).getId());
                            sharedIntent.putExtra("ideaTag", ThreeMessageModelFragment.this.adapter.getData().get(position).getIdeaTag());
                            sharedIntent.putExtra("url", ThreeMessageModelFragment.this.adapter.getData().get(position).getContent());
                            sharedIntent.putExtra("type", "message");
                            getActivity().startActivity(sharedIntent);
                        }
                        break;
                    // On the submit button, unreviewed and rejected rows go to review if VERIFY is
                    // held. Approved rows start the group send if SEND is held, and a row under
                    // review does nothing.
                    case R.id.market_model_comit_tv:
                        if (displayStatus.equals("未审核")) {
                            if (PermissionUtil.getOtherPermission("sms", "VERIFY", functionPermissionList)) {
                                verifyMessage(position);
                            } else {
                                ToastUtil.showToast(getActivity(), "您没有操作权限");
                            }
                        } else if (displayStatus.equals("审核通过")) {
                            if (PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                                // Starts the chain getGroup, then the tag-5 reply, pickSelect,
                                // picckListern and finally sendMessage, which takes its row from
                                // clickedPosition.
                                getGroup();
                            } else {
                                ToastUtil.showToast(getActivity(), "您没有操作权限");
                            }
                        } else if (displayStatus.equals("审核拒绝")) {
                            if (PermissionUtil.getOtherPermission("sms", "VERIFY", functionPermissionList)) {
                                verifyMessage(position);
                            } else {
                                ToastUtil.showToast(getActivity(), "您没有操作权限");
                            }
                        } else if (displayStatus.equals("审核中")) {
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends message id to group GroupId under tag 6. The reply only shows the server's message.
     */
    private void sendMessage(int GroupId, int id) {
        MyHttpClient.TelMessage(this, GroupId, id, 6);
    }

    /**
     * Fetches the group list under tag 5. resultOk then fills the parallel name and id lists and
     * opens the picker.
     */
    private void getGroup() {
        MyHttpClient.getMarketGroup(this, 5);
    }

    /**
     * Wraps the fragment's own callback so that a successful reply first records the submitted row
     * in verifyBean, which the tag-3 branch of resultOk then marks as under review. Failures are
     * forwarded unchanged.
     */
    private void verifyMessage(int position) {
        final MarketMessageBean.DataBean.PageDataBean.ListBean item = adapter.getItem(position);
        // The row is kept in this request's own callback, so its reply marks this row.
        MyHttpClient.verifyTelMessage(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                verifyBean = item;
                ThreeMessageModelFragment.this.resultOk(json, type);
            }

            @Override
            public void failed(Exception e, int type) {
                ThreeMessageModelFragment.this.failed(e, type);
            }
        }, item.getId(), 3);
    }

    /**
     * Only shows the dialog; testListener sends the number, using the row saved in clickedPosition.
     */
    private void testMessage(int position) {
        (editDialog = new AlarmEditDialog(getActivity()).builder()).setTitle("测试").setHintMsg("请输入电话号码");
        // The dialog is kept in editDialog because testListener reads the typed number from it
        // when OK is pressed. Cancel has no listener.
        editDialog.setPositiveButton("确定",testListener).setNegativeButton("取消", null).show();
    }

    AlarmEditDialog editDialog;
    /**
     * Sends a test to number for the row at pos under tag 4. The reply toasts the server's message
     * whatever its code.
     */
    private void testMessage(String number, int pos){
        MyHttpClient.testTelMessage(this, number, adapter.getItem(pos).getId(), 4);
    }

    /**
     * Unbinding nulls the view fields, which is what the null check in onRefresh's delayed task
     * guards against.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Waits one second, then resets to page 1, empties the shown list and re-requests. The spinner
     * is stopped right after the request is sent, not when the reply arrives.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }


    /**
     * After a one-second delay, advances pageIndex before requesting, so a failed reply has to
     * undo the increment in failed.
     */
    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more (tag 1 beyond page 1) rolls back pageIndex and tells the
        // adapter, so the next load-more retries the same page. For example, a failure on page 3
        // leaves pageIndex at 2. A failed first page keeps pageIndex at 1 and only shows the
        // toast.
        if (type == 1 && pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        // The fragment may already be detached when a reply arrives, leaving no activity for the
        // toast.
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络异常");
        }
    }


    /**
     * Handles every tag in one callback. Each branch parses its own reply type with Gson and
     * mostly acts only on code 200.
     */
    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "短信模块信息列表====" + json);
        if (type == 1) {
            // 获取信息列表
            MarketMessageBean marketMessageBean = new Gson().fromJson(json, MarketMessageBean.class);
            if (marketMessageBean.getCode() == 200) {
                // listBeanList now refers to this page only, and addData appends it after the rows
                // already in the adapter.
                listBeanList = marketMessageBean.getData().getPageData().getList();
                pageBean = marketMessageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);

                // For example, with a total of 23 and 10 rows per page, the adapter holds 23 rows
                // after page 3, and 23 >= 23 ends loading. After page 2, 20 < 23 keeps loading
                // open.
                pageShowNumber = adapter.getData().size();
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // Runs after every successful list reply, but sets an empty view only when the
                // adapter has no rows.
                showNodata();
            }
        } else if (type == 3) {
            // 审核短信
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // Marks the row that was submitted, even if another row was tapped before the reply.
                verifyBean.setDisplayStatus("审核中");
                // The redraw shows the new status on the row, which also changes what its buttons
                // do in itemClick.
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), "已提交审核,审核时间大概为30分钟,请耐心等待");
            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 4) {
            // 测试短信
            LogUtils.e("=====fas:" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            ToastUtil.showToast(getActivity(), successData.getMsg());
        } else if (type == 2) {
            // 删除单个短信
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // Codes other than 200 give no feedback for a delete, and the row stays.
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes the saved row itself, so a shifted or reloaded list does not change which
                // row goes.
                adapter.getData().remove(deleteBean);
                adapter.notifyDataSetChanged();
            }
        } else if (type == 5) {
            LogUtils.e("群组====" + json);
            // Codes other than 200 toast the server's message. A 200 with no data or no page data
            // does nothing.
            GroupListBean groupListBean = new Gson().fromJson(json, GroupListBean.class);
            if (groupListBean.getCode() == 200) {
                if (groupListBean.getData() != null) {
                    if (groupListBean.getData().getPageData() != null) {
                        // 获取群组列表
                        List<GroupListBean.DataBean.PageDataBean.ListBean> groupBeanList = groupListBean.getData().getPageData().getList();
                        int size = groupBeanList.size();
                        groupIdList.clear();
                        if (groupList != null) {
                            groupList.clear();
                        } else {
                            groupList = new ArrayList<>();
                        }
                        // groupList and groupIdList are rebuilt on each fetch.
                        if (size != 0) {
                            for (int i = 0; i < size; i++) {
                                groupIdList.add(groupBeanList.get(i).getId());
                                groupList.add(groupBeanList.get(i).getGroupName());
                            }
                            // The picker opens only when at least one group came back; an empty
                            // list shows a toast instead.
                            pickSelect();
                        } else {
                            ToastUtil.showToast(getActivity(), "群组为空");
                        }
                    }
                }
            } else {
                ToastUtil.showToast(getActivity(), groupListBean.getMsg());
            }
        } else if (type == 6) {
            // 发送短信
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // The null check covers an empty reply. The toast shows whatever message the server
            // sent, success or not.
            if (successData != null) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        }

    }

    /**
     * 判断数据是否为空如果为空显示空视图
     */
    private void showNodata() {
        // Needs an attached activity to inflate the empty view. When rows are present, nothing
        // changes.
        if (adapter.getData().size() == 0 && getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tvToast = view.findViewById(R.id.tv_toast);
            tvToast.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Registers this fragment as both the load-more listener, tied to the recycler view, and the
     * swipe-delete handler. This is how the adapter drives onLoadMoreRequested and click.
     */
    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setSwipeDeleteInterface(this);
    }

    /**
     * Builds a single-column picker over the group names and reports the choice to picckListern.
     */
    private void pickSelect() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, picckListern)
                .setTitleText("请选择")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setSelectOptions(0, 1)  //设置默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#6B88F1"))
                .setSubmitColor(Color.parseColor("#6B88F1"))
                .build();
        // Picker indexes line up with groupList and groupIdList order, which onOptionsSelect uses
        // to look up the chosen id.
        pvOptions.setPicker(groupList);
        pvOptions.show();
    }

    /**
     * Looks up the chosen group's id and sends the row at clickedPosition to that group under tag
     * 6.
     */
    OptionsPickerView.OnOptionsSelectListener picckListern = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // The id is taken at the picked index, so only the chosen group gets a send.
            groupId = groupIdList.get(options1);
            sendMessage(groupId, adapter.getItem(clickedPosition).getId());
        }
    };

    /**
     * The typed text is passed on as it is, and no format check happens here.
     */
    View.OnClickListener testListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            telPhone = editDialog.getInputName();
            testMessage(telPhone, clickedPosition);
        }
    };

    /**
     * The adapter's swipe-delete callback. At a function level of exactly 1 it asks for
     * confirmation, naming the row; any other level only shows the no-permission toast.
     */
    @Override
    public void click(final int position) {
        if (PermissionUtil.getFunctionPermission("sms",functionPermissionList)==1) {
            new AlarmDialog(getActivity()).builder().setTitle("提示").setMsg("确认删除'" + ThreeMessageModelFragment.this.adapter.getData().get(position).getSmsName() + "'短信吗?").setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saved for the tag-2 reply, which removes this row from the adapter.
                    deleteBean = ThreeMessageModelFragment.this.adapter.getItem(position);
                    deleteItem(position);
                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }else{
            ToastUtil.showToast(getActivity(),"您没有操作权限");
        }
    }

    /**
     * Sends the delete for the row's id under tag 2. The row leaves the adapter only when the
     * reply has code 200.
     */
    private void deleteItem(int position) {
        MyHttpClient.deleteTelMessage(this, adapter.getItem(position).getId(), 2);
    }
}
