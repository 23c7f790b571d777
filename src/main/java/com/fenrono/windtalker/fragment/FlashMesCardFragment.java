/*
 * Shows a paged list of flash message templates in a swipe-to-refresh RecyclerView, where rows can
 * be opened, submitted for verification or deleted. Each server call goes through MyHttpClient
 * with an integer tag: 1 is a list page, 2 is delete, 3 is verify, 4 is test, 5 is the group list
 * and 6 is send. resultOk and failed branch on that tag. The fields position1, verifyPosition and
 * pendingDeleteItem record which row a request concerns, because the reply carries only the JSON
 * and the tag. Paging state (pageIndex, pageTotal) is shared by refresh, load-more and the list
 * reply, and row actions are gated by permissions read from the saved function permission list.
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
import com.fenrono.windtalker.adapter.MarketFlashMesCardAdapter;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlashMesCardFragment extends Fragment implements MyHttpResult, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeDeleteInterface {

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
    MarketFlashMesCardAdapter adapter;
    private int pageIndex;//当前页码
    private int pageSize;//每页条数
    private int pageTotal;//数据总数
    /**
     * Number of rows the adapter holds after the latest page was appended; resultOk compares it
     * with pageTotal to decide whether more pages exist.
     */
    private int pageShowNumber;
    private FlashMesModelBean.DataBean.PageDataBean.PageBean pageBean;
    /**
     * Starts as the adapter's backing list, then is replaced by the list from each page reply, so
     * after the first load it holds only the newest page.
     */
    private List<FlashMesModelBean.DataBean.PageDataBean.ListBean> listBeanList;

    private List<String> groupList = new ArrayList<>();
    /**
     * Maps group id to group name from the type 5 reply; the picker shows names and the map turns
     * the chosen name back into an id.
     */
    private HashMap<Integer, String> groupMap = new HashMap<>();

    private int groupId;
    private Context context;
    /**
     * Row the pending test or send applies to.
     */
    private int position1;
    /**
     * Row the pending verify applies to; the type 3 reply marks this row.
     */
    private int verifyPosition;
    /**
     * Row the pending delete applies to; the type 2 reply removes this row.
     */
    private FlashMesModelBean.DataBean.PageDataBean.ListBean pendingDeleteItem;
    /**
     * Phone number typed into the test dialog.
     */
    private String telPhone;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList;
    /**
     * Passed to the adapter in init and cleared there when the flash permission level is above 1.
     */
    private boolean canDeleteFlash = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Binding must come before init, because init uses mircoPageRv and swipeLayout; the
        // permission list is loaded first because init reads it.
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
        pageBean = new FlashMesModelBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        adapter = new MarketFlashMesCardAdapter(R.layout.market_falsh_card_item, listBeanList);
        initAdapter();
        // Any flash permission level above 1 hides deletion in the adapter, while click still
        // checks for exactly level 1 before it lets a delete go ahead.
        if (PermissionUtil.getFunctionPermission("flash", functionPermissionList) > 1) {
            canDeleteFlash = false;
        }
        adapter.setCanDeleteFlash(canDeleteFlash);
    }

    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded for every child click so that later dialogs (test, group send) can act
                // on this row.
                position1 = position;
                FlashMesCardFragment.this.adapter.getItem(position).getDisplayStatus();
                switch (view.getId()) {
                    case R.id.email_content_ll:
                        Intent sharedIntent = new Intent(getActivity(), MarketFlashContentActivity.class);
                        sharedIntent.putExtra("content", FlashMesCardFragment.this.adapter.getData().get(position).getContent());
                        sharedIntent.putExtra("type", "card");
                        sharedIntent.putExtra("id", FlashMesCardFragment.this.adapter.getData().get(position).getId());
                        getActivity().startActivity(sharedIntent);
                        break;
                    case R.id.market_model_test_tv:
                        // Verifying needs the separate VERIFY permission under flash; without it
                        // only a toast is shown.
                        if (PermissionUtil.getOtherPermission("flash", "VERIFY", functionPermissionList)) {
                            verifyMessage(position);
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                }
            }
        });
    }

    private void initData() {
        // Requests page pageIndex with pageSize rows, and the final argument 1 is the tag that
        // brings the reply to the type 1 branch of resultOk.
        MyHttpClient.showFlashMesListMarket(this, 1, pageIndex, pageSize, 1);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the delayed refresh checks before it touches
        // swipeLayout.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.li_network)
    public void onClick() {

    }

    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "营销弹信模板列表==" + json);
        if (type == 1) {
            // The type 1 branch appends one page and then updates the load-more state. For
            // example, with a total of 25, pages 1 and 2 leave 20 rows, and since 20 < 25 loading
            // continues; page 3 adds 5, giving 25 >= 25, so loadMoreEnd stops further requests.
            FlashMesModelBean marketMircoPageBean = new Gson().fromJson(json, FlashMesModelBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                // An empty result with a total of 0 also ends loading (0 >= 0) and falls through
                // to the empty view below.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // The reply can arrive after the fragment is detached, when getActivity is null;
                // in that case no empty view is inflated.
                if (adapter.getData().size() == 0 && getActivity() != null) {
                    View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                    TextView tv = (TextView) view.findViewById(R.id.tv_toast);
                    tv.setText("暂无数据");
                    adapter.setEmptyView(view);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // A non-200 code is handled like a network failure, so a load-more page index is
                // rolled back.
                failed(null, type);
            }
        } else if (type == 3) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                // Uses the row stored by verifyMessage rather than position1, which a later click
                // may already have changed.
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
                // Removes the row that was chosen when the delete was sent.
                adapter.getData().remove(pendingDeleteItem);
                adapter.notifyDataSetChanged();
            }
        } else if (type == 5) {
            // Rebuilds the group names on each reply and opens the picker only when at least one
            // group exists.
            GroupListBean marketMircoPageBean = new Gson().fromJson(json, GroupListBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                if (marketMircoPageBean.getData() == null || marketMircoPageBean.getData().getPageData() == null) {
                    return;
                }
                List<GroupListBean.DataBean.PageDataBean.ListBean> groupBeanList = marketMircoPageBean.getData().getPageData().getList();
                int size = groupBeanList.size();
                if (groupList != null) {
                    groupList.clear();
                } else {
                    groupList = new ArrayList<>();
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
            } else {
                ToastUtil.showToast(getActivity(), marketMircoPageBean.getMsg());
            }
        } else if (type == 6) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            ToastUtil.showToast(getActivity(), successData.getMsg());

        }
    }

    @Override
    public void failed(Exception e, int type) {
        if (type == 1) {
            // onLoadMoreRequested increments pageIndex before requesting, so a failed page is
            // stepped back. For example, if page 3 fails, the index returns to 2 and the next
            // load-more asks for page 3 again; page 1 is never taken below 1.
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
        ToastUtil.showToast(getActivity(), "网络异常");
    }

    @Override
    public void onRefresh() {
        // Runs the reset after 1000 ms; by then the view may be destroyed, which is why
        // swipeLayout is checked for null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                // Empties the current list and hands it to the adapter, so page 1 is added to an
                // empty list instead of after the old rows.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                // The spinner stops as soon as the request is sent, not when the reply arrives.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }


    private void sendMessage(int GroupId, int id) {
        MyHttpClient.flashMesSendMarket(this, GroupId, id, 6);
    }


    private void getGroup() {
        MyHttpClient.getMarketGroup(this, 5);
    }

    /**
     * Stores the row before the request so the type 3 reply can mark that row.
     */
    private void verifyMessage(int position) {
        verifyPosition = position;
        MyHttpClient.flashMesVirifyMarket(this, adapter.getItem(position).getId(), 3);
    }

    AlarmEditDialog editDialog;

    /**
     * Opens an input dialog whose confirm button runs testListener, which sends the typed number
     * for the row in position1.
     */
    private void testMessage(int position) {
        editDialog = new AlarmEditDialog(getActivity()).builder();
        editDialog.setTitle("测试").setHintMsg("请输入电话号码");
        editDialog.setPositiveButton("确定", testListener).show();
    }

    View.OnClickListener testListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            telPhone = editDialog.getInputName();
            testMessage(telPhone, position1);
        }
    };


    private void testMessage(String number, int pos) {
        // Sends the test with tag 4; the reply only shows its message.
        MyHttpClient.flashMesTestMarket(this, adapter.getItem(pos).getId(), number, 4);
    }

    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        // Links the adapter's scroll-to-end detection to onLoadMoreRequested on this RecyclerView.
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Swipe-delete actions on a row call back into click with that row's position.
        adapter.setSwipeDeleteInterface(this);
    }

    OptionsPickerView.OnOptionsSelectListener picckListern = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // Resolves the chosen name back to an id by scanning groupMap. Every entry whose name
            // matches triggers a send, so a name shared by two ids sends twice.
            String hasName = groupList.get(options1);
            Iterator<Map.Entry<Integer, String>> entries = groupMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<Integer, String> entry = entries.next();
                if (hasName.equals(entry.getValue())) {
                    groupId = Integer.parseInt(String.valueOf(entry.getKey()));
                    sendMessage(groupId, listBeanList.get(position1).getId());
                }
            }
        }
    };

    private void pickSelect() {
        // Builds a single-column picker over groupList, whose selection is handled by
        // picckListern.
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
        pvOptions.setPicker(groupList);
        pvOptions.show();
    }


    @Override
    public void onLoadMoreRequested() {
        // Waits 1000 ms, then moves to the next page; failed undoes the increment if that request
        // fails.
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
        // Only flash permission level 1 gets the confirmation dialog; any other level sees the
        // no-permission toast.
        if (PermissionUtil.getFunctionPermission("flash", functionPermissionList) == 1) {
            new AlarmDialog(getActivity()).builder()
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
        } else {
            ToastUtil.showToast(getActivity(), "您没有操作权限");
        }
    }

    private void deleteItem(int index) {
        // remember the row so the delete response removes the right one
        position1 = index;
        // Keeping the item rather than its index lets the type 2 reply remove it by equality even
        // if rows shift before the reply arrives.
        pendingDeleteItem = adapter.getItem(index);
        // Tag 2 sends the reply to the delete branch, which removes pendingDeleteItem only when
        // the code is 200.
        MyHttpClient.flashMesDeleteMarket(this, adapter.getItem(index).getId(), 2);
    }
}
