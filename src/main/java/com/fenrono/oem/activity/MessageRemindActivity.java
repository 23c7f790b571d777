/*
 * Shows a paged, pull-to-refresh list of message reminders and marks unread ones as read when the
 * user leaves. initView sets up the list and adapter, initData asks the server for page 1, and
 * resultOk receives list pages (type 1) and the read-status reply (type 2). The refreshstatus
 * field decides whether a page replaces the list (1) or is appended (2), and pageIndex and allPage
 * decide when loading stops. Ids to mark read collect in infoList from item taps and addOtherIds
 * and are sent together on back; a successful reply posts an event and closes the screen.
 */
package com.fenrono.oem.activity;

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
import com.fenrono.oem.R;
import com.fenrono.oem.adapter.MessagRemindAdapter;
import com.fenrono.oem.base.BaseActivity;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.MessageRemindData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageRemindActivity extends BaseActivity implements MyHttpResult, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.all_re_layout)
    RelativeLayout allReLayout;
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
    @Bind(R.id.re_list)
    RecyclerView reList;
    @Bind(R.id.swipe_allrefresh)
    SwipeRefreshLayout swipeAllrefresh;

    private MessagRemindAdapter messagRemindAdapter;
    /**
     * Holds only the latest page from the server; the adapter keeps the accumulated items.
     */
    private List<MessageRemindData.DataBean.PushListBean.ListBean> data;
    /**
     * Page number last requested; incremented before a load-more request and decremented again if
     * that request fails.
     */
    private int page;
    /**
     * pageIndex and allPage come from the last response; load more ends once they are equal.
     */
    private int pageIndex;
    private int allPage;
    /**
     * 1 means the next list response replaces the items, 2 means it is appended; set by onRefresh
     * and onLoadMoreRequested.
     */
    private int refreshstatus;
    /**
     * Ids to report as read when leaving; filled by item taps and by addOtherIds.
     */
    private List<Integer> infoList;

    @Override
    public void initView() {
        setContentView(R.layout.activity_callrecords);
        ButterKnife.bind(this);

        titlenameTv.setText("消息提醒");
        rightImg.setVisibility(View.GONE);
        rightTv.setVisibility(View.GONE);

        refreshstatus = 1;
        swipeAllrefresh.setOnRefreshListener(this);
        swipeAllrefresh.setColorSchemeResources(
                R.color.selectedcolor,
                R.color.default_color,
                R.color.colorAccent);

        reList.setLayoutManager(new LinearLayoutManager(this));
        // data has not been assigned yet, so the adapter starts with no items until the first
        // response calls setNewData.
        messagRemindAdapter = new MessagRemindAdapter(R.layout.activity_msg_item, data);
        messagRemindAdapter.setOnLoadMoreListener(this);
        reList.setAdapter(messagRemindAdapter);

        // Created before any tap or back press can add ids to it.
        infoList = new ArrayList<>();
        itemOnClik();
        SetStatusBarColor(R.color.selectedcolor);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        page = 1;
        // Requests page 1 with 10 items per page; the trailing 1 is the type that resultOk and
        // failed receive for list requests.
        MyHttpClient.getMessageList(this, page, 10, 1);
    }

    @Override
    public void resultOk(String result, int type) {
        if (type == 1) {
            LogUtils.e("消息提醒：" + result);
            MessageRemindData messageRemindData = new Gson().fromJson(result, MessageRemindData.class);
            if (messageRemindData.getCode() == 200) {
                if (messageRemindData.getCode() == 200) {
                    data = messageRemindData.getData().getPushList().getList();
                    // These drive onLoadMoreRequested: for example pageIndex 3 with 3 pages makes
                    // the next load-more call loadMoreEnd instead of requesting page 4.
                    pageIndex = messageRemindData.getData().getPushList().getPage().getPageIndex();
                    allPage = messageRemindData.getData().getPushList().getPage().getPages();
                    if (refreshstatus == 1) {
                        // A refresh replaces all items and turns load more back on for the new
                        // list.
                        messagRemindAdapter.setNewData(data);
                        messagRemindAdapter.setEnableLoadMore(true);

                        // An empty first page swaps in a placeholder view with a no-messages text.
                        if (data.size() == 0) {
                            //暂无数据状态
                            View view = getLayoutInflater().inflate(R.layout.view_nodata, null);
                            TextView netTv = view.findViewById(R.id.tv_toast);
                            netTv.setText("暂无消息");
                            messagRemindAdapter.setEmptyView(view);
                            messagRemindAdapter.notifyDataSetChanged();
                        }
                    } else if (refreshstatus == 2) {
                        // Load more appends this page to the adapter's items and clears the
                        // loading footer.
                        messagRemindAdapter.addData(data);
                        messagRemindAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A non-200 code is handled the same way as a network failure.
                loadMoreFailed();
            }
        } else if (type == 2) {
            LogUtils.e("修改返回的是" + result);
            SuccessData successData = new Gson().fromJson(result, SuccessData.class);
            if (successData.getCode() == 200) {
                // Other screens learn of the status change through this event before the screen
                // closes; a non-200 code leaves the screen open.
                EventBus.getDefault().post(new Event("meg_remind_miss"));
                finish();
            }
        }
    }

    /**
     * Only taps on the msg_rl child of items with msgType 2 act: the item is opened in
     * CustCallBackActivity with its extend1 passed as msgId.
     */
    private void itemOnClik() {
        reList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.msg_rl:
                        if (messagRemindAdapter.getData().get(position).getMsgType() == 2) {
                            // unread messages are marked read locally and reported when leaving
                            if (messagRemindAdapter.getData().get(position).getIsRead() == 0) {
                                infoList.add(messagRemindAdapter.getData().get(position).getId());
                                // Setting isRead to 1 also stops a second tap on the same item
                                // from queuing its id again.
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

    /**
     * A failed list request rolls back a load-more page; a failed read-status update shows a toast
     * and leaves the screen open so back can be pressed again.
     */
    @Override
    public void failed(Exception ex, int type) {
        if (type == 1) {
            loadMoreFailed();
        } else if (type == 2) {
            Toast.makeText(this, "标记已读失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only load more needs undoing, because page was incremented before the request: page 3
     * failing sets page back to 2, so the retry asks for 3 again.
     */
    private void loadMoreFailed() {
        if (refreshstatus == 2) {
            page--;
            messagRemindAdapter.loadMoreFail();
        }
    }

    /**
     * With no ids queued the screen closes at once; otherwise it sends them with type 2 and closes
     * only when resultOk gets a 200 reply.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        addOtherIds();
        if (infoList == null || infoList.size() == 0) {
            finish();
        } else {
            MyHttpClient.changeMesStatu(this, infoNumber(infoList), 2);
        }
    }

    /**
     * Joins ids with commas: [5, 8, 13] builds "5,8,13," and the substring drops the last comma to
     * give "5,8,13". Callers pass it only a non-empty list, since there must be a trailing comma
     * to drop.
     */
    private String infoNumber(List<Integer> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i));
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1).toString();
    }

    // collects the unread messages of other types so they are marked read too
    private void addOtherIds() {
        // Only items currently loaded in the adapter are scanned, and msgType 2 items are left out
        // because taps queue them; the contains check keeps an id from being queued twice when
        // back is pressed again.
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
        // refreshstatus is set before the delayed request so resultOk replaces the list; the
        // spinner stops as soon as the request is sent, not when the reply arrives.
        refreshstatus = 1;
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
        // Marks the coming response as an append, then after 100 ms either ends loading when the
        // last page has been reached or requests the next page.
        refreshstatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == allPage) {
                    messagRemindAdapter.loadMoreEnd();
                } else {
                    page++;
                    MyHttpClient.getMessageList(MessageRemindActivity.this, page, 10, 1);
                }
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, runs the same read-status report as the back image.
        super.onBackPressed();
        addOtherIds();
        if (infoList == null || infoList.size() == 0) {
            finish();
        } else {
            MyHttpClient.changeMesStatu(this, infoNumber(infoList), 2);
        }
    }
}
