/*
 * Shows a paged list of SMS templates fetched from the server, with pull-to-refresh, load-more and
 * per-row actions: test send, submit for review, publish to a group, delete and view. Every
 * request goes through MyHttpClient with an int type tag, and resultOk and failed branch on that
 * tag: 1 list page, 2 delete, 3 review submission, 4 test send, 5 group list, 6 publish. A tap or
 * confirmation stores its row in position1, deletePosition or verifyItem, and the later reply or
 * dialog reads it back from there. The saved permission list is read before init so the adapter's
 * action flags reflect it.
 */
package com.fenrono.windtalker.fragment;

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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.MessageShowActivity;
import com.fenrono.windtalker.adapter.MarketMessageAdapter;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.GroupListBean;
import com.fenrono.windtalker.model.MarketMessageBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.AlarmEditDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreeMessageModelFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    /**
     * One-based page number sent with each list request; onRefresh resets it to 1 and load-more
     * advances it.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * First the adapter's initial list; after a page arrives it holds only that page's rows, and
     * onRefresh clears it and passes it to setNewData to empty the adapter.
     */
    private List<MarketMessageBean.DataBean.PageDataBean.ListBean> listBeanList;
    private MarketMessageBean.DataBean.PageDataBean.PageBean pageBean;

    /**
     * Row count in the adapter after the last page was added, compared with pageTotal to stop
     * load-more.
     */
    private int pageShowNumber;
    private int pageTotal;
    private String telPhone;

    /**
     * Index of the row whose deletion was confirmed, read back when the type 2 reply succeeds.
     */
    private int deletePosition;



    private Context context;
    /**
     * Group names and groupIdList hold ids in the same order, so a picker index into one gives the
     * matching entry in the other.
     */
    private List<String> groupList = new ArrayList<>();
    private List<Integer> groupIdList = new ArrayList<>();
    /**
     * Maps group id to name; it is added to on each group reply but not cleared, so a repeated id
     * overwrites its name.
     */
    private HashMap<Integer, String> groupMap = new HashMap<>();
    private List<HashMap<Integer, String>> groupHashList = new ArrayList<>();
    private int groupId;
    AlarmEditDialog editDialog;

    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;

    private int position1;
    /**
     * Row submitted for review, set by verifyMessage's own callback just before its type 3 reply
     * is handled.
     */
    private MarketMessageBean.DataBean.PageDataBean.ListBean verifyItem;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    MarketMessageAdapter adapter;
    /**
     * All three flags start true and init turns them off by permission before handing them to the
     * adapter.
     */
    private boolean canDeleteMess = true;
    private boolean canVerifySms = true;
    private boolean canSendSms = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Binding has to come before init, which uses both bound views.
        ButterKnife.bind(this, view);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        init();
        initData();
        itemClick();
        return view;
    }

    private void init() {
        context = getActivity();
        listBeanList = new ArrayList<>();
        pageBean = new MarketMessageBean.DataBean.PageDataBean.PageBean();

        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);

        adapter = new MarketMessageAdapter(R.layout.market_three_model_item, listBeanList);
        initAdapter();

        // A function permission level above 1 turns off deletion in the adapter; click()
        // separately allows deletion only at level exactly 1.
        if (PermissionUtil.getFunctionPermission("sms", functionPermissionList) > 1) {
            canDeleteMess = false;
        }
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

    private void initData() {
        // Requests the current pageIndex and pageSize under type 1; the reply appends to the
        // adapter in resultOk.
        MyHttpClient.getTelMessageList(this, pageIndex, pageSize, 1);
    }

    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseadapter, View view, int position) {
                // Saves the tapped row for later use. The test dialog and the group picker act on
                // this index, so a newer tap changes their target.
                position1 = position;
                String displayName = adapter.getItem(position).getDisplayStatus();
                // Permissions are checked again from the list at tap time, apart from the flags
                // given to the adapter.
                switch (view.getId()) {
                    // An approved row opens the phone number dialog for a test send; a row under
                    // review opens the viewer instead.
                    case R.id.market_model_test_tv:
                        //测试
                        if (displayName.equals("审核通过")) {
                            //测试
                            testMessage(position);
                        } else if ("审核中".equals(displayName)) {
                            //查看审核结果
                            Intent sharedIntent = new Intent(getActivity(), MessageShowActivity.class);
                            // The viewer receives the row's id, idea tag, its content under the
                            // "url" key and the type "message".
                            sharedIntent.putExtra("id", adapter.getData().get(position).getId());
                            sharedIntent.putExtra("ideaTag", adapter.getData().get(position).getIdeaTag());
                            sharedIntent.putExtra("url", adapter.getData().get(position).getContent());
                            sharedIntent.putExtra("type", "message");
                            getActivity().startActivity(sharedIntent);
                        }
                        break;

                    // Unreviewed and rejected rows are submitted for review, and an approved row
                    // starts publishing by fetching groups (type 5), whose reply opens the picker;
                    // a row under review does nothing here.
                    case R.id.market_model_comit_tv:
                        //发布
                        if (displayName.equals("未审核")) {
                            //提交审核
                            if (PermissionUtil.getOtherPermission("sms", "VERIFY", functionPermissionList)) {
                                verifyMessage(position);
                            } else {
                                ToastUtil.showToast(getActivity(), "您没有操作权限");
                            }

                        } else if (displayName.equals("审核通过")) {
                            if (PermissionUtil.getOtherPermission("sms", "SEND", functionPermissionList)) {
                                getGroup();
                            } else {
                                ToastUtil.showToast(getActivity(), "您没有操作权限");
                            }
                        } else if (displayName.equals("审核拒绝")) {
                            //修改后提交审核
                            if (PermissionUtil.getOtherPermission("sms", "VERIFY", functionPermissionList)) {
                                verifyMessage(position);
                            } else {
                                ToastUtil.showToast(getActivity(), "您没有操作权限");
                            }

                        } else if (displayName.equals("审核中")) {

                        }

                        break;

                    // Tapping the content area opens the viewer whatever the row's status.
                    case R.id.email_content_ll:
                        //查看内容
                        Intent sharedIntent = new Intent(getActivity(), MessageShowActivity.class);
                        sharedIntent.putExtra("id", adapter.getData().get(position).getId());
                        sharedIntent.putExtra("ideaTag", adapter.getData().get(position).getIdeaTag());
                        sharedIntent.putExtra("url", adapter.getData().get(position).getContent());
                        sharedIntent.putExtra("type", "message");
                        getActivity().startActivity(sharedIntent);
                        break;

                    default:

                        break;
                }
            }
        });
    }


    private void sendMessage(int GroupId, int id) {
        // Publishes the row with the given id to the chosen group under type 6; the reply only
        // shows the server message.
        MyHttpClient.TelMessage(this, GroupId, id, 6);
    }

    private void getGroup() {
        // The type 5 reply fills the group lists and opens the picker, so publishing continues in
        // resultOk.
        MyHttpClient.getMarketGroup(this, 5);
    }


    //提交审核
    private void verifyMessage(int position) {
        // The row is kept in this request's own callback, so its type 3 reply marks this row as
        // under review.
        final MarketMessageBean.DataBean.PageDataBean.ListBean item = adapter.getItem(position);
        // Failures are passed on with type 3, which in failed() only shows a toast and leaves
        // verifyItem unchanged.
        MyHttpClient.verifyTelMessage(new MyHttpResult() {
            @Override
            public void resultOk(String json, int type) {
                verifyItem = item;
                ThreeMessageModelFragment.this.resultOk(json, type);
            }

            @Override
            public void failed(Exception e, int type) {
                ThreeMessageModelFragment.this.failed(e, type);
            }
        }, item.getId(), 3);
    }


    //测试
    private void testMessage(final int position) {
        // Each call builds a new dialog in editDialog, so testListener reads the input of the most
        // recent one.
        editDialog = new AlarmEditDialog(getActivity()).builder();
        editDialog.setTitle("测试").setHintMsg("请输入电话号码");
        editDialog.setPositiveButton("确定", testListener).setNegativeButton("取消", null).show();
        //获取电话号码

    }

    //提交电话号码
    View.OnClickListener testListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The target row comes from position1, set by the tap that opened this dialog.
            telPhone = editDialog.getInputName();
            testMessage(telPhone, position1);
        }
    };

    private void testMessage(String number, int pos) {
        // Sends a test SMS of the row to the typed number under type 4; the server's message is
        // toasted whatever its code.
        MyHttpClient.testTelMessage(this, number, adapter.getItem(pos).getId(), 4);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views to null, which is why the delayed refresh task checks
        // swipeLayout first.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Runs after a one second delay and stops the spinner as soon as the page 1 request is
        // sent, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                // Clearing the rows before refetching keeps the refreshed first page from being
                // appended after the old rows.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request; failed() steps it back for type 1 so
                // the same page is retried.
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "短信模块信息列表====" + json);
        if (type == 1) {
            // A reply code other than 200 changes nothing here, neither rows nor load-more state.
            MarketMessageBean marketMircoPageBean = new Gson().fromJson(json, MarketMessageBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                // With 25 total and pages of 10: after two pages 20 < 25 so load-more stays on;
                // the third adds 5, 25 >= 25 ends it.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                showNodata();
            }
        } else if (type == 3) {
            //验证是否提交成功
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // Only verifyMessage's callback sends type 3 here, and it sets verifyItem first.
            if (successData.getCode() == 200) {
                // Updates the row that was submitted for review.
                verifyItem.setDisplayStatus("审核中");
                adapter.notifyDataSetChanged();
                ToastUtil.showToast(getActivity(), "已提交审核,审核时间大概为30分钟,请耐心等待");

            } else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }


        } else if (type == 4) {
            LogUtils.e("=====fas:"+json);
            //测试短信是否发送成功
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            ToastUtil.showToast(getActivity(), successData.getMsg());

        } else if (type == 2) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes by the index stored when deletion was confirmed, then redraws the list.
                adapter.getData().remove(deletePosition);
                adapter.notifyDataSetChanged();
            }
        } else if (type == 5) {
            LogUtils.e("群组====" + json);
            GroupListBean marketMircoPageBean = new Gson().fromJson(json, GroupListBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                // A reply with no data or page data is skipped without a toast.
                if (marketMircoPageBean.getData() != null && marketMircoPageBean.getData().getPageData() != null) {

                    List<GroupListBean.DataBean.PageDataBean.ListBean> groupBeanList = marketMircoPageBean.getData().getPageData().getList();
                    int size = groupBeanList.size();
                    // Both lists are emptied on each reply so picker indices match only this
                    // reply's groups.
                    groupIdList.clear();
                    if (groupList != null) {
                        groupList.clear();
                    } else {
                        groupList = new ArrayList<>();
                    }
                    if (size != 0) {
                        for (int i = 0; i < size; i++) {
                            groupMap.put(groupBeanList.get(i).getId(), groupBeanList.get(i).getGroupName());
                            groupList.add(groupBeanList.get(i).getGroupName());
                            groupIdList.add(groupBeanList.get(i).getId());
                        }
                        // The picker opens only when there is at least one group; an empty reply
                        // shows a toast instead.
                        pickSelect();
                    } else {
                        ToastUtil.showToast(getActivity(), "群组为空");
                    }
                }

            } else {
                ToastUtil.showToast(getActivity(), marketMircoPageBean.getMsg());
            }
        } else if (type == 6) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // Publishing only reports the server message; the list is not reloaded.
            if (successData != null) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        }
    }

    private void showNodata() {
        // Shows the placeholder only when no rows are loaded after a page reply.
        if (adapter.getData().size() == 0) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tvMessage = (TextView) view.findViewById(R.id.tv_toast);
            tvMessage.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();

        }

    }

    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        // Registers this fragment for load-more on the list; setSwipeDeleteInterface routes a
        // row's delete action to click().
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(2);
        adapter.setSwipeDeleteInterface(this);

    }

    @Override
    public void failed(Exception e, int type) {
        if (type == 1) {
            // Page 1 is not decremented; for example a failed page 3 returns pageIndex to 2, so
            // the next load-more asks for 3 again.
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
        // Every failure, whatever its type, ends in the same network-failure toast.
        ToastUtil.showToast(getActivity(), "网络请求失败");
    }


    OptionsPickerView.OnOptionsSelectListener picckListern = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // The picked index selects the id fetched alongside that name.
            groupId = groupIdList.get(options1);
            //发布
            sendMessage(groupId, adapter.getItem(position1).getId());
        }
    };

    private void pickSelect() {
        // The picker has one level holding group names; its confirm button calls picckListern with
        // the picked index.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, picckListern)
                .setTitleText("请选择").setContentTextSize(20).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setSelectOptions(0, 1)//设置初始化选中的item项
                .setBgColor(Color.WHITE).setTitleBgColor(Color.WHITE).setTitleColor(Color.BLACK).setCancelColor(Color.parseColor("#6B88F1"))
                .setSubmitColor(Color.parseColor("#6B88F1")).build();
        pvOptions.setPicker(groupList);
        pvOptions.show();
    }


    @Override
    public void click(final int position) {

        // Deletion is allowed only at function permission level 1; any other level shows the
        // no-permission toast.
        if (PermissionUtil.getFunctionPermission("sms", functionPermissionList) == 1) {
            new AlarmDialog(getActivity()).builder().setTitle("提示").
                    setMsg("确认删除'" + adapter.getData().get(position).getSmsName() + "'短信吗?").
                    setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The index is stored before the request because the type 2 reply
                            // needs it to remove the row.
                            deletePosition = position;
                            deleteItem(position);

                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();

        } else {
            ToastUtil.showToast(getActivity(), "您没有操作权限");
        }
    }

    private void deleteItem(int position) {
        // Sends the row's id under type 2; the row leaves the list only after a 200 reply.
        MyHttpClient.deleteTelMessage(this, adapter.getItem(position).getId(), 2);
    }
}
