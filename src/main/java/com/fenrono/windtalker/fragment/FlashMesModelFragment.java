/*
 * Shows a paged list of flash-message templates with pull-to-refresh and load-more. It lets the
 * user test, submit for review, send to a group, open or delete a template, depending on the row's
 * display status and on stored permissions. Server calls go through MyHttpClient with this
 * fragment as callback and an integer tag, and resultOk branches on that tag: 1 list page, 2
 * delete, 3 review submit, 4 test, 5 group list, 6 send. Replies arrive later, so each action
 * first saves the row index it acts on in a field that the matching branch reads.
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
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.MarketFlashContentActivity;
import com.fenrono.windtalker.adapter.MarketFlashMesModelAdapter;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.FlashMesModelBean;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.GroupListBean;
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

/**
 * Implements the HTTP callback, refresh, load-more and swipe-delete interfaces, so all of these
 * events arrive at this one object.
 */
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
    /**
     * 1-based page to request next; the list branch, failed and onRefresh keep it in step with the
     * pages shown.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Row of the last action. The test path reads it only when its dialog returns.
     */
    private int position1;
    private int verifyPosition;
    private int deletePosition;
    private int sendPosition;
    private List<Integer> groupIdList = new ArrayList<>();
    /**
     * Starts as the adapter's initial list; the list branch of resultOk replaces it with the
     * latest page's rows.
     */
    private List<FlashMesModelBean.DataBean.PageDataBean.ListBean> listBeanList;
    private FlashMesModelBean.DataBean.PageDataBean.PageBean pageBean;
    /**
     * Row total reported by the server, compared with the rows shown to decide whether more pages
     * exist.
     */
    private int pageTotal;
    MarketFlashMesModelAdapter adapter;
    AlarmEditDialog editDialog;
    private String telPhone;
    private List<String> groupList = new ArrayList<>();
    private List<HashMap<Integer, String>> groupHashList = new ArrayList<>();
    private int groupId;
    private int pageShowNumber;
    private Context context;
    /**
     * Permission records read from storage in onCreateView; every permission check in this class
     * is made against this list.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    /**
     * These defaults allow each action; init turns them off from the stored permissions and passes
     * them to the adapter.
     */
    private boolean canDeleteFlash =true;
    private boolean canVerifySms = true;
    private boolean canSendSms = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);
        // Must be loaded before init, which reads it to set the adapter's permission flags.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(),"functionPermissionDataList");

        init();
        initData();
        itemClick();
        return view;
    }

    private void init() {
        context = getActivity();
        listBeanList = new ArrayList<>();
        pageBean = new FlashMesModelBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        // Created before initAdapter, which attaches it to the RecyclerView and registers the
        // load-more and swipe-delete callbacks.
        adapter = new MarketFlashMesModelAdapter(R.layout.market_three_model_item, listBeanList);
        initAdapter();
        // 是否能删除闪信
        if (PermissionUtil.getFunctionPermission("flash",functionPermissionList)>1){
            canDeleteFlash = false;
        }
        adapter.setCanDeleteFlash(canDeleteFlash);

        // 是否有验证和发送短信权限
        if (!PermissionUtil.getOtherPermission("flash", "VERIFY", functionPermissionList)) {
            canVerifySms = false;
        }
        if (!PermissionUtil.getOtherPermission("flash", "SEND", functionPermissionList)) {
            canSendSms = false;
        }
        adapter.setCanVerifySms(canVerifySms);
        adapter.setCanSendSms(canSendSms);
    }

    @OnClick({R.id.li_network})
    public void onClick() {

    }

    private void itemClick() {
        // Handles taps on child views of a row and saves the tapped index in position1 for the
        // test dialog.
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                position1 = position;
                // The row's status string picks the branch below; a status matching none of them
                // leaves the tap without effect.
                String displayName = adapter.getItem(position).getDisplayStatus();
                switch (view.getId()) {
                    // Test button: an approved template opens the phone-number test dialog, an
                    // unreviewed one is submitted for review, and one under review opens its
                    // content screen.
                    case R.id.market_model_test_tv:
                        if (displayName.equals("审核通过")) {
                            testMessage(position);
                        } else if (displayName.equals("未审核")) {
                            verifyMessage(position);
                        } else if (displayName.equals("审核中")) {
                            Intent sharedIntent = new Intent(getActivity(), MarketFlashContentActivity.class);
                            sharedIntent.putExtra("content", adapter.getData().get(position).getContent());
                            sharedIntent.putExtra("type", "model");
                            sharedIntent.putExtra("id", adapter.getData().get(position).getId());
                            getActivity().startActivity(sharedIntent);
                        }
                        break;
                    case R.id.market_model_comit_tv:
                        // Commit button: unreviewed or rejected templates are submitted for review
                        // if VERIFY is granted, and approved ones start the send flow (group list,
                        // picker, send) if SEND is granted.
                        if (displayName.equals("未审核")) {
                            if (PermissionUtil.getOtherPermission("flash","VERIFY",functionPermissionList)){
                                verifyMessage(position);
                            }else {
                                ToastUtil.showToast(getActivity(),"您没有操作权限");
                            }

                        } else if (displayName.equals("审核通过")) {
                            if (PermissionUtil.getOtherPermission("flash","SEND",functionPermissionList)){
                                // Saved for picckListern, which sends this row's template once a
                                // group is chosen.
                                sendPosition = position;
                                getGroup();
                            }else {
                                ToastUtil.showToast(getActivity(),"您没有操作权限");
                            }

                        } else if (displayName.equals("审核拒绝")) {
                            if (PermissionUtil.getOtherPermission("flash","VERIFY",functionPermissionList)){
                                verifyMessage(position);
                            }else {
                                ToastUtil.showToast(getActivity(),"您没有操作权限");
                            }
                        } else if (displayName.equals("审核中")) {
                        }
                        break;
                    // Tapping the content area opens the template's content screen with its
                    // content and id.
                    case R.id.email_content_ll:
                        Intent sharedIntent = new Intent(getActivity(), MarketFlashContentActivity.class);
                        sharedIntent.putExtra("content", adapter.getData().get(position).getContent());
                        sharedIntent.putExtra("type", "model");
                        sharedIntent.putExtra("id", adapter.getData().get(position).getId());
                        getActivity().startActivity(sharedIntent);
                        break;

                }
            }
        });
    }

    private void initData() {
        // pageIndex and pageSize pick the page, and the final 1 is the tag that routes the reply
        // to the list branch of resultOk.
        MyHttpClient.showFlashMesListMarket(FlashMesModelFragment.this, 2, pageIndex, pageSize, 1);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the delayed refresh task checks before touching
        // them.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "营销弹信模板列表==" + json);
        // List page: appended to the adapter, then the shown count is compared with the server
        // total to end or continue load-more.
        if (type == 1) {
            FlashMesModelBean marketMircoPageBean = new Gson().fromJson(json, FlashMesModelBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                // With a total of 23, pages of 10 give 10 and then 20 rows shown, which keep
                // load-more going, and then 23, which ends it.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // The no-data view is installed only when no rows at all are shown.
                if (adapter.getData().size()==0){
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView tv_tips= (TextView) view.findViewById(R.id.tv_toast);
                    tv_tips.setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A non-200 code takes the failure path, so a failed load-more page is stepped
                // back.
                failed(null, type);
            }

        } else if (type == 3) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // On success the row is marked as under review in place instead of reloading the
                // list.
                adapter.getData().get(verifyPosition).setDisplayStatus("审核中");
                adapter.notifyDataSetChanged();

                ToastUtil.showToast(getActivity(), successData.getMsg());
            }else {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 4) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            ToastUtil.showToast(getActivity(), successData.getMsg());
        } else if (type == 2) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(),"删除成功");
                // Removes the row recorded by deleteItem, using the index it had when deletion was
                // confirmed.
                adapter.getData().remove(deletePosition);
                adapter.notifyDataSetChanged();
            }
        } else if (type == 5) {
            LogUtils.i("APP", "群组====" + json);
            GroupListBean marketMircoPageBean = new Gson().fromJson(json, GroupListBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                // A reply without data or page data is dropped with no message and no picker.
                if (marketMircoPageBean.getData() == null || marketMircoPageBean.getData().getPageData() == null) {
                    return;
                }
                List<GroupListBean.DataBean.PageDataBean.ListBean> groupBeanList = marketMircoPageBean.getData().getPageData().getList();
                int size = groupBeanList.size();
                // groupList and groupIdList are rebuilt on each load.
                groupIdList.clear();
                if (groupList != null) {
                    groupList.clear();
                } else {
                    groupList = new ArrayList<>();
                }
                if (size != 0) {
                    for (int i = 0; i < size; i++) {
                        groupList.add(groupBeanList.get(i).getGroupName());
                        groupIdList.add(groupBeanList.get(i).getId());
                    }
                    // The picker opens only when at least one group came back.
                    pickSelect();
                }else {
                    ToastUtil.showToast(getActivity(),"群组为空");
                }
            }else {
                ToastUtil.showToast(getActivity(),marketMircoPageBean.getMsg());
            }
        }

        else if (type == 6) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // The send reply's message is shown whatever its code.
            if (successData != null) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        }

    }

    /**
     * A failed page load past the first steps pageIndex back and marks load-more as failed.
     * Other failures show nothing.
     */
    @Override
    public void failed(Exception e, int type) {
        // Example: loading page 3 fails, pageIndex returns to 2, and the next load-more asks for
        // page 3 again; a failed first page leaves pageIndex at 1.
        if (type == 1 && pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be destroyed during the one-second delay, which leaves the bound
                // fields null.
                if (swipeLayout == null) {
                    return;
                }
                // Resets to the first page and empties the adapter before requesting page 1 again,
                // so rows from earlier pages are not kept.
                pageIndex = 1;
                pageSize = 10;
                listBeanList.clear();
                adapter.setNewData(listBeanList);

                initData();
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    private void sendMessage(int GroupId, int id) {
        // Tag 6 routes the reply to the branch that shows the server's message.
        MyHttpClient.flashMesSendMarket(this, GroupId, id, 6);
    }

    private void getGroup() {
        MyHttpClient.getMarketGroup(this, 5);
    }

    private void verifyMessage(int position) {
        // Saved so that a successful reply marks this row as under review.
        verifyPosition = position;
        MyHttpClient.flashMesVirifyMarket(this, adapter.getItem(position).getId(), 3);
    }

    private void testMessage(int position) {
        // The confirm button runs testListener, which reads the typed number; the cancel button
        // has no listener.
        editDialog = new AlarmEditDialog(getActivity()).builder();
        editDialog.setTitle("测试").setHintMsg("请输入电话号码");
        editDialog.setPositiveButton("确定", testListener).setNegativeButton("取消", null).show();
    }


    private void testMessage(String number, int pos) {
        // Tag 4 routes the reply to the branch that only shows the server's message.
        MyHttpClient.flashMesTestMarket(this, adapter.getItem(pos).getId(), number, 4);
    }


    /**
     * Reads the number from editDialog, so testMessage(int) must have built that dialog first.
     */
    View.OnClickListener testListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            telPhone = editDialog.getInputName();
            testMessage(telPhone, position1);

        }
    };

    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Registers this fragment, whose click method handles delete requests for a row.
        adapter.setSwipeDeleteInterface(this);

    }


// 筛选  参数主要是分组
    private void pickSelect() {
        //条件选择器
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

        // Shows the names in groupList; the chosen index comes back as options1 in picckListern.
        pvOptions.setPicker(groupList);
        pvOptions.show();
    }

    OptionsPickerView.OnOptionsSelectListener picckListern = new OptionsPickerView.OnOptionsSelectListener() {

        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // options1 indexes groupList and groupIdList alike.
            groupId = groupIdList.get(options1);
            // sendPosition was saved when the commit button was tapped, before the group list was
            // requested.
            sendMessage(groupId, adapter.getItem(sendPosition).getId());
        }
    };

    @Override
    public void onLoadMoreRequested() {
        // Waits one second before requesting the next page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request; a failed load steps it back.
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    @Override
    public void click(final int position) {
        // Deletion is offered only at permission level exactly 1; the confirmation dialog names
        // the template, and its cancel button does nothing.
        if (PermissionUtil.getFunctionPermission("flash",functionPermissionList)==1){
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("确认删除" + adapter.getData().get(position).getFlashName() + "客户吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteItem(position);
                        }
                    })
                    .setNegativeButton(
                            "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
        }else {
            ToastUtil.showToast(getActivity(),"您没有操作权限");
        }

    }

    private void deleteItem(int i) {
        // remembered so the delete result removes this item
        deletePosition = i;
        // Tag 2 routes the reply to the branch that removes the row at deletePosition when the
        // code is 200.
        MyHttpClient.flashMesDeleteMarket(this, adapter.getItem(i).getId(), 2);
    }
}
