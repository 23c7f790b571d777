/*
 * Lists WeChat group message templates page by page, with pull-to-refresh, load-more, delete, and
 * a test send through WeChat sharing. Every server call goes through MyHttpClient with this
 * fragment as the MyHttpResult callback and a numeric tag, and resultOk branches on that tag: 1 is
 * a list page, 2 a delete, 5 the content to share and 6 the send status, while 3 and 4 only show
 * the server message. A test send chains three steps: tag 5 fetches the content and its log id,
 * shared posts the text to WeChat, and a successful share queries the status with tag 6. Deletion
 * goes from the adapter's SwipeDeleteInterface callback click through a confirm dialog to
 * deleteItem.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.MessageShowActivity;
import com.fenrono.oem.adapter.MarketWechatGroupAdapter;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.MarketWechatGroupBean;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.model.WechatGroupContentBean;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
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
    /**
     * Set to the host activity in init.
     */
    private Context context;
    /**
     * pageIndex is the 1-based page last requested. pageTotal is the total from the reply's page
     * info, and pageShowNumber is the number of rows now in the adapter; comparing the two decides
     * whether load-more ends.
     */
    private int pageIndex, pageTotal, pageShowNumber;
    MarketWechatGroupAdapter adapter;
    private List<MarketWechatGroupBean.DataBean.PageDataBean.ListBean> listBeanList;
    private MarketWechatGroupBean.DataBean.PageDataBean.PageBean pageBean;
    private int pageSize;
    @Bind(R.id.mirco_page_rv)
    RecyclerView mircoPageRv;
    @Bind(R.id.mirco_page_fprl)
    SwipeRefreshLayout swipeLayout;

    /**
     * shared writes the text into contents[0] before each share.
     */
    private ShareContent[] contents = new ShareContent[3];
    /**
     * logid holds the log id from the latest tag 5 reply, and every status query sends it. A new
     * test send therefore replaces the id being queried, including by retries that are already
     * scheduled.
     */
    private String telPhone, logid;
    private List<String> testList = new ArrayList<>();
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    private static final String TAG = ThreeWeChatModelFragment.class.getSimpleName();
    /**
     * Runs the send-status retries (tag 6); they need no view, so they are released only in
     * onDestroy.
     */
    private final Handler pollHandler = new Handler();

    /**
     * Filling the array here means contents[0] is non-null by the time shared assigns its text.
     */
    public ThreeWeChatModelFragment() {
        contents[0] = new ShareContent();
        contents[1] = new ShareContent();
        contents[2] = new ShareContent();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mirco_page, container, false);
        ButterKnife.bind(this, view);
        // Read before itemClick and click run, because both check permissions in this list.
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        init();
        initData();
        itemClick();
        return view;
    }

    //初始化
    private void init() {
        context = getActivity();
        listBeanList = new ArrayList<>();
        pageBean = new MarketWechatGroupBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        // Pages start at 1 with 10 rows each; onRefresh resets both values to these starting
        // numbers.
        pageSize = 10;
        swipeLayout.setOnRefreshListener(this);
        adapter = new MarketWechatGroupAdapter(R.layout.market_three_model_item, listBeanList);
        initAdapter();
    }

    /**
     * Requests page pageIndex of pageSize rows; tag 1 routes the reply to the list branch of
     * resultOk and the page rollback in failed.
     */
    private void initData() {
        MyHttpClient.getwechatGroupList(this, pageIndex, pageSize, 1);
    }

    /**
     * Position of the row whose delete was confirmed; a tag 2 reply removes this index.
     */
    private int deletePosition;

    private void itemClick() {
        //每一条item的点击事件
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseadapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.email_content_ll:   //内容
                        Intent sharedIntent = new Intent(getActivity(), MessageShowActivity.class);
                        // The content row passes the row's id, its ideaTag, its content under
                        // "url", and the type "wechat".
                        sharedIntent.putExtra("id", adapter.getData().get(position).getId());
                        sharedIntent.putExtra("ideaTag", adapter.getData().get(position).getIdeaTag());
                        sharedIntent.putExtra("url", adapter.getData().get(position).getContent());
                        sharedIntent.putExtra("type", "wechat");
                        getActivity().startActivity(sharedIntent);
                        break;
                    case R.id.market_model_test_tv:  //测试发送
                        // A test send needs the "SEND" permission on "wechatGroup"; without it
                        // only a toast is shown.
                        if (PermissionUtil.getOtherPermission("wechatGroup", "SEND", functionPermissionList)) {
                            getContent(position);
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    //首先获得分享的是内容
    private void getContent(int position) {
        // Asks for the share content of the row's id with tag 5; the type == 5 branch of resultOk
        // then shares it.
        MyHttpClient.getWeChatMesasage(this, adapter.getItem(position).getId(), 5);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets the view fields to null, and the delayed refresh relies on that to skip its
        // work.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message on pollHandler, so no status
        // query is made after destruction.
        pollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {   //下拉刷新
        // The work runs 1000 ms later; the swipeLayout null check covers a view destroyed during
        // that wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                // The rows are emptied before page 1 is requested, so the reply is appended to an
                // empty list.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMoreRequested() {   //上拉加载
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageIndex is incremented before the request; if the request fails, failed steps
                // it back.
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    @Override
    public void resultOk(String json, int type) {
        // Every reply is logged here, whatever its tag.
        LogUtils.i("APP","微信群模块列表===="+json);
        if (type == 1) {
            MarketWechatGroupBean wechatGroupBean = new Gson().fromJson(json, MarketWechatGroupBean.class);
            if (wechatGroupBean.getCode() == 200) {
                listBeanList = wechatGroupBean.getData().getPageData().getList();
                pageBean = wechatGroupBean.getData().getPageData().getPage();
                pageTotal = pageBean.getTotal();
                // Example with a total of 25 and pages of 10: after page 1, 10 < 25, so
                // loadMoreComplete keeps load-more available; after page 3, 25 >= 25, so
                // loadMoreEnd marks the list finished.
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                showNoData();
            }
        } else if (type == 3) {
            // Tags 3 and 4 only show the server message, and only when the code is 200.
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 4) {
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), successData.getMsg());
            }
        } else if (type == 2) {  //删除模块
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes the row at deletePosition, as set by deleteItem.
                adapter.getData().remove(deletePosition);
                // After the removal the whole list is redrawn; showNoData then puts up the empty
                // view if that was the last row.
                adapter.notifyDataSetChanged();
                showNoData();
            }
        } else if (type == 5) {   //获取分享内容
            WechatGroupContentBean contentBean;
            LogUtils.i(TAG, "分享内容返回的是====" + json);
            contentBean = new Gson().fromJson(json, WechatGroupContentBean.class);
            if (contentBean.getCode() == 200) {
                // The log id is stored before sharing, so the status query made after a successful
                // share carries it.
                logid = contentBean.getData().getLogId();
                shared(contentBean.getData().getContent());
            }
        } else if (type == 6){
            LogUtils.i("APP","微信发送成功回调====" + json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // A non-200 reply schedules one more status query after 10 * 60 * 1000 = 600000 ms;
            // each further non-200 reply schedules another, until the fragment is destroyed.
            if (successData.getCode() != 200){
                /*每隔10分获取一次回调，首先判断是否发送*/
                pollHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWechatCallBack();
                    }
                },10 * 60 * 1000);
            }

        }
    }

    //列表为空时显示无数据
    private void showNoData() {
        // Acts only when the adapter has zero rows; a non-empty list is left as it is.
        if (adapter.getData().size() == 0) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView textView = view.findViewById(R.id.tv_toast);
            textView.setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }

    //分享提交到微信
    private void shared(String content) {
        contents[0].mText = content;
        // The share result is reported to umShareListener, and only its onResult continues with
        // the status query.
        new ShareAction(getActivity())
                .setPlatform(SHARE_MEDIA.WEIXIN)  //微信
                .setShareContent(contents[0])
                .setCallback(umShareListener)
                .share();

    }


    //二级目录中的1的数据布局
    private void initAdapter() {
        mircoPageRv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        // Rows scale in as they appear.
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//设置动画方式
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));//线性现实
        // Registers this fragment as the adapter's swipe-delete callback, which delivers row
        // positions to click.
        adapter.setSwipeDeleteInterface(this);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("plat", "platform" + platform);
            ToastUtil.showToast(getActivity(), "分享成功");
            // The first status query is made right after a successful share; later queries come
            // only from the tag 6 retry on pollHandler.
            getWechatCallBack();   //回调结果
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // An error or a cancel only shows a toast, so no status query follows.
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

    /*获取微信群有没有发送*/
    private void getWechatCallBack() {
        // Sends the stored logid with tag 6; it is called from onResult and from the retry
        // runnable.
        MyHttpClient.getWechatCallback(this, logid, 6);
    }

    @Override
    public void failed(Exception e, int type) {
        // Only a failed list page rolls pageIndex back, for example from 3 to 2 so the next
        // load-more asks for page 3 again. Every failed tag shows the network toast while the
        // fragment is attached.
        if (type == 1 && pageIndex > 1) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络错误");
        }
    }

    @Override
    public void click(final int position) {
        // Deleting needs the "wechatGroup" permission value to be exactly 1; any other value shows
        // the no-permission toast.
        if (PermissionUtil.getFunctionPermission("wechatGroup", functionPermissionList).intValue() == 1) {
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("确认删除'" + adapter.getData().get(position).getModelName() + "'吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Only the positive button leads to the delete request; the negative
                            // button's listener does nothing itself.
                            deleteItem(position);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();


        } else {
            ToastUtil.showToast(getActivity(), "您没有操作权限");

        }
    }

    private void deleteItem(int position) {
        // The id is read from the row at the moment of the request, while the index is kept for
        // the reply to remove.
        deletePosition = position;
        MyHttpClient.deleteWechatGroup(this, adapter.getItem(position).getId(), 2);
    }

}
