/*
 * Shows a paged, pull-to-refresh list of message reminders and, when the user leaves, reports
 * which unread ones were seen. initView wires the list, adapter and listeners, and initData asks
 * for page 1. resultOk parses each list response and replaces the adapter data when refreshstatus
 * is 1 or appends to it when it is 2. Tapping a type-2 message marks it read locally, records its
 * id in infoList and opens CustCallBackActivity. On exit, addOtherIds adds the other unread ids;
 * if any ids exist they are sent as one comma-joined string, and the screen finishes once that
 * request returns code 200.
 */
package com.fenrono.windtalker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.adapter.MessagRemindAdapter;
import com.fenrono.windtalker.base.BaseActivity;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.MessageRemindData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageRemindActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.titlename_tv)
    TextView titlenameTv;
    @Bind(R.id.group_query_img)
    ImageView groupQueryImg;
    @Bind(R.id.right_img)
    ImageView rightImg;
    @Bind(R.id.right_tv)
    TextView rightTv;
    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;
    /**
     * A value of 1 means the next list response replaces the data (first load or pull-to-refresh);
     * 2 means it is appended (load more). It is set before each request and read in resultOk and
     * failed.
     */
    private int refreshstatus;
    /**
     * Page number requested next. It is advanced in onLoadMoreRequested and rolled back in failed
     * when a load-more request fails.
     */
    private int page;
    /**
     * allPage and pageIndex come from the last list response. When they are equal, load more ends
     * instead of sending another request.
     */
    private int allPage;
    private int pageIndex;
    private MessagRemindAdapter messagRemindAdapter;
    private List<MessageRemindData.DataBean.PushListBean.ListBean> data;
    /**
     * Ids of unread messages to report as read on exit. It is filled by taps on type-2 items and
     * by addOtherIds, which skips ids already present.
     */
    private List<Integer> infoList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        ButterKnife.bind(this);
        titlenameTv.setText("消息提醒");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);
        // Starts in replace mode so the first response from initData fills the list rather than
        // appending to it.
        refreshstatus = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(R.color.selectedcolor, R.color.default_color, R.color.colorAccent);
        reList.setLayoutManager(new LinearLayoutManager(this));
        // data is still unset here; the list is filled later by setNewData in resultOk.
        messagRemindAdapter = new MessagRemindAdapter(R.layout.activity_msg_item, data);
        messagRemindAdapter.setOnLoadMoreListener(this);
        reList.setAdapter(messagRemindAdapter);
        infoList = new ArrayList<>();
        itemOnClik();
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        page = 1;
        // Requests page 1 with a page size of 10. The trailing 1 is the request tag that resultOk
        // and failed switch on.
        MyHttpClient.getMessageList(this, page, 10, 1);
    }

    @Override
    public void resultOk(String s, int messageNumber) {
        // Tag 1 is a list page; tag 2 is the mark-as-read request sent on exit.
        if (messageNumber == 1) {
            LogUtils.e("消息提醒：" + s);
            MessageRemindData messageRemindData = new Gson().fromJson(s, MessageRemindData.class);
            if (messageRemindData.getCode() == 200) {
                if (messageRemindData.getCode() == 200) {
                    data = messageRemindData.getData().getPushList().getList();
                    pageIndex = messageRemindData.getData().getPushList().getPage().getPageIndex();
                    allPage = messageRemindData.getData().getPushList().getPage().getPages();
                    if (refreshstatus == 1) {
                        messagRemindAdapter.setNewData(data);
                        messagRemindAdapter.setEnableLoadMore(true);
                        // Only an empty refresh result shows the no-data view. An empty load-more
                        // page just appends nothing.
                        if (data.size() == 0) {
                            View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                            TextView textView = (TextView) view.findViewById(R.id.tv_toast);
                            textView.setText("暂无消息");
                            messagRemindAdapter.setEmptyView(view);
                            messagRemindAdapter.notifyDataSetChanged();
                        }
                    } else if (refreshstatus == 2) {
                        // Appending keeps the earlier pages. loadMoreComplete lets the adapter ask
                        // for the next page when the end of the list is reached again.
                        messagRemindAdapter.addData(data);
                        messagRemindAdapter.loadMoreComplete();
                    }
                }
            }
        } else if (messageNumber == 2) {
            LogUtils.e("修改返回的是" + s);
            SuccessData successData = new Gson().fromJson(s, SuccessData.class);
            // Only a code-200 reply posts the meg_remind_miss event and closes the screen. Any
            // other code leaves the user here.
            if (successData.getCode() == 200) {
                EventBus.getDefault().post(new Event("meg_remind_miss"));
                finish();
            }
        }
    }

    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.msg_rl:
                        // Only type-2 messages react to taps. An unread one is flipped to read in
                        // the adapter's list and its id is queued, so the row redraws as read and
                        // the id is reported on exit. A second tap finds isRead 1 and queues
                        // nothing. Every tap opens CustCallBackActivity with the item's extend1
                        // value as msgId.
                        if (messagRemindAdapter.getData().get(position).getMsgType() == 2) {
                            if (messagRemindAdapter.getData().get(position).getIsRead() == 0) {
                                infoList.add(messagRemindAdapter.getData().get(position).getId());
                                messagRemindAdapter.getData().get(position).setIsRead(1);
                                messagRemindAdapter.notifyDataSetChanged();
                            }
                            Intent intent = new Intent();
                            intent.setClass(MessageRemindActivity.this, CustCallBackActivity.class);
                            intent.putExtra("msgId", messagRemindAdapter.getData().get(position).getExtend1());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void failed(Exception e, int messageNumber) {
        // Only a failed load more is undone: page goes back by one, so the retry asks for the same
        // page. A failed exit report shows a toast and leaves the screen open.
        if (messageNumber == 1 && refreshstatus == 2) {
            page -= 1;
            messagRemindAdapter.loadMoreFail();
        } else if (messageNumber == 2) {
            Toast.makeText(this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        // Unread messages that are not type 2 count as seen just by being listed, so their ids are
        // added before deciding whether a report is needed.
        addOtherIds();
        // With nothing to report the screen closes at once. Otherwise it closes only when resultOk
        // gets code 200 for tag 2.
        if (infoList == null || infoList.size() == 0) {
            finish();
        } else {
            MyHttpClient.changeMesStatu(this, infoNumber(infoList), 2);
        }
    }

    /**
     * Joins the ids with commas and cuts the trailing one; for example, [5, 8, 13] gives "5,8,13".
     * Callers pass the list only when it is non-empty, because the cut needs at least one appended
     * character.
     */
    private String infoNumber(List<Integer> infoList) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < infoList.size(); i++) {
            sb.append(infoList.get(i));
            sb.append(",");
        }
        String infoId = sb.substring(0, sb.length() - 1).toString();
        return infoId;
    }

    private void addOtherIds() {
        // Walks only the rows currently loaded in the adapter, so unread messages on pages never
        // fetched are not reported.
        int size = messagRemindAdapter.getData().size();
        for (int i = 0; i < size; i++) {
            if (messagRemindAdapter.getData().get(i).getMsgType() != 2) {
                if (messagRemindAdapter.getData().get(i).getIsRead() == 0
                        && !infoList.contains(messagRemindAdapter.getData().get(i).getId())) {
                    infoList.add(messagRemindAdapter.getData().get(i).getId());
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        refreshstatus = 1;
        // The request runs after a 100 ms delay on the main thread. The spinner is turned off
        // right after the request is sent, not when its response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                MyHttpClient.getMessageList(MessageRemindActivity.this, page, 10, 1);
                swipeAllrefresh.setRefreshing(false);
            }
        }, 100);
    }

    @Override
    public void onLoadMoreRequested() {
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the last response's page index equals its page count, for example page 3 of
                // 3, nothing is left and load more is ended. Otherwise page is advanced and
                // fetched.
                if (pageIndex == allPage) {
                    messagRemindAdapter.loadMoreEnd();
                } else {
                    page += 1;
                    MyHttpClient.getMessageList(MessageRemindActivity.this, page, 10, 1);
                }
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same exit path as the back image: it queues the remaining unread ids, then
        // either finishes or sends them.
        addOtherIds();
        if (infoList == null || infoList.size() == 0) {
            finish();
        } else {
            MyHttpClient.changeMesStatu(this, infoNumber(infoList), 2);
        }
    }
}
