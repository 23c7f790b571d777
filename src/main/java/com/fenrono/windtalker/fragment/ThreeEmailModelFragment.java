/*
 * Shows a paged list of email templates with pull-to-refresh and load-more, and lets the user
 * open, test-send, send to a group or delete a row. Every server call goes through MyHttpClient
 * with this fragment as callback and an integer request type, and resultOk and failed branch on
 * that type: 1 list page, 2 delete, 4 test send, 5 group list, 6 group send. Row actions share
 * state between a request and its reply: position1 and deleteBean record the row acted on, and
 * groupList and groupIdList are parallel lists whose shared index links the picker's choice to a
 * group id. Views are bound in onCreateView and released in onDestroyView.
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
import com.fenrono.windtalker.activity.EmailShowActivity;
import com.fenrono.windtalker.adapter.MarketEmailAdapter;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.GroupListBean;
import com.fenrono.windtalker.model.MarketEmailBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.fenrono.windtalker.view.AlarmEditDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself is the HTTP callback, the load-more listener, the refresh listener and the
 * swipe-delete hook, so it passes itself to each registration.
 */
public class ThreeEmailModelFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    /**
     * Starts as the adapter's backing list, but each list reply replaces it with that page's rows.
     * On refresh, whichever list it then holds is cleared and made the adapter's data.
     */
    private List<MarketEmailBean.DataBean.PageDataBean.ListBean> listBeanList;
    private MarketEmailBean.DataBean.PageDataBean.PageBean pageBean;
    /**
     * Total row count reported by the server, compared with the rows shown to decide whether
     * another page exists.
     */
    private int pageTotal;
    MarketEmailAdapter adapter;
    /**
     * Page number sent with each list request, starting at 1.
     */
    private int pageIndex;
    private int pageSize;
    private int pageShowNumber;
    /**
     * The row last acted on. The test dialog and the group picker read it,
     * so it must be set before each of those requests starts.
     */
    private int position1;
    /**
     * Set in deleteItem before the request goes out. The reply removes this object by equality,
     * not by index.
     */
    private MarketEmailBean.DataBean.PageDataBean.ListBean deleteBean;
    private int groupId;
    private AlarmEditDialog editDialog;
    private String email;
    private Context context;
    /**
     * Parallel to groupIdList: entry i here is the name shown in the picker, and entry i there is
     * that group's id.
     */
    private List<String> groupList = new ArrayList<>();
    private List<Integer> groupIdList = new ArrayList<>();
    /**
     * Saved permission entries that PermissionUtil reads for the send and delete checks.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;

    public ThreeEmailModelFragment() {
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        // Binding must come first, because init uses swipeLayout and mircoPageRv.
        ButterKnife.bind(this, view);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        init();
        initData();
        itemClick();
        return view;
    }

    /**
     * Starts paging at page 1 with 10 rows per page and builds the adapter over an empty list.
     * initAdapter needs the adapter to exist first.
     */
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

    /**
     * Requests the current pageIndex. The reply arrives in resultOk as type 1, which appends it to
     * the adapter.
     */
    private void initData() {
        MyHttpClient.getTelEmailList(this, pageIndex, pageSize, 1);
    }

    /**
     * Routes taps on child views inside a row by view id. Taps on any other view fall to default
     * and do nothing.
     */
    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseadapter, View view, int position) {
                position1 = position;
                switch (view.getId()) {
                    case R.id.market_model_test_tv:
                        testMessage(position);
                        break;
                    case R.id.market_model_comit_tv:
                        // Group send needs the email SEND permission. With it, the group list is
                        // fetched, and the picker opens when the type 5 reply arrives.
                        if (PermissionUtil.getOtherPermission("email", "SEND", functionPermissionList)) {
                            getGroup();
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                    case R.id.email_content_ll:
                        // Opens the preview screen with the row's id, its ideaTag and a fixed
                        // preview page address.
                        Intent sharedIntent = new Intent(getActivity(), EmailShowActivity.class);
                        sharedIntent.putExtra("id", adapter.getData().get(position).getId());
                        sharedIntent.putExtra("ideaTag", adapter.getData().get(position).getIdeaTag());
                        sharedIntent.putExtra("url", "http://app.example/view/html5/previewemail.html");
                        getActivity().startActivity(sharedIntent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /*弹出测试邮件的输入框*/
    private void testMessage(int position) {
        // The dialog's buttons use the shared listener fields. The positive one reads position1,
        // not the position passed in here.
        editDialog = new AlarmEditDialog(getActivity()).builder();
        editDialog.setTitle("测试邮件").setHintMsg("请输入电子邮件");
        editDialog.setPositiveButton("确定", testListener).show();
        editDialog.setNegativeButton("取消", testListenerDiss).show();
        return;
    }
    View.OnClickListener testListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the typed address as a test for the row in position1.
            email = editDialog.getInputName();
            testEmail(email, position1);
        }
    };
    View.OnClickListener testListenerDiss = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            editDialog.dismiss();
        }
    };

    /*获取分组列表*/
    private void getGroup() {
        // Type 5: the reply fills the group lists and opens the picker.
        MyHttpClient.getMarketGroup(ThreeEmailModelFragment.this, 5);
    }


    /**
     * The parameter named number carries the address typed in the dialog. The request is sent as
     * type 4 with the row's id.
     */
    private void testEmail(String number, int position) {
        MyHttpClient.testSendEmial(this, adapter.getItem(position).getId(), number, 4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and the delayed refresh checks for that before it
        // touches them.
        ButterKnife.unbind(this);
    }

    //刷新
    @Override
    public void onRefresh() {
        // Waits one second before resetting. If the view is destroyed in that time, swipeLayout is
        // null and the refresh is dropped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout == null) {
                    return;
                }
                // Paging goes back to page 1, and the emptied list is handed to the adapter before
                // the request, so page 1 is appended to an empty list.
                pageIndex = 1;
                pageSize = 10;
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                // The spinner stops when the request is sent, not when its reply arrives.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page after a one-second delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances before requesting; a failed response steps it back in failed.
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    @Override
    public void resultOk(String result, int type) {
        // Each page is appended, never replaced, which is why refresh clears the list first.
        if (type == 1) {
            LogUtils.i("APP", "电子邮件列表====" + result);
            MarketEmailBean marketMircoPageBean = new Gson().fromJson(result, MarketEmailBean.class);
            // Any code other than 200 is ignored: nothing is appended and the load-more state is
            // left as it was.
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);//刷新
                pageShowNumber = adapter.getData().size();
                // Example: a total of 25 with pages of 10 shows 10, then 20, then 25 rows. Only
                // after the third page does 25 >= 25 hold, so loadMoreEnd stops further requests,
                // while the earlier pages call loadMoreComplete to allow the next one.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                showNoData();
            }
        } else if (type == 2) {
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes the row that deleteItem recorded for the confirmed delete.
                adapter.getData().remove(deleteBean);
                adapter.notifyDataSetChanged();
                showNoData();
            }
        } else if (type == 4) {
            LogUtils.e("测试邮件发送：" + result);
            // The server message is shown whatever the code is.
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            ToastUtil.showToast(getActivity(), successData.getMsg());
        } else if (type == 5) {//获取分组列表
            GroupListBean marketMircoPageBean = new Gson().fromJson(result, GroupListBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                // A 200 reply without data or pageData does nothing.
                if (marketMircoPageBean.getData() != null && marketMircoPageBean.getData().getPageData() != null) {
                    List<GroupListBean.DataBean.PageDataBean.ListBean> groupBeanList = marketMircoPageBean.getData().getPageData().getList();
                    int size = groupBeanList.size();
                    // The names and ids are rebuilt on every fetch, so the picker lists only the
                    // latest groups.
                    if (null != groupList) {
                        groupList.clear();
                    } else {
                        groupList = new ArrayList<>();
                    }
                    // Cleared together with the names so that both lists keep the same indexes.
                    groupIdList.clear();
                    // The picker opens only when at least one group came back; an empty list shows
                    // a toast instead.
                    if (size != 0) {
                        for (int i = 0; i < size; i++) {
                            /*将id和分组名存入集合*/
                            groupList.add(groupBeanList.get(i).getGroupName());
                            groupIdList.add(groupBeanList.get(i).getId());
                        }
                        /*========设置选择器===========*/
                        pickSelect();
                    } else {
                        ToastUtil.showToast(getActivity(), "群组为空");
                    }
                }
            } else {
                ToastUtil.showToast(getActivity(), marketMircoPageBean.getMsg());
            }
        } else if (type == 6) {
            // Group send reply: only its message is shown, and the list is not reloaded.
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            ToastUtil.showToast(getActivity(), successData.getMsg());
        }
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more (type 1 past page 1) steps pageIndex back, so the next load-more
        // asks for the same page again. For example, a failed request for page 2 returns pageIndex
        // to 1, while a failed first page leaves it at 1. Every failure type shows the same toast.
        if (type == 1 && pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        ToastUtil.showToast(getActivity(), "网络请求失败");
    }

    private void showNoData() {
        // Sets the empty view only when the adapter has no rows. It runs after list loads and
        // after deletes.
        if (adapter.getData().size() == 0) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tv_toast = (TextView) view.findViewById(R.id.tv_toast);
            tv_toast.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        // The load-more registration takes the RecyclerView so the adapter can call
        // onLoadMoreRequested. Swipe-delete requests come back through click.
        mircoPageRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.openLoadAnimation(2);
        adapter.setSwipeDeleteInterface(this);
    }

    /*==============选择器================*/
    private void pickSelect() {
        // Builds a single-column picker over groupList. picckListern receives the chosen index.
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
        pvOptions.setPicker(groupList);
        pvOptions.show();
    }

    /*选择完成后的点击事件*/
    OptionsPickerView.OnOptionsSelectListener picckListern = new OptionsPickerView.OnOptionsSelectListener() {

        // options1 indexes groupList, so the same index in groupIdList gives the group id.
        // position1 still names the row that was tapped when the send began.
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            /*将选择的字段的id取出来*/
            // One send request is made, to the group at the chosen index.
            groupId = groupIdList.get(options1);
            sendEmail(groupId, adapter.getItem(position1).getId());
        }
    };

    //发送邮件
    private void sendEmail(int GroupId, int id) {
        // The group id comes first, then the template row's id.
        MyHttpClient.testTelEmail(this, GroupId, id, 6);
    }

    /**
     * Attached both by this annotation and by the generated binder. The body is empty, so a tap on
     * empty_onclick_tv has no effect.
     */
    @OnClick(R.id.empty_onclick_tv)
    public void onClick() {


    }

    /**
     * Called by the adapter for a swipe-delete. The email permission must equal 1 before a confirm
     * dialog naming the email appears, and only its positive button calls deleteItem.
     */
    @Override
    public void click(final int posi) {
        if (PermissionUtil.getFunctionPermission("email", functionPermissionList) == 1) {
            new AlarmDialog(getActivity()).builder().setTitle("提示").setMsg("确认删除'" + adapter.getData().get(posi).getMailName() + "'邮件吗?").setPositiveButton(
                    "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteItem(posi);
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

    /**
     * Sends type 2 with the row's id. The row stays in the list until a 200 reply removes it.
     */
    private void deleteItem(int posi) {
        position1 = posi;
        // 删除成功后移除此列表项
        deleteBean = adapter.getItem(posi);
        MyHttpClient.deleteTelEmail(this, adapter.getItem(posi).getId(), 2);
    }

}
