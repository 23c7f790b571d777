/*
 * Shows a paged list of message reminders that can be refreshed by pulling down or extended by
 * scrolling to the end. Each load goes through MyHttpClient.getMessageList with a page number and
 * a page size of 10. Replies arrive in resultOk or failed, which branch on the type code and on
 * refreshstatus, the mode set by the last refresh or load-more call. page holds the page asked
 * for, while pageIndex and allPage hold the server's current page and page count. Tapping an item
 * of msgType 2 marks it read locally and opens CustCallBackActivity.
 */
package com.fenrono.oem.messagefragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.CustCallBackActivity;
import com.fenrono.oem.adapter.MessagRemindAdapter;
import com.fenrono.oem.base.BaseFragment;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.MessageRemindData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageNewsFragment extends BaseFragment implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener ,SwipeRefreshLayout.OnRefreshListener{
        @Bind(R.id.re_news_list)
        RecyclerView reList;
        @Bind(R.id.swipe_news_all_refresh)
         SwipeRefreshLayout swipeAllrefresh;


    private List<MessageRemindData.DataBean.PushListBean.ListBean> data;
    private MessagRemindAdapter messagRemindAdapter;
    /**
     * pageIndex and allPage come from the last successful reply; page can run ahead of pageIndex
     * until the reply for it arrives.
     */
    private int pageIndex;
    private int allPage;
    private int page;
    /**
     * Gathers the id of each item tapped while unread, in tap order.
     */
    private List<Integer> infoList;
    private int refreshstatus;//1下拉刷新 2上拉加载更多




   @Nullable
   @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come first because initView uses reList and swipeAllrefresh. initView must
        // run before initData so the adapter exists when the reply reaches resultOk.
        View view = inflater.inflate(R.layout.message_news_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        initData();
        itemOnClik();
        return view;
    }

    public void initView () {
        // Starting in mode 1 makes the first reply, from initData, replace the list instead of
        // appending to it.
        refreshstatus=1;
        this.swipeAllrefresh.setOnRefreshListener(this);
        this.swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor,R.color.default_color,R.color
                .colorAccent);

        reList.setLayoutManager(new LinearLayoutManager(getActivity()));
        messagRemindAdapter = new MessagRemindAdapter(R.layout.activity_msg_item, data);
        // With this fragment as load-more listener, reaching the end of the list calls
        // onLoadMoreRequested.
        messagRemindAdapter.setOnLoadMoreListener(this);
        reList.setAdapter(messagRemindAdapter);
        infoList=new ArrayList<>();

    }
    public void initData(){
        // A fresh load always starts from page 1.
        page=1;
        MyHttpClient.getMessageList(this, page, 10,1);
    }

    @Override
    public void onRefresh() {
        refreshstatus=1;
        // The request is posted 100 ms later on this thread's looper. The spinner is stopped right
        // after the request is sent, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                MyHttpClient.getMessageList(MessageNewsFragment.this, page, 10,1);
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }


    @Override
    public void onLoadMoreRequested() {
        refreshstatus=2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Paging stops when the last reply's page equals the page count. For example,
                // pageIndex 3 of allPage 3 ends loading, while 2 of 3 moves page to 3 and requests
                // it.
                if (pageIndex==allPage){
                    messagRemindAdapter.loadMoreEnd();
                }else {
                    page++;
                    MyHttpClient.getMessageList(MessageNewsFragment.this, page, 10,1);
                }
            }
        }, 100);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type==1){
            LogUtils.e("消息提醒："+json);
            // Parsed fields are used only when code is 200; any other code leaves the list and
            // paging state unchanged.
            MessageRemindData messageRemindData = new Gson().fromJson(json, MessageRemindData.class);
            if (messageRemindData.getCode()==200){
                if (messageRemindData.getCode()==200){
                    data=messageRemindData.getData().getPushList().getList();
                    pageIndex=messageRemindData.getData().getPushList().getPage().getPageIndex();
                    allPage=messageRemindData.getData().getPushList().getPage().getPages();

                    // In mode 1 the page replaces the list, and load-more is enabled again,
                    // undoing an earlier loadMoreEnd. An empty page gets a placeholder empty view
                    // with a short text.
                    if(refreshstatus==1){
                        messagRemindAdapter.setNewData(data);
                        messagRemindAdapter.setEnableLoadMore(true);
                       if (data.size()==0){
                           View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                           TextView tv_toast= view.findViewById(R.id.tv_toast);
                           tv_toast.setText("暂无消息");
                           messagRemindAdapter.setEmptyView(view);
                           messagRemindAdapter.notifyDataSetChanged();
                       }

                    }
                    else if (refreshstatus==2){
                        // In mode 2 the page is appended and the load-more spinner is released for
                        // the next request.
                        messagRemindAdapter.addData(data);
                        messagRemindAdapter.loadMoreComplete();
                    }
                }
            }
        }else if(type==2){
            LogUtils.e("修改返回的是"+json);
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            // A code-200 reply to a type 2 request posts the meg_remind_miss event and closes the
            // host activity.
            if (successData.getCode()==200){
                EventBus.getDefault().post(new Event("meg_remind_miss"));
                getActivity().finish();
            }
        }
    }
    @Override
    public void failed(Exception e, int type) {
        // Only a failed load-more rolls page back, so a retry asks for the same page. For example,
        // a failed request for page 3 leaves page at 2. Failed refreshes and other types change
        // nothing.
        if (type == 1 && refreshstatus == 2) {
            page--;
            messagRemindAdapter.loadMoreFail();
        }
    }
     private void itemOnClik(){
         reList.addOnItemTouchListener(new OnItemChildClickListener() {
             @Override
             public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                 // Only children with id msg_rl react, and only for items whose msgType is 2.
                 switch (view.getId()){

                     case R.id.msg_rl:
                          // 呼出提醒
                         if(messagRemindAdapter.getData().get(position).getMsgType()==2){
                             // An unread item (isRead 0) is recorded, marked read in the adapter's
                             // own list and redrawn. An item already read skips this step but
                             // still opens the activity.
                             if(messagRemindAdapter.getData().get(position).getIsRead()==0){
                                 infoList.add(messagRemindAdapter.getData().get(position).getId());
                                 messagRemindAdapter.getData().get(position).setIsRead(1);
                                 messagRemindAdapter.notifyDataSetChanged();

                             }
                             Intent intent=new Intent();
                             intent.setClass(getContext(), CustCallBackActivity.class);
                             // The item's extend1 value is passed on as the msgId extra.
                             intent.putExtra("msgId", messagRemindAdapter.getData().get(position).getExtend1());
                             startActivity(intent);
                         }
                             break;
                 }
             }

         });

     }
}
