/*
 * Shows a paged list of micro-forward items in a swipe-to-refresh list and lets the user open an
 * item, share it to WeChat Moments or by SMS, or delete it. Each server call goes through
 * MyHttpClient with this fragment as callback and a type code (1 list page, 2 delete, 3 short
 * link, 5 share count), and resultOk and failed branch on that code. The shared fields page and
 * refreshStatus decide whether a list reply replaces or extends the adapter data. Sharing runs as
 * a chain: item click stores fields, a dialog builds webUrl, the short-link reply then sends an
 * SMS or starts the share.
 */
package com.fenrono.oem.fragment;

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
import com.fenrono.oem.R;
import com.fenrono.oem.activity.PageShowActivity;
import com.fenrono.oem.adapter.MicroForwardAdapter;
import com.fenrono.oem.base.SwipeDeleteInterface;
import com.fenrono.oem.http.MyHttpClient;
import com.fenrono.oem.http.MyHttpResult;
import com.fenrono.oem.model.Event;
import com.fenrono.oem.model.FunctionPermissionData;
import com.fenrono.oem.model.LongToShortData;
import com.fenrono.oem.model.MicroForwardListData;
import com.fenrono.oem.model.SuccessData;
import com.fenrono.oem.util.LogUtils;
import com.fenrono.oem.util.NetUtil;
import com.fenrono.oem.util.PermissionUtil;
import com.fenrono.oem.util.SPUtils;
import com.fenrono.oem.util.SavePerMissionDataUtil;
import com.fenrono.oem.util.ToastUtil;
import com.fenrono.oem.view.AlarmDialog;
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

public class MicroForwardFragment extends Fragment implements MyHttpResult, PopupWindow.OnDismissListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {
    @Bind(R.id.market_swipe_view)
    RecyclerView mircoPageRv;
    @Bind(R.id.mark_refresh_layout)
    SwipeRefreshLayout swipeLayout;
    @Bind(R.id.no_networkimg)
    ImageView noNetworkimg;
    @Bind(R.id.empty_onclick_tv)
    TextView emptyOnclickTv;
    @Bind(R.id.li_network)
    LinearLayout liNetwork;
    /**
     * Total page count from the last list reply; load-more stops once pageIndex equals it.
     */
    private int allPage;
    /**
     * The item fields below are filled on each item click and read later by dialog callbacks and
     * the asynchronous short-link reply, so they always describe the last clicked item.
     */
    private String summary;
    /**
     * Either "sms" or "share"; the short-link reply sends an SMS only for "sms" and shares to
     * Moments otherwise.
     */
    private String channel;
    private String webUrl;
    /**
     * Short link from the type 3 reply, used as the shared web link or appended to the SMS text.
     */
    private String shortUrl;
    private String title;
    /**
     * Holds the item's getUrl() value and is only parsed for host, while url holds
     * getForwardHtmlUrl() and is the base of webUrl.
     */
    private String ForwardHtmlUrl;
    private int pageId;
    private String url;
    private String host;
    private String coverImgUrl;
    private String userId;
    /**
     * Replaced by the list from every successful list reply; the adapter is first built over this
     * list.
     */
    private List<MicroForwardListData.DataBean.PageDataBean.ListBean> microForwardList = new ArrayList<>();
    /**
     * Row index picked in click(), read both when the delete is confirmed and when the type 2
     * reply removes the row.
     */
    private int delPosition;
    /**
     * Page number sent with the next list request; it starts at 1 and returns to 1 on every
     * refresh.
     */
    private int page;
    /**
     * Page index the server reports for the last page received.
     */
    private int pageIndex;
    MicroForwardAdapter microForwardAdapter;
    private PopupWindow intransitPopup;
    private View intransitPopupView;
    /**
     * Function permissions read from saved data in onCreateView; click() checks them before
     * allowing a delete.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();
    /**
     * 1:下拉刷新 2:加载更多
     */
    private int refreshStatus;

    /**
     * Binding must come before init(), since init() uses swipeLayout and mircoPageRv. With no
     * network the list is hidden, the no-network image shown and no request sent, though the click
     * listener is still attached.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_tel, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        userId = SPUtils.getString(getActivity(), "LoginId");
        // init() sets page 1 and refreshStatus 1 before the first request, so the first reply
        // replaces the adapter data.
        init();
        if (!NetUtil.isNetworkAvalible(getActivity())) {
            mircoPageRv.setVisibility(View.GONE);
            noNetworkimg.setImageResource(R.drawable.currency_nonetwork_gray);
            liNetwork.setVisibility(View.VISIBLE);
        } else {
            initData();
        }
        itemClick();
        return view;
    }

    /**
     * Requests page number page with type code 1; the reply arrives in resultOk or failed.
     */
    private void initData() {
        MyHttpClient.microMarketListData(this, page, 1);
    }

    /**
     * Both clickable children of a row copy the row's data into fields first, because the dialog
     * callback and the later short-link reply need them after this method returns.
     */
    private void itemClick() {
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapters, View view, final int position) {
                pageId = microForwardAdapter.getData().get(position).getId();
                title = microForwardAdapter.getData().get(position).getTitle();
                summary = microForwardAdapter.getData().get(position).getSummary();
                ForwardHtmlUrl = microForwardAdapter.getData().get(position).getUrl();
                String ideaTag = microForwardAdapter.getData().get(position).getIdeaTag();
                String adId = microForwardAdapter.getData().get(position).getDeliverAdIds();
                String imgUrl = microForwardAdapter.getData().get(position).getAdImageUrl();
                url = microForwardAdapter.getData().get(position).getForwardHtmlUrl();
                //获取域名
                getWebUrlimg();
                // host was derived just before this switch, so a share started from this click
                // uses this item's domain.
                switch (view.getId()) {
                    case R.id.micro_forward_content:
                        // Opens the detail page with the item's data and shareStatus 1.
                        Intent sharedIntent = new Intent(getActivity(), PageShowActivity.class);
                        sharedIntent.putExtra("shareStatus", 1);
                        sharedIntent.putExtra("adId", adId);
                        sharedIntent.putExtra("id", pageId);
                        sharedIntent.putExtra("ideaTag", ideaTag);
                        sharedIntent.putExtra("url", url);
                        sharedIntent.putExtra("ForwardHtmlUrl", ForwardHtmlUrl);
                        sharedIntent.putExtra("title", title);
                        sharedIntent.putExtra("summary", summary);
                        sharedIntent.putExtra("imgUrl", imgUrl);
                        getActivity().startActivity(sharedIntent);
                        break;
                    // The share flow starts only from the dialog's positive button; cancelling
                    // does nothing.
                    case R.id.micro_share_tv:
                        new AlarmDialog(getActivity()).builder().setTitle("提示").setMsg("系统已复制了微转发的“摘要”,您可以在“朋友圈——此刻的想法”中粘贴使用")
                                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        channel = "share";
                                        // With url U and userId 7 this gives
                                        // U?channel=friends&idea_type=forward&agent_user_id=7,
                                        // which is then shortened.
                                        webUrl = url + "?channel=" + "friends" + "&idea_type=" + "forward" + "&agent_user_id=" + userId;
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
     * Parses ForwardHtmlUrl; if it is malformed the error is logged and host keeps the value from
     * an earlier item.
     */
    private void getWebUrlimg() {
        try {
            URL url = new URL(ForwardHtmlUrl);
            host = url.getHost();
            LogUtils.e("获取域名" + host);
        } catch (MalformedURLException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Sets a first-page, replace-mode load and wires swipe refresh before the adapter exists.
     */
    private void init() {
        refreshStatus = 1;
        page = 1;
        swipeLayout.setOnRefreshListener(this);
        initAdapter();
    }

    /**
     * Unregisters from EventBus and clears the bound views once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Dispatches on the type code given when the request was sent; replies with an unknown code
     * are ignored.
     */
    @Override
    public void resultOk(String json, int type) {
        if (type == 1) {
            LogUtils.i("APP", "微转发列表===" + json);
            MicroForwardListData microForwardListData = new Gson().fromJson(json, MicroForwardListData.class);
            // On code 200, pageIndex and allPage come from the reply's page info and are what
            // onLoadMoreRequested compares.
            if (microForwardListData.getCode() == 200) {
                microForwardList = microForwardListData.getData().getPageData().getList();
                pageIndex = microForwardListData.getData().getPageData().getPage().getPageIndex();
                allPage = microForwardListData.getData().getPageData().getPage().getPages();
                // A refresh replaces the data and turns load-more back on, so a list whose end was
                // reached can page again.
                if (refreshStatus == 1) {
                    microForwardAdapter.setNewData(microForwardList);
                    microForwardAdapter.setEnableLoadMore(true);
                    // An empty first page shows a "暂无数据" placeholder; the getActivity check skips
                    // it when the reply arrives after the fragment is detached.
                    if (microForwardList.size() == 0 && getActivity() != null) {
                        View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                        TextView textView = view.findViewById(R.id.tv_toast);
                        textView.setText("暂无数据");
                        microForwardAdapter.setEmptyView(view);
                        microForwardAdapter.notifyDataSetChanged();
                    }
                } else if (refreshStatus == 2) {
                    microForwardAdapter.addData(microForwardList);
                    microForwardAdapter.loadMoreComplete();
                }
            } else if (refreshStatus == 2) {
                page = page - 1;
                microForwardAdapter.loadMoreFail();
            }
        } else if (type == 2) {
            // Only a 200 reply removes the row at delPosition, then showNoData adds the
            // placeholder if the list is now empty.
            SuccessData successData = new Gson().fromJson(json, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                microForwardAdapter.getData().remove(delPosition);
                microForwardAdapter.notifyDataSetChanged();
                LogUtils.i("APP", "删除以后size===" + microForwardAdapter.getData().size());
                showNoData();
            }
            /**
             * 回调微转发短连接
             */
        } else if (type == 3) {
            LogUtils.e("短连接:" + json);
            LongToShortData longToShortData = new Gson().fromJson(json, LongToShortData.class);
            // Any other code leaves the share flow stopped with no message.
            if (longToShortData.getCode() == 200) {
                shortUrl = longToShortData.getData().getData();
                if (channel.equals("sms")) {
                    // The SMS body is the summary followed directly by the short link, with no
                    // separator.
                    sendSMS(summary + shortUrl);
                } else {
                    share();
                }
            }
        } else if (type == 5) {
            // The share-count reply is only logged.
            LogUtils.e("分享成功统计:" + json);
        }
    }

    /**
     * Built over microForwardList; swipe-delete calls come back to click(position) through this
     * fragment.
     */
    private void initAdapter() {
        microForwardAdapter = new MicroForwardAdapter(R.layout.micro_forward_item, microForwardList);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Load-more scrolling on mircoPageRv triggers onLoadMoreRequested.
        microForwardAdapter.setOnLoadMoreListener(this, mircoPageRv);
        microForwardAdapter.setSwipeDeleteInterface(this);
        microForwardAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mircoPageRv.setAdapter(microForwardAdapter);
    }

    /**
     * Only a failed list request during load-more steps page back and marks load-more failed;
     * every failure shows a toast while attached.
     */
    @Override
    public void failed(Exception e, int type) {
        LogUtils.e(e);
        if (type == 1 && refreshStatus == 2) {
            page = page - 1;
            microForwardAdapter.loadMoreFail();
        }
        if (getActivity() != null) {
            ToastUtil.showToast(getActivity(), "网络请求失败");
        }
    }

    /**
     * refreshStatus is set at once, and the check runs 100 ms later. With pageIndex 2 and allPage
     * 3, page 3 is requested; once pageIndex reaches 3, loadMoreEnd is called instead.
     */
    @Override
    public void onLoadMoreRequested() {
        refreshStatus = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pageIndex == allPage) {
                    microForwardAdapter.loadMoreEnd();
                } else {
                    page = page + 1;
                    initData();
                }
            }
        }, 100);
    }

    /**
     * The spinner is stopped right after the first-page request is sent, not when its reply
     * arrives. The null check covers the view being destroyed during the 100 ms delay.
     */
    @Override
    public void onRefresh() {
        refreshStatus = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }
        }, 100);
    }

    /**
     * Sends the row's id with type code 2; the row stays until resultOk sees code 200.
     */
    private void deleteItem(int postion) {
        MyHttpClient.microMarketDelData(this, microForwardAdapter.getData().get(postion).getId(), 2);
    }

    /**
     * Shows a half-screen-height popup and dims the window to 0.7 until onDismiss restores it.
     * Moments goes through a confirm dialog with channel "share", SMS shortens a link with channel
     * "sms" at once, and the call option and its divider are hidden.
     */
    private void intransit() {
        intransitPopupView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        intransitPopup = new PopupWindow(intransitPopupView, ViewGroup.LayoutParams.MATCH_PARENT, height/2, true);
        intransitPopup.setContentView(intransitPopupView);
        // An empty background drawable is set so taps outside the popup can dismiss it.
        intransitPopup.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        intransitPopup.setTouchable(true);
        intransitPopup.setOnDismissListener(this);
        intransitPopup.setFocusable(true);
        intransitPopup.setOutsideTouchable(true);
        backgroundAlpha(0.7f);
        intransitPopup.showAtLocation(intransitPopupView, Gravity.CENTER, 0, 0);
        intransitPopup.setAnimationStyle(R.style.popwin_anim_style);
        TextView titleTv = intransitPopupView.findViewById(R.id.title_tv);
        TextView friendTv = intransitPopupView.findViewById(R.id.friend_tv);
        TextView smsTv = intransitPopupView.findViewById(R.id.sms_tv);
        View lineSend = intransitPopupView.findViewById(R.id.line_send);
        LinearLayout selectStencil = intransitPopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = intransitPopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = intransitPopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = intransitPopupView.findViewById(R.id.select_dismiss);
        titleTv.setText("转发");
        friendTv.setText("微信朋友圈");
        smsTv.setText("手机短信");
        selectCall.setVisibility(View.GONE);
        lineSend.setVisibility(View.GONE);
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intransitPopup.dismiss();
                new AlarmDialog(getActivity()).builder().setTitle("提示").setMsg("系统已复制微转发的“摘要”,您可以在”朋友圈——此刻的想法“中粘贴使用")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                channel = "share";
                                webUrl = url + "?channel=" + "friends" + "&idea_type=" + "forward" + "&agent_user_id=" + userId;
                                getShortUrl();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
            }
        });
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intransitPopup.dismiss();
                // The SMS link differs from the Moments link only in channel=sms.
                webUrl = url + "?channel=" + "sms" + "&idea_type=" + "forward" + "&agent_user_id=" + userId;
                channel = "sms";
                getShortUrl();
            }
        });
        selectDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intransitPopup.dismiss();
            }
        });
    }

    /**
     * An empty smsto: address leaves picking a recipient to the messaging app; the text goes in
     * the "sms_body" extra.
     */
    private void sendSMS(String url) {
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", url);
        startActivity(intent);
    }

    /**
     * The summary is copied first because the confirm dialog tells the user it is on the
     * clipboard. The link card carries title, summary and the site favicon as thumbnail.
     */
    private void share() {
        copySummary();
        UMImage image = new UMImage(getActivity(), "http://" + host + "/favicon.ico");
        UMWeb web = new UMWeb(shortUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(summary);//描述
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    /**
     * Type code 3 routes the reply to the short-link branch of resultOk.
     */
    private void getShortUrl() {
        MyHttpClient.getLongToShort(this, webUrl, 3);
    }

    /**
     * Puts the summary on the clipboard as plain text labelled "text".
     */
    private void copySummary() {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip = ClipData.newPlainText("text", summary);
        cm.setPrimaryClip(myClip);
    }

    //实现回调接口
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // Only a successful share reports a share count; errors and cancels just show a toast.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("plat", "platform" + platform);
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
     * Forwards activity results to UMShareAPI so the share SDK can deliver its callback to
     * umShareListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows the same "暂无数据" placeholder as an empty first page, and only when the adapter now
     * holds no rows.
     */
    private void showNoData() {
        if (microForwardAdapter.getData().size() == 0 && getActivity() != null) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            TextView textView = view.findViewById(R.id.tv_toast);
            textView.setText("暂无数据");
            microForwardAdapter.setEmptyView(view);
            microForwardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports the share for pageId of the last clicked item with channel "friends" and type code
     * 5.
     */
    private void getShareNum() {
        MyHttpClient.shareNum(this, pageId, "friends", 5);
    }

    /**
     * Called by the adapter's swipe-delete with the row position, which is kept in delPosition so
     * the dialog and the delete reply use the same row.
     */
    @Override
    public void click(int position) {
        // Deleting needs the "forward" function permission to equal 1.
        if (PermissionUtil.getFunctionPermission("forward", functionPermissionList) == 1) {
            delPosition = position;
            new AlarmDialog(getActivity()).builder().setTitle("提示").setMsg("确认删除这条微转发数据吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteItem(delPosition);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
        } else {
            ToastUtil.showToast(getActivity(), "您没有操作权限");
        }
    }

    //当点击屏幕时，使半透明效果取消，then，使屏幕原来的亮度显示
    @Override
    public void onDismiss() {
        // Restores full window opacity after the popup closes.
        backgroundAlpha(1f);//0.0-1.0
    }

    //使半透明效果
    private void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not only this fragment's view.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Posts "add_micro_forward" each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new Event("add_micro_forward"));
    }

    /**
     * A "saveMicroForwardSuccess" event reloads the first page in replace mode; it is delivered on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        if (event.getMsg().equals("saveMicroForwardSuccess")) {
            page = 1;
            refreshStatus = 1;
            initData();
        }
    }

    /**
     * Posts "Is_add_micro_forward" when hidden and "add_micro_forward" when shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            EventBus.getDefault().post(new Event("Is_add_micro_forward"));
        } else {
            EventBus.getDefault().post(new Event("add_micro_forward"));
        }
    }
}
