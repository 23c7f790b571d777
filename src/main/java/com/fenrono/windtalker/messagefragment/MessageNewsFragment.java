/*
 * Shows a paged list of message reminders that supports pull-to-refresh and load-more.
 * onCreateView binds the views, builds the adapter and requests page 1 with page size 10, passing
 * the fragment itself as the MyHttpResult listener. The shared field refreshstatus records which
 * gesture started a request, so resultOk knows whether to replace or append the list. Type 1
 * results fill the list, and type 2 results close the host activity after a success code. Tapping
 * a message of type 2 marks it read locally and opens CustCallBackActivity.
 */
package com.fenrono.windtalker.messagefragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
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
import com.fenrono.windtalker.activity.CustCallBackActivity;
import com.fenrono.windtalker.adapter.MessagRemindAdapter;
import com.fenrono.windtalker.base.BaseFragment;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.MessageRemindData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息提醒fragment
 */
public class MessageNewsFragment extends BaseFragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.re_news_list)
    RecyclerView reList;
    /**
     * Created in initView with data before any response arrives, then filled through setNewData or
     * addData.
     */
    private MessagRemindAdapter messagRemindAdapter;
    //页数下标
    private int pageIndex;
    /**
     * Page count from the last response; load-more stops once pageIndex equals it.
     */
    private int allPage;
    /**
     * The page most recently requested; starts at 1, goes up by one for each load-more and back
     * down by one when a load-more fails.
     */
    private int page;
    // 1 下拉刷新 2 上拉加载更多
    private int refreshstatus;
    // 消息列表
    private List<MessageRemindData.DataBean.PushListBean.ListBean> data;
    /**
     * Collects the ids of messages tapped while unread, with no duplicates since each id is added
     * only on its first read.
     */
    private List<Integer> infoList;
    @Bind(R.id.swipe_news_all_refresh)
    SwipeRefreshLayout swipeAllrefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_news_refreshlist, container, false);
        // Must run before initView, which uses the bound reList and swipeAllrefresh.
        ButterKnife.bind(this, view);
        initView();
        initData();
        itemOnClik();
        return view;
    }

    public void initView() {
        // A starting value of 1 makes the first response replace the list rather than append to
        // it.
        refreshstatus = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messagRemindAdapter = new MessagRemindAdapter(R.layout.activity_msg_item, data);
        messagRemindAdapter.setOnLoadMoreListener(MessageNewsFragment.this);
        reList.setAdapter(messagRemindAdapter);
        infoList = new ArrayList<>();
    }

    public void initData() {
        page = 1;
        // Always restarts from page 1 with 10 items per page.
        MyHttpClient.getMessageList(this, page, 10, 1);
    }

    /**
     * Sets replace mode at once, then requests page 1 after 100 ms on a Handler of the calling
     * thread.
     */
    @Override
    public void onRefresh() {
        refreshstatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                MyHttpClient.getMessageList(MessageNewsFragment.this, page, 10, 1);
                // The spinner is hidden right after the request is sent, not when the response
                // arrives.
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    /**
     * Whichever of onRefresh and onLoadMoreRequested ran last decides how the next response is
     * applied.
     */
    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example, if the last response reported pageIndex 3 and pages 3, the adapter
                // shows its end state and no request is sent.
                if (pageIndex == allPage) {
                    messagRemindAdapter.loadMoreEnd();
                } else {
                    page = page + 1;
                    MyHttpClient.getMessageList(MessageNewsFragment.this, page, 10, 1);
                }
            }
        }, 100);
    }

    @Override
    public void resultOk(String json, int type) {
        // Type 1 is the message list; type 2 is the success reply handled below.
        if (type == 1) {
            LogUtils.e("消息提醒：" + json);
            MessageRemindData messageRemindData = new Gson().fromJson(json, MessageRemindData.class);
            if (messageRemindData.getCode()==200) {
                if (messageRemindData.getCode() == 200) {
                    data = messageRemindData.getData().getPushList().getList();
                    // The page position and total come from the server, not from the local page
                    // counter.
                    pageIndex = messageRemindData.getData().getPushList().getPage().getPageIndex();
                    allPage = messageRemindData.getData().getPushList().getPage().getPages();

                    if (refreshstatus == 1) {
                        messagRemindAdapter.setNewData(data);
                        // Load-more is re-enabled after a refresh, since it may have been ended by
                        // loadMoreEnd earlier.
                        messagRemindAdapter.setEnableLoadMore(true);
                        // An empty first page shows a no-messages placeholder instead of a blank
                        // list.
                        if (data.size() == 0) {
                            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                            TextView textView = (TextView) view.findViewById(R.id.tv_toast);
                            textView.setText("暂无消息");
                            messagRemindAdapter.setEmptyView(view);
                            messagRemindAdapter.notifyDataSetChanged();
                        }
                    } else if (refreshstatus == 2) {
                        // Appends the new page and clears the adapter's loading state so another
                        // load-more can fire.
                        messagRemindAdapter.addData(data);
                        messagRemindAdapter.loadMoreComplete();
                    }
                }
            }
        }else if(type==2){
            LogUtils.e("修改返回的是"+json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode()==200){
              EventBus.getDefault().post(new Event("meg_remind_miss"));
               // After a success code, an Event is posted on the default EventBus first, and then
               // the host activity is closed.
               getActivity().finish();
            }
        }
    }



    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more is undone, e.g. page 4 failing goes back to 3 so the next
        // attempt asks for 4 again; a failed refresh changes nothing.
        if (type == 1 && refreshstatus == 2) {
            page = page - 1;
            messagRemindAdapter.loadMoreFail();
        }
    }


    /**
     *
     * 列表选择事件
     * */
    private void itemOnClik(){
        //添加子item点击
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.msg_rl:
                        // Only messages of type 2 respond to a tap on msg_rl; other types ignore
                        // it.
                        if (messagRemindAdapter.getData().get(position).getMsgType() == 2) {
                            // The read flag is changed only in the adapter's list, and the view is
                            // refreshed so the change shows.
                            if (messagRemindAdapter.getData().get(position).getIsRead() == 0) {
                                infoList.add(messagRemindAdapter.getData().get(position).getId());
                                messagRemindAdapter.getData().get(position).setIsRead(1);
                                messagRemindAdapter.notifyDataSetChanged();
                            }
                            Intent intent = new Intent();
                            intent.setClass(getContext(), CustCallBackActivity.class);
                            // The message's extend1 value goes to the next screen under the key
                            // msgId.
                            intent.putExtra("msgId", messagRemindAdapter.getData().get(position).getExtend1());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });

    }

}
