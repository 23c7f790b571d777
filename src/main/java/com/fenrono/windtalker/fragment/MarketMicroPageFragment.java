/*
 * Shows a paged, pull-to-refresh list of marketing micro pages and lets the user open, analyse,
 * delete and forward them. onCreateView binds the views, reads the login id and the saved function
 * permissions, builds the adapter and, if a network is available, requests page 1 of 10 items.
 * Every server call answers through resultOk or failed with an integer state: 1 for a list page, 2
 * for a delete, 4 for a short link, 5 for a share count, and 3 is only logged. Forwarding runs
 * through the popup choice, a short-link request, then either an SMS intent or a WeChat Moments
 * share. The chosen item's title, summary, cover and link stay in fields between those steps.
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
import com.fenrono.windtalker.activity.PageDataAnalysicActivity;
import com.fenrono.windtalker.activity.PageShowActivity;
import com.fenrono.windtalker.adapter.MarketMircoPageAdapter;
import com.fenrono.windtalker.base.SwipeDeleteInterface;
import com.fenrono.windtalker.http.MyHttpClient;
import com.fenrono.windtalker.http.MyHttpResult;
import com.fenrono.windtalker.model.FunctionPermissionData;
import com.fenrono.windtalker.model.LongToShortData;
import com.fenrono.windtalker.model.MarketMircoPageBean;
import com.fenrono.windtalker.model.PermissionData;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Description：营销微页面
 */
public class MarketMicroPageFragment extends Fragment implements MyHttpResult, PopupWindow.OnDismissListener, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, SwipeDeleteInterface {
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
     * Holds every item loaded so far. List results append to it, deletes remove from it, and
     * showNoData checks its size.
     */
    MarketMircoPageAdapter adapter;
    private List<PermissionData.DataBean.SysResListBean> permissionList;
    /**
     * Read from saved data in onCreateView. PermissionUtil looks up the "pageAnaly" entry to gate
     * analysis and the "page" entry to gate deletion.
     */
    private List<FunctionPermissionData.DataBeanX.DataBean> functionPermissionList = new ArrayList<>();

    /**
     * Starts as the list given to the adapter, then is replaced by each page the server returns.
     * onRefresh clears whatever list it currently points at.
     */
    private List<MarketMircoPageBean.DataBean.PageDataBean.ListBean> listBeanList;
    private PopupWindow intransitPopup;  //转发
    private View intransitPopupView;
    private String title;//标题
    private String summary;//摘要
    private String coverImgUrl;//封面图片
    private String url;//分享链接
    /**
     * Set to "sms" or "share" by the popup buttons. The state-4 handler reads it to choose between
     * sending an SMS and sharing.
     */
    private String channel;
    private String shortUrl;//短连接
    /**
     * The item's link plus channel, idea_type and agent_user_id query parameters. It is sent to
     * the server to be shortened.
     */
    private String webUrl;
    private String userId;
    /**
     * Id of the item last opened for forwarding. It is reported to the share counter after a
     * successful share.
     */
    private int pageId;
    /**
     * Total item count reported by the server. It is compared with the number shown to decide
     * whether more pages exist.
     */
    private int pageTotal;
    private int pageShowNumber;
    /**
     * Adapter index waiting for delete confirmation. The state-2 response removes the item at this
     * index.
     */
    private int pos;
    /**
     * reshState is 1 for the first load or a refresh and 2 for load-more. Only in state 2 does a
     * failed list request roll pageIndex back.
     */
    private int pageSize, pageIndex, reshState;
    private MarketMircoPageBean.DataBean.PageDataBean.PageBean pageBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market_tel, container, false);
        ButterKnife.bind(this, view);
        // The login id is appended to forwarded links as agent_user_id.
        userId = SPUtils.getString(getActivity(), "LoginId");
        functionPermissionList = SavePerMissionDataUtil.getList(getActivity(), "functionPermissionDataList");
        // init must come before either branch, because it creates the adapter that list responses
        // write into and that itemClick reads.
        init();
        // When offline, the list is hidden, the no-network image is shown and no request is sent.
        // The list stays empty until a refresh succeeds.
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

    //请求服务器数据
    private void initData() {
        // State 1 makes resultOk treat the reply as a list page. It sends whatever pageIndex and
        // pageSize hold at call time, which onLoadMoreRequested and onRefresh set first.
        MyHttpClient.getMrcroPageList(this, pageIndex, pageSize, 1);
    }

    /*
    *
    * 点击触发事件
    * */
    private void itemClick() {
        // One listener handles all child views and dispatches on the clicked view's id. The
        // qualified MarketMicroPageFragment.this.adapter is needed because the callback's own
        // adapter parameter hides the field.
        mircoPageRv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // This intent is used only by the three analysis cases below.
                Intent intent = new Intent(getActivity(), PageDataAnalysicActivity.class);
                switch (view.getId()) {
                    // Saves the item's id, title, summary, cover and link into fields before
                    // opening the popup. Later steps of the forward flow read them from there.
                    case R.id.mmpi_table_tv:
                        pageId = MarketMicroPageFragment.this.adapter.getData().get(position).getId();
                        title = MarketMicroPageFragment.this.adapter.getData().get(position).getTitle();
                        summary = MarketMicroPageFragment.this.adapter.getData().get(position).getSummary();
                        coverImgUrl = MarketMicroPageFragment.this.adapter.getData().get(position).getCoverImgUrl();
                        url = MarketMicroPageFragment.this.adapter.getData().get(position).getIdeaUrl();
                        intransit();
                        break;
                    case R.id.mmpi_content_ll:
                        Intent sharedIntent = new Intent(getActivity(), PageShowActivity.class);
                        sharedIntent.putExtra("id", MarketMicroPageFragment.this.adapter.getData().get(position).getId());
                        sharedIntent.putExtra("title", MarketMicroPageFragment.this.adapter.getData().get(position).getTitle());
                        sharedIntent.putExtra("ideaTag", MarketMicroPageFragment.this.adapter.getData().get(position).getIdeaTag());
                        sharedIntent.putExtra("url", MarketMicroPageFragment.this.adapter.getData().get(position).getIdeaUrl());
                        sharedIntent.putExtra("coverImgUrl", MarketMicroPageFragment.this.adapter.getData().get(position).getCoverImgUrl());
                        sharedIntent.putExtra("summary", MarketMicroPageFragment.this.adapter.getData().get(position).getSummary());
                        getActivity().startActivity(sharedIntent);
                        break;
                    case R.id.mmpi_visit_ll:
                        // Analysis opens only when the "pageAnaly" permission value is 4 or less;
                        // otherwise a toast reports that the user has no permission. The three
                        // analysis cases send page_index 0, 1 and 2 respectively.
                        if (PermissionUtil.getFunctionPermission("pageAnaly", functionPermissionList) <= 4) {
                            intent.putExtra("page_index", 0);
                            intent.putExtra("pageId", MarketMicroPageFragment.this.adapter.getData().get(position).getId());
                            intent.putExtra("pageName", MarketMicroPageFragment.this.adapter.getData().get(position).getTitle());
                            // isCludeForm is passed as true only when the item's value is exactly
                            // 1; any other value gives false.
                            if (MarketMicroPageFragment.this.adapter.getData().get(position).getIsCludeForm() == 1) {
                                intent.putExtra("isCludeForm", true);
                            } else {
                                intent.putExtra("isCludeForm", false);
                            }
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                    case R.id.mmpi_shared_ll:
                        if (PermissionUtil.getFunctionPermission("pageAnaly", functionPermissionList) <= 4) {
                            intent.putExtra("page_index", 1);
                            intent.putExtra("pageId", MarketMicroPageFragment.this.adapter.getData().get(position).getId());
                            intent.putExtra("pageName", MarketMicroPageFragment.this.adapter.getData().get(position).getTitle());
                            if (MarketMicroPageFragment.this.adapter.getData().get(position).getIsCludeForm() == 1) {
                                intent.putExtra("isCludeForm", true);
                            } else {
                                intent.putExtra("isCludeForm", false);
                            }
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                    case R.id.mmpi_commit_ll:
                        if (PermissionUtil.getFunctionPermission("pageAnaly", functionPermissionList) <= 4) {
                            intent.putExtra("page_index", 2);
                            intent.putExtra("pageId", MarketMicroPageFragment.this.adapter.getData().get(position).getId());
                            intent.putExtra("pageName", MarketMicroPageFragment.this.adapter.getData().get(position).getTitle());
                            // Unlike the visit and shared cases, the commit case always passes
                            // isCludeForm as true without checking the item.
                            intent.putExtra("isCludeForm", true);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(getActivity(), "您没有操作权限");
                        }
                        break;
                }
            }
        });
    }

    /**
     * 初始化参数
     */
    private void init() {
        // The first request asks for page 1 with 10 items and counts as a refresh, not a
        // load-more.
        reshState = 1;
        // listBeanList must exist before initAdapter, because the adapter is built on it.
        listBeanList = new ArrayList<>();
        pageBean = new MarketMircoPageBean.DataBean.PageDataBean.PageBean();
        pageIndex = 1;
        pageSize = 10;//默认10条
        swipeLayout.setOnRefreshListener(this);
        initAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views. resultOk therefore checks mircoPageRv for null, since a
        // reply can arrive after the view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void resultOk(String msg, int state) {
        LogUtils.i("APP", "微页面列表===" + msg);
        if (state == 1) {
            /*请求网络数据返回*/
            MarketMircoPageBean marketMircoPageBean = new Gson().fromJson(msg, MarketMircoPageBean.class);
            // Only code 200 counts as success; any other code shows the "暂无数据" empty view.
            if (marketMircoPageBean.getCode() == 200) {
                if (mircoPageRv != null) {
                    mircoPageRv.setVisibility(View.VISIBLE);
                    liNetwork.setVisibility(View.GONE);
                }
                // addData appends, so the adapter accumulates pages. For example, with a total of
                // 23 and pages of 10: after page 1, 10 < 23 calls loadMoreComplete; after page 2
                // the count is 20; after page 3 it is 23 ≥ 23, which calls loadMoreEnd.
                listBeanList = marketMircoPageBean.getData().getPageData().getList();
                LogUtils.i("APP", "列表list====" + listBeanList.size());
                pageBean = marketMircoPageBean.getData().getPageData().getPage();
                //总条数
                pageTotal = pageBean.getTotal();
                //判断是否加载更多或者刷新
                adapter.addData(listBeanList);
                pageShowNumber = adapter.getData().size();
                LogUtils.i("APP", "PAGESHOWNUMBER===" + pageShowNumber);
                if (pageShowNumber >= pageTotal) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // On a non-200 reply during load-more, pageIndex is decremented so the next
                // load-more asks for the same page again.
                View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
                ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无数据");
                if (reshState == 2) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
                adapter.setEmptyView(view);
                adapter.notifyDataSetChanged();
            }
            // Runs after both branches and shows the empty view only when nothing has been loaded.
            showNoData();
        } else if (state == 2) {
            /*删除*/
            SuccessData successData = new Gson().fromJson(msg, SuccessData.class);
            if (successData.getCode() == 200) {
                ToastUtil.showToast(getActivity(), "删除成功");
                // Removes by index using the pos saved in click. The list changes only after the
                // server confirms with code 200.
                adapter.getData().remove(pos);
                adapter.notifyDataSetChanged();
                LogUtils.i("APP", "删除以后size===" + adapter.getData().size());
                showNoData();
            }
        } else if (state == 3) {
            LogUtils.i("APP", "群组列表===" + msg);
        } else if (state == 4) {
            /**短连接*/
            LogUtils.e("短连接:" + msg);
            LongToShortData longToShortData = new Gson().fromJson(msg, LongToShortData.class);
            if (longToShortData.getCode() == 200) {
                // shortUrl holds the short link used by both the SMS text and the shared web page.
                shortUrl = longToShortData.getData().getData();
                //短信
                if (channel.equals("sms")) {
                    // The SMS text is the summary with the short link appended directly, with no
                    // separator.
                    sendSMS(summary + shortUrl);
                } else {
                    share();
                }
            }
        } else if (state == 5) {
            /*分享成功统计*/
            LogUtils.e("分享成功统计:" + msg);
        }
    }

    private void initAdapter() {
        // The adapter starts on the same list object that listBeanList refers to at this point.
        adapter = new MarketMircoPageAdapter(R.layout.market_mirco_page_item, listBeanList);
        mircoPageRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end. The
        // swipe-delete hook routes to click(pos).
        adapter.setOnLoadMoreListener(this, mircoPageRv);
        adapter.setSwipeDeleteInterface(this);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        mircoPageRv.setAdapter(adapter);
    }

    @Override
    public void failed(Exception e, int state) {
        // Only a failed list request during load-more rolls pageIndex back; a failed refresh
        // leaves it at 1. Every failure shows the same toast.
        if (state == 1 && reshState == 2) {
            pageIndex--;
            adapter.loadMoreFail();
        }
        ToastUtil.showToast(getActivity(), "网络请求失败");
    }

    @Override
    public void onLoadMoreRequested() {
        // reshState changes at once, but pageIndex rises only when the delayed task runs. For
        // example, after page 1 it goes from 1 to 2 and then page 2 is requested.
        reshState = 2;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageIndex++;
                initData();
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        reshState = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task runs one second later, when the view may already be unbound and
                // swipeLayout null, so it stops there.
                if (swipeLayout == null) {
                    return;
                }
                pageIndex = 1;
                pageSize = 10;
                // Clearing the list and resetting the adapter's data makes the page-1 reply append
                // to an empty list instead of after the old items.
                listBeanList.clear();
                adapter.setNewData(listBeanList);
                initData();
                // The spinner stops right after the request is sent, not when the reply arrives.
                swipeLayout.setRefreshing(false);
            }
        }, 1000);
    }

    private void deleteItem(int pos) {
        // Sends the id of the item at pos under state 2. The item leaves the list only when
        // resultOk sees success.
        MyHttpClient.deleteMicroPage(this, adapter.getItem(pos).getId(), 2);
    }

    //转发
    private void intransit() {
        // Each call inflates and builds a new popup with its own listeners.
        intransitPopupView = getActivity().getLayoutInflater().inflate(R.layout.sendfuze_popupview, null);
        DisplayMetrics metric = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int height = metric.heightPixels;
        // The popup is full width and half the screen height; on a 1920-pixel-tall display that
        // gives 960. The final true makes it focusable.
        intransitPopup = new PopupWindow(intransitPopupView, ViewGroup.LayoutParams.MATCH_PARENT, height / 2, true);
        intransitPopup.setContentView(intransitPopupView);
        intransitPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        intransitPopup.setTouchable(true);
        intransitPopup.setOnDismissListener(this);
        intransitPopup.setFocusable(true);
        intransitPopup.setOutsideTouchable(true);
        // The activity window is dimmed to 0.7 while the popup is open. onDismiss sets it back to
        // 1 through the listener registered above.
        backgroundAlpha(0.7f);
        intransitPopup.showAtLocation(intransitPopupView, Gravity.CENTER, 0, 0);
        intransitPopup.setAnimationStyle(R.style.popwin_anim_style);
        TextView titleTv = (TextView) intransitPopupView.findViewById(R.id.title_tv);
        TextView friendTv = (TextView) intransitPopupView.findViewById(R.id.friend_tv);
        TextView smsTv = (TextView) intransitPopupView.findViewById(R.id.sms_tv);
        View lineSend = intransitPopupView.findViewById(R.id.line_send);
        LinearLayout selectStencil = (LinearLayout) intransitPopupView.findViewById(R.id.select_stencil);
        LinearLayout selectSendcall = (LinearLayout) intransitPopupView.findViewById(R.id.select_sendcall);
        LinearLayout selectCall = (LinearLayout) intransitPopupView.findViewById(R.id.select_call);
        LinearLayout selectDismiss = (LinearLayout) intransitPopupView.findViewById(R.id.select_dismiss);
        titleTv.setText("转发");
        friendTv.setText("微信朋友圈");
        smsTv.setText("手机短信");
        // Hides the third option and its divider, so only the Moments and SMS choices remain.
        selectCall.setVisibility(View.GONE);
        lineSend.setVisibility(View.GONE);
        // Moments first shows a dialog about the copied summary. Only the dialog's OK button
        // builds the link and requests the short URL, and the state-4 reply then calls share.
        selectStencil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intransitPopup.dismiss();
                new AlarmDialog(getActivity()).builder().setTitle("提示")
                        .setMsg("系统已复制微页面的“摘要”,您可以在”朋友圈——此刻的想法“中粘贴使用")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                channel = "share";
                                // The field channel is "share", while the link's query parameter
                                // is channel=friends.
                                webUrl = url + "?channel=friends&idea_type=page&agent_user_id=" + userId;
                                getShortUrl();
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
        selectSendcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intransitPopup.dismiss();
                // The SMS link carries channel=sms. The reply to getShortUrl sends the SMS because
                // channel equals "sms".
                webUrl = url + "?channel=sms&idea_type=page&agent_user_id=" + userId;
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

    /*
    * 短信分享
    * */
    private void sendSMS(String smsBody) {
        // smsto: with no number opens a message composer with the body filled in, leaving the
        // recipient for the user to choose.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", smsBody);
        startActivity(intent);
    }

    /*
    * 分享
    * */
    private void share() {
        // The summary is copied to the clipboard before sharing, which is what the Moments dialog
        // tells the user.
        copySummary();
        UMImage image = new UMImage(getActivity(), coverImgUrl);//网络图片
        UMWeb web = new UMWeb(shortUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(summary);//描述
        // Shares a web card to WeChat Moments built from the short link, title, cover thumbnail
        // and summary. The outcome is reported to umShareListener.
        new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(web).share();
    }

    //请求服务器短连接
    private void getShortUrl() {
        // State 4 routes the reply to the handler that stores shortUrl and branches on channel.
        MyHttpClient.getLongToShort(this, webUrl, 4);
    }

    //复制摘要
    private void copySummary() {
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("text", summary);
        cm.setPrimaryClip(mClipData);
    }

    //分享回调
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.d("plat", "platform" + platform);
            // Only a successful share reports to the counter, under state 5, using pageId and the
            // "friends" channel.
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

    // 回调给分享sdk
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives the activity result here, which lets it deliver the
        // umShareListener callbacks.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    private void showNoData() {
        // Does nothing when items exist; it sets the "暂无数据" empty view only when the adapter's
        // list is empty.
        if (adapter.getData().size() == 0) {
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_nodata, null);
            ((TextView) view.findViewById(R.id.tv_toast)).setText("暂无数据");
            adapter.setEmptyView(view);
            adapter.notifyDataSetChanged();
        }
    }

    private void getShareNum() {
        MyHttpClient.shareNum(this, pageId, "friends", 5);
    }

    @Override
    public void click(int pos) {
        // Deletion needs the "page" permission value to be exactly 1. pos is kept in a field so
        // the dialog's OK button and the state-2 reply both use the same index.
        if (PermissionUtil.getFunctionPermission("page", functionPermissionList) == 1) {
            this.pos = pos;
            new AlarmDialog(getActivity()).builder().setTitle("提示")
                    .setMsg("确认删除'" + adapter.getData().get(pos).getTitle() + "'微页面吗?")
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the field when OK is pressed, so a later click before
                            // confirming would change which item is deleted.
                            deleteItem(MarketMicroPageFragment.this.pos);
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
     * popwindows：恢复不透明度
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1f);
    }

    /**
     * 设置背景的透明度
     *
     * @param bgAlpha 1f 为完全不透明，0f为完全透明(即背景)
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes alpha on the host activity's window attributes and applies them back, dimming
        // the whole screen behind the popup.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
