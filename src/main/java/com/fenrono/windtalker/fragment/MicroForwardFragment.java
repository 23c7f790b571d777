/*
 * Shows a paged list of micro-forward items with pull-to-refresh and load-more, and lets the user
 * open, share or delete an item. Each network call goes through MyHttpClient with this fragment as
 * callback and an integer type that resultOk and failed switch on: 1 loads a list page, 2 deletes,
 * 3 shortens a link and 5 counts a share. The shared fields page and refreshStatus tell a list
 * reply whether to replace or append rows. Sharing is a chain: a click stores the item's fields, a
 * dialog builds webUrl, the short-link reply starts the Umeng share, and a successful share
 * reports the count.
 */
package com.fenrono.windtalker.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.fenrono.windtalker.R;
import com.fenrono.windtalker.activity.PageShowActivity;
import com.fenrono.windtalker.adapter.MicroForwardAdapter;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.Event;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.LongToShortData;
import com.fenrono.windtalker.model.MicroForwardListData;
import com.fenrono.windtalker.model.SuccessData;
import com.fenrono.windtalker.util.LogUtils;
import com.fenrono.windtalker.util.NetUtil;
import com.fenrono.windtalker.util.PermissionUtil;
import com.fenrono.windtalker.util.SPUtils;
import com.fenrono.windtalker.util.SavePerMissionDataUtil;
import com.fenrono.windtalker.util.ToastUtil;
import com.fenrono.windtalker.view.AlarmDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MyHttpResult receives request replies. RequestLoadMoreListener and OnRefreshListener drive
 * paging. SwipeDeleteInterface receives the adapter's delete click, and OnDismissListener restores
 * the window alpha when a popup closes.
 */
public class MicroForwardFragment extends Fragment implements MyHttpResult, PopupWindow.OnDismissListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {
    /**
     * ButterKnife fills these view fields in onCreateView and sets them back to null in
     * onDestroyView.
     */
    @Bind(R.id.market_swipe_view)
    RecyclerView mircoPageRv;
    @Bind(R.id.mark_refresh_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    /**
     * pageId and the String fields below hold the last clicked item's data. The dialogs, the
     * short-link reply and the share-count call read them later, so a newer click before a reply
     * arrives changes what gets shared.
     */
    private int pageId;
    /**
     * pageIndex and allPage come from the latest list reply, and load-more stops once they are
     * equal.
     */
    private int pageIndex;
    private int allPage;
    /**
     * Page number sent with the next list request. init sets it to 1, load-more raises it, and a
     * failed load-more lowers it by one again.
     */
    private int page;
    /**
     * 1 means the next list reply replaces the rows (first load or refresh), and 2 means it is
     * appended as a further page.
     */
    private int refreshStatus; //下拉刷新标记;
    /**
     * Given to the adapter's constructor and reassigned on each list reply. Clicks and deletes
     * read rows from microForwardAdapter.getData() instead.
     */
    private List<MicroForwardListData.DataBean.PageDataBean.ListBean> microForwardList = new ArrayList<>();
    MicroForwardAdapter microForwardAdapter;
    private String url,ForwardHtmlUrl,webUrl,summary,title,coverImgUrl,shortUrl,userId,host;
    /**
     * "sms" makes the short-link reply open an SMS composer, and any other value starts the share.
     */
    private String channel;
    private PopupWindow intransitPopup;
    private View intransitPopupView;
    /**
     * Row index the user confirmed for deletion; the type 2 reply removes this index from the
     * adapter data.
     */
    private int delPosition;
    /**
     * Loaded from saved preferences in onCreateView and checked in click before a delete is
     * offered.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean>  functionPermissionList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_tel,container,false);
        // Views must be bound before init, which uses swipeLayout and mircoPageRv.
        ButterKnife.bind(this,view);

        // Paired with unregister in onDestroyView, so onMessageEvent receives events only while
        // the view exists.
        EventBus.getDefault().register(this);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        // Sent as agent_user_id in the link that is shared.
        userId = SPUtils.getString(getActivity(), "LoginId");
        // init runs before the network check, so the adapter and the refresh listener are set up
        // in both branches, and page is 1 when initData runs.
        init();
        // With no network the list is hidden, the no-network layout is shown and no request is
        // made here.
        if (!NetUtil.isNetworkAvalible(getActivity())) {
            mircoPageRv.setVisibility(View.GONE);
            noNetworkimg.setImageResource(R.drawable.currency_nonetwork_gray);
            liNetwork.setVisibility(View.VISIBLE);
        }else {
            initData();
        }

        itemClick();
        return view;
    }
    /**
     * Bound like the fields above even though it is declared later; only the offline branch of
     * onCreateView uses it.
     */
    @Bind(R.id.li_network)
    LinearLayout liNetwork;

    private void initData(){
        // Asks for list page `page`. The reply comes back in resultOk or failed with type 1, and
        // refreshStatus decides whether it replaces or extends the rows.
        MyHttpClient.microMarketListData(this,page,1);
    }

    private void itemClick(){
        // A single listener handles all child clicks. It first copies the clicked item's fields
        // into the fragment and then dispatches on the id of the child that was tapped.
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapters, View view, int position) {
                // Positions index the adapter's current data, which after a delete is no longer
                // the list the last reply delivered.
                pageId = microForwardAdapter.getData().get(position).getId();
                title = microForwardAdapter.getData().get(position).getTitle();
                summary = microForwardAdapter.getData().get(position).getSummary();
                ForwardHtmlUrl = microForwardAdapter.getData().get(position).getUrl();
                String ideaTag = microForwardAdapter.getData().get(position).getIdeaTag();
                String adId = microForwardAdapter.getData().get(position).getDeliverAdIds();
                String imgUrl = microForwardAdapter.getData().get(position).getAdImageUrl();
                url = microForwardAdapter.getData().get(position).getForwardHtmlUrl();
                // The host is taken from ForwardHtmlUrl on every click, before any share, because
                // share() builds the thumbnail address from it.
                getWebUrlimg();
                switch (view.getId()) {
                    // Opens PageShowActivity with the item's ids, links, texts and image, passing
                    // shareStatus 1 as an extra.
                    case R.id.micro_forward_content:
                        //微转发详情h5
                        Intent sharedIntent = new Intent(getActivity(), PageShowActivity.class);
                        int shareStatus = 1;
                        sharedIntent.putExtra("shareStatus",shareStatus);
                        sharedIntent.putExtra("adId",adId);
                        sharedIntent.putExtra("id",pageId);
                        sharedIntent.putExtra("ideaTag",ideaTag);
                        sharedIntent.putExtra("url",url);
                        sharedIntent.putExtra("ForwardHtmlUrl",ForwardHtmlUrl);
                        sharedIntent.putExtra("title",title);
                        sharedIntent.putExtra("summary",summary);
                        sharedIntent.putExtra("imgUrl",imgUrl);
                        getActivity().startActivity(sharedIntent);
                        break;
                    // Confirming builds the tracking link and asks for a short link. The summary
                    // reaches the clipboard only later, when share() runs from the type 3 reply.
                    case R.id.micro_share_tv:
                        new AlarmDialog(getActivity()).builder()
                                .setTitle("提示")
                                .setMsg("系统已复制了微转发的“摘要”,您可以在“朋友圈——此刻的想法”中粘贴使用")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        channel = "share";
                                        // For a url U and userId 42 this gives
                                        // U?channel=friends&idea_type=forward&agent_user_id=42.
                                        webUrl = url + "?channel=friends&idea_type=forward&agent_user_id="+userId;
                                        getShortUrl();
                                    }
                                }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
                        break;
                }
            }
        });
    }


    /**
     * 获取链接的域名
     */
    private void getWebUrlimg() {
        try {
            // This local url hides the url field; only ForwardHtmlUrl is parsed.
            URL url = new URL(ForwardHtmlUrl);
            host = url.getHost();
            LogUtils.e("获取域名" + host);
        } catch (MalformedURLException e) {
            LogUtils.e(e);
        }
    }

    private void init() {
        // refreshStatus 1 together with page 1 makes the first reply replace the adapter's data.
        refreshStatus = 1;
        page = 1;
        swipeLayout.setOnRefreshListener(this);  //下拉刷新监听
        initAdapter();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // After this the bound view fields are null.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.i("APP", "微转发列表===" + json);
            MicroForwardListData microForwardListData = new Gson().fromJson(json, MicroForwardListData.class);
            // Only code 200 counts as success. The rows, the page index and the page count are
            // read from the nested data object.
            if (microForwardListData.getCode() == 200) {
                microForwardList = microForwardListData.getData().getPageData().getList();
                pageIndex = microForwardListData.getData().getPageData().getPage().getPageIndex();
                allPage = microForwardListData.getData().getPageData().getPage().getPages();
                // A refresh replaces all rows and turns load-more back on, since loadMoreEnd may
                // have stopped it. An empty first page shows the "暂无数据" view.
                if (refreshStatus == 1) {
                    microForwardAdapter.setNewData(microForwardList);
                    microForwardAdapter.setEnableLoadMore(true);  //true就加载更多，false禁止加载更多。
                    if(microForwardList.size() == 0 && getActivity() != null){
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        TextView textView = (TextView) view.findViewById(R.id.tv_toast);
                        textView.setText("暂无数据");
                        microForwardAdapter.setEmptyView(view);
                        microForwardAdapter.notifyDataSetChanged();
                    }
                }else if (refreshStatus == 2) {
                    microForwardAdapter.addData(microForwardList);
                    microForwardAdapter.loadMoreComplete();
                }
            }else if (refreshStatus == 2) {
                page--;
                microForwardAdapter.loadMoreFail();
            }
        }else if(type == 2){
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if(successData.getCode() == 200){
                ToastUtil.showToast(getActivity(),"删除成功");
                // The row is removed locally only after the server answers 200, at the index
                // stored when the user confirmed.
                microForwardAdapter.getData().remove(delPosition);
                microForwardAdapter.notifyDataSetChanged();
                LogUtils.i("APP","删除以后size===" + microForwardAdapter.getData().size() );
                // Shows the no-data view if that was the last row.
                showNoData();
            }
        }else if(type == 3){
            LogUtils.e("短连接:" + json);
            LongToShortData longToShortData = new Gson().fromJson(json, LongToShortData.class);
            if(longToShortData.getCode() == 200){
                // The short link is what both the SMS text and the shared web page use.
                shortUrl = longToShortData.getData().getData();
                // channel is set together with webUrl just before every getShortUrl call, so it is
                // not null when this reply arrives.
                if(channel.equals("sms")){
                    // The SMS body is the summary followed directly by the short link, with no
                    // separator.
                    sendSMS(summary + shortUrl);
                }else{
                    share();
                }
            }
        }else if(type == 5){
            // The share-count reply is only logged.
            LogUtils.e("分享成功统计:" + json);
        }
    }

    private void initAdapter() {
        // The adapter starts with the fragment's empty list; resultOk later gives it rows through
        // setNewData or addData.
        microForwardAdapter = new MicroForwardAdapter(R.layout.micro_forward_item, microForwardList);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When the list scrolls to its end, the adapter calls onLoadMoreRequested.
        microForwardAdapter.setOnLoadMoreListener(this, mircoPageRv);
        // The adapter calls click(position) when a row's delete action is used.
        microForwardAdapter.setSwipeDeleteInterface(this);
        microForwardAdapter.openLoadAnimation(2);
        mircoPageRv.setAdapter(microForwardAdapter);
    }

    @Override
    public void failed(Exception e, int type) {
        LogUtils.e(e);
        // Only a failed load-more rolls back page and resets the footer. Failures of the other
        // request types just log and show a toast.
        if (type == 1 && refreshStatus == 2) {
            page--;
            microForwardAdapter.loadMoreFail();
        }
        // getActivity returns null if the fragment is no longer attached when the failure is
        // reported.
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Set before the delay, so the reply that follows is treated as an appended page.
        refreshStatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the last page is already loaded, for example pageIndex 4 of allPage 4, no
                // request is made and the footer shows the end.
                if (pageIndex == allPage) {
                    microForwardAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 100);
    }


    @Override
    public void onRefresh() {
        refreshStatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is reset inside the delayed Runnable, while refreshStatus was set at once
                // above.
                page = 1;
                initData();
                // The spinner stops as soon as the request is sent, not when its reply arrives.
                // The null check covers a view that was unbound during the 100 ms delay.
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        }, 100);
    }
    private void deleteItem(int index){
        // Sends the id of the row at index; the type 2 reply later removes delPosition from the
        // adapter.
        MyHttpClient.microMarketDelData(this, microForwardAdapter.getData().get(index).getId(),2);
    }

    /**
     * 选择转发出去的方式：朋友圈，短信
     */
    private void intransit(){
        intransitPopupView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        intransitPopup = new PopupWindow(intransitPopupView, -1, height/2,true);
        intransitPopup.setContentView(intransitPopupView);
        intransitPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        intransitPopup.setTouchable(true);
        intransitPopup.setOnDismissListener(this);
        intransitPopup.setFocusable(true);
        intransitPopup.setOutsideTouchable(true);
        //设置半透明
        backgroundAlpha(0.7f);
        intransitPopup.showAtLocation(intransitPopupView, Gravity.CENTER,0,0);
        intransitPopup.setAnimationStyle(R.style.popwin_anim_style);
        TextView titleTv = (TextView) intransitPopupView.findViewById(R.id.title_tv);
        TextView friendTv = (TextView) intransitPopupView.findViewById(R.id.friend_tv);
        TextView smsTv = (TextView) intransitPopupView.findViewById(R.id.sms_tv);
        View lineSend = (View) intransitPopupView.findViewById(R.id.line_send);
        LinearLayout selectStencil = (LinearLayout) intransitPopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = (LinearLayout) intransitPopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) intransitPopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) intransitPopupView.findViewById(R.id.select_dismiss);
        titleTv.setText("转发");
        friendTv.setText("微信朋友圈");
        smsTv.setText("手机短信");
        selectCall.setVisibility(View.GONE);
        lineSend.setVisibility(View.GONE);
        selectStencil.setOnClickListener(new View.OnClickListener() {  //点击朋友圈
            @Override
            public void onClick(View view) {
                intransitPopup.dismiss();
                new AlarmDialog(getActivity()).builder()
                        .setTitle("提示")
                        .setMsg("系统已复制微转发的“摘要”,您可以在”朋友圈——此刻的想法“中粘贴使用")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                channel = "share";
                                webUrl = url + "?channel=friends&idea_type=forward&agent_user_id="+userId;
                                getShortUrl();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
        });
        selectSendcall.setOnClickListener(new View.OnClickListener() {  //点击短信
            @Override
            public void onClick(View view) {
                intransitPopup.dismiss();
                webUrl = url + "?channel=sms&idea_type=forward&agent_user_id="+userId;
                channel = "sms";
                getShortUrl();
            }
        });

        selectDismiss.setOnClickListener(new View.OnClickListener() {    //点击取消
            @Override
            public void onClick(View view) {
                intransitPopup.dismiss();
            }
        });
    }
    /**
     * 通过手机短信转发
     */
    private void sendSMS(String url) {
        // An smsto: URI with no number opens the messaging app's composer with sms_body filled in
        // and leaves the recipient to the user.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent("android.intent.action.SENDTO", smsToUri);
        intent.putExtra("sms_body", url);
        startActivity(intent);
    }
    /**
     * 使用友盟分享到微信朋友圈
     */
    private void share() {
        // The summary goes onto the clipboard before sharing, so the user can paste it as the
        // confirmation dialog says.
        copySummary();
        // The thumbnail is the favicon of the host taken in getWebUrlimg, requested over http.
        UMImage image = new UMImage(getActivity(), "http://"+host+"/favicon.ico");
        // The shared page points at the short link from the type 3 reply.
        UMWeb web = new UMWeb(shortUrl);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(summary);
        new ShareAction(getActivity())
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }
    /**
     * 长链接转短链接
     */
    private void getShortUrl() {
        MyHttpClient.getLongToShort(this,webUrl,3);
    }
    /**
     * Reports the outcome of share(). Only onResult sends the share-count request; the other
     * callbacks just show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("plat", "platform" + platform);
            // The share is counted under pageId, the last clicked item.
            getShareNum();
            Toast.makeText(getActivity(), " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), " 分享失败", Toast.LENGTH_SHORT).show();
            if (t != null) {
                LogUtils.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     *  复制摘要到剪切板
     */
    private void copySummary() {
        // Uses the platform clipboard service; summary is the last clicked item's text.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData myClip = ClipData.newPlainText("text", summary);
        cm.setPrimaryClip(myClip);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the Umeng share SDK, so results of the screens it started can
        // reach umShareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示界面显示无数据
     */
    private void showNoData() {
        // Uses the same empty view as the first-load path in resultOk, shown here when a delete
        // leaves no rows.
        if(microForwardAdapter.getData().size() == 0 && getActivity() != null){
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_toast);
            textView.setText("暂无数据");
            microForwardAdapter.setEmptyView(view);
            microForwardAdapter.notifyDataSetChanged();
        }
    }
    /**分享成功统计*/
    private void getShareNum() {
        // The channel is fixed to "friends", and the type 5 reply is only logged.
        MyHttpClient.shareNum(this,pageId,"friends",5);
    }

    @Override
    public void click(int position) {
        // Deletion is allowed only when the "forward" permission equals 1.
        if(PermissionUtil.getFunctionPermission("forward",functionPermissionList) == 1){
            // Kept in a field because the reply to the delete request needs it later.
            delPosition = position;
            new AlarmDialog(getActivity()).builder()
                    .setTitle("提示")
                    .setMsg("确认删除这条微转发数据吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The delete request is sent only after confirmation, and the row
                            // stays until resultOk sees code 200 for type 2.
                            deleteItem(delPosition);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
        }else{
            ToastUtil.showToast(getActivity(), "您没有操作权限");
        }
    }
    @Override
    public void onDismiss() {
        // Brings the window back to full opacity when a popup closes.
        backgroundAlpha(1f);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void backgroundAlpha(float bgAlpha) {
        // Setting alpha on the activity window's attributes dims the whole window, not just this
        // fragment.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Posts add_micro_forward each time the fragment resumes, the same event it sends when it
        // is shown again in onHiddenChanged.
        Event eventTwo = new Event("add_micro_forward");
        EventBus.getDefault().post(eventTwo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // On saveMicroForwardSuccess the list reloads from page 1 and replaces its rows.
        if (event.getMsg().equals("saveMicroForwardSuccess")) {
            page = 1;
            refreshStatus = 1;
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding posts Is_add_micro_forward and showing posts add_micro_forward, so subscribers
        // can track whether this fragment is visible.
        if(hidden){
            Event eventTwo = new Event("Is_add_micro_forward");
            EventBus.getDefault().post(eventTwo);
        }else{
            Event eventTwo = new Event("add_micro_forward");
            EventBus.getDefault().post(eventTwo);
        }
    }
}
