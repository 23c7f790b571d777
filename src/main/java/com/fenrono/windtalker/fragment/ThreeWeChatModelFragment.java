/*
 * Shows a paged list of WeChat group templates with pull to refresh, load more, a trial send
 * through WeChat sharing, and swipe delete. Each server call passes this fragment and an int tag
 * to MyHttpClient, and resultOk and failed branch on that tag: 1 is list pages, 2 is delete, 5 is
 * the content to share and 6 is the send callback. Tags 3 and 4 only show a toast. A trial fetches
 * content, keeps its logId, shares the text to WeChat, and after a reported success sends the
 * callback until the server answers 200.
 */
package com.fenrono.windtalker.fragment;

import android.content.Context;
import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.MessageShowActivity;
import com.fenrono.windtalker.adapter.MarketWechatGroupAdapter;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.MarketWechatGroupBean;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.model.WechatGroupContentBean;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信群模块
 */

public class ThreeWeChatModelFragment extends Fragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {

    private static final String TAG = ThreeWeChatModelFragment.class.getSimpleName();
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;
    MarketWechatGroupAdapter adapter;


    /**
     * pageIndex starts at 1 and is sent with pageSize, which stays 10.
     */
    private int pageIndex, pageSize;
    private List<String> testList = new ArrayList<>();
    private List<MarketWechatGroupBean.DataBean.PageDataBean.ListBean> listBeanList;
    private MarketWechatGroupBean.DataBean.PageDataBean.PageBean pageBean;
    /**
     * Position of the row whose delete request is pending. The tag 2 reply reads it.
     */
    private int pso;
    private int pageTotal;
    private int pageShowNumber;
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    private Context context;
    private String telPhone;

    /**
     * Set from the tag 5 reply and sent with every callback request.
     */
    private String logid;//回调id
    /**
     * The instance initializer creates all three entries, and shared fills and sends contents[0].
     */
    private ShareContent[] contents = new ShareContent[3];
    private UMShareListener umShareListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);

        // The permission list is read once here. The trial and delete checks use this copy.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");

        init();

        initData();

        itemClick();

        return view;
    }

    /**
     * Must run before initData and itemClick, because it creates the list and adapter that the
     * replies and the click listener use.
     */
    private void init() {
        context = getActivity();
        listBeanList = new ArrayList<>();
        pageBean = new MarketWechatGroupBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;

        swipeLayout.setOnRefreshListener(this);

        adapter = new MarketWechatGroupAdapter(R.layout.market_three_model_item, listBeanList);

        initAdapter();
    }

    private void initData() {
        MyHttpClient.getwechatGroupList(this, pageIndex, pageSize, 1);
    }

    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseadapter, View view, int postion) {
                switch (view.getId()) {

                    case R.id.email_content_ll:
                        Intent intent = new Intent(getActivity(), MessageShowActivity.class);
                        intent.putExtra("id", (adapter.getData().get(postion)).getId());
                        intent.putExtra("ideaTag", (adapter.getData().get(postion)).getIdeaTag());
                        intent.putExtra("url", (adapter.getData().get(postion)).getContent());
                        intent.putExtra("type", "wechat");
                        getActivity().startActivity(intent);
                        break;

                    case R.id.market_model_test_tv://试用

                        if (PermissionUtil.getOtherPermission("wechatGroup", "SEND", functionPermissionList)) {
                            getContent(postion);
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;

                }
            }

        });

    }

    /**
     * Requests the message content of the row's template with tag 5. resultOk shares the reply to
     * WeChat.
     */
    private void getContent(int pos) {
        MyHttpClient.getWeChatMesasage(this, adapter.getItem(pos).getId(), 5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Waits one second on a Handler, then reloads from page 1 and drops the rows already
        // shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Unbinding sets swipeLayout to null, and the view may have been unbound during
                // the delay.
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

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // pageIndex moves forward before the request. failed steps it back for tag 1, and
                // a refresh resets it to 1.
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    /**
     * Logs every reply, then handles it by tag. Replies with a code other than 200 are ignored,
     * except for tag 6.
     */
    @Override
    public void resultOk(String json, int type) {
        LogUtils.i("APP", "微信群模块列表====" + json);
        if (type == 1) {
            MarketWechatGroupBean marketMircoPageBean = new Gson().fromJson(json, MarketWechatGroupBean.class);
            if (marketMircoPageBean.getCode() == 200) {
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                // Example: the total is 15 with pages of 10. Page 1 leaves 10, which is less than
                // 15, so loading continues. Page 2 brings the count to 15, and loadMoreEnd stops
                // loading.
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                showNoData();

            }
        } else if (type == 3) {

            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 4) {

            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }

        } else if (type == 2) {

            // Delete reply: on 200 the row at pso is removed, and the empty view appears if no
            // rows remain.
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Relies on the row order being unchanged since deleteItem recorded pso.
                adapter.getData().remove(pso);
                adapter.notifyDataSetChanged();
                showNoData();
            }

        } else if (type == 5) {
            LogUtils.i(TAG, "分享内容返回的是====" + json);
            WechatGroupContentBean contentBean = new Gson().fromJson(json, WechatGroupContentBean.class);
            if (contentBean.getCode() == 200) {
                // logid is stored before sharing, so the callback after a successful share carries
                // this send's log id.
                logid = contentBean.getData().getLogId();
                shared(contentBean.getData().getContent());
            }

        } else if (type == 6) {
            LogUtils.i("APP", "微信发送成功回调====" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() != 200) {
                //            回调进接口  每10分钟判断一次  直到发送成功为止
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWechatCallBack();
                    }
                }, 600000);
            }
        }
    }

    /**
     * Sets the no-data view when the adapter holds no rows. It is called after list pages and
     * after deletes.
     */
    private void showNoData() {
        if (adapter.getData().size() == 0) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_toast);
            tv.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }

    {
        // Runs when the fragment is constructed, before onCreateView, so the share contents and
        // the listener exist before any share.
        contents[0] = new ShareContent();
        contents[1] = new ShareContent();
        contents[2] = new ShareContent();

        umShareListener = new UMShareListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                LogUtils.d("plat", "platform" + platform);
                ToastUtil.showToast(getActivity(), "分享成功");
                // A share reported as done sends the first callback request, with the logid kept
                // from the tag 5 reply.
                getWechatCallBack();

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                // Errors and cancels only show a toast, so no callback request is sent for them.
                ToastUtil.showToast(getActivity(), " 分享失败");
                if (t != null) {
                    LogUtils.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.showToast(getActivity(), "分享取消");
            }
        };
    }

    /**
     * Puts the text into contents[0] and starts a WeChat share. umShareListener receives the
     * outcome.
     */
    private void shared(String s) {
        contents[0].mText = s;
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setShareContent(contents[0]).setCallback(umShareListener).share();
    }

    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        // Load more at the list's end calls onLoadMoreRequested, and a swipe delete in a row calls
        // click.
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        adapter.openLoadAnimation(2);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setSwipeDeleteInterface(this);
    }

    /**
     * Any failed request shows a network error toast while an activity is attached. Only tag 1
     * also steps pageIndex back and marks load more as failed.
     */
    @Override
    public void failed(Exception exception, int type) {
        if (type == 1) {
            if (pageIndex > 1) {
                pageIndex--;
            }
            adapter.loadMoreFail();
        }
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络错误");
        }
    }

    private void getWechatCallBack() {
        MyHttpClient.getWechatCallback(this, logid, 6);
    }

    /**
     * Called by the adapter's swipe delete. It asks for confirmation only when the wechatGroup
     * level is exactly 1. Confirming calls deleteItem, and the cancel handler does nothing itself.
     */
    @Override
    public void click(final int pos) {
        if (PermissionUtil.getFunctionPermission("wechatGroup", functionPermissionList) == 1) {
            new AlarmDialog(getActivity()).builder().setTitle("提示")
                    .setMsg("确认删除'" + adapter.getData().get(pos).getModelName() + "'吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteItem(pos);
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
     * Sends the delete with tag 2. The row stays in the list until resultOk gets code 200.
     */
    private void deleteItem(int pos) {
        // remember the deleted row so the success response removes the right item
        pso = pos;
        MyHttpClient.deleteWechatGroup(this, adapter.getItem(pos).getId(), 2);
    }
}
