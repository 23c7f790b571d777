/*
 * Shows a paged list of marketing email templates with pull-to-refresh and load-more, and lets the
 * user preview a template, test-send it to an address, send it to a chosen group, or delete it by
 * swiping. Each server call goes through MyHttpClient with this fragment as callback, and the
 * reply returns to resultOk or failed with a subtag: 1 for a list page, 2 for delete, 4 for test
 * send, 5 for the group list and 6 for the group send. Row indexes wait in clickedPosition and
 * deletePosition between the user's action and the reply. groupList and groupIdList are filled
 * together so a picker index maps back to a group id. Permissions read from saved data gate the
 * group send and delete.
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
import com.fenrono.oem.activity.EmailShowActivity;
import com.fenrono.oem.adapter.MarketEmailAdapter;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.GroupListBean;
import com.fenrono.oem.model.MarketEmailBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
import com.fenrono.oem.view.AlarmEditDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the HTTP callback, load-more listener, refresh listener and swipe-delete
 * receiver, so all of those sources call back into the same state.
 */
public class ThreeEmailModelFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {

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
     * After the first page reply this points at the last page received, not at the adapter's rows;
     * read rows through adapter.getData().
     */
    private List<MarketEmailBean.DataBean.PageDataBean.ListBean> listBeanList;
    MarketEmailAdapter adapter;
    /**
     * One-based page number: load-more raises it, a failed page lowers it, and refresh resets it
     * to 1.
     */
    private int pageIndex;
    private int pageSize;
    private MarketEmailBean.DataBean.PageDataBean.PageBean pageBean;
    /**
     * Total row count the server reports, compared with the rows shown to decide when load-more
     * ends.
     */
    private int pageTotal;
    private Context context;
    /**
     * Row index from the last child click or swipe delete. The test send and the group send read
     * it, so it must be set before each of those requests; the delete reply reads deletePosition.
     */
    private int clickedPosition;
    private int deletePosition;
    private AlarmEditDialog editDialog;
    private String email;
    private int groupId;

    private List<String> groupList = new ArrayList<>();
    /**
     * Group ids in picker order. The picker shows only names, and the chosen index is turned back
     * into an id here, so two groups with one name stay apart.
     */
    private List<Integer> groupIdList = new ArrayList<>();
    private int pageShowNumber;
    /**
     * The permission checks read this; it is loaded before init so it is set before any click can
     * arrive.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        // init must create and attach the adapter before initData sends the request, because the
        // reply appends to that adapter.
        init();
        initData();
        itemClick();
        return view;
    }

    private void init() {
        context = getActivity();
        listBeanList = new ArrayList<>();
        pageBean = new MarketEmailBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        adapter = new MarketEmailAdapter(R.layout.market_three_model_item, listBeanList);
        initAdapter();
    }

    private void initData() {
        // Subtag 1 routes the reply to the list branch of resultOk.
        MyHttpClient.getTelEmailList(this, pageIndex, pageSize, 1);
    }

    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Stored before the switch because the test dialog's button and the group picker
                // read it later, after this callback has returned.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.market_model_test_tv:
                        testMessage(position);
                        break;
                    case R.id.market_model_comit_tv:
                        // The group send needs the SEND right on email; getGroup only fetches
                        // groups, and the picker opens from the subtag 5 reply.
                        if (PermissionUtil.getOtherPermission("email", "SEND", functionPermissionList)) {
                            getGroup();
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                    case R.id.email_content_ll:
                        Intent sharedIntent = new Intent(getActivity(), EmailShowActivity.class);
                        // The preview screen gets the row's id and ideaTag.
                        sharedIntent.putExtra("id", adapter.getData().get(position).getId());
                        sharedIntent.putExtra("ideaTag", adapter.getData().get(position).getIdeaTag());
                        sharedIntent.putExtra("url", "http://preview.example/view/html5/previewemail.html");
                        getActivity().startActivity(sharedIntent);
                        break;

                }
            }
        });
    }

    /**
     * 测试邮件
     */
    private void testMessage(int position) {
        // A new dialog is built on each tap, and testListener reads its input from the latest one
        // held in editDialog.
        editDialog = new AlarmEditDialog(getActivity()).builder();
        editDialog.setTitle("测试邮件")
                .setHintMsg("请输入电子邮件");
        editDialog.setPositiveButton("确定", testListener)
                .show();
        editDialog.setNegativeButton("取消", testListenerDiss)
                .show();
    }

    /**
     * 获取群组
     */
    private void getGroup() {
        MyHttpClient.getMarketGroup(this, 5);
    }

    /**
     * 测试邮件的接口
     */
    private void testEmail(String address, int pos) {
        // Sends the template id of row pos with the typed address; subtag 4 makes the reply show
        // the server's message.
        MyHttpClient.testSendEmial(this, adapter.getItem(pos).getId(), address, 4);
    }

    View.OnClickListener testListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            email = editDialog.getInputName();
            testEmail(email, clickedPosition);
        }
    };
    View.OnClickListener testListenerDiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            editDialog.dismiss();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // The reload runs after a one-second delay, so the view may be destroyed by then; unbind
        // has then set swipeLayout to null and the run stops.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                // The old rows are cleared before the request so page 1 appends to an empty list
                // rather than after stale rows.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                // The spinner stops as soon as the request is sent, not when the reply arrives.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page number rises before the request, and failed steps it back; for example,
                // with 20 rows shown and pageIndex 2, this asks for page 3.
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    @Override
    public void resultOk(String json, int Subtag) {
        if (Subtag == 1) {
            LogUtils.i("APP", "电子邮件列表====" + json);
            Gson gson = new Gson();
            MarketEmailBean marketEmailBean = gson.fromJson(json, MarketEmailBean.class);
            // Only a 200 code changes the list; any other code leaves the rows and the load-more
            // footer as they were.
            if (marketEmailBean.getCode() == 200) {
                listBeanList = marketEmailBean.getData().getPageData().getList();
                pageBean = marketEmailBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                // With a total of 25 and pages of 10, page 2 leaves 20 shown, so load-more
                // completes and waits; page 3 brings 25 and ends load-more.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                showNoData();

            }
            //删除
        } else if (Subtag == 2) {
            Gson gson=new Gson();
            SuccessData successData=gson.fromJson(json,SuccessData.class);
            if(successData.getCode()==200){
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes the row at deletePosition as it was when the delete was requested.
                adapter.getData().remove(deletePosition);
                adapter.notifyDataSetChanged();
                showNoData();
            }
            //测试邮件发送
        } else if (Subtag == 4) {
            LogUtils.e("测试邮件发送：" + json);
            Gson gson = new Gson();
            SuccessData successData = gson.fromJson(json, SuccessData.class);
            // The server's message is shown whatever code comes back.
            ToastUtil.showToast(getActivity(), successData.getMsg());
            //群组
        } else if (Subtag == 5) {
            Gson gson = new Gson();
            GroupListBean groupListBean = gson.fromJson(json, GroupListBean.class);
            if (groupListBean.getCode() == 200) {
                // If data or pageData is null the reply is dropped silently, with no picker and no
                // message.
                if (groupListBean.getData() != null && groupListBean.getData().getPageData() != null) {
                    List<GroupListBean.DataBean.PageDataBean.ListBean> groupBeanList = groupListBean.getData().getPageData().getList();
                    int size = groupBeanList.size();
                    if (groupList != null) {
                        groupList.clear();
                    } else {
                        groupList = new ArrayList<>();
                    }
                    // Both lists are cleared and refilled in the same loop, so index i in each
                    // refers to the same group.
                    groupIdList.clear();
                    if (size != 0) {
                        for (int i = 0; i < size; i++) {
                            groupIdList.add(groupBeanList.get(i).getId());
                            groupList.add(groupBeanList.get(i).getGroupName());
                        }
                        // The picker opens only when at least one group came back.
                        pickSelect();
                    } else {
                        ToastUtil.showToast(getActivity(), "群组为空");
                    }
                }
            } else {
                ToastUtil.showToast(getActivity(), groupListBean.getMsg());
            }
        } else if (Subtag == 6) {
            Gson gson = new Gson();
            SuccessData successData = gson.fromJson(json, SuccessData.class);
            // Reply to the group send from sendEmail, shown as the server's message.
            ToastUtil.showToast(getActivity(), successData.getMsg());
        }
    }

    /**
     * Sets the empty view only when the adapter holds no rows, for example after the last row is
     * deleted or when the first page comes back empty.
     */
    private void showNoData() {
        if (adapter.getData().size() == 0) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tip = view.findViewById(R.id.tv_toast);
            tip.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        // Load-more is tied to this RecyclerView, so scrolling to its end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // A swipe delete on a row calls click with that row's position.
        adapter.setSwipeDeleteInterface(this);
    }

    /**
     * A failed page steps pageIndex back and shows the footer's retry state; every failure shows a
     * message.
     */
    @Override
    public void failed(Exception ex, int Subtag) {
        if (Subtag == 1) {
            // The guard keeps the page number at least 1; if page 3 fails it drops to 2, so the
            // next load-more asks for page 3 again.
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
        ToastUtil.showToast(getActivity(), "网络请求失败");
    }

    /**
     * 选择
     */
    private void pickSelect() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, picckListern)
                .setTitleText("请选择")
                .setContentTextSize(20)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.parseColor("#6B88F1"))
                .setSubmitColor(Color.parseColor("#6B88F1"))
                .build();
        // Only names are shown; the chosen index is mapped to an id through groupIdList.
        pvOptions.setPicker(groupList);
        pvOptions.show();

    }

    OptionsPickerView.OnOptionsSelectListener picckListern = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            // One send request is made, to the group at the chosen index.
            groupId = groupIdList.get(options1);
            // The template is the row from the send tap recorded in clickedPosition, not anything
            // chosen in the picker.
            sendEmail(groupId, adapter.getItem(clickedPosition).getId());
        }
    };

    /**
     * 发送邮件
     */
    private void sendEmail(int GroupId, int id) {
        // Subtag 6 routes the reply to the branch that shows the server's message.
        MyHttpClient.testTelEmail(this, GroupId, id, 6);
    }

    @OnClick(R.id.empty_onclick_tv)
    public void onClick() {
    }

    @Override
    public void click(final int posi) {
        //判断是否有权限
        if (PermissionUtil.getFunctionPermission("email", functionPermissionList) == 1) {
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("确认删除'" + adapter.getData().get(posi).getMailName() + "'邮件吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteItem(posi);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        } else {
            ToastUtil.showToast(getActivity(), "您没有操作权限");
        }
    }

    /**
     * 删除邮件
     */
    private void deleteItem(int position) {
        // remember which row to remove once the server confirms the deletion
        clickedPosition = position;
        deletePosition = position;
        // Reply handled under subtag 2, which removes row deletePosition.
        MyHttpClient.deleteTelEmail(this, adapter.getItem(position).getId(), 2);
    }
}
